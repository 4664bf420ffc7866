/* Stand-in for deanwild MaterialShowcaseView (uk.co.deanwild.materialshowcaseview), which no
   registry serves: remembers which single-use showcases (by id) have been shown. */
package uk.co.deanwild.materialshowcaseview;

import android.content.Context;

public class PrefsManager {

    private static final String PREFS_NAME = "material_showcaseview_prefs";
    private static final String STATUS = "status_";

    /**
     * A boolean is kept per id, where the library stores an int progress value under the same key.
     */
    public static boolean hasFired(Context context, String showcaseId) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(STATUS + showcaseId, false);
    }

    static void setFired(Context context, String showcaseId) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(STATUS + showcaseId, true).apply();
    }
}
