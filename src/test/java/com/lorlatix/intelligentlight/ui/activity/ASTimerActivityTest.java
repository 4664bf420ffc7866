/*
 * Follows a scene timer through its whole life. A scene saved with DaoUtil opens its timer list,
 * the editor adds a weekend timer, and the test checks the gateway's timers for that scene through
 * GatewayTimers. The list is then checked after the activity is rebuilt, after switching the timer
 * off, and after deleting it. setUp waits until App has a current device, so timer sends have a
 * gateway to reach. TimerScreens taps views, takes the next started activity, and idles or waits.
 */
package com.lorlatix.intelligentlight.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.GatewayFixture;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.EFScene;
import com.lorlatix.intelligentlight.mode.EFTimer;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.net.DeviceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.GatewayTimers;

/** Timers of a scene: the list keeps them in a file, the gateway runs them for the scene's lamps. */
@RunWith(RobolectricTestRunner.class)
public class ASTimerActivityTest {
    private GatewayFixture fixture;

    @Before
    public void setUp() throws Exception {
        fixture = GatewayFixture.start().register();
        // the gateway the home screen connects to
        DeviceManager.getInstance().connectDevice(RuntimeEnvironment.getApplication(), fixture.device(), null);
        GatewayFixture.await("the gateway to connect", () -> App.getInstance().getCurrentDevice() != null);
    }

    @After
    public void tearDown() {
        fixture.stop();
    }

    @Test
    public void sceneTimerIsAddedKeptSwitchedOffAndDeleted() {
        EFScene scene = new EFScene();
        scene.setSceneName("Living room");
        DaoUtil.saveOrUpdate(scene);
        // The saved scene is read back so the object passed on carries its stored id.
        scene = DaoUtil.getAllList(EFScene.class).get(0);
        Bundle bundle = new Bundle();
        bundle.putSerializable("scene", scene);
        // The scene goes in both as a "bundle" extra and as top-level extras, so either way of
        // reading it finds it.
        Intent toScene = new Intent(RuntimeEnvironment.getApplication(), SubSceneActivity.class)
                .putExtra("bundle", bundle).putExtras(bundle);
        SubSceneActivity sceneScreen = Robolectric.buildActivity(SubSceneActivity.class, toScene).setup().get();
        TimerScreens.tap(sceneScreen, R.id.backtimer);
        ActivityController<ASTimerActivity> list = TimerScreens.next(sceneScreen, ASTimerActivity.class);
        assertEquals(0, TimerScreens.rows(list.get()).getCount());

        // add: on every weekend
        TimerScreens.tap(list.get(), R.id.add_timer);
        ESTimerActivity editor = TimerScreens.next(list.get(), ESTimerActivity.class).get();
        TimerScreens.tap(editor, R.id.lay_time_open);
        TimerScreens.tap(editor, R.id.lay_time_repeat);
        // The fourth repeat choice; the gateway is then expected to store 0x60 in the timer's
        // REPEAT byte.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        // Saving from the editor returns to the list, which must then show one row.
        TimerScreens.save(list.get(), editor, R.id.add_btn);
        assertEquals(1, TimerScreens.rows(list.get()).getCount());
        // The id is copied into a final local because scene is reassigned above and the lambda
        // needs a fixed value.
        final int sceneId = scene.getId();
        TimerScreens.await("the gateway to keep the scene timer",
                () -> GatewayTimers.sceneTimers(fixture.gateway, sceneId).size() == 1);
        assertEquals(0x60, GatewayTimers.sceneTimers(fixture.gateway, sceneId).get(0)[GatewayTimers.REPEAT]);

        // listed again after the screen is closed and opened
        list.pause().stop().destroy();
        // Rebuilding from the same intent shows the row comes from storage, not from the old
        // activity instance.
        list = Robolectric.buildActivity(ASTimerActivity.class, list.getIntent()).setup();
        TimerScreens.idle();
        assertEquals(1, TimerScreens.rows(list.get()).getCount());

        // switched off: the gateway forgets it, the list keeps it off
        TimerScreens.toggle(list.get(), 0);
        TimerScreens.await("the gateway to drop the scene timer",
                () -> GatewayTimers.sceneTimers(fixture.gateway, sceneId).isEmpty());
        assertFalse(((EFTimer) TimerScreens.rows(list.get()).getItemAtPosition(0)).getState());

        // deleted, and still gone after a restart
        final ASTimerActivity shown = list.get();
        TimerScreens.delete(shown, 0);
        TimerScreens.await("the list to drop the timer", () -> TimerScreens.rows(shown).getCount() == 0);
        list.pause().stop().destroy();
        // After the delete, a fresh instance must list no timers, so the removal was stored.
        list = Robolectric.buildActivity(ASTimerActivity.class, list.getIntent()).setup();
        TimerScreens.idle();
        assertEquals(0, TimerScreens.rows(list.get()).getCount());
    }
}
