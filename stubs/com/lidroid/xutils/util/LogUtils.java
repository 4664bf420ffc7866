/* Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: error logging tagged with
   the calling class and method. */
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    public static void e(String content) {
        Log.e(tag(), content);
    }

    /** "Class.method(line)" of the caller. */
    private static String tag() {
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String cls = caller.getClassName();
        return cls.substring(cls.lastIndexOf('.') + 1) + "." + caller.getMethodName() + "(L:" + caller.getLineNumber() + ")";
    }
}
