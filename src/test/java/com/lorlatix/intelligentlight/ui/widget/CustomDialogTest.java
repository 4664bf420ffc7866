/*
 * Builds the app's edit dialog on a bare Activity under a plain Application, so the app's own
 * startup does not run. The test checks that the given name is prefilled, then types a name padded
 * with spaces and presses OK. The callback must receive it trimmed while the dialog stays showing,
 * which leaves room for another try.
 */
package com.lorlatix.intelligentlight.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.EditText;

import com.lorlatix.intelligentlight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomDialogTest {

    /**
     * The rename and new-scene dialogs: OK hands over the typed name, trimmed, and the dialog
     * stays open, so a screen that refuses the name (empty, taken) lets the user try again.
     */
    @Test
    public void editDialogHandsOverTheTrimmedNameAndStaysOpen() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Collects every value the callback receives; get(0) below throws if OK never called back.
        final List<String> names = new ArrayList<>();
        Dialog dialog = new CustomDialog().editDialog(activity, "Rename", "Lamp 1", true,
                new CustomDialog.StringCallBack() {
                    @Override
                    public void passValue(String value) {
                        names.add(value);
                    }
                });
        dialog.show();
        EditText edit = (EditText) dialog.findViewById(R.id.widget_dialog_edit);
        assertEquals("Lamp 1", edit.getText().toString());

        // Two leading spaces and one trailing space are trimmed to exactly "Desk lamp".
        edit.setText("  Desk lamp ");
        dialog.findViewById(R.id.widget_dialog_ok).performClick();

        assertEquals("Desk lamp", names.get(0));
        // OK does not close the dialog itself; closing is left to the screen that accepts the
        // name.
        assertTrue(dialog.isShowing());
    }
}
