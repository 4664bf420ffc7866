/* Stand-in for the nbhope smart-home library (cn.nbhope.smarthomelib), which no registry serves:
   log tags. */
package cn.nbhope.smarthomelib.app.uitls;

public class LogUtil {
    private static final String PREFIX = "hope_";
    /** Android refuses log tags longer than 23 characters. */
    private static final int MAX_TAG = 23;

    public static String makeLogTag(Class<?> cls) {
        String tag = PREFIX + cls.getSimpleName();
        return tag.length() > MAX_TAG ? tag.substring(0, MAX_TAG) : tag;
    }
}
