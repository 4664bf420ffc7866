/*
 * Switches the app's resource locale and saves the choice. The String overload matches a display
 * name against four string resources to get a code: 0 default, 1 simplified Chinese, 2 English, 3
 * Japanese. The int overload takes that code directly. Both set Configuration.locale, apply it
 * with updateConfiguration and store the code under the "language" preference. The stored int can
 * later be passed back to the int overload.
 */
package com.lorlatix.intelligentlight.utils;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.R;

import java.util.Locale;

/**
 * 跟新语言
 */
public class UpdateLanguageUtils {

    public static void switchLanguage(String language) {
        //设置本地化语言
        int l = 0;
        Resources resource = App.getAppResources();//获得res资源对象
        Configuration config = resource.getConfiguration();//获得设置对象
        DisplayMetrics dm = resource.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。
        // Names are compared with the resource strings of the locale active at the time of the
        // call. The caller must pass the text as it is currently shown.
        if (language.equals(resource.getString(R.string.language_default))) {
            l = 0;
        } else if (language.equals(resource.getString(R.string.language_chinese))) {
            l = 1;
        } else if (language.equals(resource.getString(R.string.language_english))) {
            l = 2;
        } else if (language.equals(resource.getString(R.string.language_japanese))) {
            l = 3;
        }
        if (l == 0) {
            config.locale = Locale.getDefault();
        }
        if (l == 1) {
            config.locale = Locale.SIMPLIFIED_CHINESE;
        }
        if (l == 2) {
            config.locale = Locale.ENGLISH;
        }
        if (l == 3) {
            config.locale = Locale.JAPANESE;
        }
        // This changes the shared Resources in place. Views already inflated keep their old text
        // until they are recreated.
        resource.updateConfiguration(config, dm);
        PreferenceHelper.write("language", l);
    }

    public static void switchLanguage(int language) {
        //设置本地化语言
        Resources resource = App.getAppResources();//获得res资源对象
        Configuration config = resource.getConfiguration();//获得设置对象
        DisplayMetrics dm = resource.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。
        // A code outside 0 to 3 leaves config.locale unchanged, but the configuration is still
        // applied and the code still stored.
        if (language == 0) {
            config.locale = Locale.getDefault();
        }
        if (language == 1) {
            config.locale = Locale.SIMPLIFIED_CHINESE;
        }
        if (language == 2) {
            config.locale = Locale.ENGLISH;
        }
        if (language == 3) {
            config.locale = Locale.JAPANESE;
        }
        resource.updateConfiguration(config, dm);
        PreferenceHelper.write("language", language);
    }
}
