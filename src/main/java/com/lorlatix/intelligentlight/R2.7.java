package com.lorlatix.intelligentlight;

import android.support.annotation.DimenRes;

/**
 * Resource IDs as compile-time constants.
 */
public final class R2 {

  /**
   * Each constant holds a dimension resource ID, not a size. Read the actual value through
   * Resources, for example getDimensionPixelSize(R2.dimen.DIMEN_80PX). Every value here lies
   * between 2131492864 and 2131493756. So every value shares the high half 0x7F0C, and only the
   * low 16-bit entry index differs.
   */
  public static final class dimen {



    /**
     * These are static final ints with literal initializers, so they are constant expressions.
     * That lets them appear as annotation arguments and switch case labels, which non-constant
     * fields cannot. It also means javac copies the number into each class that uses it, so
     * changing a value here needs those classes recompiled.
     */
    @DimenRes
    public static final int Loading_dialog_width = 2131493710;

    /**
     * Loading_dialog2_width gets a lower ID (…709) than Loading_dialog_width (…710) because '2'
     * sorts before '_' in ASCII. Renaming either one can swap their numbers.
     */
    @DimenRes
    public static final int Loading_dialog2_width = 2131493709;


    /**
     * The abc_ IDs do not follow the order they are declared in here. Never infer one ID from its
     * neighbours in this file.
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
     * This is the lowest value in the class. As hex, 2131492864 is 0x7F0C0000: package byte 0x7F,
     * type byte 0x0C, entry 0x0000. Every other constant here is this number plus its entry index.
     * For example, Loading_dialog_width is 2131492864 + 846.
     */
    @DimenRes
    public static final int abc_alert_dialog_button_bar_height = 2131492864;

    /**
     * DIMEN_6PX (…530) sits between DIMEN_699PX (…528) / DIMEN_69PX (…529) and DIMEN_700PX (…531).
     * Among the DIMEN_ names, IDs follow plain string order, where '9' sorts before 'P'. The
     * number therefore cannot be computed from the pixel count in the name.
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
     * DIMEN_60PX is …430, right after DIMEN_609PX (…429) and before DIMEN_610PX (…431). This is
     * the same string ordering: "DIMEN_609PX" < "DIMEN_60PX" < "DIMEN_610PX".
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
     * DIMEN_80PX (…643) comes after DIMEN_800PX (…642), which comes after DIMEN_7PX (…641). Adding
     * or removing a DIMEN_ name shifts the IDs of every DIMEN_ name that sorts after it. Any such
     * change means regenerating all of these values, not editing one.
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
     * In the 607–800 run, each value is one more than the previous name in string order. There is
     * a one-step gap wherever a two-digit name such as DIMEN_60PX or DIMEN_61PX falls in between.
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

    @DimenRes
    public static final int DIMEN_800PX = 2131493642;
  }
}
