package com.lorlatix.intelligentlight;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;

/**
 * Each nested class groups the IDs of one Android resource type, and each ID follows the standard
 * 0xPPTTEEEE layout: package byte, then type byte, then a 16-bit entry index. Every field is
 * public static final int with a literal value, so it is a compile-time constant. That lets it
 * serve as an annotation argument or a switch case label. It also means javac copies the number
 * into every class that reads it, so any code compiled against a changed value must be rebuilt or
 * it keeps the old number.
 */
public final class R2 {
    /**
     * All bool IDs here share the 0x7f0b prefix, so they have package byte 0x7f and type byte
     * 0x0b. Only the last four hex digits tell them apart. For example, 0x7f0b0003 has type 0x0b
     * and entry 0x0003. A new entry in this class must keep that prefix and use an entry index not
     * already taken.
     */
    public static final class bool {
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 0x7f0b0003;
        @BoolRes
        public static final int abc_action_bar_embed_tabs_pre_jb = 0x7f0b0001;
        @BoolRes
        public static final int abc_action_bar_expanded_action_views_exclusive = 0x7f0b0005;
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
         * This entry uses the same 0x7f0b prefix as the abc_ entries above. Its name has a
         * different prefix, but the type byte still places it among the bool resources.
         */
        @BoolRes
        public static final int md_is_tablet = 0x7f0b0004;
    }
    /**
     * All attr IDs here share the 0x7f01 prefix, type byte 0x01, and differ only in the 16-bit
     * entry index. The indices seen run from 0x0000 (drawerArrowStyle) up to 0x0281 (isOpen), so
     * they fit well within the 0x0000 to 0xFFFF range that the layout allows. As in bool, source
     * order is by name and says nothing about index order.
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
         * The arc_ group is not numbered in name order. arc_progress is 0x7f0100c2, the lowest of
         * the group, while arc_angle, listed first, is 0x7f0100c3.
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
        /**
         * barLength (0x7f010127) and bar_length (0x7f0100f9) differ only in spelling, but their
         * IDs differ. Each is its own constant, so they must not be merged or swapped.
         */
        @AttrRes
        public static final int barLength = 0x7f010127;
        /**
         * This and the other bar_ fields sit together between 0x7f0100f8 and 0x7f0100fc. They
         * share no value with the camel-case barLength above.
         */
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
         * A one-word name like this is still only a distinct entry index, 0x0121. The name alone
         * does not tie it to any of the color-prefixed fields near it.
         */
        @AttrRes
        public static final int color = 0x7f010121;
        @AttrRes
        public static final int colorAccent = 0x7f0100a6;
        @AttrRes
        public static final int colorButtonNormal = 0x7f0100aa;
        /**
         * This name is kept exactly as it stands. Its value, 0x7f0101ae, is unrelated to the
         * colorAccent through colorSwitchThumbNormal run, which lies between 0x7f0100a4 and
         * 0x7f0100ab.
         */
        @AttrRes
        public static final int colorCT = 0x7f0101ae;
        @AttrRes
        public static final int colorControlActivated = 0x7f0100a8;
        @AttrRes
        public static final int colorControlHighlight = 0x7f0100a9;
        @AttrRes
        public static final int colorControlNormal = 0x7f0100a7;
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
        /**
         * This is the lowest attr entry in the class, index 0x0000, giving 0x7f010000. Like bool's
         * first entry, a zero low half is an ordinary ID.
         */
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
        /**
         * fabSize (0x7f01012a) and fab_size (0x7f010137) are separate constants with different
         * IDs, despite the near-identical names. Code that reads one does not see the other.
         */
        @AttrRes
        public static final int fabSize = 0x7f01012a;
        /**
         * The fab_ entries occupy 0x7f01012e through 0x7f010141 but are not contiguous in name
         * order. fab_colorNormal (0x012e) comes before fab_colorDisabled (0x0130) by index, even
         * though it is listed after it.
         */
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
         * The second-lowest attr index, 0x0001. Its plain name does not tie it to any layout- or
         * size-related field elsewhere in the class.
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
        /**
         * This is the highest attr index shown, 0x0281. It is the upper end of the entries this
         * class currently covers.
         */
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
        /**
         * The ksw entries span 0x7f010235 to 0x7f010248 but are numbered apart from their name
         * order. kswThumbDrawable (0x0235) is the lowest, while kswAnimationDuration, listed
         * first, is 0x0244.
         */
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
        @AttrRes
        public static final int layout = 0x7f01020d;
        /**
         * layoutManager (0x7f0101f9) lies far from the layout_ entries that follow, which range
         * from 0x7f0100e9 to 0x7f0101ad. A shared name prefix does not mean adjacent IDs.
         */
        @AttrRes
        public static final int layoutManager = 0x7f0101f9;
        @AttrRes
        public static final int layout_anchor = 0x7f010108;
        @AttrRes
        public static final int layout_anchorGravity = 0x7f01010a;
        /**
         * layout_aspectRatio (0x7f0101ad) and colorCT (0x7f0101ae) are consecutive indices even
         * though their names sort far apart. A new value cannot be picked as next after a
         * neighbour in the source.
         */
        @AttrRes
        public static final int layout_aspectRatio = 0x7f0101ad;
        @AttrRes
        public static final int layout_behavior = 0x7f010107;
        @AttrRes
        public static final int layout_collapseMode = 0x7f0100e9;
        @AttrRes
        public static final int layout_collapseParallaxMultiplier = 0x7f0100ea;
        /**
         * The percent-layout entries layout_heightPercent through layout_marginEndPercent use
         * indices 0x019b to 0x01a2. Changing any one of them means checking the others in this
         * class for clashes.
         */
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
        @AttrRes
        public static final int layout_marginPercent = 0x7f01019c;
    }
}
