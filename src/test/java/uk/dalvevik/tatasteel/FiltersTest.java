/*
 * Exercises the Filters tab: how its four fields map onto default SharedPreferences keys, what an
 * emptied field becomes, what Reset restores, and how changed filters feed a recalculation when a
 * form tab is revisited. The tests drive MainActivity through Screens, which runs the main looper
 * after every tap or typed text. Listeners and navigation have therefore finished before any view
 * or preference is read. Tab index 0 is the axial form, 1 is Bending and 2 is Filters.
 */
package uk.dalvevik.tatasteel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import uk.dalvevik.tatasteel.models.CompressionOutput;
import uk.dalvevik.tatasteel.ui.axial.AxialFragment;
import uk.dalvevik.tatasteel.ui.results.ResultsFragment;

/** The filters screen. */
@RunWith(RobolectricTestRunner.class)
public class FiltersTest {

    @Test
    public void fieldsAreStoredAsTypedAndResetRestoresTheDefaults() {
        MainActivity main = Screens.startMain();
        Screens.tab(main, 2);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        // Defaults on screen are minimum size 0, maximum size 400, maximum utilization 1.0 and
        // deflection ratio 360.
        assertEquals("0", Screens.text(main, R.id.minimumSizeValue));
        assertEquals("400", Screens.text(main, R.id.maximumSizeValue));
        assertEquals("1.0", Screens.text(main, R.id.maximumUtilizationValue));
        assertEquals("360", Screens.text(main, R.id.limitingDeflectionValue));

        Screens.type(main, R.id.minimumSizeValue, "50");
        Screens.type(main, R.id.maximumSizeValue, "250");
        Screens.type(main, R.id.maximumUtilizationValue, "0.8");
        Screens.type(main, R.id.limitingDeflectionValue, "500");
        // Values are stored as the raw typed strings, so "0.8" is saved as text rather than as a
        // parsed number.
        assertEquals("50", prefs.getString("kFilterMinSize", null));
        assertEquals("250", prefs.getString("kFilterMaxSize", null));
        assertEquals("0.8", prefs.getString("kFilterMaxUtil", null));
        assertEquals("500", prefs.getString("kFilterLimitedDefRatio", null));

        int[] fields = {R.id.minimumSizeValue, R.id.maximumSizeValue, R.id.maximumUtilizationValue, R.id.limitingDeflectionValue};
        String[] keys = {"kFilterMinSize", "kFilterMaxSize", "kFilterMaxUtil", "kFilterLimitedDefRatio"};
        // Clearing a field turns both the shown text and the stored value into "0", so an empty
        // string is never what gets saved.
        for (int i = 0; i < fields.length; i++) {
            Screens.type(main, fields[i], "");
            assertEquals("0", Screens.text(main, fields[i]));
            assertEquals("0", prefs.getString(keys[i], null));
        }

        // After Reset, the first three defaults are checked on screen and the deflection ratio
        // through its preference, so the check covers both the views and storage.
        Screens.tap(main, R.id.resetInput);
        assertEquals("0", Screens.text(main, R.id.minimumSizeValue));
        assertEquals("400", Screens.text(main, R.id.maximumSizeValue));
        assertEquals("1.0", Screens.text(main, R.id.maximumUtilizationValue));
        assertEquals("360", prefs.getString("kFilterLimitedDefRatio", null));
    }

    @Test
    public void backOnTheFormTabAfterFiltersTheFormRecalculatesWithThem() {
        // A 100 kN load on 3 m lengths must give a first row below height 100, so the minimum size
        // of 100 set later has something to exclude.
        MainActivity main = ResultsTest.axialResults("100");
        ListView list = main.findViewById(R.id.resultsListView);
        assertTrue(((CompressionOutput) list.getAdapter().getItem(0)).getResult().getHeight() < 100f);

        // From results the right toolbar button opens Filters. Returning to tab 0 then shows a
        // recalculated ResultsFragment rather than the form, with every row at height 100 or more.
        Screens.tap(main, R.id.rightToolbarButton);
        Screens.type(main, R.id.minimumSizeValue, "100");
        Screens.tab(main, 0);

        assertTrue(Screens.screen(main) instanceof ResultsFragment);
        list = main.findViewById(R.id.resultsListView);
        assertTrue(list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertTrue(((CompressionOutput) list.getAdapter().getItem(i)).getResult().getHeight() >= 100f);
        }

        Screens.tab(main, 2);
        // A maximum of 30 combined with the minimum of 100 still set leaves no section that fits
        // both, so the list must be empty.
        Screens.type(main, R.id.maximumSizeValue, "30");
        Screens.tab(main, 0);
        assertEquals(0, ((ListView) main.findViewById(R.id.resultsListView)).getAdapter().getCount());
    }

    @Test
    public void afterBendingResultsAndFiltersTheAxialTabShowsItsFormAndBendingRecalculates() {
        // Calculates bending results, then opens Filters from the results screen.
        MainActivity main = BendingFormTest.openBending();
        BendingFormTest.fill(main, "6", "5", "10");
        Screens.tap(main, R.id.calculate);
        Screens.tap(main, R.id.rightToolbarButton);

        // After that, the Axial tab must show its plain form with no dialog ever shown. Only the
        // Bending tab, where results were calculated, comes back to a ResultsFragment titled for
        // SHS bending.
        Screens.tab(main, 0);
        assertTrue(Screens.screen(main) instanceof AxialFragment);
        assertNull(ShadowDialog.getLatestDialog());

        Screens.tab(main, 1);
        assertTrue(Screens.screen(main) instanceof ResultsFragment);
        assertEquals("SHS Bending Resistance", Screens.text(main, R.id.toolbarTitle));
    }
}
