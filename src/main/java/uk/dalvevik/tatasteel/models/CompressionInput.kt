/*
 * Bundles a section type, steel grade, ULS load and two lengths so they can pass between Android
 * components as a Parcelable. The Parcel constructor rebuilds an instance by reading values in
 * exactly the order writeToParcel writes them.
 */
package uk.dalvevik.tatasteel.models

import android.os.Parcel
import android.os.Parcelable

import uk.dalvevik.tatasteel.Grade
import uk.dalvevik.tatasteel.Section

data class CompressionInput(
    var sectionType: Section,
    var steelGrade: Grade,
    var ulsLoad: Float,
    var majorLength: Float,
    var minorLength: Float
) : Parcelable {

    /**
     * Reads Section and Grade as Serializable objects, then three floats, mirroring writeToParcel;
     * reorder one side without the other and values land in the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as Section,
        parcel.readSerializable() as Grade,
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(sectionType)
        parcel.writeSerializable(steelGrade)
        parcel.writeFloat(ulsLoad)
        parcel.writeFloat(majorLength)
        parcel.writeFloat(minorLength)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android Parcelable framework finds it when rebuilding instances;
     * newArray returns an array of nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<CompressionInput> {
        override fun createFromParcel(parcel: Parcel): CompressionInput {
            return CompressionInput(parcel)
        }

        override fun newArray(size: Int): Array<CompressionInput?> {
            return arrayOfNulls(size)
        }
    }
}
