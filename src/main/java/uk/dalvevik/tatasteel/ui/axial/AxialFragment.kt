/*
 * Builds the axial compression input form: the section and the grade are each picked from a group
 * of buttons where only one is shown selected, and three decimal fields hold the two buckling
 * lengths and the load. onCreateView inflates the layout, routes every button click to onClick,
 * then restores the last section, grade and field text from default shared preferences. calculate
 * parses the fields, runs CompressionCalculator, writes the inputs back under the same preference
 * keys, sets the activity's presentingAxialResults flag and navigates to the results screen. If
 * that flag is already set when the view is created, calculate runs straight away. reset restores
 * the defaults.
 */
package uk.dalvevik.tatasteel.ui.axial

import android.os.Bundle
import android.preference.PreferenceManager
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import uk.dalvevik.tatasteel.Grade
import uk.dalvevik.tatasteel.MainActivity
import uk.dalvevik.tatasteel.R
import uk.dalvevik.tatasteel.Section
import uk.dalvevik.tatasteel.models.CompressionCalculator
import uk.dalvevik.tatasteel.models.CompressionInput
import uk.dalvevik.tatasteel.ui.results.ResultsFragment
import uk.dalvevik.tatasteel.utils.DecimalInputFilter

/**
 * Axial compression resistance screen.
 *
 * Geometry options: SHS, RHS, CHS, EHS. Steel grades: S355, S420, S460, All.
 */
class AxialFragment : Fragment(), View.OnClickListener {
    /**
     * Current choices, read by calculate and saved to preferences. They start as SHS and S355,
     * matching the buttons marked selected in onCreateView before any stored values are applied.
     */
    var section: Section = Section.shs
    var grade: Grade = Grade.s355

    private lateinit var shsType: Button
    private lateinit var rhsType: Button
    private lateinit var chsType: Button
    private lateinit var ehsType: Button
    private lateinit var s355Grade: Button
    private lateinit var s420Grade: Button
    private lateinit var s460Grade: Button
    private lateinit var allGrade: Button
    private lateinit var bucklingLengthY: EditText
    private lateinit var bucklingLengthZ: EditText
    private lateinit var load: EditText
    private lateinit var reset: Button
    private lateinit var calculate: Button

    /**
     * The toolbar is configured on every view creation, so returning to this screen restores its
     * title and its right-hand calculate button.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        (activity as MainActivity).updateLeftToolbarButton("", false)
        (activity as MainActivity).updateToolbar(getString(R.string.title_axial_resistance))
        (activity as MainActivity).updateRightToolbarButton(getString(R.string.calculate), true)

        val root = inflater.inflate(R.layout.fragment_axial, container, false)

        shsType = root.findViewById(R.id.shsType)
        shsType.setOnClickListener(this)
        rhsType = root.findViewById(R.id.rhsType)
        rhsType.setOnClickListener(this)
        chsType = root.findViewById(R.id.chsType)
        chsType.setOnClickListener(this)
        ehsType = root.findViewById(R.id.ehsType)
        ehsType.setOnClickListener(this)
        // SHS is selected as the default here, and S355 the same way below. The preference block
        // further down may override these.
        shsType.isSelected = true

        s355Grade = root.findViewById(R.id.s355Grade)
        s355Grade.setOnClickListener(this)
        s420Grade = root.findViewById(R.id.s420Grade)
        s420Grade.setOnClickListener(this)
        s460Grade = root.findViewById(R.id.s460Grade)
        s460Grade.setOnClickListener(this)
        allGrade = root.findViewById(R.id.allGrade)
        allGrade.setOnClickListener(this)
        s355Grade.isSelected = true

        bucklingLengthY = root.findViewById(R.id.bucklingLengthY)
        bucklingLengthZ = root.findViewById(R.id.bucklingLengthZ)
        load = root.findViewById(R.id.load)

        reset = root.findViewById(R.id.reset)
        reset.setOnClickListener(this)
        calculate = root.findViewById(R.id.calculate)
        calculate.setOnClickListener(this)

        // Stored raw values are compared with each enum's rawValue. An absent key returns "", and
        // so does any unrecognised string. In that case no branch runs and the defaults stay; for
        // example, on first launch the form keeps SHS and S355.
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity as MainActivity)
        when (prefs.getString("kSectionType", "")) {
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
        // Grade restoration follows the same pattern as the section: an unmatched stored value
        // leaves S355 selected.
        when (prefs.getString("kSteelGrade", "")) {
            Grade.s355.rawValue -> {
                s355Grade.isSelected = true
                s420Grade.isSelected = false
                s460Grade.isSelected = false
                allGrade.isSelected = false
                grade = Grade.s355
            }
            Grade.s420.rawValue -> {
                s355Grade.isSelected = false
                s420Grade.isSelected = true
                s460Grade.isSelected = false
                allGrade.isSelected = false
                grade = Grade.s420
            }
            Grade.s460.rawValue -> {
                s355Grade.isSelected = false
                s420Grade.isSelected = false
                s460Grade.isSelected = true
                allGrade.isSelected = false
                grade = Grade.s460
            }
            Grade.all.rawValue -> {
                s355Grade.isSelected = false
                s420Grade.isSelected = false
                s460Grade.isSelected = false
                allGrade.isSelected = true
                grade = Grade.all
            }
        }
        // These key strings must match the ones written in calculate exactly, including their
        // spelling. The filters are attached after setText, so Android does not pass the restored
        // text through them.
        bucklingLengthY.setText(prefs.getString("kBuckingLengthYY", ""))
        bucklingLengthY.filters = arrayOf<InputFilter>(
            DecimalInputFilter(Int.MAX_VALUE, 3, Double.POSITIVE_INFINITY),
        )
        bucklingLengthZ.setText(prefs.getString("kBuckingLengthZZ", ""))
        bucklingLengthZ.filters = arrayOf<InputFilter>(
            DecimalInputFilter(Int.MAX_VALUE, 3, Double.POSITIVE_INFINITY),
        )
        // The load field gets 1 as the filter's second argument, where both buckling lengths get
        // 3.
        load.setText(prefs.getString("kAxialLoad", ""))
        load.filters = arrayOf<InputFilter>(
            DecimalInputFilter(Int.MAX_VALUE, 1, Double.POSITIVE_INFINITY),
        )

        // With presentingAxialResults still true, for example when coming back from the results
        // screen, calculate runs again on the restored text. That navigates to the results screen
        // once more before this view is returned.
        if (activity is MainActivity && (activity as MainActivity).presentingAxialResults) {
            calculate()
        }
        return root
    }

    /**
     * A single listener serves all buttons, and the view id selects the action. The reset button
     * does not clear anything here; it only passes this fragment to presentAlert.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.reset -> (activity as MainActivity).presentAlert(this)
            R.id.calculate -> calculate()
            // Each section branch marks one button selected and clears the other three, so exactly
            // one section shows as selected.
            R.id.shsType -> {
                shsType.isSelected = true
                rhsType.isSelected = false
                chsType.isSelected = false
                ehsType.isSelected = false
                section = Section.shs
            }
            R.id.rhsType -> {
                shsType.isSelected = false
                rhsType.isSelected = true
                chsType.isSelected = false
                ehsType.isSelected = false
                section = Section.rhs
            }
            R.id.chsType -> {
                shsType.isSelected = false
                rhsType.isSelected = false
                chsType.isSelected = true
                ehsType.isSelected = false
                section = Section.chs
            }
            R.id.ehsType -> {
                shsType.isSelected = false
                rhsType.isSelected = false
                chsType.isSelected = false
                ehsType.isSelected = true
                section = Section.ehs
            }
            // Grade buttons follow the same one-of-four rule as the section buttons.
            R.id.s355Grade -> {
                s355Grade.isSelected = true
                s420Grade.isSelected = false
                s460Grade.isSelected = false
                allGrade.isSelected = false
                grade = Grade.s355
            }
            R.id.s420Grade -> {
                s355Grade.isSelected = false
                s420Grade.isSelected = true
                s460Grade.isSelected = false
                allGrade.isSelected = false
                grade = Grade.s420
            }
            R.id.s460Grade -> {
                s355Grade.isSelected = false
                s420Grade.isSelected = false
                s460Grade.isSelected = true
                allGrade.isSelected = false
                grade = Grade.s460
            }
            R.id.allGrade -> {
                s355Grade.isSelected = false
                s420Grade.isSelected = false
                s460Grade.isSelected = false
                allGrade.isSelected = true
                grade = Grade.all
            }
        }
    }

    /**
     * All three fields are parsed first. Any failure jumps to the catch, so nothing is saved and
     * no navigation happens.
     */
    fun calculate() {
        try {
            // toFloat throws NumberFormatException on empty or malformed text, such as a blank
            // load field, and the catch below turns that into invalidAlert.
            val bucklingYY = bucklingLengthY.text.toString().toFloat()
            val bucklingZZ = bucklingLengthZ.text.toString().toFloat()
            val loadValue = load.text.toString().toFloat()

            // The Float order here is load, then YY, then ZZ, which differs from the parse order
            // above.
            val input = CompressionInput(section, grade, loadValue, bucklingYY, bucklingZZ)
            val calculator = CompressionCalculator()
            // The calculator receives the activity as well as the input. Its list is converted to
            // an array for the navigation argument.
            val results = calculator.calculate(input, activity as MainActivity).toTypedArray()

            // Preferences are written only after a successful parse and calculation. They store
            // the raw field text rather than the parsed floats, so onCreateView can put back
            // exactly what was typed. apply() commits asynchronously.
            val editor = PreferenceManager.getDefaultSharedPreferences(activity as MainActivity).edit()
            editor.putString("kSectionType", section.rawValue)
            editor.putString("kSteelGrade", grade.rawValue)
            editor.putString("kBuckingLengthYY", bucklingLengthY.text.toString())
            editor.putString("kBuckingLengthZZ", bucklingLengthZ.text.toString())
            editor.putString("kAxialLoad", load.text.toString())
            editor.apply()

            // Arguments are positional: the results array, null, the Axial mode, null, and the
            // original input.
            val direction = AxialFragmentDirections.actionHomeDestToResultsFragment(
                results,
                null,
                ResultsFragment.Mode.Axial,
                null,
                input,
            )
            (activity as MainActivity).presentingAxialResults = true
            // The flag is set before navigating, so onCreateView on this fragment's next view
            // creation re-runs calculate.
            findNavController().navigate(direction)
        } catch (e: NumberFormatException) {
            (activity as MainActivity).invalidAlert()
        }
    }

    /**
     * Restores the same defaults onCreateView starts from and empties the three fields. It does
     * not touch the saved preferences or presentingAxialResults.
     */
    fun reset() {
        shsType.isSelected = true
        rhsType.isSelected = false
        chsType.isSelected = false
        ehsType.isSelected = false
        section = Section.shs
        s355Grade.isSelected = true
        s420Grade.isSelected = false
        s460Grade.isSelected = false
        allGrade.isSelected = false
        grade = Grade.s355
        bucklingLengthY.setText("")
        bucklingLengthZ.setText("")
        load.setText("")
    }
}
