/*
 * Shows the steel sections found for an axial or a bending check, with the mode, the user's input
 * and the computed outputs all read from navigation arguments. onCreateView sets up the host
 * activity's toolbar and flags axial mode. onViewCreated then fills three header lines from the
 * input and attaches the matching list adapter. It also makes tapping a row share a plain-text
 * summary through the system share sheet. The activity's presenting flags are set while the screen
 * is built and cleared in onDestroy.
 */
package uk.dalvevik.tatasteel.ui.results

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs

import kotlin.math.pow

import uk.dalvevik.tatasteel.MainActivity
import uk.dalvevik.tatasteel.R
import uk.dalvevik.tatasteel.models.BendingAdapter
import uk.dalvevik.tatasteel.models.BendingOutput
import uk.dalvevik.tatasteel.models.CompressionAdapter
import uk.dalvevik.tatasteel.models.CompressionOutput
import uk.dalvevik.tatasteel.utils.CustomTypefaceSpan

class ResultsFragment : Fragment() {
    private lateinit var listView: ListView
    private lateinit var firstGuide: TextView
    private lateinit var secondGuide: TextView
    private lateinit var thirdGuide: TextView
    lateinit var adjustInput: Button
    /**
     * Read lazily from the fragment's arguments on first access, so it can be used from
     * onCreateView onward.
     */
    private val args: ResultsFragmentArgs by navArgs()

    /**
     * Chooses the header lines and toolbar title. onCreateView compares it, and onViewCreated
     * switches on it.
     */
    enum class Mode {
        Axial,
        Bending
    }

    /**
     * Runs before onViewCreated, which replaces this blank title with the title for the mode.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity as MainActivity).updateLeftToolbarButton(getString(R.string.back), true)
        (activity as MainActivity).updateToolbar("")
        (activity as MainActivity).updateRightToolbarButton(getString(R.string.set_filter), true)
        // Only axial mode sets a flag here. onDestroy clears both the axial and the bending flags.
        if (args.mode == Mode.Axial) (activity as MainActivity).presentingAxialResults = true
        return inflater.inflate(R.layout.fragment_results, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val compressionOutputs = args.compressionOutputs
        val bendingOutputs = args.bendingOutputs
        val mode = args.mode
        val compressionInput = args.compressionInput
        val bendingInput = args.bendingInput

        // These views are looked up through the activity rather than the inflated view, so their
        // ids must resolve in the activity's hierarchy by this point.
        listView = (activity as MainActivity).findViewById(R.id.resultsListView)
        firstGuide = (activity as MainActivity).findViewById(R.id.firstGuide)
        secondGuide = (activity as MainActivity).findViewById(R.id.secondGuide)
        thirdGuide = (activity as MainActivity).findViewById(R.id.thirdGuide)
        adjustInput = (activity as MainActivity).findViewById(R.id.adjustInput)

        // Acts like the back button, popping this screen to return to whatever came before it.
        adjustInput.setOnClickListener{
            (activity as MainActivity).onBackPressed()
        }

        when(mode){
            // Axial mode requires a non-null compressionInput; without it the !! below throws a
            // NullPointerException.
            Mode.Axial -> {
                (activity as MainActivity).updateToolbar("${compressionInput!!.sectionType.rawValue.toUpperCase()} Axial Resistance")

                // getFont can return null. Each guide is only set inside font?.let, so a missing
                // font leaves all three guides unset.
                val font = ResourcesCompat.getFont(activity as MainActivity, R.font.arial_italic)
                var str = "NEd = ${compressionInput.ulsLoad} kN"
                font?.let {
                    val s = SpannableStringBuilder(str)
                    // The span covers index 0 to 1, which italicises only the leading letter (the
                    // N of NEd). Exclusive flags keep text inserted at either edge out of the
                    // span.
                    s.setSpan(CustomTypefaceSpan("", it), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    firstGuide.text = s
                }
                str = "Lyy = ${compressionInput.majorLength} m"
                font?.let {
                    val s = SpannableStringBuilder(str)
                    s.setSpan(CustomTypefaceSpan("", it), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    secondGuide.text = s
                }
                str = "Lzz = ${compressionInput.minorLength} m"
                font?.let {
                    val s = SpannableStringBuilder(str)
                    s.setSpan(CustomTypefaceSpan("", it), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    thirdGuide.text = s
                }
            }
            // Bending mode likewise requires a non-null bendingInput.
            Mode.Bending -> {
                (activity as MainActivity).updateToolbar("${bendingInput!!.sectionType.rawValue.toUpperCase()} Bending Resistance")

                val font = ResourcesCompat.getFont(activity as MainActivity, R.font.arial_italic)

                // Factored uniform load (1.35 gk + 1.5 qk) times span squared over 8
                val medStr = "MEd = ${"%.2f".format((1.35*bendingInput.permanent.toDouble()+1.5*bendingInput.variable.toDouble())*bendingInput.span.toDouble().pow(2).toFloat()/8.0)} kNm"
                // With gk = 10, qk = 5 and a 6 m span, this gives (13.5 + 7.5) × 36 / 8 = 94.5,
                // shown as "MEd = 94.50 kNm". The squared span is converted to Float before the
                // multiplication.
                font?.let {
                    val s = SpannableStringBuilder(medStr)
                    s.setSpan(CustomTypefaceSpan("", it), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    firstGuide.text = s
                }

                val lStr = "L = ${bendingInput.span} m"
                font?.let {
                    val s = SpannableStringBuilder(lStr)
                    s.setSpan(CustomTypefaceSpan("", it), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    secondGuide.text = s
                }

                // Allowable deflection: span in mm divided by the configured ratio
                val divisor = (PreferenceManager.getDefaultSharedPreferences(context).getString("kFilterLimitedDefRatio", "") ?: "360.0").toFloat()
                // The span is in metres and is scaled to millimetres before dividing. A 6 m span
                // with a ratio of 360 gives 6000 / 360 = 16.67 mm. The share text below repeats
                // this formula, so the two must change together.
                val deflectionLimit = bendingInput.span*1000/divisor

                val deltaStr = "δ max = ${"%.2f".format(deflectionLimit)} mm"
                // Unlike the other guides, the third bending line is plain text with no italic
                // span.
                thirdGuide.text = deltaStr
            }
        }

        // Compression outputs take precedence. The bending branch runs only when
        // compressionOutputs is null, because this let returns Unit and never falls through the
        // elvis.
        compressionOutputs?.let {
            val customAdapter = CompressionAdapter(activity as MainActivity, it)
            listView.adapter = customAdapter

            // Tapping a row shares that section's summary instead of navigating.
            listView.setOnItemClickListener { parent, _, position, _ ->
                val compressionResult = parent.getItemAtPosition(position) as CompressionOutput
                // This assumes compressionInput is present whenever compression outputs are.
                val l1 = "Section size: ${compressionResult.result.name} ${compressionInput!!.sectionType.rawValue.toUpperCase()}"
                val l2 = "NEd (kN): ${"%.1f".format(compressionInput.ulsLoad)}"
                val l3 = "NRd (kN): ${"%.1f".format(compressionResult.resistance)}"
                val l4 = "Weight (kg/m): ${"%.2f".format(compressionResult.weight)}"
                val l5 = "Utilization: ${"%.2f".format(compressionResult.utilisation)}"
                val l6 = "Grade: ${compressionResult.steelGrade.rawValue.toUpperCase()}"
                val l7 = "Availability: Category ${compressionResult.classification}"
                val l9 = "Buckling length y-y (m): ${"%.3f".format(compressionInput.majorLength)}"
                val l10 = "Buckling length z-z (m): ${"%.3f".format(compressionInput.minorLength)}"
                val l8 = "Grade information: Celsius®\nBS EN 10210: ${compressionResult.steelGrade.rawValue.toUpperCase()}NH"
                val disclaimer = "Powered by Example Vendor - www.vendor.example/products"
                // Lines are joined in display order rather than numeric order: size, grade, both
                // buckling lengths, availability, weight, NEd, NRd, utilisation, grade
                // information, then a blank line and the footer. Each line ends with a space
                // before its newline.
                val text = "$l1 \n$l6 \n$l9 \n$l10 \n$l7 \n$l4 \n$l2 \n$l3 \n$l5 \n$l8 \n \n$disclaimer"

                // An ACTION_SEND intent with a text/plain type and EXTRA_TEXT can be received by
                // any app that accepts plain text.
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, text)
                    type = "text/plain"
                }

                // Wrapping the intent in a chooser shows the app picker on every tap instead of
                // reusing a default app.
                val shareIntent = Intent.createChooser(sendIntent, "Share using")
                (activity as MainActivity).startActivity(shareIntent)
            }
        } ?: bendingOutputs?.let {
            val customAdapter = BendingAdapter(activity as MainActivity, it)
            listView.adapter = customAdapter
            listView.setOnItemClickListener{parent, _, position, _ ->
                val bendingResult = parent.getItemAtPosition(position) as BendingOutput
                // This recomputes MEd and the allowable deflection with the same formulas as the
                // header, so the shared numbers match what the screen shows.
                val medCalc = (1.35*bendingInput!!.permanent.toDouble() + 1.5*bendingInput.variable.toDouble())*bendingInput.span.toDouble().pow(2).toFloat()/8.0
                val divisor = (PreferenceManager.getDefaultSharedPreferences(context).getString("kFilterLimitedDefRatio", "") ?: "360.0").toFloat()
                val deflectionLimit = bendingInput.span*1000/divisor
                val l1 = "Section size: ${bendingResult.result.name} ${bendingInput.sectionType.rawValue.toUpperCase()}"
                val l2 = "MEd (kNm): ${"%.2f".format(medCalc)}"
                val l3 = "MRd (kNm): ${"%.2f".format(bendingResult.resistance)}"
                val l4 = "Weight (kg/m): ${"%.2f".format(bendingResult.weight)}"
                val l5 = "Utilization: ${"%.2f".format(bendingResult.utilisation)}"
                val l6 = "Grade: ${bendingResult.steelGrade.rawValue.toUpperCase()}"
                val l7 = "Availability: Category ${bendingResult.classification}"
                val l8 = "Span (m): ${"%.3f".format(bendingInput.span)}"
                val l9 = "gk (kN/m): ${"%.2f".format(bendingInput.permanent)}"
                val l10 = "qk (kN/m): ${"%.2f".format(bendingInput.variable)}"
                val l11 = "Deflection (mm): ${"%.2f".format(bendingResult.deflectionMM)}"
                val l12 = "Allowable deflection (mm): ${"%.2f".format(deflectionLimit)}"
                val l13 = "Utilization: ${"%.2f".format(bendingResult.deflectionUtilisation)}"

                val l14 = "Grade information: Celsius®\nBS EN 10210: ${bendingResult.steelGrade.rawValue.toUpperCase()}NH"
                val disclaimer = "Powered by Example Vendor - www.vendor.example/products"
                // Order: size, grade, span, gk, qk, availability, weight, MEd, MRd, bending
                // utilisation, deflection, allowable deflection, deflection utilisation, grade
                // information, then a blank line and the footer.
                val text = "$l1 \n$l6 \n$l8 \n$l9 \n$l10 \n$l7 \n$l4 \n$l2 \n$l3 \n$l5 \n$l11 \n$l12 \n$l13 \n$l14 \n \n$disclaimer"

                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, text)
                    type = "text/plain"
                }

                val shareIntent = Intent.createChooser(sendIntent, "Share using")
                (activity as MainActivity).startActivity(shareIntent)
            }
        }

        // ListView shows this view whenever its adapter is null or empty. That covers an empty
        // result list and the case where both output arguments are null and no adapter is
        // attached.
        listView.emptyView = (activity as MainActivity).findViewById(R.id.emptyElement)
    }

    /**
     * Both flags are cleared whichever mode was shown, so the activity no longer treats results as
     * presented.
     */
    override fun onDestroy() {
        super.onDestroy()
        (activity as MainActivity).presentingAxialResults = false
        (activity as MainActivity).presentingBendingResults = false
    }
}
