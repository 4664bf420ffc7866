/*
 * Drags a lamp from the home grid onto a scene tile with real touch events, then deletes that
 * scene. Each step is checked at the fixture's gateway, in the lamp's database row and in the
 * grid. drag works in on-screen coordinates, so both cells must be laid out before it is called;
 * the tall screen set for the class gives the grids room for them.
 */
package com.lorlatix.intelligentlight.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;

import com.lorlatix.intelligentlight.AppStart;
import com.lorlatix.intelligentlight.GatewayFixture;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.EFScene;
import com.lorlatix.intelligentlight.ui.activity.HomeActivitys;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** A device dragged from its home grid onto a scene tile joins that scene. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class HomeFragmentDropTest {
    private AppStart start;

    @Before
    public void setUp() throws Exception {
        start = AppStart.standIns();
    }

    @After
    public void tearDown() {
        start.stop();
    }

    /**
     * The ZigBee lamp dropped on a scene: the gateway puts it in the scene, the lamp row keeps it, the grid
     * drops it. The scene deleted (long press): the lamp leaves it at the gateway and comes back to the grid.
     */
    @Test
    public void lampDroppedOnASceneJoinsItAndLeavesItWhenTheSceneIsDeleted() {
        GatewayFixture fixture = GatewayFixture.on(start.gateway).register();
        HomeActivitys home = start.loggedIn();
        final GridView lights = (GridView) home.findViewById(R.id.light_gridview);
        final GridView scenes = (GridView) home.findViewById(R.id.scene_gridview);
        // Counts arrive after login; more than one scene is required because the drop target is
        // item 1.
        Tabs.await("the lamp and the scenes", () -> lights.getAdapter().getCount() == 1 && scenes.getAdapter().getCount() > 1);
        Tabs.idle();
        // The scene id is read before the drop so every later check compares with this scene.
        final int sceneId = ((EFScene) scenes.getAdapter().getItem(1)).getId();

        // getChildAt returns laid-out cell views: the lamp's cell and the second scene's cell.
        drag(home, lights.getChildAt(0), scenes.getChildAt(1));

        Tabs.await("the lamp in the scene at the gateway", () -> fixture.lamp.scene() == sceneId);
        Tabs.await("the lamp row in the scene", () -> fixture.lampRow().getSceneId() == sceneId);
        Tabs.await("the lamp out of the grid", () -> lights.getAdapter().getCount() == 0);

        // Long press on the same scene tile; menu item 1 and then the dialog's OK delete the
        // scene.
        Tabs.longPress(scenes, 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Tabs.latestDialog().findViewById(R.id.widget_dialog_ok).performClick();
        Tabs.await("the lamp out of the scene at the gateway", () -> fixture.lamp.scene() == 0);
        Tabs.await("the lamp back in the grid", () -> lights.getAdapter().getCount() == 1);
        // The row is checked only after the grid has the lamp back, so the update has already been
        // made.
        assertEquals(0, fixture.lampRow().getSceneId());
    }

    /** Drags the cell `from` onto the cell `to` of the shown screen, as the finger does: a long press, a move, a lift. */
    public static void drag(Activity screen, View from, View to) {
        // Screen coordinates of the two cell centres; the events go to the window's decor view,
        // the root of the view tree.
        int[] start = centre(from);
        int[] end = centre(to);
        View root = screen.getWindow().getDecorView();
        // All three events share this down time, which ties them into one gesture.
        long down = SystemClock.uptimeMillis();
        touch(root, down, MotionEvent.ACTION_DOWN, start);
        // Idles the main looper past the tap timeout plus the long-press timeout, with 100 ms to
        // spare, so the long press fires and the drag starts before the finger moves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
                ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
        // One move straight to the target with no intermediate points, then the lift at the same
        // place.
        touch(root, down, MotionEvent.ACTION_MOVE, end);
        touch(root, down, MotionEvent.ACTION_UP, end);
    }

    private static int[] centre(View cell) {
        int[] at = new int[2];
        cell.getLocationOnScreen(at);
        // Half the cell's width and height added to its top-left corner on screen.
        return new int[]{at[0] + cell.getWidth() / 2, at[1] + cell.getHeight() / 2};
    }

    private static void touch(View root, long downTime, int action, int[] at) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, at[0], at[1], 0);
        root.dispatchTouchEvent(event);
        event.recycle();
    }
}
