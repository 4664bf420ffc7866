package com.lorlatix.intelligentlight;

import android.support.annotation.IdRes;

/**
 * Holds view id numbers as compile-time constants. The compiler copies each value into any class
 * that reads it, so a class compiled against an old value keeps that old number until it is
 * rebuilt too.
 */
public final class R2 {
    public final static class id {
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
         * tag1 (2131756548) is far from tag (2131756095). Values do not follow the alphabetical
         * order of the names, so no id can be derived from its neighbour.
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
        /**
         * Field names are used exactly as spelled, including mixed case. Renaming one breaks every
         * reference to it.
         */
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
        @IdRes
        public static final int text = 2131756431;
        @IdRes
        public static final int text2 = 2131757877;
        @IdRes
        public static final int textSpacerNoButtons = 2131756301;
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
         * three1 to three8 step by 4 (2131757108, 2131757112, … 2131757136). Adding 1 to one of
         * them does not give the next, so code walking the series has to list each field.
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
         * timepicker (2131758006 = 0x7F100BB6) is the largest value here. It is a different field
         * from time_picker (2131757521).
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
         * top (2131755070 = 0x7F10003E) is the smallest value shown.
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
         * The IPTV values run from 2131757409 to 2131757433, but declaration order differs from
         * value order. text_iptv_down (…421) is declared after vol_sub (…422) and ch_sub (…423).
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
        @IdRes
        public static final int text_iptv_down = 2131757421;
        /**
         * text_iptv_1 to text_iptv_9 are consecutive (…424 to …432) and text_iptv_0 comes after 9
         * (…433). So text_iptv_1 + (d - 1) gives digit d only for 1 to 9.
         */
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
        @IdRes
        public static final int text_iptv_0 = 2131757433;
        /**
         * text_iptv_123 (…411) lies between home (…410) and play_pause (…412), not next to the
         * digit keys.
         */
        @IdRes
        public static final int text_iptv_123 = 2131757411;
        /**
         * text_iptv_voladd and text_iptv_vol_add differ only by an underscore, yet they hold
         * different ids (2131757685 and 2131757415).
         */
        @IdRes
        public static final int text_iptv_voladd = 2131757685;
        @IdRes
        public static final int text_iptv_volsub = 2131757684;

        // Telecontroller界面控件
        @IdRes
        public static final int telecontroller_area = 2131756800;
        @IdRes
        public static final int telecontroller_gridview = 2131756802;
        @IdRes
        public static final int telecontroller_control = 2131756801;

        // 灯控
        @IdRes
        public static final int text_light_set = 2131757436;
        @IdRes
        public static final int text_light_power_on = 2131757437;
        @IdRes
        public static final int text_light_power_off = 2131757438;

        /**
         * The all-on and all-off ids (…434, …435) come before text_light_set (…436) by value even
         * though they are declared after it.
         */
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

        /**
         * The letter keys a to d are consecutive, 2131757447 to 2131757450.
         */
        @IdRes
        public static final int text_light_letter_a = 2131757447;
        @IdRes
        public static final int text_light_letter_b = 2131757448;
        @IdRes
        public static final int text_light_letter_c = 2131757449;
        @IdRes
        public static final int text_light_letter_d = 2131757450;

        /**
         * text_light_1 to text_light_6 are consecutive, 2131757452 to 2131757457. text_light_123
         * (…451) sits directly below them.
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
         * Here volsub (2131757686) is voladd (2131757687) minus 1. The vol_add/vol_sub pair is a
         * separate set of ids (…480, …487).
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
        @IdRes
        public static final int text_fans_timer = 2131757373;
        @IdRes
        public static final int text_fans_wind_speed = 2131757374;
        @IdRes
        public static final int text_fans_wind_rate = 2131757375;

        /**
         * The low, mid and high rate ids are consecutive (…376 to …378), directly after
         * text_fans_wind_rate (…375).
         */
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
        /**
         * text_fans_1 to text_fans_9 are consecutive, 2131757384 to 2131757392. There is no
         * text_fans_0, and text_fans_123 is 2131757371.
         */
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
        @IdRes
        public static final int text_fans_123 = 2131757371;
        @IdRes
        public static final int text_fans_light = 2131757372;

        // 机顶盒控制
        @IdRes
        public static final int text_stb_await = 2131757601;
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
         * text_stb_0 (…624) comes after text_stb_9 (…623), while 1 to 9 are …615 to …623. A
         * digit-to-id mapping has to handle 0 separately.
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
         * This field has no stb in its name, but its value (…625) directly follows text_stb_0.
         */
        @IdRes
        public static final int text_study_test = 2131757625;
        /**
         * text_stb_volsub (…688) is text_stb_voladd (…689) minus 1.
         */
        @IdRes
        public static final int text_stb_voladd = 2131757689;
        @IdRes
        public static final int text_stb_volsub = 2131757688;

        // 电视机控制
        @IdRes
        public static final int text_tv_power = 2131757637;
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
        /**
         * text_tv_menu (…640) and text_tv_back (…641) come before text_tv_mute (…642) by value,
         * though declared later.
         */
        @IdRes
        public static final int text_tv_menu = 2131757640;
        @IdRes
        public static final int text_tv_back = 2131757641;
        /**
         * text_tv_1 to text_tv_9 are …652 to …660. text_tv_select takes …661, so text_tv_0 is
         * …662, two above text_tv_9.
         */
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
        @IdRes
        public static final int text_tv_0 = 2131757662;
        @IdRes
        public static final int text_tv_av = 2131757663;
        @IdRes
        public static final int text_tv_select = 2131757661;
        @IdRes
        public static final int text_tv_123 = 2131757639;
        /**
         * text_tv_volsub (…690) is text_tv_voladd (…691) minus 1.
         */
        @IdRes
        public static final int text_tv_voladd = 2131757691;
        @IdRes
        public static final int text_tv_volsub = 2131757690;

        // DVD播放器控制
        @IdRes
        public static final int text_dvd_power = 2131757350;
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
        /**
         * The previous-song and next-song ids are consecutive (…356, …357). The fast forward/back
         * pair (…358, …359) follows them by value.
         */
        @IdRes
        public static final int text_dvd_up_song = 2131757356;
        @IdRes
        public static final int text_dvd_down_song = 2131757357;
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
        /**
         * text_dvd_up (…364) and text_dvd_left (…366) are not consecutive. No field here holds
         * …365.
         */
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

        @IdRes
        public static final int text_dc_photo = 2131757042;

        // Air Conditioning controls
        @IdRes
        public static final int text_air_power = 2131756955;
        @IdRes
        public static final int text_air_mode = 2131756954;
        /**
         * The five air mode ids are consecutive, 2131756947 to 2131756951. text_air_mode itself
         * (…954) is a separate id outside that run.
         */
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
        @IdRes
        public static final int text_air_mode_show = 2131756946;
        /**
         * The display ids interleave by value: dir_show …940, dir …941, rate_show …942, rate …943,
         * temp …944, temp1 …945, mode_show …946.
         */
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

        @IdRes
        public static final int top_bar = 2131756380;
        @IdRes
        public static final int times_area = 2131756922;
        @IdRes
        public static final int timer_group = 2131756924;

        /**
         * text and tv prefixes mark separate fields. tv_add_device1 and tv_add_device2 are
         * consecutive (…017, …018).
         */
        @IdRes
        public static final int tv_add_device1 = 2131757017;
        @IdRes
        public static final int tv_add_device2 = 2131757018;

        //报警
        @IdRes
        public static final int tv_alarm_device_id = 2131756566;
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
         * The capital A is part of the field name, and Java names are case-sensitive, so
         * references must match it exactly.
         */
        @IdRes
        public static final int tv_Anonymous_login = 2131756508;

        @IdRes
        public static final int try_qrecode = 2131756859;
        @IdRes
        public static final int try_again = 2131756858;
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
         * The alalrm spelling is part of the name and must be used as written. Determine (…875) is
         * one above cancel (…874).
         */
        @IdRes
        public static final int tv_alalrm_determine = 2131756875;
        @IdRes
        public static final int tv_alalrm_cancel = 2131756874;
        /**
         * text_item (…775) is one above text_group (…774).
         */
        @IdRes
        public static final int text_item = 2131757775;
        @IdRes
        public static final int text_group = 2131757774;
    }
}
