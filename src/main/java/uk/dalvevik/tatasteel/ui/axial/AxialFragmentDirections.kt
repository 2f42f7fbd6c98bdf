/*
 * Builds the NavDirections for each navigation action that starts from the home destination. Four
 * of the actions carry no arguments. The results action packs its outputs, mode and inputs into a
 * Bundle, and only when getArguments is called. Callers get instances only through the companion's
 * factory methods.
 */
package uk.dalvevik.tatasteel.ui.axial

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
import uk.dalvevik.tatasteel.ui.results.ResultsFragment.Mode

class AxialFragmentDirections private constructor() {
  /**
   * Private, so it can only be built through actionHomeDestToResultsFragment. Being a data class,
   * it compares the arrays by reference, not by content.
   */
  private data class ActionHomeDestToResultsFragment(
    val compressionOutputs: Array<CompressionOutput>?,
    val bendingOutputs: Array<BendingOutput>?,
    val mode: Mode,
    val bendingInput: BendingInput?,
    val compressionInput: CompressionInput?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_home_dest_to_resultsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val __result = Bundle()
        // The arrays are cast to Array<Parcelable>? and stored as they are, so a null array is
        // stored under its key as null.
        __result.putParcelableArray("compressionOutputs", this.compressionOutputs as
            Array<Parcelable>?)
        __result.putParcelableArray("bendingOutputs", this.bendingOutputs as Array<Parcelable>?)
        // Mode is stored as a Parcelable if it implements that interface, otherwise as a
        // Serializable. Failing both, getArguments throws. An enum Mode takes the Serializable
        // branch, because Java enums implement Serializable.
        if (Parcelable::class.java.isAssignableFrom(Mode::class.java)) {
          __result.putParcelable("mode", this.mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Mode::class.java)) {
          __result.putSerializable("mode", this.mode as Serializable)
        } else {
          throw UnsupportedOperationException(Mode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike mode, there is no else branch here. If BendingInput were neither Parcelable nor
        // Serializable, the key would simply be left out.
        if (Parcelable::class.java.isAssignableFrom(BendingInput::class.java)) {
          __result.putParcelable("bendingInput", this.bendingInput as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(BendingInput::class.java)) {
          __result.putSerializable("bendingInput", this.bendingInput as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(CompressionInput::class.java)) {
          __result.putParcelable("compressionInput", this.compressionInput as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CompressionInput::class.java)) {
          __result.putSerializable("compressionInput", this.compressionInput as Serializable?)
        }
        return __result
      }
  }

  companion object {
    /**
     * Each action-only direction gives an empty arguments Bundle.
     */
    fun actionHomeDestToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_home_dest_to_homeFragment)

    fun actionHomeDestToBendingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_home_dest_to_bendingFragment)

    fun actionHomeDestToFiltersFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_home_dest_to_filtersFragment)

    fun actionHomeDestToAboutFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_home_dest_to_aboutFragment)

    /**
     * Only mode is required. For example, actionHomeDestToResultsFragment(mode = m,
     * compressionOutputs = arr) leaves the bending fields and compressionInput null.
     */
    fun actionHomeDestToResultsFragment(
      compressionOutputs: Array<CompressionOutput>? = null,
      bendingOutputs: Array<BendingOutput>? = null,
      mode: Mode,
      bendingInput: BendingInput? = null,
      compressionInput: CompressionInput? = null
    ): NavDirections = ActionHomeDestToResultsFragment(compressionOutputs, bendingOutputs, mode, bendingInput,
        compressionInput)
  }
}
