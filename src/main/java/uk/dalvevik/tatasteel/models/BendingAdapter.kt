/*
 * Binds an array of BendingOutput results to an Android list view, with one inflated row per
 * element. getCount and getItem read straight from the array, and getItemId uses the row position
 * as the id. getView either inflates a new row and caches its nine label lookups in a ViewHolder
 * stored in the view's tag, or reuses a recycled row and reads that holder back. It then fills
 * every label from the element at that position and sets all nine labels to the bold Arial font.
 */
package uk.dalvevik.tatasteel.models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import kotlin.math.roundToInt
import uk.dalvevik.tatasteel.Grade
import uk.dalvevik.tatasteel.R

class BendingAdapter(private val context: Context, private val dataSource: Array<BendingOutput>) : BaseAdapter() {

    /**
     * Looked up once from the context given at construction, so every row inflated by this adapter
     * uses that context's inflater.
     */
    private val inflater: LayoutInflater
            = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return dataSource.size
    }

    override fun getItem(position: Int): Any {
        return dataSource[position]
    }

    /**
     * Ids are the positions themselves, so they are unique within the array but say nothing about
     * an item's content.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Holds a row's label references so findViewById runs only when a row is first inflated, not
     * each time it is rebound.
     */
    private class ViewHolder {
        lateinit var nameTextView: TextView
        lateinit var resistanceTextView: TextView
        lateinit var weightTextView: TextView
        lateinit var utilisationTextView: TextView
        lateinit var compressionTextView: TextView
        lateinit var bendingUtilisationMMTextView: TextView
        lateinit var bendingUtilisationTextView: TextView
        lateinit var celsiusTextView: TextView
        lateinit var klassTextView: TextView
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val view: View
        val holder: ViewHolder

        if (convertView == null) {
            // Passing false for attachToRoot lets the list attach the row itself while the row
            // still takes its layout params from parent.
            view = inflater.inflate(R.layout._list_item_bending, parent, false)

            holder = ViewHolder()
            holder.nameTextView = view.findViewById(R.id.nameLabel)
            holder.resistanceTextView = view.findViewById(R.id.resistanceLabel)
            holder.weightTextView = view.findViewById(R.id.weightLabel)
            holder.utilisationTextView = view.findViewById(R.id.utilisationLabel)
            holder.compressionTextView = view.findViewById(R.id.compressionLabel)
            holder.bendingUtilisationMMTextView = view.findViewById(R.id.bendingUtilisationMMLabel)
            holder.bendingUtilisationTextView = view.findViewById(R.id.bendingUtilisationLabel)
            holder.celsiusTextView = view.findViewById(R.id.celsiusLabel)
            holder.klassTextView = view.findViewById(R.id.klassLabel)

            // Storing the holder in the tag is what lets the else branch cast it back when the
            // list hands this row in again as convertView.
            view.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
            view = convertView
        }

        val nameTextView = holder.nameTextView
        val resistanceTextView = holder.resistanceTextView
        val weightTextView = holder.weightTextView
        val utilisationTextView = holder.utilisationTextView
        val compressionTextView = holder.compressionTextView
        val bendingUtilisationMMTextView = holder.bendingUtilisationMMTextView
        val bendingUtilisationTextView = holder.bendingUtilisationTextView
        val celsiusTextView = holder.celsiusTextView
        val klassTextView = holder.klassTextView

        // Get bending output for this row
        val option = getItem(position) as BendingOutput

        nameTextView.text = option.result.name
        // Resistance is rounded to a whole number, so a value of 123.6 is shown as 124 kNm.
        resistanceTextView.text = option.resistance.roundToInt().toString() + " kNm"
        // Two decimals with the default locale, so 12.3 shows as 12.30 and the decimal separator
        // follows the device's locale.
        val weight = "%.2f".format(option.weight)
        weightTextView.text = "$weight kg/m"
        val utilisationValue = "%.2f".format(option.utilisation)
        utilisationTextView.text = utilisationValue
        // The grade's raw value is upper-cased for display, and the when below sets a tint for
        // three grades, while any other grade gets no tint here.
        compressionTextView.text = option.steelGrade.rawValue.toUpperCase()
        when(option.steelGrade) {
            Grade.s420 -> compressionTextView.setBackgroundColor(context.resources.getColor(R.color.lightPurple))
            Grade.s355 -> compressionTextView.setBackgroundColor(context.resources.getColor(R.color.lightGreen))
            Grade.s460 -> compressionTextView.setBackgroundColor(context.resources.getColor(R.color.lightYellow))
            else -> {}
        }
        bendingUtilisationMMTextView.text = "\u03B4 = ${"%.1f".format(option.deflectionMM)} mm"
        bendingUtilisationTextView.text = "%.2f".format(option.deflectionUtilisation)
        // A three-line label made of fixed text and the same upper-cased grade followed by NH.
        celsiusTextView.text = "Celsius®\nBS EN 10210\n${option.steelGrade.rawValue.toUpperCase()} NH"
        klassTextView.text = option.classification.toString()

        // The font is fetched on every bind and then applied to all nine labels.
        val arialBold = ResourcesCompat.getFont(context, R.font.arial_bold)
        nameTextView.typeface = arialBold
        resistanceTextView.typeface = arialBold
        weightTextView.typeface = arialBold
        utilisationTextView.typeface = arialBold
        compressionTextView.typeface = arialBold
        bendingUtilisationMMTextView.typeface = arialBold
        bendingUtilisationTextView.typeface = arialBold
        celsiusTextView.typeface = arialBold
        klassTextView.typeface = arialBold

        return view
    }
}
