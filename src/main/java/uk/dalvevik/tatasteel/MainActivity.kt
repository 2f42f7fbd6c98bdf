/*
 * Hosts the app's navigation graph, adds custom-styled labels to a four-item bottom bar, and sends
 * toolbar button and back presses to whichever fragment is showing. onCreate stores the default
 * filters, finds the nav controller, opens home_dest, then inflates a text label into each bottom
 * item and gives each item a click listener. Each listener resets all four labels, highlights its
 * own, then navigates. The toolbar handlers check the nav host's current child fragment. The
 * remaining public methods let fragments change the toolbar, raise dialogs or jump to the filters
 * screen.
 */
package uk.dalvevik.tatasteel

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavHost
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI

import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView

import uk.dalvevik.tatasteel.ui.about.WebViewFragment
import uk.dalvevik.tatasteel.ui.axial.AxialFragment
import uk.dalvevik.tatasteel.ui.bending.BendingFragment
import uk.dalvevik.tatasteel.ui.results.ResultsFragment

class MainActivity : AppCompatActivity() {
    var skipHostRedraw = false
    /**
     * Public flags, set elsewhere. This class only clears both of them, when back is pressed on a
     * ResultsFragment.
     */
    var presentingAxialResults = false
    var presentingBendingResults = false
    private lateinit var navHost : NavHost
    lateinit var navController : NavController
    private lateinit var axialTextView : TextView
    private lateinit var bendingTextView : TextView
    private lateinit var filtersTextView : TextView
    private lateinit var aboutTextView : TextView
    private lateinit var bottomNavigation : BottomNavigationView
    private lateinit var toolbarTitle : TextView
    private lateinit var toolbarRightButton : Button
    private lateinit var toolbarLeftButton : Button
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.tata_toolbar))
        // Runs before any destination is shown, so fragments reading the filter preferences find
        // these defaults. A recreated activity keeps the filters already stored.
        if (savedInstanceState == null) configureDefaults()
        // The cast throws if the fragment with this id is not a NavHostFragment.
        navHost = supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment) as NavHostFragment
        // The lookup searches the content view, so setContentView must already have run.
        navController = Navigation.findNavController(this,
            R.id.my_nav_host_fragment
        )
        bottomNavigation = findViewById(R.id.btm_navigation)
        toolbarTitle = findViewById(R.id.toolbarTitle)
        toolbarRightButton = findViewById<Button>(R.id.rightToolbarButton)
        toolbarLeftButton = findViewById<Button>(R.id.leftToolbarButton)
        // Opening the home destination at start matches the axial label, which is styled as
        // selected further down.
        navController.navigate(R.id.home_dest)
        bottomNavigation.visibility = View.VISIBLE
        NavigationUI.setupWithNavController(bottomNavigation, navController)
        // customize appearance:
        val barView = bottomNavigation.getChildAt(0) as BottomNavigationMenuView

        val axialView = barView.getChildAt(0) as BottomNavigationItemView
        val axialInflater = LayoutInflater.from(this)
        // Passing barView with attachToRoot false gives the label layout params without adding it
        // to the bar; it is then added to the item view itself.
        val axialInfateView = axialInflater.inflate(R.layout._custom_item_layout, barView, false)
        axialTextView = axialInfateView.findViewById(R.id.menu_item)
        axialTextView.setText(R.string.tab_axial_resistance)
        axialView.addView(axialInfateView)
        // Only the axial label starts highlighted, in white on the primary color. The other three
        // keep whatever styling the inflated layout gives them.
        axialTextView.setTextColor(resources.getColor(R.color.colorWhite))
        axialTextView.setBackgroundColor(resources.getColor(R.color.colorPrimary))

        val bendingView = barView.getChildAt(1) as BottomNavigationItemView
        val bendingInflater = LayoutInflater.from(this)
        val bendingInfateView = bendingInflater.inflate(R.layout._custom_item_layout, barView, false)
        bendingTextView = bendingInfateView.findViewById(R.id.menu_item)
        bendingTextView.setText(R.string.tab_bending_resistance)
        bendingView.addView(bendingInfateView)

        val filtersView = barView.getChildAt(2) as BottomNavigationItemView
        val filtersInflater = LayoutInflater.from(this)
        val filtersInflateView = filtersInflater.inflate(R.layout._custom_item_layout, barView, false)
        filtersTextView = filtersInflateView.findViewById(R.id.menu_item)
        filtersTextView.setText(R.string.title_filters)
        filtersView.addView(filtersInflateView)

        val aboutView = barView.getChildAt(3) as BottomNavigationItemView
        val aboutInflater = LayoutInflater.from(this)
        val aboutInflaterView = aboutInflater.inflate(R.layout._custom_item_layout, barView, false)
        aboutTextView = aboutInflaterView.findViewById(R.id.menu_item)
        aboutTextView.setText(R.string.title_about)
        aboutView.addView(aboutInflaterView)

        // Each tab listener first sets all four labels to inactive, so exactly one label ends up
        // highlighted, whichever tab was last shown.
        axialView.setOnClickListener {
            resetNavigationTabs(axialTextView)
            resetNavigationTabs(bendingTextView)
            resetNavigationTabs(filtersTextView)
            resetNavigationTabs(aboutTextView)
            axialTextView.setTextColor(resources.getColor(R.color.colorWhite))
            axialTextView.setBackgroundColor(resources.getColor(R.color.colorPrimary))
            navController.navigate(R.id.home_dest)
        }

        bendingView.setOnClickListener {
            resetNavigationTabs(axialTextView)
            resetNavigationTabs(bendingTextView)
            resetNavigationTabs(filtersTextView)
            resetNavigationTabs(aboutTextView)
            bendingTextView.setTextColor(resources.getColor(R.color.colorWhite))
            bendingTextView.setBackgroundColor(resources.getColor(R.color.colorPrimary))
            navController.navigate(R.id.bendingFragment)
        }

        filtersView.setOnClickListener {
            resetNavigationTabs(axialTextView)
            resetNavigationTabs(bendingTextView)
            resetNavigationTabs(filtersTextView)
            resetNavigationTabs(aboutTextView)
            filtersTextView.setTextColor(resources.getColor(R.color.colorWhite))
            filtersTextView.setBackgroundColor(resources.getColor(R.color.colorPrimary))
            navController.navigate(R.id.filtersFragment)
        }
        aboutView.setOnClickListener {
            resetNavigationTabs(axialTextView)
            resetNavigationTabs(bendingTextView)
            resetNavigationTabs(filtersTextView)
            resetNavigationTabs(aboutTextView)
            aboutTextView.setTextColor(resources.getColor(R.color.colorWhite))
            aboutTextView.setBackgroundColor(resources.getColor(R.color.colorPrimary))
            navController.navigate(R.id.aboutFragment)
        }
    }
    /**
     * Runs every time the activity returns to the foreground: it shows the bar again and
     * reconnects it to the nav controller.
     */
    override fun onResume() {
        super.onResume()
        bottomNavigation.visibility = View.VISIBLE
        NavigationUI.setupWithNavController(bottomNavigation, navController)
    }
    /**
     * Inactive style: colorInactive text on a white background, the reverse of the selected style.
     */
    private fun resetNavigationTabs(textView : TextView) {
        textView.setTextColor(resources.getColor(R.color.colorInactive))
        textView.setBackgroundColor(resources.getColor(R.color.colorWhite))
    }
    /**
     * The View parameter matches the signature Android expects for onClick handlers declared in
     * layout XML. It simply forwards to the custom back handling.
     */
    fun leftToolbarButton(view: View) {
        this.onBackPressed()
    }
    /**
     * Back only acts on a ResultsFragment or a WebViewFragment. On any other fragment it does
     * nothing, so back does not leave the activity or pop those screens.
     */
    override fun onBackPressed() {
        val topFrag = supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)
        // The safe calls only guard against null. first() on an empty fragment list throws instead
        // of returning null.
        val currentFragment = topFrag?.childFragmentManager?.fragments?.first()
        currentFragment?.let {
            when (currentFragment) {
                is ResultsFragment -> {
                    // Both flags are cleared before the pop, whichever result type was showing.
                    presentingAxialResults = false
                    presentingBendingResults = false
                    super.onBackPressed()
                }
                is WebViewFragment -> {
                    super.onBackPressed()
                }
                else -> return@let // no op
            }
        }
    }
    /**
     * The right button's meaning depends on the screen: it runs calculate on the axial or bending
     * input fragments and opens filters from results. On any other fragment it does nothing.
     */
    fun rightToolbarButton(view: View) {
        val topFrag = supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)
        val currentFragment = topFrag?.childFragmentManager?.fragments?.first()
        currentFragment?.let {
            when (currentFragment) {
                is AxialFragment -> currentFragment.calculate()
                is BendingFragment -> currentFragment.calculate()
                is ResultsFragment -> goToFilters()
                else -> return@let // no op
            }
        }
    }
    /**
     * Repeats the filters tab listener so the bar highlight stays correct when filters is opened
     * from the results toolbar button rather than the tab.
     */
    fun goToFilters() {
        resetNavigationTabs(axialTextView)
        resetNavigationTabs(bendingTextView)
        resetNavigationTabs(filtersTextView)
        resetNavigationTabs(aboutTextView)
        filtersTextView.setTextColor(resources.getColor(R.color.colorWhite))
        filtersTextView.setBackgroundColor(resources.getColor(R.color.colorPrimary))
        navController.navigate(R.id.filtersFragment)
    }
    fun updateToolbar(title: String) {
        toolbarTitle.text = title
    }
    /**
     * Fragments set both the caption and the enabled state together, so a disabled button still
     * shows the caption passed in.
     */
    fun updateRightToolbarButton(title: String, enabled : Boolean) {
        toolbarRightButton.text = title
        toolbarRightButton.isEnabled = enabled
    }
    fun updateLeftToolbarButton(title: String, enabled : Boolean) {
        toolbarLeftButton.text = title
        toolbarLeftButton.isEnabled = enabled
    }
    /**
     * The dialog always shows, but Reset only calls reset for an AxialFragment or BendingFragment;
     * for any other fragment it just closes. Cancel has a null listener and only dismisses.
     */
    fun presentAlert(callback : Fragment) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Reset Form?")
        builder.setPositiveButton("Reset") { _, _ ->
            if (callback is AxialFragment) {
                callback.reset()
            }
            if (callback is BendingFragment) {
                callback.reset()
            }
        }
        builder.setNegativeButton("Cancel", null)
        builder.show()
    }
    /**
     * Only tells the user their input is invalid; its single button closes the dialog and changes
     * nothing.
     */
    fun invalidAlert() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Invalid Data")
        builder.setMessage("Please adjust your inputs.")
        builder.setNeutralButton("OK", null)
        builder.show()
    }
    fun configureDefaults() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val editor = prefs.edit()
        // Runs on each fresh start, so these values replace whatever filter settings were stored
        // before. They are kept as strings, and apply() makes them visible in memory at once while
        // the disk write finishes later.
        editor.putString("kFilterMinSize", "0")
        // Stored as text, so readers must parse them: the size limits as whole numbers, the
        // utilisation limit as a decimal.
        editor.putString("kFilterMaxSize", "400")
        editor.putString("kFilterMaxUtil", "1.0")
        editor.putString("kFilterLimitedDefRatio", "360")
        editor.apply()
    }
}
