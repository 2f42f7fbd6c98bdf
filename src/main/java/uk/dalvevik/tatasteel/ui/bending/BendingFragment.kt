/*
 * Collects a tube section shape, a steel grade, a buckling length and two load values, then runs
 * BendingCalculator and shows the results screen. When the view is built, earlier entries are
 * restored from default shared preferences. The section buttons and the grade buttons each work as
 * a single-choice group: restore, clicks and reset always select one button per group and set the
 * matching section or grade field, which calculate then reads. On a successful calculate, the
 * entries are saved back to preferences before navigating. The host activity must be MainActivity,
 * because the code casts to it for the toolbar, the alerts and the presentingBendingResults flag.
 */
package uk.dalvevik.tatasteel.ui.bending

import android.graphics.Typeface
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import uk.dalvevik.tatasteel.Grade
import uk.dalvevik.tatasteel.MainActivity
import uk.dalvevik.tatasteel.R
import uk.dalvevik.tatasteel.Section
import uk.dalvevik.tatasteel.models.BendingCalculator
import uk.dalvevik.tatasteel.models.BendingInput
import uk.dalvevik.tatasteel.models.BendingOutput
import uk.dalvevik.tatasteel.ui.results.ResultsFragment
import uk.dalvevik.tatasteel.utils.CustomTypefaceSpan
import uk.dalvevik.tatasteel.utils.DecimalInputFilter

/**
 * Every button here uses this fragment as its click listener, so onClick picks the action from the
 * clicked view's id.
 */
class BendingFragment : Fragment(), View.OnClickListener {
    /**
     * Starts as shs to match the shsType button selected in onCreateView. Restore, clicks and
     * reset overwrite it, and calculate reads it.
     */
    var section = Section.shs
    /**
     * Starts as s355 to match s355Grade being selected. It is kept in step with the grade buttons
     * the same way as section is with the section buttons.
     */
    var grade = Grade.s355
    private lateinit var shsType: Button
    private lateinit var rhsType: Button
    private lateinit var chsType: Button
    private lateinit var ehsType: Button
    private lateinit var s355Grade: Button
    private lateinit var s420Grade: Button
    private lateinit var s460Grade: Button
    private lateinit var allGrade: Button
    private lateinit var permanentHeader: TextView
    private lateinit var variableHeader: TextView
    private lateinit var bucklingLength: EditText
    private lateinit var permanent: EditText
    private lateinit var variable: EditText
    private lateinit var reset: Button
    private lateinit var calculate: Button

    /**
     * Views must be looked up before the preference restore, because the restore sets isSelected
     * on the buttons and text on the inputs.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        //Set navigation bar title
        (activity as MainActivity).updateLeftToolbarButton("", false)
        (activity as MainActivity).updateToolbar(getString(R.string.title_bending_resistance))
        (activity as MainActivity).updateRightToolbarButton(getString(R.string.calculate), true)
        val root        = inflater.inflate(R.layout.fragment_bending, container, false)
        //Build permanent header in italics
        val typeface: Typeface? = ResourcesCompat.getFont(activity as MainActivity, R.font.arial_italic)
        // If the italic font fails to load, both headers keep their layout text and the two header
        // fields stay uninitialised. They are only used inside this block.
        if (typeface != null) {
            permanentHeader = root.findViewById(R.id.permanentHeader)
            var font        = resources.getString(R.string.permanent_gk)
            val builder = SpannableStringBuilder(font)
            // The span runs from 10 up to 11 exclusive, so exactly one character of the string is
            // drawn in the italic face. setSpan throws if the string has fewer than 11 characters.
            builder.setSpan(CustomTypefaceSpan("", typeface), 10, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            permanentHeader.text    = builder
            variableHeader          = root.findViewById(R.id.variableHeader)
            font                    = resources.getString(R.string.variable_qk)
            val builder2            = SpannableStringBuilder(font)
            // Same as above but on the single character at index 9 of the variable-load string.
            builder2.setSpan(CustomTypefaceSpan("", typeface), 9, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            variableHeader.text     = builder2
        }
        shsType = root.findViewById(R.id.shsType)
        shsType.setOnClickListener(this)
        rhsType = root.findViewById(R.id.rhsType)
        rhsType.setOnClickListener(this)
        chsType = root.findViewById(R.id.chsType)
        chsType.setOnClickListener(this)
        ehsType = root.findViewById(R.id.ehsType)
        ehsType.setOnClickListener(this)
        // Default selection. If no section was saved, or the saved value matches no rawValue, the
        // when below has no else branch and this default stays.
        shsType.isSelected  = true
        s355Grade           = root.findViewById(R.id.s355Grade)
        s355Grade.setOnClickListener(this)
        s420Grade           = root.findViewById(R.id.s420Grade)
        s420Grade.setOnClickListener(this)
        s460Grade           = root.findViewById(R.id.s460Grade)
        s460Grade.setOnClickListener(this)
        allGrade            = root.findViewById(R.id.allGrade)
        allGrade.setOnClickListener(this)
        s355Grade.isSelected    = true
        bucklingLength      = root.findViewById(R.id.bucklingLength)
        permanent           = root.findViewById(R.id.permanent)
        variable            = root.findViewById(R.id.variable)
        reset               = root.findViewById(R.id.reset)
        reset.setOnClickListener(this)
        calculate               = root.findViewById(R.id.calculate)
        calculate.setOnClickListener(this)

        //Pre-load previous inputs
        val prefs   = PreferenceManager.getDefaultSharedPreferences(activity as MainActivity)
        // getString returns the given default when the key is absent. Any value not listed leaves
        // the section unchanged.
        var string  = prefs.getString("kSectionType", "")
        when (string) {
            Section.shs.rawValue -> {
                shsType.isSelected = true
                rhsType.isSelected = false
                chsType.isSelected = false
                ehsType.isSelected = false
                section = Section.shs
            }
            Section.rhs.rawValue -> {
                shsType.isSelected = false
                rhsType.isSelected = true
                chsType.isSelected = false
                ehsType.isSelected = false
                section = Section.rhs
            }
            Section.chs.rawValue -> {
                shsType.isSelected = false
                rhsType.isSelected = false
                chsType.isSelected = true
                ehsType.isSelected = false
                section = Section.chs
            }
            Section.ehs.rawValue -> {
                shsType.isSelected = false
                rhsType.isSelected = false
                chsType.isSelected = false
                ehsType.isSelected = true
                section = Section.ehs
            }
        }
        // Same restore pattern for the grade: an unmatched value keeps s355 selected.
        string = prefs.getString("kSteelGrade", "")
        when (string) {
            Grade.s355.rawValue -> {
                s355Grade.isSelected    = true
                s420Grade.isSelected    = false
                s460Grade.isSelected    = false
                allGrade.isSelected     = false
                grade                   = Grade.s355
            }
            Grade.s420.rawValue -> {
                s355Grade.isSelected    = false
                s420Grade.isSelected    = true
                s460Grade.isSelected    = false
                allGrade.isSelected     = false
                grade                   = Grade.s420
            }
            Grade.s460.rawValue -> {
                s355Grade.isSelected    = false
                s420Grade.isSelected    = false
                s460Grade.isSelected    = true
                allGrade.isSelected     = false
                grade                   = Grade.s460
            }
            Grade.all.rawValue -> {
                s355Grade.isSelected    = false
                s420Grade.isSelected    = false
                s460Grade.isSelected    = false
                allGrade.isSelected     = true
                grade                   = Grade.all
            }
        }
        // The key is spelled "kBuckingLengthYY". It must stay identical to the key written in
        // calculate, or the restore would always miss.
        string = prefs.getString("kBuckingLengthYY", "")
        bucklingLength.setText(string)
        // The filters are installed after the restored text is set, so they govern later edits,
        // not the text that was just loaded.
        bucklingLength.filters = arrayOf<InputFilter>(
            DecimalInputFilter(Int.MAX_VALUE, 3, Double.POSITIVE_INFINITY)
        )
        string = prefs.getString("kPermanent", "")
        permanent.setText(string)
        permanent.filters = arrayOf<InputFilter>(
            DecimalInputFilter(Int.MAX_VALUE, 2, Double.POSITIVE_INFINITY)
        )
        string = prefs.getString("kVariable", "")
        variable.setText(string)
        variable.filters = arrayOf<InputFilter>(
            DecimalInputFilter(Int.MAX_VALUE, 2, Double.POSITIVE_INFINITY)
        )
        // calculate sets this flag just before navigating. While it stays true, each new creation
        // of this view recomputes from the restored fields and navigates to the results again.
        if (activity is MainActivity) {
            if ((activity as MainActivity).presentingBendingResults) {
                calculate()
            }
        }
        return root
    }

    /**
     * A section click changes only the section group, and a grade click changes only the grade
     * group, so the two choices stay independent.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.shsType -> {
                shsType.isSelected  = true
                rhsType.isSelected  = false
                chsType.isSelected  = false
                ehsType.isSelected  = false
                section             = Section.shs
            }
            R.id.rhsType -> {
                shsType.isSelected  = false
                rhsType.isSelected  = true
                chsType.isSelected  = false
                ehsType.isSelected  = false
                section             = Section.rhs
            }
            R.id.chsType -> {
                shsType.isSelected  = false
                rhsType.isSelected  = false
                chsType.isSelected  = true
                ehsType.isSelected  = false
                section             = Section.chs
            }
            R.id.ehsType -> {
                shsType.isSelected  = false
                rhsType.isSelected  = false
                chsType.isSelected  = false
                ehsType.isSelected  = true
                section             = Section.ehs
            }
            R.id.s355Grade -> {
                s355Grade.isSelected    = true
                s420Grade.isSelected    = false
                s460Grade.isSelected    = false
                allGrade.isSelected     = false
                grade                   = Grade.s355
            }
            R.id.s420Grade -> {
                s355Grade.isSelected    = false
                s420Grade.isSelected    = true
                s460Grade.isSelected    = false
                allGrade.isSelected     = false
                grade                   = Grade.s420
            }
            R.id.s460Grade -> {
                s355Grade.isSelected    = false
                s420Grade.isSelected    = false
                s460Grade.isSelected    = true
                allGrade.isSelected     = false
                grade                   = Grade.s460
            }
            R.id.allGrade -> {
                s355Grade.isSelected    = false
                s420Grade.isSelected    = false
                s460Grade.isSelected    = false
                allGrade.isSelected     = true
                grade                   = Grade.all
            }
            // Reset does not clear the form here. It asks MainActivity to show an alert and passes
            // this fragment to it.
            R.id.reset -> {
                (activity as MainActivity).presentAlert(this)
            }
            R.id.calculate -> {
                calculate()
            }
        }
    }

    /**
     * toFloat throws NumberFormatException for an empty or non-numeric field, for example "" or
     * "abc". That exception is caught, invalidAlert is shown, and nothing is saved or navigated. A
     * value like "2.5" parses to 2.5f.
     */
    fun calculate() {
        try {
            val l           = bucklingLength.text.toString().toFloat()
            val gk          = permanent.text.toString().toFloat()
            val qk          = variable.text.toString().toFloat()
            val input       = BendingInput(section, grade, l, gk, qk)
            val calculator  = BendingCalculator()
            // The calculator needs the activity as context. Its result list is turned into an
            // array for the navigation arguments. Any exception other than NumberFormatException
            // thrown here is not caught.
            val outputs     = calculator.calculate(input, activity as MainActivity).toTypedArray<BendingOutput>()
            // Preferences are written only after parsing and calculation have succeeded, so
            // invalid entries never replace the stored ones.
            val prefs       = PreferenceManager.getDefaultSharedPreferences(activity as MainActivity)
            val pref        = prefs.edit()
            pref.putString("kSectionType", section.rawValue)
            pref.putString("kSteelGrade", grade.rawValue)
            // The raw field text is stored rather than the parsed float, so the restore shows
            // exactly what was typed.
            pref.putString("kBuckingLengthYY", bucklingLength.text.toString())
            pref.putString("kPermanent", permanent.text.toString())
            pref.putString("kVariable", variable.text.toString())
            // apply writes asynchronously and does not report failures.
            pref.apply()
            val action = BendingFragmentDirections.actionBendingFragmentToResultsFragment(null, outputs,
                ResultsFragment.Mode.Bending, input, null)
            (activity as MainActivity).presentingBendingResults = true
            findNavController().navigate(action)
        } catch (exception: NumberFormatException) {
            (activity as MainActivity).invalidAlert()
        }
    }

    /**
     * Restores the same defaults as onCreateView: shs, s355 and empty fields. Preferences are left
     * untouched, so the saved values come back the next time the view is created, until a later
     * calculate overwrites them.
     */
    fun reset() {
        shsType.isSelected  = true
        rhsType.isSelected  = false
        chsType.isSelected  = false
        ehsType.isSelected  = false
        section             = Section.shs
        s355Grade.isSelected    = true
        s420Grade.isSelected    = false
        s460Grade.isSelected    = false
        allGrade.isSelected     = false
        grade                   = Grade.s355
        bucklingLength.setText("")
        permanent.setText("")
        variable.setText("")
    }
}
