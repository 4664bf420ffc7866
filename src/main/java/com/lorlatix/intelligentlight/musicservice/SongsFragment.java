/*
 * Lists the device's music tracks from MediaStore and, on a tap, passes the whole list and the
 * tapped index to MusicPlayer.playAll. onCreateView builds the list and its empty view. Each
 * onResume rereads MediaStore into mSongs and rebuilds the adapter rows as "title - artist" in the
 * same order, so a row position is also an index into mSongs. A refused read permission or a null
 * cursor gives an empty list, which shows the empty view.
 */
package com.lorlatix.intelligentlight.musicservice;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatix.intelligentlight.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's songs; tapping one plays the list from there. The list is read again on each resume
 * (for instance once reading the music has been allowed).
 */
public class SongsFragment extends Fragment {
    /**
     * loadSongs reads these by position: 0 id, 1 title, 2 artist, 3 album, 4 duration, 5 track, 6
     * artist id, 7 album id, so reordering this array breaks the mapping.
     */
    private static final String[] COLUMNS = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.TRACK, MediaStore.Audio.Media.ARTIST_ID, MediaStore.Audio.Media.ALBUM_ID};

    /**
     * The same list object is handed to playAll; onResume clears and refills it in place.
     */
    private final List<Song> mSongs = new ArrayList<>();
    private ListView mListView;
    private TextView mEmpty;

    public SongsFragment() {
    }

    public SongsFragment(LightSongActivity activity) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_songs, container, false);
        mListView = (ListView) view.findViewById(R.id.songs_list);
        mEmpty = (TextView) view.findViewById(R.id.songs_empty);
        mListView.setEmptyView(mEmpty);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mSongs directly because the rows were built from it in the same
                // order.
                MusicPlayer.playAll(mSongs, position);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a created view there is no list to fill.
        if (mListView == null) {
            return;
        }
        mSongs.clear();
        mSongs.addAll(loadSongs());
        List<String> rows = new ArrayList<>();
        for (Song song : mSongs) {
            rows.add(song.title + " - " + song.artist);
        }
        // A fresh adapter on each resume replaces all the old rows.
        mListView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
    }

    private List<Song> loadSongs() {
        List<Song> songs = new ArrayList<>();
        Cursor cursor;
        try {
            // Only rows whose IS_MUSIC is non-zero, sorted by TITLE_KEY.
            cursor = getActivity().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, COLUMNS,
                    MediaStore.Audio.Media.IS_MUSIC + "!=0", null, MediaStore.Audio.Media.TITLE_KEY);
        } catch (SecurityException e) {
            // reading the music is not allowed (yet)
            return songs;
        }
        if (cursor == null) {
            return songs;
        }
        while (cursor.moveToNext()) {
            // The constructor takes albumId before artistId, hence column 7 before column 6.
            songs.add(new Song(cursor.getLong(0), cursor.getLong(7), cursor.getLong(6), cursor.getString(1),
                    cursor.getString(2), cursor.getString(3), cursor.getInt(4), cursor.getInt(5)));
        }
        cursor.close();
        return songs;
    }
}
