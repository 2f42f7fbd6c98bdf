/*
 * Carries the results screen's navigation arguments and converts them to and from a Bundle.
 * toBundle writes each property under a key equal to its name, and fromBundle reads the same keys
 * back, so the two must stay in step. Only mode is required; the output arrays and both inputs may
 * be null or absent. Each non-array value is stored as Parcelable or Serializable, chosen at
 * runtime by checking its class.
 */
package uk.dalvevik.tatasteel.ui.results

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import uk.dalvevik.tatasteel.models.BendingInput
import uk.dalvevik.tatasteel.models.BendingOutput
import uk.dalvevik.tatasteel.models.CompressionInput
import uk.dalvevik.tatasteel.models.CompressionOutput

/**
 * Every property except mode defaults to null, so callers set only the ones they have.
 */
data class ResultsFragmentArgs(
    val compressionOutputs: Array<CompressionOutput>? = null,
    val bendingOutputs: Array<BendingOutput>? = null,
    val mode: ResultsFragment.Mode,
    val bendingInput: BendingInput? = null,
    val compressionInput: CompressionInput? = null
) : NavArgs {
    /**
     * Kotlin's type checker judges the casts below impossible, so the warning is silenced; the
     * isAssignableFrom checks decide at runtime which cast runs.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Array keys are always written, even when null, so fromBundle later finds the key and
        // reads back null.
        result.putParcelableArray("compressionOutputs", this.compressionOutputs)
        result.putParcelableArray("bendingOutputs", this.bendingOutputs)
        // Parcelable is tried before Serializable; if Mode implements neither, building the Bundle
        // fails rather than leaving out the required value.
        if (Parcelable::class.java.isAssignableFrom(ResultsFragment.Mode::class.java)) {
            result.putParcelable("mode", this.mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ResultsFragment.Mode::class.java)) {
            result.putSerializable("mode", this.mode as Serializable)
        } else {
            throw UnsupportedOperationException(ResultsFragment.Mode::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike mode, an input type that implements neither interface is silently left out, and
        // fromBundle then reads it as null.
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

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResultsFragmentArgs {
            var __compressionOutputs : Array<CompressionOutput>? = null
            var __bendingOutputs : Array<BendingOutput>? = null
            var __mode: ResultsFragment.Mode
            var __bendingInput: BendingInput? = null
            var __compressionInput: CompressionInput? = null
            // Sets the class loader so the Bundle can rebuild this app's Parcelable classes when
            // it unmarshals them.
            bundle.classLoader = ResultsFragmentArgs::class.java.classLoader

            if (bundle.containsKey("compressionOutputs")) {
                // getParcelableArray yields Array<Parcelable>, which cannot be cast to
                // Array<CompressionOutput> as a whole, so each element is cast and a new typed
                // array is built. A present key holding null stays null.
                __compressionOutputs = bundle.getParcelableArray("compressionOutputs")
                        ?.map { it as CompressionOutput }
                        ?.toTypedArray()
            }

            if (bundle.containsKey("bendingOutputs")) {
                __bendingOutputs = bundle.getParcelableArray("bendingOutputs")
                        ?.map { it as BendingOutput }
                        ?.toTypedArray()
            }

            // mode has no default, so a missing key or a stored null both throw
            // IllegalArgumentException.
            if (bundle.containsKey("mode")) {
                if (Parcelable::class.java.isAssignableFrom(ResultsFragment.Mode::class.java) ||
                        Serializable::class.java.isAssignableFrom(ResultsFragment.Mode::class.java)) {
                    __mode = bundle.get("mode") as ResultsFragment.Mode?
                            ?: throw IllegalArgumentException(
                                    "Argument \"mode\" is marked as non-null " +
                                            "but was passed a null value."
                            )
                } else {
                    throw UnsupportedOperationException(
                            ResultsFragment.Mode::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"mode\" is missing " +
                        "and does not have an android:defaultValue")
            }

            // An absent key leaves the input null; a present key is read with the untyped get and
            // cast, which also accepts a stored null.
            if (bundle.containsKey("bendingInput")) {
                if (Parcelable::class.java.isAssignableFrom(BendingInput::class.java) ||
                        Serializable::class.java.isAssignableFrom(BendingInput::class.java)) {
                    __bendingInput = bundle.get("bendingInput") as BendingInput?
                } else {
                    throw UnsupportedOperationException(BendingInput::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }

            if (bundle.containsKey("compressionInput")) {
                if (Parcelable::class.java.isAssignableFrom(CompressionInput::class.java) ||
                        Serializable::class.java.isAssignableFrom(CompressionInput::class.java)) {
                    __compressionInput = bundle.get("compressionInput") as CompressionInput?
                } else {
                    throw UnsupportedOperationException(CompressionInput::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            // Arguments are passed by position in the constructor's declared order.
            return ResultsFragmentArgs(__compressionOutputs, __bendingOutputs,
                    __mode, __bendingInput, __compressionInput)
        }
    }
}
