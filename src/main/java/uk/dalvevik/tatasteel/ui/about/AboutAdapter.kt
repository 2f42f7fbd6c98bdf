/*
 * Shows each AboutItem in a ListView as a row inflated from _about_list_item, with only the item's
 * name written into the row's text view.
 */
package uk.dalvevik.tatasteel.ui.about

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import uk.dalvevik.tatasteel.R

class AboutAdapter(mContext: FragmentActivity, list: ArrayList<AboutItem>) :
        ArrayAdapter<AboutItem>(mContext, 0, list) {

    private val mContext: FragmentActivity = mContext
    private var aboutList = ArrayList<AboutItem>()

    init {
        // This is the same list reference given to ArrayAdapter, so getView's indexing and the
        // base class's count and getItem read from one list.
        this.aboutList = list
    }

    /**
     *  Called to display a row. Uses layout _about_list_item.xml
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var listItem = convertView

        // Reuses a recycled row when the ListView supplies one and inflates only when none exists;
        // attachToRoot is false because the ListView attaches the row itself.
        if (listItem == null) {
            listItem = LayoutInflater.from(mContext).inflate(R.layout._about_list_item, parent, false)
        }

        val currentAboutItem = aboutList[position]
        val name = listItem?.findViewById<TextView>(R.id.listTextView)
        name?.text = currentAboutItem.name
        return listItem!!
    }
}
