/*
 * Declares the queries on section_property_sets; Room implements them in PropertySetDao_Impl.
 * Every method runs synchronously, so callers must stay off the main thread unless main-thread
 * queries are allowed.
 */
package uk.dalvevik.tatasteel.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface PropertySetDao {
    @Query("SELECT * FROM section_property_sets")
    fun getAll(): List<PropertySet>

    @Query("SELECT * FROM section_property_sets WHERE id IN (:ids)")
    fun loadAllByIds(ids: IntArray): List<PropertySet>

    /**
     * Null when no row matches.
     */
    @Query("SELECT * FROM section_property_sets WHERE name LIKE :name LIMIT 1")
    fun findByName(name: String): PropertySet?

    @Query("SELECT * FROM section_property_sets WHERE type LIKE :type")
    fun findByType(type: String): List<PropertySet>

    /**
     * A null id lets SQLite assign one. A duplicate id aborts the insert with a constraint error.
     */
    @Insert
    fun insertAll(vararg propertySets: PropertySet)

    @Delete
    fun delete(propertySet: PropertySet)
}
