package com.lorlatix.intelligentlight;

import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;

/**
 * Each nested class holds resource IDs of one kind. Every field is a static final int with a
 * literal value, so it is a compile-time constant. It can therefore appear in switch case labels
 * and as an annotation argument, and javac copies the literal into every class that reads it. If a
 * value here changes, every class that uses it must be recompiled, or it keeps the old number.
 */
public final class R2 {

    /**
     * Drawable IDs. Each ID has the standard Android layout 0xPPTTEEEE: package byte, type byte,
     * then a 16-bit entry index. Every value in this class shares the prefix 0x7f02, so the type
     * byte is 0x02 for all of them. Only the low 16 bits differ from one constant to the next.
     */
    public static final class drawable {
        @DrawableRes
        public static final int tele_add = 0x7f020404;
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
         * top and top_menus are distinct entries, 0x041a and 0x041b, even though one name is a
         * prefix of the other. Names are matched whole, not by prefix.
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
        /**
         * The indices track the names exactly as spelled, so waite_add sits after wait_connection
         * and before weak_password. Spelling changes move the ID.
         */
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
        /**
         * zigbee_off and zigbee_on are the last drawable entries shown. Their indices, 0x0441 and
         * 0x0442, end the consecutive run.
         */
        @DrawableRes
        public static final int zigbee_off = 0x7f020441;
        @DrawableRes
        public static final int zigbee_on = 0x7f020442;
    }

    /**
     * Dimen IDs. They share the prefix 0x7f0c, so their type byte is 0x0c, different from the 0x02
     * of drawables. An int taken from one nested class can never equal one from the other. The
     * number inside each name is not the dimension itself. The actual size comes from the resource
     * table at lookup time and may vary by device configuration.
     */
    public static final class dimen {
        /**
         * Entries start at index 0x0001 and rise by one per name. The order is by character, not
         * by numeric value: the digit sequence after DIMEN_ is compared as text. So DIMEN_100PX
         * through DIMEN_109PX come first, at 0x0001 to 0x000a.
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
         * DIMEN_10PX lands at 0x000b, after DIMEN_109PX. The character '1' followed by 'P' sorts
         * after '1' followed by '0'. In the same way, each two-digit name follows the ten
         * three-digit names that share its prefix.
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
        /**
         * DIMEN_11PX = 0x0016 follows DIMEN_119PX = 0x0015, the same pattern as DIMEN_10PX. The
         * gap between consecutive two-digit names is 11 entries: ten three-digit names plus the
         * two-digit name itself.
         */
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
         * DIMEN_1PX only appears at 0x006f, after DIMEN_19PX. The index of a dimen says nothing
         * about its size, so comparing or sorting these IDs numerically does not order the
         * dimensions.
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
         * DIMEN_2PX follows the same rule at 0x00de, after DIMEN_29PX and before DIMEN_300PX.
         */
        @DimenRes
        public static final int DIMEN_2PX = 0x7f0c00de;
        /**
         * Three-digit names starting with 3 continue the run without a gap. DIMEN_300PX = 0x00df
         * is one more than DIMEN_2PX = 0x00de.
         */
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
         * DIMEN_326PX = 0x00fb is the highest dimen index shown. A lookup with any larger 0x7f0c
         * entry needs a matching resource in the packaged table, or it throws
         * Resources.NotFoundException.
         */
        @DimenRes
        public static final int DIMEN_326PX = 0x7f0c00fb;
    }
}
