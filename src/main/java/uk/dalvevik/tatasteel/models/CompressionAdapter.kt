/*
 * Adapter that feeds an array of CompressionOutput results into a list view, one row per result.
 * getView inflates the row layout only when no recycled view is supplied. It caches the row's
 * seven text views in a ViewHolder stored as the view's tag, then fills them from the item at that
 * position. Steel grades s355, s420 and s460 also set a background colour on the grade label.
 */
package uk.dalvevik.tatasteel.models

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import java.util.Locale
import kotlin.math.roundToInt
import uk.dalvevik.tatasteel.Grade
import uk.dalvevik.tatasteel.R

/**
 * Adapter to carry CompressionOutput data in to a list view
 */
class CompressionAdapter(private val context: Context, private val dataSource: Array<CompressionOutput>) : BaseAdapter() {
    /**
     * Fetched once from the context and reused for every row inflated in getView.
     */
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return dataSource.size
    }

    override fun getItem(position: Int): Any {
        return dataSource[position]
    }

    /**
     * The row id is simply the position, so an id names a slot in the array rather than a
     * particular result.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val rowView: View
        val viewHolder: ViewHolder

        // A null convertView means there is no recycled row, so the layout is inflated with
        // attachToRoot false, leaving the list view to attach it.
        if (convertView == null) {
            rowView = inflater.inflate(R.layout._list_item_compression, parent, false)
            viewHolder = ViewHolder()
            viewHolder.nameTextView = rowView.findViewById<TextView>(R.id.nameLabel)
            viewHolder.resistanceTextView = rowView.findViewById<TextView>(R.id.resistanceLabel)
            viewHolder.weightTextView = rowView.findViewById<TextView>(R.id.weightLabel)
            viewHolder.utilisationTextView = rowView.findViewById<TextView>(R.id.utilisationLabel)
            viewHolder.compressionTextView = rowView.findViewById<TextView>(R.id.compressionLabel)
            viewHolder.celsiusTextView = rowView.findViewById<TextView>(R.id.celsiusLabel)
            viewHolder.klassTextView = rowView.findViewById<TextView>(R.id.klassLabel)
            rowView.tag = viewHolder
        }
        else {
            rowView = convertView
            // A recycled row was created by the branch above, which stored its ViewHolder in the
            // tag.
            viewHolder = convertView.tag as ViewHolder
        }
        val nameTextView = viewHolder.nameTextView
        val resistanceTextView = viewHolder.resistanceTextView
        val weightTextView = viewHolder.weightTextView
        val utilisationTextView = viewHolder.utilisationTextView
        val compressionTextView = viewHolder.compressionTextView
        val celsiusTextView = viewHolder.celsiusTextView
        val klassTextView = viewHolder.klassTextView

        // populate list
        val compressionOutput = getItem(position) as CompressionOutput
        nameTextView.text = compressionOutput.result.name
        // Resistance is rounded to the nearest whole number, so 123.6 becomes "124 kN".
        resistanceTextView.text = "${compressionOutput.resistance.roundToInt()} kN"
        // Two decimal places in the default locale, so a weight of 12.3456 shows as "12.35 kg/m".
        weightTextView.text = "${String.format("%.2f", compressionOutput.weight)} kg/m"
        utilisationTextView.text = String.format("%.2f", compressionOutput.utilisation)
        compressionTextView.text = compressionOutput.steelGrade.rawValue.uppercase(Locale.getDefault())
        // Only these three grades set a background colour; any other grade leaves the label's
        // background untouched.
        when (compressionOutput.steelGrade) {
            Grade.s420 -> {
                compressionTextView.setBackgroundColor(context.resources.getColor(R.color.lightPurple))
            }
            Grade.s355 -> {
                compressionTextView.setBackgroundColor(context.resources.getColor(R.color.lightGreen))
            }
            Grade.s460 -> {
                compressionTextView.setBackgroundColor(context.resources.getColor(R.color.lightYellow))
            }
            else -> {}
        }
        // Three-line label ending with the upper-cased grade followed by NH.
        celsiusTextView.text = "Celsius®\nBS EN 10210\n${compressionOutput.steelGrade.rawValue.uppercase(Locale.getDefault())} NH"
        klassTextView.text = compressionOutput.classification.toString()

        // apply font
        val typeface = ResourcesCompat.getFont(context, R.font.arial_bold)
        nameTextView.typeface = typeface
        resistanceTextView.typeface = typeface
        weightTextView.typeface = typeface
        utilisationTextView.typeface = typeface
        compressionTextView.typeface = typeface
        celsiusTextView.typeface = typeface
        klassTextView.typeface = typeface

        return rowView
    }

    /**
     * Its fields are lateinit and are assigned only when a row is inflated, before the holder is
     * stored as the tag.
     */
    private class ViewHolder {
        lateinit var nameTextView: TextView
        lateinit var resistanceTextView: TextView
        lateinit var weightTextView: TextView
        lateinit var utilisationTextView: TextView
        lateinit var compressionTextView: TextView
        lateinit var celsiusTextView: TextView
        lateinit var klassTextView: TextView
    }
}
