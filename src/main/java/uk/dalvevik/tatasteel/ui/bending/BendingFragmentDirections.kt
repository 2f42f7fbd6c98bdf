/*
 * Supplies the navigation actions that leave the bending screen, each as a NavDirections holding
 * an action id from R. The three argument-free destinations use ActionOnlyNavDirections. The
 * results action keeps its five values in a private data class and packs them into a Bundle only
 * when getArguments is called. Callers go through the companion object, since the outer class
 * cannot be constructed.
 */
package uk.dalvevik.tatasteel.ui.bending

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import uk.dalvevik.tatasteel.R
import uk.dalvevik.tatasteel.models.BendingInput
import uk.dalvevik.tatasteel.models.BendingOutput
import uk.dalvevik.tatasteel.models.CompressionInput
import uk.dalvevik.tatasteel.models.CompressionOutput
import uk.dalvevik.tatasteel.ui.results.ResultsFragment

class BendingFragmentDirections private constructor() {

    /**
     * Holds the results-screen arguments; as a data class it compares by field, but the two arrays
     * compare by reference, not by content.
     */
    private data class ActionBendingFragmentToResultsFragment(
        val compressionOutputs: Array<CompressionOutput>? = null,
        val bendingOutputs: Array<BendingOutput>? = null,
        val mode: ResultsFragment.Mode,
        val bendingInput: BendingInput? = null,
        val compressionInput: CompressionInput? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_bendingFragment_to_resultsFragment

        @Suppress("UNCHECKED_CAST")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // A null array is still written, as a null entry under its key, rather than left out
            // of the Bundle.
            result.putParcelableArray("compressionOutputs",
                    this.compressionOutputs as Array<Parcelable>?)
            result.putParcelableArray("bendingOutputs",
                    this.bendingOutputs as Array<Parcelable>?)
            // Parcelable is tested first, so a type implementing both interfaces is stored as a
            // Parcelable; an enum falls to the Serializable branch because every Java enum is
            // Serializable.
            if (Parcelable::class.java.isAssignableFrom(ResultsFragment.Mode::class.java)) {
                result.putParcelable("mode", this.mode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ResultsFragment.Mode::class.java)) {
                result.putSerializable("mode", this.mode as Serializable)
            } else {
                // mode is the one required argument, so a type that can be neither kind fails here
                // with an exception.
                throw UnsupportedOperationException(ResultsFragment.Mode::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Unlike mode, if BendingInput is neither Parcelable nor Serializable the key is
            // silently omitted; the same holds for CompressionInput below.
            if (Parcelable::class.java.isAssignableFrom(BendingInput::class.java)) {
                result.putParcelable("bendingInput", this.bendingInput as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(BendingInput::class.java)) {
                result.putSerializable("bendingInput", this.bendingInput as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(CompressionInput::class.java)) {
                result.putParcelable("compressionInput", this.compressionInput as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(CompressionInput::class.java)) {
                result.putSerializable("compressionInput", this.compressionInput as Serializable?)
            }
            return result
        }
    }

    companion object {
        /**
         * Each of these carries only an action id and passes no arguments.
         */
        fun actionBendingFragmentToHomeDest(): NavDirections =
                ActionOnlyNavDirections(R.id.action_bendingFragment_to_home_dest)

        fun actionBendingFragmentToFiltersFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_bendingFragment_to_filtersFragment)

        fun actionBendingFragmentToAboutFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_bendingFragment_to_aboutFragment)

        /**
         * Only mode must be supplied; callers name the other arguments they have, and any left out
         * reach the results screen as null entries.
         */
        fun actionBendingFragmentToResultsFragment(
            compressionOutputs: Array<CompressionOutput>? = null,
            bendingOutputs: Array<BendingOutput>? = null,
            mode: ResultsFragment.Mode,
            bendingInput: BendingInput? = null,
            compressionInput: CompressionInput? = null
        ): NavDirections = ActionBendingFragmentToResultsFragment(
        	compressionOutputs,bendingOutputs, mode, bendingInput, compressionInput)
    }
}
