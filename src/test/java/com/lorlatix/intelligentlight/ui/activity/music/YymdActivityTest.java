/*
 * Drives the music screen in Robolectric against the fixture's gateway. setUp connects that
 * gateway and leaves the media store with no songs. The test then plays the bundled track and
 * feeds one FFT capture through the Visualizer shadow. Last, it reads the resulting colour frame
 * from what the gateway received. The shadow's static listener is the only link from the screen's
 * audio capture to the test, so the screen must register it before the capture is fired.
 */
package com.lorlatix.intelligentlight.ui.activity.music;

import static com.lorlatix.intelligentlight.GatewayFixture.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.provider.MediaStore;
import android.widget.TextView;

import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.AppStart;
import com.lorlatix.intelligentlight.GatewayFixture;
import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.utils.ByteUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** Lights that follow the phone's music, with the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = YymdActivityTest.ShadowVisualizer.class)
public class YymdActivityTest {
    /**
     * Started and registered in setUp and stopped in tearDown; colourFrame reads the frames the
     * gateway received through it.
     */
    private GatewayFixture fixture;

    /** Robolectric's Visualizer has no audio engine: this one hands the app's capture listener to the test. */
    @Implements(Visualizer.class)
    public static class ShadowVisualizer {
        /**
         * Static, so it holds the last listener any screen registered; the test reads it only
         * after the music_change click.
         */
        static Visualizer.OnDataCaptureListener listener;

        /**
         * Fixed limits returned in place of the audio engine's (sizes 128 to 1024, rate 20000), so
         * the screen gets a range and a rate when it configures its capture.
         */
        @Implementation
        protected static int[] getCaptureSizeRange() {
            return new int[]{128, 1024};
        }

        @Implementation
        protected static int getMaxCaptureRate() {
            return 20000;
        }

        @Implementation
        protected int setDataCaptureListener(Visualizer.OnDataCaptureListener l, int rate, boolean waveform, boolean fft) {
            // Keeps the listener and reports SUCCESS without capturing anything; the rate and the
            // waveform and fft flags are ignored, so a capture happens only when the test calls
            // the listener itself.
            listener = l;
            return Visualizer.SUCCESS;
        }
    }

    @Before
    public void setUp() throws IOException {
        AppStart.useThisApplication();
        fixture = GatewayFixture.start().register();
        // the home screen's gateway, connected
        App.getInstance().setCurrentDevice(fixture.device());
        final AtomicBoolean connected = new AtomicBoolean();
        // The result arrives through a callback, so it lands in an atomic flag that await polls
        // before the test goes on.
        DeviceManager.getInstance().connectDevice(RuntimeEnvironment.getApplication(), fixture.device(),
                (ok, device) -> connected.set(ok));
        await("the gateway connected", connected::get);
        // a phone with no songs of its own: the list holds the bundled track only
        RoboCursor songs = new RoboCursor();
        songs.setColumnNames(Arrays.asList(MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.IS_MUSIC));
        // Zero rows: a query on the external audio URI returns the four column names but no songs.
        songs.setResults(new Object[0][]);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .setCursor(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, songs);
        // Robolectric's MediaPlayer rejects a data source it has no media info for; this gives
        // every source a 2000 ms track that prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    @After
    public void tearDown() {
        fixture.stop();
    }

    /**
     * Play starts the bundled track; a spectrum capture becomes a colour sent to all lamps of the
     * scene. The capture: 63 bins of magnitude 70, a bin-weighted sum of 145530, a little below the
     * starting 150000, which darkens the starting grey (128, 128, 128) by 36 steps to (110, 125, 92).
     */
    @Test
    public void playedTrackSpectrumGoesToTheLampsAsColour() {
        final AtomicReference<MediaPlayer> player = new AtomicReference<>();
        // Captures the player the screen creates, so the test can ask it whether it is playing.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player.set(mp));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YymdActivity.class)
                .putExtra("isGroupControl", true).putExtra("sceneId", 0);
        // sceneId 0 is the value later asserted at byte 35 of the colour frame.
        YymdActivity music = Robolectric.buildActivity(YymdActivity.class, intent).setup().get();

        music.findViewById(R.id.play_pause).performClick();
        assertTrue(player.get().isPlaying());
        assertEquals("Faded.mp3", ((TextView) music.findViewById(R.id.show_title)).getText().toString());

        music.findViewById(R.id.music_change).performClick();
        // A 128-byte capture in the Visualizer FFT layout: bytes 0 and 1 hold the DC and Nyquist
        // terms and stay zero, and each bin k from 1 to 63 gets real 42 at 2k and imaginary 56 at
        // 2k+1, a magnitude of sqrt(1764 + 3136) = 70.
        byte[] fft = new byte[128];
        for (int i = 2; i < fft.length; i += 2) {
            fft[i] = 42;
            fft[i + 1] = 56;
        }
        // 44100000 is 44.1 kHz in the millihertz unit Visualizer uses for sampling rates; no
        // Visualizer instance is passed.
        ShadowVisualizer.listener.onFftDataCapture(null, fft, 44100000);

        await("a colour frame at the gateway", () -> colourFrame() != null);
        byte[] frame = colourFrame();
        // Bytes 32 to 34 are the R, G and B the screen derived from the capture.
        assertArrayEquals(new byte[]{110, 125, 92}, ByteUtils.arrayCopyBytes(frame, 32, 3));
        assertEquals(0, frame[35]);
    }

    /** The newest all-lamps colour frame (CHANGE_COLOR_DEVICES, phone, BROACAST_DATA, RGB, scene) the gateway got. */
    private byte[] colourFrame() {
        // Overwritten on every match, so the newest matching frame is returned; null while none
        // has arrived, which is what the await polls for.
        byte[] found = null;
        for (byte[] f : fixture.standIn.received()) {
            // The length check comes first, so the offsets 22 to 35 read here and by the caller
            // are always in range.
            if (f.length >= 36 && f[0] == Prefix.CHANGE_COLOR_DEVICES[0] && f[1] == Prefix.CHANGE_COLOR_DEVICES[1]
                    && Arrays.equals(Prefix.BROACAST_DATA, ByteUtils.arrayCopyBytes(f, 22, 10))) {
                found = f;
            }
        }
        return found;
    }
}
