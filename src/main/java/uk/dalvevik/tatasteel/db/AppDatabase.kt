/*
 * Declares the Room database of PropertySet rows, exposes its DAO, and supplies a version 1-to-2
 * migration.
 */
package uk.dalvevik.tatasteel.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(entities = [PropertySet::class], version = 2)
abstract class AppDatabase : RoomDatabase() {

    abstract fun propertySetDao(): PropertySetDao

    companion object {
        @JvmField
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            // An empty body lets Room move a version 1 file to version 2 without altering any
            // table.
            override fun migrate(database: SupportSQLiteDatabase) {
                //Do nothing
            }
        }
    }
}
