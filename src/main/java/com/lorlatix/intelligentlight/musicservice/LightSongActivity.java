/*
 * Places a SongsFragment in the fragment container and links the screen to an optional light
 * passed in the intent. onCreate reads the serialized "light" extra and then commits the fragment
 * onto the support back stack. A back-stack listener re-runs the container fragment's onResume
 * after each stack change. When the framework back stack is empty, the back key stops playback and
 * MusicService, clears the app-wide light and finishes the activity.
 */
package com.lorlatix.intelligentlight.musicservice;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFDeviceLight;

import java.util.HashMap;
import java.util.Map;

public class LightSongActivity extends MusicBaseActivity implements ServiceConnection, MusicStateListener {
    TextView songtitle;
    TextView songartist;
    SlidingUpPanelLayout panelLayout;
    NavigationView navigationView;
    ImageView albumart;
    Runnable runnable;
    Handler navDrawerRunnable;
    String action;
    Map<String, Runnable> navigationMap = new HashMap<>();
    private DrawerLayout mDrawerLayout;
    private boolean isDarkTheme;
    private boolean isGroupCtl;
    private int sceneId = -1;
    private EFDeviceLight mLight;
    private ControlDevice mDevice = null;

    public LightSongActivity() {
        // An activity is constructed on the main thread, so this Handler binds to the main Looper.
        navDrawerRunnable = new Handler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.light_play_activity);
        new initQuickControls().execute("");

        panelLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        addBackstackListener();
        // The extra is read twice: mLight keeps it for the activity, and the local copy only
        // decides whether sendData runs.
        this.mLight = (EFDeviceLight) getIntent().getSerializableExtra("light");
        EFDeviceLight light = (EFDeviceLight) getIntent().getSerializableExtra("light");
        if (light != null) {
            sendData();
            Log.d("isadd", "yes" + sceneId);
        } else {
            Log.d("isadd", "no");
        }
        initFragment();
    }

    @Override
    public void onBackPressed() {
        // Back presses routed here only log, so the default pop-or-finish does not run; leaving is
        // handled in onKeyDown.
        Log.d("LightSongActivity", "返回键执行了吗");
    }

    private void sendData() {
    }

    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Because this first transaction goes onto the back stack, the support stack holds one
        // entry from the start.
        transaction.replace(R.id.fragment_container, new SongsFragment(this));
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);

        transaction.commit();
    }

    @Override
    public void onMetaChanged() {
        super.onMetaChanged();
        setDetailsToHeader();
    }

    public void setDetailsToHeader() {
        MusicPlayer.getTrackName();
        MusicPlayer.getArtistName();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    private void addBackstackListener() {

        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Calling onResume directly refreshes whichever fragment the container shows after
                // a push or pop; the container must hold a fragment at that moment.
                getSupportFragmentManager().findFragmentById(R.id.fragment_container).onResume();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean k;
        // This counts the framework fragment manager's stack, not the support manager that
        // initFragment uses, so the SongsFragment entry does not hold off the exit.
        if (keyCode == KeyEvent.KEYCODE_BACK && getFragmentManager().getBackStackEntryCount() == 0) {
            MusicPlayer.stopPlay();
            Intent intent = new Intent(LightSongActivity.this, MusicService.class);
            stopService(intent);
            // Playback and the service are stopped before the shared light is cleared and the
            // activity finishes; returning true consumes the key.
            App.getInstance().mLight = null;
            finish();
            k = true;
        } else k = super.onKeyDown(keyCode, event);
        return k;
    }

}
