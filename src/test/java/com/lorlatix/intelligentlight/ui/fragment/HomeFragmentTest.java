package com.lorlatix.intelligentlight.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.jwkj.CallActivity;
import com.jwkj.activity.LogoActivity;
import com.jwkj.data.Contact;
import com.jwkj.data.DataManager;
import com.jwkj.global.NpcCommon;
import com.lorlatix.intelligentlight.AppStart;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.EFCamera;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.ui.activity.HomeActivitys;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.xutils.db.sqlite.WhereBuilder;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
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
        long t0=System.currentTimeMillis();
        com.lorlatix.intelligentlight.ui.activity.WelcomeActivity w = AppStart.welcome();
        System.out.println("TIMING welcome "+(System.currentTimeMillis()-t0));
        com.lorlatix.intelligentlight.ui.activity.LoginActivity l = AppStart.toLogin(w);
        System.out.println("TIMING toLogin "+(System.currentTimeMillis()-t0));
        HomeActivitys home = (HomeActivitys) AppStart.signIn(l, AppStart.PHONE, AppStart.PASSWORD);
        System.out.println("TIMING signIn "+(System.currentTimeMillis()-t0));
        Contact door = new Contact();
        door.contactId = "7000123";
        door.contactPassword = "secret";
        door.contactName = "Door";
        DataManager.insertContact(home, NpcCommon.mThreeNum, door);

        home.findViewById(R.id.plug).performClick();
        AppStart.next(home, LogoActivity.class);
        final GridView cameras = (GridView) home.findViewById(R.id.camera_gridview);
        Tabs.await("the camera in the grid", () -> cameras.getAdapter().getCount() == 1);

        Tabs.tap(cameras, 0);
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("7000123", call.getStringExtra("callId"));
        assertEquals("secret", call.getStringExtra("password"));
        CallActivity camera = Robolectric.buildActivity(CallActivity.class, call).setup().get();
        camera.finish();

        Tabs.longPress(cameras, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Dialog rename = Tabs.latestDialog();
        ((EditText) rename.findViewById(R.id.widget_dialog_edit)).setText("Front door");
        rename.findViewById(R.id.widget_dialog_ok).performClick();
        Tabs.idle();
        assertEquals("Front door", stored("7000123").getDeviceName());
        assertEquals("Front door", ((TextView) cameras.getChildAt(0).findViewById(R.id.number_camera_tv)).getText().toString());

        Tabs.longPress(cameras, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Tabs.idle();
        assertNull(stored("7000123"));
        assertEquals(0, cameras.getAdapter().getCount());
    }

    private static EFCamera stored(String mac) {
        return DaoUtil.queryOne(EFCamera.class, WhereBuilder.b("deviceMac", "=", mac));
    }
}
