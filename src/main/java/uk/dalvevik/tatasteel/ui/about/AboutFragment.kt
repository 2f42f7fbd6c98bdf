/*
 * Builds the About screen. It clears the toolbar's side buttons, sets the title, and fills a list
 * with fixed topics. Tapping a topic navigates to the web view screen, passing that topic's file
 * key and display name.
 */
package uk.dalvevik.tatasteel.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import uk.dalvevik.tatasteel.MainActivity
import uk.dalvevik.tatasteel.R

class AboutFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (activity as MainActivity).updateLeftToolbarButton("", false)
        (activity as MainActivity).updateToolbar(getString(R.string.title_about))
        (activity as MainActivity).updateRightToolbarButton("", false)

        val root = inflater.inflate(R.layout.fragment_about, container, false)

        val aboutListView = root.findViewById<ListView>(R.id.aboutListView)

        // Each item pairs a localized title with a fixed key that becomes the filename argument;
        // the order of adds is the row order.
        val list = ArrayList<AboutItem>()
        list.add(AboutItem(getString(R.string.about_this_app),"about-app"))
        list.add(AboutItem(getString(R.string.about_tata_steel),"about-tata"))
        list.add(AboutItem(getString(R.string.availability_of_hollow_sections),"availability"))
        list.add(AboutItem(getString(R.string.scope_and_limits),"scope"))
        list.add(AboutItem(getString(R.string.disclaimer),"disclaimer"))
        list.add(AboutItem(getString(R.string.marketing_preferences),"marketing"))
        list.add(AboutItem(getString(R.string.contact_us),"contact"))

        // activity!! throws if the fragment has no host activity at this point.
        val adapter = AboutAdapter(activity!!, list)
        aboutListView.adapter = adapter

        aboutListView.onItemClickListener = AdapterView.OnItemClickListener {
            parent, view, position, id ->

            val aboutItem = parent.adapter.getItem(position) as AboutItem // The item that was clicked

            val action = AboutFragmentDirections.actionAboutFragmentToWebViewFragment(aboutItem.filename, aboutItem.name)
            // Navigation starts from this fragment's NavController, so the action id must exist in
            // the graph containing the About destination.
            this.findNavController().navigate(action)
        }
        return root
    }

}
