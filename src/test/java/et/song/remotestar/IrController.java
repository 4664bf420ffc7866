/*
 * Sets up one IR controller for the remote tests, both in the gateway and in the app's own
 * records: DeviceInfoDB, DeviceManager, the EFDeviceYaoKong card, StringTools.CONTROLID and the
 * list.db copy, all filled in by the constructor. Tests then open ActivityMain through open,
 * wizard or remote, which keep every screen so finished ones are destroyed before the next starts,
 * and drive views with tap, longPress and card. Each helper ends by draining the main looper, and
 * nextFrame polls the frames the gateway received. stop shuts the gateway only when start()
 * created it.
 */
package et.song.remotestar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.greendao.DeviceInfo;
import com.lorlatix.intelligentlight.greendao.DeviceInfoDB;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.EFDeviceYaoKong;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.music.modle.StringTools;
import com.lorlatix.intelligentlight.net.DeviceManager;
import com.lorlatix.intelligentlight.utils.AssetsUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.xlink.wifi.sdk.XDevice;
import standin.GatewayStandIn;

/**
 * For the IR tests: an IR controller (the set-top-box kind, 0x1A) in the gateway stand-in, known to
 * the app as discovery leaves it (DeviceManager, DeviceInfoDB with IP 127.0.0.1, its card on the
 * home screen) and picked on its card (StringTools.CONTROLID); list.db copied to the files folder
 * as WelcomeActivity does. start() runs a stand-in of its own, on(standIn) uses a running one.
 */
public class IrController {
    public static final String MAC = "ACCF23A1B2C3";
    public final GatewayStandIn gateway;
    /**
     * True only for start(); stop() leaves a gateway passed to on() running, for its owner to
     * stop.
     */
    private final boolean own;
    /**
     * Every screen this instance opened, in order; open walks it to destroy finished ones, and
     * nothing removes entries.
     */
    private final List<ActivityController<ActivityMain>> opened = new ArrayList<ActivityController<ActivityMain>>();

    private IrController(GatewayStandIn gateway, boolean own) throws InterruptedException {
        this.gateway = gateway;
        this.own = own;
        // The same MAC goes into every record below, so the gateway, DeviceManager, the card and
        // CONTROLID all name one controller.
        gateway.addWifiDevice(GatewayStandIn.STB, MAC);
        Application app = RuntimeEnvironment.getApplication();
        DeviceInfo info = new DeviceInfo();
        info.setMacDress(MAC);
        info.setDeviceType(GatewayStandIn.STB);
        info.setDeviceIP("127.0.0.1");
        DeviceInfoDB.getInstance(app).insertUser(info);
        DeviceManager.getInstance().addDevice(new XDevice(MAC, Config.WIFI_PRODUCTID_LEXIN, 1, "26"),
                ControlDevice.TYPE_STB);
        EFDeviceYaoKong card = new EFDeviceYaoKong();
        card.setDeviceMac(MAC);
        card.setDeviceType(26);
        DaoUtil.saveOrUpdate(card);
        // Marks this controller as the one picked on its card, without a tap.
        StringTools.CONTROLID = MAC;
        AssetsUtils.loadDB("list.db", app);
        File db = new File(app.getFilesDir(), "list.db");
        // Waits at most 200 rounds of 10 ms, about 2 s, for the copied list.db to have content; a
        // missing file also reads as length 0, the loop stops as soon as the file is non-empty,
        // and the constructor returns either way.
        for (int i = 0; i < 200 && db.length() == 0; i++) {
            Thread.sleep(10);
        }
    }

    /**
     * Starts a new gateway and owns it, so stop() shuts it down.
     */
    public static IrController start() throws Exception {
        return new IrController(new GatewayStandIn().start(), true);
    }

    /**
     * Registers the controller in a gateway that is already running; stop() then leaves that
     * gateway alone.
     */
    public static IrController on(GatewayStandIn standIn) throws Exception {
        return new IrController(standIn, false);
    }

    public void stop() {
        if (own) {
            gateway.stop();
        }
    }

    /** The next frame the controller receives after the first `before` ones (waits up to 5 s). */
    public byte[] nextFrame(int before) throws InterruptedException {
        // Polls up to 500 times with a 10 ms sleep, draining the main looper each round so work
        // posted to the main thread can run. Frames are counted from 0: nextFrame(2) waits for a
        // third frame and returns that one, whatever came after it.
        for (int i = 0; i < 500; i++) {
            idle();
            if (gateway.received().size() > before) {
                return gateway.received().get(before);
            }
            Thread.sleep(10);
        }
        throw new AssertionError("the IR controller got no frame");
    }

    /** The IR code of a send frame (operation 1 at [33], length at [35..36], the code from 37). */
    public static byte[] code(byte[] frame) {
        assertEquals(1, frame[33]);
        // The length is the big-endian pair at 35 and 36, each masked to 0..255: 0x01 and 0x02
        // give 258, so bytes 37 to 294 are returned. A frame shorter than that is padded with
        // zeros by Arrays.copyOfRange instead of failing.
        return Arrays.copyOfRange(frame, 37, 37 + ((frame[35] & 0xFF) << 8 | (frame[36] & 0xFF)));
    }

    /** The grid of the controller's card on the home screen: cell 0 the controller, then its remotes. */
    public static GridView card(Activity home) {
        ListView cards = (ListView) home.findViewById(R.id.re_wodeyaokongliebiao);
        // getChildAt returns only rows that are laid out, so this fails until the list has drawn
        // its first card.
        assertNotNull("no controller card", cards.getChildAt(0));
        return (GridView) cards.getChildAt(0).findViewById(R.id.list_teledevices_item);
    }

    /** A long press let go where it started (the cell's rename / delete menu). */
    public static void longPress(GridView grid, int position) {
        View cell = grid.getChildAt(position);
        // The centre of the cell in the grid's coordinates, since getLeft and getTop are relative
        // to the parent grid.
        int x = cell.getLeft() + cell.getWidth() / 2;
        int y = cell.getTop() + cell.getHeight() / 2;
        long down = SystemClock.uptimeMillis();
        touch(grid, down, MotionEvent.ACTION_DOWN, x, y);
        // Moves the main looper's clock past the tap and long-press timeouts plus 100 ms, so
        // callbacks the DOWN posted for those delays run before the UP is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
                ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
        touch(grid, down, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    private static void touch(View view, long downTime, int action, int x, int y) {
        // Uses the same downTime for both events, so DOWN and UP read as one gesture; the event is
        // recycled right after dispatch, so nothing may keep it.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The add wizard, as the scene screens open it. */
    public ActivityMain wizard() {
        return open(new Intent(RuntimeEnvironment.getApplication(), ActivityMain.class).putExtra("group", 0));
    }

    /** The screen of remote deviceId, as a tap on its cell opens it. */
    public ActivityMain remote(int deviceId) {
        return open(new Intent(RuntimeEnvironment.getApplication(), ActivityMain.class).putExtra("group", 0)
                .putExtra("deviceId", deviceId).putExtra("isAdd", false));
    }

    /** The remote screens as intent asks. Screens opened before that have finished are destroyed first, as Android does. */
    public ActivityMain open(Intent intent) {
        // Destroys only screens that are finishing and not yet destroyed; each stays in opened,
        // and the isDestroyed check keeps it from being destroyed twice.
        for (ActivityController<ActivityMain> c : opened) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        // setup() takes the new screen through create, start and resume and makes it visible
        // before it is returned.
        ActivityController<ActivityMain> c = Robolectric.buildActivity(ActivityMain.class, intent).setup();
        opened.add(c);
        idle();
        return c.get();
    }

    public static void tap(AdapterView<?> list, int position) {
        assertNotNull(list);
        // The item view is built fresh by the adapter instead of taken from the list, so a
        // position that is not on screen still works; the position also serves as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    public static void idle() {
        // Runs the tasks due now on the main looper without moving its clock; delayed tasks wait
        // for idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
