/*
 * Checks the path from phone music to lamp colour. A song from the phone's library plays in
 * MusicService, LightSongActivity sends a colour frame to the gateway every 2 s, the fixture's
 * lamp takes that colour, and pausing stops the frames. setUp connects DeviceManager to the
 * fixture gateway and makes it the current device. The test installs PhoneSongs as the media
 * provider, gives ShadowMediaPlayer the song's length, and binds MusicService. colourFrames
 * filters what fixture.standIn received, and settle lets frames in flight arrive before they are
 * counted.
 */
package com.lorlatix.intelligentlight.musicservice;

import static com.lorlatix.intelligentlight.GatewayFixture.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.AppStart;
import com.lorlatix.intelligentlight.GatewayFixture;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.ui.activity.MainSceneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** The phone's music drives the scene's lamps: colour frames reach the gateway stand-in while a song plays. */
@RunWith(RobolectricTestRunner.class)
public class LightSongActivityTest {
    private GatewayFixture fixture;

    /** The phone's music library: one song, id 7. */
    public static class PhoneSongs extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor takes the caller's projection. Its values are positional, so the query
            // must ask for exactly eight columns in this order, or MatrixCursor.addRow throws.
            MatrixCursor songs = new MatrixCursor(projection);
            // The 180000 here matches the duration given to ShadowMediaPlayer in the test.
            songs.addRow(new Object[]{7L, "Song A", "Artist A", "Album A", 180000, 1, 2L, 3L});
            return songs;
        }

        @Override
        public boolean onCreate() {
            // Returns true so the provider counts as loaded once created.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws IOException {
        AppStart.useThisApplication();
        fixture = GatewayFixture.start().register();
        // the home screen's gateway, connected
        App.getInstance().setCurrentDevice(fixture.device());
        final AtomicBoolean connected = new AtomicBoolean();
        // The callback records whether the connect succeeded, and setUp blocks until it has.
        DeviceManager.getInstance().connectDevice(RuntimeEnvironment.getApplication(), fixture.device(),
                (ok, device) -> connected.set(ok));
        await("the gateway connected", connected::get);
    }

    @After
    public void tearDown() {
        fixture.stop();
    }

    @Test
    public void playingASongColoursTheLampsUntilPaused() {
        App app = App.getInstance();
        // Registered under MediaStore.AUTHORITY, so the song list's media queries reach
        // PhoneSongs.
        Robolectric.buildContentProvider(PhoneSongs.class).create(MediaStore.AUTHORITY);
        // Without media info for the content Uri of song 7, the player has nothing to prepare. The
        // song lasts 180000 ms and prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app,
                ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 7)),
                new ShadowMediaPlayer.MediaInfo(180000, 0));
        // Makes binding to MusicService return the binder of a running service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                Robolectric.setupService(MusicService.class).onBind(null));

        // the all-devices scene's music button opens the song list for all its lamps
        MainSceneActivity scene = Robolectric.buildActivity(MainSceneActivity.class).setup().get();
        scene.findViewById(R.id.song_lamp_iv).performClick();
        LightSongActivity songs = AppStart.next(scene, LightSongActivity.class);
        // Runs the work posted to the main looper so the song list is filled before it is counted.
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = (ListView) songs.findViewById(R.id.songs_list);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Song A", ((TextView) songs.findViewById(R.id.song_title)).getText().toString());

        // a new colour every 2 s while the song plays; the lamps take it
        for (int i = 1; i <= 2; i++) {
            // Expects at least one frame more than already received before the clock moves.
            final int sent = colourFrames().size() + 1;
            // Moves the main looper's clock 2 s, which lets one period of the colour job run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            await("colour frame " + i, () -> colourFrames().size() >= sent);
            List<byte[]> frames = colourFrames();
            // Bytes 50 to 52 of the latest frame are the three colour bytes. The lamp must show
            // them at bytes 5 to 7 of its light state, with state 1.
            final byte[] rgb = Arrays.copyOfRange(frames.get(frames.size() - 1), 50, 53);
            await("the lamp in that colour", () -> fixture.lamp.state() == 1
                    && Arrays.equals(rgb, Arrays.copyOfRange(fixture.lamp.light(), 5, 8)));
        }

        // paused: no more colours (the quick controls are joined to the player by an AsyncTask)
        View play = songs.findViewById(R.id.quick_play);
        // The listener is joined asynchronously, so clicking before it exists would do nothing.
        await("the quick controls joined", play::hasOnClickListeners);
        play.performClick();
        int paused = colourFrames().size();
        // Five seconds covers two 2 s periods, so a job still running after the pause would add
        // frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        settle();
        assertEquals(paused, colourFrames().size());
    }

    /** Colour frames to every lamp of the gateway (control 0x02, all-lamps address, light bytes at 45). */
    private List<byte[]> colourFrames() {
        List<byte[]> frames = new ArrayList<>();
        for (byte[] f : fixture.standIn.received()) {
            // A length over 52 makes bytes 50 to 52 real data. The mask reads byte 2 as unsigned,
            // and the cast is needed because a byte is never equal to the int 255.
            if (f.length > 52 && f[0] == 2 && (f[2] & 0xff) == 0x1C && f[35] == (byte) 0xFF) {
                frames.add(f);
            }
        }
        return frames;
    }

    /** Lets frames already on their way reach the stand-in. */
    private static void settle() {
        // Thirty rounds of idling plus 10 ms sleeps give about 300 ms. An interrupt is rethrown
        // unchecked so the helper needs no throws clause.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
