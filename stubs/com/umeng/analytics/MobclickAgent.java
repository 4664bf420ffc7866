/* Stand-in for the Umeng analytics SDK (com.umeng.analytics), which no registry serves: the app
   reports page views and sessions to it; here nothing is recorded or sent. */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
