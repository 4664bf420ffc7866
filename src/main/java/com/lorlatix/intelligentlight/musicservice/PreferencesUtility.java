/*
 * Wraps the app's default SharedPreferences behind a lazily created shared instance, with typed
 * getters and setters for sort orders, grid toggles, start page, theme and animation flags. Each
 * getter supplies its own default when its key is absent. Most setters write inside
 * AsyncTask.doInBackground with apply, while setLastOpenedAsStartPagePreference and
 * setNowPlayingThemeChanged apply on the calling thread. The preferences object is a static field,
 * so every instance reads and writes the same store.
 */
package com.lorlatix.intelligentlight.musicservice;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

@SuppressWarnings("ResourceType")
public final class PreferencesUtility {

    /**
     * These key strings are what gets persisted; changing one orphans any value already saved
     * under the old string.
     */
    public static final String ARTIST_SORT_ORDER = "artist_sort_order";

 
    public static final String ARTIST_SONG_SORT_ORDER = "artist_song_sort_order";

  
    public static final String ARTIST_ALBUM_SORT_ORDER = "artist_album_sort_order";

 
    public static final String ALBUM_SORT_ORDER = "album_sort_order";

  
    public static final String ALBUM_SONG_SORT_ORDER = "album_song_sort_order";

  
    public static final String SONG_SORT_ORDER = "song_sort_order";


    /**
     * The literals, not the constant names, are persisted; e.g. the start-page flag lives under
     * "start_page_preference_latopened".
     */
    private static final String TOGGLE_HEADPHONE_PAUSE = "toggle_headphone_pause";
    private static final String TOGGLE_ANIMATIONS = "toggle_animations";
    private static final String TOGGLE_SYSTEM_ANIMATIONS = "toggle_system_animations";
    private static final String START_PAGE_PREFERENCE_LASTOPENED = "start_page_preference_latopened";
    private static final String START_PAGE_INDEX = "start_page_index";
    private static final String TOGGLE_ARTIST_GRID = "toggle_artist_grid";
    private static final String TOGGLE_ALBUM_GRID = "toggle_album_grid";
    private static final String THEME_PREFERNCE = "theme_preference";
    private static final String NOW_PLAYING_SELECTOR = "now_paying_selector";
    private static final String NOW_PLAYNG_THEME_VALUE = "now_playing_theme_value";
    private static final String TOGGLE_XPOSED_TRACKSELECTOR = "toggle_xposed_trackselector";
    /**
     * Created once by getInstance and returned on every later call.
     */
    private static PreferencesUtility sInstance;
    /**
     * The {@link android.content.SharedPreferences} used to store the user's
     * settings for the application.
     */
    private static SharedPreferences mPreferences;
    /**
     * Constructor of <code>PreferencesUtility</code>
     *
     * @param context The {@link android.content.Context} to use
     */
    public PreferencesUtility(final Context context) {
        // Assigns the static store, so constructing another instance rebinds it for all instances.
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * @param context The {@link android.content.Context} to use.
     * @return The shared instance of this class.
     */
    public static final PreferencesUtility getInstance(final Context context) {
        // Built from the application context, so the singleton does not retain the caller's
        // activity.
        if (sInstance == null) {
            sInstance = new PreferencesUtility(context.getApplicationContext());
        }
        return sInstance;
    }

    public void setOnSharedPreferenceChangeListener(
            SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // SharedPreferences holds registered listeners only weakly, so the caller must keep its
        // own reference or callbacks stop once the listener is collected.
        mPreferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public boolean getAnimations() {
        // Both animation flags default to true when never set.
        return mPreferences.getBoolean(TOGGLE_ANIMATIONS, true);
    }

    public boolean getSystemAnimations() {
        return mPreferences.getBoolean(TOGGLE_SYSTEM_ANIMATIONS, true);
    }


    public boolean isArtistsInGrid() {
        return mPreferences.getBoolean(TOGGLE_ARTIST_GRID, true);
    }

    public void setArtistsInGrid(final boolean b) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... unused) {
                // The edit runs on an AsyncTask worker, so a read made right after the setter
                // returns may still see the old value.
                final SharedPreferences.Editor editor = mPreferences.edit();
                editor.putBoolean(TOGGLE_ARTIST_GRID, b);
                editor.apply();
                return null;
            }

        }.execute();

    }

    public boolean isAlbumsInGrid() {
        return mPreferences.getBoolean(TOGGLE_ALBUM_GRID, true);
    }

    public void setAlbumsInGrid(final boolean b) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... unused) {
                final SharedPreferences.Editor editor = mPreferences.edit();
                editor.putBoolean(TOGGLE_ALBUM_GRID, b);
                editor.apply();
                return null;
            }

        }.execute();
    }

    public boolean pauseEnabledOnDetach() {
        return mPreferences.getBoolean(TOGGLE_HEADPHONE_PAUSE, true);
    }

    public String getTheme() {
        // Theme falls back to "light".
        return mPreferences.getString(THEME_PREFERNCE,  "light");
    }

    public int getStartPageIndex() {
        // Start page defaults to index 0, and the last-opened flag below defaults to true.
        return mPreferences.getInt(START_PAGE_INDEX, 0);
    }

    public void setStartPageIndex(final int index) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... unused) {
                final SharedPreferences.Editor editor = mPreferences.edit();
                editor.putInt(START_PAGE_INDEX, index);
                editor.apply();
                return null;
            }

        }.execute();
    }

    public void setLastOpenedAsStartPagePreference(boolean preference) {
        // Unlike the grid and sort setters, this applies on the calling thread, so the in-memory
        // value changes before the call returns.
        final SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(START_PAGE_PREFERENCE_LASTOPENED, preference);
        editor.apply();
    }

    public boolean lastOpenedIsStartPagePreference() {
        return mPreferences.getBoolean(START_PAGE_PREFERENCE_LASTOPENED, true);
    }

    /**
     * Stores a sort order under the given key in the background.
     *
     * @param key       The preference key
     * @param sortOrder The sort order to store
     */
    private void setSortOrder(final String key, final String sortOrder) {
        // The task captures key and sortOrder as finals, so each queued call writes its own pair.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... unused) {
                final SharedPreferences.Editor editor = mPreferences.edit();
                editor.putString(key, sortOrder);
                editor.apply();
                return null;
            }

        }.execute();
    }

    public final String getArtistSortOrder() {
        // Each sort getter falls back to a MediaStore default order when nothing has been stored.
        return mPreferences.getString(ARTIST_SORT_ORDER, MediaStore.Audio.Artists.DEFAULT_SORT_ORDER);
    }

    public void setArtistSortOrder(final String sortOrder) {
        setSortOrder(ARTIST_SORT_ORDER, sortOrder);
    }

    public final String getArtistSongSortOrder() {
        return mPreferences.getString(ARTIST_SONG_SORT_ORDER, MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
    }

    public void setArtistSongSortOrder(final String sortOrder) {
        setSortOrder(ARTIST_SONG_SORT_ORDER, sortOrder);
    }

    public final String getArtistAlbumSortOrder() {
        return mPreferences.getString(ARTIST_ALBUM_SORT_ORDER, MediaStore.Audio.Albums.DEFAULT_SORT_ORDER);
    }

    public void setArtistAlbumSortOrder(final String sortOrder) {
        setSortOrder(ARTIST_ALBUM_SORT_ORDER, sortOrder);
    }

    public final String getAlbumSortOrder() {
        return mPreferences.getString(ALBUM_SORT_ORDER, MediaStore.Audio.Albums.DEFAULT_SORT_ORDER);
    }

    public void setAlbumSortOrder(final String sortOrder) {
        setSortOrder(ALBUM_SORT_ORDER, sortOrder);
    }

    public final String getAlbumSongSortOrder() {
        // Album songs default to track number first, with the MediaStore default media order
        // breaking ties.
        return mPreferences.getString(ALBUM_SONG_SORT_ORDER, "track, " + MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
    }

    public void setAlbumSongSortOrder(final String sortOrder) {
        setSortOrder(ALBUM_SONG_SORT_ORDER, sortOrder);
    }

    public final String getSongSortOrder() {
        return mPreferences.getString(SONG_SORT_ORDER, MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
    }

    public void setSongSortOrder(final String sortOrder) {
        setSortOrder(SONG_SORT_ORDER, sortOrder);
    }

    public final boolean didNowplayingThemeChanged() {
        // Both this flag and the track-selector flag default to false.
        return mPreferences.getBoolean(NOW_PLAYNG_THEME_VALUE, false);
    }

    public void setNowPlayingThemeChanged(boolean theme) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(NOW_PLAYNG_THEME_VALUE, theme);
        editor.apply();
    }

    public boolean getXPosedTrackselectorEnabled() {
        return mPreferences.getBoolean(TOGGLE_XPOSED_TRACKSELECTOR, false);
    }

}
