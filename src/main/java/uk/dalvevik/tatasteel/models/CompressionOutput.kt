/*
 * Holds the result of a compression check, a property set with its grade, weight, resistance,
 * utilisation and integer classification, as a Parcelable. It writes and reads these values in one
 * fixed order, nesting the property set as a Parcelable of its own.
 */
package uk.dalvevik.tatasteel.models

import android.os.Parcel
import android.os.Parcelable

import uk.dalvevik.tatasteel.Grade
import uk.dalvevik.tatasteel.db.PropertySet

data class CompressionOutput(
    var result: PropertySet,
    var steelGrade: Grade,
    var weight: Float,
    var resistance: Float,
    var utilisation: Float,
    var classification: Int
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readParcelable<PropertySet>(PropertySet::class.java.classLoader)!!,
        parcel.readSerializable() as Grade,
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // flags is passed through so the nested PropertySet is written under the same write flags
        // as this object.
        parcel.writeParcelable(result, flags)
        parcel.writeSerializable(steelGrade)
        parcel.writeFloat(weight)
        parcel.writeFloat(resistance)
        parcel.writeFloat(utilisation)
        parcel.writeInt(classification)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CompressionOutput> {
        override fun createFromParcel(parcel: Parcel): CompressionOutput {
            return CompressionOutput(parcel)
        }

        override fun newArray(size: Int): Array<CompressionOutput?> {
            return arrayOfNulls(size)
        }
    }
}
