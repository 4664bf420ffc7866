/*
 * Checks the Alerts tab against alarms from two sources: a frame pushed by the test gateway, and a
 * JSON list already stored under "alarm_" plus the gateway MAC. Each test logs in, picks the
 * gateway on the home tab so a current device is set, then opens the Alerts tab. Deletion goes
 * through a real leftward swipe on the list and a tap on the revealed button. It is then checked
 * both in the adapter and in the stored JSON.
 */
package com.lorlatix.intelligentlight.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.AppStart;
import com.lorlatix.intelligentlight.GatewayFixture;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.domain.AlertBean;
import com.lorlatix.intelligentlight.mode.EFDeviceSensor;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.service.BackgroundService;
import com.lorlatix.intelligentlight.ui.activity.HomeActivitys;
import com.lorlatix.intelligentlight.ui.activity.SensorListActivity;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlertFragmentTest {
    /**
     * Two 16-hex-digit (8-byte) sensor MACs that differ only in the last digit; only SMOKE_MAC
     * gets a sensor row.
     */
    private static final String SMOKE_MAC = "00124B0001A10013";
    private static final String OTHER_MAC = "00124B0001A10014";
    /**
     * Built fresh in setUp and stopped in tearDown, so each test starts from a new app and
     * gateway.
     */
    private AppStart start;

    @Before
    public void setUp() throws Exception {
        start = AppStart.standIns();
    }

    @After
    public void tearDown() {
        start.stop();
    }

    /** A smoke alarm the gateway pushes shows in the Alerts tab (and as an "alarm" channel notification); swiping its row away deletes it. */
    @Test
    public void alarmRaisedByTheGatewayShowsAndIsDeleted() throws Exception {
        GatewayFixture fixture = GatewayFixture.on(start.gateway).register();
        // The gateway knows the sensor as a sub-device and the database holds its row; both use
        // type 19.
        fixture.gateway.addSubDevice(19, SMOKE_MAC);
        EFDeviceSensor smoke = new EFDeviceSensor();
        smoke.setDeviceMac(SMOKE_MAC);
        smoke.setParentMac(GatewayFixture.GATEWAY_MAC);
        smoke.setDeviceType(19);
        DaoUtil.saveOrUpdate(smoke);
        HomeActivitys home = start.loggedIn();
        // the service App.onCreate started
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BackgroundService.class.getName(), service.getComponent().getClassName());
        // create() then startCommand with flags 0 and start id 1 bring the service up, so its
        // foreground notification can be read below.
        BackgroundService alarmService = Robolectric.buildService(BackgroundService.class, service).create().startCommand(0, 1).get();
        // the user picks the gateway on the home tab, then opens the Alerts tab
        Tabs.tap((GridView) home.findViewById(R.id.bridge_gridview), 0);
        // Waits until the tap has set the current device before the Alerts tab is opened.
        Tabs.await("the gateway chosen", () -> App.getInstance().getCurrentDevice() != null);
        home.findViewById(R.id.alert_tab).performClick();
        Tabs.idle();
        final ListView alarms = (ListView) home.findViewById(R.id.warnning_list);

        // 0x13 is 19, the sensor's type; this alarm reaches the list through the gateway
        // connection, not through stored preferences.
        start.gateway.push(GatewayFixture.GATEWAY_MAC, alarmFrame(0x13, SMOKE_MAC));
        Tabs.await("the alarm in the list", () -> alarms.getAdapter().getCount() == 1);
        assertEquals(SMOKE_MAC, ((AlertBean) alarms.getAdapter().getItem(0)).getMac1());
        assertEquals("alarm", shadowOf(alarmService).getLastForegroundNotification().getChannelId());

        swipeDeleteFirstRow(alarms);
        assertEquals(0, alarms.getAdapter().getCount());
        // After the last alarm is deleted the key holds an empty JSON list rather than no value.
        assertEquals("[]", PreferenceHelper.readString("alarm_" + GatewayFixture.GATEWAY_MAC));
    }

    /** Opened from a sensor's warning icon, the Alerts tab shows that type only; deleting its row keeps the other stored alarms. */
    @Test
    public void deletingAnAlarmShownForOneSensorKeepsTheOtherAlarms() throws Exception {
        GatewayFixture fixture = GatewayFixture.on(start.gateway).register();
        fixture.gateway.addSubDevice(19, SMOKE_MAC);
        EFDeviceSensor sensor = new EFDeviceSensor();
        sensor.setDeviceMac(SMOKE_MAC);
        sensor.setParentMac(GatewayFixture.GATEWAY_MAC);
        sensor.setDeviceType(19);
        sensor.setDeviceName("hall");
        DaoUtil.saveOrUpdate(sensor);
        // Stored before login: a type 0x13 alarm for the smoke sensor and a type 0x14 alarm for a
        // MAC that has no sensor row.
        PreferenceHelper.write("alarm_" + GatewayFixture.GATEWAY_MAC, new Gson().toJson(Arrays.asList(
                storedAlarm(0x13, SMOKE_MAC), storedAlarm(0x14, OTHER_MAC))));
        HomeActivitys home = start.loggedIn();
        Tabs.tap((GridView) home.findViewById(R.id.bridge_gridview), 0);
        Tabs.await("the gateway chosen", () -> App.getInstance().getCurrentDevice() != null);
        home.findViewById(R.id.alert_tab).performClick();
        Tabs.idle();
        final ListView alarms = (ListView) home.findViewById(R.id.warnning_list);
        // With no sensor chosen both stored alarms are shown.
        assertEquals(2, alarms.getAdapter().getCount());

        // the user opens the sensor list from the home tab and taps the sensor's warning icon
        home.findViewById(R.id.home_tab).performClick();
        Tabs.idle();
        Tabs.tap((GridView) home.findViewById(R.id.sensor_gridview), 0);
        // The sensor list is started from the home screen; the test builds it from that pending
        // intent.
        SensorListActivity sensors = Robolectric.buildActivity(SensorListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ListView sensorList = (ListView) sensors.findViewById(R.id.listview_alarm);
        // Robolectric creates the list's row views here, so getChildAt(0) has a row to click.
        shadowOf(sensorList).populateItems();
        sensorList.getChildAt(0).findViewById(R.id.item_alarm_warning).performClick();
        home.findViewById(R.id.alert_tab).performClick();
        Tabs.idle();
        // Only the alarm of the tapped sensor's type, 0x13, is shown now.
        assertEquals(1, alarms.getAdapter().getCount());
        assertEquals(SMOKE_MAC, ((AlertBean) alarms.getAdapter().getItem(0)).getMac1());

        swipeDeleteFirstRow(alarms);
        assertEquals(0, alarms.getAdapter().getCount());
        List<AlertBean> stored = new Gson().fromJson(PreferenceHelper.readString("alarm_" + GatewayFixture.GATEWAY_MAC),
                new TypeToken<List<AlertBean>>() { }.getType());
        // The filter narrows only what is shown: deleting the shown row removes that alarm from
        // the stored list and keeps the 0x14 one.
        assertEquals(1, stored.size());
        assertEquals(OTHER_MAC, stored.get(0).getMac1());
    }

    /** An alarm as the Alerts tab keeps it under "alarm_" + the gateway's MAC. */
    private static AlertBean storedAlarm(int sensorType, String sensorMac) {
        // Only type, MAC, month and day are set; every other field keeps its default.
        AlertBean alarm = new AlertBean();
        alarm.setType1(sensorType);
        alarm.setMac1(sensorMac);
        alarm.setMonth1(12);
        alarm.setDay1(14);
        return alarm;
    }

    /** Swipes the first row to the left and taps its delete button. */
    private static void swipeDeleteFirstRow(ListView alarms) {
        ViewGroup row = (ViewGroup) alarms.getChildAt(0);
        // The touch starts at the row's vertical centre, 20 px in from the list's right edge, and
        // moves 150 px to the left.
        int y = row.getTop() + row.getHeight() / 2;
        int x = alarms.getWidth() - 20;
        // All three events share this down time, which ties them into one gesture.
        long down = SystemClock.uptimeMillis();
        touch(alarms, down, MotionEvent.ACTION_DOWN, x, y);
        touch(alarms, down, MotionEvent.ACTION_MOVE, x - 150, y);
        touch(alarms, down, MotionEvent.ACTION_UP, x - 150, y);
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        Tabs.idle();
    }

    /** A sensor's alarm as the gateway pushes it: command 0x17, [45] 2, one 21-byte record from 50. */
    private static byte[] alarmFrame(int sensorType, String sensorMac) {
        // The head is 45 bytes: the five-byte block after it puts its 2 at offset 45, so the
        // record starts at offset 50.
        byte[] head = ByteUtils.append(45, new byte[]{0x17, 0, 0x1C}, ByteUtils.getSystemTimeBytes(System.currentTimeMillis()),
                ByteUtils.getPhonenumberBytes(), ByteUtils.hexStringToBytes(GatewayFixture.GATEWAY_MAC));
        // 2 type bytes + 8 MAC bytes + 5 + 6 = 21 bytes, so the record spans offsets 50 to 70 of
        // the 80-byte frame.
        byte[] record = ByteUtils.appendAuto(new byte[]{0, (byte) sensorType}, ByteUtils.hexStringToBytes(sensorMac),
                new byte[]{1, 0, 0, 0, 0}, new byte[]{26, 12, 14, 8, 30, 5});
        return ByteUtils.append(80, head, new byte[]{2, 0, 1, 1, 1}, record);
    }

    private static void touch(ListView list, long downTime, int action, int x, int y) {
        // x and y are in the list's own coordinates because the event is dispatched to the list
        // directly.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        list.dispatchTouchEvent(event);
        // The event goes back to MotionEvent's pool and must not be touched afterwards.
        event.recycle();
    }
}
