/*
 * Builds the navigation actions that leave the About screen. Three carry no arguments. The web
 * view action packs a filename and a title into a Bundle under the keys filename and title, which
 * the destination must read under the same names.
 */
package uk.dalvevik.tatasteel.ui.about

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import uk.dalvevik.tatasteel.R

/**
 * The private constructor means the class is used only through its companion's factory functions.
 */
class AboutFragmentDirections private constructor() {
    /**
     * Private, so callers get it only as NavDirections from actionAboutFragmentToWebViewFragment.
     */
    private data class ActionAboutFragmentToWebViewFragment(
        val filename: String,
        val title: String
    ) : NavDirections {
        /**
         * The id the NavController looks up in the navigation graph to find the web view
         * destination.
         */
        override fun getActionId(): Int = R.id.action_aboutFragment_to_webViewFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("filename", this.filename)
            result.putString("title", this.title)
            return result
        }
    }

    companion object {
        fun actionAboutFragmentToHomeDest(): NavDirections =
                ActionOnlyNavDirections(R.id.action_aboutFragment_to_home_dest)

        fun actionAboutFragmentToBendingFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_aboutFragment_to_bendingFragment)

        fun actionAboutFragmentToFiltersFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_aboutFragment_to_filtersFragment)

        fun actionAboutFragmentToWebViewFragment(filename: String, title: String): NavDirections =
                ActionAboutFragmentToWebViewFragment(filename, title)
    }
}
