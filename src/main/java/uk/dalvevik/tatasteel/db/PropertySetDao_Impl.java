/*
 * Maps rows of the section_property_sets table to and from PropertySet objects, implementing
 * PropertySetDao on top of a Room database. Two statement adapters are built once in the
 * constructor and reused: one writes all twenty columns for inserts, the other matches on id for
 * deletes. Writes run inside a transaction so a batch succeeds or fails as a whole. Each read
 * method acquires a pooled query, binds its arguments, walks the cursor converting SQL NULLs into
 * Java nulls, and always closes the cursor and releases the query in a finally block. The twenty
 * column names and positions appear in several methods and must be kept in step with each other
 * and with the PropertySet constructor.
 */
package uk.dalvevik.tatasteel.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PropertySetDao with hand-written bind and read code, so every column added to or
 * removed from PropertySet must be changed here in five places: the INSERT text, the insert bind
 * indexes, and the index lookup and row build of each of the four reads.
 */
@SuppressWarnings("unchecked")
public final class PropertySetDao_Impl implements PropertySetDao {
  /**
   * Database that all statements, transactions and queries in this class go through; shared by the
   * two adapters and every method.
   */
  private final RoomDatabase __db;

  /**
   * Holds the compiled INSERT statement and the binding of one PropertySet to it; created once and
   * reused by insertAll.
   */
  private final EntityInsertionAdapter<PropertySet> __insertionAdapterOfPropertySet;

  /**
   * Holds the compiled DELETE-by-id statement; despite the adapter type, only the delete form is
   * used here and there is no update path.
   */
  private final EntityDeletionOrUpdateAdapter<PropertySet> __deletionAdapterOfPropertySet;

  /**
   * The database is passed in rather than looked up, so this DAO works against whichever
   * RoomDatabase instance the caller owns; both adapters are bound to that same instance.
   */
  public PropertySetDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter whose two overrides must agree: createQuery fixes the column order and
    // bind fills placeholders 1 to 20 in that same order.
    this.__insertionAdapterOfPropertySet = new EntityInsertionAdapter<PropertySet>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint clash, such as a duplicate id, makes the statement fail with
        // an exception instead of replacing or skipping the row. The twenty placeholders are
        // positional, so placeholder 4 is outside_diameter_mm only because it is the fourth listed
        // column.
        return "INSERT OR ABORT INTO `section_property_sets` (`id`,`type`,`name`,`outside_diameter_mm`,`thickness_mm`,`mass_per_metre_kgm`,`area_cm2`,`second_movement_cm4`,`second_movement_yy`,`second_movement_zz`,`elastic_modulus_cm3`,`plastic_modulus_cm3`,`height`,`breadth`,`length_to_first_x`,`length_to_second_x`,`length_of_string`,`availability_classifications_355`,`availability_classifications_420`,`availability_classifications_460`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PropertySet value) {
        // A null id is bound as SQL NULL rather than skipped, which keeps exactly twenty bound
        // values; what NULL means for the id column depends on the table definition.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          // Strings are bound with bindString; a null type is written as SQL NULL rather than an
          // empty string.
          stmt.bindString(2, value.getType());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // Every Float field uses the same pattern: null becomes SQL NULL, any other value is
        // widened to double for bindDouble, so 12.5f is stored as 12.5.
        if (value.getOutsideDiameterMM() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getOutsideDiameterMM());
        }
        if (value.getThicknessMM() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getThicknessMM());
        }
        if (value.getMassPerMetreKGM() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getMassPerMetreKGM());
        }
        // area_cm2 follows the same null-or-double pattern; keep its index at 7 to match its place
        // in the INSERT column list.
        if (value.getAreaCM2() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getAreaCM2());
        }
        if (value.getSecondMovementCM4() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getSecondMovementCM4());
        }
        if (value.getSecondMovementYY() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getSecondMovementYY());
        }
        if (value.getSecondMovementZZ() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getSecondMovementZZ());
        }
        if (value.getElasticModulusCM3() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getElasticModulusCM3());
        }
        if (value.getPlasticModulusCM3() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getPlasticModulusCM3());
        }
        // height and breadth come after the modulus columns in the statement, so their indexes are
        // 13 and 14 even though they read like leading dimensions.
        if (value.getHeight() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getHeight());
        }
        if (value.getBreadth() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getBreadth());
        }
        // From here the fields are Integer, so values are widened to long for bindLong; an Integer
        // of 300 is stored as the integer 300, not as a real.
        if (value.getLengthToFirstX() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getLengthToFirstX());
        }
        if (value.getLengthToSecondX() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getLengthToSecondX());
        }
        if (value.getLengthOfString() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getLengthOfString());
        }
        // The three availability fields differ only by their numeric suffix; their order 355, 420,
        // 460 must match positions 18, 19 and 20 in the INSERT text.
        if (value.getAvailabilityClassifications355() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getAvailabilityClassifications355());
        }
        if (value.getAvailabilityClassifications420() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getAvailabilityClassifications420());
        }
        if (value.getAvailabilityClassifications460() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getAvailabilityClassifications460());
        }
      }
    };
    // Second adapter: deletes by primary key only, so every other field of the passed PropertySet
    // is ignored.
    this.__deletionAdapterOfPropertySet = new EntityDeletionOrUpdateAdapter<PropertySet>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `section_property_sets` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PropertySet value) {
        // A null id binds NULL, and in SQL `id = NULL` is never true, so deleting a PropertySet
        // whose id is null removes nothing and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
  }

  /**
   * Inserts every given PropertySet in one transaction. If any row aborts, for example on a
   * duplicate id, the exception skips setTransactionSuccessful and endTransaction rolls back the
   * rows already inserted in this call. An empty argument list inserts nothing and commits an
   * empty transaction; a null array is not checked here.
   */
  @Override
  public void insertAll(PropertySet... propertySets) {
    // Room's guard that stops this blocking call from running inside a suspending Room
    // transaction, where it could not join that transaction safely.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter loops over the array, rebinding and executing its one compiled statement per
      // element; rows are written in array order.
      __insertionAdapterOfPropertySet.insert(propertySets);
      // Marks the transaction for commit; it is reached only when every insert returned without
      // throwing.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure: commits if marked successful, otherwise rolls back, so a
      // half-inserted batch is never left behind.
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose id matches the given PropertySet, inside its own transaction.
   */
  @Override
  public void delete(PropertySet propertySet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted but the count is dropped, so deleting a row that
      // does not exist is indistinguishable from a successful delete.
      __deletionAdapterOfPropertySet.handle(propertySet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row of the table as a new list, in whatever order SQLite yields without an ORDER
   * BY.
   */
  @Override
  public List<PropertySet> getAll() {
    final String _sql = "SELECT * FROM section_property_sets";
    // Acquires a pooled query object sized for zero arguments; it must be released after use,
    // which the finally block at the end of this method does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread; false asks DBUtil not to copy the cursor into memory
    // and null means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, so SELECT * is not relied on
      // for column order, and a missing column fails here with an exception instead of reading the
      // wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOutsideDiameterMM = CursorUtil.getColumnIndexOrThrow(_cursor, "outside_diameter_mm");
      final int _cursorIndexOfThicknessMM = CursorUtil.getColumnIndexOrThrow(_cursor, "thickness_mm");
      final int _cursorIndexOfMassPerMetreKGM = CursorUtil.getColumnIndexOrThrow(_cursor, "mass_per_metre_kgm");
      final int _cursorIndexOfAreaCM2 = CursorUtil.getColumnIndexOrThrow(_cursor, "area_cm2");
      final int _cursorIndexOfSecondMovementCM4 = CursorUtil.getColumnIndexOrThrow(_cursor, "second_movement_cm4");
      final int _cursorIndexOfSecondMovementYY = CursorUtil.getColumnIndexOrThrow(_cursor, "second_movement_yy");
      final int _cursorIndexOfSecondMovementZZ = CursorUtil.getColumnIndexOrThrow(_cursor, "second_movement_zz");
      final int _cursorIndexOfElasticModulusCM3 = CursorUtil.getColumnIndexOrThrow(_cursor, "elastic_modulus_cm3");
      final int _cursorIndexOfPlasticModulusCM3 = CursorUtil.getColumnIndexOrThrow(_cursor, "plastic_modulus_cm3");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfBreadth = CursorUtil.getColumnIndexOrThrow(_cursor, "breadth");
      final int _cursorIndexOfLengthToFirstX = CursorUtil.getColumnIndexOrThrow(_cursor, "length_to_first_x");
      final int _cursorIndexOfLengthToSecondX = CursorUtil.getColumnIndexOrThrow(_cursor, "length_to_second_x");
      final int _cursorIndexOfLengthOfString = CursorUtil.getColumnIndexOrThrow(_cursor, "length_of_string");
      final int _cursorIndexOfAvailabilityClassifications355 = CursorUtil.getColumnIndexOrThrow(_cursor, "availability_classifications_355");
      final int _cursorIndexOfAvailabilityClassifications420 = CursorUtil.getColumnIndexOrThrow(_cursor, "availability_classifications_420");
      final int _cursorIndexOfAvailabilityClassifications460 = CursorUtil.getColumnIndexOrThrow(_cursor, "availability_classifications_460");
      // Presizes the list with the row count; the count only affects capacity, not content.
      final List<PropertySet> _result = new ArrayList<PropertySet>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PropertySet _item;
        final Integer _tmpId;
        // The id is read as Integer and checked with isNull first, because getInt alone would turn
        // a NULL id into 0 and make it look like a real key.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpType;
        // type and name need no isNull test because String can already hold null; getString is
        // read directly.
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final Float _tmpOutsideDiameterMM;
        // Every Float column is checked with isNull because getFloat would return 0 for NULL; the
        // check keeps a missing outside diameter as null instead of 0.0f.
        if (_cursor.isNull(_cursorIndexOfOutsideDiameterMM)) {
          _tmpOutsideDiameterMM = null;
        } else {
          // Values come back as float: one written from 12.5f via bindDouble reads back as exactly
          // 12.5f, while a stored real with more precision than a float can hold is rounded to the
          // nearest float.
          _tmpOutsideDiameterMM = _cursor.getFloat(_cursorIndexOfOutsideDiameterMM);
        }
        final Float _tmpThicknessMM;
        if (_cursor.isNull(_cursorIndexOfThicknessMM)) {
          _tmpThicknessMM = null;
        } else {
          _tmpThicknessMM = _cursor.getFloat(_cursorIndexOfThicknessMM);
        }
        final Float _tmpMassPerMetreKGM;
        if (_cursor.isNull(_cursorIndexOfMassPerMetreKGM)) {
          _tmpMassPerMetreKGM = null;
        } else {
          _tmpMassPerMetreKGM = _cursor.getFloat(_cursorIndexOfMassPerMetreKGM);
        }
        final Float _tmpAreaCM2;
        if (_cursor.isNull(_cursorIndexOfAreaCM2)) {
          _tmpAreaCM2 = null;
        } else {
          _tmpAreaCM2 = _cursor.getFloat(_cursorIndexOfAreaCM2);
        }
        final Float _tmpSecondMovementCM4;
        if (_cursor.isNull(_cursorIndexOfSecondMovementCM4)) {
          _tmpSecondMovementCM4 = null;
        } else {
          _tmpSecondMovementCM4 = _cursor.getFloat(_cursorIndexOfSecondMovementCM4);
        }
        final Float _tmpSecondMovementYY;
        if (_cursor.isNull(_cursorIndexOfSecondMovementYY)) {
          _tmpSecondMovementYY = null;
        } else {
          _tmpSecondMovementYY = _cursor.getFloat(_cursorIndexOfSecondMovementYY);
        }
        final Float _tmpSecondMovementZZ;
        if (_cursor.isNull(_cursorIndexOfSecondMovementZZ)) {
          _tmpSecondMovementZZ = null;
        } else {
          _tmpSecondMovementZZ = _cursor.getFloat(_cursorIndexOfSecondMovementZZ);
        }
        final Float _tmpElasticModulusCM3;
        if (_cursor.isNull(_cursorIndexOfElasticModulusCM3)) {
          _tmpElasticModulusCM3 = null;
        } else {
          _tmpElasticModulusCM3 = _cursor.getFloat(_cursorIndexOfElasticModulusCM3);
        }
        final Float _tmpPlasticModulusCM3;
        if (_cursor.isNull(_cursorIndexOfPlasticModulusCM3)) {
          _tmpPlasticModulusCM3 = null;
        } else {
          _tmpPlasticModulusCM3 = _cursor.getFloat(_cursorIndexOfPlasticModulusCM3);
        }
        final Float _tmpHeight;
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _tmpHeight = null;
        } else {
          _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
        }
        final Float _tmpBreadth;
        if (_cursor.isNull(_cursorIndexOfBreadth)) {
          _tmpBreadth = null;
        } else {
          _tmpBreadth = _cursor.getFloat(_cursorIndexOfBreadth);
        }
        // Integer columns use the same isNull-then-getInt pattern, keeping NULL distinct from a
        // stored 0.
        final Integer _tmpLengthToFirstX;
        if (_cursor.isNull(_cursorIndexOfLengthToFirstX)) {
          _tmpLengthToFirstX = null;
        } else {
          _tmpLengthToFirstX = _cursor.getInt(_cursorIndexOfLengthToFirstX);
        }
        final Integer _tmpLengthToSecondX;
        if (_cursor.isNull(_cursorIndexOfLengthToSecondX)) {
          _tmpLengthToSecondX = null;
        } else {
          _tmpLengthToSecondX = _cursor.getInt(_cursorIndexOfLengthToSecondX);
        }
        final Integer _tmpLengthOfString;
        if (_cursor.isNull(_cursorIndexOfLengthOfString)) {
          _tmpLengthOfString = null;
        } else {
          _tmpLengthOfString = _cursor.getInt(_cursorIndexOfLengthOfString);
        }
        // The three availability columns are read the same way, each yielding null when absent and
        // the stored integer otherwise.
        final Integer _tmpAvailabilityClassifications355;
        if (_cursor.isNull(_cursorIndexOfAvailabilityClassifications355)) {
          _tmpAvailabilityClassifications355 = null;
        } else {
          _tmpAvailabilityClassifications355 = _cursor.getInt(_cursorIndexOfAvailabilityClassifications355);
        }
        final Integer _tmpAvailabilityClassifications420;
        if (_cursor.isNull(_cursorIndexOfAvailabilityClassifications420)) {
          _tmpAvailabilityClassifications420 = null;
        } else {
          _tmpAvailabilityClassifications420 = _cursor.getInt(_cursorIndexOfAvailabilityClassifications420);
        }
        final Integer _tmpAvailabilityClassifications460;
        if (_cursor.isNull(_cursorIndexOfAvailabilityClassifications460)) {
          _tmpAvailabilityClassifications460 = null;
        } else {
          _tmpAvailabilityClassifications460 = _cursor.getInt(_cursorIndexOfAvailabilityClassifications460);
        }
        // Arguments are passed by position, so they must follow the PropertySet constructor's
        // parameter order exactly; swapping two same-typed values such as height and breadth would
        // still compile and silently corrupt every row read.
        _item = new PropertySet(_tmpId,_tmpType,_tmpName,_tmpOutsideDiameterMM,_tmpThicknessMM,_tmpMassPerMetreKGM,_tmpAreaCM2,_tmpSecondMovementCM4,_tmpSecondMovementYY,_tmpSecondMovementZZ,_tmpElasticModulusCM3,_tmpPlasticModulusCM3,_tmpHeight,_tmpBreadth,_tmpLengthToFirstX,_tmpLengthToSecondX,_tmpLengthOfString,_tmpAvailabilityClassifications355,_tmpAvailabilityClassifications420,_tmpAvailabilityClassifications460);
        _result.add(_item);
      }
      // An empty table yields an empty list, never null.
      return _result;
    } finally {
      // Closing the cursor and then releasing the query back to the pool happens on every path,
      // including when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows whose id appears in the given array, building the IN list at call time
   * because its length depends on the input.
   */
  @Override
  public List<PropertySet> loadAllByIds(int[] ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // The SQL is assembled piece by piece so that the number of placeholders can match ids.length.
    _stringBuilder.append(" FROM section_property_sets WHERE id IN (");
    // A null array throws NullPointerException here, before any query is built.
    final int _inputSize = ids.length;
    // Appends one comma-separated placeholder per id: for ids {3, 7, 9} the finished SQL is
    // `SELECT * FROM section_property_sets WHERE id IN (?,?,?)`. An empty array gives `IN ()`,
    // which SQLite accepts and which matches no rows, so the result is an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The leading 0 is the count of fixed arguments; only the variable IN list contributes, so
    // argCount equals ids.length.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite argument positions start at 1, so for {3, 7, 9} the ids are bound at positions 1, 2
    // and 3.
    int _argIndex = 1;
    // Each int id is bound as a long. Duplicates in the array each take a placeholder but still
    // match a row only once, because IN tests membership; {3, 3} returns at most one row.
    for (int _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // Result rows come back in SQLite's order, not the order of the ids array, since the query has
    // no ORDER BY.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved again for this cursor; the resolution and row-building code
      // from here on repeats getAll and must be changed together with it.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOutsideDiameterMM = CursorUtil.getColumnIndexOrThrow(_cursor, "outside_diameter_mm");
      final int _cursorIndexOfThicknessMM = CursorUtil.getColumnIndexOrThrow(_cursor, "thickness_mm");
      final int _cursorIndexOfMassPerMetreKGM = CursorUtil.getColumnIndexOrThrow(_cursor, "mass_per_metre_kgm");
      final int _cursorIndexOfAreaCM2 = CursorUtil.getColumnIndexOrThrow(_cursor, "area_cm2");
      final int _cursorIndexOfSecondMovementCM4 = CursorUtil.getColumnIndexOrThrow(_cursor, "second_movement_cm4");
      final int _cursorIndexOfSecondMovementYY = CursorUtil.getColumnIndexOrThrow(_cursor, "second_movement_yy");
      final int _cursorIndexOfSecondMovementZZ = CursorUtil.getColumnIndexOrThrow(_cursor, "second_movement_zz");
      final int _cursorIndexOfElasticModulusCM3 = CursorUtil.getColumnIndexOrThrow(_cursor, "elastic_modulus_cm3");
      final int _cursorIndexOfPlasticModulusCM3 = CursorUtil.getColumnIndexOrThrow(_cursor, "plastic_modulus_cm3");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfBreadth = CursorUtil.getColumnIndexOrThrow(_cursor, "breadth");
      final int _cursorIndexOfLengthToFirstX = CursorUtil.getColumnIndexOrThrow(_cursor, "length_to_first_x");
      final int _cursorIndexOfLengthToSecondX = CursorUtil.getColumnIndexOrThrow(_cursor, "length_to_second_x");
      final int _cursorIndexOfLengthOfString = CursorUtil.getColumnIndexOrThrow(_cursor, "length_of_string");
      final int _cursorIndexOfAvailabilityClassifications355 = CursorUtil.getColumnIndexOrThrow(_cursor, "availability_classifications_355");
      final int _cursorIndexOfAvailabilityClassifications420 = CursorUtil.getColumnIndexOrThrow(_cursor, "availability_classifications_420");
      final int _cursorIndexOfAvailabilityClassifications460 = CursorUtil.getColumnIndexOrThrow(_cursor, "availability_classifications_460");
      // The list capacity is the number of matching rows, which can be smaller than ids.length
      // when some ids have no row.
      final List<PropertySet> _result = new ArrayList<PropertySet>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PropertySet _item_1;
        final Integer _tmpId;
        // Same NULL handling as getAll: isNull before getInt keeps a NULL id as null rather than
        // 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final Float _tmpOutsideDiameterMM;
        // Float columns again check isNull so that a NULL stays null instead of becoming 0.0f.
        if (_cursor.isNull(_cursorIndexOfOutsideDiameterMM)) {
          _tmpOutsideDiameterMM = null;
        } else {
          _tmpOutsideDiameterMM = _cursor.getFloat(_cursorIndexOfOutsideDiameterMM);
        }
        final Float _tmpThicknessMM;
        if (_cursor.isNull(_cursorIndexOfThicknessMM)) {
          _tmpThicknessMM = null;
        } else {
          _tmpThicknessMM = _cursor.getFloat(_cursorIndexOfThicknessMM);
        }
        final Float _tmpMassPerMetreKGM;
        if (_cursor.isNull(_cursorIndexOfMassPerMetreKGM)) {
          _tmpMassPerMetreKGM = null;
        } else {
          _tmpMassPerMetreKGM = _cursor.getFloat(_cursorIndexOfMassPerMetreKGM);
        }
        final Float _tmpAreaCM2;
        if (_cursor.isNull(_cursorIndexOfAreaCM2)) {
          _tmpAreaCM2 = null;
        } else {
          _tmpAreaCM2 = _cursor.getFloat(_cursorIndexOfAreaCM2);
        }
        final Float _tmpSecondMovementCM4;
        if (_cursor.isNull(_cursorIndexOfSecondMovementCM4)) {
          _tmpSecondMovementCM4 = null;
        } else {
          _tmpSecondMovementCM4 = _cursor.getFloat(_cursorIndexOfSecondMovementCM4);
        }
        final Float _tmpSecondMovementYY;
        if (_cursor.isNull(_cursorIndexOfSecondMovementYY)) {
          _tmpSecondMovementYY = null;
        } else {
          _tmpSecondMovementYY = _cursor.getFloat(_cursorIndexOfSecondMovementYY);
        }
        final Float _tmpSecondMovementZZ;
        if (_cursor.isNull(_cursorIndexOfSecondMovementZZ)) {
          _tmpSecondMovementZZ = null;
        } else {
          _tmpSecondMovementZZ = _cursor.getFloat(_cursorIndexOfSecondMovementZZ);
        }
        final Float _tmpElasticModulusCM3;
        if (_cursor.isNull(_cursorIndexOfElasticModulusCM3)) {
          _tmpElasticModulusCM3 = null;
        } else {
          _tmpElasticModulusCM3 = _cursor.getFloat(_cursorIndexOfElasticModulusCM3);
        }
        final Float _tmpPlasticModulusCM3;
        if (_cursor.isNull(_cursorIndexOfPlasticModulusCM3)) {
          _tmpPlasticModulusCM3 = null;
        } else {
          _tmpPlasticModulusCM3 = _cursor.getFloat(_cursorIndexOfPlasticModulusCM3);
        }
        final Float _tmpHeight;
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _tmpHeight = null;
        } else {
          _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
        }
        final Float _tmpBreadth;
        if (_cursor.isNull(_cursorIndexOfBreadth)) {
          _tmpBreadth = null;
        } else {
          _tmpBreadth = _cursor.getFloat(_cursorIndexOfBreadth);
        }
        final Integer _tmpLengthToFirstX;
        // Integer columns follow the same isNull-then-getInt pattern so that NULL stays distinct
        // from 0.
        if (_cursor.isNull(_cursorIndexOfLengthToFirstX)) {
          _tmpLengthToFirstX = null;
        } else {
          _tmpLengthToFirstX = _cursor.getInt(_cursorIndexOfLengthToFirstX);
        }
        final Integer _tmpLengthToSecondX;
        if (_cursor.isNull(_cursorIndexOfLengthToSecondX)) {
          _tmpLengthToSecondX = null;
        } else {
          _tmpLengthToSecondX = _cursor.getInt(_cursorIndexOfLengthToSecondX);
        }
        final Integer _tmpLengthOfString;
        if (_cursor.isNull(_cursorIndexOfLengthOfString)) {
          _tmpLengthOfString = null;
        } else {
          _tmpLengthOfString = _cursor.getInt(_cursorIndexOfLengthOfString);
        }
        final Integer _tmpAvailabilityClassifications355;
        if (_cursor.isNull(_cursorIndexOfAvailabilityClassifications355)) {
          _tmpAvailabilityClassifications355 = null;
        } else {
          _tmpAvailabilityClassifications355 = _cursor.getInt(_cursorIndexOfAvailabilityClassifications355);
        }
        final Integer _tmpAvailabilityClassifications420;
        if (_cursor.isNull(_cursorIndexOfAvailabilityClassifications420)) {
          _tmpAvailabilityClassifications420 = null;
        } else {
          _tmpAvailabilityClassifications420 = _cursor.getInt(_cursorIndexOfAvailabilityClassifications420);
        }
        final Integer _tmpAvailabilityClassifications460;
        if (_cursor.isNull(_cursorIndexOfAvailabilityClassifications460)) {
          _tmpAvailabilityClassifications460 = null;
        } else {
          _tmpAvailabilityClassifications460 = _cursor.getInt(_cursorIndexOfAvailabilityClassifications460);
        }
        // Constructor arguments are in the same positional order as in getAll; a change to the
        // PropertySet constructor must be mirrored here.
        _item_1 = new PropertySet(_tmpId,_tmpType,_tmpName,_tmpOutsideDiameterMM,_tmpThicknessMM,_tmpMassPerMetreKGM,_tmpAreaCM2,_tmpSecondMovementCM4,_tmpSecondMovementYY,_tmpSecondMovementZZ,_tmpElasticModulusCM3,_tmpPlasticModulusCM3,_tmpHeight,_tmpBreadth,_tmpLengthToFirstX,_tmpLengthToSecondX,_tmpLengthOfString,_tmpAvailabilityClassifications355,_tmpAvailabilityClassifications420,_tmpAvailabilityClassifications460);
        _result.add(_item_1);
      }
      // Ids with no matching row are simply absent from the list, with no error or null
      // placeholder.
      return _result;
    } finally {
      // Cleanup runs whether the loop completes or a read throws, so the pooled query is always
      // returned.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose name matches the pattern, or null when none does.
   */
  @Override
  public PropertySet findByName(String name) {
    // LIKE rather than = means `%` and `_` in the argument act as wildcards, and SQLite's default
    // LIKE ignores case for ASCII letters, so "abc" also matches "ABC". LIMIT 1 with no ORDER BY
    // means that when several names match, which row is returned is not defined.
    final String _sql = "SELECT * FROM section_property_sets WHERE name LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and `name LIKE NULL` is never true, so the method returns null
    // instead of throwing.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookups fail with an exception if the table lacks any expected column, even when no
      // row would match.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOutsideDiameterMM = CursorUtil.getColumnIndexOrThrow(_cursor, "outside_diameter_mm");
      final int _cursorIndexOfThicknessMM = CursorUtil.getColumnIndexOrThrow(_cursor, "thickness_mm");
      final int _cursorIndexOfMassPerMetreKGM = CursorUtil.getColumnIndexOrThrow(_cursor, "mass_per_metre_kgm");
      final int _cursorIndexOfAreaCM2 = CursorUtil.getColumnIndexOrThrow(_cursor, "area_cm2");
      final int _cursorIndexOfSecondMovementCM4 = CursorUtil.getColumnIndexOrThrow(_cursor, "second_movement_cm4");
      final int _cursorIndexOfSecondMovementYY = CursorUtil.getColumnIndexOrThrow(_cursor, "second_movement_yy");
      final int _cursorIndexOfSecondMovementZZ = CursorUtil.getColumnIndexOrThrow(_cursor, "second_movement_zz");
      final int _cursorIndexOfElasticModulusCM3 = CursorUtil.getColumnIndexOrThrow(_cursor, "elastic_modulus_cm3");
      final int _cursorIndexOfPlasticModulusCM3 = CursorUtil.getColumnIndexOrThrow(_cursor, "plastic_modulus_cm3");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfBreadth = CursorUtil.getColumnIndexOrThrow(_cursor, "breadth");
      final int _cursorIndexOfLengthToFirstX = CursorUtil.getColumnIndexOrThrow(_cursor, "length_to_first_x");
      final int _cursorIndexOfLengthToSecondX = CursorUtil.getColumnIndexOrThrow(_cursor, "length_to_second_x");
      final int _cursorIndexOfLengthOfString = CursorUtil.getColumnIndexOrThrow(_cursor, "length_of_string");
      final int _cursorIndexOfAvailabilityClassifications355 = CursorUtil.getColumnIndexOrThrow(_cursor, "availability_classifications_355");
      final int _cursorIndexOfAvailabilityClassifications420 = CursorUtil.getColumnIndexOrThrow(_cursor, "availability_classifications_420");
      final int _cursorIndexOfAvailabilityClassifications460 = CursorUtil.getColumnIndexOrThrow(_cursor, "availability_classifications_460");
      final PropertySet _result;
      // moveToFirst is false when the query found nothing, which selects the null result below; at
      // most one row is read because of LIMIT 1.
      if (_cursor.moveToFirst()) {
        final Integer _tmpId;
        // The same isNull checks as the list readers apply here, so a single row with a NULL id
        // yields a PropertySet whose id is null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final Float _tmpOutsideDiameterMM;
        // Each Float column is checked with isNull so a NULL value is kept as null rather than
        // 0.0f.
        if (_cursor.isNull(_cursorIndexOfOutsideDiameterMM)) {
          _tmpOutsideDiameterMM = null;
        } else {
          _tmpOutsideDiameterMM = _cursor.getFloat(_cursorIndexOfOutsideDiameterMM);
        }
        final Float _tmpThicknessMM;
        if (_cursor.isNull(_cursorIndexOfThicknessMM)) {
          _tmpThicknessMM = null;
        } else {
          _tmpThicknessMM = _cursor.getFloat(_cursorIndexOfThicknessMM);
        }
        final Float _tmpMassPerMetreKGM;
        if (_cursor.isNull(_cursorIndexOfMassPerMetreKGM)) {
          _tmpMassPerMetreKGM = null;
        } else {
          _tmpMassPerMetreKGM = _cursor.getFloat(_cursorIndexOfMassPerMetreKGM);
        }
        final Float _tmpAreaCM2;
        if (_cursor.isNull(_cursorIndexOfAreaCM2)) {
          _tmpAreaCM2 = null;
        } else {
          _tmpAreaCM2 = _cursor.getFloat(_cursorIndexOfAreaCM2);
        }
        final Float _tmpSecondMovementCM4;
        if (_cursor.isNull(_cursorIndexOfSecondMovementCM4)) {
          _tmpSecondMovementCM4 = null;
        } else {
          _tmpSecondMovementCM4 = _cursor.getFloat(_cursorIndexOfSecondMovementCM4);
        }
        final Float _tmpSecondMovementYY;
        if (_cursor.isNull(_cursorIndexOfSecondMovementYY)) {
          _tmpSecondMovementYY = null;
        } else {
          _tmpSecondMovementYY = _cursor.getFloat(_cursorIndexOfSecondMovementYY);
        }
        final Float _tmpSecondMovementZZ;
        if (_cursor.isNull(_cursorIndexOfSecondMovementZZ)) {
          _tmpSecondMovementZZ = null;
        } else {
          _tmpSecondMovementZZ = _cursor.getFloat(_cursorIndexOfSecondMovementZZ);
        }
        final Float _tmpElasticModulusCM3;
        if (_cursor.isNull(_cursorIndexOfElasticModulusCM3)) {
          _tmpElasticModulusCM3 = null;
        } else {
          _tmpElasticModulusCM3 = _cursor.getFloat(_cursorIndexOfElasticModulusCM3);
        }
        final Float _tmpPlasticModulusCM3;
        if (_cursor.isNull(_cursorIndexOfPlasticModulusCM3)) {
          _tmpPlasticModulusCM3 = null;
        } else {
          _tmpPlasticModulusCM3 = _cursor.getFloat(_cursorIndexOfPlasticModulusCM3);
        }
        final Float _tmpHeight;
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _tmpHeight = null;
        } else {
          _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
        }
        final Float _tmpBreadth;
        if (_cursor.isNull(_cursorIndexOfBreadth)) {
          _tmpBreadth = null;
        } else {
          _tmpBreadth = _cursor.getFloat(_cursorIndexOfBreadth);
        }
        final Integer _tmpLengthToFirstX;
        // Each Integer column is checked with isNull so a NULL value is kept as null rather than
        // 0.
        if (_cursor.isNull(_cursorIndexOfLengthToFirstX)) {
          _tmpLengthToFirstX = null;
        } else {
          _tmpLengthToFirstX = _cursor.getInt(_cursorIndexOfLengthToFirstX);
        }
        final Integer _tmpLengthToSecondX;
        if (_cursor.isNull(_cursorIndexOfLengthToSecondX)) {
          _tmpLengthToSecondX = null;
        } else {
          _tmpLengthToSecondX = _cursor.getInt(_cursorIndexOfLengthToSecondX);
        }
        final Integer _tmpLengthOfString;
        if (_cursor.isNull(_cursorIndexOfLengthOfString)) {
          _tmpLengthOfString = null;
        } else {
          _tmpLengthOfString = _cursor.getInt(_cursorIndexOfLengthOfString);
        }
        final Integer _tmpAvailabilityClassifications355;
        if (_cursor.isNull(_cursorIndexOfAvailabilityClassifications355)) {
          _tmpAvailabilityClassifications355 = null;
        } else {
          _tmpAvailabilityClassifications355 = _cursor.getInt(_cursorIndexOfAvailabilityClassifications355);
        }
        final Integer _tmpAvailabilityClassifications420;
        if (_cursor.isNull(_cursorIndexOfAvailabilityClassifications420)) {
          _tmpAvailabilityClassifications420 = null;
        } else {
          _tmpAvailabilityClassifications420 = _cursor.getInt(_cursorIndexOfAvailabilityClassifications420);
        }
        final Integer _tmpAvailabilityClassifications460;
        if (_cursor.isNull(_cursorIndexOfAvailabilityClassifications460)) {
          _tmpAvailabilityClassifications460 = null;
        } else {
          _tmpAvailabilityClassifications460 = _cursor.getInt(_cursorIndexOfAvailabilityClassifications460);
        }
        // Built from the single matched row with the same argument order as the other readers.
        _result = new PropertySet(_tmpId,_tmpType,_tmpName,_tmpOutsideDiameterMM,_tmpThicknessMM,_tmpMassPerMetreKGM,_tmpAreaCM2,_tmpSecondMovementCM4,_tmpSecondMovementYY,_tmpSecondMovementZZ,_tmpElasticModulusCM3,_tmpPlasticModulusCM3,_tmpHeight,_tmpBreadth,_tmpLengthToFirstX,_tmpLengthToSecondX,_tmpLengthOfString,_tmpAvailabilityClassifications355,_tmpAvailabilityClassifications420,_tmpAvailabilityClassifications460);
      } else {
        // No match returns null, so callers must handle a null result; the list methods instead
        // return an empty list.
        _result = null;
      }
      return _result;
    } finally {
      // Releases the cursor and pooled query on every path, including the no-match case.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose type matches the pattern, using the same LIKE behaviour as findByName
   * but without LIMIT, so all matches are returned.
   */
  @Override
  public List<PropertySet> findByType(String type) {
    // Passing "%" matches every non-null type, while an exact string still matches
    // case-insensitively for ASCII letters.
    final String _sql = "SELECT * FROM section_property_sets WHERE type LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As with findByName, a null type binds NULL and matches nothing, so the result is an empty
    // list rather than an exception.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread and returns the cursor in place, without copying it
    // into memory.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name for this cursor; missing columns throw before any row
      // is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOutsideDiameterMM = CursorUtil.getColumnIndexOrThrow(_cursor, "outside_diameter_mm");
      final int _cursorIndexOfThicknessMM = CursorUtil.getColumnIndexOrThrow(_cursor, "thickness_mm");
      final int _cursorIndexOfMassPerMetreKGM = CursorUtil.getColumnIndexOrThrow(_cursor, "mass_per_metre_kgm");
      final int _cursorIndexOfAreaCM2 = CursorUtil.getColumnIndexOrThrow(_cursor, "area_cm2");
      final int _cursorIndexOfSecondMovementCM4 = CursorUtil.getColumnIndexOrThrow(_cursor, "second_movement_cm4");
      final int _cursorIndexOfSecondMovementYY = CursorUtil.getColumnIndexOrThrow(_cursor, "second_movement_yy");
      final int _cursorIndexOfSecondMovementZZ = CursorUtil.getColumnIndexOrThrow(_cursor, "second_movement_zz");
      final int _cursorIndexOfElasticModulusCM3 = CursorUtil.getColumnIndexOrThrow(_cursor, "elastic_modulus_cm3");
      final int _cursorIndexOfPlasticModulusCM3 = CursorUtil.getColumnIndexOrThrow(_cursor, "plastic_modulus_cm3");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfBreadth = CursorUtil.getColumnIndexOrThrow(_cursor, "breadth");
      final int _cursorIndexOfLengthToFirstX = CursorUtil.getColumnIndexOrThrow(_cursor, "length_to_first_x");
      final int _cursorIndexOfLengthToSecondX = CursorUtil.getColumnIndexOrThrow(_cursor, "length_to_second_x");
      final int _cursorIndexOfLengthOfString = CursorUtil.getColumnIndexOrThrow(_cursor, "length_of_string");
      final int _cursorIndexOfAvailabilityClassifications355 = CursorUtil.getColumnIndexOrThrow(_cursor, "availability_classifications_355");
      final int _cursorIndexOfAvailabilityClassifications420 = CursorUtil.getColumnIndexOrThrow(_cursor, "availability_classifications_420");
      final int _cursorIndexOfAvailabilityClassifications460 = CursorUtil.getColumnIndexOrThrow(_cursor, "availability_classifications_460");
      // The list is presized to the number of matching rows.
      final List<PropertySet> _result = new ArrayList<PropertySet>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PropertySet _item;
        final Integer _tmpId;
        // NULL ids stay null here too, because getInt alone would turn them into 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final Float _tmpOutsideDiameterMM;
        // Float columns keep NULL as null rather than 0.0f through the isNull check.
        if (_cursor.isNull(_cursorIndexOfOutsideDiameterMM)) {
          _tmpOutsideDiameterMM = null;
        } else {
          _tmpOutsideDiameterMM = _cursor.getFloat(_cursorIndexOfOutsideDiameterMM);
        }
        final Float _tmpThicknessMM;
        if (_cursor.isNull(_cursorIndexOfThicknessMM)) {
          _tmpThicknessMM = null;
        } else {
          _tmpThicknessMM = _cursor.getFloat(_cursorIndexOfThicknessMM);
        }
        final Float _tmpMassPerMetreKGM;
        if (_cursor.isNull(_cursorIndexOfMassPerMetreKGM)) {
          _tmpMassPerMetreKGM = null;
        } else {
          _tmpMassPerMetreKGM = _cursor.getFloat(_cursorIndexOfMassPerMetreKGM);
        }
        final Float _tmpAreaCM2;
        if (_cursor.isNull(_cursorIndexOfAreaCM2)) {
          _tmpAreaCM2 = null;
        } else {
          _tmpAreaCM2 = _cursor.getFloat(_cursorIndexOfAreaCM2);
        }
        final Float _tmpSecondMovementCM4;
        if (_cursor.isNull(_cursorIndexOfSecondMovementCM4)) {
          _tmpSecondMovementCM4 = null;
        } else {
          _tmpSecondMovementCM4 = _cursor.getFloat(_cursorIndexOfSecondMovementCM4);
        }
        final Float _tmpSecondMovementYY;
        if (_cursor.isNull(_cursorIndexOfSecondMovementYY)) {
          _tmpSecondMovementYY = null;
        } else {
          _tmpSecondMovementYY = _cursor.getFloat(_cursorIndexOfSecondMovementYY);
        }
        final Float _tmpSecondMovementZZ;
        if (_cursor.isNull(_cursorIndexOfSecondMovementZZ)) {
          _tmpSecondMovementZZ = null;
        } else {
          _tmpSecondMovementZZ = _cursor.getFloat(_cursorIndexOfSecondMovementZZ);
        }
        final Float _tmpElasticModulusCM3;
        if (_cursor.isNull(_cursorIndexOfElasticModulusCM3)) {
          _tmpElasticModulusCM3 = null;
        } else {
          _tmpElasticModulusCM3 = _cursor.getFloat(_cursorIndexOfElasticModulusCM3);
        }
        final Float _tmpPlasticModulusCM3;
        if (_cursor.isNull(_cursorIndexOfPlasticModulusCM3)) {
          _tmpPlasticModulusCM3 = null;
        } else {
          _tmpPlasticModulusCM3 = _cursor.getFloat(_cursorIndexOfPlasticModulusCM3);
        }
        final Float _tmpHeight;
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _tmpHeight = null;
        } else {
          _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
        }
        final Float _tmpBreadth;
        if (_cursor.isNull(_cursorIndexOfBreadth)) {
          _tmpBreadth = null;
        } else {
          _tmpBreadth = _cursor.getFloat(_cursorIndexOfBreadth);
        }
        final Integer _tmpLengthToFirstX;
        // Integer columns keep NULL as null rather than 0 through the isNull check.
        if (_cursor.isNull(_cursorIndexOfLengthToFirstX)) {
          _tmpLengthToFirstX = null;
        } else {
          _tmpLengthToFirstX = _cursor.getInt(_cursorIndexOfLengthToFirstX);
        }
        final Integer _tmpLengthToSecondX;
        if (_cursor.isNull(_cursorIndexOfLengthToSecondX)) {
          _tmpLengthToSecondX = null;
        } else {
          _tmpLengthToSecondX = _cursor.getInt(_cursorIndexOfLengthToSecondX);
        }
        final Integer _tmpLengthOfString;
        if (_cursor.isNull(_cursorIndexOfLengthOfString)) {
          _tmpLengthOfString = null;
        } else {
          _tmpLengthOfString = _cursor.getInt(_cursorIndexOfLengthOfString);
        }
        final Integer _tmpAvailabilityClassifications355;
        if (_cursor.isNull(_cursorIndexOfAvailabilityClassifications355)) {
          _tmpAvailabilityClassifications355 = null;
        } else {
          _tmpAvailabilityClassifications355 = _cursor.getInt(_cursorIndexOfAvailabilityClassifications355);
        }
        final Integer _tmpAvailabilityClassifications420;
        if (_cursor.isNull(_cursorIndexOfAvailabilityClassifications420)) {
          _tmpAvailabilityClassifications420 = null;
        } else {
          _tmpAvailabilityClassifications420 = _cursor.getInt(_cursorIndexOfAvailabilityClassifications420);
        }
        final Integer _tmpAvailabilityClassifications460;
        if (_cursor.isNull(_cursorIndexOfAvailabilityClassifications460)) {
          _tmpAvailabilityClassifications460 = null;
        } else {
          _tmpAvailabilityClassifications460 = _cursor.getInt(_cursorIndexOfAvailabilityClassifications460);
        }
        // The positional argument list must stay identical to the one in the other three readers.
        _item = new PropertySet(_tmpId,_tmpType,_tmpName,_tmpOutsideDiameterMM,_tmpThicknessMM,_tmpMassPerMetreKGM,_tmpAreaCM2,_tmpSecondMovementCM4,_tmpSecondMovementYY,_tmpSecondMovementZZ,_tmpElasticModulusCM3,_tmpPlasticModulusCM3,_tmpHeight,_tmpBreadth,_tmpLengthToFirstX,_tmpLengthToSecondX,_tmpLengthOfString,_tmpAvailabilityClassifications355,_tmpAvailabilityClassifications420,_tmpAvailabilityClassifications460);
        _result.add(_item);
      }
      // No matching type yields an empty list, never null.
      return _result;
    } finally {
      // The cursor is closed before the query is released, on both normal and exceptional exit.
      _cursor.close();
      _statement.release();
    }
  }
}
