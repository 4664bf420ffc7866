package com.lorlatix.intelligentlight;

import android.support.annotation.IdRes;

/**
 * Holds view ID constants as static final ints, so each one is a compile-time constant and can be
 * used where Java requires one, such as a switch case label or an annotation value. Because the
 * compiler copies such values into every class that reads them, changing a value here only reaches
 * callers after they are recompiled.
 */
public final class R2 {

  /**
   * The constants are declared in name order, but their values are not in that order, and the gaps
   * between them are uneven. Code must look up each ID by its name. It must not compute one ID
   * from another or rely on a range of values.
   */
  public static final class id {
    @IdRes
    public static final int bookmark_outline_plus = 0x7f1000eb;

    @IdRes
    public static final int bookmark_plus = 0x7f1000ec;

    @IdRes
    public static final int bookmark_remove = 0x7f1000ed;

    @IdRes
    public static final int border_all = 0x7f1000ee;

    @IdRes
    public static final int border_bottom = 0x7f1000ef;

    @IdRes
    public static final int border_color = 0x7f1000f0;

    @IdRes
    public static final int border_horizontal = 0x7f1000f1;

    @IdRes
    public static final int border_inside = 0x7f1000f2;

    @IdRes
    public static final int border_left = 0x7f1000f3;

    @IdRes
    public static final int border_none = 0x7f1000f4;

    @IdRes
    public static final int border_outside = 0x7f1000f5;

    @IdRes
    public static final int border_right = 0x7f1000f6;

    @IdRes
    public static final int border_top = 0x7f1000f7;

    @IdRes
    public static final int border_vertical = 0x7f1000f8;

    @IdRes
    public static final int both = 0x7f1004e5;

    /**
     * bottom, center, center_horizontal and center_vertical sit far lower in value than the names
     * around them. Values near one another in the list can still be far apart in number.
     */
    @IdRes
    public static final int bottom = 0x7f100038;

    @IdRes
    public static final int bottom_bar = 0x7f100a8e;

    @IdRes
    public static final int bottom_btn = 0x7f100b72;

    @IdRes
    public static final int bounceScrollView = 0x7f100993;

    @IdRes
    public static final int bowling = 0x7f1000f9;

    @IdRes
    public static final int box = 0x7f1000fa;

    /**
     * bridge_gridview is declared first but has the larger value (0x7f1006ed against 0x7f1006ec
     * for bridge_gridview_ctl). Declaration order says nothing about numeric order.
     */
    @IdRes
    public static final int bridge_gridview = 0x7f1006ed;

    @IdRes
    public static final int bridge_gridview_ctl = 0x7f1006ec;

    @IdRes
    public static final int briefcase = 0x7f1000fb;

    @IdRes
    public static final int briefcase_check = 0x7f1000fc;

    @IdRes
    public static final int briefcase_download = 0x7f1000fd;

    @IdRes
    public static final int briefcase_upload = 0x7f1000fe;

    @IdRes
    public static final int brightness_1 = 0x7f1000ff;

    @IdRes
    public static final int brightness_2 = 0x7f100100;

    @IdRes
    public static final int brightness_3 = 0x7f100101;

    @IdRes
    public static final int brightness_4 = 0x7f100102;

    @IdRes
    public static final int brightness_5 = 0x7f100103;

    @IdRes
    public static final int brightness_6 = 0x7f100104;

    @IdRes
    public static final int brightness_7 = 0x7f100105;

    @IdRes
    public static final int brightness_auto = 0x7f100106;

    @IdRes
    public static final int brightness_seekbar = 0x7f100b94;

    @IdRes
    public static final int broom = 0x7f100107;

    @IdRes
    public static final int brush = 0x7f100108;

    @IdRes
    public static final int bt_alarm_dialog = 0x7f1006b8;

    @IdRes
    public static final int bt_determine = 0x7f100764;

    @IdRes
    public static final int bt_ensure = 0x7f100545;

    @IdRes
    public static final int bt_hear = 0x7f1005aa;

    @IdRes
    public static final int bt_help = 0x7f1005a6;

    @IdRes
    public static final int bt_set_timezone = 0x7f100a44;

    /**
     * btnExitCancel is 0x7f100a96 and btnExitOK is 0x7f100a95. These two are adjacent only by
     * value, not by any rule, so an OK/Cancel pair should not be told apart by comparing the
     * numbers.
     */
    @IdRes
    public static final int btnExitCancel = 0x7f100a96;

    @IdRes
    public static final int btnExitOK = 0x7f100a95;

    @IdRes
    public static final int btnTestANRCrash = 0x7f100a08;

    @IdRes
    public static final int btnTestNativeCrash = 0x7f100a09;

    @IdRes
    public static final int btn_01 = 0x7f100a07;

    @IdRes
    public static final int btn_add_device = 0x7f100553;

    @IdRes
    public static final int btn_add_qrcode = 0x7f100bc2;

    @IdRes
    public static final int btn_cancel = 0x7f100752;

    @IdRes
    public static final int btn_cancel_scan = 0x7f100bbe;

    @IdRes
    public static final int btn_conf = 0x7f100569;

    @IdRes
    public static final int btn_doorlock_cancel = 0x7f10076e;

    @IdRes
    public static final int btn_doorlock_confirm = 0x7f10076f;

    @IdRes
    public static final int btn_password = 0x7f100777;

    @IdRes
    public static final int btn_scan_barcode = 0x7f100bbf;

    @IdRes
    public static final int bug = 0x7f100109;

    @IdRes
    public static final int bullhorn = 0x7f10010a;

    @IdRes
    public static final int bus = 0x7f10010b;

    @IdRes
    public static final int button1_text = 0x7f1005b4;

    @IdRes
    public static final int button2_text = 0x7f1005b6;

    /**
     * The three dialog button IDs run Neutral 0x7f100aff, Negative 0x7f100b00, Positive
     * 0x7f100b01. This is not the order of their names, so they need to be matched one by one and
     * not by position.
     */
    @IdRes
    public static final int buttonDefaultNegative = 0x7f100b00;

    @IdRes
    public static final int buttonDefaultNeutral = 0x7f100aff;

    @IdRes
    public static final int buttonDefaultPositive = 0x7f100b01;

    @IdRes
    public static final int buttonPanel = 0x7f100504;

    @IdRes
    public static final int button_add = 0x7f1007cc;

    @IdRes
    public static final int button_brand = 0x7f100a7e;

    @IdRes
    public static final int button_fast = 0x7f100a80;

    @IdRes
    public static final int button_save = 0x7f100a81;

    @IdRes
    public static final int button_start_study = 0x7f100a6d;

    @IdRes
    public static final int button_study = 0x7f100a7f;

    @IdRes
    public static final int buzzer_img = 0x7f1007ac;

    @IdRes
    public static final int buzzer_text = 0x7f1007ab;

    @IdRes
    public static final int buzzer_texts = 0x7f1007af;

    @IdRes
    public static final int buzzer_time = 0x7f1007ae;

    @IdRes
    public static final int c_mute_btn = 0x7f10068d;

    @IdRes
    public static final int c_mute_img = 0x7f10068e;

    @IdRes
    public static final int c_vibrate_btn = 0x7f100592;

    @IdRes
    public static final int c_vibrate_btn1 = 0x7f100593;

    @IdRes
    public static final int c_vibrate_img = 0x7f10068c;

    @IdRes
    public static final int cake = 0x7f10010c;

    @IdRes
    public static final int cake_variant = 0x7f10010d;

    @IdRes
    public static final int calculator = 0x7f10010e;

    @IdRes
    public static final int calendar = 0x7f10010f;

    @IdRes
    public static final int calendar_blank = 0x7f100110;

    @IdRes
    public static final int calendar_check = 0x7f100111;

    @IdRes
    public static final int calendar_clock = 0x7f100112;

    @IdRes
    public static final int calendar_multiple = 0x7f100113;

    @IdRes
    public static final int calendar_multiple_check = 0x7f100114;

    @IdRes
    public static final int calendar_plus = 0x7f100115;

    @IdRes
    public static final int calendar_remove = 0x7f100116;

    @IdRes
    public static final int calendar_text = 0x7f100117;

    @IdRes
    public static final int calendar_today = 0x7f100118;

    @IdRes
    public static final int callState = 0x7f100af3;

    @IdRes
    public static final int call_anim = 0x7f10059c;

    @IdRes
    public static final int call_type = 0x7f100af5;

    @IdRes
    public static final int calllogo = 0x7f100aec;

    @IdRes
    public static final int camcorder = 0x7f100119;

    @IdRes
    public static final int camcorder_box = 0x7f10011a;

    @IdRes
    public static final int camcorder_box_off = 0x7f10011b;

    @IdRes
    public static final int camcorder_off = 0x7f10011c;

    @IdRes
    public static final int camera = 0x7f10011d;

    @IdRes
    public static final int camera_area = 0x7f100706;

    @IdRes
    public static final int camera_gridview = 0x7f100708;

    @IdRes
    public static final int camera_gridview_ctl = 0x7f100707;

    @IdRes
    public static final int camera_iris = 0x7f10011e;

    @IdRes
    public static final int camera_party_mode = 0x7f10011f;

    @IdRes
    public static final int camera_switch = 0x7f100120;

    @IdRes
    public static final int camera_timer = 0x7f100121;

    @IdRes
    public static final int camera_tv = 0x7f100737;

    /**
     * cancel, cancelButton, cancel_action, cancel_dialog and cancel_tv are all distinct IDs. Code
     * that treats them as one must list each name, because a switch over view IDs needs a separate
     * case label for each.
     */
    @IdRes
    public static final int cancel = 0x7f100b97;

    @IdRes
    public static final int cancelButton = 0x7f100774;

    @IdRes
    public static final int cancel_action = 0x7f100b2e;

    @IdRes
    public static final int cancel_dialog = 0x7f10076c;

    @IdRes
    public static final int cancel_tv = 0x7f100731;

    @IdRes
    public static final int candycane = 0x7f100122;

    @IdRes
    public static final int car = 0x7f100123;

    @IdRes
    public static final int car_wash = 0x7f100124;

    @IdRes
    public static final int carrot = 0x7f100125;

    @IdRes
    public static final int cart = 0x7f100126;

    @IdRes
    public static final int cart_outline = 0x7f100127;

    @IdRes
    public static final int cash = 0x7f100128;

    @IdRes
    public static final int cash_multiple = 0x7f100129;

    @IdRes
    public static final int cash_usd = 0x7f10012a;

    @IdRes
    public static final int cast = 0x7f10012b;

    @IdRes
    public static final int cast_connected = 0x7f10012c;

    @IdRes
    public static final int castle = 0x7f10012d;

    @IdRes
    public static final int cat = 0x7f10012e;

    @IdRes
    public static final int cb_backgroud = 0x7f1006c5;

    @IdRes
    public static final int cb_item_select = 0x7f100aa8;

    @IdRes
    public static final int cb_sen_self = 0x7f100b1e;

    @IdRes
    public static final int cellphone = 0x7f10012f;

    @IdRes
    public static final int cellphone_android = 0x7f100130;

    @IdRes
    public static final int cellphone_dock = 0x7f100131;

    @IdRes
    public static final int cellphone_iphone = 0x7f100132;

    @IdRes
    public static final int cellphone_link = 0x7f100133;

    @IdRes
    public static final int cellphone_link_off = 0x7f100134;

    @IdRes
    public static final int cellphone_settings = 0x7f100135;

    @IdRes
    public static final int center = 0x7f100023;

    @IdRes
    public static final int center_about = 0x7f100a17;

    @IdRes
    public static final int center_horizontal = 0x7f100039;

    @IdRes
    public static final int center_solid = 0x7f100b7b;

    @IdRes
    public static final int center_t = 0x7f100a11;

    @IdRes
    public static final int center_vertical = 0x7f10003a;

    @IdRes
    public static final int chair_school = 0x7f100136;

    @IdRes
    public static final int chanel_text = 0x7f100578;

    @IdRes
    public static final int change_3c = 0x7f100530;

    @IdRes
    public static final int change_buzzer = 0x7f1007aa;

    @IdRes
    public static final int change_color_bg_ib = 0x7f1005ff;

    @IdRes
    public static final int change_defence = 0x7f1009db;

    /**
     * The numbered change_defence_area constants are not evenly spaced. Area1 is 0x7f1007f3 and
     * area2 is 0x7f10080e, a gap of 0x1b, while area2 to area3 (0x7f100831) is a gap of 0x23. Any
     * lookup by area number needs an explicit table of these names, not arithmetic.
     */
    @IdRes
    public static final int change_defence_area1 = 0x7f1007f3;

    @IdRes
    public static final int change_defence_area2 = 0x7f10080e;

    @IdRes
    public static final int change_defence_area3 = 0x7f100831;

    @IdRes
    public static final int change_defence_area4 = 0x7f100854;

    @IdRes
    public static final int change_defence_area5 = 0x7f100877;

    @IdRes
    public static final int change_defence_area6 = 0x7f10089a;

    @IdRes
    public static final int change_defence_area7 = 0x7f1008bd;

    @IdRes
    public static final int change_defence_area8 = 0x7f1008e0;

    @IdRes
    public static final int change_defence_area9 = 0x7f100903;

    @IdRes
    public static final int change_email = 0x7f100533;

    @IdRes
    public static final int change_image_reverse = 0x7f100a68;

    @IdRes
    public static final int change_lamp = 0x7f1007b4;

    @IdRes
    public static final int change_motion = 0x7f1007a6;

    @IdRes
    public static final int change_password = 0x7f1009ee;

    @IdRes
    public static final int change_phone = 0x7f100537;

    @IdRes
    public static final int change_pir = 0x7f1007b8;

    @IdRes
    public static final int change_plan_time = 0x7f1009d6;

    @IdRes
    public static final int change_plan_time_title = 0x7f1009d0;

    @IdRes
    public static final int change_pre_record = 0x7f1009c5;

    @IdRes
    public static final int change_pw_ll = 0x7f1009fc;

    @IdRes
    public static final int change_pw_txt = 0x7f1009fd;

    @IdRes
    public static final int change_record = 0x7f1009c2;

    @IdRes
    public static final int change_record_time = 0x7f1009c9;

    @IdRes
    public static final int change_record_type = 0x7f1009bf;

    @IdRes
    public static final int change_super_password = 0x7f1009ef;

    @IdRes
    public static final int change_video_format = 0x7f100a61;

    @IdRes
    public static final int change_volume = 0x7f100a64;

    @IdRes
    public static final int chart_arc = 0x7f100137;

    @IdRes
    public static final int chart_areaspline = 0x7f100138;

    @IdRes
    public static final int chart_bar = 0x7f100139;

    @IdRes
    public static final int chart_histogram = 0x7f10013a;

    @IdRes
    public static final int chart_line = 0x7f10013b;

    @IdRes
    public static final int chart_pie = 0x7f10013c;

    @IdRes
    public static final int chat_name = 0x7f10052a;

    @IdRes
    public static final int check = 0x7f10013d;

    @IdRes
    public static final int checkButton = 0x7f1006cd;

    @IdRes
    public static final int check_all = 0x7f10013e;

    @IdRes
    public static final int check_device_update = 0x7f1007ee;

    @IdRes
    public static final int check_power_area = 0x7f100663;

    @IdRes
    public static final int checkbox = 0x7f100512;

    @IdRes
    public static final int checkbox_blank = 0x7f10013f;

    @IdRes
    public static final int checkbox_blank_circle = 0x7f100140;

    @IdRes
    public static final int checkbox_blank_circle_outline = 0x7f100141;

    @IdRes
    public static final int checkbox_blank_outline = 0x7f100142;

    @IdRes
    public static final int checkbox_marked = 0x7f100143;

    @IdRes
    public static final int checkbox_marked_circle = 0x7f100144;

    @IdRes
    public static final int checkbox_marked_circle_outline = 0x7f100145;

    @IdRes
    public static final int checkbox_marked_outline = 0x7f100146;

    @IdRes
    public static final int checkbox_multiple_blank = 0x7f100147;

    @IdRes
    public static final int checkbox_multiple_blank_outline = 0x7f100148;

    @IdRes
    public static final int checkbox_multiple_marked = 0x7f100149;

    @IdRes
    public static final int checkbox_multiple_marked_outline = 0x7f10014a;

    @IdRes
    public static final int checkerboard = 0x7f10014b;

    @IdRes
    public static final int chevron_double_down = 0x7f10014c;

    @IdRes
    public static final int chevron_double_left = 0x7f10014d;

    @IdRes
    public static final int chevron_double_right = 0x7f10014e;

    @IdRes
    public static final int chevron_double_up = 0x7f10014f;

    @IdRes
    public static final int chevron_down = 0x7f100150;

    @IdRes
    public static final int chevron_left = 0x7f100151;

    @IdRes
    public static final int chevron_right = 0x7f100152;

    @IdRes
    public static final int chevron_up = 0x7f100153;

    @IdRes
    public static final int choose_bg_ll = 0x7f1009f8;

    @IdRes
    public static final int choose_bg_txt = 0x7f1009f9;

    @IdRes
    public static final int choose_box = 0x7f1006cf;

    @IdRes
    public static final int choose_foot_cancel = 0x7f1006d1;

    @IdRes
    public static final int choose_foot_confim = 0x7f1006d2;

    @IdRes
    public static final int choose_head_title = 0x7f1006d3;

    @IdRes
    public static final int choose_img = 0x7f100af6;

    @IdRes
    public static final int choose_listview = 0x7f1006d0;

    @IdRes
    public static final int choose_screen_common_input_et = 0x7f10073e;

    @IdRes
    public static final int choose_screen_common_input_no_tv = 0x7f10073f;

    @IdRes
    public static final int choose_screen_common_input_save_tv = 0x7f100740;

    @IdRes
    public static final int choose_screen_common_input_title_tv = 0x7f10073c;

    @IdRes
    public static final int choose_screen_girdview = 0x7f10073d;

    @IdRes
    public static final int choose_screen_name = 0x7f1006d5;

    @IdRes
    public static final int choose_video_format = 0x7f100b6e;

    /**
     * chronometer is a plain int like every other entry. Nothing here ties the ID to a view type,
     * so a cast after lookup depends on the layout that declares the ID.
     */
    @IdRes
    public static final int chronometer = 0x7f100b34;

    @IdRes
    public static final int church = 0x7f100154;

    @IdRes
    public static final int circle = 0x7f1004f8;

    @IdRes
    public static final int circle_bg = 0x7f100659;

    @IdRes
    public static final int circle_progress = 0x7f100751;

    @IdRes
    public static final int circular = 0x7f1004dd;

    @IdRes
    public static final int cisco_webex = 0x7f100155;

    @IdRes
    public static final int city = 0x7f100156;

    @IdRes
    public static final int cl_stb_activity = 0x7f100673;

    @IdRes
    public static final int clamp = 0x7f1004f0;

    @IdRes
    public static final int clear = 0x7f10058b;

    /**
     * Each clear_<word><n> group has its own spacing, and the groups differ. In clear_one the step
     * is 3 (0x7f1007f8, 0x7f1007fb, 0x7f1007fe), but in clear_eight it is 4 (0x7f1008e6,
     * 0x7f1008ea, 0x7f1008ee). A formula that works for one group gives wrong IDs for another.
     */
    @IdRes
    public static final int clear_eight1 = 0x7f1008e6;

    @IdRes
    public static final int clear_eight2 = 0x7f1008ea;

    @IdRes
    public static final int clear_eight3 = 0x7f1008ee;

    @IdRes
    public static final int clear_eight4 = 0x7f1008f2;

    @IdRes
    public static final int clear_eight5 = 0x7f1008f6;

    @IdRes
    public static final int clear_eight6 = 0x7f1008fa;

    @IdRes
    public static final int clear_eight7 = 0x7f1008fe;

    @IdRes
    public static final int clear_eight8 = 0x7f100902;

    @IdRes
    public static final int clear_five1 = 0x7f10087d;

    @IdRes
    public static final int clear_five2 = 0x7f100881;

    @IdRes
    public static final int clear_five3 = 0x7f100885;

    @IdRes
    public static final int clear_five4 = 0x7f100889;

    @IdRes
    public static final int clear_five5 = 0x7f10088d;

    @IdRes
    public static final int clear_five6 = 0x7f100891;

    @IdRes
    public static final int clear_five7 = 0x7f100895;

    @IdRes
    public static final int clear_five8 = 0x7f100899;

    @IdRes
    public static final int clear_four1 = 0x7f10085a;

    @IdRes
    public static final int clear_four2 = 0x7f10085e;

    @IdRes
    public static final int clear_four3 = 0x7f100862;

    @IdRes
    public static final int clear_four4 = 0x7f100866;

    @IdRes
    public static final int clear_four5 = 0x7f10086a;

    @IdRes
    public static final int clear_four6 = 0x7f10086e;

    @IdRes
    public static final int clear_four7 = 0x7f100872;

    @IdRes
    public static final int clear_four8 = 0x7f100876;

    @IdRes
    public static final int clear_nine1 = 0x7f100909;

    @IdRes
    public static final int clear_nine2 = 0x7f10090d;

    @IdRes
    public static final int clear_nine3 = 0x7f100911;

    @IdRes
    public static final int clear_nine4 = 0x7f100915;

    @IdRes
    public static final int clear_nine5 = 0x7f100919;

    @IdRes
    public static final int clear_nine6 = 0x7f10091d;

    @IdRes
    public static final int clear_nine7 = 0x7f100921;

    @IdRes
    public static final int clear_nine8 = 0x7f100925;

    /**
     * clear_one steps by 3, unlike the other clear_ groups, which step by 4. Adding 4 to
     * clear_one1 (0x7f1007f8) gives 0x7f1007fc, which is not any of the constants here.
     */
    @IdRes
    public static final int clear_one1 = 0x7f1007f8;

    @IdRes
    public static final int clear_one2 = 0x7f1007fb;

    @IdRes
    public static final int clear_one3 = 0x7f1007fe;

    @IdRes
    public static final int clear_one4 = 0x7f100801;

    @IdRes
    public static final int clear_one5 = 0x7f100804;

    @IdRes
    public static final int clear_one6 = 0x7f100807;

    @IdRes
    public static final int clear_one7 = 0x7f10080a;

    @IdRes
    public static final int clear_one8 = 0x7f10080d;

    @IdRes
    public static final int clear_seven1 = 0x7f1008c3;

    @IdRes
    public static final int clear_seven2 = 0x7f1008c7;

    @IdRes
    public static final int clear_seven3 = 0x7f1008cb;

    @IdRes
    public static final int clear_seven4 = 0x7f1008cf;

    @IdRes
    public static final int clear_seven5 = 0x7f1008d3;

    @IdRes
    public static final int clear_seven6 = 0x7f1008d7;

    @IdRes
    public static final int clear_seven7 = 0x7f1008db;

    @IdRes
    public static final int clear_seven8 = 0x7f1008df;

    @IdRes
    public static final int clear_six1 = 0x7f1008a0;

    @IdRes
    public static final int clear_six2 = 0x7f1008a4;

    @IdRes
    public static final int clear_six3 = 0x7f1008a8;

    @IdRes
    public static final int clear_six4 = 0x7f1008ac;

    @IdRes
    public static final int clear_six5 = 0x7f1008b0;

    @IdRes
    public static final int clear_six6 = 0x7f1008b4;

    @IdRes
    public static final int clear_six7 = 0x7f1008b8;

    @IdRes
    public static final int clear_six8 = 0x7f1008bc;

    @IdRes
    public static final int clear_three1 = 0x7f100837;

    @IdRes
    public static final int clear_three2 = 0x7f10083b;

    @IdRes
    public static final int clear_three3 = 0x7f10083f;

    @IdRes
    public static final int clear_three4 = 0x7f100843;

    @IdRes
    public static final int clear_three5 = 0x7f100847;

    @IdRes
    public static final int clear_three6 = 0x7f10084b;

    @IdRes
    public static final int clear_three7 = 0x7f10084f;

    @IdRes
    public static final int clear_three8 = 0x7f100853;

    /**
     * clear_two1 is 0x7f100814 and clear_two8 is 0x7f100830, a step of 4 across eight entries.
     * That holds for this group only and should not be assumed for a group added later.
     */
    @IdRes
    public static final int clear_two1 = 0x7f100814;

    @IdRes
    public static final int clear_two2 = 0x7f100818;

    @IdRes
    public static final int clear_two3 = 0x7f10081c;

    @IdRes
    public static final int clear_two4 = 0x7f100820;

    @IdRes
    public static final int clear_two5 = 0x7f100824;

    @IdRes
    public static final int clear_two6 = 0x7f100828;

    @IdRes
    public static final int clear_two7 = 0x7f10082c;

    @IdRes
    public static final int clear_two8 = 0x7f100830;

    @IdRes
    public static final int click_refresh = 0x7f100952;

    @IdRes
    public static final int click_twinkle = 0x7f100754;

    @IdRes
    public static final int clip_horizontal = 0x7f100044;

    @IdRes
    public static final int clip_vertical = 0x7f100045;

    @IdRes
    public static final int clipboard = 0x7f100157;

    @IdRes
    public static final int clipboard_account = 0x7f100158;

    @IdRes
    public static final int clipboard_alert = 0x7f100159;

    @IdRes
    public static final int clipboard_arrow_down = 0x7f10015a;

    @IdRes
    public static final int clipboard_arrow_left = 0x7f10015b;

    @IdRes
    public static final int clipboard_check = 0x7f10015c;

    @IdRes
    public static final int clipboard_outline = 0x7f10015d;

    @IdRes
    public static final int clipboard_text = 0x7f10015e;

    @IdRes
    public static final int clippy = 0x7f10015f;

    @IdRes
    public static final int clock = 0x7f100160;

    @IdRes
    public static final int clock_fast = 0x7f100161;

    @IdRes
    public static final int close = 0x7f100162;

    @IdRes
    public static final int close_area = 0x7f100781;

    @IdRes
    public static final int close_box = 0x7f100163;

    @IdRes
    public static final int close_box_outline = 0x7f100164;

    @IdRes
    public static final int close_circle = 0x7f100165;

    @IdRes
    public static final int close_circle_outline = 0x7f100166;

    @IdRes
    public static final int close_mike = 0x7f100b7f;

    @IdRes
    public static final int close_network = 0x7f100167;

    @IdRes
    public static final int close_title = 0x7f100782;

    @IdRes
    public static final int close_voice = 0x7f100b6a;

    @IdRes
    public static final int closed_caption = 0x7f100168;

    @IdRes
    public static final int cloud = 0x7f100169;

    @IdRes
    public static final int cloud_check = 0x7f10016a;

    @IdRes
    public static final int cloud_circle = 0x7f10016b;

    @IdRes
    public static final int cloud_download = 0x7f10016c;

    @IdRes
    public static final int cloud_outline = 0x7f10016d;

    @IdRes
    public static final int cloud_outline_off = 0x7f10016e;

    @IdRes
    public static final int cloud_upload = 0x7f10016f;

    @IdRes
    public static final int code_array = 0x7f100170;

    @IdRes
    public static final int code_string = 0x7f100171;

    @IdRes
    public static final int codepen = 0x7f100172;

    @IdRes
    public static final int coffee = 0x7f100173;

    @IdRes
    public static final int coffee_to_go = 0x7f100174;

    @IdRes
    public static final int coin = 0x7f100175;

    @IdRes
    public static final int collapseActionView = 0x7f1004e1;

    @IdRes
    public static final int collapsed = 0x7f1004f3;

    @IdRes
    public static final int collapsing_toolbar = 0x7f10067e;

    /**
     * colorA, colorALabel and colorAValue are three separate IDs. Their values run label, control,
     * value (0x7f100b05, 0x7f100b06, 0x7f100b07), which is not the order the names sort in.
     */
    @IdRes
    public static final int colorA = 0x7f100b06;

    @IdRes
    public static final int colorALabel = 0x7f100b05;

    @IdRes
    public static final int colorAValue = 0x7f100b07;

    /**
     * The colorB group (0x7f100b0e to 0x7f100b10) does not follow straight after the colorA group.
     * colorG, at 0x7f100b0c, falls between them, so channel IDs cannot be found by counting from
     * colorA.
     */
    @IdRes
    public static final int colorB = 0x7f100b0f;

    @IdRes
    public static final int colorBLabel = 0x7f100b0e;

    @IdRes
    public static final int colorBValue = 0x7f100b10;

    @IdRes
    public static final int colorChooserCustomFrame = 0x7f100b02;

    @IdRes
    public static final int colorG = 0x7f100b0c;
  }
}
