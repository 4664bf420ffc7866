/*
 * Exercises DragGridView's touch handling on a two-column grid holding "lamp" and "outlet". setUp
 * wires a drop listener and an item long-click listener that only record what they receive, then
 * lays the grid out. A long press followed by a move and release must report a drop with the item
 * and release point and no long click. A long press released in place must report the long click
 * and no drop. pressLong and touch send MotionEvents that share one down time, as a single finger
 * gesture would.
 */
package com.lorlatix.intelligentlight.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DragGridViewTest {

    /**
     * A new grid per test, so the recorded fields below start null or 0 each time.
     */
    private DragGridView grid;
    private Object dropped;
    private int dropX;
    private int dropY;
    private Object longClicked;

    @Before
    public void setUp() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        grid = new DragGridView(activity);
        // Two columns with two items put both cells in the first row, at child indexes 0 and 1.
        grid.setNumColumns(2);
        grid.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                Arrays.asList("lamp", "outlet")));
        // as the home and scene screens join their device grids
        grid.setDragGridViewListener(new DragGridView.DragGridViewListener() {
            @Override
            public void onDrop(DragGridView parent, int rawX, int rawY, Object item, Bitmap drag) {
                dropped = item;
                dropX = rawX;
                dropY = rawY;
            }

            @Override
            public void onMoving(int moveX, int moveY, boolean isUp, int delay) {
            }
        });
        grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                longClicked = parent.getItemAtPosition(position);
                // Returns true so the long press counts as handled.
                return true;
            }
        });
        activity.setContentView(grid);
        // Lays the grid out so getChildAt finds cells with real bounds.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Long press on the outlet, drag, release: the screen gets the outlet and the release point. */
    @Test
    public void dragAndReleaseDropsTheItemAtTheReleasePoint() {
        View cell = grid.getChildAt(1);
        int x = cell.getLeft() + cell.getWidth() / 2;
        int y = cell.getTop() + cell.getHeight() / 2;
        long down = pressLong(x, y);
        // The grid must be in drag mode after the long press for the move to count as a drag.
        assertTrue(grid.getMovingState());

        // The move lands 40 px right and 300 px down, and the drop point must be exactly (x + 40,
        // y + 300).
        touch(down, MotionEvent.ACTION_MOVE, x + 40, y + 300);
        touch(down, MotionEvent.ACTION_UP, x + 40, y + 300);

        assertEquals("outlet", dropped);
        assertEquals(x + 40, dropX);
        assertEquals(y + 300, dropY);
        // Once dragging has started, the release must not also fire the item long click.
        assertNull(longClicked);
        // Drag mode ends on release.
        assertFalse(grid.getMovingState());
    }

    /** A long press let go where it started is the item long click (rename/delete menus). */
    @Test
    public void longPressWithoutMovingIsTheItemLongClick() {
        View cell = grid.getChildAt(0);
        int x = cell.getLeft() + cell.getWidth() / 2;
        int y = cell.getTop() + cell.getHeight() / 2;
        long down = pressLong(x, y);

        // Releasing at the start point, with no move in between, is read as the item long click.
        touch(down, MotionEvent.ACTION_UP, x, y);

        assertEquals("lamp", longClicked);
        assertNull(dropped);
    }

    private long pressLong(int x, int y) {
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
                ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
        return down;
    }

    private void touch(long downTime, int action, int x, int y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        grid.dispatchTouchEvent(event);
        event.recycle();
    }
}
