/* Stand-in for the et.song IR remote library (et.song.*), which no registry serves: written from the
   app's callers only. ETGlobal: the remote kinds (device types, the add wizard shows all but the
   last), their icons (indexed by ETDevice.GetRes()) and the learn broadcasts. */
package et.song.global;

import com.lorlatix.intelligentlight.R;

public class ETGlobal {
    public static final int TYPE_TV = 0x2000;
    public static final int TYPE_DIY = 0xFE000000;
    /** The app's controller cell in a controller card; not a remote one can add. */
    public static final int TYPE_CONTROLLER = 10001;

    public static final String BROADCAST_START_LEARN = "ET.SONG.BROADCAST.APP.HXD.RS.START.LEARN";
    public static final String BROADCAST_PASS_LEARN = "ET.SONG.BROADCAST.APP.HXD.RS.PASS.LEARN";

    /** In the order of R.array.strs_device: TV, IPTV, STB, DVD, fan, projector, air conditioner,
     *  power, light, camera, DIY, controller. */
    public static int[] mDeviceTypes = {TYPE_TV, 0x2100, 0x4000, 0x6000, 0x8000, 0xA000, 0xC000,
            0x2B00, 0x2300, 0xE000, TYPE_DIY, TYPE_CONTROLLER};

    public static int[] mDeviceImages = {R.drawable.ic_device_tv, R.drawable.ic_device_iptv,
            R.drawable.ic_device_stb, R.drawable.ic_device_dvd, R.drawable.ic_device_fans,
            R.drawable.ic_device_pjt, R.drawable.ic_device_air, R.drawable.ic_device_power,
            R.drawable.ic_device_diy, R.drawable.ic_device_dc, R.drawable.ic_device_diy,
            R.drawable.tele_add};
}
