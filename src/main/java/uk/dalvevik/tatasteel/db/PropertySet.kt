/*
 * Maps one row of section_property_sets to a Kotlin data class and lets it pass between Android
 * components as a Parcelable. Room reads and writes the twenty properties by their ColumnInfo
 * names. The data class gives equality over all of them, which lets callers compare two rows
 * directly. Because a Parcel carries no field names, the parcel constructor and writeToParcel must
 * list the fields in the same order with matching read and write calls. CREATOR is where Android
 * looks to rebuild instances.
 */
package uk.dalvevik.tatasteel.db

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One hollow section size of the bundled table. Lengths are in mm, the mass in kg/m, the area in
 * cm², second moments in cm⁴ and moduli in cm³; availability is a category, 0 where the grade is
 * not made.
 */
@Entity(tableName = "section_property_sets")
data class PropertySet(
    @PrimaryKey val id: Int?,
    @ColumnInfo(name = "type") val type: String?,
    @ColumnInfo(name = "name") val name: String?,
    @ColumnInfo(name = "outside_diameter_mm") val outsideDiameterMM: Float?,
    @ColumnInfo(name = "thickness_mm") val thicknessMM: Float?,
    @ColumnInfo(name = "mass_per_metre_kgm") val massPerMetreKGM: Float?,
    @ColumnInfo(name = "area_cm2") val areaCM2: Float?,
    @ColumnInfo(name = "second_movement_cm4") val secondMovementCM4: Float?,
    @ColumnInfo(name = "second_movement_yy") val secondMovementYY: Float?,
    @ColumnInfo(name = "second_movement_zz") val secondMovementZZ: Float?,
    @ColumnInfo(name = "elastic_modulus_cm3") val elasticModulusCM3: Float?,
    @ColumnInfo(name = "plastic_modulus_cm3") val plasticModulusCM3: Float?,
    @ColumnInfo(name = "height") val height: Float?,
    @ColumnInfo(name = "breadth") val breadth: Float?,
    @ColumnInfo(name = "length_to_first_x") val lengthToFirstX: Int?,
    @ColumnInfo(name = "length_to_second_x") val lengthToSecondX: Int?,
    @ColumnInfo(name = "length_of_string") val lengthOfString: Int?,
    @ColumnInfo(name = "availability_classifications_355") val availabilityClassifications355: Int?,
    @ColumnInfo(name = "availability_classifications_420") val availabilityClassifications420: Int?,
    @ColumnInfo(name = "availability_classifications_460") val availabilityClassifications460: Int?
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them; readValue keeps nulls.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Float::class.java.classLoader) as Float?,
        parcel.readValue(Float::class.java.classLoader) as Float?,
        parcel.readValue(Float::class.java.classLoader) as Float?,
        parcel.readValue(Float::class.java.classLoader) as Float?,
        parcel.readValue(Float::class.java.classLoader) as Float?,
        parcel.readValue(Float::class.java.classLoader) as Float?,
        parcel.readValue(Float::class.java.classLoader) as Float?,
        parcel.readValue(Float::class.java.classLoader) as Float?,
        parcel.readValue(Float::class.java.classLoader) as Float?,
        parcel.readValue(Float::class.java.classLoader) as Float?,
        parcel.readValue(Float::class.java.classLoader) as Float?,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Int::class.java.classLoader) as Int?)

    /**
     * type and name use writeString, which can carry null. Every other field uses writeValue,
     * which tags the value's kind, so a null Int or Float is written as null rather than as 0. A
     * new field must go at the same position here and in the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order is id, the two strings, the eleven Float fields from outsideDiameterMM to
        // breadth, and then the six Int fields from lengthToFirstX to
        // availabilityClassifications460.
        parcel.writeValue(id)
        parcel.writeString(type)
        parcel.writeString(name)
        parcel.writeValue(outsideDiameterMM)
        parcel.writeValue(thicknessMM)
        parcel.writeValue(massPerMetreKGM)
        parcel.writeValue(areaCM2)
        parcel.writeValue(secondMovementCM4)
        parcel.writeValue(secondMovementYY)
        parcel.writeValue(secondMovementZZ)
        parcel.writeValue(elasticModulusCM3)
        parcel.writeValue(plasticModulusCM3)
        parcel.writeValue(height)
        parcel.writeValue(breadth)
        parcel.writeValue(lengthToFirstX)
        parcel.writeValue(lengthToSecondX)
        parcel.writeValue(lengthOfString)
        parcel.writeValue(availabilityClassifications355)
        parcel.writeValue(availabilityClassifications420)
        parcel.writeValue(availabilityClassifications460)
    }

    /**
     * 0, because nothing written here is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<PropertySet> {
        override fun createFromParcel(parcel: Parcel): PropertySet {
            return PropertySet(parcel)
        }

        /**
         * The array starts filled with nulls, and the caller fills it as items are unparcelled.
         */
        override fun newArray(size: Int): Array<PropertySet?> {
            return arrayOfNulls(size)
        }
    }
}
