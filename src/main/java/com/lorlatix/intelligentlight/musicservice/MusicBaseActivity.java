/*
 * Base of the phone-music screens. On creation it asks for permission to read audio, using
 * READ_MEDIA_AUDIO from Android 13 on, then starts and binds MusicService. Once connected, it puts
 * the service into MusicPlayer's shared static field and registers itself as the service's
 * listener, so the service calls onMetaChanged to refresh the quick controls after every change.
 * Destruction unbinds and clears that field. initQuickControls wires the buttons on the main
 * thread after the layout is set.
 */
package com.lorlatix.intelligentlight.musicservice;

import android.Manifest;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatix.intelligentlight.R;

/**
 * Base of the phone-music screens: asks to read the phone's music, binds MusicService, and keeps the
 * quick controls (song, artist, play/pause, previous, next) in step with the playback.
 */
public class MusicBaseActivity extends AppCompatActivity implements ServiceConnection, MusicStateListener {
    /**
     * Request code for the permission dialog. Its result is not read here.
     */
    private static final int REQUEST_READ_MUSIC = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_READ_MUSIC);
        }
        // Binding happens whether or not the permission was granted.
        MusicPlayer.bindToService(this, this);
    }

    @Override
    protected void onDestroy() {
        // Unbinding also clears MusicPlayer's shared service field, so player calls do nothing
        // until another screen connects.
        MusicPlayer.unbindFromService(this, this);
        super.onDestroy();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast holds only because the service runs in the same process and returns its
        // LocalBinder.
        MusicPlayer.mService = ((MusicService.LocalBinder) service).getService();
        // There is one listener, so the screen that connects last is the one that gets updates.
        MusicPlayer.mService.setStateListener(this);
        // Shows the current song at once instead of waiting for the next change.
        onMetaChanged();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // After an unexpected disconnect, calls through MusicPlayer do nothing until the next
        // connection.
        MusicPlayer.mService = null;
    }

    @Override
    public void restartLoader() {
    }

    @Override
    public void onPlaylistChanged() {
    }

    /** Shows the current song in the quick controls. */
    @Override
    public void onMetaChanged() {
        TextView title = (TextView) findViewById(R.id.song_title);
        // A layout without the quick controls skips the whole update.
        if (title == null) {
            return;
        }
        String track = MusicPlayer.getTrackName();
        // Before anything has played, the title and artist show as empty.
        title.setText(track == null ? "" : track);
        String artist = MusicPlayer.getArtistName();
        ((TextView) findViewById(R.id.song_artist)).setText(artist == null ? "" : artist);
        ((ImageView) findViewById(R.id.quick_play)).setImageResource(MusicPlayer.isPlaying()
                ? R.drawable.sql_playgourndmusic_pause : R.drawable.sql_playgourndmusic_play);
    }

    /** Joins the quick control buttons to the player once the screen is laid out. */
    public class initQuickControls extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // No background work is done. The task only defers onPostExecute to a later turn of
            // the main thread.
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            View play = findViewById(R.id.quick_play);
            if (play == null) {
                return;
            }
            play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MusicPlayer.playOrPause();
                }
            });
            findViewById(R.id.quick_previous).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MusicPlayer.previous();
                }
            });
            findViewById(R.id.quick_next).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MusicPlayer.next();
                }
            });
            // Brings the labels and the play/pause icon in line with the playback once the buttons
            // are wired.
            onMetaChanged();
        }
    }
}
