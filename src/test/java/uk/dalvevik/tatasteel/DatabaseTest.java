/*
 * Checks that the section database the app opens agrees with the bundled tata.sqlite asset. The
 * first test reads the asset's version and row count with plain SQLite, then compares them with
 * what Room reports through PropertySetDao. The second test round-trips the DAO's lookups, insert
 * and delete on that same database. Both reach the database through openAsTheAppDoes, so each test
 * depends on the splash activity having been set up first.
 */
package uk.dalvevik.tatasteel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uk.dalvevik.tatasteel.db.AppDatabase;
import uk.dalvevik.tatasteel.db.DatabaseCopier;
import uk.dalvevik.tatasteel.db.PropertySet;
import uk.dalvevik.tatasteel.db.PropertySetDao;

/** The bundled section table, opened through DatabaseCopier as the splash screen does. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * Sets up SplashScreenActivity before asking DatabaseCopier for its instance, so the lookup
     * happens after the splash lifecycle has run with that activity as context.
     */
    static AppDatabase openAsTheAppDoes() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        return DatabaseCopier.Companion.getInstance(splash).getRoomDatabase();
    }

    @Test
    public void roomOpensTheCopiedAssetAtVersion2WithAllItsRows() throws Exception {
        AppDatabase database = openAsTheAppDoes();
        PropertySetDao dao = database.propertySetDao();

        // The asset is copied to a temporary file because SQLiteDatabase.openDatabase needs a
        // path, not a stream. REPLACE_EXISTING is required because createTempFile has already
        // created the empty target.
        File bundled = File.createTempFile("bundled", ".sqlite");
        try (InputStream asset = RuntimeEnvironment.getApplication().getAssets().open("tata.sqlite")) {
            Files.copy(asset, bundled.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        SQLiteDatabase raw = SQLiteDatabase.openDatabase(bundled.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // The asset ships at version 1 while Room's copy is expected at 2 further down, with the
        // same row count, so the copy has been moved to version 2 without losing rows.
        assertEquals(1, raw.getVersion());
        Cursor count = raw.rawQuery("SELECT COUNT(*) FROM section_property_sets", null);
        count.moveToFirst();
        int rows = count.getInt(0);
        count.close();
        raw.close();

        List<PropertySet> all = dao.getAll();
        assertEquals(2, database.getOpenHelper().getReadableDatabase().getVersion());
        assertEquals(rows, all.size());
        int byType = 0;
        // Each Section raw value must match at least one row, and the per-type counts must add up
        // to getAll's size.
        for (Section section : Section.values()) {
            List<PropertySet> ofType = dao.findByType(section.getRawValue());
            assertFalse(ofType.isEmpty());
            // Starting at 0 also requires every id to be positive, and ids within a type must come
            // back strictly increasing.
            int previousId = 0;
            for (PropertySet row : ofType) {
                assertEquals(section.getRawValue(), row.getType());
                assertTrue(row.getId() > previousId);
                previousId = row.getId();
            }
            byType += ofType.size();
        }
        assertEquals(all.size(), byType);
    }

    @Test
    public void daoLoadsByIdAndNameAndInsertsAndDeletes() {
        PropertySetDao dao = openAsTheAppDoes().propertySetDao();
        List<PropertySet> all = dao.getAll();
        PropertySet first = all.get(0);
        PropertySet last = all.get(all.size() - 1);
        // The ids are passed last-first and checked with contains, so loadAllByIds only has to
        // return the matching rows, in any order.
        List<PropertySet> loaded = dao.loadAllByIds(new int[] {last.getId(), first.getId()});
        assertEquals(2, loaded.size());
        assertTrue(loaded.contains(first) && loaded.contains(last));

        assertEquals(last, dao.findByName(last.getName()));
        // The name "1x1x0.1" must be absent from the bundled data, because a null from findByName
        // is what later proves the inserted row was deleted.
        assertNull(dao.findByName("1x1x0.1"));

        // The test relies on id all.size() + 1000 not being taken; with 300 bundled rows it would
        // be 1300.
        PropertySet added = new PropertySet(all.size() + 1000, "shs", "1x1x0.1", null, 0.1f, 0.01f, 0.01f,
                0.01f, null, null, 0.01f, 0.01f, 1f, 1f, null, null, null, 1, 0, 0);
        dao.insertAll(added);
        assertEquals(added, dao.findByName("1x1x0.1"));
        // The insert and the delete must each change getAll's size by exactly one, which leaves
        // the row count as it was found.
        assertEquals(all.size() + 1, dao.getAll().size());
        dao.delete(added);
        assertNull(dao.findByName("1x1x0.1"));
        assertEquals(all.size(), dao.getAll().size());
    }
}
