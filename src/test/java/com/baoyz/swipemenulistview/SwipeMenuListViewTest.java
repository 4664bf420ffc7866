package com.baoyz.swipemenulistview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.lorlatix.intelligentlight.utils.LightTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwipeMenuListViewTest {

    private int clickedPosition = -1;
    private int clickedIndex = -1;

    /** A timer row swiped left shows its delete button; a tap on it reaches the list's listener. */
    @Test
    public void swipedRowOpensItsMenuAndItsButtonReachesTheListener() {
        final Activity activity = Robolectric.setupActivity(Activity.class);
        SwipeMenuListView timerList = new SwipeMenuListView(activity);
        timerList.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                Arrays.asList("07:00 on", "22:30 off")));
        // as the timer lists build their menu and listener
        timerList.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                deleteItem.setWidth(LightTool.dip2px(activity, 90));
                deleteItem.setIcon(android.R.drawable.ic_delete);
                menu.addMenuItem(deleteItem);
            }
        });
        timerList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                clickedPosition = position;
                clickedIndex = index;
                return false;
            }
        });
        activity.setContentView(timerList);
        shadowOf(Looper.getMainLooper()).idle();

        SwipeMenuLayout row = (SwipeMenuLayout) timerList.getChildAt(1);
        int y = row.getTop() + row.getHeight() / 2;
        int x = timerList.getWidth() - 20;
        long down = SystemClock.uptimeMillis();
        touch(timerList, down, MotionEvent.ACTION_DOWN, x, y);
        touch(timerList, down, MotionEvent.ACTION_MOVE, x - 150, y);
        touch(timerList, down, MotionEvent.ACTION_UP, x - 150, y);
        assertTrue(row.isOpen());

        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();

        assertEquals(1, clickedPosition);
        assertEquals(0, clickedIndex);
        assertFalse(row.isOpen());
    }

    private static void touch(SwipeMenuListView list, long downTime, int action, int x, int y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }
}
