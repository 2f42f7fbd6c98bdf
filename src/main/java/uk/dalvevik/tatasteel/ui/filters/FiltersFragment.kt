/*
 * Shows four numeric filter fields and keeps each one mirrored in the default SharedPreferences
 * under its own key. onCreateView sets the toolbar, inflates the layout, then for each field
 * attaches a TextWatcher before loading the stored text. Because the watcher is attached first,
 * that load already passes through it and writes the value back. An empty field is turned into "0"
 * both on screen and in storage. The reset button has MainActivity restore defaults and then
 * reloads all four fields from the same keys.
 */
package uk.dalvevik.tatasteel.ui.filters

import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import uk.dalvevik.tatasteel.MainActivity
import uk.dalvevik.tatasteel.R

class FiltersFragment: Fragment() {

    /**
     * These are lateinit and assigned only in onCreateView, so reading them before the view is
     * created throws UninitializedPropertyAccessException.
     */
    lateinit var minimumSizeValue: EditText
    lateinit var maximumSizeValue: EditText
    lateinit var maximumUtilizationValue: EditText
    lateinit var limitingDeflectionValue: EditText

    lateinit var resetInput: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Update the title and the buttons of the toolbar
        (activity as MainActivity).updateLeftToolbarButton("", false)
        (activity as MainActivity).updateToolbar(getString(R.string.title_filters))
        (activity as MainActivity).updateRightToolbarButton("", false)

        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        val inflatedView: View = inflater.inflate(R.layout.fragment_filters, container, false)
        // This one preferences instance serves both the initial loads and the reset reloads.
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(activity as MainActivity)

        // For the EditText fields create a TextWatcher which saves the string into the
        // preferences whenever the text changes

        minimumSizeValue = inflatedView.findViewById(R.id.minimumSizeValue)
        minimumSizeValue.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Each change opens a new editor; apply updates the in-memory preferences at once
                // and writes to disk in the background. The text is stored exactly as typed, as a
                // string, with no numeric check here.
                val editor = PreferenceManager.getDefaultSharedPreferences(activity as MainActivity).edit()
                // An empty field is stored as "0", as in the other three fields.
                if (editable.toString() == "") {
                    editor.putString("kFilterMinSize", "0")
                } else {
                    editor.putString("kFilterMinSize", editable.toString())
                }
                editor.apply()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing the field puts "0" back, so it never stays empty on screen; this
                // setText re-enters the same watcher with "0", which is not empty and so stops
                // there.
                if (s.toString() == "") {
                    minimumSizeValue.setText("0")
                }
            }
        })
        // Example: with no stored value, getString returns "", onTextChanged swaps it for "0", and
        // "0" ends up both in the field and under kFilterMinSize.
        minimumSizeValue.setText(sharedPref.getString("kFilterMinSize", ""))

        maximumSizeValue = inflatedView.findViewById(R.id.maximumSizeValue)
        maximumSizeValue.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val editor = PreferenceManager.getDefaultSharedPreferences(activity as MainActivity).edit()
                if (editable.toString() == "") {
                    editor.putString("kFilterMaxSize", "0")
                } else {
                    editor.putString("kFilterMaxSize", editable.toString())
                }
                editor.apply()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString() == "") {
                    maximumSizeValue.setText("0")
                }
            }
        })
        // Same load-through-watcher pattern as the minimum size field, with the kFilterMaxSize
        // key.
        maximumSizeValue.setText(sharedPref.getString("kFilterMaxSize", ""))

        maximumUtilizationValue = inflatedView.findViewById(R.id.maximumUtilizationValue)
        maximumUtilizationValue.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val editor = PreferenceManager.getDefaultSharedPreferences(activity as MainActivity).edit()
                if (editable.toString() == "") {
                    editor.putString("kFilterMaxUtil", "0")
                } else {
                    editor.putString("kFilterMaxUtil", editable.toString())
                }
                editor.apply()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString() == "") {
                    maximumUtilizationValue.setText("0")
                }
            }
        })
        // Loads kFilterMaxUtil; a missing value ends up as "0" through the watcher above.
        maximumUtilizationValue.setText(sharedPref.getString("kFilterMaxUtil", ""))

        limitingDeflectionValue = inflatedView.findViewById(R.id.limitingDeflectionValue)
        limitingDeflectionValue.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val editor = PreferenceManager.getDefaultSharedPreferences(activity as MainActivity).edit()
                if (editable.toString() == "") {
                    editor.putString("kFilterLimitedDefRatio", "0")
                } else {
                    editor.putString("kFilterLimitedDefRatio", editable.toString())
                }
                editor.apply()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString() == "") {
                    limitingDeflectionValue.setText("0")
                }
            }
        })
        // Loads kFilterLimitedDefRatio in the same way as the other three fields.
        limitingDeflectionValue.setText(sharedPref.getString("kFilterLimitedDefRatio", ""))

        // Assign the button to allow the inputs to go back to the default values
        resetInput = inflatedView.findViewById(R.id.resetInput)
        // The reload must come after configureDefaults so that it reads the restored values. Each
        // setText fires its field's watcher, which writes the shown text straight back under the
        // same key.
        resetInput.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                (activity as MainActivity).configureDefaults()
                minimumSizeValue.setText(sharedPref.getString("kFilterMinSize", ""))
                maximumSizeValue.setText(sharedPref.getString("kFilterMaxSize", ""))
                maximumUtilizationValue.setText(sharedPref.getString("kFilterMaxUtil", ""))
                limitingDeflectionValue.setText(sharedPref.getString("kFilterLimitedDefRatio", ""))
            }
        })

        return inflatedView
    }

}
