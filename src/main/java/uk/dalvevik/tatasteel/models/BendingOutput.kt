package uk.dalvevik.tatasteel.models

import android.os.Parcel
import android.os.Parcelable
import uk.dalvevik.tatasteel.Grade
import uk.dalvevik.tatasteel.db.PropertySet

/**
 * Result of a bending check for a single profile.
 * @result Profile and its properties, from database.
 * @steelGrade The steel grade of the profile.
 * @weight Weight of unit length of the profile.
 * @resistance Total moment this profile is able to resist.
 * @utilisation Proportion of the profiles moment resistance that is being used,
 *                      with the given profile, length, and applied forces.
 * @deflectionMM Vertical deflection (mm) of this profile given the other
 *                  test conditions (length and forces).
 * @deflectionUtilisation Proportion of the actual deflection against the limit,
 *                          approximate measure of appropriate size.
 * @classification Section classification of the profile.
 */
data class BendingOutput(
    var result: PropertySet,
    var steelGrade: Grade,
    var weight: Float,
    var resistance: Float,
    var utilisation: Float,
    var deflectionMM: Float,
    var deflectionUtilisation: Float,
    var classification: Int
) : Parcelable {
    /**
     * Fields are read in exactly the order writeToParcel writes them, so adding, removing or
     * reordering a field must be done in both places. The !! throws if the profile was written as
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(PropertySet::class.java.classLoader)!!,
        parcel.readSerializable() as Grade,
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readInt()
    ) {
    }

    /**
     * The field order here defines the parcel layout that the Parcel constructor reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(result, flags)
        parcel.writeSerializable(steelGrade)
        parcel.writeFloat(weight)
        parcel.writeFloat(resistance)
        parcel.writeFloat(utilisation)
        parcel.writeFloat(deflectionMM)
        parcel.writeFloat(deflectionUtilisation)
        parcel.writeInt(classification)
    }

    /**
     * Zero, since no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the static CREATOR field, so the companion object keeps
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<BendingOutput> {
        override fun createFromParcel(parcel: Parcel): BendingOutput {
            return BendingOutput(parcel)
        }

        override fun newArray(size: Int): Array<BendingOutput?> {
            return arrayOfNulls(size)
        }
    }
}
