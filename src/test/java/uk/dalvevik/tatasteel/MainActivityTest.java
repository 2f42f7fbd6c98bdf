/*
 * Covers the shell around the tab screens. It checks the four filter defaults in default
 * SharedPreferences after MainActivity starts, and which fragment and toolbar title each tab
 * brings up. It also checks how tab labels are coloured and that a typed filter survives
 * recreation of the activity. Screens finds the shown destination as the first child fragment of
 * the nav host, so each check sees the screen navigation actually placed.
 */
package uk.dalvevik.tatasteel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import uk.dalvevik.tatasteel.ui.about.AboutFragment;
import uk.dalvevik.tatasteel.ui.axial.AxialFragment;
import uk.dalvevik.tatasteel.ui.bending.BendingFragment;
import uk.dalvevik.tatasteel.ui.filters.FiltersFragment;

/** The toolbar, the four tabs and the filter defaults. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachTabOpensItsScreenAndIsTheOnlyOneHighlighted() {
        MainActivity main = Screens.startMain();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        // These defaults are present without the Filters tab ever having been opened.
        assertEquals("0", prefs.getString("kFilterMinSize", null));
        assertEquals("400", prefs.getString("kFilterMaxSize", null));
        assertEquals("1.0", prefs.getString("kFilterMaxUtil", null));
        assertEquals("360", prefs.getString("kFilterLimitedDefRatio", null));

        Class<?>[] screens = {AxialFragment.class, BendingFragment.class, FiltersFragment.class, AboutFragment.class};
        String[] titles = {"Axial Resistance", "Bending Resistance", "Filters", "About"};
        int primary = ContextCompat.getColor(main, R.color.colorPrimary);
        int white = ContextCompat.getColor(main, R.color.colorWhite);
        // The order 1, 2, 3, 0 starts away from the initial axial tab and ends back on it, so
        // every tap is a real switch. Ending on tab 0 is also why the right toolbar button must
        // then read "Calculate" and be enabled.
        for (int tapped : new int[] {1, 2, 3, 0}) {
            Screens.tab(main, tapped);
            assertTrue(screens[tapped].isInstance(Screens.screen(main)));
            assertEquals(titles[tapped], Screens.text(main, R.id.toolbarTitle));
            // For every tab, only the tapped label has the primary background with white text;
            // each of the others has a white background with the inactive text colour.
            for (int i = 0; i < 4; i++) {
                int background = ((ColorDrawable) Screens.tabLabel(main, i).getBackground()).getColor();
                assertEquals(i == tapped ? primary : white, background);
                assertEquals(i == tapped ? white : ContextCompat.getColor(main, R.color.colorInactive),
                        Screens.tabLabel(main, i).getCurrentTextColor());
            }
        }
        assertEquals("Calculate", Screens.text(main, R.id.rightToolbarButton));
        assertTrue(main.findViewById(R.id.rightToolbarButton).isEnabled());
    }

    @Test
    public void recreatingTheScreenKeepsTheFiltersTyped() {
        // The activity is built directly, rather than through Screens.startMain, because recreate
        // needs the controller.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.idle();
        Screens.tab(controller.get(), 2);
        Screens.type(controller.get(), R.id.maximumSizeValue, "250");
        // Leaving the Filters tab before recreate means the value must outlive that screen. After
        // recreate, controller.get() returns the new instance, whose preferences are then read.
        Screens.tab(controller.get(), 0);

        controller.recreate();
        Screens.idle();
        assertEquals("250", PreferenceManager.getDefaultSharedPreferences(controller.get()).getString("kFilterMaxSize", null));
    }
}
