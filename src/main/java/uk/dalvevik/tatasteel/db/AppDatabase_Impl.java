/*
 * Builds the open helper that creates, checks and opens the SQLite file behind AppDatabase, tells
 * Room's invalidation tracker which table to watch, and hands out a single PropertySetDao.
 * createOpenHelper puts a RoomOpenHelper delegate into the helper made by the configured factory.
 * On the first open the delegate creates the table and the master row. On every open it records
 * the database and starts invalidation tracking before any builder callback sees it.
 * clearAllTables and propertySetDao both work through the RoomDatabase base class, which provides
 * the transaction calls and the open helper.
 */
package uk.dalvevik.tatasteel.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of AppDatabase, in the form room-compiler 2.4.2 writes it; Room.databaseBuilder
 * finds it by name. Version 2 holds the one table section_property_sets, of the columns of
 * PropertySet.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Created on first use. It is volatile so that the unlocked null check in propertySetDao sees a
  // fully built instance made on another thread.
  private volatile PropertySetDao _propertySetDao;

  // RoomDatabase calls this during init with the builder's configuration. The returned helper
  // opens the file only when a database is first requested, so none of the delegate methods run
  // before the first access.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 given to Delegate is the schema version. A file at a lower version runs the builder's
    // migrations or, where destructive fallback is allowed, dropAllTables followed by
    // createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is nullable because every PropertySet field has a nullable type. id is an
        // INTEGER PRIMARY KEY, so it aliases the rowid, and a row inserted with a null id gets the
        // next rowid from SQLite.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `section_property_sets` (`id` INTEGER, `type` TEXT, `name` TEXT, `outside_diameter_mm` REAL, `thickness_mm` REAL, `mass_per_metre_kgm` REAL, `area_cm2` REAL, `second_movement_cm4` REAL, `second_movement_yy` REAL, `second_movement_zz` REAL, `elastic_modulus_cm3` REAL, `plastic_modulus_cm3` REAL, `height` REAL, `breadth` REAL, `length_to_first_x` INTEGER, `length_to_second_x` INTEGER, `length_of_string` INTEGER, `availability_classifications_355` INTEGER, `availability_classifications_420` INTEGER, `availability_classifications_460` INTEGER, PRIMARY KEY(`id`))");
        // room_master_table keeps the identity hash that Room checks on each open. INSERT OR
        // REPLACE under the fixed key keeps a single row however often this runs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6b1f0a3c9e2d4f5a8b7c6d5e4f3a2b1c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the data table, leaving the master table for createAllTables to overwrite.
        // The builder's callbacks are then told that data was thrown away.
        _db.execSQL("DROP TABLE IF EXISTS `section_property_sets`");
        // mCallbacks holds the RoomDatabase.Callback objects added on the builder and is null when
        // none were added. The loop reads the size once and walks the list by index.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs once, when the file is first made, after createAllTables has built the schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored on RoomDatabase and invalidation tracking is set up on it
        // first, so builder callbacks that query in onOpen already find a working tracker.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content-sync triggers before any migration alters tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the table as found with the one PropertySet maps; a difference fails the open.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected columns keyed by name. Each has notNull false and no default. Only id has
        // primary key position 1; the rest have 0. The capacity of 20 is the column count.
        final HashMap<String, TableInfo.Column> _columnsSectionPropertySets = new HashMap<String, TableInfo.Column>(20);
        _columnsSectionPropertySets.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionPropertySets.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionPropertySets.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionPropertySets.put("outside_diameter_mm", new TableInfo.Column("outside_diameter_mm", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionPropertySets.put("thickness_mm", new TableInfo.Column("thickness_mm", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionPropertySets.put("mass_per_metre_kgm", new TableInfo.Column("mass_per_metre_kgm", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionPropertySets.put("area_cm2", new TableInfo.Column("area_cm2", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionPropertySets.put("second_movement_cm4", new TableInfo.Column("second_movement_cm4", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionPropertySets.put("second_movement_yy", new TableInfo.Column("second_movement_yy", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionPropertySets.put("second_movement_zz", new TableInfo.Column("second_movement_zz", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionPropertySets.put("elastic_modulus_cm3", new TableInfo.Column("elastic_modulus_cm3", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionPropertySets.put("plastic_modulus_cm3", new TableInfo.Column("plastic_modulus_cm3", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionPropertySets.put("height", new TableInfo.Column("height", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionPropertySets.put("breadth", new TableInfo.Column("breadth", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionPropertySets.put("length_to_first_x", new TableInfo.Column("length_to_first_x", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionPropertySets.put("length_to_second_x", new TableInfo.Column("length_to_second_x", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionPropertySets.put("length_of_string", new TableInfo.Column("length_of_string", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionPropertySets.put("availability_classifications_355", new TableInfo.Column("availability_classifications_355", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionPropertySets.put("availability_classifications_420", new TableInfo.Column("availability_classifications_420", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionPropertySets.put("availability_classifications_460", new TableInfo.Column("availability_classifications_460", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets: the entity declares no foreign keys and no indices, so none are expected in
        // the file.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSectionPropertySets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSectionPropertySets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSectionPropertySets = new TableInfo("section_property_sets", _columnsSectionPropertySets, _foreignKeysSectionPropertySets, _indicesSectionPropertySets);
        // Reads the live table's columns, keys and indices from SQLite so that TableInfo.equals
        // can compare them with the expected shape.
        final TableInfo _existingSectionPropertySets = TableInfo.read(_db, "section_property_sets");
        if (! _infoSectionPropertySets.equals(_existingSectionPropertySets)) {
          // The message names the table and its entity and prints both shapes. Room turns a false
          // result into an IllegalStateException during the open.
          return new RoomOpenHelper.ValidationResult(false, "section_property_sets(uk.dalvevik.tatasteel.db.PropertySet).\n"
                  + " Expected:\n" + _infoSectionPropertySets + "\n"
                  + " Found:\n" + _existingSectionPropertySets);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6b1f0a3c9e2d4f5a8b7c6d5e4f3a2b1c", "c1b2a3f4e5d6c7b8a9f5d4e2c9a3f0b6");
    // Builds the platform helper from the builder's context and file name, with the RoomOpenHelper
    // as its callback, so every create, upgrade and open passes through the delegate above. A null
    // name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory is whatever the builder was given, and the framework one by default.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Only section_property_sets is tracked. There are no FTS shadow tables and no views, so both
  // maps stay empty.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "section_property_sets");
  }

  // Deletes every row but keeps the table and the master row, so the schema check still passes
  // afterwards.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a Room transaction, so it either removes all rows or, on failure,
      // leaves them in place.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `section_property_sets`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletion into the main file
      // and VACUUM then shrinks it. SQLite refuses VACUUM inside a transaction, so it is skipped
      // when this call sits inside an outer one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO to the type converter classes it needs from the builder. PropertySetDao needs
  // none, so Room has no converters to insist on.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PropertySetDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  // Double-checked creation. The fast path reads the volatile field without locking, and the
  // second check under the lock stops two threads from each building a PropertySetDao_Impl.
  @Override
  public PropertySetDao propertySetDao() {
    if (_propertySetDao != null) {
      return _propertySetDao;
    } else {
      synchronized(this) {
        if(_propertySetDao == null) {
          _propertySetDao = new PropertySetDao_Impl(this);
        }
        return _propertySetDao;
      }
    }
  }
}
