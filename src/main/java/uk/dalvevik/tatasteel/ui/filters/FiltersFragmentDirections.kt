/*
 * Supplies fixed navigation actions that leave the filters screen, each wrapped as argument-free
 * NavDirections for a NavController's navigate call.
 */
package uk.dalvevik.tatasteel.ui.filters

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import uk.dalvevik.tatasteel.R

/**
 * The private constructor means only the companion's factory functions are used.
 */
class FiltersFragmentDirections private constructor() {
    companion object {
        fun actionFiltersFragmentToHomeDest(): NavDirections =
            ActionOnlyNavDirections(R.id.action_filtersFragment_to_home_dest)

        fun actionFiltersFragmentToBendingFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_filtersFragment_to_bendingFragment)

        fun actionFiltersFragmentToAboutragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_filtersFragment_to_aboutragment)
    }
}
