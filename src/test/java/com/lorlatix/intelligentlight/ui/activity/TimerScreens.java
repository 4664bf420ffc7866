/*
 * Helpers the timer tests use to move between the timer list and editor screens the way a user
 * would. Taps are spaced out and followed by a main-looper idle. A screen started by another is
 * built from the intent it started, and an editor's result is handed back to the list by hand.
 */
package com.lorlatix.intelligentlight.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorlatix.intelligentlight.GatewayFixture;
import com.lorlatix.intelligentlight.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;

/** What the timer tests do on the list and editor screens, as their user does it. */
class TimerScreens {

    /** The screen `from` started last, built and shown. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
        // Fails with the starting screen's name when it started nothing, and fails on the class
        // check when it started another screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller;
    }

    /** Taps the editor's save and, once it has finished, hands its result to the list as Android does. */
    static void save(Activity list, Activity editor, int saveId) {
        tap(editor, saveId);
        await("the editor to send the timer", editor::isFinishing);
        // Screens built separately by Robolectric are not linked, so the editor's request intent,
        // result code and result data are passed to the list here; without this the list never
        // sees the saved timer.
        shadowOf(list).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(),
                shadowOf(editor).getResultIntent());
        idle();
    }

    /**
     * Taps a view as a user does, a moment after the last tap (xUtils drops a click that comes
     * within 300 ms of the one before).
     */
    static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    static void tap(View view) {
        // Advances the looper clock by 400 ms and waits 350 ms of real time, both beyond 300 ms,
        // so the click is not dropped whichever clock the guard reads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        try {
            Thread.sleep(350);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        idle();
    }

    /** The rows the list shows. */
    static ListView rows(Activity list) {
        ListView rows = list.findViewById(R.id.priority_timer_list);
        // A fixed 720 by 1280 measure and layout makes the list create its row views, so
        // getChildAt returns rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 1280);
        return rows;
    }

    /** Taps the on/off toggle of a row. */
    static void toggle(Activity list, int row) {
        tap(rows(list).getChildAt(row).findViewById(R.id.timer_state));
    }

    /** Taps the delete button of a row's swipe menu. */
    static void delete(Activity list, int row) {
        ViewGroup swipeRow = (ViewGroup) rows(list).getChildAt(row);
        // Child 1 of a swipe row is its menu, and the menu's first child is the delete button.
        tap(((ViewGroup) swipeRow.getChildAt(1)).getChildAt(0));
    }

    static void await(String what, Callable<Boolean> condition) {
        GatewayFixture.await(what, condition);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
