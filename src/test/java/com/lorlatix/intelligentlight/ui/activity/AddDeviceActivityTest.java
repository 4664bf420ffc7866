/*
 * Checks that AddDeviceActivity saves a LinkageMode holding only the devices tapped. It starts the
 * screen with two offered LinkageControl entries and a mode name, then taps the second row and the
 * add button. The stored JSON device list is parsed back with Gson and checked.
 */
package com.lorlatix.intelligentlight.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlatix.intelligentlight.AppStart;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.LinkageControl;
import com.lorlatix.intelligentlight.mode.LinkageMode;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.db.sqlite.WhereBuilder;

import java.util.ArrayList;
import java.util.List;

/** Picking the devices of a new linkage mode. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceActivityTest {

    /** The devices tapped (and only those) are saved in the new mode under the chosen name. */
    @Test
    public void savesTheModeWithThePickedDevices() {
        AppStart.useThisApplication();
        ArrayList<LinkageControl> offered = new ArrayList<LinkageControl>();
        // Two offers, blinds at row 0 and fan at row 1; only the fan is tapped below.
        offered.add(new LinkageControl(null, false, 7, "00124B0001A10007", "blinds", true));
        offered.add(new LinkageControl(null, false, 2, "00124B0001A10002", "fan", true));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddDeviceActivity.class);
        intent.putExtra("DeviceList", offered);
        intent.putExtra("modeName_select", "evening");
        AddDeviceActivity screen = Robolectric.buildActivity(AddDeviceActivity.class, intent).setup().get();

        ListView list = (ListView) screen.findViewById(R.id.addDevice_lv_device);
        // Makes the list create its row views, so getChildAt(1) returns a view that can be
        // clicked.
        shadowOf(list).populateItems();
        list.getChildAt(1).performClick();
        screen.findViewById(R.id.btn_add_device).performClick();

        // The add button finishes the screen once the mode is saved.
        assertTrue(screen.isFinishing());
        LinkageMode mode = DaoUtil.queryOne(LinkageMode.class, WhereBuilder.b("modeName", "=", "evening"));
        // deviceList is a JSON string; the TypeToken subclass keeps the generic List type, so Gson
        // builds LinkageControl objects.
        List<LinkageControl> saved = new Gson().fromJson(mode.getDeviceList(),
                new TypeToken<List<LinkageControl>>() {
                }.getType());
        // One entry, the fan's MAC, flagged selected: the untapped blinds must not be saved.
        assertEquals(1, saved.size());
        assertEquals("00124B0001A10002", saved.get(0).getDeviceMac());
        assertTrue(saved.get(0).isSelect());
    }
}
