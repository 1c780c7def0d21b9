/*
 * Maps named color resources to the int IDs Android uses to look them up. The class holds only
 * static constants, with no state and no order of calls. The anythink_ fields run from 0x7f06001e
 * to 0x7f06002e (17 fields) and the sdm_ fields run from 0x7f06022f to 0x7f060243 (21 fields).
 */
package cn.lanvadex.ly;

/**
 * Resource class
 */
public final class R$color {

    /**
     * The private constructor stops anyone creating an instance, since the class only holds static
     * constants.
     */
    private R$color() {
    }

    /**
     * The value is a resource ID, not a color. Its top byte is 0x7f, its next byte is 0x06 as in
     * every field here, and its low 16 bits are 0x001e, which is 30. A static final int with a
     * constant initializer is copied into the classes that read it when they compile, so a changed
     * value reaches them only after they are rebuilt.
     */
    public static final int anythink_color_40000000 = 0x7f06001e;

    public static final int anythink_color_73000000 = 0x7f06001f;

    public static final int anythink_color_99000000 = 0x7f060020;

    public static final int anythink_color_999999 = 0x7f060021;

    public static final int anythink_color__confirm_dialog_continue = 0x7f060022;

    public static final int anythink_color_cccccc = 0x7f060023;

    public static final int anythink_color_confirm_dialog_line = 0x7f060024;

    public static final int anythink_color_cta_text = 0x7f060025;

    public static final int anythink_color_d9ffffff = 0x7f060026;

    public static final int anythink_color_ff000000 = 0x7f060027;

    public static final int anythink_color_red_packet_glod = 0x7f060028;

    public static final int anythink_color_red_packet_glod2 = 0x7f060029;

    public static final int anythink_color_reload_button = 0x7f06002a;

    public static final int anythink_color_spread = 0x7f06002b;

    public static final int anythink_dailog_background_color = 0x7f06002c;

    public static final int anythink_splash_background_color = 0x7f06002d;

    public static final int anythink_splash_cta_color_single = 0x7f06002e;

    /**
     * A shared suffix does not mean a shared resource. anythink_color_spread is 0x7f06002b and
     * sdm_color_spread is 0x7f06023c, so changing the prefix loads a different entry.
     */
    public static final int sdm_color_40000000 = 0x7f06022f;

    public static final int sdm_color_73000000 = 0x7f060230;

    public static final int sdm_color_99000000 = 0x7f060231;

    public static final int sdm_color_999999 = 0x7f060232;

    public static final int sdm_color_cccccc = 0x7f060233;

    public static final int sdm_color_confirm_dialog_continue = 0x7f060234;

    public static final int sdm_color_confirm_dialog_line = 0x7f060235;

    public static final int sdm_color_cta_text = 0x7f060236;

    public static final int sdm_color_d9ffffff = 0x7f060237;

    public static final int sdm_color_ff000000 = 0x7f060238;

    public static final int sdm_color_red_packet_glod = 0x7f060239;

    public static final int sdm_color_red_packet_glod2 = 0x7f06023a;

    public static final int sdm_color_reload_button = 0x7f06023b;

    public static final int sdm_color_spread = 0x7f06023c;

    public static final int sdm_confirm_dialog_0244e5 = 0x7f06023d;

    public static final int sdm_confirm_dialog_cccccc = 0x7f06023e;

    public static final int sdm_confirm_dialog_d8d8d8 = 0x7f06023f;

    public static final int sdm_confirm_dialog_d9000000 = 0x7f060240;

    public static final int sdm_dailog_background_color = 0x7f060241;

    public static final int sdm_splash_background_color = 0x7f060242;

    public static final int sdm_splash_cta_color_single = 0x7f060243;
}
