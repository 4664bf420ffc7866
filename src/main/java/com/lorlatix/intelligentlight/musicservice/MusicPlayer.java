/*
 * Forwards play, pause, skip and song queries to the MusicService held in one static field. The
 * field is shared by every screen: it is set when a MusicBaseActivity connects and cleared on
 * disconnect or unbind. Every call checks it first, so while nothing is bound, commands are
 * skipped and queries return false or null.
 */
package com.lorlatix.intelligentlight.musicservice;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.List;

/**
 * Static access to the bound MusicService: the screens play, pause and read the current song here.
 * Calls made while no service is bound do nothing.
 */
public class MusicPlayer {
    /**
     * Package-private so that MusicBaseActivity can set it when the service connects.
     */
    static MusicService mService;

    /** Starts MusicService and binds the given connection to it. */
    public static void bindToService(Context context, ServiceConnection connection) {
        Intent intent = new Intent(context, MusicService.class);
        // The service is started as well as bound, so it keeps running after the screen that bound
        // it unbinds.
        context.startService(intent);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public static void unbindFromService(Context context, ServiceConnection connection) {
        context.unbindService(connection);
        mService = null;
    }

    public static void playAll(List<Song> songs, int position) {
        if (mService != null) {
            mService.play(songs, position);
        }
    }

    public static void playOrPause() {
        if (mService != null) {
            mService.playOrPause();
        }
    }

    public static void next() {
        if (mService != null) {
            mService.next();
        }
    }

    public static void previous() {
        if (mService != null) {
            mService.previous();
        }
    }

    /**
     * False while no service is bound.
     */
    public static boolean isPlaying() {
        return mService != null && mService.isPlaying();
    }

    public static String getTrackName() {
        // Null both when no service is bound and when there is no current song.
        Song song = mService == null ? null : mService.getCurrentSong();
        return song == null ? null : song.title;
    }

    public static String getArtistName() {
        Song song = mService == null ? null : mService.getCurrentSong();
        return song == null ? null : song.artist;
    }

    public static void stopPlay() {
        if (mService != null) {
            mService.stop();
        }
    }
}
