package com.lorlatix.intelligentlight.musicservice;

/**
 * Playback callbacks. LightSongActivity refreshes its header in onMetaChanged.
 */
public interface MusicStateListener {
    void restartLoader();
    void onPlaylistChanged();
    void onMetaChanged();
}
