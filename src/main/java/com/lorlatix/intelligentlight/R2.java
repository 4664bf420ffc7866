package com.lorlatix.intelligentlight;

import android.support.annotation.StringRes;

/**
 * Holds string resource IDs as plain int constants, one per resource name. Each value has to equal
 * the ID of that same name in the resource table packaged with the app. If they drift apart, a
 * lookup returns a different string or fails with a missing-resource error, and nothing catches it
 * at compile time.
 */
public final class R2 {

    /**
     * The nested class is lowercase and named after the resource type, so call sites read as
     * R2.string.name. Only static members are used, so it is never instantiated or bound to an
     * outer instance.
     */
    public static final class string {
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
         * No constant here holds 0x7f090013, the slot between the previous entry 0x7f090012 and
         * this 0x7f090014. A gap in the numbers does not mean a constant was dropped, and a new
         * name must not be given that number unless the resource table assigns it.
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
        @StringRes
        public static final int Music = 0x7f090029;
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
        /**
         * Sharing_Device and View_Share keep their capitalised forms as written. A lookup must use
         * the exact field name, because a lowercase variant would be a different identifier and
         * would not compile unless such a field also exists.
         */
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
         * Java names are case-sensitive, so this field and Add_Device above are two separate
         * resources with two separate IDs: 0x7f09005b here and 0x7f090014 there. Choosing one for
         * the other compiles without complaint but shows a different string.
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
         * The numbered allarm_type1 to allarm_type6 fields happen to occupy consecutive IDs,
         * 0x7f09007f through 0x7f090084. That is true only of these values as they stand. Indexing
         * by adding an offset to allarm_type1 would break once any ID here changes.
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
         * The values follow the platform's 0xPPTTEEEE resource ID layout: package byte, type byte,
         * then a 16-bit entry index. Here 0x7f090088 splits into package 0x7f, type 0x09 and entry
         * 0x0088, which is 136. Every constant in this class shares the 0x7f09 prefix, so only the
         * low 16 bits tell strings apart.
         */
        @StringRes
        public static final int app_name = 0x7f090088;
        /**
         * The IDs are neither contiguous nor in name order. This entry sits at 0x7f0905b5 while
         * its alphabetical neighbours are near 0x7f090088. Never work out an ID from the ones
         * around it, and never assume a larger ID means a later name.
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
         * Another of the high-numbered entries, 0x7f0905b6. It directly follows
         * appbar_scrolling_view_behavior at 0x7f0905b5 even though several names in between are
         * far lower. Keep the value exactly as listed when moving or re-sorting lines.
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
         * c_speed_1 to c_speed_4 are likewise consecutive here, 0x7f0900a7 through 0x7f0900aa.
         * Refer to each field by name rather than relying on that spacing.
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
         * High-numbered like appbar_scrolling_view_behavior, 0x7f0905b7. Its neighbours channel at
         * 0x7f0900c0 and chat at 0x7f0900c1 show that the order of lines in this file does not
         * track the IDs.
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
         * 0x7f0905b8 continues the high run (0x7f0905b5 through 0x7f0905bc). The lower neighbours
         * on either side, 0x7f0900d9 and 0x7f0900da, stay consecutive with each other, skipping
         * this entry.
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
         * connect_failed_reason1 to 3 run from 0x7f0900e9 to 0x7f0900eb. As with the other
         * numbered groups, the adjacency is a property of the current values, not a rule this
         * class enforces.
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
         * count_album and count_albums are two independent constants, 0x7f090101 and 0x7f090102,
         * not a singular and plural form of one resource. The same holds for the artist and song
         * pairs below. Code choosing between them has to pick the field itself.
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
         * The cube_ptr_ entries share a prefix and occupy 0x7f09010c through 0x7f090114 without
         * gaps. Adding or removing one of them in the resource table can shift every later ID, so
         * this file has to be brought back in line with that table as a whole.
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
         * Also in the high run, at 0x7f0905b9, between defence_area entries numbered around
         * 0x7f09011e to 0x7f09011f.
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
         * The three duration entries here, 0x7f0905ba through 0x7f0905bc, close the high run. The
         * lower sequence picks up again at dvd_result with 0x7f090156. That number follows
         * drag_mode_tip's 0x7f090155 directly, not these three.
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
    }
}
