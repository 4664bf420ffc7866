package com.lorlatix.intelligentlight.ui.activity;

import static com.lorlatix.intelligentlight.GatewayFixture.GATEWAY_MAC;
import static com.lorlatix.intelligentlight.GatewayFixture.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.AppStart;
import com.lorlatix.intelligentlight.GatewayFixture;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.EFBridge;
import com.lorlatix.intelligentlight.mode.EFDeviceLight;
import com.lorlatix.intelligentlight.mode.EFScene;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.ui.activity.music.ZigbeeSceneActivity;
import com.lorlatix.intelligentlight.ui.widget.DragGridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.xutils.db.sqlite.WhereBuilder;

import java.io.IOException;

import standin.GatewayStandIn;

/** One scene with the gateway stand-in: the fixture's lamp and the gateway's tile are in it, a second lamp is not. */
@RunWith(RobolectricTestRunner.class)
public class SubSceneActivityTest {
    private GatewayFixture fixture;
    private GatewayStandIn.Unit otherLamp;
    private EFScene room;
    private SubSceneActivity scene;
    private DragGridView lamps;

    @Before
    public void setUp() throws IOException {
        AppStart.useThisApplication();
        fixture = GatewayFixture.start().register();
        room = new EFScene();
        room.setSceneName("Living room");
        DaoUtil.saveOrUpdate(room);
        fixture.lamp.scene(room.getId());
        EFDeviceLight lamp = fixture.lampRow();
        lamp.setSceneId(room.getId());
        DaoUtil.saveOrUpdate(lamp);
        otherLamp = fixture.gateway.addLamp("00124B0001A10003");
        EFDeviceLight other = new EFDeviceLight();
        other.setDeviceMac(otherLamp.mac);
        other.setParentMac(GATEWAY_MAC);
        other.setDeviceType(1);
        DaoUtil.saveOrUpdate(other);
        // the gateway's tile in the scene
        EFBridge bridge = new EFBridge();
        bridge.setDeviceType(13);
        bridge.setDeviceMac(GATEWAY_MAC);
        bridge.setParentMac(GATEWAY_MAC);
        bridge.setSceneId(room.getId());
        DaoUtil.saveOrUpdate(bridge);
        // as the home screen's scene tile opens it, with its one gateway as the current device
        App.getInstance().setCurrentDevice(fixture.device());
        Bundle bundle = new Bundle();
        bundle.putSerializable("scene", room);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubSceneActivity.class)
                .putExtra("bundle", bundle).putExtras(bundle);
        scene = Robolectric.buildActivity(SubSceneActivity.class, intent).setup().get();
        lamps = (DragGridView) scene.findViewById(R.id.scene_light_gridview);
        await("the scene's lamp listed", () -> lamps.getCount() == 1);
    }

    @After
    public void tearDown() {
        fixture.stop();
    }

    /** ON and OFF switch the scene's lamps only, and its lamp row keeps the state. */
    @Test
    public void sceneLampsGoOnAndOff() {
        scene.findViewById(R.id.light_tv_on).performClick();
        await("the scene's lamp on", () -> fixture.lamp.state() == 1 && fixture.lampRow().getDeviceState() == 1);
        assertEquals(0, otherLamp.state());

        scene.findViewById(R.id.light_tv_off).performClick();
        await("the scene's lamp off", () -> fixture.lamp.state() == 0 && fixture.lampRow().getDeviceState() == 0);
    }

    /** A long press on the title renames the scene. */
    @Test
    public void sceneIsRenamed() {
        scene.findViewById(R.id.title_tv).performLongClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.widget_dialog_edit)).setText("Bedroom");
        rename.findViewById(R.id.widget_dialog_ok).performClick();

        assertEquals("Bedroom", ((TextView) scene.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("Bedroom", DaoUtil.queryOne(EFScene.class, WhereBuilder.b("id", "=", room.getId())).getSceneName());
    }

    /** Delete in a lamp's menu takes the lamp out of the scene, at the gateway and in its row. */
    @Test
    public void lampIsRemovedFromTheScene() {
        lamps.performItemClick(null, 0, 0);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.delete).performClick();

        await("the lamp out of the scene", () -> fixture.lamp.scene() == 0 && fixture.lampRow().getSceneId() == 0);
        assertEquals(0, lamps.getCount());
    }

    /** The scene's gateway tile, tapped by the gateway's main number, opens the gateway scene. */
    @Test
    public void gatewayTileOpensTheGatewayScene() {
        final DragGridView bridges = (DragGridView) scene.findViewById(R.id.scene_bridge_gridview);
        await("the gateway tile listed", () -> bridges.getCount() == 1);
        bridges.performItemClick(null, 0, 0);
        final Intent[] opened = new Intent[1];
        await("the gateway scene opened", () -> (opened[0] = shadowOf(scene).getNextStartedActivity()) != null);
        assertEquals(ZigbeeSceneActivity.class.getName(), opened[0].getComponent().getClassName());
        await("the wait dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
