/*
 * Checks the results screen for both calculations: the guide lines that echo the inputs, sharing a
 * row through a chooser intent, the empty view when nothing passes, and navigation to Filters,
 * back to the form and through Adjust Input. axialResults and shareRow are shared helpers, and
 * FiltersTest reuses axialResults to reach a results list. The tests read row objects straight
 * from the list adapter and compare the shared text with those objects' fields, tying the text
 * format to the row model.
 */
package uk.dalvevik.tatasteel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.dalvevik.tatasteel.models.BendingOutput;
import uk.dalvevik.tatasteel.models.CompressionOutput;
import uk.dalvevik.tatasteel.ui.axial.AxialFragment;
import uk.dalvevik.tatasteel.ui.bending.BendingFragment;
import uk.dalvevik.tatasteel.ui.filters.FiltersFragment;
import uk.dalvevik.tatasteel.ui.results.ResultsFragment;

/** The results screen. */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

    /**
     * Fills the axial form with both lengths at 3 and the given load, then calculates; the guides
     * later echo these as Lyy, Lzz and NEd.
     */
    static MainActivity axialResults(String load) {
        MainActivity main = Screens.startMain();
        AxialFormTest.fill(main, "3", "3", load);
        Screens.tap(main, R.id.calculate);
        return main;
    }

    /** Taps row position of the results and returns the text the share chooser was handed. */
    static String shareRow(MainActivity main, int position) {
        ListView list = main.findViewById(R.id.resultsListView);
        // performItemClick needs a row view, so one is built from the adapter for that position
        // before the click is passed to the list.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void axialResultsShowGuidesShareARowAndGoBack() {
        MainActivity main = axialResults("500");
        assertEquals("SHS Axial Resistance", Screens.text(main, R.id.toolbarTitle));
        // The typed "500" comes back as "500.0 kN", formatted with one decimal place.
        assertEquals("NEd = 500.0 kN", Screens.text(main, R.id.firstGuide));
        assertEquals("Lyy = 3.0 m", Screens.text(main, R.id.secondGuide));
        assertEquals("Lzz = 3.0 m", Screens.text(main, R.id.thirdGuide));
        assertEquals("Back", Screens.text(main, R.id.leftToolbarButton));

        ListView list = main.findViewById(R.id.resultsListView);
        CompressionOutput row = (CompressionOutput) list.getAdapter().getItem(1);
        String text = shareRow(main, 1);
        // Both checks format with the default locale, like the test's own String.format, so the
        // shared NRd must use %.1f with the same locale.
        assertTrue(text.startsWith("Section size: " + row.getResult().getName() + " SHS"));
        assertTrue(text.contains(String.format("NRd (kN): %.1f", row.getResistance())));

        // Adjust Input returns to the form, and Calculate works again from the inputs it kept.
        // Back then leaves results for the form as well.
        Screens.tap(main, R.id.adjustInput);
        assertTrue(Screens.screen(main) instanceof AxialFragment);
        Screens.tap(main, R.id.calculate);
        assertTrue(Screens.screen(main) instanceof ResultsFragment);
        Screens.tap(main, R.id.leftToolbarButton);
        assertTrue(Screens.screen(main) instanceof AxialFragment);
    }

    @Test
    public void bendingResultsShowTheirGuidesAndShareTheDeflection() {
        MainActivity main = BendingFormTest.openBending();
        BendingFormTest.fill(main, "6", "10", "5");
        Screens.tap(main, R.id.calculate);
        assertEquals("SHS Bending Resistance", Screens.text(main, R.id.toolbarTitle));
        // MEd = (1.35 × 10 + 1.5 × 5) × 6² / 8 = 21 × 36 / 8 = 94.50 kNm, so fill's second value
        // is weighted by 1.35 and its third by 1.5.
        assertEquals(String.format("MEd = %.2f kNm", (1.35 * 10 + 1.5 * 5) * 36 / 8.0), Screens.text(main, R.id.firstGuide));
        assertEquals("L = 6.0 m", Screens.text(main, R.id.secondGuide));
        // δ max is the span in millimetres over the default ratio 360: 6000 / 360 = 16.67 mm.
        assertEquals(String.format("\u03B4 max = %.2f mm", 6000 / 360f), Screens.text(main, R.id.thirdGuide));

        ListView list = main.findViewById(R.id.resultsListView);
        BendingOutput row = (BendingOutput) list.getAdapter().getItem(0);
        String text = shareRow(main, 0);
        assertTrue(text.startsWith("Section size: " + row.getResult().getName() + " SHS"));
        assertTrue(text.contains(String.format("Deflection (mm): %.2f", row.getDeflectionMM())));

        Screens.tap(main, R.id.leftToolbarButton);
        assertTrue(Screens.screen(main) instanceof BendingFragment);
    }

    @Test
    public void loadNoSectionCarriesShowsTheEmptyView() {
        // A load of 1,000,000 kN leaves no section in the list, so the adapter is empty and
        // emptyElement is made visible.
        MainActivity main = axialResults("1000000");
        assertEquals(0, ((ListView) main.findViewById(R.id.resultsListView)).getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.emptyElement).getVisibility());
    }

    @Test
    public void rightToolbarButtonOpensFiltersWithItsTabHighlighted() {
        MainActivity main = axialResults("500");
        // On results the right toolbar button reads "Filters" instead of "Calculate". Opening
        // Filters highlights tab 2 and clears tab 0, just as tapping the tab would.
        assertEquals("Filters", Screens.text(main, R.id.rightToolbarButton));
        Screens.tap(main, R.id.rightToolbarButton);
        assertTrue(Screens.screen(main) instanceof FiltersFragment);
        assertEquals(ContextCompat.getColor(main, R.color.colorPrimary),
                ((ColorDrawable) Screens.tabLabel(main, 2).getBackground()).getColor());
        assertEquals(ContextCompat.getColor(main, R.color.colorWhite),
                ((ColorDrawable) Screens.tabLabel(main, 0).getBackground()).getColor());
    }
}
