/*
 * Covers the Settings rows that act on devices, each test on a fresh AppStart that is stopped
 * afterwards. The firmware test publishes a newer version on the update server and sets a Wi-Fi
 * lamp as the current device. It then taps the update row and waits for the success toast and the
 * new version text. The reset test registers a gateway and saves one user scene, and checks that
 * the password row opens its screen. It then confirms the reset and checks that devices and the
 * scene are gone while the stored phone remains. wifiLamp makes the lamp known in the gateway,
 * DeviceManager with XlinkAgent, and DeviceInfoDB, in that order.
 */
package com.lorlatix.intelligentlight.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.TextView;

import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.AppStart;
import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.GatewayFixture;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.greendao.DeviceInfo;
import com.lorlatix.intelligentlight.greendao.DeviceInfoDB;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFScene;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.ui.activity.HomeActivitys;
import com.lorlatix.intelligentlight.ui.activity.LoginActivity;
import com.lorlatix.intelligentlight.ui.activity.UpdatePasswordActivity;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.db.sqlite.WhereBuilder;

import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;
import standin.GatewayStandIn;
import standin.UpdateStandIn;

/** The Settings rows that act on the devices: firmware update and factory reset (and the password row). */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentRowsTest {
    /**
     * The same MAC names the lamp in the gateway, the XDevice and the DeviceInfo row, which lets
     * the lookup at the end of wifiLamp find it.
     */
    private static final String LAMP_MAC = "ACCF23C10042";
    private AppStart start;

    @Before
    public void setUp() throws Exception {
        start = AppStart.standIns();
    }

    @After
    public void tearDown() {
        start.stop();
    }

    /** A newer firmware on the update server is sent to the chosen Wi-Fi lamp, which reports it done. */
    @Test
    public void firmwareUpdateReachesTheLamp() {
        // Published before the row is tapped; the final assertion expects device_txt_1 to show
        // exactly this "1.2.0".
        new UpdateStandIn(start.web).publishFirmware("/ESP/Vendor/LAMP/version.txt", "1.2.0");
        ControlDevice lamp = wifiLamp();
        HomeActivitys home = start.loggedIn();
        // Set after login and before Settings opens, so the update row acts on this lamp.
        App.getInstance().setCurrentDevice(lamp);
        home.findViewById(R.id.setting_tab).performClick();
        Tabs.idle();

        // Tabs.click waits 350 ms first, because the row is an xUtils @Event button that drops a
        // second click arriving within 300 ms.
        Tabs.click(home.findViewById(R.id.update_hardware_txt));
        final String done = home.getString(R.string.update_hardware_success);
        // Completion is seen only through the latest toast's text matching
        // update_hardware_success; await polls for up to 10 s of wall time.
        Tabs.await("the lamp to report the update done", () -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1.2.0", ((TextView) home.findViewById(R.id.device_txt_1)).getText().toString());
    }

    /** Factory reset forgets the devices and the user's scenes, keeps the login and goes to sign-in. */
    @Test
    public void factoryResetForgetsDevicesAndScenes() {
        // Gives the reset a registered gateway to forget; its MAC is queried in DeviceInfoDB
        // afterwards.
        GatewayFixture.on(start.gateway).register();
        EFScene garden = new EFScene();
        garden.setSceneName("Garden");
        // Saved before login so the reset has a user scene to remove; it is looked up by name
        // afterwards.
        DaoUtil.saveOrUpdate(garden);
        HomeActivitys home = start.loggedIn();
        home.findViewById(R.id.setting_tab).performClick();
        Tabs.idle();
        // the password row opens the change-password screen (LoginActivityTest changes it there)
        Tabs.click(home.findViewById(R.id.change_pw_txt));
        // getNextStartedActivity removes this intent from the queue, so the later check reads the
        // LoginActivity start and not this one.
        assertEquals(UpdatePasswordActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        Tabs.click(home.findViewById(R.id.recovery_txt));
        // The reset runs only after the confirmation dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting on isFinishing shows that the reset ran to its end and closed the home screen.
        Tabs.await("the reset to end", home::isFinishing);

        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // After the reset no device rows remain for the gateway's MAC, and DeviceManager holds no
        // devices.
        assertNull(DeviceInfoDB.getInstance(App.getAppContext()).queryUserList(GatewayFixture.GATEWAY_MAC));
        assertTrue(DeviceManager.getInstance().getDevices().isEmpty());
        assertNull(DaoUtil.queryOne(EFScene.class, WhereBuilder.b("sceneName", "=", "Garden")));
        // Six scenes remain and none of them is "Garden", so the reset drops the user's scenes
        // without emptying the table.
        assertEquals(6, DaoUtil.getAllList(EFScene.class).size());
        // The login phone survives the reset.
        assertEquals(AppStart.PHONE, PreferenceHelper.readString("user_phone"));
    }

    /** A LeXin Wi-Fi lamp (colour kind 1) in the stand-in, known to the app as discovery leaves it. */
    private ControlDevice wifiLamp() {
        start.gateway.addWifiDevice(GatewayStandIn.WIFI_LAMP, LAMP_MAC);
        // Built with the LeXin Wi-Fi product id and the lamp's device type as both int and string,
        // then added to DeviceManager as TYPE_WIFI_LIGHT and initialised in XlinkAgent.
        XDevice xDevice = new XDevice(LAMP_MAC, Config.WIFI_PRODUCTID_LEXIN, GatewayStandIn.WIFI_LAMP,
                String.valueOf(GatewayStandIn.WIFI_LAMP));
        DeviceManager.getInstance().addDevice(xDevice, ControlDevice.TYPE_WIFI_LIGHT);
        XlinkAgent.getInstance().initDevice(xDevice);
        DeviceInfo info = new DeviceInfo();
        info.setMacDress(LAMP_MAC);
        info.setDeviceType(GatewayStandIn.WIFI_LAMP);
        info.setIsLEXIN(true);
        // Permission, colour type, phone and IP are written into the stored row as the test gives
        // them, under the signed-in phone.
        info.setPermission(2);
        info.setColorDeviceType(1);
        info.setPhoneNumber(AppStart.PHONE);
        info.setDeviceIP("127.0.0.1");
        DeviceInfoDB.getInstance(App.getAppContext()).insertUser(info);
        // Looks the lamp up again by MAC, so the caller gets whatever object DeviceManager holds
        // for it.
        return DeviceManager.getInstance().getDevice(LAMP_MAC);
    }
}
