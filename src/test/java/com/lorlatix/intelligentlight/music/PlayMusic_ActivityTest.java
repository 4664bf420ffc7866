/*
 * Drives the music player screen against a MusicServerStandIn holding two boxes: 101 with three
 * songs and 102 with one. openPlayer signs in through AppStart, taps the first box tile on the
 * home tab, and waits for the player, its song list and one signed-in server connection. Control
 * clicks take effect asynchronously, so each step is checked through shows, which polls until both
 * the server's box state and the page agree. tearDown closes the app socket first, then the
 * server, then AppStart.
 */
package com.lorlatix.intelligentlight.music;

import static com.lorlatix.intelligentlight.GatewayFixture.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.AppStart;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.ui.activity.HomeActivitys;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.MusicServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class PlayMusic_ActivityTest {
    private MusicServerStandIn server;
    /**
     * Handle to box 101, the box whose state, index, mode and volume shows reads.
     */
    private MusicServerStandIn.Box box;
    private AppStart start;

    @Before
    public void setUp() throws Exception {
        server = new MusicServerStandIn();
        // addSong returns the box, so the chain leaves box pointing at 101 with its songs in order
        // A, B, C.
        box = server.addBox(101, "Living room").addSong("Song A", "Album A", "Artist A")
                .addSong("Song B", "Album B", "Artist B").addSong("Song C", "Album C", "Artist C");
        server.addBox(102, "Study").addSong("Song D", "Album D", "Artist D");
        // The server is already running when AppStart.standIns is called.
        server.start();
        start = AppStart.standIns();
    }

    @After
    public void tearDown() {
        App.getInstance().stopSocket();
        server.stop();
        start.stop();
    }

    /**
     * The user's music box shows on the home tab; its tile opens the player with the box and its songs.
     * Play, next, previous, loop mode (random, then single), pause, a picked song and the volume change the box on the server,
     * and the page shows the state it pushes back. Chosen again after another box, the box shows that state.
     */
    @Test
    public void homeTileOpensThePlayerWhoseControlsChangeTheBox() {
        final PlayMusic_Activity player = openPlayer();
        final RadioGroup boxes = (RadioGroup) player.findViewById(R.id.rg_music_devices);
        assertEquals("Living room", ((RadioButton) boxes.getChildAt(0)).getText().toString());
        ListView songs = (ListView) player.findViewById(R.id.lv_music_list);
        assertEquals(3, songs.getAdapter().getCount());
        TextView title = (TextView) player.findViewById(R.id.tv_music_songname);
        ImageView play = (ImageView) player.findViewById(R.id.iv_music_play);
        ImageView loop = (ImageView) player.findViewById(R.id.iv_music_changepaly);

        play.performClick();
        // The first play sets state 1, index 0 and mode 3, and swaps the play icon to the pause
        // image.
        shows(1, 0, 3, "Song A", title, play, R.drawable.sql_playgourndmusic_pause);
        player.findViewById(R.id.iv_music_next).performClick();
        shows(1, 1, 3, "Song B", title, play, R.drawable.sql_playgourndmusic_pause);
        player.findViewById(R.id.iv_music_last).performClick();
        shows(1, 0, 3, "Song A", title, play, R.drawable.sql_playgourndmusic_pause);
        loop.performClick();
        // Each loop click moves the mode from 3 to 1 (random), then to 2 (single). Here the loop
        // icon is checked instead of the play icon.
        shows(1, 0, 1, "Song A", title, loop, R.drawable.sql_playgourndmusic_random);
        loop.performClick();
        shows(1, 0, 2, "Song A", title, loop, R.drawable.sql_playgourndmusic_single);
        play.performClick();
        // A second play click pauses the box: state 0, and the play image comes back.
        shows(0, 0, 2, "Song A", title, play, R.drawable.sql_playgourndmusic_play);
        songs.performItemClick(null, 2, 2);
        // Picking row 2 selects Song C at index 2 and starts playing, while the single mode 2
        // stays.
        shows(1, 2, 2, "Song C", title, play, R.drawable.sql_playgourndmusic_pause);

        ((SeekBar) player.findViewById(R.id.sk_music_volume)).setProgress(70);
        // Only the server's stored volume is polled; moving the SeekBar is what must send it.
        await("volume 70", () -> box.getVolume() == 70);

        boxes.check(boxes.getChildAt(1).getId());
        // Choosing box 102 shows its only song, Song D.
        await("the other box", () -> "Song D".equals(title.getText().toString()));
        boxes.check(boxes.getChildAt(0).getId());
        // Returning to box 101 must show what the server holds for it: Song C playing in single
        // mode. The two calls check the play icon and the loop icon.
        shows(1, 2, 2, "Song C", title, play, R.drawable.sql_playgourndmusic_pause);
        shows(1, 2, 2, "Song C", title, loop, R.drawable.sql_playgourndmusic_single);
        // The volume slider is restored to the 70 the server kept.
        assertEquals(70, ((SeekBar) player.findViewById(R.id.sk_music_volume)).getProgress());
    }

    /** When the music server restarts, the player connects and signs in again, and its controls still change the box. */
    @Test
    public void playerReconnectsWhenTheServerRestarts() throws Exception {
        PlayMusic_Activity player = openPlayer();
        server.stop();
        server.start();
        // After the restart the player must sign in again on exactly one connection before the
        // play click below can reach the box.
        await("signed in again", () -> server.signedInConnections() == 1);
        ImageView play = (ImageView) player.findViewById(R.id.iv_music_play);
        play.performClick();
        shows(1, 0, 3, "Song A", (TextView) player.findViewById(R.id.tv_music_songname), play,
                R.drawable.sql_playgourndmusic_pause);
    }

    /** Signs in and opens the player from the box tile on the home tab; waits for both boxes, the songs and the push sign-in. */
    private PlayMusic_Activity openPlayer() {
        HomeActivitys home = start.loggedIn();
        final GridView tiles = (GridView) home.findViewById(R.id.music_gridview);
        // The grid shows one tile per box, so a count of 2 means both boxes arrived.
        await("the box on the home tab", () -> tiles.getAdapter() != null && tiles.getAdapter().getCount() == 2);
        tiles.performItemClick(null, 0, 0);
        // AppStart.next returns the activity started by the home screen's tile click.
        final PlayMusic_Activity player = AppStart.next(home, PlayMusic_Activity.class);
        // Waiting for the sign-in as well as the views ensures the first control click in a test
        // is sent over a live session.
        await("the box and its songs", () -> ((RadioGroup) player.findViewById(R.id.rg_music_devices)).getChildCount() == 2
                && ((ListView) player.findViewById(R.id.lv_music_list)).getAdapter() != null
                && server.signedInConnections() == 1);
        return player;
    }

    /** Waits until the box is in that state and the page shows the title and the icon. */
    private void shows(int state, int index, int mode, String shown, TextView title, ImageView icon, int iconRes) {
        // The icon check compares the resource id the drawable was created from, so the page must
        // have loaded exactly that image.
        await(shown + " state " + state + " mode " + mode, () -> box.getState() == state && box.getIndex() == index
                && box.getMode() == mode && shown.equals(title.getText().toString())
                && shadowOf(icon.getDrawable()).getCreatedFromResId() == iconRes);
    }
}
