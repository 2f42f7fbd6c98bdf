package uk.dalvevik.tatasteel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives MainActivity as a person does: taps views, types text and lets the main looper run.
 */
final class Screens {
    private Screens() {
    }

    static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The destination on show, as MainActivity finds it. */
    static Fragment screen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getFragments().get(0);
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }

    static void tap(MainActivity main, int id) {
        tap(main.findViewById(id));
    }

    /** Taps tab 0 to 3 of the bottom navigation. */
    static void tab(MainActivity main, int index) {
        ViewGroup bar = (ViewGroup) ((ViewGroup) main.findViewById(R.id.btm_navigation)).getChildAt(0);
        tap(bar.getChildAt(index));
    }

    static TextView tabLabel(MainActivity main, int index) {
        ViewGroup bar = (ViewGroup) ((ViewGroup) main.findViewById(R.id.btm_navigation)).getChildAt(0);
        return bar.getChildAt(index).findViewById(R.id.menu_item);
    }

    /** Picks a section and a grade on the form on show. */
    static void choose(MainActivity main, int section, int grade) {
        tap(main, section);
        tap(main, grade);
    }

    /** Taps the form's Reset, checks what the alert asks and confirms it. */
    static void resetForm(MainActivity main) {
        tap(main, R.id.reset);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Reset Form?", dialogTitle());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static String dialogTitle() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    static void type(MainActivity main, int id, String text) {
        ((EditText) main.findViewById(id)).setText(text);
        idle();
    }

    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
