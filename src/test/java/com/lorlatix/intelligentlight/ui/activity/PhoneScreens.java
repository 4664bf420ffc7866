/*
 * Helpers the priority phone tests use to act as a user. open signs in, makes the fixture's
 * gateway the current device, goes through Settings and returns the built list screen. add and
 * byHand work the add dialog, ok fills in and submits the add screen, and row finds a number in
 * the list. The steps lean on LinkageScreens to scroll rows in and run the looper, and on AppStart
 * to tap views and build the next started screen.
 */
package com.lorlatix.intelligentlight.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.AppStart;
import com.lorlatix.intelligentlight.GatewayFixture;
import com.lorlatix.intelligentlight.R;

import org.robolectric.shadows.ShadowAlertDialog;

/** What the phone tests do as the user: the priority phone list from Settings, the add dialog, the add screen. */
public final class PhoneScreens {
    private PhoneScreens() {
    }

    /**
     * Signs in with the gateway chosen on the home screen (the current device), opens Settings and
     * taps the priority phone row; returns the list it opens once the gateway has answered.
     */
    public static PriorityPhoneListActivity open(AppStart start, GatewayFixture fixture) {
        HomeActivitys home = start.loggedIn();
        // The current device is set after sign-in, once the home screen exists, and before
        // Settings is opened.
        App.getInstance().setCurrentDevice(fixture.device());
        home.findViewById(R.id.setting_tab).performClick();
        // Idling lays out the Settings tab, so its priority phone row is there to tap.
        LinkageScreens.idle();
        AppStart.tap(home, R.id.authority_manager_txt);
        // The intent is only peeked, so AppStart.next can still take it and build the list from
        // it.
        GatewayFixture.await("the phone list", () -> shadowOf(home).peekNextStartedActivity() != null);
        return AppStart.next(home, PriorityPhoneListActivity.class);
    }

    /** Taps add and picks one way of adding (0 by hand, 1 scan, 2 my QR code). */
    public static void add(PriorityPhoneListActivity list, int way) {
        AppStart.tap(list, R.id.priority_phone_list_add);
        // The ways of adding appear in the latest alert dialog's list, and the index passed in is
        // its item position.
        ListView ways = ShadowAlertDialog.getLatestAlertDialog().getListView();
        LinkageScreens.click(ways, way);
    }

    /** Adds by hand: the add screen it opens, built. */
    public static AddPhoneActivity byHand(PriorityPhoneListActivity list) {
        add(list, 0);
        return AppStart.next(list, AddPhoneActivity.class);
    }

    /** Types the number (kept if null), ticks the first device (the current one) if it is not, and taps OK. */
    public static void ok(AddPhoneActivity add, String number) {
        if (number != null) {
            ((EditText) add.findViewById(R.id.add_phone_et)).setText(number);
        }
        View device = LinkageScreens.child((ListView) add.findViewById(R.id.control_devices_list), 0);
        // A tap toggles the tick, so the device is tapped only when unticked. Calling ok twice on
        // one screen therefore leaves it ticked.
        if (!((CheckBox) device.findViewById(R.id.item_device_check)).isChecked()) {
            device.performClick();
        }
        AppStart.tap(add, R.id.add_phone_ok);
        LinkageScreens.idle();
    }

    /** The row showing this number, or -1. */
    public static int row(PriorityPhoneListActivity list, String number) {
        ListView rows = (ListView) list.findViewById(R.id.priority_phone_list);
        for (int p = 0; p < rows.getCount(); p++) {
            // Each row is scrolled into view before its number is read, so numbers beyond the
            // first screenful are found too.
            if (number.contentEquals(((TextView) LinkageScreens.child(rows, p).findViewById(R.id.phone_text)).getText())) {
                return p;
            }
        }
        return -1;
    }
}
