/*
 * Holds the section type, steel grade, span and the two loads for a bending calculation, and can
 * be written to and rebuilt from an Android Parcel; the two enums are stored as serializable
 * values and the three numbers as floats.
 */
package uk.dalvevik.tatasteel.models

import android.os.Parcel
import android.os.Parcelable

import uk.dalvevik.tatasteel.Grade
import uk.dalvevik.tatasteel.Section

data class BendingInput(
    var sectionType: Section,
    var steelGrade: Grade,
    var span: Float,
    var permanent: Float,
    var variable: Float) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other mixes up the values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as Section,
        parcel.readSerializable() as Grade,
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(sectionType)
        parcel.writeSerializable(steelGrade)
        parcel.writeFloat(span)
        parcel.writeFloat(permanent)
        parcel.writeFloat(variable)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lets Android rebuild instances from a parcel through the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<BendingInput> {
        override fun createFromParcel(parcel: Parcel): BendingInput {
            return BendingInput(parcel)
        }

        override fun newArray(size: Int): Array<BendingInput?> {
            return arrayOfNulls(size)
        }
    }
}
