/*
 * Eagerly built singleton. getContext delegates to NetworkSettings, so it returns null until
 * NetworkSettings.init has run.
 */
package org.synebex.plugin;

import android.content.Context;

/**
 * The plug library's hold on the host app: its Context, as PlugManager.init gave it.
 */
public class PlugApp {
    private static final PlugApp instance = new PlugApp();

    public static PlugApp getInstance() {
        return instance;
    }

    public Context getContext() {
        return NetworkSettings.getInstance().getContext();
    }
}
