package uk.dalvevik.tatasteel.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Allows at most digitsBefore digits before the decimal point, digitsAfter after it and a value
 * of at most maxValue. An edit that would break one of these is refused and the text stays as it
 * was.
 */
class DecimalInputFilter(
    private val digitsBefore: Int,
    private val digitsAfter: Int,
    private val maxValue: Double
) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val text = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        val point = text.indexOf('.')
        val before = if (point < 0) text.length else point
        val after = if (point < 0) 0 else text.length - point - 1
        val value = text.toDoubleOrNull() ?: 0.0
        if (before > digitsBefore || after > digitsAfter || value > maxValue) {
            return dest.subSequence(dstart, dend)
        }
        // null keeps the edit as typed
        return null
    }
}
