/*
 * Shows a 24-hour time picker seeded from an existing "H:m" text, and on confirmation writes the
 * chosen time into a text view and reveals a confirm button.
 */
package com.lorlatix.intelligentlight.ui.widget;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * The scene timer's time picker: picks an hour and minute and writes them as "HH:mm".
 */
public class CustomerTimeDialog {

    /**
     * Opens a 24-hour picker that starts at the time in from (or now when from holds none). The
     * picked time goes into timeTv and sureView (the "set" button) shows.
     */
    public static void showTimeDialog(Context context, final TextView timeTv, TextView from, final View sureView) {
        // Start from the current time, so the picker still opens sensibly when the source text is
        // empty or malformed.
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        String text = from.getText().toString();
        // Accepts one or two digits on each side, so "7:05" seeds 7 and 5, while text like "--:--"
        // or "" keeps the current time.
        if (text.matches("\\d{1,2}:\\d{1,2}")) {
            String[] parts = text.split(":");
            hour = Integer.parseInt(parts[0]);
            minute = Integer.parseInt(parts[1]);
        }
        // The final true argument selects the 24-hour picker, which matches the two-digit hour
        // written below.
        new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                // Zero-pads both parts, so hour 7 and minute 5 become "07:05"; Locale.US keeps the
                // digits ASCII whatever the device language.
                timeTv.setText(String.format(Locale.US, "%02d:%02d", hourOfDay, minuteOfHour));
                sureView.setVisibility(View.VISIBLE);
            }
        }, hour, minute, true).show();
    }
}
