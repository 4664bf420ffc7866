/*
 * Broadcast receiver whose onReceive is empty, so any broadcast delivered to it has no effect.
 */
package com.lorlatix.intelligentlight.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 极光推送
 */
public class JpushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
