/*
 * Acts as a user on the home screen's Switch tab and on AddLinkageActivity. It clicks views,
 * dispatches touch events and runs the main looper after each step so posted work settles.
 * Robolectric does not start screens opened for a result, so built reads the intent home asked for
 * and builds the screen itself, and complete hands that screen's result back to home. Row lookups
 * go through child, which scrolls a row into view first, because an AbsListView has child views
 * only for visible positions.
 */
package com.lorlatix.intelligentlight.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatix.intelligentlight.GatewayFixture;
import com.lorlatix.intelligentlight.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import standin.GatewayLinkage;

/** What the linkage tests do as the user: the Switch tab, its rows, the add-linkage screen. */
public final class LinkageScreens {
    private LinkageScreens() {
    }

    /** Opens the Switch tab (which asks the gateways for their modes) and returns its list. */
    public static ListView switchTab(HomeActivitys home) {
        home.findViewById(R.id.switch_tab).performClick();
        // The looper runs before the list is read, so the tab's posted work has filled it in.
        idle();
        return (ListView) home.findViewById(R.id.linkage_list);
    }

    /** Taps the tab's add button and builds the screen it opens. */
    public static AddLinkageActivity openAdd(HomeActivitys home) {
        home.findViewById(R.id.addLinkage_im).performClick();
        return built(home);
    }

    /** The add / edit screen home started last, built and shown. */
    public static AddLinkageActivity built(HomeActivitys home) {
        // Peek rather than get leaves the request queued, so complete can later take it with
        // getNextStartedActivityForResult and return the result under its request code.
        ShadowActivity.IntentForResult started = shadowOf(home).peekNextStartedActivityForResult();
        assertEquals(AddLinkageActivity.class.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(AddLinkageActivity.class, started.intent).setup().get();
    }

    /** Picks the device shown with this name (an unnamed one: its MAC) in the grid and sets it to on (or back to off). */
    public static void toggle(AddLinkageActivity add, String name) {
        GridView grid = (GridView) add.findViewById(R.id.addLinkage_gv_device);
        View cell = cell(grid, name);
        // A device's switch stays hidden until the cell is picked, so the first tap picks the
        // device. The cell is then looked up again because the grid may rebuild its views after
        // the tap.
        if (cell.findViewById(R.id.sb_select).getVisibility() != View.VISIBLE) {
            cell.performClick();
            idle();
            cell = cell(grid, name);
        }
        cell.findViewById(R.id.sb_select).performClick();
        idle();
    }

    /** Taps Done and hands the screen's result to home, as the system does when it closes. */
    public static void complete(HomeActivitys home, AddLinkageActivity add) {
        add.findViewById(R.id.addLinkage_complete).performClick();
        // A finishing screen shows Done was accepted; a refused entry would leave the screen open
        // and fail here.
        assertTrue(add.isFinishing());
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        // Receiving the result matches started.intent to its request code and delivers the add
        // screen's result code and intent to home's onActivityResult.
        shadowOf(home).receiveResult(started.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        idle();
    }

    /** The first mode the gateway keeps that switches the outlet, or null. */
    public static GatewayLinkage.Mode mode(GatewayFixture fixture) {
        // Modes are searched in the order GatewayLinkage.modes returns them, so if two modes
        // switch the outlet the earlier one wins.
        for (GatewayLinkage.Mode m : GatewayLinkage.modes(fixture.gateway)) {
            if (m.devices().contains(GatewayFixture.OUTLET_MAC)) {
                return m;
            }
        }
        return null;
    }

    /** The list position of the mode with this name (asserts it is shown). */
    public static int row(ListView list, String name) {
        int row = find(list, name);
        assertTrue("no row " + name, row >= 0);
        return row;
    }

    /** The list position of the mode with this name, or -1. */
    public static int find(ListView list, String name) {
        for (int p = 0; p < list.getCount(); p++) {
            View row = child(list, p);
            TextView title = (TextView) row.findViewById(R.id.linkage_tv_tittle);
            // contentEquals compares the shown CharSequence as text, even if it is styled. Rows
            // without a title view are skipped rather than failing.
            if (title != null && name.contentEquals(title.getText())) {
                return p;
            }
        }
        return -1;
    }

    public static void click(ListView list, int position) {
        // The adapter's id for the position is passed, so the click listener receives the same id
        // a real tap would give it.
        list.performItemClick(child(list, position), position, list.getItemIdAtPosition(position));
        idle();
    }

    /** A long press on a row, as the finger does it. */
    public static void longPress(AbsListView list, int position) {
        View row = child(list, position);
        // getLeft and getTop are in the list's coordinates, so the touch lands on the row's centre
        // as the list sees it.
        int x = row.getLeft() + row.getWidth() / 2;
        int y = row.getTop() + row.getHeight() / 2;
        // Both events carry the same down time, so the list treats them as one gesture.
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, x, y);
        // The hold covers the tap timeout and then the long-press timeout, plus 100 ms to spare,
        // so the long-press callback runs before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
                ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
        touch(list, down, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    /** The row at position, scrolled into view and laid out. */
    public static View child(AbsListView list, int position) {
        // setSelection scrolls the position into view. Idling lets layout place it, and the child
        // index is then the position minus the first visible one, e.g. position 12 with 10 first
        // visible is child 2.
        list.setSelection(position);
        idle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // A height above zero proves the row has been laid out, so taps and coordinates taken from
        // it are meaningful.
        assertTrue("no row at " + position, row != null && row.getHeight() > 0);
        return row;
    }

    private static View cell(GridView grid, String name) {
        for (int p = 0; p < grid.getCount(); p++) {
            View cell = child(grid, p);
            if (name.contentEquals(((TextView) cell.findViewById(R.id.tv_devicename)).getText())) {
                return cell;
            }
        }
        // The error names the missing device instead of returning null, so a test fails at the
        // lookup with the reason.
        throw new AssertionError("no device " + name + " to choose");
    }

    private static void touch(View view, long downTime, int action, int x, int y) {
        // The event is built with no meta keys and recycled after dispatch, returning it to
        // MotionEvent's pool.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    public static void idle() {
        // idle runs only the tasks already due and leaves the looper clock where it is, unlike the
        // idleFor used for the long press.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
