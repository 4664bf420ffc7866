/*
 * Runs before the app's own startup in every test: onCreate first calls reset(), which uses
 * reflection to stop whatever the previous application left running and then to set static
 * singletons and fields back to their starting values. Inside reset() stopping comes before
 * forgetting: sockets, timers, the framework and database handles are closed through the old
 * references while those references can still reach them, and only then are the fields nulled. The
 * get, set and field helpers find private fields up the class hierarchy and turn any reflection
 * failure into IllegalStateException, so a renamed or missing field fails the run instead of
 * leaving state behind.
 */
package com.lorlatix.intelligentlight;

import com.lorlatix.intelligentlight.adapter.DeviceAdapter;
import com.lorlatix.intelligentlight.dao.HongWaiDao;
import com.lorlatix.intelligentlight.greendao.DeviceInfoDB;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.music.Controller_music;
import com.lorlatix.intelligentlight.music.modle.StringTools;
import com.lorlatix.intelligentlight.music.socket.HopeSocket;
import com.lorlatix.intelligentlight.music.socket.SocketThread;
import com.lorlatix.intelligentlight.music.util.HopeJsonHandler;
import com.lorlatix.intelligentlight.musicservice.ChangeColor;
import com.lorlatix.intelligentlight.musicservice.MusicPlayer;
import com.lorlatix.intelligentlight.musicservice.PreferencesUtility;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.net.UdpClient;
import com.lorlatix.intelligentlight.net.XlinkClient;
import com.lorlatix.intelligentlight.net.http.HttpAgent;
import com.lorlatix.intelligentlight.net.http.HttpManage;
import com.lorlatix.intelligentlight.ui.activity.SingleLampActivity;
import com.lorlatix.intelligentlight.ui.fragment.SettingFragment;
import com.lorlatix.intelligentlight.utils.CrashHandler;
import com.lorlatix.intelligentlight.zigbee.LinkageManger;
import com.lorlatix.intelligentlight.zigbee.ZigbeeManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;

import org.xutils.db.DbManagerImpl;
import org.xutils.x;
import org.zenlavia.app.FrameworkInstance;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.Executor;

import cn.nbhope.smarthomelib.app.uitls.HttpRequest;
import com.jwkj.global.NpcCommon;
import com.p2p.core.network.NetManager;
import de.greenrobot.event.EventBus;
import et.song.db.ETDB;
import io.xlink.wifi.sdk.XlinkAgent;

/**
 * The application of every Robolectric test (src/test/resources/robolectric.properties). All tests
 * share one sandbox, whose static fields live from test to test while each test gets a new
 * application, data folder and clock. So before the app starts as it does for its user
 * (App.onCreate), this ends what the previous test left running (sockets, threads, databases, the
 * plug framework) and puts the statics the app keeps back to how a fresh process has them.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        // reset() has to come first: super.onCreate() builds the new singletons, and a reset
        // afterwards would wipe the new application's state.
        reset();
        super.onCreate();
    }

    /** Ends and forgets what an earlier test's application left in the sandbox. */
    static void reset() {
        // This is still the previous test's application, because App's instance field is nulled
        // only near the end of reset().
        App previous = App.getInstance();
        if (previous != null) {
            previous.stopSocket();
            // frame is private to App and is read by reflection; null means the previous
            // application held no framework.
            FrameworkInstance frame = get(previous, "frame");
            if (frame != null) {
                try {
                    frame.stop();
                } catch (Exception e) {
                    // a framework that cannot stop is left to its daemon threads
                }
            }
        }
        // Read from the static field by reflection, so null means no earlier test created one and
        // there is nothing to stop.
        HopeSocket music = get(HopeSocket.class, "mHopeSocket");
        if (music != null) {
            // The worker thread is stopped, the socket closed and then the instance's timer task
            // cancelled, so none of them runs on into the next test.
            music.stopThread();
            music.close();
            ((TimerTask) get(music, "task")).cancel();
        }
        // The UDP singleton's socket is closed and its timerTask cancelled, so that timer does not
        // run again during the next test.
        UdpClient udp = get(UdpClient.class, "client");
        if (udp != null) {
            udp.disConnectSocket();
            ((TimerTask) get(udp, "timerTask")).cancel();
        }
        XlinkAgent agent = get(XlinkAgent.class, "instance");
        if (agent != null) {
            // replies and connects still under way reach no listener of the old application
            ((List<?>) get(agent, "listeners")).clear();
            // Devices the previous test initialised are dropped from the agent, so the new
            // application does not find them already there.
            agent.removeAllDevice();
        }
        // A static call, made whether or not a ChangeColor instance exists.
        ChangeColor.mStopColor();
        // AsyncTasks earlier tests queued on the one serial executor (each login's camera sign-in
        // sleeps 1 s a step) would hold up this test's own tasks
        Executor serial = AsyncTask.SERIAL_EXECUTOR;
        // The lock is the executor's own monitor, which its execute and scheduleNext methods also
        // synchronize on, so clearing cannot race a task being queued or taken.
        synchronized (serial) {
            ((Collection<?>) get(serial, "mTasks")).clear();
        }
        // The app's CrashHandler keeps the handler it replaced in previous; putting that back
        // stops each test's handler from wrapping the one before it.
        Thread.UncaughtExceptionHandler crash = Thread.getDefaultUncaughtExceptionHandler();
        if (crash instanceof CrashHandler) {
            Thread.setDefaultUncaughtExceptionHandler(get(crash, "previous"));
        }

        // the databases of the old data folder
        Map<?, DbManagerImpl> daos = get(DbManagerImpl.class, "DAO_MAP");
        // The values are copied first because closing a manager may remove its entry from DAO_MAP,
        // which would break iteration over the live values.
        for (DbManagerImpl dao : new ArrayList<DbManagerImpl>(daos.values())) {
            close(dao);
        }
        // With the map empty, the next request for a database opens a new manager in the new data
        // folder rather than returning a closed one.
        daos.clear();
        set(DaoUtil.class, "db", null);
        set(DaoUtil.class, "dbDir", null);
        // Each app database is closed through its own handle before its static field is nulled,
        // which would otherwise leave an open handle no one can reach.
        DeviceInfoDB infoDb = get(DeviceInfoDB.class, "instance");
        if (infoDb != null) {
            ((SQLiteOpenHelper) get(infoDb, "helper")).close();
        }
        set(DeviceInfoDB.class, "instance", null);
        HongWaiDao irDb = get(HongWaiDao.class, "mHongWaiDao");
        if (irDb != null) {
            ((SQLiteDatabase) get(irDb, "db")).close();
        }
        set(HongWaiDao.class, "mHongWaiDao", null);
        // The ET remote database is closed the same way, then its static instance is dropped.
        ETDB etDb = get(ETDB.class, "sInstance");
        if (etDb != null) {
            etDb.close();
        }
        set(ETDB.class, "sInstance", null);

        // libraries: xUtils keeps its first application and the time of the last click
        set(x.Ext.class, "app", null);
        set("org.xutils.view.EventListenerManager$DynamicHandler", "lastClickTime", 0L);
        set(EventBus.class, "defaultInstance", null);
        // ImageLoader ignores a second init while a configuration is set, so the old one is
        // destroyed to let the new application's configuration apply.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }

        // singletons of the app and its stand-ins
        set(DeviceManager.class, "instance", null);
        set(DeviceManager.class, "deviceStatus", false);
        set(XlinkClient.class, "instance", null);
        set(UdpClient.class, "client", null);
        set(ZigbeeManager.class, "mZigbeeManager", null);
        set(LinkageManger.class, "instance", null);
        set(HttpAgent.class, "instance", null);
        set(HttpManage.class, "instance", null);
        set(HopeSocket.class, "mHopeSocket", null);
        set(HopeSocket.class, "mHandler", null);
        set(SocketThread.class, "mHandler", null);
        set(HopeJsonHandler.class, "mHopeJsonHandler", null);
        set(HopeJsonHandler.class, "mListMode", false);
        set(Controller_music.class, "mHopeHandler", null);
        set(Controller_music.class, "mConnectListener", null);
        set(Controller_music.class, "mVolume", null);
        set(Controller_music.class, "mPlayGournd", null);
        set(Controller_music.class, "mPlayer", null);
        set(Controller_music.class, "mSongname", null);
        set(MusicPlayer.class, "mService", null);
        set(PreferencesUtility.class, "sInstance", null);
        set(PreferencesUtility.class, "mPreferences", null);
        set(ChangeColor.class, "instance", null);
        // Public statics are assigned directly; private ones go through set().
        ChangeColor.mDevice = null;
        ChangeColor.mLight = null;
        ChangeColor.sceneId = 0;
        set(HttpRequest.class, "sRequest", null);
        set(NetManager.class, "instance", null);
        NpcCommon.mThreeNum = null;

        // what the app keeps in static fields
        set(App.class, "instance", null);
        set(App.class, "ctx", null);
        // App's public statics go back to their starting values; hashMap is emptied in place,
        // keeping the same map object.
        App.app = null;
        App.sp = null;
        App.sContext = null;
        App.mDevice = null;
        App.mLight = null;
        App.hashMap.clear();
        App.map = null;
        App.isActive = false;
        App.sceneId = 0;
        // Emptied in place for the same reason as hashMap, so phones from an earlier test do not
        // show up in the settings list.
        SettingFragment.phoneNumbers.clear();
        SingleLampActivity.scenid = 0;
        DeviceAdapter.setIsSelected(null);
        // These values have to match StringTools' own initialisers, for example SCENEPIC's default
        // picture path, for the reset to give a fresh-process state.
        StringTools.ADDDEVICESID = "";
        StringTools.CONTROLID = "";
        StringTools.DEVICES_STATE = "";
        StringTools.SCENEPIC = "file:///android_asset/scenepic/defult.jpg";
        StringTools.TOKEN = "";
        StringTools.ZIGBEEMAC = "";
        StringTools.DATANUM = null;
        StringTools.CONTROLLER_COMPOSITE = 0;
        StringTools.GUID = 0;
        StringTools.ISADD = 0;
        StringTools.ISGETDEVICE = 0;
    }

    /**
     * Exists to turn the checked IOException into an unchecked one, so reset() need not declare
     * it.
     */
    private static void close(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(Object owner, String name) {
        try {
            // The search starts at the object's runtime class and goes upward, so a field declared
            // in a superclass is found too.
            return (T) field(owner.getClass(), name).get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(Class<?> cls, String name) {
        try {
            // A null owner reads a static field; an instance field asked for here would throw
            // NullPointerException.
            return (T) field(cls, name).get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Class<?> cls, String name, Object value) {
        try {
            // Writes a static field; setAccessible in field() reaches private ones, but a static
            // final field still throws IllegalAccessException, which becomes
            // IllegalStateException.
            field(cls, name).set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Used for a class known only by its binary name, such as a nested class that cannot be
     * imported here.
     */
    private static void set(String className, String name, Object value) {
        try {
            set(Class.forName(className), name, value);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> cls, String name) throws NoSuchFieldException {
        // Walks from cls up to Object; the first declaration found wins, so a subclass field hides
        // one of the same name higher up.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        // Reached only when no class in the chain declares the name; the message names what was
        // asked for, such as com.lorlatix.intelligentlight.net.UdpClient.timerTask.
        throw new NoSuchFieldException(cls.getName() + "." + name);
    }
}
