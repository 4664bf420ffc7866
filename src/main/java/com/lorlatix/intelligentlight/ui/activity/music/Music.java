/*
 * A plain mutable holder for one song, with no checks; every field stays null or 0 until its
 * setter is called.
 */
package com.lorlatix.intelligentlight.ui.activity.music;

/**
 * One song of YymdActivity's list: a file of the phone's music library (data is its path) or the
 * track bundled under assets/music/ (type 0xFF, title is its file name).
 */
public class Music {
    private String title;
    private String artist;
    private String data;
    /**
     * Starts at 0; only the value 0xFF marks the bundled asset track.
     */
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
