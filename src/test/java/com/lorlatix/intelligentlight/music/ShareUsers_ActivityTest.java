/*
 * Opens the music player directly with a user phone stored, instead of signing in through the home
 * screen. The test follows the shares link to the share list and confirms removal of its only row.
 * It then waits until the server's box 101 has no shares and the list adapter is empty. The server
 * holds that one share before it starts, and tearDown closes the app socket before stopping the
 * server.
 */
package com.lorlatix.intelligentlight.music;

import static com.lorlatix.intelligentlight.GatewayFixture.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.AppStart;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.MusicServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class ShareUsers_ActivityTest {
    private MusicServerStandIn server;
    private MusicServerStandIn.Box box;

    @Before
    public void setUp() throws Exception {
        server = new MusicServerStandIn();
        box = server.addBox(101, "Living room").addSong("Song A", "Album A", "Artist A");
        // The single share on box 101 that the list is expected to show as its one row.
        server.addShare(101, "13900000000", "Ann's home");
        server.start();
        // Uses the current application as is, then stores the phone the app reads as the signed-in
        // user.
        AppStart.useThisApplication();
        // signed in to the app
        PreferenceHelper.write("user_phone", AppStart.PHONE);
    }

    @After
    public void tearDown() {
        App.getInstance().stopSocket();
        server.stop();
    }

    /** The player's share list opens; confirming a row cancels that share on the server and drops the row. */
    @Test
    public void confirmedRowCancelsTheShare() {
        final PlayMusic_Activity player = Robolectric.buildActivity(PlayMusic_Activity.class).setup().get();
        final RadioGroup boxes = (RadioGroup) player.findViewById(R.id.rg_music_devices);
        await("the box listed", () -> boxes.getChildCount() == 1);
        player.findViewById(R.id.tv_music_shares).performClick();
        final Intent[] next = new Intent[1];
        // The share list may be started only after the click is handled, so the test polls and
        // keeps the intent in an array the lambda can assign.
        await("the share list opened", () -> (next[0] = shadowOf(player).getNextStartedActivity()) != null);
        // The captured intent is used to build the share list screen, which is not launched on its
        // own here.
        ShareUsers_Activity shares = Robolectric.buildActivity(ShareUsers_Activity.class, next[0]).setup().get();
        final ListView list = (ListView) shares.findViewById(R.id.lv_shareuserlist);
        assertEquals(1, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);
        // Confirming is the positive button of the dialog the row click opens. The server and the
        // list then update asynchronously, hence the await.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        await("the share cancelled", () -> box.getShareCount() == 0 && list.getAdapter().getCount() == 0);
    }
}
