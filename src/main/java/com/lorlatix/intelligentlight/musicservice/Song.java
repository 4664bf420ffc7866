/*
 * An immutable value for one music row, holding its ids, text fields, duration and track number,
 * all set once by the constructor.
 */
package com.lorlatix.intelligentlight.musicservice;

/**
 * A song of the phone's music library.
 */
public class Song {
    public final long id;
    public final long albumId;
    public final long artistId;
    public final String title;
    public final String artist;
    public final String album;
    public final int duration;
    public final int trackNumber;

    /** An empty song (no row found). */
    public Song() {
        // Every id and number is -1 and every text is empty, so id -1 marks a placeholder rather
        // than a real row.
        this(-1, -1, -1, "", "", "", -1, -1);
    }

    public Song(long id, long albumId, long artistId, String title, String artist, String album, int duration,
                int trackNumber) {
        this.id = id;
        this.albumId = albumId;
        this.artistId = artistId;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.duration = duration;
        this.trackNumber = trackNumber;
    }
}
