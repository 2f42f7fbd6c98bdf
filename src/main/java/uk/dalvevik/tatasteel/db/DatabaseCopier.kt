package uk.dalvevik.tatasteel.db

import android.content.Context

import androidx.room.Room

import java.io.FileOutputStream
import java.io.IOException

class DatabaseCopier private constructor() {
    val roomDatabase: AppDatabase

    init {
        // With overwrite true, the asset replaces the stored database each time the singleton is
        // built, before Room opens it.
        copyAttachedDatabase(appContext!!, DATABASE_NAME, true)
        roomDatabase = Room.databaseBuilder(appContext!!, AppDatabase::class.java, DATABASE_NAME)
                .addMigrations(AppDatabase.MIGRATION_1_2)
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build()
    }

    /**
     * Copies database from assets folder
     */
    private fun copyAttachedDatabase(context: Context, databaseName: String, overwrite: Boolean): Boolean {
        // If the database already exists, return.
        if (context.getDatabasePath(databaseName).exists() && !overwrite)
            return true

        // Copy into a temporary file first, then move it into place
        val dbPath = context.getDatabasePath("$databaseName.temp")

        // Make sure we have a path to the file
        dbPath.parentFile.mkdirs()

        // Try to copy database file
        try {
            context.assets.open(databaseName).use { inputStream ->
                FileOutputStream(dbPath).use { output ->
                    val buffer = ByteArray(1024)
                    var length = inputStream.read(buffer)

                    // read returns -1 at end of stream.
                    while (length >= 0) {
                        output.write(buffer, 0, length)
                        length = inputStream.read(buffer)
                    }

                    output.flush()
                }
            }

            // The rename happens only after a full copy, so the real name never holds a partial
            // file.
            dbPath.renameTo(context.getDatabasePath(databaseName))
        } catch (e: IOException) {
            // Removes the partial temporary file.
            if (dbPath.exists())
                dbPath.delete()
            return false
        }

        return true
    }

    /**
     * init singleton holder
     */
    private object Holder {
        /**
         * Built on first Holder access, so appContext must already be set; getInstance does that.
         */
        val INSTANCE = DatabaseCopier()
    }

    companion object {
        private val TAG = DatabaseCopier::class.java.simpleName
        private var DATABASE_NAME = "tata.sqlite"
        private var appContext: Context? = null

        /**
         * Checks and creates database instance to be saved outside of assets folder
         */
        fun getInstance(context: Context): DatabaseCopier {
            // Only the context present at first access builds the instance.
            appContext = context
            return Holder.INSTANCE
        }
    }
}
