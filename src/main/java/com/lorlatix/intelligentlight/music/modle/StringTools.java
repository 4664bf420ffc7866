/*
 * Holds mutable static fields that the screens use to pass values to one another, so a value stays
 * set until some screen overwrites it. It also creates the default scenes on first install and
 * offers a lenient JSON parse that returns null instead of throwing on bad text.
 */
package com.lorlatix.intelligentlight.music.modle;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.EFScene;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;

/**
 * State the screens hand to each other, and small helpers.
 */
public class StringTools {
    /** Picture of a new scene until the user picks one. */
    public static String SCENEPIC = "file:///android_asset/scenepic/defult.jpg";
    /** Navigation request of the scene screens: 3 = open the gateway screen on the next reply, 10 = done. */
    public static int ISADD = 0;
    /** Set when a device was added, so the home tab reloads its lists. */
    public static int ISGETDEVICE = 0;
    /** MAC of the ZigBee gateway the scene screen drives. */
    public static String ZIGBEEMAC = "";
    /** MAC of the IR controller being set up. */
    public static String CONTROLID = "";
    /** Id of the IR device being set up. */
    public static int GUID = 0;
    /** Composite controller page shown (0..4). */
    public static int CONTROLLER_COMPOSITE = 0;
    /** Last phone-match reply, checked after the send ends. */
    public static byte[] DATANUM = null;
    /** Music device id to add, and the JSON state of the current music device. */
    public static String ADDDEVICESID = "";
    /**
     * Written by the music page just before the controller loads a box's data.
     */
    public static String DEVICES_STATE = "";
    public static String TOKEN = "";

    /** The six default scenes of a new install: the main scene and the five named in R.array.defule_screen_name. */
    public static void setDefultScene(Context context) {
        // Runs only while the database holds no scene, so calling it again never adds duplicates.
        if (!DaoUtil.getAllList(EFScene.class).isEmpty()) {
            return;
        }
        // The array needs at least five names, because slots 1 to 5 read names[0] to names[4].
        String[] names = context.getResources().getStringArray(R.array.defule_screen_name);
        for (int i = 0; i < 6; i++) {
            EFScene scene = new EFScene();
            // For example, i = 0 takes the main scene name and i = 3 takes names[2].
            scene.setSceneName(i == 0 ? context.getString(R.string.main_sreen) : names[i - 1]);
            scene.setScenePic("file:///android_asset/scenepic/defult.jpg");
            DaoUtil.saveOrUpdate(scene);
        }
    }

    /** Gson from JSON; null for null, empty or malformed text. */
    public static <T> T toEntityFromJson(String json, Class<T> clazz) {
        // Text made only of whitespace counts as empty.
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            return new Gson().fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
