package com.lorlatix.intelligentlight;
import android.support.annotation.DrawableRes;

/**
 * Holds drawable resource IDs as static final int fields set from literals, so each is a
 * compile-time constant. The compiler copies the value into every class that reads it. Changing a
 * value here has no effect on already compiled callers until they are rebuilt too.
 */
public final class R2 {
    /**
     * The nested class is named after the resource type and keeps its lowercase name, so
     * references read as R2.drawable.name. Renaming it breaks every such reference.
     */
    public static final class drawable {
        /**
         * Each value follows the Android resource ID layout 0xPPTTEEEE: package byte, type byte,
         * then a 16-bit entry index. For 0x7f0202c6 that gives package 0x7f, type 0x02 and entry
         * 0x02c6. Every field in this class shares the 0x7f02 prefix, so only the low 16 bits tell
         * the entries apart.
         */
        @DrawableRes
        public static final int md_btn_selector_dark = 0x7f0202c6;
        @DrawableRes
        public static final int md_btn_selector_ripple = 0x7f0202c7;
        @DrawableRes
        public static final int md_btn_selector_ripple_dark = 0x7f0202c8;
        @DrawableRes
        public static final int md_btn_shape = 0x7f0202c9;
        @DrawableRes
        public static final int md_item_selected = 0x7f0202ca;
        @DrawableRes
        public static final int md_item_selected_dark = 0x7f0202cb;
        @DrawableRes
        public static final int md_nav_back = 0x7f0202cc;
        @DrawableRes
        public static final int md_selector = 0x7f0202cd;
        @DrawableRes
        public static final int md_selector_dark = 0x7f0202ce;
        @DrawableRes
        public static final int md_transparent = 0x7f0202cf;
        @DrawableRes
        public static final int menu_background = 0x7f0202d0;
        @DrawableRes
        public static final int mm_home_but_selector = 0x7f0202d1;
        @DrawableRes
        public static final int mm_submenu = 0x7f0202d2;
        @DrawableRes
        public static final int mm_submenu_normal = 0x7f0202d3;
        @DrawableRes
        public static final int mm_submenu_pressed = 0x7f0202d4;
        @DrawableRes
        public static final int mm_title_back_focused = 0x7f0202d5;
        @DrawableRes
        public static final int mm_title_back_pressed = 0x7f0202d6;
        @DrawableRes
        public static final int model_icon_selector = 0x7f0202d7;
        @DrawableRes
        public static final int model_select_icon = 0x7f0202d8;
        @DrawableRes
        public static final int model_select_icon_ = 0x7f0202d9;
        @DrawableRes
        public static final int model_unselect_icon = 0x7f0202da;
        @DrawableRes
        public static final int monitor = 0x7f0202db;
        /**
         * monitor_anim1 to monitor_anim3 run 0x7f0202dc, 0x7f0202dd, 0x7f0202de in order, one
         * apart. Stepping from the first by an offset of 0 to 2 reaches each one, but only while
         * the listed values hold.
         */
        @DrawableRes
        public static final int monitor_anim1 = 0x7f0202dc;
        @DrawableRes
        public static final int monitor_anim2 = 0x7f0202dd;
        @DrawableRes
        public static final int monitor_anim3 = 0x7f0202de;
        @DrawableRes
        public static final int monitor_number = 0x7f0202df;
        @DrawableRes
        public static final int monitor_number_background = 0x7f0202e0;
        @DrawableRes
        public static final int monitore = 0x7f0202e1;
        @DrawableRes
        public static final int more_icon = 0x7f0202e2;
        @DrawableRes
        public static final int movie1 = 0x7f0202e3;
        @DrawableRes
        public static final int movie2 = 0x7f0202e4;
        @DrawableRes
        public static final int movie3 = 0x7f0202e5;
        @DrawableRes
        public static final int msgcount_back = 0x7f0202e6;
        @DrawableRes
        public static final int music = 0x7f0202e7;
        @DrawableRes
        public static final int music_logo = 0x7f0202e8;
        @DrawableRes
        public static final int music_next = 0x7f0202e9;
        @DrawableRes
        public static final int music_pause = 0x7f0202ea;
        @DrawableRes
        public static final int music_pre = 0x7f0202eb;
        @DrawableRes
        public static final int music_start = 0x7f0202ec;
        @DrawableRes
        public static final int net_3g = 0x7f0202ed;
        @DrawableRes
        public static final int net_choose_icon = 0x7f0202ee;
        @DrawableRes
        public static final int net_warning = 0x7f0202ef;
        @DrawableRes
        public static final int net_warning_bar_bg = 0x7f0202f0;
        @DrawableRes
        public static final int net_warning_redirect = 0x7f0202f1;
        @DrawableRes
        public static final int network_bg = 0x7f0202f2;
        @DrawableRes
        public static final int new_msg = 0x7f0202f3;
        /**
         * This value, 0x7f020445, breaks the ascending run around it. The neighbours are
         * 0x7f0202f3 above and 0x7f0202f4 below. Alphabetical order in this class therefore does
         * not imply numeric order, and no ID may be derived from a neighbour's value.
         */
        @DrawableRes
        public static final int notification_template_icon_bg = 0x7f020445;
        /**
         * The run picks up again here at 0x7f0202f4, exactly one past new_msg (0x7f0202f3). The
         * entry listed between them is the one skipped.
         */
        @DrawableRes
        public static final int np_numberpicker_selection_divider = 0x7f0202f4;
        @DrawableRes
        public static final int off = 0x7f0202f5;
        @DrawableRes
        public static final int ok_menus = 0x7f0202f6;
        @DrawableRes
        public static final int ok_menus_press = 0x7f0202f7;
        @DrawableRes
        public static final int open_door = 0x7f0202f8;
        @DrawableRes
        public static final int open_door_p = 0x7f0202f9;
        @DrawableRes
        public static final int outlet_icon = 0x7f0202fa;
        @DrawableRes
        public static final int outlet_layers = 0x7f0202fb;
        @DrawableRes
        public static final int password_icon = 0x7f0202fc;
        @DrawableRes
        public static final int pic = 0x7f0202fd;
        @DrawableRes
        public static final int playing_next = 0x7f0202fe;
        @DrawableRes
        public static final int playing_pause = 0x7f0202ff;
        @DrawableRes
        public static final int playing_previous = 0x7f020300;
        @DrawableRes
        public static final int playing_start = 0x7f020301;
        /**
         * point1 to point5 are consecutive (0x7f020302 to 0x7f020306), and point_left1 to
         * point_left5 follow straight after (0x7f020307 to 0x7f02030b). An offset of 5 from point1
         * lands on point_left1, not on anything past point5.
         */
        @DrawableRes
        public static final int point1 = 0x7f020302;
        @DrawableRes
        public static final int point2 = 0x7f020303;
        @DrawableRes
        public static final int point3 = 0x7f020304;
        @DrawableRes
        public static final int point4 = 0x7f020305;
        @DrawableRes
        public static final int point5 = 0x7f020306;
        @DrawableRes
        public static final int point_left1 = 0x7f020307;
        @DrawableRes
        public static final int point_left2 = 0x7f020308;
        @DrawableRes
        public static final int point_left3 = 0x7f020309;
        @DrawableRes
        public static final int point_left4 = 0x7f02030a;
        @DrawableRes
        public static final int point_left5 = 0x7f02030b;
        @DrawableRes
        public static final int popover_link_mode = 0x7f02030c;
        @DrawableRes
        public static final int popover_newscene = 0x7f02030d;
        @DrawableRes
        public static final int popover_refresh_state = 0x7f02030e;
        @DrawableRes
        public static final int popover_scan = 0x7f02030f;
        @DrawableRes
        public static final int popover_wifi_config = 0x7f020310;
        @DrawableRes
        public static final int power_off = 0x7f020311;
        @DrawableRes
        public static final int power_on = 0x7f020312;
        @DrawableRes
        public static final int power_strip_bg = 0x7f020313;
        @DrawableRes
        public static final int power_strip_off = 0x7f020314;
        @DrawableRes
        public static final int power_strip_on = 0x7f020315;
        @DrawableRes
        public static final int power_strip_usb_off = 0x7f020316;
        @DrawableRes
        public static final int power_strip_usb_on = 0x7f020317;
        @DrawableRes
        public static final int press_process = 0x7f020318;
        @DrawableRes
        public static final int press_reaction = 0x7f020319;
        @DrawableRes
        public static final int priority_dark_icon = 0x7f02031a;
        @DrawableRes
        public static final int priority_light_icon = 0x7f02031b;
        @DrawableRes
        public static final int progress_black = 0x7f02031c;
        @DrawableRes
        public static final int progress_color_horizontal = 0x7f02031d;
        @DrawableRes
        public static final int progress_white = 0x7f02031e;
        @DrawableRes
        public static final int progressbar = 0x7f02031f;
        @DrawableRes
        public static final int progressbar_horizontal_1 = 0x7f020320;
        @DrawableRes
        public static final int ptr_rotate_arrow = 0x7f020321;
        /**
         * The twelve publish_loading frames are consecutive, 0x7f020322 through 0x7f02032d, a span
         * of 12 entries (0x32d - 0x322 + 1). Code that picks a frame as publish_loading_01 + i for
         * i in 0..11 depends on these values staying contiguous. Nothing in this class enforces
         * that.
         */
        @DrawableRes
        public static final int publish_loading_01 = 0x7f020322;
        @DrawableRes
        public static final int publish_loading_02 = 0x7f020323;
        @DrawableRes
        public static final int publish_loading_03 = 0x7f020324;
        @DrawableRes
        public static final int publish_loading_04 = 0x7f020325;
        @DrawableRes
        public static final int publish_loading_05 = 0x7f020326;
        @DrawableRes
        public static final int publish_loading_06 = 0x7f020327;
        @DrawableRes
        public static final int publish_loading_07 = 0x7f020328;
        @DrawableRes
        public static final int publish_loading_08 = 0x7f020329;
        @DrawableRes
        public static final int publish_loading_09 = 0x7f02032a;
        @DrawableRes
        public static final int publish_loading_10 = 0x7f02032b;
        @DrawableRes
        public static final int publish_loading_11 = 0x7f02032c;
        @DrawableRes
        public static final int publish_loading_12 = 0x7f02032d;
        @DrawableRes
        public static final int qr_code = 0x7f02032e;
        @DrawableRes
        public static final int qr_image_back = 0x7f02032f;
        @DrawableRes
        public static final int qw = 0x7f020330;
        @DrawableRes
        public static final int radar_image = 0x7f020331;
        @DrawableRes
        public static final int read_code = 0x7f020332;
        @DrawableRes
        public static final int recent = 0x7f020333;
        @DrawableRes
        public static final int recent_p = 0x7f020334;
        @DrawableRes
        public static final int recovery_icon = 0x7f020335;
        @DrawableRes
        public static final int recyclerview_fastscroller_bubble = 0x7f020336;
        @DrawableRes
        public static final int recyclerview_fastscroller_handle = 0x7f020337;
        @DrawableRes
        public static final int refresh_im = 0x7f020338;
        @DrawableRes
        public static final int refresh_im2 = 0x7f020339;
        @DrawableRes
        public static final int refresh_light = 0x7f02033a;
        @DrawableRes
        public static final int register_but_seletor = 0x7f02033b;
        @DrawableRes
        public static final int register_but_shape = 0x7f02033c;
        @DrawableRes
        public static final int register_but_shape2 = 0x7f02033d;
        @DrawableRes
        public static final int reject = 0x7f02033e;
        @DrawableRes
        public static final int reject_d = 0x7f02033f;
        @DrawableRes
        public static final int reject_n = 0x7f020340;
        @DrawableRes
        public static final int reject_p = 0x7f020341;
        @DrawableRes
        public static final int remind = 0x7f020342;
        @DrawableRes
        public static final int remind_dialog = 0x7f020343;
        @DrawableRes
        public static final int remind_line = 0x7f020344;
        @DrawableRes
        public static final int rename_light = 0x7f020345;
        @DrawableRes
        public static final int rgb_image = 0x7f020346;
        @DrawableRes
        public static final int right = 0x7f020347;
        @DrawableRes
        public static final int right_menus = 0x7f020348;
        @DrawableRes
        public static final int right_menus_press = 0x7f020349;
        @DrawableRes
        public static final int right_skip_icon = 0x7f02034a;
        /**
         * round1 to round3 are consecutive, 0x7f02034b to 0x7f02034d.
         */
        @DrawableRes
        public static final int round1 = 0x7f02034b;
        @DrawableRes
        public static final int round2 = 0x7f02034c;
        @DrawableRes
        public static final int round3 = 0x7f02034d;
        @DrawableRes
        public static final int scan_icon = 0x7f02034e;
        /**
         * The name ends in digits but has no numbered siblings in this class. Its value 0x7f02034f
         * is simply the next entry after scan_icon (0x7f02034e).
         */
        @DrawableRes
        public static final int sceneimage100 = 0x7f02034f;
        @DrawableRes
        public static final int sd_backgroud = 0x7f020350;
        @DrawableRes
        public static final int sd_backgroud_p = 0x7f020351;
        @DrawableRes
        public static final int sd_card = 0x7f020352;
        @DrawableRes
        public static final int search_icon = 0x7f020353;
        @DrawableRes
        public static final int seek_btn = 0x7f020354;
        @DrawableRes
        public static final int seekbar_bg = 0x7f020355;
        @DrawableRes
        public static final int seekbar_bg2 = 0x7f020356;
        @DrawableRes
        public static final int seekbar_btn = 0x7f020357;
        @DrawableRes
        public static final int select = 0x7f020358;
        @DrawableRes
        public static final int select_blue_icon = 0x7f020359;
        @DrawableRes
        public static final int select_circle_click = 0x7f02035a;
        @DrawableRes
        public static final int select_circle_door = 0x7f02035b;
        @DrawableRes
        public static final int select_circle_sensor = 0x7f02035c;
        @DrawableRes
        public static final int selector_bottom_bar_button = 0x7f02035d;
        @DrawableRes
        public static final int selector_choose_item_box_bg = 0x7f02035e;
        @DrawableRes
        public static final int selector_close = 0x7f02035f;
        @DrawableRes
        public static final int selector_curtain_layer = 0x7f020360;
        @DrawableRes
        public static final int selector_doorlock_layer = 0x7f020361;
        @DrawableRes
        public static final int selector_gpio = 0x7f020362;
        @DrawableRes
        public static final int selector_lamp_layer = 0x7f020363;
        @DrawableRes
        public static final int selector_list_dialog_item = 0x7f020364;
        @DrawableRes
        public static final int selector_list_item = 0x7f020365;
        @DrawableRes
        public static final int selector_list_item2 = 0x7f020366;
        @DrawableRes
        public static final int selector_outlet_layer = 0x7f020367;
        @DrawableRes
        public static final int selector_outlet_on_off = 0x7f020368;
        @DrawableRes
        public static final int selector_play_back = 0x7f020369;
        @DrawableRes
        public static final int selector_stb_layer = 0x7f02036a;
        @DrawableRes
        public static final int selector_strip_state = 0x7f02036b;
        @DrawableRes
        public static final int selector_strip_usb_state = 0x7f02036c;
        @DrawableRes
        public static final int selector_switch = 0x7f02036d;
        @DrawableRes
        public static final int selector_switch_layer = 0x7f02036e;
        @DrawableRes
        public static final int selector_timer_item_box_bg = 0x7f02036f;
        @DrawableRes
        public static final int selector_wifi_lamp_layer = 0x7f020370;
        @DrawableRes
        public static final int separator_bottom_button = 0x7f020371;
        /**
         * set_laguage and set_laguage_p are used with the spelling shown. The _p entry is always
         * one above the base here (0x372 and 0x373), the same pattern as setting and setting_p
         * would suggest, but setting_p is 0x7f020377, three above setting at 0x7f020374.
         */
        @DrawableRes
        public static final int set_laguage = 0x7f020372;
        @DrawableRes
        public static final int set_laguage_p = 0x7f020373;
        @DrawableRes
        public static final int setting = 0x7f020374;
        @DrawableRes
        public static final int setting_dark_icon = 0x7f020375;
        @DrawableRes
        public static final int setting_light_icon = 0x7f020376;
        @DrawableRes
        public static final int setting_p = 0x7f020377;
        @DrawableRes
        public static final int setting_phone = 0x7f020378;
        @DrawableRes
        public static final int shadow = 0x7f020379;
        @DrawableRes
        public static final int shake_item_bg = 0x7f02037a;
        @DrawableRes
        public static final int shake_item_pressed = 0x7f02037b;
        @DrawableRes
        public static final int shake_item_unpressed = 0x7f02037c;
        @DrawableRes
        public static final int shape = 0x7f02037d;
        @DrawableRes
        public static final int shape1 = 0x7f02037e;
        @DrawableRes
        public static final int shape2 = 0x7f02037f;
        @DrawableRes
        public static final int shape3 = 0x7f020380;
        @DrawableRes
        public static final int shape4 = 0x7f020381;
        @DrawableRes
        public static final int shape_circle_click = 0x7f020382;
        @DrawableRes
        public static final int shape_circle_door = 0x7f020383;
        @DrawableRes
        public static final int shape_circle_press = 0x7f020384;
        @DrawableRes
        public static final int shape_circle_sensor = 0x7f020385;
        @DrawableRes
        public static final int shape_contacts = 0x7f020386;
        @DrawableRes
        public static final int shape_editext = 0x7f020387;
        @DrawableRes
        public static final int shape_image = 0x7f020388;
        @DrawableRes
        public static final int shape_save = 0x7f020389;
        @DrawableRes
        public static final int shape_text = 0x7f02038a;
        @DrawableRes
        public static final int shape_title = 0x7f02038b;
        @DrawableRes
        public static final int share_icon = 0x7f02038c;
        @DrawableRes
        public static final int show_corners = 0x7f02038d;
        @DrawableRes
        public static final int single_curtain_icon = 0x7f02038e;
        @DrawableRes
        public static final int single_light_activity_refresh_selector_bg = 0x7f02038f;
        @DrawableRes
        public static final int single_light_icon_off = 0x7f020390;
        @DrawableRes
        public static final int single_light_icon_on = 0x7f020391;
        @DrawableRes
        public static final int single_light_icon_unknow = 0x7f020392;
        @DrawableRes
        public static final int single_light_icon_warning = 0x7f020393;
        @DrawableRes
        public static final int single_outlet_icon = 0x7f020394;
        @DrawableRes
        public static final int single_outlet_off = 0x7f020395;
        @DrawableRes
        public static final int single_outlet_on = 0x7f020396;
        @DrawableRes
        public static final int single_outlet_warning = 0x7f020397;
        @DrawableRes
        public static final int single_pusher_icon = 0x7f020398;
        @DrawableRes
        public static final int single_pusher_off = 0x7f020399;
        @DrawableRes
        public static final int single_pusher_on = 0x7f02039a;
        @DrawableRes
        public static final int single_pusher_warning = 0x7f02039b;
        /**
         * single_sensor has _icon, _on and _warnig and no _off entry. The field name is spelled as
         * shown, and references must use that exact spelling.
         */
        @DrawableRes
        public static final int single_sensor_icon = 0x7f02039c;
        @DrawableRes
        public static final int single_sensor_on = 0x7f02039d;
        @DrawableRes
        public static final int single_sensor_warnig = 0x7f02039e;
        /**
         * single_stb has only _off and _warning entries here, unlike single_outlet and
         * single_pusher, which each also have _on and _icon. Code that builds a state-to-drawable
         * mapping for it has just these two values to choose from.
         */
        @DrawableRes
        public static final int single_stb_off = 0x7f02039f;
        @DrawableRes
        public static final int single_stb_warning = 0x7f0203a0;
        @DrawableRes
        public static final int single_switch_icon = 0x7f0203a1;
        @DrawableRes
        public static final int single_switch_off = 0x7f0203a2;
        @DrawableRes
        public static final int single_switch_on = 0x7f0203a3;
        @DrawableRes
        public static final int smoke_icon = 0x7f0203a4;
        @DrawableRes
        public static final int smssdk_back_arrow = 0x7f0203a5;
        @DrawableRes
        public static final int smssdk_back_arrow2 = 0x7f0203a6;
        @DrawableRes
        public static final int smssdk_btn_disenable = 0x7f0203a7;
        @DrawableRes
        public static final int smssdk_btn_enable = 0x7f0203a8;
        @DrawableRes
        public static final int smssdk_cl_divider = 0x7f0203a9;
        @DrawableRes
        public static final int smssdk_clear_search = 0x7f0203aa;
        @DrawableRes
        public static final int smssdk_corners_bg = 0x7f0203ab;
        @DrawableRes
        public static final int smssdk_corners_bg_nor = 0x7f0203ac;
        @DrawableRes
        public static final int smssdk_corners_bg_pre = 0x7f0203ad;
        @DrawableRes
        public static final int smssdk_country_bg_selector = 0x7f0203ae;
        @DrawableRes
        public static final int smssdk_country_group_scroll_down = 0x7f0203af;
        @DrawableRes
        public static final int smssdk_country_group_scroll_up = 0x7f0203b0;
        @DrawableRes
        public static final int smssdk_cp_default_avatar = 0x7f0203b1;
        @DrawableRes
        public static final int smssdk_default_avatar = 0x7f0203b2;
        @DrawableRes
        public static final int smssdk_dialog_back = 0x7f0203b3;
        @DrawableRes
        public static final int smssdk_dialog_bg = 0x7f0203b4;
        @DrawableRes
        public static final int smssdk_dialog_btn_back = 0x7f0203b5;
        /**
         * smssdk_dialog_btn_nor and smssdk_dialog_btn_pre sit at 0x7f020446 and 0x7f020447, next
         * to notification_template_icon_bg (0x7f020445) rather than next to their alphabetical
         * neighbours. smssdk_dialog_btn_back above is 0x7f0203b5 and smssdk_edittext_bg_selector
         * below is 0x7f0203b6.
         */
        @DrawableRes
        public static final int smssdk_dialog_btn_nor = 0x7f020446;
        /**
         * Exactly one above smssdk_dialog_btn_nor (0x446 vs 0x447). The pair is adjacent here, but
         * nothing else in this class ties them together.
         */
        @DrawableRes
        public static final int smssdk_dialog_btn_pre = 0x7f020447;
        @DrawableRes
        public static final int smssdk_edittext_bg_selector = 0x7f0203b6;
        @DrawableRes
        public static final int smssdk_input_bg_focus = 0x7f0203b7;
        @DrawableRes
        public static final int smssdk_input_bg_normal = 0x7f0203b8;
        @DrawableRes
        public static final int smssdk_input_bg_special_focus = 0x7f0203b9;
        @DrawableRes
        public static final int smssdk_input_bg_special_normal = 0x7f0203ba;
        @DrawableRes
        public static final int smssdk_search_icon = 0x7f0203bb;
        @DrawableRes
        public static final int smssdk_sharesdk_icon = 0x7f0203bc;
        @DrawableRes
        public static final int sockit_cansol = 0x7f0203bd;
        @DrawableRes
        public static final int sockit_open = 0x7f0203be;
        @DrawableRes
        public static final int sockit_unknown = 0x7f0203bf;
        @DrawableRes
        public static final int speak = 0x7f0203c0;
        @DrawableRes
        public static final int speake_p = 0x7f0203c1;
        @DrawableRes
        public static final int sql_playgourndmusic_icon = 0x7f0203c2;
        @DrawableRes
        public static final int sql_playgourndmusic_last = 0x7f0203c3;
        @DrawableRes
        public static final int sql_playgourndmusic_next = 0x7f0203c4;
        @DrawableRes
        public static final int sql_playgourndmusic_ordered = 0x7f0203c5;
        @DrawableRes
        public static final int sql_playgourndmusic_pause = 0x7f0203c6;
        @DrawableRes
        public static final int sql_playgourndmusic_play = 0x7f0203c7;
        @DrawableRes
        public static final int sql_playgourndmusic_random = 0x7f0203c8;
        @DrawableRes
        public static final int sql_playgourndmusic_single = 0x7f0203c9;
        @DrawableRes
        public static final int sql_playgourndmusic_speaker = 0x7f0203ca;
        @DrawableRes
        public static final int sql_playgourndmusic_speaker_plus = 0x7f0203cb;
        /**
         * The stb_* button entries come in base and _press pairs, each pair one apart: stb_add
         * 0x7f0203cc and stb_add_press 0x7f0203cd. stb_keypad, stb_layers, stb_appbar_icon and the
         * four stb_manual_kb_* arrows have no _press entry, so a pair lookup by name cannot assume
         * one exists.
         */
        @DrawableRes
        public static final int stb_add = 0x7f0203cc;
        @DrawableRes
        public static final int stb_add_press = 0x7f0203cd;
        @DrawableRes
        public static final int stb_app = 0x7f0203ce;
        @DrawableRes
        public static final int stb_app_press = 0x7f0203cf;
        @DrawableRes
        public static final int stb_appbar_icon = 0x7f0203d0;
        @DrawableRes
        public static final int stb_back = 0x7f0203d1;
        @DrawableRes
        public static final int stb_back_press = 0x7f0203d2;
        @DrawableRes
        public static final int stb_fast_backward = 0x7f0203d3;
        @DrawableRes
        public static final int stb_fast_backward_press = 0x7f0203d4;
        @DrawableRes
        public static final int stb_fast_forward = 0x7f0203d5;
        @DrawableRes
        public static final int stb_fast_forward_press = 0x7f0203d6;
        @DrawableRes
        public static final int stb_home = 0x7f0203d7;
        @DrawableRes
        public static final int stb_home_press = 0x7f0203d8;
        @DrawableRes
        public static final int stb_keyboard = 0x7f0203d9;
        @DrawableRes
        public static final int stb_keyboard_press = 0x7f0203da;
        @DrawableRes
        public static final int stb_keypad = 0x7f0203db;
        @DrawableRes
        public static final int stb_layers = 0x7f0203dc;
        @DrawableRes
        public static final int stb_manual_kb_down = 0x7f0203dd;
        @DrawableRes
        public static final int stb_manual_kb_left = 0x7f0203de;
        @DrawableRes
        public static final int stb_manual_kb_right = 0x7f0203df;
        @DrawableRes
        public static final int stb_manual_kb_up = 0x7f0203e0;
        @DrawableRes
        public static final int stb_media = 0x7f0203e1;
        @DrawableRes
        public static final int stb_media_press = 0x7f0203e2;
        @DrawableRes
        public static final int stb_menus = 0x7f0203e3;
        @DrawableRes
        public static final int stb_menus_press = 0x7f0203e4;
        @DrawableRes
        public static final int stb_minus = 0x7f0203e5;
        @DrawableRes
        public static final int stb_minus_press = 0x7f0203e6;
        @DrawableRes
        public static final int stb_mouse = 0x7f0203e7;
        @DrawableRes
        public static final int stb_mouse_press = 0x7f0203e8;
        @DrawableRes
        public static final int stb_silence = 0x7f0203e9;
        @DrawableRes
        public static final int stb_silence_press = 0x7f0203ea;
        @DrawableRes
        public static final int stb_toggle = 0x7f0203eb;
        @DrawableRes
        public static final int stb_toggle_press = 0x7f0203ec;
        @DrawableRes
        public static final int stb_tv = 0x7f0203ed;
        @DrawableRes
        public static final int stb_tv_press = 0x7f0203ee;
        @DrawableRes
        public static final int stb_web = 0x7f0203ef;
        @DrawableRes
        public static final int stb_web_press = 0x7f0203f0;
        @DrawableRes
        public static final int success_dialog = 0x7f0203f1;
        @DrawableRes
        public static final int sure_update_name_but_shape = 0x7f0203f2;
        @DrawableRes
        public static final int switch_bg = 0x7f0203f3;
        /**
         * switch_close_icon (0x7f0203f4) and switch_open_icon (0x7f0203f8) are four entries apart,
         * with switch_icon, switch_layers and switch_one_selector between them. Toggle code
         * picking one of the two cannot compute it from the other.
         */
        @DrawableRes
        public static final int switch_close_icon = 0x7f0203f4;
        @DrawableRes
        public static final int switch_icon = 0x7f0203f5;
        @DrawableRes
        public static final int switch_layers = 0x7f0203f6;
        @DrawableRes
        public static final int switch_one_selector = 0x7f0203f7;
        @DrawableRes
        public static final int switch_open_icon = 0x7f0203f8;
        @DrawableRes
        public static final int switch_three_selector = 0x7f0203f9;
        @DrawableRes
        public static final int switch_two_selector = 0x7f0203fa;
        @DrawableRes
        public static final int switch_unknown_bg = 0x7f0203fb;
        @DrawableRes
        public static final int switch_yellow = 0x7f0203fc;
        @DrawableRes
        public static final int tab_bar = 0x7f0203fd;
        @DrawableRes
        public static final int tab_button = 0x7f0203fe;
        @DrawableRes
        public static final int tab_button_disabled = 0x7f0203ff;
        @DrawableRes
        public static final int tab_icon = 0x7f020400;
        @DrawableRes
        public static final int tab_icon_bg = 0x7f020401;
        @DrawableRes
        public static final int tab_icon_bg_p = 0x7f020402;
        /**
         * 0x7f020403 is the highest value in the main ascending run of this class. Only the three
         * out-of-run entries (0x445 to 0x447) are higher.
         */
        @DrawableRes
        public static final int tab_text_color_selector = 0x7f020403;
    }
}
