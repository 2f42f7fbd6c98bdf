/*
 * Robolectric tests of the axial compression form. Calculating must lead to a results list drawn
 * from the chosen section type's database rows. Bad input must raise an Invalid Data dialog, and
 * reset must restore the defaults. The last calculated inputs must return when the activity starts
 * again, and the length and load fields must refuse extra decimals. fill types the Y buckling
 * length, the Z buckling length and the load, in that order.
 */
package uk.dalvevik.tatasteel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.dalvevik.tatasteel.db.PropertySet;
import uk.dalvevik.tatasteel.models.CompressionOutput;
import uk.dalvevik.tatasteel.ui.axial.AxialFragment;
import uk.dalvevik.tatasteel.ui.results.ResultsFragment;

/** The axial compression form. */
@RunWith(RobolectricTestRunner.class)
public class AxialFormTest {

    static void fill(MainActivity main, String yy, String zz, String load) {
        Screens.type(main, R.id.bucklingLengthY, yy);
        Screens.type(main, R.id.bucklingLengthZ, zz);
        Screens.type(main, R.id.load, load);
    }

    /**
     * With S420 RHS, lengths 4 and 2 and a load of 600, every listed result must be a row of the
     * RHS table, carry the chosen grade and resist more than the applied 600.
     */
    @Test
    public void calculateFromToolbarListsRhsSectionsOfTheDatabase() {
        MainActivity main = Screens.startMain();
        Screens.choose(main, R.id.rhsType, R.id.s420Grade);
        fill(main, "4", "2", "600");
        Screens.tap(main, R.id.rightToolbarButton);

        assertTrue(Screens.screen(main) instanceof ResultsFragment);
        ListView list = main.findViewById(R.id.resultsListView);
        // More than one row is required, so the checks below cannot pass on a single result.
        assertTrue(list.getAdapter().getCount() > 1);
        List<PropertySet> rhs = CalculatorRulesTest.rows(main, Section.rhs);
        Set<String> names = new HashSet<>();
        for (PropertySet row : rhs) {
            names.add(row.getName());
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            CompressionOutput output = (CompressionOutput) list.getAdapter().getItem(i);
            assertTrue(names.contains(output.getResult().getName()));
            assertEquals(Grade.s420, output.getSteelGrade());
            assertTrue(output.getResistance() > 600f);
        }
        // The first row's label shows the chosen grade in capitals.
        TextView grade = list.getAdapter().getView(0, null, list).findViewById(R.id.compressionLabel);
        assertEquals("S420", grade.getText().toString());
    }

    @Test
    public void emptyOrBadFieldShowsInvalidDataAndStaysOnTheForm() {
        MainActivity main = Screens.startMain();
        // The Z length is left empty, so the form's own calculate button must refuse the input and
        // keep the form showing.
        fill(main, "3", "", "100");
        Screens.tap(main, R.id.calculate);
        assertEquals("Invalid Data", Screens.dialogTitle());
        assertTrue(Screens.screen(main) instanceof AxialFragment);
    }

    @Test
    public void resetAsksThenClearsTheFormToShsAndS355() {
        MainActivity main = Screens.startMain();
        Screens.choose(main, R.id.ehsType, R.id.allGrade);
        fill(main, "3", "3", "100");
        Screens.resetForm(main);

        AxialFragment form = (AxialFragment) Screens.screen(main);
        assertEquals(Section.shs, form.getSection());
        assertEquals(Grade.s355, form.getGrade());
        assertTrue(main.findViewById(R.id.shsType).isSelected());
        assertFalse(main.findViewById(R.id.ehsType).isSelected());
        assertTrue(main.findViewById(R.id.s355Grade).isSelected());
        assertFalse(main.findViewById(R.id.allGrade).isSelected());
        assertEquals("", Screens.text(main, R.id.bucklingLengthY));
        assertEquals("", Screens.text(main, R.id.load));
    }

    @Test
    public void lastCalculatedInputsComeBackWhenTheFormIsRebuilt() {
        MainActivity main = Screens.startMain();
        Screens.choose(main, R.id.chsType, R.id.s460Grade);
        fill(main, "2.5", "1.25", "150");
        Screens.tap(main, R.id.calculate);
        // A second startMain builds a new activity, so the section, the grade and the text must
        // come from what the calculate tap saved.
        main = Screens.startMain();

        AxialFragment form = (AxialFragment) Screens.screen(main);
        assertEquals(Section.chs, form.getSection());
        assertEquals(Grade.s460, form.getGrade());
        assertTrue(main.findViewById(R.id.chsType).isSelected());
        assertEquals("2.5", Screens.text(main, R.id.bucklingLengthY));
        assertEquals("1.25", Screens.text(main, R.id.bucklingLengthZ));
        assertEquals("150", Screens.text(main, R.id.load));
    }

    @Test
    public void typingPastTheDecimalPlacesIsRefused() {
        MainActivity main = Screens.startMain();
        EditText length = main.findViewById(R.id.bucklingLengthY);
        length.append("3.125");
        length.append("7");
        assertEquals("3.125", length.getText().toString());
        EditText load = main.findViewById(R.id.load);
        load.append("100.5");
        load.append("5");
        assertEquals("100.5", load.getText().toString());
    }
}
