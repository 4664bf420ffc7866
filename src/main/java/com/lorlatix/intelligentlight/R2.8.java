package com.lorlatix.intelligentlight;

import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;

/**
 * Resource IDs, grouped in nested classes by resource type.
 */
public final class R2 {

    /**
     * Color resource IDs. Each field is a static final int with a constant initializer, so the
     * Java compiler copies the value into every caller. A changed value only reaches callers once
     * they are recompiled too. Because these are compile-time constants, they can also be used as
     * annotation arguments and as switch case labels.
     */
    public static final class color {
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 0x7f0f00cd;
        /**
         * All values in this class share the high half 0x7f0f. In the usual Android ID layout that
         * is the package byte and the type byte, and the low 16 bits are the entry index. For
         * example, 0x7f0f00cd has entry 0x00cd, which is 205.
         */
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 0x7f0f00ce;
        @ColorRes
        public static final int abc_color_highlight_material = 0x7f0f00cf;
        /**
         * The numeric order does not follow the name order. This field is 0x7f0f0000, while the
         * fields above it sit at 0x7f0f00cd and higher. Never assume that neighbouring names have
         * neighbouring IDs, and never compute one ID from another.
         */
        @ColorRes
        public static final int abc_input_method_navigation_guard = 0x7f0f0000;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 0x7f0f00d0;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 0x7f0f00d1;
        @ColorRes
        public static final int abc_primary_text_material_dark = 0x7f0f00d2;
        @ColorRes
        public static final int abc_primary_text_material_light = 0x7f0f00d3;
        @ColorRes
        public static final int abc_search_url_text = 0x7f0f00d4;
        @ColorRes
        public static final int abc_search_url_text_normal = 0x7f0f0001;
        @ColorRes
        public static final int abc_search_url_text_pressed = 0x7f0f0002;
        @ColorRes
        public static final int abc_search_url_text_selected = 0x7f0f0003;
        @ColorRes
        public static final int abc_secondary_text_material_dark = 0x7f0f00d5;
        @ColorRes
        public static final int abc_secondary_text_material_light = 0x7f0f00d6;
        @ColorRes
        public static final int accent_material_dark = 0x7f0f0004;
        @ColorRes
        public static final int accent_material_light = 0x7f0f0005;
        /**
         * Fields with no abc_ or material prefix are still in the same ID run. The prefix of a
         * name says nothing about where its ID falls.
         */
        @ColorRes
        public static final int activity_color = 0x7f0f0006;
        @ColorRes
        public static final int add_more_background = 0x7f0f0007;
        @ColorRes
        public static final int add_ph_but_bg = 0x7f0f0008;
        @ColorRes
        public static final int alpha = 0x7f0f0009;
        @ColorRes
        public static final int alpha_blue = 0x7f0f000a;
        @ColorRes
        public static final int background_floating_material_dark = 0x7f0f000b;
        @ColorRes
        public static final int background_floating_material_light = 0x7f0f000c;
        @ColorRes
        public static final int background_material_dark = 0x7f0f000d;
        @ColorRes
        public static final int background_material_light = 0x7f0f000e;
        @ColorRes
        public static final int bg_color = 0x7f0f000f;
        @ColorRes
        public static final int bg_infrared = 0x7f0f0010;
        @ColorRes
        public static final int bg_infrared_p = 0x7f0f0011;
        @ColorRes
        public static final int black = 0x7f0f0012;
        @ColorRes
        public static final int blue = 0x7f0f0013;
        @ColorRes
        public static final int blue_text = 0x7f0f0014;
        @ColorRes
        public static final int bottom_bar_bg = 0x7f0f0015;
        @ColorRes
        public static final int bottom_bar_check_text = 0x7f0f0016;
        @ColorRes
        public static final int bottom_bar_uncheck_text = 0x7f0f0017;
        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 0x7f0f0018;
        @ColorRes
        public static final int bright_foreground_disabled_material_light = 0x7f0f0019;
        @ColorRes
        public static final int bright_foreground_inverse_material_dark = 0x7f0f001a;
        @ColorRes
        public static final int bright_foreground_inverse_material_light = 0x7f0f001b;
        @ColorRes
        public static final int bright_foreground_material_dark = 0x7f0f001c;
        @ColorRes
        public static final int bright_foreground_material_light = 0x7f0f001d;
        @ColorRes
        public static final int btn_bottom = 0x7f0f001e;
        @ColorRes
        public static final int btn_cen = 0x7f0f001f;
        @ColorRes
        public static final int btn_highlight = 0x7f0f0020;
        @ColorRes
        public static final int btn_press_color = 0x7f0f0021;
        @ColorRes
        public static final int btn_top = 0x7f0f0022;
        @ColorRes
        public static final int btn_unpress_color = 0x7f0f0023;
        @ColorRes
        public static final int button_material_dark = 0x7f0f0024;
        @ColorRes
        public static final int button_material_light = 0x7f0f0025;
        @ColorRes
        public static final int cardview_dark_background = 0x7f0f0026;
        @ColorRes
        public static final int cardview_light_background = 0x7f0f0027;
        @ColorRes
        public static final int cardview_shadow_end_color = 0x7f0f0028;
        @ColorRes
        public static final int cardview_shadow_start_color = 0x7f0f0029;
        @ColorRes
        public static final int code_time_but_bg = 0x7f0f002a;
        @ColorRes
        public static final int colorPrimary = 0x7f0f002b;
        @ColorRes
        public static final int color_az_bg = 0x7f0f002c;
        @ColorRes
        public static final int color_gray = 0x7f0f002d;
        @ColorRes
        public static final int color_local_device_bar = 0x7f0f002e;
        /**
         * color_possible_result_points and possible_result_points are separate fields with
         * different IDs (0x7f0f002f and 0x7f0f008e). Changing the resource behind one leaves the
         * other as it is.
         */
        @ColorRes
        public static final int color_possible_result_points = 0x7f0f002f;
        @ColorRes
        public static final int color_result_view = 0x7f0f0030;
        @ColorRes
        public static final int color_splash_text = 0x7f0f0031;
        /**
         * The same split applies to the viewfinder colors. color_viewfinder_frame is 0x7f0f0032
         * and viewfinder_frame is 0x7f0f00c7, and likewise for laser and mask. Callers must pick
         * the exact field they mean.
         */
        @ColorRes
        public static final int color_viewfinder_frame = 0x7f0f0032;
        @ColorRes
        public static final int color_viewfinder_laser = 0x7f0f0033;
        @ColorRes
        public static final int color_viewfinder_mask = 0x7f0f0034;
        /**
         * This field belongs to the upper block 0x7f0f00cd to 0x7f0f00dc, together with the abc_
         * text and background entries, icn_selector_color_text, ksw_md_back_color,
         * press_text_color and the two switch_thumb_material entries. The ordered run below it
         * ends at white, 0x7f0f00cc.
         */
        @ColorRes
        public static final int custom_text_state_color = 0x7f0f00d7;
        @ColorRes
        public static final int design_fab_shadow_end_color = 0x7f0f0035;
        @ColorRes
        public static final int design_fab_shadow_mid_color = 0x7f0f0036;
        @ColorRes
        public static final int design_fab_shadow_start_color = 0x7f0f0037;
        @ColorRes
        public static final int design_fab_stroke_end_inner_color = 0x7f0f0038;
        @ColorRes
        public static final int design_fab_stroke_end_outer_color = 0x7f0f0039;
        @ColorRes
        public static final int design_fab_stroke_top_inner_color = 0x7f0f003a;
        @ColorRes
        public static final int design_fab_stroke_top_outer_color = 0x7f0f003b;
        @ColorRes
        public static final int design_snackbar_background_color = 0x7f0f003c;
        @ColorRes
        public static final int design_textinput_error_color_dark = 0x7f0f003d;
        @ColorRes
        public static final int design_textinput_error_color_light = 0x7f0f003e;
        @ColorRes
        public static final int dialog_back_color = 0x7f0f003f;
        @ColorRes
        public static final int dialog_bg = 0x7f0f0040;
        @ColorRes
        public static final int dialog_click_text_color = 0x7f0f0041;
        @ColorRes
        public static final int dialog_divider_line_bg = 0x7f0f0042;
        @ColorRes
        public static final int dialog_tips_bg = 0x7f0f0043;
        @ColorRes
        public static final int dialog_tips_line_bg = 0x7f0f0044;
        @ColorRes
        public static final int dialog_title = 0x7f0f0045;
        @ColorRes
        public static final int dialog_title_color = 0x7f0f0046;
        @ColorRes
        public static final int dialog_yes_or_not_bg = 0x7f0f0047;
        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 0x7f0f0048;
        @ColorRes
        public static final int dim_foreground_disabled_material_light = 0x7f0f0049;
        @ColorRes
        public static final int dim_foreground_material_dark = 0x7f0f004a;
        @ColorRes
        public static final int dim_foreground_material_light = 0x7f0f004b;
        @ColorRes
        public static final int divider_color = 0x7f0f004c;
        @ColorRes
        public static final int edit_mask = 0x7f0f004d;
        @ColorRes
        public static final int exitcolor = 0x7f0f004e;
        @ColorRes
        public static final int font_color = 0x7f0f004f;
        @ColorRes
        public static final int foreground_material_dark = 0x7f0f0050;
        @ColorRes
        public static final int foreground_material_light = 0x7f0f0051;
        @ColorRes
        public static final int gray = 0x7f0f0052;
        @ColorRes
        public static final int gray_80_text = 0x7f0f0053;
        @ColorRes
        public static final int gray_text = 0x7f0f0054;
        @ColorRes
        public static final int green = 0x7f0f0055;
        @ColorRes
        public static final int grid_item_pressed = 0x7f0f0056;
        @ColorRes
        public static final int grid_line = 0x7f0f0057;
        @ColorRes
        public static final int half_30_white = 0x7f0f0058;
        @ColorRes
        public static final int half_80_white = 0x7f0f0059;
        @ColorRes
        public static final int half_alpha = 0x7f0f005a;
        @ColorRes
        public static final int half_white = 0x7f0f005b;
        @ColorRes
        public static final int highlighted_text_material_dark = 0x7f0f005c;
        @ColorRes
        public static final int highlighted_text_material_light = 0x7f0f005d;
        @ColorRes
        public static final int hint_foreground_material_dark = 0x7f0f005e;
        @ColorRes
        public static final int hint_foreground_material_light = 0x7f0f005f;
        @ColorRes
        public static final int home_bg_color = 0x7f0f0060;
        @ColorRes
        public static final int icn_selector_color_text = 0x7f0f00d8;
        @ColorRes
        public static final int keyboard_user_name = 0x7f0f0061;
        @ColorRes
        public static final int ksw_md_back_color = 0x7f0f00d9;
        @ColorRes
        public static final int ksw_md_ripple_checked = 0x7f0f0062;
        @ColorRes
        public static final int ksw_md_ripple_normal = 0x7f0f0063;
        @ColorRes
        public static final int ksw_md_solid_checked = 0x7f0f0064;
        @ColorRes
        public static final int ksw_md_solid_checked_disable = 0x7f0f0065;
        @ColorRes
        public static final int ksw_md_solid_disable = 0x7f0f0066;
        @ColorRes
        public static final int ksw_md_solid_normal = 0x7f0f0067;
        @ColorRes
        public static final int ksw_md_solid_shadow = 0x7f0f0068;
        @ColorRes
        public static final int light_blue = 0x7f0f0069;
        /**
         * Callers refer to this name exactly as it is spelled. Renaming the field alone breaks
         * every reference to it. The same holds for login_text_gary and the sigle_ entries.
         */
        @ColorRes
        public static final int listview_foucs = 0x7f0f006a;
        @ColorRes
        public static final int login_but_bg = 0x7f0f006b;
        @ColorRes
        public static final int login_line_gray = 0x7f0f006c;
        @ColorRes
        public static final int login_text_gary = 0x7f0f006d;
        @ColorRes
        public static final int match_user = 0x7f0f006e;
        @ColorRes
        public static final int material_blue_grey_800 = 0x7f0f006f;
        @ColorRes
        public static final int material_blue_grey_900 = 0x7f0f0070;
        @ColorRes
        public static final int material_blue_grey_950 = 0x7f0f0071;
        @ColorRes
        public static final int material_deep_teal_200 = 0x7f0f0072;
        @ColorRes
        public static final int material_deep_teal_500 = 0x7f0f0073;
        @ColorRes
        public static final int material_grey_100 = 0x7f0f0074;
        @ColorRes
        public static final int material_grey_300 = 0x7f0f0075;
        @ColorRes
        public static final int material_grey_50 = 0x7f0f0076;
        @ColorRes
        public static final int material_grey_600 = 0x7f0f0077;
        @ColorRes
        public static final int material_grey_800 = 0x7f0f0078;
        @ColorRes
        public static final int material_grey_850 = 0x7f0f0079;
        @ColorRes
        public static final int material_grey_900 = 0x7f0f007a;
        @ColorRes
        public static final int md_btn_selected = 0x7f0f007b;
        @ColorRes
        public static final int md_btn_selected_dark = 0x7f0f007c;
        @ColorRes
        public static final int md_divider_black = 0x7f0f007d;
        @ColorRes
        public static final int md_divider_white = 0x7f0f007e;
        @ColorRes
        public static final int md_edittext_error = 0x7f0f007f;
        @ColorRes
        public static final int md_material_blue_600 = 0x7f0f0080;
        @ColorRes
        public static final int md_material_blue_800 = 0x7f0f0081;
        @ColorRes
        public static final int menu_checked_color = 0x7f0f0082;
        @ColorRes
        public static final int menu_unchecked_color = 0x7f0f0083;
        @ColorRes
        public static final int menus_textcolor = 0x7f0f0084;
        @ColorRes
        public static final int merchant_name_color = 0x7f0f0085;
        @ColorRes
        public static final int msg_color = 0x7f0f0086;
        @ColorRes
        public static final int orange = 0x7f0f0087;
        @ColorRes
        public static final int pass_gray = 0x7f0f0088;
        @ColorRes
        public static final int pass_green = 0x7f0f0089;
        @ColorRes
        public static final int pass_red = 0x7f0f008a;
        @ColorRes
        public static final int pass_yellow = 0x7f0f008b;
        @ColorRes
        public static final int playback_btn = 0x7f0f008c;
        @ColorRes
        public static final int playback_btn_p = 0x7f0f008d;
        @ColorRes
        public static final int possible_result_points = 0x7f0f008e;
        @ColorRes
        public static final int press_text_color = 0x7f0f00da;
        @ColorRes
        public static final int primary_dark_material_dark = 0x7f0f008f;
        @ColorRes
        public static final int primary_dark_material_light = 0x7f0f0090;
        @ColorRes
        public static final int primary_material_dark = 0x7f0f0091;
        @ColorRes
        public static final int primary_material_light = 0x7f0f0092;
        @ColorRes
        public static final int primary_text_default_material_dark = 0x7f0f0093;
        @ColorRes
        public static final int primary_text_default_material_light = 0x7f0f0094;
        @ColorRes
        public static final int primary_text_disabled_material_dark = 0x7f0f0095;
        @ColorRes
        public static final int primary_text_disabled_material_light = 0x7f0f0096;
        @ColorRes
        public static final int profile_bg = 0x7f0f0097;
        @ColorRes
        public static final int profile_button_color = 0x7f0f0098;
        @ColorRes
        public static final int radar_blue = 0x7f0f0099;
        @ColorRes
        public static final int red = 0x7f0f009a;
        @ColorRes
        public static final int red_delete_phone_bg = 0x7f0f009b;
        @ColorRes
        public static final int register_but_bg = 0x7f0f009c;
        @ColorRes
        public static final int reseda = 0x7f0f009d;
        @ColorRes
        public static final int result_view = 0x7f0f009e;
        @ColorRes
        public static final int ripple_material_dark = 0x7f0f009f;
        @ColorRes
        public static final int ripple_material_light = 0x7f0f00a0;
        @ColorRes
        public static final int screen_show_layout_bg = 0x7f0f00a1;
        @ColorRes
        public static final int secondary_text_default_material_dark = 0x7f0f00a2;
        @ColorRes
        public static final int secondary_text_default_material_light = 0x7f0f00a3;
        @ColorRes
        public static final int secondary_text_disabled_material_dark = 0x7f0f00a4;
        @ColorRes
        public static final int secondary_text_disabled_material_light = 0x7f0f00a5;
        @ColorRes
        public static final int sehuan_bt1 = 0x7f0f00a6;
        @ColorRes
        public static final int sehuan_bt2 = 0x7f0f00a7;
        @ColorRes
        public static final int sehuan_bt3 = 0x7f0f00a8;
        @ColorRes
        public static final int sehuan_bt4 = 0x7f0f00a9;
        @ColorRes
        public static final int sehuan_bt5 = 0x7f0f00aa;
        @ColorRes
        public static final int show_ll_bg = 0x7f0f00ab;
        @ColorRes
        public static final int sigle_light_setting_bg = 0x7f0f00ac;
        @ColorRes
        public static final int sigle_light_setting_line = 0x7f0f00ad;
        @ColorRes
        public static final int smssdk_black = 0x7f0f00ae;
        @ColorRes
        public static final int smssdk_gray = 0x7f0f00af;
        @ColorRes
        public static final int smssdk_gray_press = 0x7f0f00b0;
        @ColorRes
        public static final int smssdk_lv_item_divider = 0x7f0f00b1;
        @ColorRes
        public static final int smssdk_lv_item_selector = 0x7f0f00b2;
        @ColorRes
        public static final int smssdk_lv_title_color = 0x7f0f00b3;
        @ColorRes
        public static final int smssdk_lv_tv_color = 0x7f0f00b4;
        @ColorRes
        public static final int smssdk_transparent = 0x7f0f00b5;
        @ColorRes
        public static final int smssdk_white = 0x7f0f00b6;
        @ColorRes
        public static final int stb_toolbar_color = 0x7f0f00b7;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 0x7f0f00b8;
        @ColorRes
        public static final int switch_thumb_disabled_material_light = 0x7f0f00b9;
        /**
         * switch_thumb_material_dark and switch_thumb_material_light are in the upper block
         * (0x7f0f00db, 0x7f0f00dc), while switch_thumb_normal_material_dark and
         * switch_thumb_normal_material_light sit in the ordered run (0x7f0f00ba, 0x7f0f00bb).
         * Similar names here do not mean nearby IDs.
         */
        @ColorRes
        public static final int switch_thumb_material_dark = 0x7f0f00db;
        @ColorRes
        public static final int switch_thumb_material_light = 0x7f0f00dc;
        @ColorRes
        public static final int switch_thumb_normal_material_dark = 0x7f0f00ba;
        @ColorRes
        public static final int switch_thumb_normal_material_light = 0x7f0f00bb;
        @ColorRes
        public static final int tar_bar = 0x7f0f00bc;
        @ColorRes
        public static final int text_color = 0x7f0f00bd;
        @ColorRes
        public static final int text_color_black = 0x7f0f00be;
        @ColorRes
        public static final int text_color_blue = 0x7f0f00bf;
        @ColorRes
        public static final int text_color_gray = 0x7f0f00c0;
        @ColorRes
        public static final int text_color_green = 0x7f0f00c1;
        @ColorRes
        public static final int text_color_light = 0x7f0f00c2;
        @ColorRes
        public static final int text_color_red = 0x7f0f00c3;
        @ColorRes
        public static final int text_color_white = 0x7f0f00c4;
        @ColorRes
        public static final int title_bar_bg = 0x7f0f00c5;
        @ColorRes
        public static final int transparent = 0x7f0f00c6;
        @ColorRes
        public static final int viewfinder_frame = 0x7f0f00c7;
        @ColorRes
        public static final int viewfinder_laser = 0x7f0f00c8;
        @ColorRes
        public static final int viewfinder_mask = 0x7f0f00c9;
        @ColorRes
        public static final int welcome_but_bg = 0x7f0f00ca;
        @ColorRes
        public static final int welcome_but_bg2 = 0x7f0f00cb;
        /**
         * white closes the ordered run at entry 0x00cc, which is 204, so that run holds 205 IDs.
         * With the 16 upper entries the class has 221 fields covering 0x0000 to 0x00dc, which is
         * 221 values. Every ID is therefore distinct, so any two of these can appear as case
         * labels in the same switch.
         */
        @ColorRes
        public static final int white = 0x7f0f00cc;
    }

    /**
     * Dimension resource IDs. The same rule applies: the values are inlined into callers and are
     * usable as constant expressions. All values here share the 0x7f0c high half.
     */
    public static final class dimen {
        @DimenRes
        public static final int pb_list_item_height = 0x7f0c049b;
        @DimenRes
        public static final int pb_list_search_bar_height = 0x7f0c049c;
        @DimenRes
        public static final int pb_top_info_bar_height = 0x7f0c049d;
        @DimenRes
        public static final int phone_send_wifi_width = 0x7f0c049e;
        @DimenRes
        public static final int progress_width_height = 0x7f0c049f;
        @DimenRes
        public static final int pss_liner_heigh = 0x7f0c04a0;
        @DimenRes
        public static final int qr_code_edit_height = 0x7f0c04a1;
        @DimenRes
        public static final int quick_item_bottom_margin = 0x7f0c04a2;
        @DimenRes
        public static final int quick_item_height = 0x7f0c04a3;
        @DimenRes
        public static final int quick_item_icon_padding = 0x7f0c04a4;
        @DimenRes
        public static final int quick_item_text_size = 0x7f0c04a5;
        @DimenRes
        public static final int quick_item_width = 0x7f0c04a6;
        @DimenRes
        public static final int recent_call_state_img_height = 0x7f0c04a7;
        @DimenRes
        public static final int recent_call_state_img_width = 0x7f0c04a8;
        @DimenRes
        public static final int recent_item_height = 0x7f0c04a9;
        @DimenRes
        public static final int recent_item_user_icon_width_height = 0x7f0c04aa;
        @DimenRes
        public static final int register_result_textsize = 0x7f0c04ab;
        @DimenRes
        public static final int search_list_bar_width = 0x7f0c04ac;
        @DimenRes
        public static final int selector_dialog_content_height = 0x7f0c04ad;
        @DimenRes
        public static final int selector_dialog_item_height = 0x7f0c04ae;
        @DimenRes
        public static final int selector_dialog_margin = 0x7f0c04af;
        @DimenRes
        public static final int selector_dialog_separator_height = 0x7f0c04b0;
        @DimenRes
        public static final int selector_dialog_title_height = 0x7f0c04b1;
        @DimenRes
        public static final int selector_dialog_width = 0x7f0c04b2;
        @DimenRes
        public static final int sensor_switch_item = 0x7f0c04b3;
        @DimenRes
        public static final int separator_height = 0x7f0c04b4;
        @DimenRes
        public static final int set = 0x7f0c04b5;
        @DimenRes
        public static final int set_alarm_header_height = 0x7f0c04b6;
        @DimenRes
        public static final int set_alarm_header_width = 0x7f0c04b7;
        @DimenRes
        public static final int set_alarm_item_height = 0x7f0c04b8;
        @DimenRes
        public static final int shadow_width = 0x7f0c04b9;
        @DimenRes
        public static final int shake_handle_height = 0x7f0c04ba;
        @DimenRes
        public static final int shake_handle_width = 0x7f0c04bb;
        /**
         * size_12 and text_size12 are distinct resources with distinct IDs (0x7f0c04bc and
         * 0x7f0c0321). Changing one does not affect the other.
         */
        @DimenRes
        public static final int size_12 = 0x7f0c04bc;
        @DimenRes
        public static final int smart_key_layout_height = 0x7f0c04bd;
        @DimenRes
        public static final int sys_msg_content_min_height = 0x7f0c04be;
        @DimenRes
        public static final int sys_msg_item_height = 0x7f0c04bf;
        @DimenRes
        public static final int tab_btn_margin = 0x7f0c04c0;
        @DimenRes
        public static final int tab_btn_padding = 0x7f0c04c1;
        @DimenRes
        public static final int tab_btn_width = 0x7f0c04c2;
        @DimenRes
        public static final int tab_button_height = 0x7f0c04c3;
        @DimenRes
        public static final int tab_height = 0x7f0c04c4;
        @DimenRes
        public static final int tab_icon_height = 0x7f0c04c5;
        @DimenRes
        public static final int tab_icon_width = 0x7f0c04c6;
        @DimenRes
        public static final int tab_text_size = 0x7f0c04c7;
        @DimenRes
        public static final int tell_detail_item_height = 0x7f0c04c8;
        @DimenRes
        public static final int tell_detail_user_icon_width_height = 0x7f0c04c9;
        @DimenRes
        public static final int text_qr_code_margin_left = 0x7f0c04ca;
        @DimenRes
        public static final int text_qr_code_remind = 0x7f0c04cb;
        @DimenRes
        public static final int text_save_size = 0x7f0c04cc;
        @DimenRes
        public static final int text_size = 0x7f0c04cd;
        /**
         * text_size12 through text_size80 sit at 0x7f0c0321 to 0x7f0c0331, well below the
         * 0x7f0c049b-and-up values around them. The ID order again does not follow the name order.
         * The run is 0x0321 to 0x0331, which is 801 to 817, so 17 IDs for 17 fields.
         */
        @DimenRes
        public static final int text_size12 = 0x7f0c0321;
        @DimenRes
        public static final int text_size14 = 0x7f0c0322;
        @DimenRes
        public static final int text_size16 = 0x7f0c0323;
        @DimenRes
        public static final int text_size18 = 0x7f0c0324;
        @DimenRes
        public static final int text_size20 = 0x7f0c0325;
        @DimenRes
        public static final int text_size22 = 0x7f0c0326;
        @DimenRes
        public static final int text_size24 = 0x7f0c0327;
        @DimenRes
        public static final int text_size26 = 0x7f0c0328;
        @DimenRes
        public static final int text_size28 = 0x7f0c0329;
        @DimenRes
        public static final int text_size30 = 0x7f0c032a;
        @DimenRes
        public static final int text_size32 = 0x7f0c032b;
        @DimenRes
        public static final int text_size34 = 0x7f0c032c;
        @DimenRes
        public static final int text_size36 = 0x7f0c032d;
        @DimenRes
        public static final int text_size38 = 0x7f0c032e;
        @DimenRes
        public static final int text_size40 = 0x7f0c032f;
        @DimenRes
        public static final int text_size42 = 0x7f0c0330;
        /**
         * text_size80 takes the very next ID after text_size42. The IDs in this run step by one
         * regardless of the number in each name.
         */
        @DimenRes
        public static final int text_size80 = 0x7f0c0331;
        /**
         * text_size_comfirm continues the outer run at 0x7f0c04ce, right after text_size at
         * 0x7f0c04cd. The text_sizeNN block does not interrupt that sequence.
         */
        @DimenRes
        public static final int text_size_comfirm = 0x7f0c04ce;
        @DimenRes
        public static final int text_size_edit = 0x7f0c04cf;
        @DimenRes
        public static final int text_size_large = 0x7f0c04d0;
        @DimenRes
        public static final int text_size_listen = 0x7f0c04d1;
        @DimenRes
        public static final int text_size_normal = 0x7f0c04d2;
        @DimenRes
        public static final int text_size_small = 0x7f0c04d3;
        @DimenRes
        public static final int text_size_small_edit = 0x7f0c04d4;
        @DimenRes
        public static final int three_add_icon_height = 0x7f0c04d5;
        @DimenRes
        public static final int three_layout_height = 0x7f0c04d6;
        @DimenRes
        public static final int title_height = 0x7f0c04d7;
        @DimenRes
        public static final int title_text_size = 0x7f0c04d8;
        @DimenRes
        public static final int title_text_size_normal = 0x7f0c04d9;
        @DimenRes
        public static final int title_text_size_small = 0x7f0c04da;
        @DimenRes
        public static final int toast_height = 0x7f0c04db;
        @DimenRes
        public static final int tool_size = 0x7f0c04dc;
        @DimenRes
        public static final int top_btn_size = 0x7f0c04dd;
        @DimenRes
        public static final int top_info_bar_height = 0x7f0c04de;
        /**
         * Callers use this name exactly as it is spelled, as with pss_liner_heigh. Renaming the
         * field alone breaks those references.
         */
        @DimenRes
        public static final int tv_magin_top = 0x7f0c04df;
        @DimenRes
        public static final int unbind_phone_btn_width = 0x7f0c04e0;
        @DimenRes
        public static final int update_dialog_content_height = 0x7f0c04e1;
        @DimenRes
        public static final int update_dialog_title_height = 0x7f0c04e2;
        @DimenRes
        public static final int update_dialog_width = 0x7f0c04e3;
        @DimenRes
        public static final int verify_code_edit_width = 0x7f0c04e4;
        @DimenRes
        public static final int verify_resend_btn_height = 0x7f0c04e5;
        @DimenRes
        public static final int verify_resend_btn_width = 0x7f0c04e6;
        @DimenRes
        public static final int video_format_height = 0x7f0c04e7;
        @DimenRes
        public static final int waiting_connect_padding = 0x7f0c04e8;
        @DimenRes
        public static final int wheel_item_height = 0x7f0c04e9;
        /**
         * windows_title closes the outer run at 0x7f0c04ea. From 0x049b to 0x04ea there are 80
         * values, which matches the 80 fields outside the text_sizeNN block. With those 17, the
         * class has 97 distinct IDs.
         */
        @DimenRes
        public static final int windows_title = 0x7f0c04ea;
    }
}
