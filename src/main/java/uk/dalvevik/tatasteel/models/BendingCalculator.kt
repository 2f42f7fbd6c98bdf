/*
 * Selects hollow steel sections that can carry a simply supported bending load, for one steel
 * grade or for three grades together. calculate splits a combined-grade request into one request
 * per grade. actuallyCalculate reads the property sets for the section type from the database and
 * works out design strength, section class, bending resistance, design moment and deflection for
 * each set, keeping the sets that pass. The private helpers supply the strength, class and modulus
 * values used in that loop. Filter limits come from the default shared preferences.
 */
package uk.dalvevik.tatasteel.models

import android.content.Context
import android.preference.PreferenceManager

import kotlin.math.max
import kotlin.math.pow

import uk.dalvevik.tatasteel.Grade
import uk.dalvevik.tatasteel.Section
import uk.dalvevik.tatasteel.db.DatabaseCopier

class BendingCalculator {
    /**
     * With Grade.all the three per-grade lists are joined in s355, s420, s460 order; sortedBy is
     * stable, so rows for the same property set keep that grade order after sorting by id.
     */
    fun calculate(input: BendingInput, context: Context): List<BendingOutput> {
        if (input.steelGrade == Grade.all) {
            val inputs355 = BendingInput(input.sectionType, Grade.s355, input.span, input.permanent, input.variable)
            val inputs420 = BendingInput(input.sectionType, Grade.s420, input.span, input.permanent, input.variable)
            val inputs460 = BendingInput(input.sectionType, Grade.s460, input.span, input.permanent, input.variable)
            val outputs = mutableListOf<BendingOutput>()
            outputs.addAll(actuallyCalculate(inputs355, context))
            outputs.addAll(actuallyCalculate(inputs420, context))
            outputs.addAll(actuallyCalculate(inputs460, context))
            return outputs.sortedBy { it.result.id }
        } else {
            val result = actuallyCalculate(input, context)
            return result.sortedBy { it.result.id }
        }
    }

    /**
     * Returns at most eight outputs per call, because the list is returned as soon as it holds
     * more than seven.
     */
    fun actuallyCalculate(input: BendingInput, context: Context): ArrayList<BendingOutput> {
        val results = DatabaseCopier.getInstance(context).roomDatabase.propertySetDao().findByType(input.sectionType.rawValue).sortedBy { it.id }
        // Starts at zero so the first section is never treated as a repeat of an earlier size.
        var h_previous = 0f
        var b_nominal_previous = 0f
        var output: BendingOutput
        val outputs = arrayListOf<BendingOutput>()
        for (result in results) {
            val section_number: Int
            when (input.sectionType) {
                Section.chs -> section_number = 1
                Section.shs -> section_number = 2
                Section.rhs -> section_number = 3
                Section.ehs -> section_number = 4
            }
            val W_perm = input.permanent
            val W_var = input.variable
            val L = input.span
            val Iyy = result.secondMovementYY ?: result.secondMovementCM4
            // Deflection uses only the variable load, and the span is multiplied by 1000 before
            // being raised to the fourth power.
            val delta = (5.0 * W_var * Math.pow((L * 1e3).toDouble(), 4.0) / (Iyy!! * 8.064e7 * 1e4)).toFloat()
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            val def_limit = (prefs.getString("kFilterLimitedDefRatio", "") ?: "360.0").toFloat()
            // Allowed deflection is the span times 1000 divided by the ratio preference; a 6 m
            // span with a ratio of 360 gives 6000 / 360 = 16.67.
            val delta_limit = (L * 1e3 / def_limit).toFloat()
            val h_nominal = result.height
            val b_nominal = result.breadth
            val W_el_y = result.elasticModulusCM3
            val W_pl_y = result.plasticModulusCM3

            // Example: h 200 and b 100 give 0.8 × 100² / 50 = 160; only the elliptical class check
            // uses this value.
            val d_eff = 0.8 * (h_nominal!! * 0.5).pow(2.0) / (b_nominal!! * 0.5)

            val fyd = calculateDesignStrength(input.steelGrade, result.thicknessMM!!)
            val section_class = calculateBendingMemberClass(section_number, h_nominal, result.breadth!!, result.thicknessMM!!, fyd)

            // The effective modulus is kept only for square or rectangular sections in class 4;
            // every other case below replaces it with a plastic or elastic modulus converted from
            // cm³ by the factor 1000.
            var W_y = effmodulus(h_nominal, result.breadth!!, result.thicknessMM!!, fyd, result.areaCM2!!, Iyy)
            if (section_class == 1 || section_class == 2) {
                W_y = 1e3f * W_pl_y!!
            } else if (section_class == 3) {
                W_y = 1e3f * W_el_y!!
            }
            // Elliptical sections (class 0 from the member class check) and class 4 circular
            // sections are reclassified on d_eff; a class 4 result leaves W_y at zero, so M_c_Rd
            // is zero and the strength test fails for any positive design moment.
            if ((section_number == 4 && section_class == 0) || (section_number == 1 && section_class == 4)) {
                val elliptical_class = ellipticalClass(d_eff.toFloat(), result.thicknessMM!!, fyd)
                if (elliptical_class == 1 || elliptical_class == 2) {
                    W_y = 1e3f * W_pl_y!!
                } else if (elliptical_class == 3) {
                    W_y = 1e3f * W_el_y!!
                } else {
                    W_y = 0f // Class 4 sections not allowed
                }
            }
            val M_c_Rd = W_y * fyd / 1e6f

            // Factored moment wL²/8: a permanent load of 5 and a variable load of 10 over 6 m give
            // (15 + 6.75) × 36 / 8 = 97.875.
            val M_Sd = ((1.5 * W_var + 1.35 * W_perm) * L.toDouble().pow(2.0) / 8).toFloat()

            val availability_class = when (input.steelGrade) {
                Grade.s355 -> result.availabilityClassifications355!!
                Grade.s420 -> result.availabilityClassifications420!!
                Grade.s460 -> result.availabilityClassifications460!!
                // Only reached when actuallyCalculate is called directly with Grade.all, since
                // calculate splits that case.
                Grade.all -> 0
            }
            // A size counts as a repeat when both height and breadth match the last section that
            // passed the strength and deflection tests, so for each size only the first such
            // property set in id order can be added.
            if ((h_nominal != h_previous || b_nominal != b_nominal_previous) && M_c_Rd > M_Sd && delta < delta_limit) {
                output = BendingOutput(
                    result,
                    input.steelGrade,
                    result.massPerMetreKGM!!,
                    M_c_Rd,
                    M_Sd / M_c_Rd,
                    delta,
                    delta / delta_limit,
                    availability_class
                )
                val min_size = (prefs.getString("kFilterMinSize", "") ?: "").toFloat()
                val max_size = (prefs.getString("kFilterMaxSize", "") ?: "").toFloat()
                val max_util = (prefs.getString("kFilterMaxUtil", "") ?: "").toFloat()
                if (output.result.height!! >= min_size && output.result.height!! <= max_size && output.utilisation < max_util && output.classification > 0) {
                    outputs.add(output)
                }
                // The previous size is updated even when the preference filter rejected this
                // output, so later property sets of the same size are still skipped.
                h_previous = h_nominal
                b_nominal_previous = b_nominal
                if (outputs.size > 7) {
                    return outputs
                }
            }
        }
        return outputs
    }

    /**
     * Example for a square or rectangular section at fyd 355: epsilon is about 0.814, so the (h −
     * 3t)/t limits are about 67.5 and 100.9; h 200, b 100 and t 10 give 17 and 7, which is class
     * 2. These sections never get class 1. Circular sections compare h/t with 50, 70 and 90 times
     * 235/fyd, and any other index returns 0.
     */
    private fun calculateBendingMemberClass(typeIndex: Int, h: Float, b: Float, t: Float, fyd: Float): Int {
        if (typeIndex == 2 || typeIndex == 3) {
            val flange_class: Int
            val web_class: Int
            val epsilon = (235.0 / fyd).pow(0.5)
            if ((h - 3 * t) / t <= 83 * epsilon) {
                flange_class = 2
            } else if ((h - 3 * t) / t <= 124 * epsilon) {
                flange_class = 3
            } else {
                flange_class = 4
            }

            if ((b - 3 * t) / t <= 38 * epsilon) {
                web_class = 2
            } else if ((b - 3 * t) / t <= 42 * epsilon) {
                web_class = 3
            } else {
                web_class = 4
            }
            return max(flange_class, web_class)
        } else {
            if (typeIndex == 1) {
                val ratio = h / t
                val epsilon = 235.0 / fyd
                if (ratio <= 50.0 * epsilon) {
                    return 1
                } else if (ratio <= 70.0 * epsilon) {
                    // Class 2
                    return 2
                } else if (ratio <= 90.0 * epsilon) {
                    // Class 3
                    return 3
                } else {
                    return 4
                }
            } else {
                return 0
            }
        }
    }

    /**
     * Works in mm: area and second moment are scaled from cm² and cm⁴ by 100 and 10⁴, and the part
     * of the width b − 3t that is not effective reduces the area, shifts the axis to y and lowers
     * the second moment. When lambda_p is at most 0.673, ro is 1, nothing is lost, y is h/2 and
     * the result is the elastic modulus 10⁴·Iyy/(h/2).
     */
    private fun effmodulus(h: Float, b: Float, t: Float, fyd: Float, A: Float, Iyy: Float): Float {
        val epsilon = (235.0 / fyd).pow(0.5)
        val b_p = b - 3 * t
        val lambda_p = b_p / (epsilon * t * 56.8)
        val ro = if (lambda_p <= 0.673) 1.0 else (lambda_p - 0.22) / lambda_p.pow(2.0)
        // Share of the flange width that is not effective
        val ro_loss = 1f - ro.toFloat()
        val A_loss = t * b_p * ro_loss
        val A_eff = 100.0 * A - A_loss
        val y = (100.0 * A * 0.5 * h - A_loss * (h - t * 0.5)) / A_eff
        val Iyy_eff = 1e4 * Iyy - t.toDouble().pow(3.0) * b_p * ro_loss / 12 - 0.25 * t * b_p * ro_loss * (h.toDouble() - t).pow(
            2.0
        ) - A_eff * (0.5 * h - y).pow(2.0)
        return (Iyy_eff / (h - y)).toFloat()
    }

    /**
     * Limits are 50, 70 and 90 times 235/fyd; d_eff 160 with t 10 gives 16, which is class 1 at
     * fyd 355, where the first limit is about 33.1.
     */
    private fun ellipticalClass(d_eff: Float, t: Float, fyd: Float): Int {
        val epsilon = (235.0 / fyd).pow(0.5)
        val ratio = d_eff / t
        if (ratio <= 50 * epsilon.pow(2.0)) {
            return 1
        } else if (ratio <= 70 * epsilon.pow(2.0)) {
            return 2
        } else if (ratio <= 90 * epsilon.pow(2.0)) {
            return 3
        } else {
            return 4
        }
    }

    /**
     * Thicknesses above 16 get the lower value, and any grade other than s355 or s420, including
     * Grade.all, uses the s460 values.
     */
    private fun calculateDesignStrength(steelGrade: Grade, thickness: Float): Float {
        val fyd: Float
        if (steelGrade == Grade.s355) {
            if (thickness <= 16.0) {
                fyd = 355f
            } else {
                fyd = 345f
            }
        } else if (steelGrade == Grade.s420) {
            if (thickness <= 16.0) {
                fyd = 420f
            } else {
                fyd = 400f
            }
        } else {
            if (thickness <= 16.0) {
                fyd = 460f
            } else {
                fyd = 440f
            }
        }
        return fyd
    }
}
