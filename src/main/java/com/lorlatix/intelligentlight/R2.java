/*
 * Maps resource names to Android resource ID numbers, with one nested class per resource kind:
 * strings, view IDs, drawables, dimensions, colors, booleans, theme attributes and arrays. Nothing
 * here runs. Every field is a static final int with a literal initializer, so javac copies each
 * value into any class that reads it, and the values can serve as switch case labels and
 * annotation arguments. The support annotation on each field tells lint which resource kind the
 * int stands for, so passing a string ID where a drawable ID is expected gets flagged. A constant
 * only reaches the intended resource while its value equals the ID the resource compiler gave that
 * name. Because of the inlining, every class that reads a changed constant must be recompiled.
 */
package com.lorlatix.intelligentlight;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;

/**
 * R2 has no fields or methods of its own and serves only as a namespace, so references read
 * R2.<kind>.<name>. The same simple name can appear under several kinds with unrelated values:
 * music, off, cancel, check, clear, camera and center in string and id or drawable; top, title and
 * temp in id and drawable; colorPrimary in color and attr. The kind class must always be written
 * out, because swapping one for another still compiles.
 */
public final class R2 {

    /**
     * Each value is the ID of a string resource. Pass it to Context.getString, Resources.getString
     * or TextView.setText(int); the int is not the text. Most values rise from 0x7f090000 to
     * 0x7f0902b9 roughly in declaration order. A handful of names declared among them instead take
     * a separate block from 0x7f0905b5 to 0x7f0905c4, and the low run has a gap. No ID may
     * therefore be worked out by adding an offset to a neighbour's value.
     */
    public static final class string {
        /**
         * Opens the low run: this name and the eighteen abc_ names after it take 0x7f090000
         * through 0x7f090012, one apart, in the order declared.
         */
        @StringRes
        public static final int abc_action_bar_home_description = 0x7f090000;
        @StringRes
        public static final int abc_action_bar_home_description_format = 0x7f090001;
        @StringRes
        public static final int abc_action_bar_home_subtitle_description_format = 0x7f090002;
        @StringRes
        public static final int abc_action_bar_up_description = 0x7f090003;
        @StringRes
        public static final int abc_action_menu_overflow_description = 0x7f090004;
        @StringRes
        public static final int abc_action_mode_done = 0x7f090005;
        @StringRes
        public static final int abc_activity_chooser_view_see_all = 0x7f090006;
        @StringRes
        public static final int abc_activitychooserview_choose_application = 0x7f090007;
        @StringRes
        public static final int abc_capital_off = 0x7f090008;
        @StringRes
        public static final int abc_capital_on = 0x7f090009;
        @StringRes
        public static final int abc_search_hint = 0x7f09000a;
        @StringRes
        public static final int abc_searchview_description_clear = 0x7f09000b;
        @StringRes
        public static final int abc_searchview_description_query = 0x7f09000c;
        @StringRes
        public static final int abc_searchview_description_search = 0x7f09000d;
        @StringRes
        public static final int abc_searchview_description_submit = 0x7f09000e;
        @StringRes
        public static final int abc_searchview_description_voice = 0x7f09000f;
        @StringRes
        public static final int abc_shareactionprovider_share_with = 0x7f090010;
        @StringRes
        public static final int abc_shareactionprovider_share_with_application = 0x7f090011;
        @StringRes
        public static final int abc_toolbar_collapse_description = 0x7f090012;
        /**
         * Holds 0x7f090014. No constant in this class holds 0x7f090013, so the run already breaks
         * here. This name differs from add_device (0x7f09005b) only by letter case, and the two
         * are separate resources; picking the wrong one still compiles and shows the other string.
         */
        @StringRes
        public static final int Add_Device = 0x7f090014;
        @StringRes
        public static final int Add_new_pattern = 0x7f090015;
        @StringRes
        public static final int Allarm_vibrate = 0x7f090016;
        @StringRes
        public static final int Anonymous_login = 0x7f090017;
        @StringRes
        public static final int Brand = 0x7f090018;
        @StringRes
        public static final int Bridge = 0x7f090019;
        @StringRes
        public static final int Cancel_Share_Success = 0x7f09001a;
        @StringRes
        public static final int Click_been_selected = 0x7f09001b;
        @StringRes
        public static final int Click_mode = 0x7f09001c;
        @StringRes
        public static final int Click_trigger = 0x7f09001d;
        @StringRes
        public static final int Confirm_Cancel_Share_device = 0x7f09001e;
        @StringRes
        public static final int Do_not_add_devices = 0x7f09001f;
        @StringRes
        public static final int Enter_mode_name = 0x7f090020;
        @StringRes
        public static final int FirmWare_Upgrade_Success = 0x7f090021;
        @StringRes
        public static final int Gas_sensor = 0x7f090022;
        @StringRes
        public static final int If_Delete_LinkageMode = 0x7f090023;
        @StringRes
        public static final int Lights_light_up_life_wisdom = 0x7f090024;
        @StringRes
        public static final int Linkage_model_list = 0x7f090025;
        @StringRes
        public static final int Loading_LinkgageMode = 0x7f090026;
        @StringRes
        public static final int Loading_please = 0x7f090027;
        @StringRes
        public static final int Lock_mode = 0x7f090028;
        /**
         * Music is 0x7f090029 and music further down is 0x7f090241, two separate string IDs whose
         * names differ only by case. drawable.music is a third, unrelated int.
         */
        @StringRes
        public static final int Music = 0x7f090029;
        /**
         * My_qr_code (0x7f09002a) and my_qr_code (0x7f090244) are separate string resources whose
         * names differ only by the case of two letters.
         */
        @StringRes
        public static final int My_qr_code = 0x7f09002a;
        @StringRes
        public static final int Network_suck = 0x7f09002b;
        @StringRes
        public static final int No_device_can_be_deleted = 0x7f09002c;
        @StringRes
        public static final int Please_find_your_shared_host_device_id = 0x7f09002d;
        @StringRes
        public static final int Please_remote_login_first = 0x7f09002e;
        /**
         * Please_select (0x7f09002f) and please_select (0x7f0902af) are distinct IDs. Code that
         * builds one of these names by hand must keep the exact case.
         */
        @StringRes
        public static final int Please_select = 0x7f09002f;
        @StringRes
        public static final int Press_again = 0x7f090030;
        @StringRes
        public static final int Press_again_exit = 0x7f090031;
        @StringRes
        public static final int Process_is_completed = 0x7f090032;
        @StringRes
        public static final int SBL_Delete_Confirmed = 0x7f090033;
        @StringRes
        public static final int SBL_VersionCheck_Ignore = 0x7f090034;
        @StringRes
        public static final int SBL_VersionCheck_NewVersion = 0x7f090035;
        @StringRes
        public static final int SBL_VersionCheck_Update = 0x7f090036;
        @StringRes
        public static final int SQLApp_Upgrade_NewVersion_Available = 0x7f090037;
        @StringRes
        public static final int Scan_add = 0x7f090038;
        @StringRes
        public static final int Select_condition = 0x7f090039;
        @StringRes
        public static final int Sensor = 0x7f09003a;
        @StringRes
        public static final int Service_Error = 0x7f09003b;
        @StringRes
        public static final int Set_alarm = 0x7f09003c;
        @StringRes
        public static final int Share_accepted = 0x7f09003d;
        @StringRes
        public static final int Sharing_Device = 0x7f09003e;
        @StringRes
        public static final int Smoke_sensors = 0x7f09003f;
        @StringRes
        public static final int The_QRCode = 0x7f090040;
        @StringRes
        public static final int This_device_does_not_belong_to_you = 0x7f090041;
        @StringRes
        public static final int Trigger_locks = 0x7f090042;
        @StringRes
        public static final int Trigger_sensor = 0x7f090043;
        @StringRes
        public static final int UTC = 0x7f090044;
        @StringRes
        public static final int View_Share = 0x7f090045;
        @StringRes
        public static final int ZigBee_Curtain = 0x7f090046;
        @StringRes
        public static final int ZigBee_Light_CLOSED = 0x7f090047;
        @StringRes
        public static final int ZigBee_Light_full = 0x7f090048;
        @StringRes
        public static final int ZigBee_Pusher = 0x7f090049;
        @StringRes
        public static final int ZigBee_SingleWay = 0x7f09004a;
        @StringRes
        public static final int ZigBee_Tee_outlet = 0x7f09004b;
        @StringRes
        public static final int ZigBee_TwoWay = 0x7f09004c;
        @StringRes
        public static final int ZigBee_light = 0x7f09004d;
        @StringRes
        public static final int ZigBee_light_control = 0x7f09004e;
        @StringRes
        public static final int ZigBee_outlet = 0x7f09004f;
        @StringRes
        public static final int about = 0x7f090050;
        @StringRes
        public static final int about_s = 0x7f090051;
        @StringRes
        public static final int accept = 0x7f090052;
        @StringRes
        public static final int account = 0x7f090053;
        @StringRes
        public static final int account_already_exists_in_mask_list = 0x7f090054;
        @StringRes
        public static final int account_info = 0x7f090055;
        @StringRes
        public static final int account_no_exist = 0x7f090056;
        @StringRes
        public static final int add = 0x7f090057;
        @StringRes
        public static final int add_contact = 0x7f090058;
        @StringRes
        public static final int add_contacts = 0x7f090059;
        @StringRes
        public static final int add_custom_name = 0x7f09005a;
        /**
         * The lowercase counterpart of Add_Device. It sits at 0x7f09005b, seventy-one steps above
         * the capitalised name, so the two cannot be told apart by anything but their exact
         * spelling.
         */
        @StringRes
        public static final int add_device = 0x7f09005b;
        @StringRes
        public static final int add_model = 0x7f09005c;
        @StringRes
        public static final int add_online_device = 0x7f09005d;
        @StringRes
        public static final int add_phone = 0x7f09005e;
        @StringRes
        public static final int add_success = 0x7f09005f;
        @StringRes
        public static final int add_wifi_format = 0x7f090060;
        @StringRes
        public static final int add_wifi_guide = 0x7f090061;
        @StringRes
        public static final int adding_mode = 0x7f090062;
        @StringRes
        public static final int agree_user_agreement = 0x7f090063;
        @StringRes
        public static final int air_result = 0x7f090064;
        @StringRes
        public static final int alarm_control = 0x7f090065;
        @StringRes
        public static final int alarm_device = 0x7f090066;
        @StringRes
        public static final int alarm_device_info = 0x7f090067;
        @StringRes
        public static final int alarm_email = 0x7f090068;
        @StringRes
        public static final int alarm_id_must_first_with_zero = 0x7f090069;
        @StringRes
        public static final int alarm_id_too_long = 0x7f09006a;
        @StringRes
        public static final int alarm_info = 0x7f09006b;
        @StringRes
        public static final int alarm_input_switch = 0x7f09006c;
        @StringRes
        public static final int alarm_manager = 0x7f09006d;
        @StringRes
        public static final int alarm_mask = 0x7f09006e;
        @StringRes
        public static final int alarm_mask_id_too_long = 0x7f09006f;
        @StringRes
        public static final int alarm_message = 0x7f090070;
        @StringRes
        public static final int alarm_out_switch = 0x7f090071;
        @StringRes
        public static final int alarm_push_limit = 0x7f090072;
        @StringRes
        public static final int alarm_record = 0x7f090073;
        @StringRes
        public static final int alarm_set = 0x7f090074;
        @StringRes
        public static final int alarm_switch = 0x7f090075;
        @StringRes
        public static final int alarm_time = 0x7f090076;
        @StringRes
        public static final int alarm_time_interval = 0x7f090077;
        @StringRes
        public static final int alarm_type = 0x7f090078;
        @StringRes
        public static final int alert_information = 0x7f090079;
        @StringRes
        public static final int all_open_or_close = 0x7f09007a;
        @StringRes
        public static final int all_tel = 0x7f09007b;
        @StringRes
        public static final int allarm_ring = 0x7f09007c;
        @StringRes
        public static final int allarm_robot = 0x7f09007d;
        @StringRes
        public static final int allarm_type = 0x7f09007e;
        /**
         * allarm_type1 through allarm_type6 hold six consecutive values, 0x7f09007f to 0x7f090084.
         * allarm_type (0x7f09007e) directly precedes them. These names are spelled as they stand
         * and are distinct from alarm_type at 0x7f090078.
         */
        @StringRes
        public static final int allarm_type1 = 0x7f09007f;
        @StringRes
        public static final int allarm_type2 = 0x7f090080;
        @StringRes
        public static final int allarm_type3 = 0x7f090081;
        @StringRes
        public static final int allarm_type4 = 0x7f090082;
        @StringRes
        public static final int allarm_type5 = 0x7f090083;
        @StringRes
        public static final int allarm_type6 = 0x7f090084;
        @StringRes
        public static final int already_exists = 0x7f090085;
        @StringRes
        public static final int already_init_passwd = 0x7f090086;
        @StringRes
        public static final int already_know = 0x7f090087;
        /**
         * app_name is 0x7f090088 and balcony-side neighbours continue from 0x7f090089, but the
         * very next declaration does not follow this pattern.
         */
        @StringRes
        public static final int app_name = 0x7f090088;
        /**
         * Declared between app_name (0x7f090088) and application_treasure (0x7f090089), yet it
         * holds 0x7f0905b5. It is the first of the high block, so declaration order is not value
         * order.
         */
        @StringRes
        public static final int appbar_scrolling_view_behavior = 0x7f0905b5;
        @StringRes
        public static final int application_treasure = 0x7f090089;
        @StringRes
        public static final int are_you_sure_delete = 0x7f09008a;
        @StringRes
        public static final int area = 0x7f09008b;
        @StringRes
        public static final int area_code = 0x7f09008c;
        @StringRes
        public static final int audio_video_control = 0x7f09008d;
        @StringRes
        public static final int authorization_number_removed_successfully = 0x7f09008e;
        @StringRes
        public static final int auto_start = 0x7f09008f;
        @StringRes
        public static final int automatic_login = 0x7f090090;
        @StringRes
        public static final int automatic_upgrade = 0x7f090091;
        @StringRes
        public static final int auxiliary_permissions = 0x7f090092;
        @StringRes
        public static final int back = 0x7f090093;
        @StringRes
        public static final int balcony = 0x7f090094;
        @StringRes
        public static final int basic_Info = 0x7f090095;
        @StringRes
        public static final int battery_low_alarm = 0x7f090096;
        @StringRes
        public static final int bedroom = 0x7f090097;
        @StringRes
        public static final int been_selected = 0x7f090098;
        @StringRes
        public static final int bell_ring = 0x7f090099;
        @StringRes
        public static final int bell_set = 0x7f09009a;
        @StringRes
        public static final int binding = 0x7f09009b;
        @StringRes
        public static final int black_white = 0x7f09009c;
        @StringRes
        public static final int ble_not_supported = 0x7f09009d;
        @StringRes
        public static final int bodyIF_alarm = 0x7f09009e;
        @StringRes
        public static final int bodyIF_sensor = 0x7f09009f;
        /**
         * Part of the high block at 0x7f0905b6. Its neighbours bodyIF_sensor (0x7f09009f) and
         * bt_determine (0x7f0900a0) are still consecutive with each other around it.
         */
        @StringRes
        public static final int bottom_sheet_behavior = 0x7f0905b6;
        @StringRes
        public static final int bt_determine = 0x7f0900a0;
        @StringRes
        public static final int btn_conf = 0x7f0900a1;
        @StringRes
        public static final int btn_register = 0x7f0900a2;
        @StringRes
        public static final int btn_stop_conf = 0x7f0900a3;
        @StringRes
        public static final int busy = 0x7f0900a4;
        @StringRes
        public static final int buzzer = 0x7f0900a5;
        @StringRes
        public static final int buzzer_time = 0x7f0900a6;
        /**
         * c_speed_1 to c_speed_4 take 0x7f0900a7 through 0x7f0900aa, one apart in name order.
         */
        @StringRes
        public static final int c_speed_1 = 0x7f0900a7;
        @StringRes
        public static final int c_speed_2 = 0x7f0900a8;
        @StringRes
        public static final int c_speed_3 = 0x7f0900a9;
        @StringRes
        public static final int c_speed_4 = 0x7f0900aa;
        @StringRes
        public static final int call_id_must_include_digit = 0x7f0900ab;
        @StringRes
        public static final int calling = 0x7f0900ac;
        @StringRes
        public static final int calling_to = 0x7f0900ad;
        @StringRes
        public static final int camera = 0x7f0900ae;
        @StringRes
        public static final int camera_error = 0x7f0900af;
        @StringRes
        public static final int camera_need_network = 0x7f0900b0;
        @StringRes
        public static final int can_update_in_sd = 0x7f0900b1;
        @StringRes
        public static final int can_update_to = 0x7f0900b2;
        @StringRes
        public static final int cancel = 0x7f0900b3;
        @StringRes
        public static final int cancel_shield = 0x7f0900b4;
        @StringRes
        public static final int capture = 0x7f0900b5;
        @StringRes
        public static final int capture_failed = 0x7f0900b6;
        @StringRes
        public static final int capture_success = 0x7f0900b7;
        @StringRes
        public static final int center = 0x7f0900b8;
        @StringRes
        public static final int change = 0x7f0900b9;
        @StringRes
        public static final int change_email = 0x7f0900ba;
        @StringRes
        public static final int change_language = 0x7f0900bb;
        @StringRes
        public static final int change_password = 0x7f0900bc;
        @StringRes
        public static final int change_phone = 0x7f0900bd;
        @StringRes
        public static final int change_the_number_success = 0x7f0900be;
        @StringRes
        public static final int change_wifi = 0x7f0900bf;
        @StringRes
        public static final int channel = 0x7f0900c0;
        /**
         * Another high-block member at 0x7f0905b7, declared between channel (0x7f0900c0) and chat
         * (0x7f0900c1).
         */
        @StringRes
        public static final int character_counter_pattern = 0x7f0905b7;
        @StringRes
        public static final int chat = 0x7f0900c1;
        @StringRes
        public static final int check = 0x7f0900c2;
        @StringRes
        public static final int check_and_update = 0x7f0900c3;
        @StringRes
        public static final int check_device_update = 0x7f0900c4;
        @StringRes
        public static final int check_power = 0x7f0900c5;
        @StringRes
        public static final int check_update = 0x7f0900c6;
        @StringRes
        public static final int check_version = 0x7f0900c7;
        @StringRes
        public static final int china = 0x7f0900c8;
        @StringRes
        public static final int choose = 0x7f0900c9;
        @StringRes
        public static final int choose_bg = 0x7f0900ca;
        @StringRes
        public static final int choose_bridge = 0x7f0900cb;
        @StringRes
        public static final int choose_one_music = 0x7f0900cc;
        @StringRes
        public static final int choose_wifi = 0x7f0900cd;
        @StringRes
        public static final int clear = 0x7f0900ce;
        @StringRes
        public static final int clear_code = 0x7f0900cf;
        @StringRes
        public static final int clear_code_prompt = 0x7f0900d0;
        @StringRes
        public static final int clear_confirm = 0x7f0900d1;
        @StringRes
        public static final int clear_power = 0x7f0900d2;
        @StringRes
        public static final int clear_success = 0x7f0900d3;
        @StringRes
        public static final int clearing = 0x7f0900d4;
        @StringRes
        public static final int click_refresh = 0x7f0900d5;
        @StringRes
        public static final int cloud_network_available = 0x7f0900d6;
        @StringRes
        public static final int cloud_user_extrusion_tip = 0x7f0900d7;
        @StringRes
        public static final int code_has_send_phone = 0x7f0900d8;
        @StringRes
        public static final int colse_device_running = 0x7f0900d9;
        /**
         * Holds 0x7f0905b8 from the high block, while its declared neighbours colse_device_running
         * and comming_vibrate are 0x7f0900d9 and 0x7f0900da.
         */
        @StringRes
        public static final int combine_two_strings = 0x7f0905b8;
        @StringRes
        public static final int comming_vibrate = 0x7f0900da;
        @StringRes
        public static final int complete = 0x7f0900db;
        @StringRes
        public static final int composite_device = 0x7f0900dc;
        @StringRes
        public static final int conf_device = 0x7f0900dd;
        @StringRes
        public static final int config_progress = 0x7f0900de;
        @StringRes
        public static final int confirm = 0x7f0900df;
        @StringRes
        public static final int confirm_clear = 0x7f0900e0;
        @StringRes
        public static final int confirm_clear_chat = 0x7f0900e1;
        @StringRes
        public static final int confirm_delete = 0x7f0900e2;
        @StringRes
        public static final int confirm_exit = 0x7f0900e3;
        @StringRes
        public static final int confirm_logout = 0x7f0900e4;
        @StringRes
        public static final int confirm_open_door = 0x7f0900e5;
        @StringRes
        public static final int conn_fail = 0x7f0900e6;
        @StringRes
        public static final int connect_device_no_activate = 0x7f0900e7;
        @StringRes
        public static final int connect_fail_remind = 0x7f0900e8;
        /**
         * connect_failed_reason1 to connect_failed_reason3 are 0x7f0900e9, 0x7f0900ea and
         * 0x7f0900eb, consecutive.
         */
        @StringRes
        public static final int connect_failed_reason1 = 0x7f0900e9;
        @StringRes
        public static final int connect_failed_reason2 = 0x7f0900ea;
        @StringRes
        public static final int connect_failed_reason3 = 0x7f0900eb;
        @StringRes
        public static final int connect_power = 0x7f0900ec;
        @StringRes
        public static final int connect_power_wait = 0x7f0900ed;
        @StringRes
        public static final int connect_wifi = 0x7f0900ee;
        @StringRes
        public static final int connected_devices = 0x7f0900ef;
        @StringRes
        public static final int connecting_device = 0x7f0900f0;
        @StringRes
        public static final int connecting_network = 0x7f0900f1;
        @StringRes
        public static final int connecting_to = 0x7f0900f2;
        @StringRes
        public static final int connecting_wait = 0x7f0900f3;
        @StringRes
        public static final int connection_equipment_failure_server_internal_error = 0x7f0900f4;
        @StringRes
        public static final int connection_failure_other_error_code = 0x7f0900f5;
        @StringRes
        public static final int connection_failure_phone_not_connect_server = 0x7f0900f6;
        @StringRes
        public static final int connection_is_fail = 0x7f0900f7;
        @StringRes
        public static final int connection_is_success = 0x7f0900f8;
        @StringRes
        public static final int connection_server_failed_please_check_network_connection = 0x7f0900f9;
        @StringRes
        public static final int connection_timeout = 0x7f0900fa;
        @StringRes
        public static final int contact_already_exist = 0x7f0900fb;
        @StringRes
        public static final int contact_name = 0x7f0900fc;
        @StringRes
        public static final int contact_pwd = 0x7f0900fd;
        @StringRes
        public static final int control = 0x7f0900fe;
        @StringRes
        public static final int control_devices = 0x7f0900ff;
        @StringRes
        public static final int control_equipment_other_error_code = 0x7f090100;
        /**
         * count_album, count_albums, count_artist, count_artists, count_song and count_songs take
         * 0x7f090101 to 0x7f090106. Each singular name is one below its plural.
         */
        @StringRes
        public static final int count_album = 0x7f090101;
        @StringRes
        public static final int count_albums = 0x7f090102;
        @StringRes
        public static final int count_artist = 0x7f090103;
        @StringRes
        public static final int count_artists = 0x7f090104;
        @StringRes
        public static final int count_song = 0x7f090105;
        @StringRes
        public static final int count_songs = 0x7f090106;
        @StringRes
        public static final int courtyard = 0x7f090107;
        @StringRes
        public static final int create_new_model = 0x7f090108;
        @StringRes
        public static final int create_new_sreen = 0x7f090109;
        @StringRes
        public static final int create_pwd = 0x7f09010a;
        @StringRes
        public static final int create_pwd_prompt = 0x7f09010b;
        /**
         * The nine cube_ptr_ names take 0x7f09010c through 0x7f090114 in declaration order, ending
         * just before current_mobile_phone_only_lan_environment at 0x7f090115.
         */
        @StringRes
        public static final int cube_ptr_hours_ago = 0x7f09010c;
        @StringRes
        public static final int cube_ptr_last_update = 0x7f09010d;
        @StringRes
        public static final int cube_ptr_minutes_ago = 0x7f09010e;
        @StringRes
        public static final int cube_ptr_pull_down = 0x7f09010f;
        @StringRes
        public static final int cube_ptr_pull_down_to_refresh = 0x7f090110;
        @StringRes
        public static final int cube_ptr_refresh_complete = 0x7f090111;
        @StringRes
        public static final int cube_ptr_refreshing = 0x7f090112;
        @StringRes
        public static final int cube_ptr_release_to_refresh = 0x7f090113;
        @StringRes
        public static final int cube_ptr_seconds_ago = 0x7f090114;
        @StringRes
        public static final int current_mobile_phone_only_lan_environment = 0x7f090115;
        @StringRes
        public static final int current_version = 0x7f090116;
        @StringRes
        public static final int current_version_is = 0x7f090117;
        @StringRes
        public static final int curtains = 0x7f090118;
        @StringRes
        public static final int curtains_scene = 0x7f090119;
        @StringRes
        public static final int custom = 0x7f09011a;
        @StringRes
        public static final int customize = 0x7f09011b;
        @StringRes
        public static final int day = 0x7f09011c;
        @StringRes
        public static final int day_format = 0x7f09011d;
        @StringRes
        public static final int default_bg = 0x7f09011e;
        /**
         * High-block value 0x7f0905b9, although declared between default_bg (0x7f09011e) and
         * defence (0x7f09011f).
         */
        @StringRes
        public static final int default_progressbar = 0x7f0905b9;
        @StringRes
        public static final int defence = 0x7f09011f;
        @StringRes
        public static final int defence_area_control = 0x7f090120;
        @StringRes
        public static final int defense_zone_set = 0x7f090121;
        @StringRes
        public static final int dela_switch = 0x7f090122;
        @StringRes
        public static final int dela_switch_title = 0x7f090123;
        @StringRes
        public static final int delete = 0x7f090124;
        @StringRes
        public static final int delete_account = 0x7f090125;
        @StringRes
        public static final int delete_alarm_id = 0x7f090126;
        @StringRes
        public static final int delete_alarm_records = 0x7f090127;
        @StringRes
        public static final int delete_app_data_tip = 0x7f090128;
        @StringRes
        public static final int delete_contact = 0x7f090129;
        @StringRes
        public static final int delete_current_device = 0x7f09012a;
        @StringRes
        public static final int delete_current_light = 0x7f09012b;
        @StringRes
        public static final int delete_current_screen = 0x7f09012c;
        @StringRes
        public static final int delete_phone = 0x7f09012d;
        @StringRes
        public static final int delete_phone_item = 0x7f09012e;
        @StringRes
        public static final int delete_sd_remind = 0x7f09012f;
        @StringRes
        public static final int delete_sure = 0x7f090130;
        @StringRes
        public static final int delete_sys_messages = 0x7f090131;
        @StringRes
        public static final int device = 0x7f090132;
        @StringRes
        public static final int device_authentication_failed = 0x7f090133;
        @StringRes
        public static final int device_id_invalid = 0x7f090134;
        @StringRes
        public static final int device_info = 0x7f090135;
        @StringRes
        public static final int device_is_latest_version = 0x7f090136;
        @StringRes
        public static final int device_list = 0x7f090137;
        @StringRes
        public static final int device_manger_password = 0x7f090138;
        @StringRes
        public static final int device_name_exist = 0x7f090139;
        @StringRes
        public static final int device_not_support = 0x7f09013a;
        @StringRes
        public static final int device_password_invalid = 0x7f09013b;
        @StringRes
        public static final int device_referesh_location_error = 0x7f09013c;
        @StringRes
        public static final int device_set = 0x7f09013d;
        @StringRes
        public static final int device_time = 0x7f09013e;
        @StringRes
        public static final int device_unsupport_defence_area = 0x7f09013f;
        @StringRes
        public static final int device_visitor_password = 0x7f090140;
        @StringRes
        public static final int device_was_not_found = 0x7f090141;
        @StringRes
        public static final int devices_scan = 0x7f090142;
        @StringRes
        public static final int devices_scanning = 0x7f090143;
        @StringRes
        public static final int differentpassword = 0x7f090144;
        @StringRes
        public static final int direction = 0x7f090145;
        @StringRes
        public static final int discover = 0x7f090146;
        @StringRes
        public static final int dont_push = 0x7f090147;
        @StringRes
        public static final int doorLock = 0x7f090148;
        @StringRes
        public static final int doorLock_fail_one = 0x7f090149;
        @StringRes
        public static final int door_bell = 0x7f09014a;
        @StringRes
        public static final int door_lock = 0x7f09014b;
        @StringRes
        public static final int down_complete_click = 0x7f09014c;
        @StringRes
        public static final int down_device_update = 0x7f09014d;
        @StringRes
        public static final int down_fault = 0x7f09014e;
        @StringRes
        public static final int down_fault_click = 0x7f09014f;
        @StringRes
        public static final int down_londing_click = 0x7f090150;
        @StringRes
        public static final int download = 0x7f090151;
        @StringRes
        public static final int download_completed = 0x7f090152;
        @StringRes
        public static final int download_failed = 0x7f090153;
        @StringRes
        public static final int downloading = 0x7f090154;
        @StringRes
        public static final int drag_mode_tip = 0x7f090155;
        /**
         * duration_format, durationformatlong and durationformatshort hold 0x7f0905ba, 0x7f0905bb
         * and 0x7f0905bc from the high block. dvd_result right after them drops back to
         * 0x7f090156.
         */
        @StringRes
        public static final int duration_format = 0x7f0905ba;
        @StringRes
        public static final int durationformatlong = 0x7f0905bb;
        @StringRes
        public static final int durationformatshort = 0x7f0905bc;
        @StringRes
        public static final int dvd_result = 0x7f090156;
        @StringRes
        public static final int dvd_textcontent = 0x7f090157;
        @StringRes
        public static final int edit = 0x7f090158;
        @StringRes
        public static final int email_format_error = 0x7f090159;
        @StringRes
        public static final int email_login = 0x7f09015a;
        @StringRes
        public static final int email_register = 0x7f09015b;
        @StringRes
        public static final int email_too_long = 0x7f09015c;
        @StringRes
        public static final int email_used = 0x7f09015d;
        @StringRes
        public static final int end_time = 0x7f09015e;
        @StringRes
        public static final int ensure = 0x7f09015f;
        @StringRes
        public static final int ensure_cancel_shield = 0x7f090160;
        @StringRes
        public static final int ensure_delete = 0x7f090161;
        @StringRes
        public static final int equipment_not_connected = 0x7f090162;
        @StringRes
        public static final int error_agree_agreement = 0x7f090163;
        @StringRes
        public static final int error_bluetooth_not_supported = 0x7f090164;
        @StringRes
        public static final int error_empty_code = 0x7f090165;
        @StringRes
        public static final int error_empty_code_format = 0x7f090166;
        @StringRes
        public static final int error_empty_name = 0x7f090167;
        @StringRes
        public static final int error_empty_new_password = 0x7f090168;
        @StringRes
        public static final int error_empty_old_password = 0x7f090169;
        @StringRes
        public static final int error_empty_password = 0x7f09016a;
        @StringRes
        public static final int error_empty_phone = 0x7f09016b;
        @StringRes
        public static final int error_empty_sure_password = 0x7f09016c;
        @StringRes
        public static final int error_exist_name = 0x7f09016d;
        @StringRes
        public static final int error_format_new_password = 0x7f09016e;
        @StringRes
        public static final int error_format_unew_password = 0x7f09016f;
        @StringRes
        public static final int error_format_uold_password = 0x7f090170;
        @StringRes
        public static final int error_length_name = 0x7f090171;
        @StringRes
        public static final int error_new_equal_sure_password = 0x7f090172;
        @StringRes
        public static final int error_not_control_devices = 0x7f090173;
        @StringRes
        public static final int error_not_equal_password = 0x7f090174;
        @StringRes
        public static final int error_old_password = 0x7f090175;
        @StringRes
        public static final int error_phone_forbidden = 0x7f090176;
        @StringRes
        public static final int error_phone_format = 0x7f090177;
        @StringRes
        public static final int error_phone_has_register = 0x7f090178;
        @StringRes
        public static final int error_phone_not_register = 0x7f090179;
        @StringRes
        public static final int error_phone_or_password = 0x7f09017a;
        @StringRes
        public static final int error_playing_track = 0x7f09017b;
        @StringRes
        public static final int every_day = 0x7f09017c;
        @StringRes
        public static final int exceed_the_maximum_number_of_timing = 0x7f09017d;
        @StringRes
        public static final int exit = 0x7f09017e;
        @StringRes
        public static final int exit_app_tip = 0x7f09017f;
        @StringRes
        public static final int experience_immediately = 0x7f090180;
        @StringRes
        public static final int fail_isregisted = 0x7f090181;
        @StringRes
        public static final int fail_register = 0x7f090182;
        @StringRes
        public static final int fail_update_pw = 0x7f090183;
        @StringRes
        public static final int failure = 0x7f090184;
        @StringRes
        public static final int fan_result = 0x7f090185;
        @StringRes
        public static final int fan_textcontent = 0x7f090186;
        @StringRes
        public static final int file_download_completed = 0x7f090187;
        @StringRes
        public static final int find_password = 0x7f090188;
        @StringRes
        public static final int finish = 0x7f090189;
        @StringRes
        public static final int five_minute = 0x7f09018a;
        @StringRes
        public static final int five_minutes = 0x7f09018b;
        @StringRes
        public static final int fix_name = 0x7f09018c;
        @StringRes
        public static final int forever = 0x7f09018d;
        @StringRes
        public static final int forget_password = 0x7f09018e;
        @StringRes
        public static final int forget_pwd = 0x7f09018f;
        @StringRes
        public static final int format_error = 0x7f090190;
        @StringRes
        public static final int free_login = 0x7f090191;
        @StringRes
        public static final int frequent_operation = 0x7f090192;
        @StringRes
        public static final int friday = 0x7f090193;
        @StringRes
        public static final int friend = 0x7f090194;
        @StringRes
        public static final int gallery = 0x7f090195;
        @StringRes
        public static final int gas_alarm = 0x7f090196;
        @StringRes
        public static final int gateway = 0x7f090197;
        @StringRes
        public static final int get_code = 0x7f090198;
        @StringRes
        public static final int get_device_status_running = 0x7f090199;
        @StringRes
        public static final int get_guy = 0x7f09019a;
        @StringRes
        public static final int get_light_priority = 0x7f09019b;
        @StringRes
        public static final int get_phone_code_too_times = 0x7f09019c;
        @StringRes
        public static final int get_power_running = 0x7f09019d;
        @StringRes
        public static final int goHome = 0x7f09019e;
        @StringRes
        public static final int google_play = 0x7f09019f;
        @StringRes
        public static final int gpio_success = 0x7f0901a0;
        @StringRes
        public static final int half_open = 0x7f0901a1;
        @StringRes
        public static final int hall = 0x7f0901a2;
        @StringRes
        public static final int has_a_main_phone = 0x7f0901a3;
        @StringRes
        public static final int has_been_learning = 0x7f0901a4;
        @StringRes
        public static final int hear = 0x7f0901a5;
        @StringRes
        public static final int help = 0x7f0901a6;
        @StringRes
        public static final int help_pictrue = 0x7f0901a7;
        @StringRes
        public static final int hint_create_new_model = 0x7f0901a8;
        @StringRes
        public static final int hint_input_code = 0x7f0901a9;
        @StringRes
        public static final int hint_input_password = 0x7f0901aa;
        @StringRes
        public static final int hint_make_sure_password = 0x7f0901ab;
        @StringRes
        public static final int hint_password = 0x7f0901ac;
        @StringRes
        public static final int hint_phone = 0x7f0901ad;
        @StringRes
        public static final int hint_please_input_new_password = 0x7f0901ae;
        @StringRes
        public static final int hint_please_input_old_password = 0x7f0901af;
        @StringRes
        public static final int hint_please_input_sure_password = 0x7f0901b0;
        @StringRes
        public static final int home_delete_tips = 0x7f0901b1;
        /**
         * home_guide_tip_1 to home_guide_tip_3 are 0x7f0901b2, 0x7f0901b3 and 0x7f0901b4, one
         * apart.
         */
        @StringRes
        public static final int home_guide_tip_1 = 0x7f0901b2;
        @StringRes
        public static final int home_guide_tip_2 = 0x7f0901b3;
        @StringRes
        public static final int home_guide_tip_3 = 0x7f0901b4;
        @StringRes
        public static final int hour = 0x7f0901b5;
        @StringRes
        public static final int hungup = 0x7f0901b6;
        @StringRes
        public static final int id_disabled = 0x7f0901b7;
        @StringRes
        public static final int id_inactived = 0x7f0901b8;
        @StringRes
        public static final int id_overdate = 0x7f0901b9;
        @StringRes
        public static final int if_add_to_model = 0x7f0901ba;
        @StringRes
        public static final int ignore = 0x7f0901bb;
        @StringRes
        public static final int ignore_alarm_prompt_end = 0x7f0901bc;
        @StringRes
        public static final int ignore_alarm_prompt_start = 0x7f0901bd;
        @StringRes
        public static final int image_reverse = 0x7f0901be;
        @StringRes
        public static final int image_size_too_small = 0x7f0901bf;
        @StringRes
        public static final int imagedes = 0x7f0901c0;
        @StringRes
        public static final int index = 0x7f0901c1;
        @StringRes
        public static final int infrared_switch = 0x7f0901c2;
        @StringRes
        public static final int input_account = 0x7f0901c3;
        @StringRes
        public static final int input_alarmId = 0x7f0901c4;
        @StringRes
        public static final int input_alarm_mask_id = 0x7f0901c5;
        @StringRes
        public static final int input_contact_id = 0x7f0901c6;
        @StringRes
        public static final int input_contact_name = 0x7f0901c7;
        @StringRes
        public static final int input_contact_pwd = 0x7f0901c8;
        @StringRes
        public static final int input_device_id = 0x7f0901c9;
        @StringRes
        public static final int input_device_name = 0x7f0901ca;
        @StringRes
        public static final int input_email = 0x7f0901cb;
        @StringRes
        public static final int input_friend_id = 0x7f0901cc;
        @StringRes
        public static final int input_friend_name = 0x7f0901cd;
        @StringRes
        public static final int input_lock_password = 0x7f0901ce;
        @StringRes
        public static final int input_login_pwd = 0x7f0901cf;
        @StringRes
        public static final int input_monitor_pwd = 0x7f0901d0;
        @StringRes
        public static final int input_new_device_pwd = 0x7f0901d1;
        @StringRes
        public static final int input_new_pwd = 0x7f0901d2;
        @StringRes
        public static final int input_number_wrong = 0x7f0901d3;
        @StringRes
        public static final int input_old_device_pwd = 0x7f0901d4;
        @StringRes
        public static final int input_old_pwd = 0x7f0901d5;
        @StringRes
        public static final int input_password = 0x7f0901d6;
        @StringRes
        public static final int input_password_again = 0x7f0901d7;
        @StringRes
        public static final int input_phone = 0x7f0901d8;
        @StringRes
        public static final int input_phone_number = 0x7f0901d9;
        @StringRes
        public static final int input_re_new_device_pwd = 0x7f0901da;
        @StringRes
        public static final int input_tip = 0x7f0901db;
        @StringRes
        public static final int input_vf_code = 0x7f0901dc;
        @StringRes
        public static final int input_visitor_pwd = 0x7f0901dd;
        @StringRes
        public static final int input_wifi_password = 0x7f0901de;
        @StringRes
        public static final int input_wifi_pwd = 0x7f0901df;
        @StringRes
        public static final int input_wifi_ssid = 0x7f0901e0;
        @StringRes
        public static final int inputpassword = 0x7f0901e1;
        @StringRes
        public static final int insufficient_permissions = 0x7f0901e2;
        @StringRes
        public static final int intelligent_online = 0x7f0901e3;
        @StringRes
        public static final int internal_error = 0x7f0901e4;
        @StringRes
        public static final int invalid_id_please_activation = 0x7f0901e5;
        @StringRes
        public static final int iptv_result = 0x7f0901e6;
        @StringRes
        public static final int iptv_textcontent = 0x7f0901e7;
        @StringRes
        public static final int ir_control = 0x7f0901e8;
        @StringRes
        public static final int is_lan_control_equipment = 0x7f0901e9;
        @StringRes
        public static final int is_recovery = 0x7f0901ea;
        @StringRes
        public static final int is_through_the_cloud_control_equipment = 0x7f0901eb;
        @StringRes
        public static final int it_is_null = 0x7f0901ec;
        @StringRes
        public static final int kernelVersion = 0x7f0901ed;
        @StringRes
        public static final int kitchen = 0x7f0901ee;
        @StringRes
        public static final int lan_login = 0x7f0901ef;
        @StringRes
        public static final int lan_search = 0x7f0901f0;
        @StringRes
        public static final int language_chinese = 0x7f0901f1;
        @StringRes
        public static final int language_choose = 0x7f0901f2;
        @StringRes
        public static final int language_default = 0x7f0901f3;
        @StringRes
        public static final int language_english = 0x7f0901f4;
        @StringRes
        public static final int language_japanese = 0x7f0901f5;
        @StringRes
        public static final int learing_code = 0x7f0901f6;
        @StringRes
        public static final int learing_code_prompt = 0x7f0901f7;
        @StringRes
        public static final int learning_success = 0x7f0901f8;
        @StringRes
        public static final int length_is_wrong = 0x7f0901f9;
        @StringRes
        public static final int light = 0x7f0901fa;
        @StringRes
        public static final int light_seekbar_toast = 0x7f0901fb;
        @StringRes
        public static final int light_switch = 0x7f0901fc;
        @StringRes
        public static final int list_wifi = 0x7f0901fd;
        @StringRes
        public static final int listen_ding = 0x7f0901fe;
        @StringRes
        public static final int loading = 0x7f0901ff;
        @StringRes
        public static final int local_network_disconnected = 0x7f090200;
        @StringRes
        public static final int local_piture = 0x7f090201;
        @StringRes
        public static final int location_information = 0x7f090202;
        @StringRes
        public static final int login = 0x7f090203;
        @StringRes
        public static final int login_ing = 0x7f090204;
        @StringRes
        public static final int login_title = 0x7f090205;
        @StringRes
        public static final int loginfail = 0x7f090206;
        @StringRes
        public static final int logout = 0x7f090207;
        @StringRes
        public static final int low_voltage_alarm = 0x7f090208;
        @StringRes
        public static final int main_phone = 0x7f090209;
        @StringRes
        public static final int main_phone_can_not_be_delete = 0x7f09020a;
        @StringRes
        public static final int main_phone_can_not_delete = 0x7f09020b;
        @StringRes
        public static final int main_sreen = 0x7f09020c;
        @StringRes
        public static final int make = 0x7f09020d;
        @StringRes
        public static final int make_all_light_close = 0x7f09020e;
        @StringRes
        public static final int make_all_light_open = 0x7f09020f;
        @StringRes
        public static final int make_sure_password = 0x7f090210;
        @StringRes
        public static final int manually_add = 0x7f090211;
        @StringRes
        public static final int match_successfulis_retrieving_user_list = 0x7f090212;
        /**
         * The eight md_ labels here take 0x7f0905bd to 0x7f0905c4, the top of the high block. They
         * are declared in the middle of the m names, whose other values are near 0x7f090212.
         */
        @StringRes
        public static final int md_back_label = 0x7f0905bd;
        @StringRes
        public static final int md_cancel_label = 0x7f0905be;
        @StringRes
        public static final int md_choose_label = 0x7f0905bf;
        @StringRes
        public static final int md_custom_label = 0x7f0905c0;
        @StringRes
        public static final int md_done_label = 0x7f0905c1;
        @StringRes
        public static final int md_error_label = 0x7f0905c2;
        @StringRes
        public static final int md_presets_label = 0x7f0905c3;
        @StringRes
        public static final int md_storage_perm_error = 0x7f0905c4;
        @StringRes
        public static final int me = 0x7f090213;
        @StringRes
        public static final int media_set = 0x7f090214;
        @StringRes
        public static final int message = 0x7f090215;
        @StringRes
        public static final int message_net_connect = 0x7f090216;
        @StringRes
        public static final int minute = 0x7f090217;
        @StringRes
        public static final int minutes = 0x7f090218;
        @StringRes
        public static final int mobile_data = 0x7f090219;
        @StringRes
        public static final int model_action = 0x7f09021a;
        /**
         * The model_ names from model_action (0x7f09021a) to model_yellow (0x7f09022d) form twenty
         * consecutive values in declaration order. model_breathe is the second of them.
         */
        @StringRes
        public static final int model_breathe = 0x7f09021b;
        @StringRes
        public static final int model_custom = 0x7f09021c;
        @StringRes
        public static final int model_neon = 0x7f09021d;
        @StringRes
        public static final int model_night_light = 0x7f09021e;
        @StringRes
        public static final int model_no = 0x7f09021f;
        @StringRes
        public static final int model_nomal = 0x7f090220;
        @StringRes
        public static final int model_reading = 0x7f090221;
        @StringRes
        public static final int model_release = 0x7f090222;
        @StringRes
        public static final int model_romantic = 0x7f090223;
        @StringRes
        public static final int model_seven_color_breathing = 0x7f090224;
        @StringRes
        public static final int model_seven_color_jump = 0x7f090225;
        @StringRes
        public static final int model_seven_color_stroboscopic = 0x7f090226;
        @StringRes
        public static final int model_stroboscopic = 0x7f090227;
        @StringRes
        public static final int model_three_color_breathing = 0x7f090228;
        @StringRes
        public static final int model_three_color_jump = 0x7f090229;
        @StringRes
        public static final int model_three_color_stroboscopic = 0x7f09022a;
        @StringRes
        public static final int model_warm_white = 0x7f09022b;
        @StringRes
        public static final int model_white = 0x7f09022c;
        @StringRes
        public static final int model_yellow = 0x7f09022d;
        @StringRes
        public static final int modification = 0x7f09022e;
        @StringRes
        public static final int modify_alarmId = 0x7f09022f;
        @StringRes
        public static final int modify_contacts = 0x7f090230;
        @StringRes
        public static final int modify_device_password = 0x7f090231;
        @StringRes
        public static final int modify_device_super_password = 0x7f090232;
        @StringRes
        public static final int modify_email = 0x7f090233;
        @StringRes
        public static final int modify_login_password = 0x7f090234;
        @StringRes
        public static final int modify_login_pwd = 0x7f090235;
        @StringRes
        public static final int modify_net_warning = 0x7f090236;
        @StringRes
        public static final int modify_phone = 0x7f090237;
        @StringRes
        public static final int modify_pwd_success = 0x7f090238;
        @StringRes
        public static final int modify_success = 0x7f090239;
        @StringRes
        public static final int monday = 0x7f09023a;
        @StringRes
        public static final int monitor_id_must_include_digit = 0x7f09023b;
        @StringRes
        public static final int monitor_number = 0x7f09023c;
        @StringRes
        public static final int month = 0x7f09023d;
        @StringRes
        public static final int month_format = 0x7f09023e;
        @StringRes
        public static final int more_record = 0x7f09023f;
        @StringRes
        public static final int motion_detection = 0x7f090240;
        /**
         * string.music at 0x7f090241 is not Music (0x7f090029) and not drawable.music
         * (0x7f0202e7). Each kind class resolves its own copy of the name.
         */
        @StringRes
        public static final int music = 0x7f090241;
        @StringRes
        public static final int my_email = 0x7f090242;
        @StringRes
        public static final int my_phone = 0x7f090243;
        @StringRes
        public static final int my_qr_code = 0x7f090244;
        @StringRes
        public static final int nearby_wireless_network = 0x7f090245;
        @StringRes
        public static final int net_choose = 0x7f090246;
        @StringRes
        public static final int net_error = 0x7f090247;
        @StringRes
        public static final int net_error_operator_fault = 0x7f090248;
        @StringRes
        public static final int net_error_tip = 0x7f090249;
        @StringRes
        public static final int net_lan = 0x7f09024a;
        @StringRes
        public static final int net_remote = 0x7f09024b;
        @StringRes
        public static final int net_type = 0x7f09024c;
        @StringRes
        public static final int net_warning_prompt = 0x7f09024d;
        @StringRes
        public static final int net_wifi = 0x7f09024e;
        @StringRes
        public static final int net_wired = 0x7f09024f;
        @StringRes
        public static final int network_control = 0x7f090250;
        @StringRes
        public static final int network_error = 0x7f090251;
        @StringRes
        public static final int network_not_available_please_check_network_connection = 0x7f090252;
        @StringRes
        public static final int network_not_available_to_connected_devices = 0x7f090253;
        @StringRes
        public static final int network_set = 0x7f090254;
        @StringRes
        public static final int new_device = 0x7f090255;
        @StringRes
        public static final int new_device_list = 0x7f090256;
        @StringRes
        public static final int new_information = 0x7f090257;
        @StringRes
        public static final int new_linkage_mode = 0x7f090258;
        @StringRes
        public static final int new_password = 0x7f090259;
        @StringRes
        public static final int new_pwd_too_long = 0x7f09025a;
        @StringRes
        public static final int new_scene = 0x7f09025b;
        @StringRes
        public static final int next = 0x7f09025c;
        @StringRes
        public static final int next_time = 0x7f09025d;
        @StringRes
        public static final int no = 0x7f09025e;
        @StringRes
        public static final int noWifiLan = 0x7f09025f;
        @StringRes
        public static final int no_alarm_account = 0x7f090260;
        @StringRes
        public static final int no_body = 0x7f090261;
        @StringRes
        public static final int no_connect_recovery_tip = 0x7f090262;
        @StringRes
        public static final int no_defence = 0x7f090263;
        @StringRes
        public static final int no_device_please_to_scan = 0x7f090264;
        @StringRes
        public static final int no_equipment = 0x7f090265;
        @StringRes
        public static final int no_hear = 0x7f090266;
        @StringRes
        public static final int no_insert_utils = 0x7f090267;
        @StringRes
        public static final int no_name = 0x7f090268;
        @StringRes
        public static final int no_next_file = 0x7f090269;
        @StringRes
        public static final int no_permission_control = 0x7f09026a;
        @StringRes
        public static final int no_previous_file = 0x7f09026b;
        @StringRes
        public static final int no_wifi_list = 0x7f09026c;
        @StringRes
        public static final int nohelper = 0x7f09026d;
        @StringRes
        public static final int none = 0x7f09026e;
        @StringRes
        public static final int none_mode_tip = 0x7f09026f;
        @StringRes
        public static final int not_be_empty = 0x7f090270;
        @StringRes
        public static final int not_know = 0x7f090271;
        @StringRes
        public static final int not_network_send_data_failed = 0x7f090272;
        @StringRes
        public static final int not_open = 0x7f090273;
        @StringRes
        public static final int not_support = 0x7f090274;
        @StringRes
        public static final int not_surpport_sensor = 0x7f090275;
        @StringRes
        public static final int notification_bar_icon = 0x7f090276;
        @StringRes
        public static final int number_song_add_playlist = 0x7f090277;
        @StringRes
        public static final int number_song_add_queue = 0x7f090278;
        @StringRes
        public static final int number_songs_add_playlist = 0x7f090279;
        @StringRes
        public static final int number_songs_add_queue = 0x7f09027a;
        /**
         * string.off (0x7f09027b) and drawable.off (0x7f0202f5) share a name but refer to
         * different resource kinds. Only the first may go to getString.
         */
        @StringRes
        public static final int off = 0x7f09027b;
        @StringRes
        public static final int offline = 0x7f09027c;
        @StringRes
        public static final int offline_state = 0x7f09027d;
        @StringRes
        public static final int okay = 0x7f09027e;
        @StringRes
        public static final int old_password = 0x7f09027f;
        @StringRes
        public static final int old_pwd_error = 0x7f090280;
        @StringRes
        public static final int old_pwd_too_long = 0x7f090281;
        /**
         * string.on is 0x7f090282. No drawable.on appears in this class set, unlike off.
         */
        @StringRes
        public static final int on = 0x7f090282;
        @StringRes
        public static final int once = 0x7f090283;
        @StringRes
        public static final int one_day = 0x7f090284;
        @StringRes
        public static final int one_minute = 0x7f090285;
        @StringRes
        public static final int one_month = 0x7f090286;
        @StringRes
        public static final int online_state = 0x7f090287;
        @StringRes
        public static final int open_device_running = 0x7f090288;
        @StringRes
        public static final int open_door = 0x7f090289;
        @StringRes
        public static final int open_homepage = 0x7f09028a;
        @StringRes
        public static final int operation_failure = 0x7f09028b;
        @StringRes
        public static final int operator = 0x7f09028c;
        @StringRes
        public static final int operator_error = 0x7f09028d;
        @StringRes
        public static final int other = 0x7f09028e;
        @StringRes
        public static final int other_login_tip = 0x7f09028f;
        @StringRes
        public static final int other_was_checking = 0x7f090290;
        @StringRes
        public static final int out_light_priority = 0x7f090291;
        @StringRes
        public static final int outlet = 0x7f090292;
        @StringRes
        public static final int outlet_scene = 0x7f090293;
        @StringRes
        public static final int p2p_call_push_mesg = 0x7f090294;
        @StringRes
        public static final int password = 0x7f090295;
        @StringRes
        public static final int password_error = 0x7f090296;
        @StringRes
        public static final int password_format = 0x7f090297;
        @StringRes
        public static final int password_length_error = 0x7f090298;
        @StringRes
        public static final int permission_to_you_to_control_the_device_be_cancelled = 0x7f090299;
        @StringRes
        public static final int phone_format_error = 0x7f09029a;
        @StringRes
        public static final int phone_login = 0x7f09029b;
        @StringRes
        public static final int phone_number = 0x7f09029c;
        @StringRes
        public static final int phone_number_used = 0x7f09029d;
        @StringRes
        public static final int phone_register = 0x7f09029e;
        @StringRes
        public static final int phone_too_long = 0x7f09029f;
        @StringRes
        public static final int phone_verify = 0x7f0902a0;
        @StringRes
        public static final int phone_verify_prompt = 0x7f0902a1;
        @StringRes
        public static final int phone_vf_code = 0x7f0902a2;
        @StringRes
        public static final int pjt_result = 0x7f0902a3;
        @StringRes
        public static final int pjt_textcontent = 0x7f0902a4;
        @StringRes
        public static final int plan_time = 0x7f0902a5;
        @StringRes
        public static final int playback = 0x7f0902a6;
        @StringRes
        public static final int playlist_last_added = 0x7f0902a7;
        @StringRes
        public static final int playlist_recently_played = 0x7f0902a8;
        @StringRes
        public static final int playlist_top_tracks = 0x7f0902a9;
        @StringRes
        public static final int please_choose_wireless = 0x7f0902aa;
        @StringRes
        public static final int please_edit_timer = 0x7f0902ab;
        @StringRes
        public static final int please_input_deivce_name = 0x7f0902ac;
        @StringRes
        public static final int please_input_visitor_pwd = 0x7f0902ad;
        @StringRes
        public static final int please_input_wifi_password = 0x7f0902ae;
        @StringRes
        public static final int please_select = 0x7f0902af;
        @StringRes
        public static final int please_select_device = 0x7f0902b0;
        @StringRes
        public static final int please_set_you_password = 0x7f0902b1;
        @StringRes
        public static final int please_subscribe_again = 0x7f0902b2;
        @StringRes
        public static final int please_wait = 0x7f0902b3;
        @StringRes
        public static final int please_wait_moment = 0x7f0902b4;
        @StringRes
        public static final int port_is_occupied = 0x7f0902b5;
        /**
         * power_strip_1 to power_strip_4 are 0x7f0902b6 to 0x7f0902b9. The last of them is the
         * highest value of the low run in this class.
         */
        @StringRes
        public static final int power_strip_1 = 0x7f0902b6;
        @StringRes
        public static final int power_strip_2 = 0x7f0902b7;
        @StringRes
        public static final int power_strip_3 = 0x7f0902b8;
        @StringRes
        public static final int power_strip_4 = 0x7f0902b9;
    }

    /**
     * Each value identifies a view or similar element, as used with findViewById or compared
     * against View.getId(). Values up to colorG are written in hex and those from table_row_height
     * on in decimal; both are plain ints. Within the class the values jump around, so declaration
     * order says nothing about which ID is larger.
     */
    public static final class id {
        /**
         * bookmark_outline_plus at 0x7f1000eb begins a run that climbs by one through
         * border_vertical at 0x7f1000f8.
         */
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
        /**
         * both holds 0x7f1004e5, far from border_vertical (0x7f1000f8) before it and bowling
         * (0x7f1000f9) after it, which stay consecutive with each other.
         */
        @IdRes
        public static final int both = 0x7f1004e5;
        /**
         * bottom is 0x7f100038, among the lowest values here, together with center (0x7f100023),
         * center_horizontal (0x7f100039), center_vertical (0x7f10003a) and clip_horizontal
         * (0x7f100044).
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
         * btnExitCancel (0x7f100a96) is one above btnExitOK (0x7f100a95), although it is declared
         * first.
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
         * The three dialog button IDs order by value as Neutral (0x7f100aff), Negative
         * (0x7f100b00), Positive (0x7f100b01), not as declared.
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
         * id.cancel (0x7f100b97) is unrelated to string.cancel and to cancelButton (0x7f100774),
         * cancel_dialog and cancel_tv, each a separate view ID.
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
        /**
         * id.center is 0x7f100023 while string.center is 0x7f0900b8; the two cannot stand in for
         * each other.
         */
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
         * The nine defence area IDs are not evenly spaced. Area1 is 0x7f1007f3, area2 0x7f10080e
         * (27 higher), then each later one is 35 higher: 0x7f100831, 0x7f100854 and so on up to
         * area9 at 0x7f100903. Each area from 2 to 9 is one above the last clear_ ID of the group
         * before it; for example area4 (0x7f100854) follows clear_three8 (0x7f100853).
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
         * The clear_ groups are declared by word order (eight, five, four, nine, one, seven, six,
         * three, two), but their values rise by number from one to nine. clear_eight1 (0x7f1008e6)
         * sits between change_defence_area8 (0x7f1008e0) and clear_eight8 (0x7f100902).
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
         * Within clear_one the step is 3: 0x7f1007f8, 0x7f1007fb, 0x7f1007fe and so on to
         * clear_one8 at 0x7f10080d. Every other clear_ group steps by 4, so no single formula
         * gives a slot ID from group and index.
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
        /**
         * clear_three1 to clear_three8 step by 4 from 0x7f100837 to 0x7f100853; 0x7f100837 + 7 × 4
         * = 0x7f100853.
         */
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
         * clear_two1 is 0x7f100814, and its group ends at clear_two8 0x7f100830. The next area ID,
         * change_defence_area3, follows at 0x7f100831.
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
         * Label, value and field for channel A order by value as colorALabel (0x7f100b05), colorA
         * (0x7f100b06), colorAValue (0x7f100b07). Channel B repeats the pattern at 0x7f100b0e to
         * 0x7f100b10.
         */
        @IdRes
        public static final int colorA = 0x7f100b06;
        @IdRes
        public static final int colorALabel = 0x7f100b05;
        @IdRes
        public static final int colorAValue = 0x7f100b07;
        @IdRes
        public static final int colorB = 0x7f100b0f;
        @IdRes
        public static final int colorBLabel = 0x7f100b0e;
        @IdRes
        public static final int colorBValue = 0x7f100b10;
        @IdRes
        public static final int colorChooserCustomFrame = 0x7f100b02;
        /**
         * colorG, at 0x7f100b0c, is the last hex-written constant of this class. From here on the
         * values are decimal literals.
         */
        @IdRes
        public static final int colorG = 0x7f100b0c;
        /**
         * Decimal from here. 2131756088 is an int like the hex values above; the change of
         * notation does not change the kind of ID.
         */
        @IdRes
        public static final int table_row_height = 2131756088;
        @IdRes
        public static final int table_row_plus_after = 2131756089;
        @IdRes
        public static final int table_row_plus_before = 2131756090;
        @IdRes
        public static final int table_row_remove = 2131756091;
        @IdRes
        public static final int tablet = 2131756092;
        @IdRes
        public static final int tablet_android = 2131756093;
        @IdRes
        public static final int tablet_ipad = 2131756094;
        @IdRes
        public static final int tag = 2131756095;
        /**
         * tag1 holds 2131756548, well above tag (2131756095) and tag_faces (2131756096). Those two
         * stay consecutive around it.
         */
        @IdRes
        public static final int tag1 = 2131756548;
        @IdRes
        public static final int tag_faces = 2131756096;
        @IdRes
        public static final int tag_multiple = 2131756097;
        @IdRes
        public static final int tag_outline = 2131756098;
        @IdRes
        public static final int tag_text_outline = 2131756099;
        @IdRes
        public static final int taxi = 2131756100;
        @IdRes
        public static final int television = 2131756101;
        @IdRes
        public static final int television_guide = 2131756102;
        @IdRes
        public static final int tellDate = 2131757812;
        @IdRes
        public static final int temp = 2131756459;
        @IdRes
        public static final int temperature_celsius = 2131756103;
        @IdRes
        public static final int temperature_fahrenheit = 2131756104;
        @IdRes
        public static final int temperature_kelvin = 2131756105;
        @IdRes
        public static final int tent = 2131756106;
        @IdRes
        public static final int terrain = 2131756107;
        /**
         * text (2131756431) and text2 (2131757877) are unrelated values despite the shared stem.
         */
        @IdRes
        public static final int text = 2131756431;
        @IdRes
        public static final int text2 = 2131757877;
        @IdRes
        public static final int textSpacerNoButtons = 2131756301;
        /**
         * The digit after textView does not order the values: textView4 (2131756374) is the lowest
         * of the five and textView5 (2131756719) the highest.
         */
        @IdRes
        public static final int textView = 2131756402;
        @IdRes
        public static final int textView2 = 2131756681;
        @IdRes
        public static final int textView3 = 2131756653;
        @IdRes
        public static final int textView4 = 2131756374;
        @IdRes
        public static final int textView5 = 2131756719;
        @IdRes
        public static final int textWizardsInfo = 2131757676;
        @IdRes
        public static final int text_count = 2131757678;
        @IdRes
        public static final int text_down = 2131757681;
        @IdRes
        public static final int text_four_no = 2131757682;
        @IdRes
        public static final int text_four_yes = 2131757683;
        @IdRes
        public static final int text_grid_item_name = 2131757397;
        @IdRes
        public static final int text_ip_address = 2131757801;
        @IdRes
        public static final int text_item_name = 2131757002;
        @IdRes
        public static final int text_local_device_count = 2131757010;
        @IdRes
        public static final int text_number = 2131757943;
        @IdRes
        public static final int text_psw = 2131756392;
        @IdRes
        public static final int text_ssid = 2131756391;
        @IdRes
        public static final int text_test = 2131757679;
        @IdRes
        public static final int text_to_speech = 2131756108;
        @IdRes
        public static final int text_to_speech_off = 2131756109;
        @IdRes
        public static final int text_total = 2131756394;
        @IdRes
        public static final int text_yes = 2131757680;
        @IdRes
        public static final int texture = 2131756110;
        @IdRes
        public static final int theater = 2131756111;
        @IdRes
        public static final int theme_light_dark = 2131756112;
        @IdRes
        public static final int thermometer = 2131756113;
        @IdRes
        public static final int thermometer_lines = 2131756114;
        /**
         * three1 to three8 step by 4, from 2131757108 to 2131757136.
         */
        @IdRes
        public static final int three1 = 2131757108;
        @IdRes
        public static final int three2 = 2131757112;
        @IdRes
        public static final int three3 = 2131757116;
        @IdRes
        public static final int three4 = 2131757120;
        @IdRes
        public static final int three5 = 2131757124;
        @IdRes
        public static final int three6 = 2131757128;
        @IdRes
        public static final int three7 = 2131757132;
        @IdRes
        public static final int three8 = 2131757136;
        @IdRes
        public static final int three_number_arrow = 2131756337;
        @IdRes
        public static final int three_number_text = 2131756338;
        @IdRes
        public static final int thumb_down = 2131756115;
        @IdRes
        public static final int thumb_down_outline = 2131756116;
        @IdRes
        public static final int thumb_up = 2131756117;
        @IdRes
        public static final int thumb_up_outline = 2131756118;
        @IdRes
        public static final int thumbs_up_down = 2131756119;
        @IdRes
        public static final int ticket = 2131756120;
        @IdRes
        public static final int ticket_account = 2131756121;
        @IdRes
        public static final int tie = 2131756122;
        /**
         * time, time_picker (2131757521) and timepicker (2131758006) are three distinct view IDs.
         * The last two differ only by an underscore.
         */
        @IdRes
        public static final int time = 2131757875;
        @IdRes
        public static final int time_control = 2131757020;
        @IdRes
        public static final int time_picker = 2131757521;
        @IdRes
        public static final int time_text = 2131756438;
        @IdRes
        public static final int time_text_label = 2131756439;
        @IdRes
        public static final int timelapse = 2131756123;
        /**
         * timepicker without an underscore is 2131758006; time_picker above is 2131757521.
         */
        @IdRes
        public static final int timepicker = 2131758006;
        @IdRes
        public static final int timer = 2131756124;
        @IdRes
        public static final int timer_10 = 2131756125;
        @IdRes
        public static final int timer_3 = 2131756126;
        @IdRes
        public static final int timer_off = 2131756127;
        @IdRes
        public static final int timer_sand = 2131756128;
        @IdRes
        public static final int timer_state = 2131758008;
        @IdRes
        public static final int timer_time_text = 2131758007;
        @IdRes
        public static final int timetable = 2131756129;
        @IdRes
        public static final int timing_rl = 2131756722;
        @IdRes
        public static final int title = 2131756291;
        @IdRes
        public static final int titleFrame = 2131757841;
        @IdRes
        public static final int title_dialog = 2131756906;
        @IdRes
        public static final int title_template = 2131756296;
        @IdRes
        public static final int title_text = 2131756442;
        @IdRes
        public static final int title_tv = 2131756382;
        @IdRes
        public static final int toggle_switch = 2131756130;
        @IdRes
        public static final int toggle_switch_off = 2131756131;
        @IdRes
        public static final int tooltip = 2131756132;
        @IdRes
        public static final int tooltip_edit = 2131756133;
        @IdRes
        public static final int tooltip_image = 2131756134;
        @IdRes
        public static final int tooltip_outline = 2131756135;
        @IdRes
        public static final int tooltip_outline_plus = 2131756136;
        @IdRes
        public static final int tooltip_text = 2131756137;
        /**
         * id.top (2131755070) is a view ID; drawable.top is an image resource. Neither may be
         * passed where the other is expected.
         */
        @IdRes
        public static final int top = 2131755070;
        @IdRes
        public static final int topContainer = 2131756742;
        @IdRes
        public static final int topPanel = 2131756295;
        @IdRes
        public static final int top_btn = 2131757937;
        @IdRes
        public static final int top_text = 2131756443;
        @IdRes
        public static final int tor = 2131756138;
        @IdRes
        public static final int totalTime = 2131757946;
        @IdRes
        public static final int touch_outside = 2131756770;
        @IdRes
        public static final int traffic_light = 2131756139;
        @IdRes
        public static final int train = 2131756140;
        @IdRes
        public static final int tram = 2131756141;
        @IdRes
        public static final int transcribe = 2131756142;
        @IdRes
        public static final int transcribe_close = 2131756143;
        @IdRes
        public static final int transfer = 2131756144;
        @IdRes
        public static final int tree = 2131756145;
        @IdRes
        public static final int trello = 2131756146;
        @IdRes
        public static final int trending_down = 2131756147;
        @IdRes
        public static final int trending_neutral = 2131756148;
        @IdRes
        public static final int trending_up = 2131756149;
        @IdRes
        public static final int trophy = 2131756150;
        @IdRes
        public static final int trophy_award = 2131756151;
        @IdRes
        public static final int trophy_variant = 2131756152;
        @IdRes
        public static final int truck = 2131756153;
        @IdRes
        public static final int tshirt_crew = 2131756154;
        @IdRes
        public static final int tshirt_v = 2131756155;
        @IdRes
        public static final int tumblr = 2131756156;
        @IdRes
        public static final int tumblr_reblog = 2131756157;
        // IPTV电视遥控器相关控件
        @IdRes
        public static final int text_iptv_power = 2131757409;
        /**
         * The IPTV IDs cover 2131757409 to 2131757433 with no gap, but not in the order declared.
         * text_iptv_123 at 2131757411 falls between home (2131757410) and play_pause (2131757412).
         */
        @IdRes
        public static final int text_iptv_home = 2131757410;
        @IdRes
        public static final int text_iptv_play_pause = 2131757412;
        @IdRes
        public static final int text_iptv_back = 2131757413;
        @IdRes
        public static final int text_iptv_mute = 2131757414;
        @IdRes
        public static final int text_iptv_vol_add = 2131757415;
        @IdRes
        public static final int text_iptv_ch_add = 2131757416;
        @IdRes
        public static final int text_iptv_up = 2131757417;
        @IdRes
        public static final int text_iptv_left = 2131757418;
        @IdRes
        public static final int text_iptv_ok = 2131757419;
        @IdRes
        public static final int text_iptv_right = 2131757420;
        @IdRes
        public static final int text_iptv_vol_sub = 2131757422;
        @IdRes
        public static final int text_iptv_ch_sub = 2131757423;
        /**
         * Declared after text_iptv_ch_sub, yet its value 2131757421 lies between text_iptv_right
         * (2131757420) and text_iptv_vol_sub (2131757422).
         */
        @IdRes
        public static final int text_iptv_down = 2131757421;
        @IdRes
        public static final int text_iptv_1 = 2131757424;
        @IdRes
        public static final int text_iptv_2 = 2131757425;
        @IdRes
        public static final int text_iptv_3 = 2131757426;
        @IdRes
        public static final int text_iptv_4 = 2131757427;
        @IdRes
        public static final int text_iptv_5 = 2131757428;
        @IdRes
        public static final int text_iptv_6 = 2131757429;
        @IdRes
        public static final int text_iptv_7 = 2131757430;
        @IdRes
        public static final int text_iptv_8 = 2131757431;
        @IdRes
        public static final int text_iptv_9 = 2131757432;
        /**
         * Digit 0 comes after 9 by value: text_iptv_9 is 2131757432 and text_iptv_0 is 2131757433.
         */
        @IdRes
        public static final int text_iptv_0 = 2131757433;
        @IdRes
        public static final int text_iptv_123 = 2131757411;
        /**
         * text_iptv_voladd (2131757685) is a different view from text_iptv_vol_add (2131757415);
         * the names differ by one underscore. The four voladd/volsub pairs take 2131757684 to
         * 2131757691, and in each pair the volsub ID is one below voladd: iptv 684/685, pjt
         * 686/687, stb 688/689, tv 690/691.
         */
        @IdRes
        public static final int text_iptv_voladd = 2131757685;
        @IdRes
        public static final int text_iptv_volsub = 2131757684;
        // Telecontroller界面控件
        @IdRes
        public static final int telecontroller_area = 2131756800;
        /**
         * telecontroller_area, telecontroller_control and telecontroller_gridview are 2131756800,
         * 2131756801 and 2131756802. The gridview is declared before control but holds the higher
         * value.
         */
        @IdRes
        public static final int telecontroller_gridview = 2131756802;
        @IdRes
        public static final int telecontroller_control = 2131756801;
        // 灯控
        @IdRes
        public static final int text_light_set = 2131757436;
        /**
         * The light IDs fill 2131757434 to 2131757457. The all-on and all-off pair (2131757434 and
         * 2131757435) are the lowest even though they are declared after set, power_on and
         * power_off.
         */
        @IdRes
        public static final int text_light_power_on = 2131757437;
        @IdRes
        public static final int text_light_power_off = 2131757438;
        @IdRes
        public static final int text_light_power_all_on = 2131757434;
        @IdRes
        public static final int text_light_power_all_off = 2131757435;
        @IdRes
        public static final int text_light_brightness_add = 2131757439;
        @IdRes
        public static final int text_light_brightness_sub = 2131757440;
        @IdRes
        public static final int text_light_study = 2131757441;
        @IdRes
        public static final int text_light_lost = 2131757442;
        @IdRes
        public static final int text_light_timer1 = 2131757443;
        @IdRes
        public static final int text_light_timer2 = 2131757444;
        @IdRes
        public static final int text_light_timer3 = 2131757445;
        @IdRes
        public static final int text_light_timer4 = 2131757446;
        @IdRes
        public static final int text_light_letter_a = 2131757447;
        @IdRes
        public static final int text_light_letter_b = 2131757448;
        @IdRes
        public static final int text_light_letter_c = 2131757449;
        @IdRes
        public static final int text_light_letter_d = 2131757450;
        /**
         * text_light_1 to text_light_6 are 2131757452 to 2131757457. text_light_123 at 2131757451
         * sits just before them.
         */
        @IdRes
        public static final int text_light_1 = 2131757452;
        @IdRes
        public static final int text_light_2 = 2131757453;
        @IdRes
        public static final int text_light_3 = 2131757454;
        @IdRes
        public static final int text_light_4 = 2131757455;
        @IdRes
        public static final int text_light_5 = 2131757456;
        @IdRes
        public static final int text_light_6 = 2131757457;
        @IdRes
        public static final int text_light_123 = 2131757451;
        // 投影仪
        @IdRes
        public static final int text_pjt_power_on = 2131757467;
        /**
         * Unlike the other remote blocks, the 22 projector IDs from text_pjt_power_on (2131757467)
         * to text_pjt_zoom_out (2131757488) rise by one exactly in declaration order.
         */
        @IdRes
        public static final int text_pjt_power_off = 2131757468;
        @IdRes
        public static final int text_pjt_computer = 2131757469;
        @IdRes
        public static final int text_pjt_video = 2131757470;
        @IdRes
        public static final int text_pjt_signal = 2131757471;
        @IdRes
        public static final int text_pjt_mute = 2131757472;
        @IdRes
        public static final int text_pjt_auto = 2131757473;
        @IdRes
        public static final int text_pjt_pause = 2131757474;
        @IdRes
        public static final int text_pjt_brightness = 2131757475;
        @IdRes
        public static final int text_pjt_exit = 2131757476;
        @IdRes
        public static final int text_pjt_picture_in = 2131757477;
        @IdRes
        public static final int text_pjt_menu = 2131757478;
        @IdRes
        public static final int text_pjt_picture_out = 2131757479;
        @IdRes
        public static final int text_pjt_vol_add = 2131757480;
        @IdRes
        public static final int text_pjt_zoom_in = 2131757481;
        @IdRes
        public static final int text_pjt_up = 2131757482;
        @IdRes
        public static final int text_pjt_left = 2131757483;
        @IdRes
        public static final int text_pjt_ok = 2131757484;
        @IdRes
        public static final int text_pjt_right = 2131757485;
        @IdRes
        public static final int text_pjt_down = 2131757486;
        @IdRes
        public static final int text_pjt_vol_sub = 2131757487;
        @IdRes
        public static final int text_pjt_zoom_out = 2131757488;
        /**
         * text_pjt_voladd (2131757687) is one above text_pjt_volsub (2131757686). Both are
         * separate from text_pjt_vol_add and text_pjt_vol_sub.
         */
        @IdRes
        public static final int text_pjt_voladd = 2131757687;
        @IdRes
        public static final int text_pjt_volsub = 2131757686;
        // 电源插座控制
        @IdRes
        public static final int text_power_switch = 2131757500;
        // 风扇控制
        @IdRes
        public static final int text_fans_power = 2131757370;
        /**
         * The fan IDs fill 2131757370 to 2131757392. text_fans_123 (2131757371) and
         * text_fans_light (2131757372) fall between power and timer by value, though declared
         * last.
         */
        @IdRes
        public static final int text_fans_timer = 2131757373;
        @IdRes
        public static final int text_fans_wind_speed = 2131757374;
        @IdRes
        public static final int text_fans_wind_rate = 2131757375;
        @IdRes
        public static final int text_fans_wind_rate_low = 2131757376;
        @IdRes
        public static final int text_fans_wind_rate_mid = 2131757377;
        @IdRes
        public static final int text_fans_wind_rate_high = 2131757378;
        @IdRes
        public static final int text_fans_cool = 2131757379;
        @IdRes
        public static final int text_fans_shake_head = 2131757380;
        @IdRes
        public static final int text_fans_mode = 2131757381;
        @IdRes
        public static final int text_fans_li = 2131757382;
        @IdRes
        public static final int text_fans_sleep = 2131757383;
        @IdRes
        public static final int text_fans_1 = 2131757384;
        @IdRes
        public static final int text_fans_2 = 2131757385;
        @IdRes
        public static final int text_fans_3 = 2131757386;
        @IdRes
        public static final int text_fans_4 = 2131757387;
        @IdRes
        public static final int text_fans_5 = 2131757388;
        @IdRes
        public static final int text_fans_6 = 2131757389;
        @IdRes
        public static final int text_fans_7 = 2131757390;
        @IdRes
        public static final int text_fans_8 = 2131757391;
        @IdRes
        public static final int text_fans_9 = 2131757392;
        /**
         * text_fans_123 is 2131757371, right after text_fans_power. The digit keys text_fans_1 to
         * text_fans_9 run on from 2131757384.
         */
        @IdRes
        public static final int text_fans_123 = 2131757371;
        @IdRes
        public static final int text_fans_light = 2131757372;
        // 机顶盒控制
        @IdRes
        public static final int text_stb_await = 2131757601;
        /**
         * The set-top box IDs fill 2131757601 to 2131757625. text_stb_123 (2131757602) falls
         * between await and menu.
         */
        @IdRes
        public static final int text_stb_menu = 2131757603;
        @IdRes
        public static final int text_stb_back = 2131757604;
        @IdRes
        public static final int text_stb_guide = 2131757605;
        @IdRes
        public static final int text_stb_vol_add = 2131757606;
        @IdRes
        public static final int text_stb_ch_add = 2131757607;
        @IdRes
        public static final int text_stb_up = 2131757608;
        @IdRes
        public static final int text_stb_left = 2131757609;
        @IdRes
        public static final int text_stb_ok = 2131757610;
        @IdRes
        public static final int text_stb_right = 2131757611;
        @IdRes
        public static final int text_stb_down = 2131757612;
        @IdRes
        public static final int text_stb_vol_sub = 2131757613;
        @IdRes
        public static final int text_stb_ch_sub = 2131757614;
        /**
         * Declared first among the digits, but text_stb_0 is 2131757624, above text_stb_9
         * (2131757623).
         */
        @IdRes
        public static final int text_stb_0 = 2131757624;
        @IdRes
        public static final int text_stb_1 = 2131757615;
        @IdRes
        public static final int text_stb_2 = 2131757616;
        @IdRes
        public static final int text_stb_3 = 2131757617;
        @IdRes
        public static final int text_stb_4 = 2131757618;
        @IdRes
        public static final int text_stb_5 = 2131757619;
        @IdRes
        public static final int text_stb_6 = 2131757620;
        @IdRes
        public static final int text_stb_7 = 2131757621;
        @IdRes
        public static final int text_stb_8 = 2131757622;
        @IdRes
        public static final int text_stb_9 = 2131757623;
        @IdRes
        public static final int text_stb_123 = 2131757602;
        /**
         * text_study_test (2131757625) directly follows text_stb_0 by value, so it belongs to the
         * set-top box range despite its name.
         */
        @IdRes
        public static final int text_study_test = 2131757625;
        /**
         * text_stb_voladd (2131757689) is one above text_stb_volsub (2131757688). Neither equals
         * text_stb_vol_add or text_stb_vol_sub.
         */
        @IdRes
        public static final int text_stb_voladd = 2131757689;
        @IdRes
        public static final int text_stb_volsub = 2131757688;
        // 电视机控制
        @IdRes
        public static final int text_tv_power = 2131757637;
        /**
         * The TV IDs fill 2131757637 to 2131757663. text_tv_menu (2131757640) and text_tv_back
         * (2131757641) lie below mute, although they are declared after ch_sub.
         */
        @IdRes
        public static final int text_tv_home = 2131757638;
        @IdRes
        public static final int text_tv_mute = 2131757642;
        @IdRes
        public static final int text_tv_vol_add = 2131757643;
        @IdRes
        public static final int text_tv_ch_add = 2131757644;
        @IdRes
        public static final int text_tv_up = 2131757645;
        @IdRes
        public static final int text_tv_left = 2131757646;
        @IdRes
        public static final int text_tv_ok = 2131757647;
        @IdRes
        public static final int text_tv_right = 2131757648;
        @IdRes
        public static final int text_tv_down = 2131757649;
        @IdRes
        public static final int text_tv_vol_sub = 2131757650;
        @IdRes
        public static final int text_tv_ch_sub = 2131757651;
        @IdRes
        public static final int text_tv_menu = 2131757640;
        @IdRes
        public static final int text_tv_back = 2131757641;
        @IdRes
        public static final int text_tv_1 = 2131757652;
        @IdRes
        public static final int text_tv_2 = 2131757653;
        @IdRes
        public static final int text_tv_3 = 2131757654;
        @IdRes
        public static final int text_tv_4 = 2131757655;
        @IdRes
        public static final int text_tv_5 = 2131757656;
        @IdRes
        public static final int text_tv_6 = 2131757657;
        @IdRes
        public static final int text_tv_7 = 2131757658;
        @IdRes
        public static final int text_tv_8 = 2131757659;
        @IdRes
        public static final int text_tv_9 = 2131757660;
        /**
         * text_tv_0 is 2131757662, and text_tv_select (2131757661) sits between it and text_tv_9
         * (2131757660). The av key follows at 2131757663.
         */
        @IdRes
        public static final int text_tv_0 = 2131757662;
        @IdRes
        public static final int text_tv_av = 2131757663;
        @IdRes
        public static final int text_tv_select = 2131757661;
        @IdRes
        public static final int text_tv_123 = 2131757639;
        /**
         * text_tv_voladd (2131757691) closes the run of voladd/volsub pairs that starts at
         * text_iptv_volsub (2131757684).
         */
        @IdRes
        public static final int text_tv_voladd = 2131757691;
        @IdRes
        public static final int text_tv_volsub = 2131757690;
        // DVD播放器控制
        @IdRes
        public static final int text_dvd_power = 2131757350;
        /**
         * The DVD IDs span 2131757350 to 2131757369. No constant in this class holds 2131757365,
         * so text_dvd_up (2131757364) and text_dvd_left (2131757366) are two apart.
         */
        @IdRes
        public static final int text_dvd_oc = 2131757351;
        @IdRes
        public static final int text_dvd_pause = 2131757352;
        @IdRes
        public static final int text_dvd_play = 2131757353;
        @IdRes
        public static final int text_dvd_stop = 2131757354;
        @IdRes
        public static final int text_dvd_mute = 2131757355;
        @IdRes
        public static final int text_dvd_up_song = 2131757356;
        @IdRes
        public static final int text_dvd_down_song = 2131757357;
        /**
         * text_dvd_menu (2131757362) is declared after the song keys but sits below back
         * (2131757363). title (2131757360) and standard (2131757361) come just before it.
         */
        @IdRes
        public static final int text_dvd_menu = 2131757362;
        @IdRes
        public static final int text_dvd_back = 2131757363;
        @IdRes
        public static final int text_dvd_standard = 2131757361;
        @IdRes
        public static final int text_dvd_title = 2131757360;
        @IdRes
        public static final int text_dvd_fast_forward = 2131757358;
        @IdRes
        public static final int text_dvd_fast_back = 2131757359;
        @IdRes
        public static final int text_dvd_up = 2131757364;
        @IdRes
        public static final int text_dvd_left = 2131757366;
        @IdRes
        public static final int text_dvd_ok = 2131757367;
        @IdRes
        public static final int text_dvd_right = 2131757368;
        @IdRes
        public static final int text_dvd_down = 2131757369;
        /**
         * text_dc_photo (2131757042) is declared with the DVD keys but lies far below their
         * 2131757350 to 2131757369 range.
         */
        @IdRes
        public static final int text_dc_photo = 2131757042;
        // Air Conditioning controls
        @IdRes
        public static final int text_air_power = 2131756955;
        /**
         * The air conditioning IDs fill 2131756940 to 2131756958. Display fields and the plain
         * names interleave by value: dir_show 940, dir 941, rate_show 942, rate 943, temp 944,
         * temp1 945, mode_show 946.
         */
        @IdRes
        public static final int text_air_mode = 2131756954;
        @IdRes
        public static final int text_air_mode_auto = 2131756947;
        @IdRes
        public static final int text_air_mode_cool = 2131756948;
        @IdRes
        public static final int text_air_mode_drying = 2131756949;
        @IdRes
        public static final int text_air_mode_wind = 2131756950;
        @IdRes
        public static final int text_air_mode_warm = 2131756951;
        @IdRes
        public static final int text_air_hand = 2131756952;
        @IdRes
        public static final int text_air_auto = 2131756953;
        @IdRes
        public static final int text_air_speed = 2131756956;
        @IdRes
        public static final int text_air_tempadd = 2131756957;
        @IdRes
        public static final int text_air_tempsub = 2131756958;
        /**
         * text_air_mode_show (2131756946) is one below text_air_mode_auto (2131756947), which
         * starts the five mode keys ending at text_air_mode_warm (2131756951).
         */
        @IdRes
        public static final int text_air_mode_show = 2131756946;
        @IdRes
        public static final int text_air_dir_show = 2131756940;
        @IdRes
        public static final int text_air_rate_show = 2131756942;
        @IdRes
        public static final int text_air_temp = 2131756944;
        @IdRes
        public static final int text_air_temp1 = 2131756945;
        @IdRes
        public static final int text_air_dir = 2131756941;
        @IdRes
        public static final int text_air_rate = 2131756943;
        /**
         * top_bar (2131756380) is a separate view ID from top (2131755070) and top_btn
         * (2131757937).
         */
        @IdRes
        public static final int top_bar = 2131756380;
        @IdRes
        public static final int times_area = 2131756922;
        @IdRes
        public static final int timer_group = 2131756924;
        /**
         * tv_add_device1 and tv_add_device2 are consecutive, 2131757017 and 2131757018.
         */
        @IdRes
        public static final int tv_add_device1 = 2131757017;
        @IdRes
        public static final int tv_add_device2 = 2131757018;
        //报警
        @IdRes
        public static final int tv_alarm_device_id = 2131756566;
        /**
         * The alarm view IDs are scattered: device_id 2131756566, type 2131756574, dialog title
         * and message 2131756726 and 2131756727, input 2131756989 and out 2131756993.
         */
        @IdRes
        public static final int tv_alarm_type = 2131756574;
        @IdRes
        public static final int tv_alarm_dialog_title = 2131756726;
        @IdRes
        public static final int tv_alarm_dialog_msg = 2131756727;
        @IdRes
        public static final int tv_alarm_input = 2131756989;
        @IdRes
        public static final int tv_alarm_out = 2131756993;
        // 自动升级
        @IdRes
        public static final int tv_automatic_upgrade = 2131757554;
        /**
         * tv_Anonymous_login keeps the capital A of string.Anonymous_login, but it is a view ID
         * (2131756508), not that string.
         */
        @IdRes
        public static final int tv_Anonymous_login = 2131756508;
        /**
         * try_qrecode (2131756859) is one above try_again (2131756858), although declared first.
         */
        @IdRes
        public static final int try_qrecode = 2131756859;
        @IdRes
        public static final int try_again = 2131756858;
        /**
         * The version labels follow text_curversion (2131756865): uBoot 2131756866, kernel
         * 2131756867, rootfs 2131756868.
         */
        @IdRes
        public static final int text_uBootVersion = 2131756866;
        @IdRes
        public static final int text_kernelVersion = 2131756867;
        @IdRes
        public static final int text_rootfsVersion = 2131756868;
        @IdRes
        public static final int text_curversion = 2131756865;
        @IdRes
        public static final int text_name = 2131756935;
        @IdRes
        public static final int text_about = 2131756938;
        @IdRes
        public static final int text_az = 2131756999;
        @IdRes
        public static final int tb_song = 2131757528;
        /**
         * tv_alalrm_determine (2131756875) is one above tv_alalrm_cancel (2131756874). Both keep
         * the alalrm spelling as written.
         */
        @IdRes
        public static final int tv_alalrm_determine = 2131756875;
        @IdRes
        public static final int tv_alalrm_cancel = 2131756874;
        @IdRes
        public static final int text_item = 2131757775;
        /**
         * text_group (2131757774) is one below text_item (2131757775), which is declared before
         * it.
         */
        @IdRes
        public static final int text_group = 2131757774;
    }

    /**
     * Each value is the ID of a drawable resource, for ImageView.setImageResource,
     * View.setBackgroundResource or ContextCompat.getDrawable; it is not a Drawable object. Values
     * climb by one from 0x7f0202c6 to 0x7f020442 in declaration order, except three that sit at
     * 0x7f020445 to 0x7f020447.
     */
    public static final class drawable {
        /**
         * md_btn_selector_dark starts the run at 0x7f0202c6.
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
        /**
         * drawable.music (0x7f0202e7) is an image resource, distinct from string.music and
         * string.Music.
         */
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
         * Holds 0x7f020445, outside the run. Its neighbours new_msg (0x7f0202f3) and
         * np_numberpicker_selection_divider (0x7f0202f4) are consecutive with each other.
         */
        @DrawableRes
        public static final int notification_template_icon_bg = 0x7f020445;
        @DrawableRes
        public static final int np_numberpicker_selection_divider = 0x7f0202f4;
        /**
         * drawable.off (0x7f0202f5) is an image resource. The string with the same name is
         * 0x7f09027b.
         */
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
         * point1 to point5 are 0x7f020302 to 0x7f020306, and point_left1 to point_left5 continue
         * at 0x7f020307 to 0x7f02030b.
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
         * publish_loading_01 to publish_loading_12 are twelve consecutive values. 0x7f020322 + 11
         * = 0x7f02032d, which is publish_loading_12.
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
        @DrawableRes
        public static final int round1 = 0x7f02034b;
        @DrawableRes
        public static final int round2 = 0x7f02034c;
        @DrawableRes
        public static final int round3 = 0x7f02034d;
        @DrawableRes
        public static final int scan_icon = 0x7f02034e;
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
        @DrawableRes
        public static final int single_sensor_icon = 0x7f02039c;
        @DrawableRes
        public static final int single_sensor_on = 0x7f02039d;
        @DrawableRes
        public static final int single_sensor_warnig = 0x7f02039e;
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
         * smssdk_dialog_btn_nor (0x7f020446) and smssdk_dialog_btn_pre (0x7f020447) are out of the
         * run. smssdk_dialog_btn_back (0x7f0203b5) and smssdk_edittext_bg_selector (0x7f0203b6)
         * around them are consecutive.
         */
        @DrawableRes
        public static final int smssdk_dialog_btn_nor = 0x7f020446;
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
        @DrawableRes
        public static final int tab_text_color_selector = 0x7f020403;
        @DrawableRes
        public static final int tele_add = 0x7f020404;
        /**
         * drawable.temp (0x7f020405) and id.temp (2131756459) are unrelated. temp2 follows at
         * 0x7f020406.
         */
        @DrawableRes
        public static final int temp = 0x7f020405;
        @DrawableRes
        public static final int temp2 = 0x7f020406;
        @DrawableRes
        public static final int testerwei = 0x7f020407;
        @DrawableRes
        public static final int textview_bg = 0x7f020408;
        @DrawableRes
        public static final int tiao_bg_bottom = 0x7f020409;
        @DrawableRes
        public static final int tiao_bg_center = 0x7f02040a;
        @DrawableRes
        public static final int tiao_bg_normal = 0x7f02040b;
        @DrawableRes
        public static final int tiao_bg_single = 0x7f02040c;
        @DrawableRes
        public static final int tiao_bg_up = 0x7f02040d;
        @DrawableRes
        public static final int tiao_sentor_bg_bottom = 0x7f02040e;
        @DrawableRes
        public static final int tiao_sentor_bg_up = 0x7f02040f;
        @DrawableRes
        public static final int timedelay_light = 0x7f020410;
        @DrawableRes
        public static final int timer_layout_bg = 0x7f020411;
        @DrawableRes
        public static final int timer_shape = 0x7f020412;
        /**
         * drawable.title is 0x7f020413. id.title is a view ID and cannot be given to
         * setImageResource.
         */
        @DrawableRes
        public static final int title = 0x7f020413;
        @DrawableRes
        public static final int title_bg = 0x7f020414;
        @DrawableRes
        public static final int title_delete = 0x7f020415;
        @DrawableRes
        public static final int title_guide_icon = 0x7f020416;
        @DrawableRes
        public static final int toast_back = 0x7f020417;
        @DrawableRes
        public static final int toolbox = 0x7f020418;
        @DrawableRes
        public static final int toolbox_p = 0x7f020419;
        /**
         * drawable.top (0x7f02041a) shares its name with id.top but not its kind or value.
         */
        @DrawableRes
        public static final int top = 0x7f02041a;
        @DrawableRes
        public static final int top_menus = 0x7f02041b;
        @DrawableRes
        public static final int top_menus_press = 0x7f02041c;
        @DrawableRes
        public static final int topbar_bg = 0x7f02041d;
        @DrawableRes
        public static final int triangle_icon = 0x7f02041e;
        @DrawableRes
        public static final int twinkle_bg = 0x7f02041f;
        @DrawableRes
        public static final int twinkle_disenable = 0x7f020420;
        @DrawableRes
        public static final int twinkle_normal = 0x7f020421;
        @DrawableRes
        public static final int unmain_phone_icon = 0x7f020422;
        @DrawableRes
        public static final int updata_light = 0x7f020423;
        @DrawableRes
        public static final int username_phone_icon = 0x7f020424;
        @DrawableRes
        public static final int version_icon = 0x7f020425;
        @DrawableRes
        public static final int voice = 0x7f020426;
        @DrawableRes
        public static final int voice_icon = 0x7f020427;
        @DrawableRes
        public static final int voice_open = 0x7f020428;
        @DrawableRes
        public static final int wait_connection = 0x7f020429;
        @DrawableRes
        public static final int waite_add = 0x7f02042a;
        @DrawableRes
        public static final int weak_password = 0x7f02042b;
        @DrawableRes
        public static final int weibo = 0x7f02042c;
        @DrawableRes
        public static final int wheel_back_bg = 0x7f02042d;
        @DrawableRes
        public static final int wheel_bg = 0x7f02042e;
        @DrawableRes
        public static final int wheel_val = 0x7f02042f;
        @DrawableRes
        public static final int wifi = 0x7f020430;
        @DrawableRes
        public static final int wifi_add = 0x7f020431;
        @DrawableRes
        public static final int wifi_blue_add = 0x7f020432;
        @DrawableRes
        public static final int wifi_cam = 0x7f020433;
        @DrawableRes
        public static final int wifi_controle_but_selector = 0x7f020434;
        @DrawableRes
        public static final int wifi_lamp_layers = 0x7f020435;
        @DrawableRes
        public static final int window_half_open = 0x7f020436;
        @DrawableRes
        public static final int window_off = 0x7f020437;
        @DrawableRes
        public static final int window_on = 0x7f020438;
        @DrawableRes
        public static final int windowpusher_pauser = 0x7f020439;
        @DrawableRes
        public static final int windowpusher_play = 0x7f02043a;
        @DrawableRes
        public static final int wizards_five = 0x7f02043b;
        @DrawableRes
        public static final int wizards_four = 0x7f02043c;
        @DrawableRes
        public static final int wizards_seven = 0x7f02043d;
        @DrawableRes
        public static final int wizards_six = 0x7f02043e;
        @DrawableRes
        public static final int wizards_three = 0x7f02043f;
        @DrawableRes
        public static final int wizards_two = 0x7f020440;
        @DrawableRes
        public static final int zigbee_off = 0x7f020441;
        /**
         * zigbee_on, at 0x7f020442, ends the contiguous run. It is one above zigbee_off.
         */
        @DrawableRes
        public static final int zigbee_on = 0x7f020442;
    }

    /**
     * Resource IDs as compile-time constants.
     */
    public static final class dimen {
        /**
         * Each value is the ID of a dimension resource, read through Resources.getDimension,
         * getDimensionPixelSize or getDimensionPixelOffset, which return the size scaled for the
         * device. The int itself is never a pixel count, so DIMEN_100PX is not 100. The hex values
         * follow the names' text order rather than the numbers in them, and from
         * Loading_dialog_width on the values are decimal.
         */
        @DimenRes
        public static final int DIMEN_100PX = 0x7f0c0001;
        @DimenRes
        public static final int DIMEN_101PX = 0x7f0c0002;
        @DimenRes
        public static final int DIMEN_102PX = 0x7f0c0003;
        @DimenRes
        public static final int DIMEN_103PX = 0x7f0c0004;
        @DimenRes
        public static final int DIMEN_104PX = 0x7f0c0005;
        @DimenRes
        public static final int DIMEN_105PX = 0x7f0c0006;
        @DimenRes
        public static final int DIMEN_106PX = 0x7f0c0007;
        @DimenRes
        public static final int DIMEN_107PX = 0x7f0c0008;
        @DimenRes
        public static final int DIMEN_108PX = 0x7f0c0009;
        @DimenRes
        public static final int DIMEN_109PX = 0x7f0c000a;
        /**
         * Text order places DIMEN_10PX (0x7f0c000b) between DIMEN_109PX (0x7f0c000a) and
         * DIMEN_110PX (0x7f0c000c), because the character 9 sorts before P.
         */
        @DimenRes
        public static final int DIMEN_10PX = 0x7f0c000b;
        @DimenRes
        public static final int DIMEN_110PX = 0x7f0c000c;
        @DimenRes
        public static final int DIMEN_111PX = 0x7f0c000d;
        @DimenRes
        public static final int DIMEN_112PX = 0x7f0c000e;
        @DimenRes
        public static final int DIMEN_113PX = 0x7f0c000f;
        @DimenRes
        public static final int DIMEN_114PX = 0x7f0c0010;
        @DimenRes
        public static final int DIMEN_115PX = 0x7f0c0011;
        @DimenRes
        public static final int DIMEN_116PX = 0x7f0c0012;
        @DimenRes
        public static final int DIMEN_117PX = 0x7f0c0013;
        @DimenRes
        public static final int DIMEN_118PX = 0x7f0c0014;
        @DimenRes
        public static final int DIMEN_119PX = 0x7f0c0015;
        @DimenRes
        public static final int DIMEN_11PX = 0x7f0c0016;
        @DimenRes
        public static final int DIMEN_120PX = 0x7f0c0017;
        @DimenRes
        public static final int DIMEN_121PX = 0x7f0c0018;
        @DimenRes
        public static final int DIMEN_122PX = 0x7f0c0019;
        @DimenRes
        public static final int DIMEN_123PX = 0x7f0c001a;
        @DimenRes
        public static final int DIMEN_124PX = 0x7f0c001b;
        @DimenRes
        public static final int DIMEN_125PX = 0x7f0c001c;
        @DimenRes
        public static final int DIMEN_126PX = 0x7f0c001d;
        @DimenRes
        public static final int DIMEN_127PX = 0x7f0c001e;
        @DimenRes
        public static final int DIMEN_128PX = 0x7f0c001f;
        @DimenRes
        public static final int DIMEN_129PX = 0x7f0c0020;
        @DimenRes
        public static final int DIMEN_12PX = 0x7f0c0021;
        @DimenRes
        public static final int DIMEN_130PX = 0x7f0c0022;
        @DimenRes
        public static final int DIMEN_131PX = 0x7f0c0023;
        @DimenRes
        public static final int DIMEN_132PX = 0x7f0c0024;
        @DimenRes
        public static final int DIMEN_133PX = 0x7f0c0025;
        @DimenRes
        public static final int DIMEN_134PX = 0x7f0c0026;
        @DimenRes
        public static final int DIMEN_135PX = 0x7f0c0027;
        @DimenRes
        public static final int DIMEN_136PX = 0x7f0c0028;
        @DimenRes
        public static final int DIMEN_137PX = 0x7f0c0029;
        @DimenRes
        public static final int DIMEN_138PX = 0x7f0c002a;
        @DimenRes
        public static final int DIMEN_139PX = 0x7f0c002b;
        @DimenRes
        public static final int DIMEN_13PX = 0x7f0c002c;
        @DimenRes
        public static final int DIMEN_140PX = 0x7f0c002d;
        @DimenRes
        public static final int DIMEN_141PX = 0x7f0c002e;
        @DimenRes
        public static final int DIMEN_142PX = 0x7f0c002f;
        @DimenRes
        public static final int DIMEN_143PX = 0x7f0c0030;
        @DimenRes
        public static final int DIMEN_144PX = 0x7f0c0031;
        @DimenRes
        public static final int DIMEN_145PX = 0x7f0c0032;
        @DimenRes
        public static final int DIMEN_146PX = 0x7f0c0033;
        @DimenRes
        public static final int DIMEN_147PX = 0x7f0c0034;
        @DimenRes
        public static final int DIMEN_148PX = 0x7f0c0035;
        @DimenRes
        public static final int DIMEN_149PX = 0x7f0c0036;
        @DimenRes
        public static final int DIMEN_14PX = 0x7f0c0037;
        @DimenRes
        public static final int DIMEN_150PX = 0x7f0c0038;
        @DimenRes
        public static final int DIMEN_151PX = 0x7f0c0039;
        @DimenRes
        public static final int DIMEN_152PX = 0x7f0c003a;
        @DimenRes
        public static final int DIMEN_153PX = 0x7f0c003b;
        @DimenRes
        public static final int DIMEN_154PX = 0x7f0c003c;
        @DimenRes
        public static final int DIMEN_155PX = 0x7f0c003d;
        @DimenRes
        public static final int DIMEN_156PX = 0x7f0c003e;
        @DimenRes
        public static final int DIMEN_157PX = 0x7f0c003f;
        @DimenRes
        public static final int DIMEN_158PX = 0x7f0c0040;
        @DimenRes
        public static final int DIMEN_159PX = 0x7f0c0041;
        @DimenRes
        public static final int DIMEN_15PX = 0x7f0c0042;
        @DimenRes
        public static final int DIMEN_160PX = 0x7f0c0043;
        @DimenRes
        public static final int DIMEN_161PX = 0x7f0c0044;
        @DimenRes
        public static final int DIMEN_162PX = 0x7f0c0045;
        @DimenRes
        public static final int DIMEN_163PX = 0x7f0c0046;
        @DimenRes
        public static final int DIMEN_164PX = 0x7f0c0047;
        @DimenRes
        public static final int DIMEN_165PX = 0x7f0c0048;
        @DimenRes
        public static final int DIMEN_166PX = 0x7f0c0049;
        @DimenRes
        public static final int DIMEN_167PX = 0x7f0c004a;
        @DimenRes
        public static final int DIMEN_168PX = 0x7f0c004b;
        @DimenRes
        public static final int DIMEN_169PX = 0x7f0c004c;
        @DimenRes
        public static final int DIMEN_16PX = 0x7f0c004d;
        @DimenRes
        public static final int DIMEN_170PX = 0x7f0c004e;
        @DimenRes
        public static final int DIMEN_171PX = 0x7f0c004f;
        @DimenRes
        public static final int DIMEN_172PX = 0x7f0c0050;
        @DimenRes
        public static final int DIMEN_173PX = 0x7f0c0051;
        @DimenRes
        public static final int DIMEN_174PX = 0x7f0c0052;
        @DimenRes
        public static final int DIMEN_175PX = 0x7f0c0053;
        @DimenRes
        public static final int DIMEN_176PX = 0x7f0c0054;
        @DimenRes
        public static final int DIMEN_177PX = 0x7f0c0055;
        @DimenRes
        public static final int DIMEN_178PX = 0x7f0c0056;
        @DimenRes
        public static final int DIMEN_179PX = 0x7f0c0057;
        @DimenRes
        public static final int DIMEN_17PX = 0x7f0c0058;
        @DimenRes
        public static final int DIMEN_180PX = 0x7f0c0059;
        @DimenRes
        public static final int DIMEN_181PX = 0x7f0c005a;
        @DimenRes
        public static final int DIMEN_182PX = 0x7f0c005b;
        @DimenRes
        public static final int DIMEN_183PX = 0x7f0c005c;
        @DimenRes
        public static final int DIMEN_184PX = 0x7f0c005d;
        @DimenRes
        public static final int DIMEN_185PX = 0x7f0c005e;
        @DimenRes
        public static final int DIMEN_186PX = 0x7f0c005f;
        @DimenRes
        public static final int DIMEN_187PX = 0x7f0c0060;
        @DimenRes
        public static final int DIMEN_188PX = 0x7f0c0061;
        @DimenRes
        public static final int DIMEN_189PX = 0x7f0c0062;
        @DimenRes
        public static final int DIMEN_18PX = 0x7f0c0063;
        @DimenRes
        public static final int DIMEN_190PX = 0x7f0c0064;
        @DimenRes
        public static final int DIMEN_191PX = 0x7f0c0065;
        @DimenRes
        public static final int DIMEN_192PX = 0x7f0c0066;
        @DimenRes
        public static final int DIMEN_193PX = 0x7f0c0067;
        @DimenRes
        public static final int DIMEN_194PX = 0x7f0c0068;
        @DimenRes
        public static final int DIMEN_195PX = 0x7f0c0069;
        @DimenRes
        public static final int DIMEN_196PX = 0x7f0c006a;
        @DimenRes
        public static final int DIMEN_197PX = 0x7f0c006b;
        @DimenRes
        public static final int DIMEN_198PX = 0x7f0c006c;
        @DimenRes
        public static final int DIMEN_199PX = 0x7f0c006d;
        @DimenRes
        public static final int DIMEN_19PX = 0x7f0c006e;
        /**
         * DIMEN_1PX (0x7f0c006f) falls between DIMEN_19PX (0x7f0c006e) and DIMEN_200PX
         * (0x7f0c0070) by the same text ordering.
         */
        @DimenRes
        public static final int DIMEN_1PX = 0x7f0c006f;
        @DimenRes
        public static final int DIMEN_200PX = 0x7f0c0070;
        @DimenRes
        public static final int DIMEN_201PX = 0x7f0c0071;
        @DimenRes
        public static final int DIMEN_202PX = 0x7f0c0072;
        @DimenRes
        public static final int DIMEN_203PX = 0x7f0c0073;
        @DimenRes
        public static final int DIMEN_204PX = 0x7f0c0074;
        @DimenRes
        public static final int DIMEN_205PX = 0x7f0c0075;
        @DimenRes
        public static final int DIMEN_206PX = 0x7f0c0076;
        @DimenRes
        public static final int DIMEN_207PX = 0x7f0c0077;
        @DimenRes
        public static final int DIMEN_208PX = 0x7f0c0078;
        @DimenRes
        public static final int DIMEN_209PX = 0x7f0c0079;
        @DimenRes
        public static final int DIMEN_20PX = 0x7f0c007a;
        @DimenRes
        public static final int DIMEN_210PX = 0x7f0c007b;
        @DimenRes
        public static final int DIMEN_211PX = 0x7f0c007c;
        @DimenRes
        public static final int DIMEN_212PX = 0x7f0c007d;
        @DimenRes
        public static final int DIMEN_213PX = 0x7f0c007e;
        @DimenRes
        public static final int DIMEN_214PX = 0x7f0c007f;
        @DimenRes
        public static final int DIMEN_215PX = 0x7f0c0080;
        @DimenRes
        public static final int DIMEN_216PX = 0x7f0c0081;
        @DimenRes
        public static final int DIMEN_217PX = 0x7f0c0082;
        @DimenRes
        public static final int DIMEN_218PX = 0x7f0c0083;
        @DimenRes
        public static final int DIMEN_219PX = 0x7f0c0084;
        @DimenRes
        public static final int DIMEN_21PX = 0x7f0c0085;
        @DimenRes
        public static final int DIMEN_220PX = 0x7f0c0086;
        @DimenRes
        public static final int DIMEN_221PX = 0x7f0c0087;
        @DimenRes
        public static final int DIMEN_222PX = 0x7f0c0088;
        @DimenRes
        public static final int DIMEN_223PX = 0x7f0c0089;
        @DimenRes
        public static final int DIMEN_224PX = 0x7f0c008a;
        @DimenRes
        public static final int DIMEN_225PX = 0x7f0c008b;
        @DimenRes
        public static final int DIMEN_226PX = 0x7f0c008c;
        @DimenRes
        public static final int DIMEN_227PX = 0x7f0c008d;
        @DimenRes
        public static final int DIMEN_228PX = 0x7f0c008e;
        @DimenRes
        public static final int DIMEN_229PX = 0x7f0c008f;
        @DimenRes
        public static final int DIMEN_22PX = 0x7f0c0090;
        @DimenRes
        public static final int DIMEN_230PX = 0x7f0c0091;
        @DimenRes
        public static final int DIMEN_231PX = 0x7f0c0092;
        @DimenRes
        public static final int DIMEN_232PX = 0x7f0c0093;
        @DimenRes
        public static final int DIMEN_233PX = 0x7f0c0094;
        @DimenRes
        public static final int DIMEN_234PX = 0x7f0c0095;
        @DimenRes
        public static final int DIMEN_235PX = 0x7f0c0096;
        @DimenRes
        public static final int DIMEN_236PX = 0x7f0c0097;
        @DimenRes
        public static final int DIMEN_237PX = 0x7f0c0098;
        @DimenRes
        public static final int DIMEN_238PX = 0x7f0c0099;
        @DimenRes
        public static final int DIMEN_239PX = 0x7f0c009a;
        @DimenRes
        public static final int DIMEN_23PX = 0x7f0c009b;
        @DimenRes
        public static final int DIMEN_240PX = 0x7f0c009c;
        @DimenRes
        public static final int DIMEN_241PX = 0x7f0c009d;
        @DimenRes
        public static final int DIMEN_242PX = 0x7f0c009e;
        @DimenRes
        public static final int DIMEN_243PX = 0x7f0c009f;
        @DimenRes
        public static final int DIMEN_244PX = 0x7f0c00a0;
        @DimenRes
        public static final int DIMEN_245PX = 0x7f0c00a1;
        @DimenRes
        public static final int DIMEN_246PX = 0x7f0c00a2;
        @DimenRes
        public static final int DIMEN_247PX = 0x7f0c00a3;
        @DimenRes
        public static final int DIMEN_248PX = 0x7f0c00a4;
        @DimenRes
        public static final int DIMEN_249PX = 0x7f0c00a5;
        @DimenRes
        public static final int DIMEN_24PX = 0x7f0c00a6;
        @DimenRes
        public static final int DIMEN_250PX = 0x7f0c00a7;
        @DimenRes
        public static final int DIMEN_251PX = 0x7f0c00a8;
        @DimenRes
        public static final int DIMEN_252PX = 0x7f0c00a9;
        @DimenRes
        public static final int DIMEN_253PX = 0x7f0c00aa;
        @DimenRes
        public static final int DIMEN_254PX = 0x7f0c00ab;
        @DimenRes
        public static final int DIMEN_255PX = 0x7f0c00ac;
        @DimenRes
        public static final int DIMEN_256PX = 0x7f0c00ad;
        @DimenRes
        public static final int DIMEN_257PX = 0x7f0c00ae;
        @DimenRes
        public static final int DIMEN_258PX = 0x7f0c00af;
        @DimenRes
        public static final int DIMEN_259PX = 0x7f0c00b0;
        @DimenRes
        public static final int DIMEN_25PX = 0x7f0c00b1;
        @DimenRes
        public static final int DIMEN_260PX = 0x7f0c00b2;
        @DimenRes
        public static final int DIMEN_261PX = 0x7f0c00b3;
        @DimenRes
        public static final int DIMEN_262PX = 0x7f0c00b4;
        @DimenRes
        public static final int DIMEN_263PX = 0x7f0c00b5;
        @DimenRes
        public static final int DIMEN_264PX = 0x7f0c00b6;
        @DimenRes
        public static final int DIMEN_265PX = 0x7f0c00b7;
        @DimenRes
        public static final int DIMEN_266PX = 0x7f0c00b8;
        @DimenRes
        public static final int DIMEN_267PX = 0x7f0c00b9;
        @DimenRes
        public static final int DIMEN_268PX = 0x7f0c00ba;
        @DimenRes
        public static final int DIMEN_269PX = 0x7f0c00bb;
        @DimenRes
        public static final int DIMEN_26PX = 0x7f0c00bc;
        @DimenRes
        public static final int DIMEN_270PX = 0x7f0c00bd;
        @DimenRes
        public static final int DIMEN_271PX = 0x7f0c00be;
        @DimenRes
        public static final int DIMEN_272PX = 0x7f0c00bf;
        @DimenRes
        public static final int DIMEN_273PX = 0x7f0c00c0;
        @DimenRes
        public static final int DIMEN_274PX = 0x7f0c00c1;
        @DimenRes
        public static final int DIMEN_275PX = 0x7f0c00c2;
        @DimenRes
        public static final int DIMEN_276PX = 0x7f0c00c3;
        @DimenRes
        public static final int DIMEN_277PX = 0x7f0c00c4;
        @DimenRes
        public static final int DIMEN_278PX = 0x7f0c00c5;
        @DimenRes
        public static final int DIMEN_279PX = 0x7f0c00c6;
        @DimenRes
        public static final int DIMEN_27PX = 0x7f0c00c7;
        @DimenRes
        public static final int DIMEN_280PX = 0x7f0c00c8;
        @DimenRes
        public static final int DIMEN_281PX = 0x7f0c00c9;
        @DimenRes
        public static final int DIMEN_282PX = 0x7f0c00ca;
        @DimenRes
        public static final int DIMEN_283PX = 0x7f0c00cb;
        @DimenRes
        public static final int DIMEN_284PX = 0x7f0c00cc;
        @DimenRes
        public static final int DIMEN_285PX = 0x7f0c00cd;
        @DimenRes
        public static final int DIMEN_286PX = 0x7f0c00ce;
        @DimenRes
        public static final int DIMEN_287PX = 0x7f0c00cf;
        @DimenRes
        public static final int DIMEN_288PX = 0x7f0c00d0;
        @DimenRes
        public static final int DIMEN_289PX = 0x7f0c00d1;
        @DimenRes
        public static final int DIMEN_28PX = 0x7f0c00d2;
        @DimenRes
        public static final int DIMEN_290PX = 0x7f0c00d3;
        @DimenRes
        public static final int DIMEN_291PX = 0x7f0c00d4;
        @DimenRes
        public static final int DIMEN_292PX = 0x7f0c00d5;
        @DimenRes
        public static final int DIMEN_293PX = 0x7f0c00d6;
        @DimenRes
        public static final int DIMEN_294PX = 0x7f0c00d7;
        @DimenRes
        public static final int DIMEN_295PX = 0x7f0c00d8;
        @DimenRes
        public static final int DIMEN_296PX = 0x7f0c00d9;
        @DimenRes
        public static final int DIMEN_297PX = 0x7f0c00da;
        @DimenRes
        public static final int DIMEN_298PX = 0x7f0c00db;
        @DimenRes
        public static final int DIMEN_299PX = 0x7f0c00dc;
        @DimenRes
        public static final int DIMEN_29PX = 0x7f0c00dd;
        /**
         * DIMEN_2PX is 0x7f0c00de, just after DIMEN_29PX (0x7f0c00dd) and before DIMEN_300PX
         * (0x7f0c00df).
         */
        @DimenRes
        public static final int DIMEN_2PX = 0x7f0c00de;
        @DimenRes
        public static final int DIMEN_300PX = 0x7f0c00df;
        @DimenRes
        public static final int DIMEN_301PX = 0x7f0c00e0;
        @DimenRes
        public static final int DIMEN_302PX = 0x7f0c00e1;
        @DimenRes
        public static final int DIMEN_303PX = 0x7f0c00e2;
        @DimenRes
        public static final int DIMEN_304PX = 0x7f0c00e3;
        @DimenRes
        public static final int DIMEN_305PX = 0x7f0c00e4;
        @DimenRes
        public static final int DIMEN_306PX = 0x7f0c00e5;
        @DimenRes
        public static final int DIMEN_307PX = 0x7f0c00e6;
        @DimenRes
        public static final int DIMEN_308PX = 0x7f0c00e7;
        @DimenRes
        public static final int DIMEN_309PX = 0x7f0c00e8;
        @DimenRes
        public static final int DIMEN_30PX = 0x7f0c00e9;
        @DimenRes
        public static final int DIMEN_310PX = 0x7f0c00ea;
        @DimenRes
        public static final int DIMEN_311PX = 0x7f0c00eb;
        @DimenRes
        public static final int DIMEN_312PX = 0x7f0c00ec;
        @DimenRes
        public static final int DIMEN_313PX = 0x7f0c00ed;
        @DimenRes
        public static final int DIMEN_314PX = 0x7f0c00ee;
        @DimenRes
        public static final int DIMEN_315PX = 0x7f0c00ef;
        @DimenRes
        public static final int DIMEN_316PX = 0x7f0c00f0;
        @DimenRes
        public static final int DIMEN_317PX = 0x7f0c00f1;
        @DimenRes
        public static final int DIMEN_318PX = 0x7f0c00f2;
        @DimenRes
        public static final int DIMEN_319PX = 0x7f0c00f3;
        @DimenRes
        public static final int DIMEN_31PX = 0x7f0c00f4;
        @DimenRes
        public static final int DIMEN_320PX = 0x7f0c00f5;
        @DimenRes
        public static final int DIMEN_321PX = 0x7f0c00f6;
        @DimenRes
        public static final int DIMEN_322PX = 0x7f0c00f7;
        @DimenRes
        public static final int DIMEN_323PX = 0x7f0c00f8;
        @DimenRes
        public static final int DIMEN_324PX = 0x7f0c00f9;
        @DimenRes
        public static final int DIMEN_325PX = 0x7f0c00fa;
        /**
         * DIMEN_326PX, at 0x7f0c00fb, is the last hex DIMEN_ value here. The constants below
         * switch to decimal literals.
         */
        @DimenRes
        public static final int DIMEN_326PX = 0x7f0c00fb;
        /**
         * Loading_dialog_width is 2131493710, one above Loading_dialog2_width (2131493709)
         * declared after it.
         */
        @DimenRes
        public static final int Loading_dialog_width = 2131493710;
        @DimenRes
        public static final int Loading_dialog2_width = 2131493709;
        /**
         * The abc_ dimensions are listed in no value order, spanning 2131493682
         * (abc_action_bar_default_height_material) to 2131493756 (abc_text_size_medium_material).
         */
        @DimenRes
        public static final int abc_action_bar_content_inset_material = 2131493695;
        @DimenRes
        public static final int abc_edit_text_inset_bottom_material = 2131493736;
        @DimenRes
        public static final int abc_action_bar_default_padding_end_material = 2131493696;
        @DimenRes
        public static final int abc_action_bar_default_padding_start_material = 2131493697;
        @DimenRes
        public static final int abc_switch_padding = 2131493706;
        @DimenRes
        public static final int abc_floating_window_z = 2131493739;
        @DimenRes
        public static final int abc_search_view_text_min_width = 2131493693;
        @DimenRes
        public static final int abc_dropdownitem_icon_width = 2131493733;
        @DimenRes
        public static final int abc_select_dialog_padding_start_material = 2131493745;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_left = 2131493734;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_right = 2131493735;
        @DimenRes
        public static final int abc_dialog_min_width_minor = 2131493692;
        @DimenRes
        public static final int abc_dialog_min_width_major = 2131493691;
        @DimenRes
        public static final int abc_disabled_alpha_material_light = 2131493732;
        @DimenRes
        public static final int abc_disabled_alpha_material_dark = 2131493731;
        @DimenRes
        public static final int abc_button_inset_vertical_material = 2131493722;
        @DimenRes
        public static final int abc_button_padding_vertical_material = 2131493724;
        @DimenRes
        public static final int abc_button_padding_horizontal_material = 2131493723;
        @DimenRes
        public static final int abc_button_inset_horizontal_material = 2131493721;
        @DimenRes
        public static final int abc_control_corner_material = 2131493725;
        @DimenRes
        public static final int abc_text_size_medium_material = 2131493756;
        @DimenRes
        public static final int abc_search_view_preferred_width = 2131493742;
        @DimenRes
        public static final int abc_panel_menu_list_width = 2131493741;
        @DimenRes
        public static final int abc_list_item_padding_horizontal_material = 2131493740;
        @DimenRes
        public static final int abc_control_padding_material = 2131493727;
        @DimenRes
        public static final int abc_control_inset_material = 2131493726;
        @DimenRes
        public static final int abc_edit_text_inset_horizontal_material = 2131493737;
        @DimenRes
        public static final int abc_edit_text_inset_top_material = 2131493738;
        @DimenRes
        public static final int abc_dialog_padding_material = 2131493729;
        @DimenRes
        public static final int abc_dialog_padding_top_material = 2131493730;
        @DimenRes
        public static final int abc_text_size_body_1_material = 2131493746;
        @DimenRes
        public static final int abc_text_size_body_2_material = 2131493747;
        @DimenRes
        public static final int abc_text_size_button_material = 2131493748;
        @DimenRes
        public static final int abc_text_size_caption_material = 2131493749;
        @DimenRes
        public static final int abc_text_size_display_1_material = 2131493750;
        @DimenRes
        public static final int abc_text_size_display_2_material = 2131493751;
        @DimenRes
        public static final int abc_text_size_display_3_material = 2131493752;
        @DimenRes
        public static final int abc_text_size_display_4_material = 2131493753;
        @DimenRes
        public static final int abc_text_size_headline_material = 2131493754;
        @DimenRes
        public static final int abc_text_size_large_material = 2131493755;
        @DimenRes
        public static final int abc_dialog_fixed_width_major = 2131493689;
        @DimenRes
        public static final int abc_config_prefDialogWidth = 2131493686;
        @DimenRes
        public static final int abc_dialog_fixed_width_minor = 2131493690;
        @DimenRes
        public static final int abc_dialog_fixed_height_minor = 2131493688;
        @DimenRes
        public static final int abc_dialog_fixed_height_major = 2131493687;
        @DimenRes
        public static final int abc_seekbar_track_background_height_material = 2131493743;
        @DimenRes
        public static final int abc_seekbar_track_progress_height_material = 2131493744;
        @DimenRes
        public static final int abc_action_bar_progress_bar_size = 2131493683;
        @DimenRes
        public static final int abc_action_bar_default_height_material = 2131493682;
        @DimenRes
        public static final int abc_dialog_list_padding_vertical_material = 2131493728;
        @DimenRes
        public static final int abc_action_bar_icon_vertical_padding_material = 2131493711;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_start_material = 2131493713;
        @DimenRes
        public static final int abc_action_bar_stacked_tab_max_width = 2131493715;
        @DimenRes
        public static final int abc_action_bar_stacked_max_height = 2131493714;
        @DimenRes
        public static final int abc_action_bar_subtitle_bottom_margin_material = 2131493716;
        @DimenRes
        public static final int abc_action_bar_subtitle_top_margin_material = 2131493717;
        @DimenRes
        public static final int abc_action_button_min_height_material = 2131493718;
        @DimenRes
        public static final int abc_action_button_min_width_material = 2131493719;
        @DimenRes
        public static final int abc_action_button_min_width_overflow_material = 2131493720;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_end_material = 2131493712;
        /**
         * 2131492864 is the lowest decimal value in this class, far below the other abc_
         * dimensions, which start at 2131493682.
         */
        @DimenRes
        public static final int abc_alert_dialog_button_bar_height = 2131492864;
        /**
         * The text-order rule also holds for the decimal values: DIMEN_6PX (2131493530) falls
         * between DIMEN_69PX (2131493529) and DIMEN_700PX (2131493531).
         */
        @DimenRes
        public static final int DIMEN_6PX = 2131493530;
        @DimenRes
        public static final int DIMEN_7PX = 2131493641;
        @DimenRes
        public static final int DIMEN_8PX = 2131493653;
        @DimenRes
        public static final int DIMEN_9PX = 2131493664;
        /**
         * DIMEN_60PX (2131493430) falls between DIMEN_609PX (2131493429) and DIMEN_610PX
         * (2131493431). Each DIMEN_6xPX below is likewise wedged after the matching DIMEN_6x9PX.
         */
        @DimenRes
        public static final int DIMEN_60PX = 2131493430;
        @DimenRes
        public static final int DIMEN_61PX = 2131493441;
        @DimenRes
        public static final int DIMEN_62PX = 2131493452;
        @DimenRes
        public static final int DIMEN_63PX = 2131493463;
        @DimenRes
        public static final int DIMEN_64PX = 2131493474;
        @DimenRes
        public static final int DIMEN_65PX = 2131493485;
        @DimenRes
        public static final int DIMEN_66PX = 2131493496;
        @DimenRes
        public static final int DIMEN_67PX = 2131493507;
        @DimenRes
        public static final int DIMEN_68PX = 2131493518;
        @DimenRes
        public static final int DIMEN_69PX = 2131493529;
        /**
         * DIMEN_70PX (2131493541) falls between DIMEN_709PX (2131493540) and DIMEN_710PX
         * (2131493542).
         */
        @DimenRes
        public static final int DIMEN_70PX = 2131493541;
        @DimenRes
        public static final int DIMEN_71PX = 2131493552;
        @DimenRes
        public static final int DIMEN_72PX = 2131493563;
        @DimenRes
        public static final int DIMEN_73PX = 2131493574;
        @DimenRes
        public static final int DIMEN_74PX = 2131493585;
        @DimenRes
        public static final int DIMEN_75PX = 2131493596;
        @DimenRes
        public static final int DIMEN_76PX = 2131493607;
        @DimenRes
        public static final int DIMEN_77PX = 2131493618;
        @DimenRes
        public static final int DIMEN_78PX = 2131493629;
        @DimenRes
        public static final int DIMEN_79PX = 2131493640;
        /**
         * DIMEN_80PX (2131493643) comes after DIMEN_800PX (2131493642), which itself follows
         * DIMEN_7PX (2131493641). From DIMEN_80PX to DIMEN_89PX the values climb by one.
         */
        @DimenRes
        public static final int DIMEN_80PX = 2131493643;
        @DimenRes
        public static final int DIMEN_81PX = 2131493644;
        @DimenRes
        public static final int DIMEN_82PX = 2131493645;
        @DimenRes
        public static final int DIMEN_83PX = 2131493646;
        @DimenRes
        public static final int DIMEN_84PX = 2131493647;
        @DimenRes
        public static final int DIMEN_85PX = 2131493648;
        @DimenRes
        public static final int DIMEN_86PX = 2131493649;
        @DimenRes
        public static final int DIMEN_87PX = 2131493650;
        @DimenRes
        public static final int DIMEN_88PX = 2131493651;
        @DimenRes
        public static final int DIMEN_89PX = 2131493652;
        @DimenRes
        public static final int DIMEN_90PX = 2131493654;
        @DimenRes
        public static final int DIMEN_91PX = 2131493655;
        @DimenRes
        public static final int DIMEN_92PX = 2131493656;
        @DimenRes
        public static final int DIMEN_93PX = 2131493657;
        @DimenRes
        public static final int DIMEN_94PX = 2131493658;
        @DimenRes
        public static final int DIMEN_95PX = 2131493659;
        @DimenRes
        public static final int DIMEN_96PX = 2131493660;
        @DimenRes
        public static final int DIMEN_97PX = 2131493661;
        @DimenRes
        public static final int DIMEN_98PX = 2131493662;
        @DimenRes
        public static final int DIMEN_99PX = 2131493663;
        /**
         * DIMEN_607PX (2131493427) is the lowest DIMEN_ value written in decimal. DIMEN_608PX and
         * DIMEN_609PX follow it by one each.
         */
        @DimenRes
        public static final int DIMEN_607PX = 2131493427;
        @DimenRes
        public static final int DIMEN_608PX = 2131493428;
        @DimenRes
        public static final int DIMEN_609PX = 2131493429;
        @DimenRes
        public static final int DIMEN_610PX = 2131493431;
        @DimenRes
        public static final int DIMEN_611PX = 2131493432;
        @DimenRes
        public static final int DIMEN_612PX = 2131493433;
        @DimenRes
        public static final int DIMEN_613PX = 2131493434;
        @DimenRes
        public static final int DIMEN_614PX = 2131493435;
        @DimenRes
        public static final int DIMEN_615PX = 2131493436;
        @DimenRes
        public static final int DIMEN_616PX = 2131493437;
        @DimenRes
        public static final int DIMEN_617PX = 2131493438;
        @DimenRes
        public static final int DIMEN_618PX = 2131493439;
        @DimenRes
        public static final int DIMEN_619PX = 2131493440;
        @DimenRes
        public static final int DIMEN_620PX = 2131493442;
        @DimenRes
        public static final int DIMEN_621PX = 2131493443;
        @DimenRes
        public static final int DIMEN_622PX = 2131493444;
        @DimenRes
        public static final int DIMEN_623PX = 2131493445;
        @DimenRes
        public static final int DIMEN_624PX = 2131493446;
        @DimenRes
        public static final int DIMEN_625PX = 2131493447;
        @DimenRes
        public static final int DIMEN_626PX = 2131493448;
        @DimenRes
        public static final int DIMEN_627PX = 2131493449;
        @DimenRes
        public static final int DIMEN_628PX = 2131493450;
        @DimenRes
        public static final int DIMEN_629PX = 2131493451;
        @DimenRes
        public static final int DIMEN_630PX = 2131493453;
        @DimenRes
        public static final int DIMEN_631PX = 2131493454;
        @DimenRes
        public static final int DIMEN_632PX = 2131493455;
        @DimenRes
        public static final int DIMEN_633PX = 2131493456;
        @DimenRes
        public static final int DIMEN_634PX = 2131493457;
        @DimenRes
        public static final int DIMEN_635PX = 2131493458;
        @DimenRes
        public static final int DIMEN_636PX = 2131493459;
        @DimenRes
        public static final int DIMEN_637PX = 2131493460;
        @DimenRes
        public static final int DIMEN_638PX = 2131493461;
        @DimenRes
        public static final int DIMEN_639PX = 2131493462;
        @DimenRes
        public static final int DIMEN_640PX = 2131493464;
        @DimenRes
        public static final int DIMEN_641PX = 2131493465;
        @DimenRes
        public static final int DIMEN_642PX = 2131493466;
        @DimenRes
        public static final int DIMEN_643PX = 2131493467;
        @DimenRes
        public static final int DIMEN_644PX = 2131493468;
        @DimenRes
        public static final int DIMEN_645PX = 2131493469;
        @DimenRes
        public static final int DIMEN_646PX = 2131493470;
        @DimenRes
        public static final int DIMEN_647PX = 2131493471;
        @DimenRes
        public static final int DIMEN_648PX = 2131493472;
        @DimenRes
        public static final int DIMEN_649PX = 2131493473;
        @DimenRes
        public static final int DIMEN_650PX = 2131493475;
        @DimenRes
        public static final int DIMEN_651PX = 2131493476;
        @DimenRes
        public static final int DIMEN_652PX = 2131493477;
        @DimenRes
        public static final int DIMEN_653PX = 2131493478;
        @DimenRes
        public static final int DIMEN_654PX = 2131493479;
        @DimenRes
        public static final int DIMEN_655PX = 2131493480;
        @DimenRes
        public static final int DIMEN_656PX = 2131493481;
        @DimenRes
        public static final int DIMEN_657PX = 2131493482;
        @DimenRes
        public static final int DIMEN_658PX = 2131493483;
        @DimenRes
        public static final int DIMEN_659PX = 2131493484;
        @DimenRes
        public static final int DIMEN_660PX = 2131493486;
        @DimenRes
        public static final int DIMEN_661PX = 2131493487;
        @DimenRes
        public static final int DIMEN_662PX = 2131493488;
        @DimenRes
        public static final int DIMEN_663PX = 2131493489;
        @DimenRes
        public static final int DIMEN_664PX = 2131493490;
        @DimenRes
        public static final int DIMEN_665PX = 2131493491;
        @DimenRes
        public static final int DIMEN_666PX = 2131493492;
        @DimenRes
        public static final int DIMEN_667PX = 2131493493;
        @DimenRes
        public static final int DIMEN_668PX = 2131493494;
        @DimenRes
        public static final int DIMEN_669PX = 2131493495;
        @DimenRes
        public static final int DIMEN_670PX = 2131493497;
        @DimenRes
        public static final int DIMEN_671PX = 2131493498;
        @DimenRes
        public static final int DIMEN_672PX = 2131493499;
        @DimenRes
        public static final int DIMEN_673PX = 2131493500;
        @DimenRes
        public static final int DIMEN_674PX = 2131493501;
        @DimenRes
        public static final int DIMEN_675PX = 2131493502;
        @DimenRes
        public static final int DIMEN_676PX = 2131493503;
        @DimenRes
        public static final int DIMEN_677PX = 2131493504;
        @DimenRes
        public static final int DIMEN_678PX = 2131493505;
        @DimenRes
        public static final int DIMEN_679PX = 2131493506;
        @DimenRes
        public static final int DIMEN_680PX = 2131493508;
        @DimenRes
        public static final int DIMEN_681PX = 2131493509;
        @DimenRes
        public static final int DIMEN_682PX = 2131493510;
        @DimenRes
        public static final int DIMEN_683PX = 2131493511;
        @DimenRes
        public static final int DIMEN_684PX = 2131493512;
        @DimenRes
        public static final int DIMEN_685PX = 2131493513;
        @DimenRes
        public static final int DIMEN_686PX = 2131493514;
        @DimenRes
        public static final int DIMEN_687PX = 2131493515;
        @DimenRes
        public static final int DIMEN_688PX = 2131493516;
        @DimenRes
        public static final int DIMEN_689PX = 2131493517;
        @DimenRes
        public static final int DIMEN_690PX = 2131493519;
        @DimenRes
        public static final int DIMEN_691PX = 2131493520;
        @DimenRes
        public static final int DIMEN_692PX = 2131493521;
        @DimenRes
        public static final int DIMEN_693PX = 2131493522;
        @DimenRes
        public static final int DIMEN_694PX = 2131493523;
        @DimenRes
        public static final int DIMEN_695PX = 2131493524;
        @DimenRes
        public static final int DIMEN_696PX = 2131493525;
        @DimenRes
        public static final int DIMEN_697PX = 2131493526;
        @DimenRes
        public static final int DIMEN_698PX = 2131493527;
        @DimenRes
        public static final int DIMEN_699PX = 2131493528;
        @DimenRes
        public static final int DIMEN_700PX = 2131493531;
        @DimenRes
        public static final int DIMEN_701PX = 2131493532;
        @DimenRes
        public static final int DIMEN_702PX = 2131493533;
        @DimenRes
        public static final int DIMEN_703PX = 2131493534;
        @DimenRes
        public static final int DIMEN_704PX = 2131493535;
        @DimenRes
        public static final int DIMEN_705PX = 2131493536;
        @DimenRes
        public static final int DIMEN_706PX = 2131493537;
        @DimenRes
        public static final int DIMEN_707PX = 2131493538;
        @DimenRes
        public static final int DIMEN_708PX = 2131493539;
        @DimenRes
        public static final int DIMEN_709PX = 2131493540;
        @DimenRes
        public static final int DIMEN_710PX = 2131493542;
        @DimenRes
        public static final int DIMEN_711PX = 2131493543;
        @DimenRes
        public static final int DIMEN_712PX = 2131493544;
        @DimenRes
        public static final int DIMEN_713PX = 2131493545;
        @DimenRes
        public static final int DIMEN_714PX = 2131493546;
        @DimenRes
        public static final int DIMEN_715PX = 2131493547;
        @DimenRes
        public static final int DIMEN_716PX = 2131493548;
        @DimenRes
        public static final int DIMEN_717PX = 2131493549;
        @DimenRes
        public static final int DIMEN_718PX = 2131493550;
        @DimenRes
        public static final int DIMEN_719PX = 2131493551;
        @DimenRes
        public static final int DIMEN_720PX = 2131493553;
        @DimenRes
        public static final int DIMEN_721PX = 2131493554;
        @DimenRes
        public static final int DIMEN_722PX = 2131493555;
        @DimenRes
        public static final int DIMEN_723PX = 2131493556;
        @DimenRes
        public static final int DIMEN_724PX = 2131493557;
        @DimenRes
        public static final int DIMEN_725PX = 2131493558;
        @DimenRes
        public static final int DIMEN_726PX = 2131493559;
        @DimenRes
        public static final int DIMEN_727PX = 2131493560;
        @DimenRes
        public static final int DIMEN_728PX = 2131493561;
        @DimenRes
        public static final int DIMEN_729PX = 2131493562;
        @DimenRes
        public static final int DIMEN_730PX = 2131493564;
        @DimenRes
        public static final int DIMEN_731PX = 2131493565;
        @DimenRes
        public static final int DIMEN_732PX = 2131493566;
        @DimenRes
        public static final int DIMEN_733PX = 2131493567;
        @DimenRes
        public static final int DIMEN_734PX = 2131493568;
        @DimenRes
        public static final int DIMEN_735PX = 2131493569;
        @DimenRes
        public static final int DIMEN_736PX = 2131493570;
        @DimenRes
        public static final int DIMEN_737PX = 2131493571;
        @DimenRes
        public static final int DIMEN_738PX = 2131493572;
        @DimenRes
        public static final int DIMEN_739PX = 2131493573;
        @DimenRes
        public static final int DIMEN_740PX = 2131493575;
        @DimenRes
        public static final int DIMEN_741PX = 2131493576;
        @DimenRes
        public static final int DIMEN_742PX = 2131493577;
        @DimenRes
        public static final int DIMEN_743PX = 2131493578;
        @DimenRes
        public static final int DIMEN_744PX = 2131493579;
        @DimenRes
        public static final int DIMEN_745PX = 2131493580;
        @DimenRes
        public static final int DIMEN_746PX = 2131493581;
        @DimenRes
        public static final int DIMEN_747PX = 2131493582;
        @DimenRes
        public static final int DIMEN_748PX = 2131493583;
        @DimenRes
        public static final int DIMEN_749PX = 2131493584;
        @DimenRes
        public static final int DIMEN_750PX = 2131493586;
        @DimenRes
        public static final int DIMEN_751PX = 2131493587;
        @DimenRes
        public static final int DIMEN_752PX = 2131493588;
        @DimenRes
        public static final int DIMEN_753PX = 2131493589;
        @DimenRes
        public static final int DIMEN_754PX = 2131493590;
        @DimenRes
        public static final int DIMEN_755PX = 2131493591;
        @DimenRes
        public static final int DIMEN_756PX = 2131493592;
        @DimenRes
        public static final int DIMEN_757PX = 2131493593;
        @DimenRes
        public static final int DIMEN_758PX = 2131493594;
        @DimenRes
        public static final int DIMEN_759PX = 2131493595;
        @DimenRes
        public static final int DIMEN_760PX = 2131493597;
        @DimenRes
        public static final int DIMEN_761PX = 2131493598;
        @DimenRes
        public static final int DIMEN_762PX = 2131493599;
        @DimenRes
        public static final int DIMEN_763PX = 2131493600;
        @DimenRes
        public static final int DIMEN_764PX = 2131493601;
        @DimenRes
        public static final int DIMEN_765PX = 2131493602;
        @DimenRes
        public static final int DIMEN_766PX = 2131493603;
        @DimenRes
        public static final int DIMEN_767PX = 2131493604;
        @DimenRes
        public static final int DIMEN_768PX = 2131493605;
        @DimenRes
        public static final int DIMEN_769PX = 2131493606;
        @DimenRes
        public static final int DIMEN_770PX = 2131493608;
        @DimenRes
        public static final int DIMEN_771PX = 2131493609;
        @DimenRes
        public static final int DIMEN_772PX = 2131493610;
        @DimenRes
        public static final int DIMEN_773PX = 2131493611;
        @DimenRes
        public static final int DIMEN_774PX = 2131493612;
        @DimenRes
        public static final int DIMEN_775PX = 2131493613;
        @DimenRes
        public static final int DIMEN_776PX = 2131493614;
        @DimenRes
        public static final int DIMEN_777PX = 2131493615;
        @DimenRes
        public static final int DIMEN_778PX = 2131493616;
        @DimenRes
        public static final int DIMEN_779PX = 2131493617;
        @DimenRes
        public static final int DIMEN_780PX = 2131493619;
        @DimenRes
        public static final int DIMEN_781PX = 2131493620;
        @DimenRes
        public static final int DIMEN_782PX = 2131493621;
        @DimenRes
        public static final int DIMEN_783PX = 2131493622;
        @DimenRes
        public static final int DIMEN_784PX = 2131493623;
        @DimenRes
        public static final int DIMEN_785PX = 2131493624;
        @DimenRes
        public static final int DIMEN_786PX = 2131493625;
        @DimenRes
        public static final int DIMEN_787PX = 2131493626;
        @DimenRes
        public static final int DIMEN_788PX = 2131493627;
        @DimenRes
        public static final int DIMEN_789PX = 2131493628;
        @DimenRes
        public static final int DIMEN_790PX = 2131493630;
        @DimenRes
        public static final int DIMEN_791PX = 2131493631;
        @DimenRes
        public static final int DIMEN_792PX = 2131493632;
        @DimenRes
        public static final int DIMEN_793PX = 2131493633;
        @DimenRes
        public static final int DIMEN_794PX = 2131493634;
        @DimenRes
        public static final int DIMEN_795PX = 2131493635;
        @DimenRes
        public static final int DIMEN_796PX = 2131493636;
        @DimenRes
        public static final int DIMEN_797PX = 2131493637;
        @DimenRes
        public static final int DIMEN_798PX = 2131493638;
        @DimenRes
        public static final int DIMEN_799PX = 2131493639;
        /**
         * DIMEN_800PX (2131493642) is one below DIMEN_80PX, as text order puts 800P before 80P.
         */
        @DimenRes
        public static final int DIMEN_800PX = 2131493642;
        /**
         * Hex literals resume here. pb_list_item_height (0x7f0c049b) starts a run that climbs by
         * one to windows_title (0x7f0c04ea), except for the text_sizeNN entries.
         */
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
        /**
         * The dimension named set (0x7f0c04b5) is a plain ID and has no link to any setter.
         */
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
         * size_12 (0x7f0c04bc) and text_size12 (0x7f0c0321) are different dimension resources.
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
         * text_size12 to text_size80 take seventeen consecutive values, 0x7f0c0321 to 0x7f0c0331,
         * below the surrounding 0x7f0c04xx run. The step from text_size42 (0x7f0c0330) to
         * text_size80 (0x7f0c0331) is one, like every other step, so the values carry no size
         * information.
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
        @DimenRes
        public static final int text_size80 = 0x7f0c0331;
        /**
         * text_size_comfirm returns to the main run at 0x7f0c04ce, right after text_size
         * (0x7f0c04cd).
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
         * windows_title, at 0x7f0c04ea, is the highest dimension ID here.
         */
        @DimenRes
        public static final int windows_title = 0x7f0c04ea;
    }

    /**
     * Resource IDs, grouped in nested classes by resource type.
     */
    public static final class color {
        /**
         * Each value is the ID of a color resource, not an ARGB color. Read the color with
         * ContextCompat.getColor or Resources.getColor, or a ColorStateList with
         * getColorStateList. Passing the ID straight to setTextColor(int) or setBackgroundColor
         * paints a color made from the ID's bits. Most values climb from 0x7f0f0000 to 0x7f0f00cc.
         * Several names declared among them hold 0x7f0f00cd to 0x7f0f00dc instead.
         */
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 0x7f0f00cd;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 0x7f0f00ce;
        @ColorRes
        public static final int abc_color_highlight_material = 0x7f0f00cf;
        /**
         * abc_input_method_navigation_guard holds 0x7f0f0000, the lowest color ID. The abc_
         * entries around it are in the upper block starting at 0x7f0f00cd.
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
        /**
         * abc_search_url_text (0x7f0f00d4) is in the upper block, while
         * abc_search_url_text_normal, _pressed and _selected are 0x7f0f0001 to 0x7f0f0003.
         */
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
        /**
         * color.colorPrimary (0x7f0f002b) is a color resource. attr.colorPrimary (0x7f0100a4) is a
         * theme attribute that must be resolved through a Theme before it yields a color.
         */
        @ColorRes
        public static final int colorPrimary = 0x7f0f002b;
        @ColorRes
        public static final int color_az_bg = 0x7f0f002c;
        @ColorRes
        public static final int color_gray = 0x7f0f002d;
        @ColorRes
        public static final int color_local_device_bar = 0x7f0f002e;
        @ColorRes
        public static final int color_possible_result_points = 0x7f0f002f;
        @ColorRes
        public static final int color_result_view = 0x7f0f0030;
        @ColorRes
        public static final int color_splash_text = 0x7f0f0031;
        @ColorRes
        public static final int color_viewfinder_frame = 0x7f0f0032;
        @ColorRes
        public static final int color_viewfinder_laser = 0x7f0f0033;
        @ColorRes
        public static final int color_viewfinder_mask = 0x7f0f0034;
        /**
         * custom_text_state_color holds 0x7f0f00d7 from the upper block, between
         * design_fab_shadow_end_color (0x7f0f0035) and its predecessor color_viewfinder_mask
         * (0x7f0f0034) in declaration.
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
        /**
         * icn_selector_color_text is 0x7f0f00d8, in the upper block, while home_bg_color and
         * keyboard_user_name around it are 0x7f0f0060 and 0x7f0f0061.
         */
        @ColorRes
        public static final int icn_selector_color_text = 0x7f0f00d8;
        @ColorRes
        public static final int keyboard_user_name = 0x7f0f0061;
        /**
         * ksw_md_back_color (0x7f0f00d9) is in the upper block. The other ksw_md_ colors take
         * 0x7f0f0062 to 0x7f0f0068.
         */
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
        /**
         * press_text_color holds 0x7f0f00da, while possible_result_points (0x7f0f008e) and
         * primary_dark_material_dark (0x7f0f008f) around it stay consecutive.
         */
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
        /**
         * sehuan_bt1 to sehuan_bt5 are 0x7f0f00a6 to 0x7f0f00aa, one apart.
         */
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
         * switch_thumb_material_dark and _light are 0x7f0f00db and 0x7f0f00dc, the highest color
         * IDs. The disabled and normal thumb colors are 0x7f0f00b8 to 0x7f0f00bb.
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
         * white, at 0x7f0f00cc, ends the lower run. The upper block continues from 0x7f0f00cd.
         */
        @ColorRes
        public static final int white = 0x7f0f00cc;
    }

    /**
     * Each value is the ID of a boolean resource, read with Resources.getBoolean; the int is not
     * the flag. The nine constants use each value from 0x7f0b0000 to 0x7f0b0008 once, in an order
     * unrelated to declaration.
     */
    public static final class bool {
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 0x7f0b0003;
        @BoolRes
        public static final int abc_action_bar_embed_tabs_pre_jb = 0x7f0b0001;
        @BoolRes
        public static final int abc_action_bar_expanded_action_views_exclusive = 0x7f0b0005;
        /**
         * abc_allow_stacked_button_bar holds the lowest value, 0x7f0b0000, although three names
         * are declared before it.
         */
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 0x7f0b0000;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 0x7f0b0006;
        @BoolRes
        public static final int abc_config_allowActionMenuItemTextWithIcon = 0x7f0b0002;
        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 0x7f0b0007;
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f0b0008;
        /**
         * md_is_tablet (0x7f0b0004) sits in the middle of the abc_ values, so no abc_ ID can be
         * assumed to lie below it.
         */
        @BoolRes
        public static final int md_is_tablet = 0x7f0b0004;
    }

    /**
     * Each value is the ID of a theme or style attribute, not of a value. It is resolved against
     * the current Theme, for example with theme.resolveAttribute(id, typedValue, true) or as an
     * entry in an obtainStyledAttributes array, so the same ID can yield different results under
     * different themes. Values are hex up to layout_marginPercent and decimal from toolbarStyle
     * on.
     */
    public static final class attr {
        @AttrRes
        public static final int actionBarDivider = 0x7f010069;
        @AttrRes
        public static final int actionBarItemBackground = 0x7f01006a;
        @AttrRes
        public static final int actionBarPopupTheme = 0x7f010063;
        @AttrRes
        public static final int actionBarSize = 0x7f010068;
        @AttrRes
        public static final int actionBarSplitStyle = 0x7f010065;
        @AttrRes
        public static final int actionBarStyle = 0x7f010064;
        @AttrRes
        public static final int actionBarTabBarStyle = 0x7f01005f;
        @AttrRes
        public static final int actionBarTabStyle = 0x7f01005e;
        @AttrRes
        public static final int actionBarTabTextStyle = 0x7f010060;
        @AttrRes
        public static final int actionBarTheme = 0x7f010066;
        @AttrRes
        public static final int actionBarWidgetTheme = 0x7f010067;
        @AttrRes
        public static final int actionButtonStyle = 0x7f010083;
        @AttrRes
        public static final int actionDropDownStyle = 0x7f01007f;
        /**
         * actionLayout, actionViewClass and actionProviderClass are 0x7f010184, 0x7f010185 and
         * 0x7f010186. Their value order differs from their declaration order.
         */
        @AttrRes
        public static final int actionLayout = 0x7f010184;
        @AttrRes
        public static final int actionMenuTextAppearance = 0x7f01006b;
        @AttrRes
        public static final int actionMenuTextColor = 0x7f01006c;
        @AttrRes
        public static final int actionModeBackground = 0x7f01006f;
        @AttrRes
        public static final int actionModeCloseButtonStyle = 0x7f01006e;
        @AttrRes
        public static final int actionModeCloseDrawable = 0x7f010071;
        @AttrRes
        public static final int actionModeCopyDrawable = 0x7f010073;
        @AttrRes
        public static final int actionModeCutDrawable = 0x7f010072;
        @AttrRes
        public static final int actionModeFindDrawable = 0x7f010077;
        @AttrRes
        public static final int actionModePasteDrawable = 0x7f010074;
        @AttrRes
        public static final int actionModePopupWindowStyle = 0x7f010079;
        @AttrRes
        public static final int actionModeSelectAllDrawable = 0x7f010075;
        @AttrRes
        public static final int actionModeShareDrawable = 0x7f010076;
        @AttrRes
        public static final int actionModeSplitBackground = 0x7f010070;
        @AttrRes
        public static final int actionModeStyle = 0x7f01006d;
        @AttrRes
        public static final int actionModeWebSearchDrawable = 0x7f010078;
        @AttrRes
        public static final int actionOverflowButtonStyle = 0x7f010061;
        @AttrRes
        public static final int actionOverflowMenuStyle = 0x7f010062;
        @AttrRes
        public static final int actionProviderClass = 0x7f010186;
        @AttrRes
        public static final int actionViewClass = 0x7f010185;
        @AttrRes
        public static final int activityChooserViewStyle = 0x7f01008b;
        @AttrRes
        public static final int alertDialogButtonGroupStyle = 0x7f0100ae;
        @AttrRes
        public static final int alertDialogCenterButtons = 0x7f0100af;
        @AttrRes
        public static final int alertDialogStyle = 0x7f0100ad;
        @AttrRes
        public static final int alertDialogTheme = 0x7f0100b0;
        @AttrRes
        public static final int allowStacking = 0x7f0100d1;
        @AttrRes
        public static final int alwaysTrackFinger = 0x7f010176;
        @AttrRes
        public static final int anchorPoint = 0x7f010232;
        @AttrRes
        public static final int arcProgressStyle = 0x7f01026b;
        /**
         * The arc_ attributes span 0x7f0100c2 (arc_progress) to 0x7f0100ce (arc_bottom_text_size).
         * arc_angle is 0x7f0100c3.
         */
        @AttrRes
        public static final int arc_angle = 0x7f0100c3;
        @AttrRes
        public static final int arc_bottom_text = 0x7f0100cd;
        @AttrRes
        public static final int arc_bottom_text_size = 0x7f0100ce;
        @AttrRes
        public static final int arc_finished_color = 0x7f0100c7;
        @AttrRes
        public static final int arc_max = 0x7f0100c5;
        @AttrRes
        public static final int arc_progress = 0x7f0100c2;
        @AttrRes
        public static final int arc_stroke_width = 0x7f0100c4;
        @AttrRes
        public static final int arc_suffix_text = 0x7f0100ca;
        @AttrRes
        public static final int arc_suffix_text_padding = 0x7f0100cc;
        @AttrRes
        public static final int arc_suffix_text_size = 0x7f0100cb;
        @AttrRes
        public static final int arc_text_color = 0x7f0100c9;
        @AttrRes
        public static final int arc_text_size = 0x7f0100c8;
        @AttrRes
        public static final int arc_unfinished_color = 0x7f0100c6;
        @AttrRes
        public static final int arrowHeadLength = 0x7f010125;
        @AttrRes
        public static final int arrowShaftLength = 0x7f010126;
        @AttrRes
        public static final int ateKey_checkBox = 0x7f010021;
        @AttrRes
        public static final int ateKey_editText = 0x7f010025;
        @AttrRes
        public static final int ateKey_pref_checkBox = 0x7f010022;
        @AttrRes
        public static final int ateKey_pref_color = 0x7f010023;
        @AttrRes
        public static final int ateKey_pref_dialog = 0x7f010024;
        @AttrRes
        public static final int ateKey_pref_editText = 0x7f010026;
        @AttrRes
        public static final int ateKey_pref_list = 0x7f010027;
        @AttrRes
        public static final int ateKey_pref_multiSelect = 0x7f010028;
        @AttrRes
        public static final int ateKey_primaryTextView = 0x7f010029;
        @AttrRes
        public static final int ateKey_progressBar = 0x7f01002a;
        @AttrRes
        public static final int ateKey_radioButton = 0x7f01002b;
        @AttrRes
        public static final int ateKey_secondaryTextView = 0x7f01002c;
        @AttrRes
        public static final int ateKey_seekBar = 0x7f01002d;
        @AttrRes
        public static final int ateKey_switch = 0x7f01002e;
        @AttrRes
        public static final int autoCompleteTextViewStyle = 0x7f0100b5;
        @AttrRes
        public static final int background = 0x7f010037;
        @AttrRes
        public static final int backgroundSplit = 0x7f010039;
        @AttrRes
        public static final int backgroundStacked = 0x7f010038;
        @AttrRes
        public static final int backgroundTint = 0x7f01027e;
        @AttrRes
        public static final int backgroundTintMode = 0x7f01027f;
        @AttrRes
        public static final int barLength = 0x7f010127;
        @AttrRes
        public static final int bar_length = 0x7f0100f9;
        @AttrRes
        public static final int bar_orientation_horizontal = 0x7f0100fc;
        @AttrRes
        public static final int bar_pointer_halo_radius = 0x7f0100fb;
        @AttrRes
        public static final int bar_pointer_radius = 0x7f0100fa;
        @AttrRes
        public static final int bar_thickness = 0x7f0100f8;
        @AttrRes
        public static final int behavior_hideable = 0x7f0100d0;
        @AttrRes
        public static final int behavior_overlapTop = 0x7f01020c;
        @AttrRes
        public static final int behavior_peekHeight = 0x7f0100cf;
        @AttrRes
        public static final int behindOffset = 0x7f01021d;
        @AttrRes
        public static final int behindScrollScale = 0x7f01021f;
        @AttrRes
        public static final int behindWidth = 0x7f01021e;
        @AttrRes
        public static final int borderWidth = 0x7f01012c;
        @AttrRes
        public static final int borderlessButtonStyle = 0x7f010088;
        @AttrRes
        public static final int bottomSheetDialogTheme = 0x7f01010b;
        @AttrRes
        public static final int bottomSheetStyle = 0x7f01010c;
        @AttrRes
        public static final int buttonBarButtonStyle = 0x7f010085;
        @AttrRes
        public static final int buttonBarNegativeButtonStyle = 0x7f0100b3;
        @AttrRes
        public static final int buttonBarNeutralButtonStyle = 0x7f0100b4;
        @AttrRes
        public static final int buttonBarPositiveButtonStyle = 0x7f0100b2;
        @AttrRes
        public static final int buttonBarStyle = 0x7f010084;
        @AttrRes
        public static final int buttonPanelSideLayout = 0x7f01004a;
        @AttrRes
        public static final int buttonStyle = 0x7f0100b6;
        @AttrRes
        public static final int buttonStyleSmall = 0x7f0100b7;
        @AttrRes
        public static final int buttonTint = 0x7f010103;
        @AttrRes
        public static final int buttonTintMode = 0x7f010104;
        @AttrRes
        public static final int cardBackgroundColor = 0x7f0100d2;
        @AttrRes
        public static final int cardCornerRadius = 0x7f0100d3;
        @AttrRes
        public static final int cardElevation = 0x7f0100d4;
        @AttrRes
        public static final int cardMaxElevation = 0x7f0100d5;
        @AttrRes
        public static final int cardPreventCornerOverlap = 0x7f0100d7;
        @AttrRes
        public static final int cardUseCompatPadding = 0x7f0100d6;
        @AttrRes
        public static final int checkboxStyle = 0x7f0100b8;
        @AttrRes
        public static final int checkedTextViewStyle = 0x7f0100b9;
        @AttrRes
        public static final int circleProgressStyle = 0x7f010269;
        @AttrRes
        public static final int circle_finished_color = 0x7f0100e4;
        @AttrRes
        public static final int circle_max = 0x7f0100e2;
        @AttrRes
        public static final int circle_prefix_text = 0x7f0100e7;
        @AttrRes
        public static final int circle_progress = 0x7f0100e1;
        @AttrRes
        public static final int circle_suffix_text = 0x7f0100e8;
        @AttrRes
        public static final int circle_text_color = 0x7f0100e6;
        @AttrRes
        public static final int circle_text_size = 0x7f0100e5;
        @AttrRes
        public static final int circle_unfinished_color = 0x7f0100e3;
        @AttrRes
        public static final int civ_border_color = 0x7f0100de;
        @AttrRes
        public static final int civ_border_overlay = 0x7f0100df;
        @AttrRes
        public static final int civ_border_width = 0x7f0100dd;
        @AttrRes
        public static final int civ_fill_color = 0x7f0100e0;
        @AttrRes
        public static final int closeIcon = 0x7f010211;
        @AttrRes
        public static final int closeItemLayout = 0x7f010047;
        @AttrRes
        public static final int collapseContentDescription = 0x7f010275;
        @AttrRes
        public static final int collapseIcon = 0x7f010274;
        @AttrRes
        public static final int collapsedTitleGravity = 0x7f0100f5;
        @AttrRes
        public static final int collapsedTitleTextAppearance = 0x7f0100f1;
        /**
         * attr.color is a single int field (0x7f010121). It has no link to the nested color class
         * despite the shared name.
         */
        @AttrRes
        public static final int color = 0x7f010121;
        @AttrRes
        public static final int colorAccent = 0x7f0100a6;
        @AttrRes
        public static final int colorButtonNormal = 0x7f0100aa;
        @AttrRes
        public static final int colorCT = 0x7f0101ae;
        @AttrRes
        public static final int colorControlActivated = 0x7f0100a8;
        @AttrRes
        public static final int colorControlHighlight = 0x7f0100a9;
        @AttrRes
        public static final int colorControlNormal = 0x7f0100a7;
        /**
         * attr.colorPrimary (0x7f0100a4) is followed by colorPrimaryDark (0x7f0100a5) and
         * colorAccent (0x7f0100a6) in value, not in declaration order.
         */
        @AttrRes
        public static final int colorPrimary = 0x7f0100a4;
        @AttrRes
        public static final int colorPrimaryDark = 0x7f0100a5;
        @AttrRes
        public static final int colorSwitchThumbNormal = 0x7f0100ab;
        @AttrRes
        public static final int color_center_halo_radius = 0x7f010100;
        @AttrRes
        public static final int color_center_radius = 0x7f0100ff;
        @AttrRes
        public static final int color_pointer_halo_radius = 0x7f010102;
        @AttrRes
        public static final int color_pointer_radius = 0x7f010101;
        @AttrRes
        public static final int color_wheel_radius = 0x7f0100fd;
        @AttrRes
        public static final int color_wheel_thickness = 0x7f0100fe;
        @AttrRes
        public static final int commitIcon = 0x7f010216;
        @AttrRes
        public static final int contentInsetEnd = 0x7f010042;
        @AttrRes
        public static final int contentInsetLeft = 0x7f010043;
        @AttrRes
        public static final int contentInsetRight = 0x7f010044;
        @AttrRes
        public static final int contentInsetStart = 0x7f010041;
        @AttrRes
        public static final int contentPadding = 0x7f0100d8;
        @AttrRes
        public static final int contentPaddingBottom = 0x7f0100dc;
        @AttrRes
        public static final int contentPaddingLeft = 0x7f0100d9;
        @AttrRes
        public static final int contentPaddingRight = 0x7f0100da;
        @AttrRes
        public static final int contentPaddingTop = 0x7f0100db;
        @AttrRes
        public static final int contentScrim = 0x7f0100f2;
        @AttrRes
        public static final int controlBackground = 0x7f0100ac;
        @AttrRes
        public static final int counterEnabled = 0x7f010264;
        @AttrRes
        public static final int counterMaxLength = 0x7f010265;
        @AttrRes
        public static final int counterOverflowTextAppearance = 0x7f010267;
        @AttrRes
        public static final int counterTextAppearance = 0x7f010266;
        @AttrRes
        public static final int customNavigationLayout = 0x7f01003a;
        @AttrRes
        public static final int defaultQueryHint = 0x7f010210;
        @AttrRes
        public static final int dialogPreferredPadding = 0x7f01007d;
        @AttrRes
        public static final int dialogTheme = 0x7f01007c;
        @AttrRes
        public static final int directOffset = 0x7f01022c;
        @AttrRes
        public static final int directionDescriptions = 0x7f01016c;
        @AttrRes
        public static final int displayOptions = 0x7f010030;
        @AttrRes
        public static final int divider = 0x7f010036;
        @AttrRes
        public static final int dividerHorizontal = 0x7f01008a;
        @AttrRes
        public static final int dividerPadding = 0x7f010179;
        @AttrRes
        public static final int dividerVertical = 0x7f010089;
        @AttrRes
        public static final int donutProgressStyle = 0x7f01026a;
        @AttrRes
        public static final int donut_background_color = 0x7f010118;
        @AttrRes
        public static final int donut_finished_color = 0x7f010111;
        @AttrRes
        public static final int donut_finished_stroke_width = 0x7f010112;
        @AttrRes
        public static final int donut_inner_bottom_text = 0x7f010119;
        @AttrRes
        public static final int donut_inner_bottom_text_color = 0x7f01011b;
        @AttrRes
        public static final int donut_inner_bottom_text_size = 0x7f01011a;
        @AttrRes
        public static final int donut_max = 0x7f01010f;
        @AttrRes
        public static final int donut_prefix_text = 0x7f010116;
        @AttrRes
        public static final int donut_progress = 0x7f01010e;
        @AttrRes
        public static final int donut_suffix_text = 0x7f010117;
        @AttrRes
        public static final int donut_text_color = 0x7f010115;
        @AttrRes
        public static final int donut_text_size = 0x7f010114;
        @AttrRes
        public static final int donut_unfinished_color = 0x7f010110;
        @AttrRes
        public static final int donut_unfinished_stroke_width = 0x7f010113;
        @AttrRes
        public static final int dragView = 0x7f01022f;
        @AttrRes
        public static final int dragViewClickable = 0x7f010230;
        /**
         * attr.drawable (0x7f01011c) is an attribute ID. It is neither the nested drawable class
         * nor a drawable resource.
         */
        @AttrRes
        public static final int drawable = 0x7f01011c;
        @AttrRes
        public static final int drawableBottom = 0x7f01011e;
        @AttrRes
        public static final int drawableLeft = 0x7f010120;
        @AttrRes
        public static final int drawableRight = 0x7f01011f;
        @AttrRes
        public static final int drawableSize = 0x7f010123;
        @AttrRes
        public static final int drawableTop = 0x7f01011d;
        @AttrRes
        public static final int drawerArrowStyle = 0x7f010000;
        @AttrRes
        public static final int dropDownListViewStyle = 0x7f01009c;
        @AttrRes
        public static final int dropdownListPreferredItemHeight = 0x7f010080;
        @AttrRes
        public static final int editTextBackground = 0x7f010091;
        @AttrRes
        public static final int editTextColor = 0x7f010090;
        @AttrRes
        public static final int editTextStyle = 0x7f0100ba;
        @AttrRes
        public static final int elevation = 0x7f010045;
        @AttrRes
        public static final int errorEnabled = 0x7f010262;
        @AttrRes
        public static final int errorTextAppearance = 0x7f010263;
        @AttrRes
        public static final int expandActivityOverflowButtonDrawable = 0x7f010049;
        @AttrRes
        public static final int expanded = 0x7f01004f;
        @AttrRes
        public static final int expandedTitleGravity = 0x7f0100f6;
        @AttrRes
        public static final int expandedTitleMargin = 0x7f0100eb;
        @AttrRes
        public static final int expandedTitleMarginBottom = 0x7f0100ef;
        @AttrRes
        public static final int expandedTitleMarginEnd = 0x7f0100ee;
        @AttrRes
        public static final int expandedTitleMarginStart = 0x7f0100ec;
        @AttrRes
        public static final int expandedTitleMarginTop = 0x7f0100ed;
        @AttrRes
        public static final int expandedTitleTextAppearance = 0x7f0100f0;
        @AttrRes
        public static final int fabSize = 0x7f01012a;
        @AttrRes
        public static final int fab_colorDisabled = 0x7f010130;
        @AttrRes
        public static final int fab_colorNormal = 0x7f01012e;
        @AttrRes
        public static final int fab_colorPressed = 0x7f01012f;
        @AttrRes
        public static final int fab_colorRipple = 0x7f010131;
        @AttrRes
        public static final int fab_elevationCompat = 0x7f01013b;
        @AttrRes
        public static final int fab_hideAnimation = 0x7f010139;
        @AttrRes
        public static final int fab_label = 0x7f01013a;
        @AttrRes
        public static final int fab_progress = 0x7f010140;
        @AttrRes
        public static final int fab_progress_backgroundColor = 0x7f01013d;
        @AttrRes
        public static final int fab_progress_color = 0x7f01013c;
        @AttrRes
        public static final int fab_progress_indeterminate = 0x7f01013e;
        @AttrRes
        public static final int fab_progress_max = 0x7f01013f;
        @AttrRes
        public static final int fab_progress_showBackground = 0x7f010141;
        @AttrRes
        public static final int fab_shadowColor = 0x7f010133;
        @AttrRes
        public static final int fab_shadowRadius = 0x7f010134;
        @AttrRes
        public static final int fab_shadowXOffset = 0x7f010135;
        @AttrRes
        public static final int fab_shadowYOffset = 0x7f010136;
        @AttrRes
        public static final int fab_showAnimation = 0x7f010138;
        @AttrRes
        public static final int fab_showShadow = 0x7f010132;
        @AttrRes
        public static final int fab_size = 0x7f010137;
        @AttrRes
        public static final int fadeColor = 0x7f01022d;
        @AttrRes
        public static final int fadeDegree = 0x7f010225;
        @AttrRes
        public static final int fadeEnabled = 0x7f010224;
        @AttrRes
        public static final int feedbackCount = 0x7f010175;
        @AttrRes
        public static final int flingVelocity = 0x7f01022e;
        @AttrRes
        public static final int foregroundInsidePadding = 0x7f010169;
        @AttrRes
        public static final int gapBetweenBars = 0x7f010124;
        @AttrRes
        public static final int glowRadius = 0x7f010172;
        @AttrRes
        public static final int goIcon = 0x7f010212;
        @AttrRes
        public static final int handleDrawable = 0x7f01016d;
        @AttrRes
        public static final int headerLayout = 0x7f01018f;
        /**
         * height is 0x7f010001, between drawerArrowStyle (0x7f010000) and isLightTheme
         * (0x7f010002), the three lowest attribute IDs.
         */
        @AttrRes
        public static final int height = 0x7f010001;
        @AttrRes
        public static final int hideOnContentScroll = 0x7f010040;
        @AttrRes
        public static final int hintAnimationEnabled = 0x7f010268;
        @AttrRes
        public static final int hintEnabled = 0x7f010261;
        @AttrRes
        public static final int hintTextAppearance = 0x7f010260;
        @AttrRes
        public static final int homeAsUpIndicator = 0x7f010082;
        @AttrRes
        public static final int homeLayout = 0x7f01003b;
        @AttrRes
        public static final int icon = 0x7f010034;
        @AttrRes
        public static final int iconifiedByDefault = 0x7f01020e;
        @AttrRes
        public static final int imageButtonStyle = 0x7f010092;
        @AttrRes
        public static final int imgType = 0x7f010189;
        @AttrRes
        public static final int indeterminateProgressStyle = 0x7f01003d;
        @AttrRes
        public static final int initialActivityCount = 0x7f010048;
        @AttrRes
        public static final int initialState = 0x7f010233;
        @AttrRes
        public static final int innerRadius = 0x7f010170;
        @AttrRes
        public static final int insetForeground = 0x7f01020b;
        @AttrRes
        public static final int internalLayout = 0x7f010198;
        @AttrRes
        public static final int internalMaxHeight = 0x7f010195;
        @AttrRes
        public static final int internalMaxWidth = 0x7f010197;
        @AttrRes
        public static final int internalMinHeight = 0x7f010194;
        @AttrRes
        public static final int internalMinWidth = 0x7f010196;
        @AttrRes
        public static final int isLightTheme = 0x7f010002;
        @AttrRes
        public static final int isOpen = 0x7f010281;
        @AttrRes
        public static final int itemBackground = 0x7f01018d;
        @AttrRes
        public static final int itemIconTint = 0x7f01018b;
        @AttrRes
        public static final int itemPadding = 0x7f01003f;
        @AttrRes
        public static final int itemTextAppearance = 0x7f01018e;
        @AttrRes
        public static final int itemTextColor = 0x7f01018c;
        @AttrRes
        public static final int keylines = 0x7f010105;
        @AttrRes
        public static final int kswAnimationDuration = 0x7f010244;
        @AttrRes
        public static final int kswBackColor = 0x7f010241;
        @AttrRes
        public static final int kswBackDrawable = 0x7f010240;
        @AttrRes
        public static final int kswBackMeasureRatio = 0x7f010243;
        @AttrRes
        public static final int kswBackRadius = 0x7f01023f;
        @AttrRes
        public static final int kswFadeBack = 0x7f010242;
        @AttrRes
        public static final int kswTextMarginH = 0x7f010248;
        @AttrRes
        public static final int kswTextOff = 0x7f010247;
        @AttrRes
        public static final int kswTextOn = 0x7f010246;
        @AttrRes
        public static final int kswThumbColor = 0x7f010236;
        @AttrRes
        public static final int kswThumbDrawable = 0x7f010235;
        @AttrRes
        public static final int kswThumbHeight = 0x7f01023d;
        @AttrRes
        public static final int kswThumbMargin = 0x7f010237;
        @AttrRes
        public static final int kswThumbMarginBottom = 0x7f010239;
        @AttrRes
        public static final int kswThumbMarginLeft = 0x7f01023a;
        @AttrRes
        public static final int kswThumbMarginRight = 0x7f01023b;
        @AttrRes
        public static final int kswThumbMarginTop = 0x7f010238;
        @AttrRes
        public static final int kswThumbRadius = 0x7f01023e;
        @AttrRes
        public static final int kswThumbWidth = 0x7f01023c;
        @AttrRes
        public static final int kswTintColor = 0x7f010245;
        /**
         * attr.layout (0x7f01020d) is an attribute ID, not a layout resource to inflate.
         */
        @AttrRes
        public static final int layout = 0x7f01020d;
        @AttrRes
        public static final int layoutManager = 0x7f0101f9;
        @AttrRes
        public static final int layout_anchor = 0x7f010108;
        @AttrRes
        public static final int layout_anchorGravity = 0x7f01010a;
        @AttrRes
        public static final int layout_aspectRatio = 0x7f0101ad;
        @AttrRes
        public static final int layout_behavior = 0x7f010107;
        @AttrRes
        public static final int layout_collapseMode = 0x7f0100e9;
        @AttrRes
        public static final int layout_collapseParallaxMultiplier = 0x7f0100ea;
        @AttrRes
        public static final int layout_heightPercent = 0x7f01019b;
        @AttrRes
        public static final int layout_keyline = 0x7f010109;
        @AttrRes
        public static final int layout_marginBottomPercent = 0x7f0101a0;
        @AttrRes
        public static final int layout_marginEndPercent = 0x7f0101a2;
        @AttrRes
        public static final int layout_marginLeftPercent = 0x7f01019d;
        /**
         * layout_marginPercent (0x7f01019c) is the last hex-written attribute. The names below are
         * decimal literals.
         */
        @AttrRes
        public static final int layout_marginPercent = 0x7f01019c;
        /**
         * toolbarStyle starts the decimal part at 2130772108. The values stay ordinary attribute
         * IDs.
         */
        @AttrRes
        public static final int toolbarStyle = 2130772108;
        /**
         * touchModeAbove and touchModeBehind are 2130772512 and 2130772513. viewAbove and
         * viewBehind below are 2130772507 and 2130772508.
         */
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
         * The ten window attributes use each value from 2130772052 to 2130772061 once.
         * windowNoTitle, declared last, holds 2130772053, second lowest.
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

    /**
     * Each value is the ID of an array resource. Read it with Resources.getStringArray,
     * getIntArray or obtainTypedArray, matching how the array is defined. The first three are hex;
     * the rest are decimal.
     */
    public static final class array {
        /**
         * lexin_model (0x7f0a0051) is one above backgroud_pictur (0x7f0a0050), which is declared
         * after it. screen_pic takes 0x7f0a0052.
         */
        @ArrayRes
        public static final int lexin_model=0x7f0a0051;
        @ArrayRes
        public static final int backgroud_pictur=0x7f0a0050;
        @ArrayRes
        public static final int screen_pic=0x7f0a0052;
        /**
         * From here to wifi_select_entries the 80 decimal values run from 2131361792 to
         * 2131361871, one apart, in declaration order.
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
        /**
         * smssdk_country_group_a to _z are 26 consecutive values in letter order: 2131361806 + 25
         * = 2131361831, which is smssdk_country_group_z. Deriving a group ID this way would depend
         * on this exact assignment.
         */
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
        /**
         * Each device kind has brand, key and type arrays in three consecutive values. For air
         * they are 2131361835, 2131361836 and 2131361837.
         */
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
        /**
         * strs_power_key (2131361859) stands alone, with no brand or type companion, between
         * strs_pjt_type (2131361858) and strs_stb_brand (2131361860).
         */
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
         * wifi_select_entries, at 2131361871, is the highest array ID and ends the consecutive
         * decimal run.
         */
        @ArrayRes
        public static final int wifi_select_entries = 2131361871;
    }
}
