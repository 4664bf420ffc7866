package com.lorlatix.intelligentlight;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;

/**
 * Every constant is a static final int, so each use is copied into the calling code when it
 * compiles. A changed value reaches only callers that are recompiled. A value out of step with the
 * packaged resources makes a lookup fetch a different resource or fail.
 */
public final class R2 {
    /**
     * IDs follow the Android 0xPPTTEEEE layout: package byte 0x7f, then a type byte, then an entry
     * index. Every array here has type 0x0a, so 2131361792 is 0x7f0a0000.
     */
    public static final class array {

        /**
         * These three are written in hex but continue the decimal run below. The last decimal
         * entry, wifi_select_entries, is 0x7f0a004f, and these take entries 0x50, 0x51 and 0x52.
         * Two names given the same entry would resolve to the same array.
         */
        @ArrayRes
        public static final int lexin_model=0x7f0a0051;
        @ArrayRes
        public static final int backgroud_pictur=0x7f0a0050;
        @ArrayRes
        public static final int screen_pic=0x7f0a0052;
        /**
         * From here the IDs rise by one per name in alphabetical order, from 2131361792
         * (0x7f0a0000) to 2131361871 (0x7f0a004f). That is 80 entries with no gaps.
         */
        @ArrayRes
        public static final int choose_bg_entries = 2131361792;

        @ArrayRes
        public static final int curtain_control_array = 2131361793;

        @ArrayRes
        public static final int curtain_speed = 2131361794;

        @ArrayRes
        public static final int defule_screen_name = 2131361795;

        @ArrayRes
        public static final int language_entries = 2131361796;

        @ArrayRes
        public static final int language_list = 2131361797;

        @ArrayRes
        public static final int light_model = 2131361798;

        @ArrayRes
        public static final int login_array = 2131361799;

        @ArrayRes
        public static final int longclick_array = 2131361800;

        @ArrayRes
        public static final int net_entries = 2131361801;

        @ArrayRes
        public static final int power_strip_array = 2131361802;

        @ArrayRes
        public static final int power_strip_new_array = 2131361803;

        @ArrayRes
        public static final int reserved_model = 2131361804;

        @ArrayRes
        public static final int screen_name = 2131361805;

        @ArrayRes
        public static final int smssdk_country_group_a = 2131361806;

        @ArrayRes
        public static final int smssdk_country_group_b = 2131361807;

        @ArrayRes
        public static final int smssdk_country_group_c = 2131361808;

        @ArrayRes
        public static final int smssdk_country_group_d = 2131361809;

        @ArrayRes
        public static final int smssdk_country_group_e = 2131361810;

        @ArrayRes
        public static final int smssdk_country_group_f = 2131361811;

        @ArrayRes
        public static final int smssdk_country_group_g = 2131361812;

        @ArrayRes
        public static final int smssdk_country_group_h = 2131361813;

        @ArrayRes
        public static final int smssdk_country_group_i = 2131361814;

        @ArrayRes
        public static final int smssdk_country_group_j = 2131361815;

        @ArrayRes
        public static final int smssdk_country_group_k = 2131361816;

        @ArrayRes
        public static final int smssdk_country_group_l = 2131361817;

        @ArrayRes
        public static final int smssdk_country_group_m = 2131361818;

        @ArrayRes
        public static final int smssdk_country_group_n = 2131361819;

        @ArrayRes
        public static final int smssdk_country_group_o = 2131361820;

        @ArrayRes
        public static final int smssdk_country_group_p = 2131361821;

        @ArrayRes
        public static final int smssdk_country_group_q = 2131361822;

        @ArrayRes
        public static final int smssdk_country_group_r = 2131361823;

        @ArrayRes
        public static final int smssdk_country_group_s = 2131361824;

        @ArrayRes
        public static final int smssdk_country_group_t = 2131361825;

        @ArrayRes
        public static final int smssdk_country_group_u = 2131361826;

        @ArrayRes
        public static final int smssdk_country_group_v = 2131361827;

        @ArrayRes
        public static final int smssdk_country_group_w = 2131361828;

        @ArrayRes
        public static final int smssdk_country_group_x = 2131361829;

        @ArrayRes
        public static final int smssdk_country_group_y = 2131361830;

        @ArrayRes
        public static final int smssdk_country_group_z = 2131361831;

        @ArrayRes
        public static final int snooze_dismiss_descriptions = 2131361832;

        @ArrayRes
        public static final int snooze_dismiss_direction_descriptions = 2131361833;

        @ArrayRes
        public static final int snooze_dismiss_drawables = 2131361834;

        @ArrayRes
        public static final int strs_air_brand = 2131361835;

        @ArrayRes
        public static final int strs_air_key = 2131361836;

        @ArrayRes
        public static final int strs_air_type = 2131361837;

        @ArrayRes
        public static final int strs_dc_brand = 2131361838;

        @ArrayRes
        public static final int strs_dc_key = 2131361839;

        @ArrayRes
        public static final int strs_dc_type = 2131361840;

        @ArrayRes
        public static final int strs_device = 2131361841;

        @ArrayRes
        public static final int strs_dvd_brand = 2131361842;

        @ArrayRes
        public static final int strs_dvd_key = 2131361843;

        @ArrayRes
        public static final int strs_dvd_type = 2131361844;

        @ArrayRes
        public static final int strs_fans_brand = 2131361845;

        @ArrayRes
        public static final int strs_fans_key = 2131361846;

        @ArrayRes
        public static final int strs_fans_type = 2131361847;

        @ArrayRes
        public static final int strs_fragment_group = 2131361848;

        @ArrayRes
        public static final int strs_group = 2131361849;

        @ArrayRes
        public static final int strs_iptv_brand = 2131361850;

        @ArrayRes
        public static final int strs_iptv_key = 2131361851;

        @ArrayRes
        public static final int strs_iptv_type = 2131361852;

        @ArrayRes
        public static final int strs_light_brand = 2131361853;

        @ArrayRes
        public static final int strs_light_key = 2131361854;

        @ArrayRes
        public static final int strs_light_type = 2131361855;

        @ArrayRes
        public static final int strs_pjt_brand = 2131361856;

        @ArrayRes
        public static final int strs_pjt_key = 2131361857;

        @ArrayRes
        public static final int strs_pjt_type = 2131361858;

        @ArrayRes
        public static final int strs_power_key = 2131361859;

        @ArrayRes
        public static final int strs_stb_brand = 2131361860;

        @ArrayRes
        public static final int strs_stb_key = 2131361861;

        @ArrayRes
        public static final int strs_stb_type = 2131361862;

        @ArrayRes
        public static final int strs_tv_brand = 2131361863;

        @ArrayRes
        public static final int strs_tv_key = 2131361864;

        @ArrayRes
        public static final int strs_tv_type = 2131361865;

        @ArrayRes
        public static final int strs_watch_tv = 2131361866;

        @ArrayRes
        public static final int switch_ctl_array = 2131361867;

        @ArrayRes
        public static final int switch_ctl_double_array = 2131361868;

        @ArrayRes
        public static final int timer_repeat = 2131361869;

        @ArrayRes
        public static final int week_array = 2131361870;

        /**
         * This is the highest decimal array ID, entry 0x4f. The next entries, 0x50 to 0x52, are
         * already taken by the hex constants at the top.
         */
        @ArrayRes
        public static final int wifi_select_entries = 2131361871;
    }

    /**
     * Attribute IDs use type 0x01; for example, toolbarStyle 2130772108 is 0x7f01008c. Unlike the
     * arrays, the numbers do not follow the order of the names. windowActionBar is 0x7f010054,
     * below toolbarStyle, and touchModeAbove is 0x7f010220. The next free value cannot be read off
     * the last line.
     */
    public static final class attr {
        @AttrRes
        public static final int toolbarStyle = 2130772108;

        @AttrRes
        public static final int touchModeAbove = 2130772512;

        @AttrRes
        public static final int touchModeBehind = 2130772513;

        @AttrRes
        public static final int track = 2130772553;

        @AttrRes
        public static final int useCompatPadding = 2130772269;

        @AttrRes
        public static final int useStockLayout = 2130772401;

        @AttrRes
        public static final int vibrationDuration = 2130772339;

        @AttrRes
        public static final int viewAbove = 2130772507;

        @AttrRes
        public static final int viewBehind = 2130772508;

        @AttrRes
        public static final int virtualButtonPressedDrawable = 2130772377;

        @AttrRes
        public static final int voiceIcon = 2130772501;

        /**
         * The window attributes form one unbroken block, 0x7f010054 to 0x7f01005d. The declaration
         * order differs from the numbering: windowNoTitle is 0x7f010055 yet is listed last, and
         * windowFixedWidthMajor (0x58) comes before windowFixedHeightMinor (0x59).
         */
        @AttrRes
        public static final int windowActionBar = 2130772052;

        @AttrRes
        public static final int windowActionBarOverlay = 2130772054;

        @AttrRes
        public static final int windowActionModeOverlay = 2130772055;

        @AttrRes
        public static final int windowFixedHeightMajor = 2130772059;

        @AttrRes
        public static final int windowFixedHeightMinor = 2130772057;

        @AttrRes
        public static final int windowFixedWidthMajor = 2130772056;

        @AttrRes
        public static final int windowFixedWidthMinor = 2130772058;

        @AttrRes
        public static final int windowMinWidthMajor = 2130772060;

        @AttrRes
        public static final int windowMinWidthMinor = 2130772061;

        @AttrRes
        public static final int windowNoTitle = 2130772053;
    }
}
