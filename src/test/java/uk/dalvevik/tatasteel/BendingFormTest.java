/*
 * Robolectric tests of the bending form, which openBending opens on a fresh activity. The
 * permanent and variable headers must carry a CustomTypefaceSpan over a single letter. A CHS
 * calculation must list CHS rows with a formatted deflection label. Bad input must raise Invalid
 * Data, and a reset must then clear the form. The last calculated inputs must return when the
 * activity starts again. fill types the span, the permanent load and the variable load, in that
 * order.
 */
package uk.dalvevik.tatasteel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.dalvevik.tatasteel.models.BendingOutput;
import uk.dalvevik.tatasteel.ui.bending.BendingFragment;
import uk.dalvevik.tatasteel.ui.results.ResultsFragment;
import uk.dalvevik.tatasteel.utils.CustomTypefaceSpan;

/** The bending form. */
@RunWith(RobolectricTestRunner.class)
public class BendingFormTest {

    static MainActivity openBending() {
        MainActivity main = Screens.startMain();
        Screens.tab(main, 1);
        return main;
    }

    static void fill(MainActivity main, String span, String gk, String qk) {
        Screens.type(main, R.id.bucklingLength, span);
        Screens.type(main, R.id.permanent, gk);
        Screens.type(main, R.id.variable, qk);
    }

    @Test
    public void calculateListsChsSectionsWithTheirDeflection() {
        MainActivity main = openBending();
        // The header text must be Spanned, and its first CustomTypefaceSpan must cover exactly the
        // letter g. A header set as plain text would fail the cast.
        Spanned gk = (Spanned) ((TextView) main.findViewById(R.id.permanentHeader)).getText();
        CustomTypefaceSpan[] italic = gk.getSpans(0, gk.length(), CustomTypefaceSpan.class);
        assertEquals("g", gk.subSequence(gk.getSpanStart(italic[0]), gk.getSpanEnd(italic[0])).toString());
        Spanned qk = (Spanned) ((TextView) main.findViewById(R.id.variableHeader)).getText();
        italic = qk.getSpans(0, qk.length(), CustomTypefaceSpan.class);
        assertEquals("q", qk.subSequence(qk.getSpanStart(italic[0]), qk.getSpanEnd(italic[0])).toString());

        Screens.tap(main, R.id.chsType);
        // Span 5 with permanent load 4 and variable load 6, on CHS.
        fill(main, "5", "4", "6");
        Screens.tap(main, R.id.calculate);

        assertTrue(Screens.screen(main) instanceof ResultsFragment);
        ListView list = main.findViewById(R.id.resultsListView);
        assertTrue(list.getAdapter().getCount() > 1);
        BendingOutput first = (BendingOutput) list.getAdapter().getItem(0);
        assertEquals("chs", first.getResult().getType());
        // Only the first row is checked here: its strength and deflection utilisations must both
        // be below 1.
        assertTrue(first.getUtilisation() < 1f && first.getDeflectionUtilisation() < 1f);
        TextView deflection = list.getAdapter().getView(0, null, list).findViewById(R.id.bendingUtilisationMMLabel);
        // The expected text is built with the same String.format call and default locale, so the
        // deflection must appear after δ with one decimal and the mm unit.
        assertEquals(String.format("\u03B4 = %.1f mm", first.getDeflectionMM()), deflection.getText().toString());
    }

    @Test
    public void badFieldShowsInvalidDataAndResetClearsTheForm() {
        MainActivity main = openBending();
        Screens.choose(main, R.id.rhsType, R.id.s460Grade);
        // The permanent load is left blank, so calculate must show the dialog and leave the form
        // up.
        fill(main, "5", "", "6");
        Screens.tap(main, R.id.calculate);
        assertEquals("Invalid Data", Screens.dialogTitle());
        assertTrue(Screens.screen(main) instanceof BendingFragment);

        Screens.resetForm(main);
        BendingFragment form = (BendingFragment) Screens.screen(main);
        // Reset returns the form to SHS and S355, whatever was chosen before it.
        assertEquals(Section.shs, form.getSection());
        assertEquals(Grade.s355, form.getGrade());
        assertTrue(main.findViewById(R.id.s355Grade).isSelected());
        assertEquals("", Screens.text(main, R.id.bucklingLength));
        assertEquals("", Screens.text(main, R.id.variable));
    }

    @Test
    public void lastCalculatedInputsComeBackWhenTheFormIsRebuilt() {
        MainActivity main = openBending();
        Screens.choose(main, R.id.ehsType, R.id.allGrade);
        // Values with one or two decimals must come back exactly as typed, without reformatting.
        fill(main, "6", "2.5", "3.75");
        Screens.tap(main, R.id.calculate);

        // A fresh activity opened on the bending form again, so only saved values can fill it.
        main = openBending();
        BendingFragment form = (BendingFragment) Screens.screen(main);
        assertEquals(Section.ehs, form.getSection());
        assertEquals(Grade.all, form.getGrade());
        assertTrue(main.findViewById(R.id.allGrade).isSelected());
        assertEquals("6", Screens.text(main, R.id.bucklingLength));
        assertEquals("2.5", Screens.text(main, R.id.permanent));
        assertEquals("3.75", Screens.text(main, R.id.variable));
    }
}
