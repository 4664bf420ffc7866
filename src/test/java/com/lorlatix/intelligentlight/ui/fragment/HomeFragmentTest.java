/*
 * Exercises the home tab's grids: cameras from the camera account, ZigBee devices from the
 * database and from a gateway search, and scenes. Each item is opened by a tap and renamed or
 * deleted through long-press menus. Renames and deletes are checked twice, in the grid's adapter
 * or cell text and in the database row. The query helpers at the end read that row back and return
 * null once it is gone. Each test starts from a fresh AppStart built in setUp and logs in before
 * touching the screen.
 */
package com.lorlatix.intelligentlight.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jwkj.CallActivity;
import com.jwkj.activity.LogoActivity;
import com.jwkj.data.Contact;
import com.jwkj.data.DataManager;
import com.jwkj.global.NpcCommon;
import com.lorlatix.intelligentlight.AppStart;
import com.lorlatix.intelligentlight.GatewayFixture;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFCamera;
import com.lorlatix.intelligentlight.mode.EFDeviceOutlet;
import com.lorlatix.intelligentlight.mode.EFDeviceSwitch;
import com.lorlatix.intelligentlight.mode.EFScene;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.ui.activity.HomeActivitys;
import com.lorlatix.intelligentlight.ui.activity.SingleOutletActivity;
import com.lorlatix.intelligentlight.ui.activity.SubSceneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.xutils.db.sqlite.WhereBuilder;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Added to the gateway as a sub-device in the search test, so the switch appears only after a
     * search.
     */
    private static final String SWITCH_MAC = "00124B0001A10003";
    private AppStart start;

    @Before
    public void setUp() throws Exception {
        start = AppStart.standIns();
    }

    @After
    public void tearDown() {
        start.stop();
    }

    /** A camera of the user's camera account shows in the home grid; a tap opens it, long presses rename and delete it. */
    @Test
    public void savedCameraShowsOpensAndIsRenamedAndDeleted() {
        HomeActivitys home = start.loggedIn();
        Contact door = new Contact();
        door.contactId = "7000123";
        door.contactPassword = "secret";
        door.contactName = "Door";
        // The contact is saved under the account key NpcCommon.mThreeNum before the camera view is
        // opened.
        DataManager.insertContact(home, NpcCommon.mThreeNum, door);

        Tabs.click(home.findViewById(R.id.plug));
        // The plug click starts LogoActivity; AppStart.next builds that pending activity before
        // the camera grid is read.
        AppStart.next(home, LogoActivity.class);
        final GridView cameras = (GridView) home.findViewById(R.id.camera_gridview);
        Tabs.await("the camera in the grid", () -> cameras.getAdapter().getCount() == 1);

        Tabs.tap(cameras, 0);
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        // The tap hands the contact's id and password to the call screen as intent extras.
        assertEquals("7000123", call.getStringExtra("callId"));
        assertEquals("secret", call.getStringExtra("password"));
        CallActivity camera = Robolectric.buildActivity(CallActivity.class, call).setup().get();
        // Finished right away: building it only checks that it starts with these extras.
        camera.finish();

        Tabs.longPress(cameras, 0);
        // In every long-press menu of these tests item 0 renames and item 1 deletes.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Dialog rename = Tabs.latestDialog();
        ((EditText) rename.findViewById(R.id.widget_dialog_edit)).setText("Front door");
        rename.findViewById(R.id.widget_dialog_ok).performClick();
        Tabs.idle();
        // The camera row is looked up with the contact id as its device MAC.
        assertEquals("Front door", stored("7000123").getDeviceName());
        assertEquals("Front door", ((TextView) cameras.getChildAt(0).findViewById(R.id.number_camera_tv)).getText().toString());

        Tabs.longPress(cameras, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Camera and device deletes are confirmed with the AlertDialog's positive button; scene
        // deletes use the custom dialog's OK view instead.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Tabs.idle();
        assertNull(stored("7000123"));
        assertEquals(0, cameras.getAdapter().getCount());
    }

    /** The grids show what the database holds; the refresh (a pull) adds what the gateway's ZigBee search finds. */
    @Test
    public void gridsFillFromTheDatabaseAndFromAZigbeeSearch() {
        GatewayFixture fixture = GatewayFixture.on(start.gateway).register();
        // The switch exists only at the gateway; the lamp and outlet come from the database.
        fixture.gateway.addSubDevice(3, SWITCH_MAC);
        HomeActivitys home = start.loggedIn();
        final GridView lights = (GridView) home.findViewById(R.id.light_gridview);
        final GridView outlets = (GridView) home.findViewById(R.id.outlet_gridview);
        final GridView switches = (GridView) home.findViewById(R.id.switch_gridview);
        Tabs.await("the lamp and the outlet of the database",
                () -> lights.getAdapter().getCount() == 1 && outlets.getAdapter().getCount() == 1);
        // Before the search the switch is known only at the gateway, so its grid is empty.
        assertEquals(0, switches.getAdapter().getCount());
        // One gateway tile.
        assertEquals(1, ((GridView) home.findViewById(R.id.bridge_gridview)).getAdapter().getCount());

        // The refresh runs the ZigBee search at the gateway.
        Tabs.click(home.findViewById(R.id.home_refresh));
        Tabs.await("the switch the search found", () -> switches.getAdapter().getCount() == 1);
        assertEquals(SWITCH_MAC, ((EFDeviceSwitch) switches.getAdapter().getItem(0)).getDeviceMac());
        assertEquals(GatewayFixture.GATEWAY_MAC,
                DaoUtil.queryOne(EFDeviceSwitch.class, WhereBuilder.b("deviceMac", "=", SWITCH_MAC)).getParentMac());
    }

    /** The "+" menu creates a scene; a tap opens it, long presses rename and delete it. */
    @Test
    public void sceneIsCreatedOpenedRenamedAndDeleted() {
        HomeActivitys home = start.loggedIn();
        final GridView scenes = (GridView) home.findViewById(R.id.scene_gridview);
        Tabs.await("the stored scenes", () -> scenes.getAdapter().getCount() > 0);
        // Scenes already exist before one is added; their count is the index the new scene is
        // expected at.
        final int before = scenes.getAdapter().getCount();

        Tabs.click(home.findViewById(R.id.home_add));
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's item 1 creates a scene; its view is built from the menu's adapter and
        // clicked directly.
        menu.getAdapter().getView(1, null, menu).performClick();
        Dialog name = Tabs.latestDialog();
        ((EditText) name.findViewById(R.id.widget_dialog_edit)).setText("Garden");
        name.findViewById(R.id.widget_dialog_ok).performClick();
        Tabs.idle();
        assertEquals(before + 1, scenes.getAdapter().getCount());
        // The new scene is appended after the existing ones.
        EFScene garden = (EFScene) scenes.getAdapter().getItem(before);
        assertEquals("Garden", garden.getSceneName());

        Tabs.tap(scenes, before);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(SubSceneActivity.class.getName(), open.getComponent().getClassName());
        // The scene arrives as a Serializable named scene inside a Bundle extra named bundle; ids
        // are compared, not objects.
        assertEquals(garden.getId(), ((EFScene) open.getBundleExtra("bundle").getSerializable("scene")).getId());

        Tabs.longPress(scenes, before);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Dialog rename = Tabs.latestDialog();
        ((EditText) rename.findViewById(R.id.widget_dialog_edit)).setText("Porch");
        rename.findViewById(R.id.widget_dialog_ok).performClick();
        Tabs.idle();
        assertEquals("Porch", scene(garden.getId()).getSceneName());

        Tabs.longPress(scenes, before);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Scene deletes are confirmed through the custom dialog's OK view.
        Tabs.latestDialog().findViewById(R.id.widget_dialog_ok).performClick();
        Tabs.idle();
        assertNull(scene(garden.getId()));
        // The grid is back to its count before the scene was made.
        assertEquals(before, scenes.getAdapter().getCount());
    }

    /** A long press on a device renames it, a second one deletes it. */
    @Test
    public void deviceIsRenamedAndDeletedByLongPress() {
        GatewayFixture.on(start.gateway).register();
        HomeActivitys home = start.loggedIn();
        final GridView outlets = (GridView) home.findViewById(R.id.outlet_gridview);
        Tabs.await("the outlet", () -> outlets.getAdapter().getCount() == 1);

        Tabs.longPress(outlets, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Dialog rename = Tabs.latestDialog();
        ((EditText) rename.findViewById(R.id.widget_dialog_edit)).setText("Kettle");
        rename.findViewById(R.id.widget_dialog_ok).performClick();
        Tabs.idle();
        assertEquals("Kettle", outlet().getDeviceName());

        Tabs.longPress(outlets, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Tabs.idle();
        assertNull(outlet());
        assertEquals(0, outlets.getAdapter().getCount());
    }

    /** A tap on a device opens its screen with the device and its gateway. */
    @Test
    public void tapOpensTheDeviceScreen() {
        GatewayFixture.on(start.gateway).register();
        HomeActivitys home = start.loggedIn();
        final GridView outlets = (GridView) home.findViewById(R.id.outlet_gridview);
        Tabs.await("the outlet", () -> outlets.getAdapter().getCount() == 1);

        Tabs.tap(outlets, 0);
        Intent screen = shadowOf(home).getNextStartedActivity();
        assertEquals(SingleOutletActivity.class.getName(), screen.getComponent().getClassName());
        // The device screen receives the outlet and its gateway as Serializable extras named
        // outlet and device.
        assertEquals(GatewayFixture.OUTLET_MAC, ((EFDeviceOutlet) screen.getSerializableExtra("outlet")).getDeviceMac());
        assertEquals(GatewayFixture.GATEWAY_MAC, ((ControlDevice) screen.getSerializableExtra("device")).getMacAddress());
        // Building it with setup checks only that the screen starts from these extras.
        Robolectric.buildActivity(SingleOutletActivity.class, screen).setup();
    }

    /**
     * queryOne returns null when no row matches, which the delete checks rely on.
     */
    private static EFScene scene(int id) {
        return DaoUtil.queryOne(EFScene.class, WhereBuilder.b("id", "=", id));
    }

    private static EFDeviceOutlet outlet() {
        return DaoUtil.queryOne(EFDeviceOutlet.class, WhereBuilder.b("deviceMac", "=", GatewayFixture.OUTLET_MAC));
    }

    /**
     * Cameras are stored with the contact id as deviceMac, so this takes a contact id.
     */
    private static EFCamera stored(String mac) {
        return DaoUtil.queryOne(EFCamera.class, WhereBuilder.b("deviceMac", "=", mac));
    }
}
