/*
 * Plays a list of phone songs one at a time through a MediaPlayer, creating a new player for each
 * song. mSongs and mPosition track the queue. next and previous wrap around, and a finished song
 * moves on to the next one. Every change reports to the one registered listener through
 * notifyMeta. Playback start and resume call App.mStartColor, and pause and stop call
 * App.mStopColor.
 */
package com.lorlatix.intelligentlight.musicservice;

import android.app.Service;
import android.content.ContentUris;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.provider.MediaStore;
import android.util.Log;

import com.lorlatix.intelligentlight.App;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the phone's songs. While a song plays, the app's lamps follow it: App.mStartColor sends them
 * a new colour every 2 seconds until playback pauses or stops (App.mStopColor).
 */
public class MusicService extends Service implements MediaPlayer.OnCompletionListener {
    private static final String TAG = "MusicService";

    private final IBinder mBinder = new LocalBinder();
    private MediaPlayer mPlayer;
    /**
     * A copy of the caller's list, so later changes the caller makes to its list do not touch the
     * queue.
     */
    private List<Song> mSongs = new ArrayList<>();
    /**
     * -1 means nothing has been played yet. getCurrentSong returns null then.
     */
    private int mPosition = -1;
    private MusicStateListener mListener;

    public class LocalBinder extends Binder {
        MusicService getService() {
            return MusicService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After the system kills it, the service is not restarted.
        return START_NOT_STICKY;
    }

    void setStateListener(MusicStateListener listener) {
        mListener = listener;
    }

    void play(List<Song> songs, int position) {
        mSongs = new ArrayList<>(songs);
        playAt(position);
    }

    private void playAt(int position) {
        // An index out of range is ignored, and the current song keeps playing.
        if (position < 0 || position >= mSongs.size()) {
            return;
        }
        mPosition = position;
        // The previous player is released before a new one is made, so only one ever exists.
        release();
        mPlayer = new MediaPlayer();
        mPlayer.setOnCompletionListener(this);
        try {
            // The song id is appended to the external audio URI of the media store.
            mPlayer.setDataSource(this, ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    mSongs.get(position).id));
            // prepare blocks the calling thread until the file is ready.
            mPlayer.prepare();
            mPlayer.start();
            App.getInstance().mStartColor();
        } catch (IOException e) {
            // On failure the player is released, but mPosition stays on that song and the listener
            // is still told.
            Log.d(TAG, "cannot play " + mSongs.get(position).title + ": " + e.getMessage());
            release();
        }
        notifyMeta();
    }

    void playOrPause() {
        if (mPlayer == null) {
            // With no player, playback starts at the last position, or at the first song if none
            // has been played.
            playAt(Math.max(mPosition, 0));
            return;
        }
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            App.getInstance().mStopColor();
        } else {
            mPlayer.start();
            App.getInstance().mStartColor();
        }
        notifyMeta();
    }

    void next() {
        if (!mSongs.isEmpty()) {
            // Wraps around: with 3 songs, next from position 2 goes to 0. From -1 it starts at 0.
            playAt((mPosition + 1) % mSongs.size());
        }
    }

    void previous() {
        if (!mSongs.isEmpty()) {
            // Adding the size keeps the result positive: with 3 songs, previous from 0 is (0 - 1 +
            // 3) % 3 = 2.
            playAt((mPosition - 1 + mSongs.size()) % mSongs.size());
        }
    }

    boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    Song getCurrentSong() {
        return mPosition >= 0 && mPosition < mSongs.size() ? mSongs.get(mPosition) : null;
    }

    void stop() {
        // Does nothing without a player, so mStopColor is not sent twice for one stop.
        if (mPlayer != null) {
            release();
            App.getInstance().mStopColor();
            notifyMeta();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Finishing the last song starts the first again.
        next();
    }

    @Override
    public void onDestroy() {
        stop();
        super.onDestroy();
    }

    private void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    private void notifyMeta() {
        if (mListener != null) {
            mListener.onMetaChanged();
        }
    }
}
