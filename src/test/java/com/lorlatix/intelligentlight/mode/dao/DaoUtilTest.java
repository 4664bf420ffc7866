/*
 * Checks that local storage reads back what the app writes. DaoUtil saves, updates, queries and
 * deletes light and scene rows. ByteUtils.updateLight folds a repeated lamp into its existing row,
 * and a decoded search reply lands as one curtains row. DeviceInfoDB inserts, updates, replaces
 * and deletes entries keyed by MAC, and ByteUtils writes and reads typed timer lists under a key.
 * Every test reads back through the same helpers it wrote with, so each assertion covers both the
 * write path and the read path.
 */
package com.lorlatix.intelligentlight.mode.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.lorlatix.intelligentlight.greendao.DeviceInfo;
import com.lorlatix.intelligentlight.greendao.DeviceInfoDB;
import com.lorlatix.intelligentlight.mode.EFDeviceCurtains;
import com.lorlatix.intelligentlight.mode.EFDeviceLight;
import com.lorlatix.intelligentlight.mode.EFScene;
import com.lorlatix.intelligentlight.mode.EFSwitchTimer;
import com.lorlatix.intelligentlight.mode.EntityBase;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Devices, scenes and device facts written the way the screens write them read back.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoUtilTest {
    /**
     * Reused as the parent and device MACs across tests, so read-back rows can be matched against
     * them.
     */
    private static final String GATEWAY = "ACCF23A1B2C3";
    private static final String LAMP = "00124B0001020304";

    @Before
    public void setUp() {
        // Every test starts with a user_phone preference in place before any storage helper runs.
        PreferenceHelper.write("user_phone", "13800001111");
    }

    @Test
    public void devicesAndScenesReadBack() {
        EFDeviceLight lamp = new EFDeviceLight();
        lamp.setDeviceMac(LAMP);
        lamp.setParentMac(GATEWAY);
        lamp.setDeviceType(1);
        lamp.setDeviceName("Desk");
        DaoUtil.saveOrUpdate(lamp);
        // saveOrUpdate writes the new row id back onto the passed object, so a nonzero id shows
        // the row was inserted.
        assertNotEquals(0, lamp.getId());

        lamp.setDeviceState(1);
        // Only the deviceState column is written. The query below also filters on sceneId 0, so it
        // expects a new lamp to carry sceneId 0.
        DaoUtil.update(lamp, "deviceState");
        List<EFDeviceLight> lamps = DaoUtil.getAllList(EFDeviceLight.class,
                WhereBuilder.b("deviceType", "=", 1).and("sceneId", "=", 0));
        assertEquals(1, lamps.size());
        assertEquals(1, lamps.get(0).getDeviceState());
        assertEquals("Desk", lamps.get(0).getDeviceName());

        // adding the same lamp again (as the gateway screens do) keeps one row, its id and name
        EFDeviceLight again = new EFDeviceLight();
        again.setDeviceMac(LAMP);
        again.setDeviceType(1);
        again.setDeviceState(-1);
        // This object has no id, parent MAC or name. The asserts expect updateLight to match the
        // row by MAC, keep its id and name "Desk", and take only the new state -1.
        ByteUtils.updateLight(again);
        lamps = DaoUtil.getAllList(EFDeviceLight.class);
        assertEquals(1, lamps.size());
        assertEquals(lamp.getId(), lamps.get(0).getId());
        assertEquals("Desk", lamps.get(0).getDeviceName());
        assertEquals(-1, lamps.get(0).getDeviceState());

        // The cast picks the delete overload that takes an entity.
        DaoUtil.delete((EntityBase) lamps.get(0));
        assertTrue(DaoUtil.getAllList(EFDeviceLight.class).isEmpty());

        EFScene scene = new EFScene();
        scene.setSceneName("Bedroom");
        scene.setZigLampCount(2);
        DaoUtil.saveOrUpdate(scene);
        // Renames every scene whose name is "Bedroom" through a where clause plus a KeyValue,
        // without loading the row.
        DaoUtil.update(EFScene.class, WhereBuilder.b("sceneName", "=", "Bedroom"), new KeyValue("sceneName", "Study"));
        EFScene stored = DaoUtil.queryOne(EFScene.class, WhereBuilder.b("id", "=", scene.getId()));
        assertEquals("Study", stored.getSceneName());
        // The scene was given a zig lamp count of 2, and getAllCount is expected to report that
        // same 2.
        assertEquals(2, stored.getAllCount());
    }

    /** A search reply from the gateway stores the device it names, once. */
    @Test
    public void searchReplyStoresDeviceOnce() {
        // The middle part comes from the same header builder used for sending, with GATEWAY, LAMP
        // and type 7. The asserts below expect decodeZigDevice to read those three values back.
        byte[] reply = ByteUtils.append(110, new byte[]{0x12}, ByteUtils.sendLeXinZigbeeDataTop(GATEWAY, LAMP, 7),
                new byte[]{1, 0, 1});
        assertTrue(ByteUtils.decodeZigDevice(reply));
        // A second decode of the same reply still returns true but must not add a row: the size
        // check below expects exactly one.
        assertTrue(ByteUtils.decodeZigDevice(reply));
        // A reply with device type 7 is read back as an EFDeviceCurtains row.
        List<EFDeviceCurtains> curtains = DaoUtil.getAllList(EFDeviceCurtains.class);
        assertEquals(1, curtains.size());
        assertEquals(LAMP, curtains.get(0).getDeviceMac());
        assertEquals(GATEWAY, curtains.get(0).getParentMac());
        assertEquals(7, curtains.get(0).getDeviceType());
    }

    @Test
    public void deviceInfoReadsBack() {
        DeviceInfoDB db = DeviceInfoDB.getInstance(RuntimeEnvironment.getApplication());
        DeviceInfo info = new DeviceInfo();
        info.setMacDress(GATEWAY);
        info.setDeviceType(28);
        info.setPermission(2);
        info.setIsLEXIN(true);
        info.setDeviceIP("127.0.0.1");
        db.insertUser(info);

        DeviceInfo back = db.queryUserList(GATEWAY);
        assertEquals(28, back.getDeviceType());
        assertEquals("127.0.0.1", back.getDeviceIP());
        assertTrue(back.getIsLEXIN());

        back.setDeviceIP("10.0.0.7");
        // The object loaded by queryUserList is changed and written back, and the next lookup by
        // MAC must see the new IP.
        db.updateUser(back);
        assertEquals("10.0.0.7", db.queryUserList(GATEWAY).getDeviceIP());

        DeviceInfo same = new DeviceInfo();
        same.setMacDress(GATEWAY);
        same.setDeviceType(23);
        // A second insert with the same MAC replaces the entry rather than adding one: the count
        // stays 1 and the type becomes 23.
        db.insertUser(same);
        assertEquals(1, db.queryUserList().size());
        assertEquals(23, db.queryUserList(GATEWAY).getDeviceType());

        db.deleteUser(GATEWAY);
        // After deleteUser, a lookup by that MAC returns null rather than an empty entry.
        assertNull(db.queryUserList(GATEWAY));
    }

    /** Timer lists the ZigBee timer screens keep as JSON come back with their own class. */
    @Test
    public void jsonTimerListReadsBackTyped() {
        EFSwitchTimer timer = new EFSwitchTimer();
        timer.setType(2);
        timer.setCloseHour(22);
        timer.setControlType(EFSwitchTimer.CTL_2);
        List<EFSwitchTimer> list = new ArrayList<EFSwitchTimer>();
        list.add(timer);
        ByteUtils.writeJsonString(list, "timer_" + LAMP);

        // The list is read back without a class argument, yet its elements must be EFSwitchTimer
        // with controlType CTL_2. The equality check also relies on EFSwitchTimer.equals.
        List<EFSwitchTimer> back = ByteUtils.readJsonString("timer_" + LAMP);
        assertEquals(1, back.size());
        assertEquals(EFSwitchTimer.CTL_2, back.get(0).getControlType());
        assertEquals(timer, back.get(0));
        // A key that was never written yields an empty list, not null.
        assertTrue(((List<?>) ByteUtils.readJsonString("timer_none")).isEmpty());
    }
}
