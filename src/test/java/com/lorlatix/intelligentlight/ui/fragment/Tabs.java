/*
 * Gesture and wait helpers shared by the tab tests in this package. Robolectric's main looper only
 * moves when told to, so every helper steps the looper clock and also sleeps in real time, letting
 * both posted UI work and worker threads make progress. tap and longPress first call cell, which
 * waits until the list's data stops changing, then idles and finds the child view. They then
 * dispatch touch events at that view's centre.
 */
package com.lorlatix.intelligentlight.ui.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.DataSetObserver;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

/** What the tab tests do as the user: wait for the screen, tap, long-press. */
final class Tabs {
    /**
     * No instances; all helpers are static.
     */
    private Tabs() {
    }

    /** Runs the main looper until the condition holds (worker threads and replies included), 10 s at most. */
    static void await(String what, Callable<Boolean> condition) {
        // The limit is 10 s of wall time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                // AssertionError is an Error, not an Exception, so this timeout escapes the catch
                // below unwrapped.
                assertTrue("timed out waiting: " + what, System.currentTimeMillis() < end);
                // Every pass sleeps at least 10 ms, so there are at most about 1000 passes, moving
                // the looper clock up to about 50 s before the wall-clock limit ends the wait.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // An exception thrown by the condition, or an interrupted sleep, becomes a test
            // failure labelled with what.
            throw new AssertionError(what, e);
        }
    }

    static void idle() {
        // Runs only tasks already due, without moving the looper clock, so delayed messages stay
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A tap on a button the page binds with xUtils' @Event: xUtils drops a click that comes less than
     * 300 ms (wall clock) after the previous one, as a double tap, so this one comes later.
     */
    static void click(View button) {
        try {
            // 350 ms is more than the 300 ms gap below which the click would count as a double
            // tap.
            Thread.sleep(350);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        button.performClick();
        idle();
    }

    /** A tap on the row or cell at position, as the finger does it. */
    static void tap(AbsListView list, int position) {
        View cell = cell(list, position);
        // getLeft and getTop are in the list's coordinates, which is what the events dispatched to
        // the list need.
        int x = cell.getLeft() + cell.getWidth() / 2;
        int y = cell.getTop() + cell.getHeight() / 2;
        // DOWN and UP share this down time, so the list reads them as one gesture.
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, x, y);
        touch(list, down, MotionEvent.ACTION_UP, x, y);
        // Moves the clock past the tap timeout and the pressed-state time, plus 100 ms, so the
        // click the list posts after UP actually runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
                ViewConfiguration.getTapTimeout() + ViewConfiguration.getPressedStateDuration() + 100));
    }

    /** A long press on the row or cell at position, let go where it started. */
    static void longPress(AbsListView list, int position) {
        View cell = cell(list, position);
        int x = cell.getLeft() + cell.getWidth() / 2;
        int y = cell.getTop() + cell.getHeight() / 2;
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, x, y);
        // The finger is held past the tap timeout plus the long-press timeout, plus 100 ms, so the
        // long-press check fires before UP.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
                ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
        touch(list, down, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    /** Waits until the list's data stops changing (the tab's loads run on worker threads), 5 s at most. */
    private static void settle(AbsListView list) {
        // A one-element array so the anonymous observer can update the time of the last change.
        final long[] changed = {System.currentTimeMillis()};
        DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                changed[0] = System.currentTimeMillis();
            }
        };
        list.getAdapter().registerDataSetObserver(observer);
        long end = System.currentTimeMillis() + 5000;
        try {
            // Starting with changed set to now, this waits at least 300 ms; each data change
            // restarts the 300 ms, and 5 s ends the wait regardless.
            while (System.currentTimeMillis() - changed[0] < 300 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(20);
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        } finally {
            // Unregistered in finally, so an interrupt cannot leave the observer attached to the
            // adapter.
            list.getAdapter().unregisterDataSetObserver(observer);
        }
    }

    private static View cell(AbsListView list, int position) {
        settle(list);
        idle();
        // Children are indexed from the first visible row, so position 5 with row 2 first visible
        // is child 3.
        View cell = list.getChildAt(position - list.getFirstVisiblePosition());
        // Fails when the row is off screen (null) or has not been laid out (width 0), before a tap
        // at a wrong point could happen.
        assertTrue("no cell at " + position, cell != null && cell.getWidth() > 0);
        return cell;
    }

    private static void touch(View view, long downTime, int action, int x, int y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Recycled after dispatch because the event came from the obtain pool.
        event.recycle();
    }

    static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Must be both non-null and showing, so a dialog left over and already dismissed does not
        // count.
        assertTrue("no dialog shown", dialog != null && dialog.isShowing());
        return dialog;
    }
}
