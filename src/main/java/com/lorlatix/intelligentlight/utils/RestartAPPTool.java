/*
 * Relaunches the app from its launcher entry and discards the current activity stack.
 */
package com.lorlatix.intelligentlight.utils;

import android.content.Context;
import android.content.Intent;

public class RestartAPPTool {

    /** Starts the launcher screen again on a fresh task (used after a language change). */
    public static void restartAPP(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        // NEW_TASK lets a non-activity context start the screen, and CLEAR_TASK removes the old
        // activities so Back cannot return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
