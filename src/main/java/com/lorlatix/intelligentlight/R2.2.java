package com.lorlatix.intelligentlight;

import android.support.annotation.StringRes;

/**
 * Holds resource ids as static final int fields with constant initializers, so Java treats each
 * one as a compile-time constant. That lets them appear in annotation arguments and switch labels.
 * It also means every class that reads one gets the number copied into its own bytecode at compile
 * time. After changing a value here, every user must be recompiled, or it keeps the old number.
 */
public final class R2 {

    /**
     * Field names match the string resource names one to one. Each value must stay equal to the id
     * the app's resource table assigns to that name. A mismatch does not fail at compile time: a
     * lookup through the field resolves to some other string or throws Resources.NotFoundException
     * at run time.
     */
    public static final class string {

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
        /**
         * five_minute and five_minutes are two independent ids, 0x7f09018a and 0x7f09018b, not
         * singular and plural forms of one quantity resource. Whatever code shows a count has to
         * pick between them itself.
         */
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
        /**
         * goHome is the only camelCase name near here, and it still sorts in place. 'H' (0x48)
         * orders before 'o' (0x6f), so it lands between get_power_running and google_play with the
         * next consecutive entry, 0x019e.
         */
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
        /**
         * The consecutive run ends here at entry 0x0212 = 530. The next eight fields, the md_
         * group, are not in that run.
         */
        @StringRes
        public static final int match_successfulis_retrieving_user_list = 0x7f090212;
        /**
         * The md_ entries break the sequence. md_back_label is entry 0x05bd = 1469, against 530
         * for the field just above and 0x0213 = 531 for me, the field just after the group. Code
         * that tests whether an id falls between edit and power_strip_4, or that walks ids by
         * adding 1, would miss all eight md_ strings.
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
        /**
         * md_storage_perm_error closes the md_ group at entry 0x05c4 = 1476. The eight md_ ids,
         * 1469 to 1476, are consecutive among themselves but nowhere near the other fields in this
         * class.
         */
        @StringRes
        public static final int md_storage_perm_error = 0x7f0905c4;
        /**
         * The main sequence picks up again at 0x0213 = 531, exactly one past
         * match_successfulis_retrieving_user_list. Apart from the md_ group, the fields run
         * without gaps from 344 (edit) to 697 (power_strip_4). That is 354 ids, plus the 8 md_
         * ids, for 362 fields.
         */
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
        /**
         * These four number_song(s)_add_* fields are separate string ids, 0x7f090277 to
         * 0x7f09027a, not plurals resources. The caller chooses singular or plural by picking the
         * field. Any count inside the text has to be filled in by formatting the string, not by
         * quantity selection.
         */
        @StringRes
        public static final int number_song_add_playlist = 0x7f090277;
        @StringRes
        public static final int number_song_add_queue = 0x7f090278;
        @StringRes
        public static final int number_songs_add_playlist = 0x7f090279;
        @StringRes
        public static final int number_songs_add_queue = 0x7f09027a;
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
         * power_strip_1 to power_strip_4 happen to be consecutive, 0x7f0902b6 to 0x7f0902b9, which
         * is entries 694 to 697. Code that builds the id as power_strip_1 + (n - 1) is correct
         * only while that ordering holds. Referring to each field by name does not depend on it.
         */
        @StringRes
        public static final int power_strip_1 = 0x7f0902b6;
        @StringRes
        public static final int power_strip_2 = 0x7f0902b7;
        @StringRes
        public static final int power_strip_3 = 0x7f0902b8;
        /**
         * This is the highest id in the main sequence, 0x7f0902b9. The numerically largest value
         * in the class is md_storage_perm_error at 0x7f0905c4, so a maximum taken over these
         * fields is not this last one.
         */
        @StringRes
        public static final int power_strip_4 = 0x7f0902b9;
    }
}
