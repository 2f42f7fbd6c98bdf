/*
 * Ranks hollow steel sections from the property-set database by their design compression
 * resistance for a given section type, grade, load and two buckling lengths. calculate runs
 * actuallyCalculate once, or once per grade for Grade.all, and merges the results by property-set
 * id. actuallyCalculate reads property sets in id order and uses the three private helpers to get
 * a design strength, a section class and an effective area for each one. It then computes a
 * buckling resistance about each axis, with a separate route for elliptical sections. Sections
 * stronger than the load are filtered by size and utilisation limits held in default shared
 * preferences, and the scan stops at eight matches.
 */
package uk.dalvevik.tatasteel.models

import android.content.Context
import android.preference.PreferenceManager

import uk.dalvevik.tatasteel.Grade
import uk.dalvevik.tatasteel.Section
import uk.dalvevik.tatasteel.db.DatabaseCopier

import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

class CompressionCalculator {

    /**
     * For Grade.all each grade is capped separately by actuallyCalculate, so up to 24 outputs can
     * come back, interleaved by id rather than grouped by grade.
     */
    fun calculate(input: CompressionInput, context: Context): List<CompressionOutput> {
        var outputList = ArrayList<CompressionOutput>()

        if (input.steelGrade == Grade.all) {
            outputList.addAll(actuallyCalculate(CompressionInput(input.sectionType, Grade.s355, input.ulsLoad, input.majorLength, input.minorLength), context))
            outputList.addAll(actuallyCalculate(CompressionInput(input.sectionType, Grade.s420, input.ulsLoad, input.majorLength, input.minorLength), context))
            outputList.addAll(actuallyCalculate(CompressionInput(input.sectionType, Grade.s460, input.ulsLoad, input.majorLength, input.minorLength), context))
        } else {
            outputList = actuallyCalculate(input, context)
        }

        return outputList.sortedBy { it.result.id }
    }

    /**
     * Returns as soon as the list holds eight entries, so later property sets are not evaluated.
     * The preferences kFilterMinSize, kFilterMaxSize and kFilterMaxUtil must hold numeric strings.
     */
    fun actuallyCalculate(input: CompressionInput, context: Context):ArrayList<CompressionOutput>{


        val results = DatabaseCopier.getInstance(context).roomDatabase.propertySetDao()
                .findByType(input.sectionType.rawValue)
                .sortedBy { it.id }


        // These hold the height and breadth of the last section whose resistance exceeded the
        // load. A later row with the same pair is skipped, and starting at 0 lets the first row
        // through.
        var previousHeight = 0.0f
        var previousBreadth = 0.0f
        // Factor used in every phi below: 0.13 for S460, 0.21 for the other grades.
        val pDash_columns = if(input.steelGrade == Grade.s460) 0.13f else 0.21f

        var outputList = ArrayList<CompressionOutput>()

        for (propertySet in results) {
            // When a section stores only secondMovementCM4, that value serves both axes.
            val secondMovementYY = propertySet.secondMovementYY ?: propertySet.secondMovementCM4
            val secondMovementZZ = propertySet.secondMovementZZ ?: propertySet.secondMovementCM4

            val Lx = input.majorLength
            val Ly = input.minorLength
            val typeIndex = when (input.sectionType) {
                Section.chs -> 1
                Section.shs -> 2
                Section.rhs -> 3
                Section.ehs -> 4
            }
            // Thickness picks the strength, e.g. S355 at 20 mm gives 345.
            val fyd = calculateDesignStrength(input.steelGrade, propertySet.thicknessMM!!)
            val memberclass = calculateMemberClass(typeIndex, propertySet.height!!, propertySet.thicknessMM!!, fyd, propertySet.breadth!!)

            val sigma: Float

            // The effective area is computed for every row but replaces the gross area only when
            // memberclass is 4.
            val Aeffgb = effareadgb(fyd, propertySet.height!!, propertySet.thicknessMM!!, propertySet.breadth!!, propertySet.areaCM2!!, typeIndex, memberclass)

            // Despite its name, lambdax is the denominator of the slenderness ratio; the length is
            // scaled by 1000 before squaring.
            val lambdax = secondMovementYY!!.toDouble()*2072616.0*10000.0/((Lx*1000.0).pow(2))

            // Ncrx is area times fyd, and areaCM2 × 100 gives mm².
            val Ncrx = ((if (memberclass == 4) Aeffgb else propertySet.areaCM2!!*100)*fyd).toDouble()

            val lambdaBar = (Ncrx/lambdax).pow(0.5)

            val phiNumberx = 0.5*(1.0+pDash_columns * (lambdaBar - 0.2 ) + lambdaBar.pow(2))

            // Example: lambdaBar 1.0 with factor 0.21 gives phi 1.084 and chi 1/(1.084 + 0.418) ≈
            // 0.666.
            val chix = (1.0/(phiNumberx + (phiNumberx.pow(2) - lambdaBar.pow(2)).pow(0.5))).coerceAtMost(1.0)

            val Ncdx = chix * (if (memberclass == 4) Aeffgb else propertySet.areaCM2!!*100).toDouble() * fyd.toDouble()/1000.0

            //y-y direction
            val lambday = 2072616.0*(secondMovementZZ!!.toDouble())*10000.0/((Ly*1000.0).pow(2))

            val Ncry = ((if (memberclass == 4) Aeffgb else propertySet.areaCM2!!*100)*fyd).toDouble()

            val lambdaBary = (Ncry/lambday).pow(0.5)

            val phiNumbery = 0.5*(1.0+pDash_columns*(lambdaBary-0.2)+lambdaBary.pow(2))

            val chiy = (1.0/(phiNumbery + (phiNumbery.pow(2) - lambdaBary.pow(2)).pow(0.5))).coerceAtMost(1.0)

            val Ncdy = chiy * (if (memberclass == 4) Aeffgb else propertySet.areaCM2!!*100).toDouble() * fyd.toDouble()/1000.0

            // The weaker axis governs, and elliptical sections overwrite Nd below.
            var Nd = min(Ncdx, Ncdy).toFloat()

            val height = propertySet.height!!
            val breadth = propertySet.breadth!!

            if (typeIndex == 4) {
                // Example: height 150 and breadth 75 give 300.
                val equivalentDiameter = height.toDouble().pow(2.0) / breadth

                // Class 3 keeps the full fyd, while class 4 uses 21150·t/De, e.g. t 5 and De 300
                // give 352.5.
                sigma = if (memberclass == 3) {
                    fyd
                } else {
                    (21150 * propertySet.thicknessMM!!) / equivalentDiameter.toFloat()
                }

                // reduced area used for class 4 elliptical sections
                val lambdaTX = (propertySet.areaCM2!!*100).toDouble()*((90*propertySet.thicknessMM!!*235/(equivalentDiameter*fyd)).toDouble().pow(0.5))

                // Same buckling steps as the main path, with sigma in place of fyd on the gross
                // area.
                val lambdaBar1 = (propertySet.areaCM2!!*100.0*sigma/lambdax).pow(0.5)

                val phi1 = 0.5*(1.0+pDash_columns*(lambdaBar1-0.2)+lambdaBar1.pow(2))

                val chi1 = min(1.0, 1.0/(phi1 + (phi1.pow(2) - lambdaBar1.pow(2)).pow(0.5)))

                val Ncdx1 = chi1 * propertySet.areaCM2!!*100.0 * sigma/1000.0

                val lambdaBy = (propertySet.areaCM2!!*100.0*sigma/lambday).pow(0.5)

                // Inlines the phi and chi steps used for the x direction.
                val Ncdy1 = (min(1.0, 1.0/(0.5*(1.0+pDash_columns*(lambdaBy-0.2)+lambdaBy.pow(2))+((0.5*(1.0+pDash_columns*(lambdaBy-0.2)+lambdaBy.pow(2))).pow(2) - lambdaBy.pow(2)).pow(0.5))) * propertySet.areaCM2!!*100.0 * sigma)/1000.0

                // The T values repeat the buckling steps on the reduced area lambdaTX at full fyd;
                // NcrTy also uses lambdaTX.
                val lambdaBTX = (lambdaTX*fyd/lambdax).pow(0.5)

                val phiTX = 0.5*(1.0+pDash_columns*(lambdaBTX-0.2)+lambdaBTX.pow(2))

                val lambdaTY = (lambdaTX*fyd/lambday).pow(0.5)

                val phiTY = 0.5*(1.0+pDash_columns*(lambdaTY-0.2)+lambdaTY.pow(2))

                val NcrTx = (min(1.0,1.0/(phiTX+(phiTX.pow(2)-lambdaBTX.pow(2)).pow(0.5)))*lambdaTX*fyd)/1000.0

                val NcrTy = (min(1.0,1.0/(phiTY+(phiTY.pow(2)-lambdaTY.pow(2)).pow(0.5)))*lambdaTX*fyd)/1000.0

                // Class 4 takes, per axis, the larger of the sigma result and the reduced-area
                // result, then the weaker axis. Class 3 uses only the sigma results.
                if (memberclass == 4) {
                    val m = max(Ncdy1, NcrTy)
                    val n = max(Ncdx1, NcrTx)
                    Nd = min(n, m).toFloat()

                } else {
                    Nd = min(Ncdx1, Ncdy1).toFloat()
                }
            }

            // Grade.all yields 0, and calculate never passes Grade.all here.
            val classnum = when(input.steelGrade) {
                Grade.s355 -> propertySet.availabilityClassifications355!!
                Grade.s420 -> propertySet.availabilityClassifications420!!
                Grade.s460 -> propertySet.availabilityClassifications460!!
                Grade.all -> 0
            }

            // A row passes only if Nd exceeds the load, so utilisation stays below 1, e.g. load
            // 500 and Nd 800 give 0.625.
            if ((height != previousHeight || breadth != previousBreadth) && Nd > input.ulsLoad) {

                val output = CompressionOutput(propertySet, input.steelGrade, propertySet.massPerMetreKGM!!, Nd, input.ulsLoad / Nd, classnum)

                val preferences = PreferenceManager.getDefaultSharedPreferences(context)

                val minimumResultsSize = (preferences.getString("kFilterMinSize", "") ?: "").toFloat()
                val maximumResultsSize = (preferences.getString("kFilterMaxSize", "") ?: "").toFloat()
                val maximumUtilisation = (preferences.getString("kFilterMaxUtil", "") ?: "").toFloat()

                // Height limits are inclusive, the utilisation limit is strict, and classification
                // must be positive.
                if (output.result.height!! >= minimumResultsSize && output.result.height!! <= maximumResultsSize && output.utilisation < maximumUtilisation && output.classification > 0) {
                    outputList.add(output)
                }
                // Checked after each accepted section, so at most eight are returned.
                if (outputList.size > 7) {
                    return outputList
                }

                // These update even when the preference filter rejected the output.
                previousHeight = height
                previousBreadth = breadth
            }
        }

        return outputList
    }

    /**
     * Each grade drops by 10 or 20 above 16 mm, e.g. S420 at 20 mm gives 400.
     */
    private fun calculateDesignStrength(steelGrade: Grade, thickness: Float): Float {
         if (steelGrade == Grade.s355) {
            return if (thickness <= 16.0) {
                355.0f
            } else {
                345.0f
            }
        } else if (steelGrade == Grade.s420) {
            return if (thickness <= 16.0) {
                420.0f
            } else {
                400.0f
            }
        } else {
             return if (thickness <= 16.0) {
                 460.0f
             } else {
                 440.0f
             }
         }

    }

    /**
     * Returns 1 to 4 for CHS but only 3 or 4 for the other types. Example for CHS at fyd 355: the
     * limits are 33.1, 46.3 and 59.6, so 100/2.5 = 40 gives class 2.
     */
    private fun calculateMemberClass(typeIndex: Int, height: Float, thickness: Float, fyd: Float, breadth: Float) : Int {

        return when (typeIndex) {
            1 -> {  //CHS
                val ratio = (height/thickness).toDouble()
                when {
                    ratio <= 50.0 * (235.0/fyd) -> 1
                    ratio <= 70.0 * (235.0/fyd) -> 2
                    ratio <= 90.0 * (235.0/fyd) -> 3
                    else -> 4
                }
            }

            // Example at fyd 355: the limit is 42 × 0.814 ≈ 34.2, and (100 − 15)/5 = 17 gives
            // class 3.
            2,3 -> if ((height - 3 * thickness)/thickness <= 42.0 * (235.0/fyd).pow(0.5)) {
                3
            } else {
                4
            }

            // The ratio h²/b/t is the equivalent diameter over thickness used in
            // actuallyCalculate.
            4 -> if ((height*height/breadth/thickness).toDouble() > 90 * (235.0/fyd)) {
                4
            } else {
                3
            }

            else -> throw AssertionError("")
        }
    }

    /**
     * Each wall width b = dimension − 3t is reduced by a factor sp once its slenderness p passes
     * about 0.673. The lost strip, counted on two walls per pair, is subtracted from area × 100.
     */
    private fun effareadgb(fyd: Float, height: Float, thick: Float, breadth: Float, area: Float, type: Int, memberClass: Int): Float {
        if (type == 1 && memberClass == 4) {
            return 0.0f
        }
        val Area = area * 100.0
        val epsilon = (235.0/fyd).pow(0.5)
        val Cgb3 = 28.4 * epsilon
        val b1 = (height - 3*thick)
        // Always 2, so Cgb4 is twice Cgb3.
        val Kgb4 = Math.pow(4.0, 0.5).toFloat()
        val Cgb4 = Kgb4*Cgb3
        val p1 = b1/thick/Cgb4
        var sp1:Float
        // The threshold is 0.5 + √0.03 ≈ 0.673.
        if (p1 <= (0.5+(0.085 - 0.055).pow(0.5))) {
            sp1 = 1.0f
        } else {
            // Example for S355, 300 × 5 wall: b1 285, Cgb4 ≈ 46.2, p1 ≈ 1.234, sp1 ≈ 1.013/1.522 ≈
            // 0.666.
            sp1 = ((p1-0.22)/p1.pow(2.0)).toFloat()
        }
        val p2 = (breadth - 3*thick)/thick/Cgb4
        var sp2:Float
        if (p2 <= (0.5+(0.085 - 0.055).pow(0.5))) {
            sp2 = 1.0f
        } else {
            sp2 = ((p2-0.22)/p2.pow(2.0)).toFloat()
        }
        var ans = Area - ((1.0f-sp1)*(2*thick)*b1).toDouble() - ((2*thick)*(1.0f-sp2)*(breadth - 3*thick)).toDouble()
        // Caps the result so it never exceeds the gross area.
        if (ans > Area) {
            ans = Area
        }
        return ans.toFloat()
    }

}
