/*
 * Maps named dimension resources to the int IDs that Android lookups such as
 * Resources.getDimensionPixelSize take. The class holds only static constants, with no state and
 * no order of calls. The anythink_myoffer_ fields run from 0x7f070053 to 0x7f070074 (34 fields).
 * The sdm_ fields run from 0x7f070519 to 0x7f07053e (38 fields). Every field shares the high half
 * 0x7f07.
 */
package cn.lanvadex.ly;

/**
 * Resource class
 */
public final class R$dimen {

    /**
     * The private constructor stops anyone creating an instance, since the class only holds static
     * constants.
     */
    private R$dimen() {
    }

    /**
     * The low 16 bits are 0x0053, which is 83. The 34 anythink fields rise one step per field with
     * no gaps, up to 0x0074, which is 116: 116 - 83 = 33 steps. These are compile-time constants,
     * so readers keep the number they were built with.
     */
    public static final int anythink_myoffer_ad_choice_margin_bottom = 0x7f070053;

    public static final int anythink_myoffer_ad_choice_margin_right = 0x7f070054;

    public static final int anythink_myoffer_ad_choice_margin_right_media_view = 0x7f070055;

    public static final int anythink_myoffer_banner_ad_logo_height = 0x7f070056;

    public static final int anythink_myoffer_banner_ad_logo_height_l = 0x7f070057;

    public static final int anythink_myoffer_banner_ad_logo_height_s = 0x7f070058;

    public static final int anythink_myoffer_banner_ad_logo_height_xs = 0x7f070059;

    public static final int anythink_myoffer_banner_ad_logo_width = 0x7f07005a;

    public static final int anythink_myoffer_banner_ad_logo_width_l = 0x7f07005b;

    public static final int anythink_myoffer_banner_ad_logo_width_s = 0x7f07005c;

    public static final int anythink_myoffer_banner_ad_logo_width_xs = 0x7f07005d;

    public static final int anythink_myoffer_half_screen_button_size = 0x7f07005e;

    /**
     * The landscape and portrait variants are two separate entries, 0x7f07005f and 0x7f070060.
     * Nothing in either ID links it to the other.
     */
    public static final int anythink_myoffer_half_screen_desc_size_landscape = 0x7f07005f;

    public static final int anythink_myoffer_half_screen_desc_size_portrait = 0x7f070060;

    public static final int anythink_myoffer_half_screen_feedback_button_padding_left_right = 0x7f070061;

    public static final int anythink_myoffer_half_screen_feedback_button_padding_top_bottom = 0x7f070062;

    public static final int anythink_myoffer_half_screen_icon_size = 0x7f070063;

    public static final int anythink_myoffer_half_screen_title_size_landscape = 0x7f070064;

    public static final int anythink_myoffer_half_screen_title_size_portrait = 0x7f070065;

    public static final int anythink_myoffer_landscape_banner_cta_max_width = 0x7f070066;

    public static final int anythink_myoffer_landscape_banner_cta_padding_horizontal = 0x7f070067;

    public static final int anythink_myoffer_normal_ad_logo_height = 0x7f070068;

    public static final int anythink_myoffer_normal_ad_logo_width = 0x7f070069;

    public static final int anythink_myoffer_panel_text_size_large = 0x7f07006a;

    public static final int anythink_myoffer_panel_text_size_middle = 0x7f07006b;

    public static final int anythink_myoffer_panel_text_size_small = 0x7f07006c;

    public static final int anythink_myoffer_splash_cta_height = 0x7f07006d;

    public static final int anythink_myoffer_splash_cta_padding_horizontal = 0x7f07006e;

    /**
     * The _v2 field is its own entry, 0x7f07006f, next to 0x7f07006e. It does not replace the
     * field above it, and both constants remain.
     */
    public static final int anythink_myoffer_splash_cta_padding_horizontal_v2 = 0x7f07006f;

    public static final int anythink_myoffer_splash_cta_text_size = 0x7f070070;

    public static final int anythink_myoffer_spread_max_distance_large = 0x7f070071;

    public static final int anythink_myoffer_spread_max_distance_normal = 0x7f070072;

    public static final int anythink_myoffer_template_margin_bottom = 0x7f070073;

    public static final int anythink_myoffer_template_margin_white = 0x7f070074;

    /**
     * The sdm group starts at 0x0519, which is 1305. Within each group the IDs rise in the same
     * order as the names sort by character code. For example, sdm_confirm_dialog_* (0x0519 to
     * 0x051c) comes before sdm_myoffer_* because 'c' sorts before 'm'.
     */
    public static final int sdm_confirm_dialog_btn_height = 0x7f070519;

    public static final int sdm_confirm_dialog_margin = 0x7f07051a;

    public static final int sdm_confirm_dialog_text_size_large = 0x7f07051b;

    public static final int sdm_confirm_dialog_text_size_normal = 0x7f07051c;

    /**
     * This field and anythink_myoffer_ad_choice_margin_bottom (0x7f070053) share a suffix but are
     * different entries. Changing only the prefix in a call changes which dimension is read.
     */
    public static final int sdm_myoffer_ad_choice_margin_bottom = 0x7f07051d;

    public static final int sdm_myoffer_ad_choice_margin_right = 0x7f07051e;

    public static final int sdm_myoffer_ad_choice_margin_right_media_view = 0x7f07051f;

    public static final int sdm_myoffer_banner_ad_logo_height = 0x7f070520;

    public static final int sdm_myoffer_banner_ad_logo_height_l = 0x7f070521;

    public static final int sdm_myoffer_banner_ad_logo_height_s = 0x7f070522;

    public static final int sdm_myoffer_banner_ad_logo_height_xs = 0x7f070523;

    public static final int sdm_myoffer_banner_ad_logo_width = 0x7f070524;

    public static final int sdm_myoffer_banner_ad_logo_width_l = 0x7f070525;

    public static final int sdm_myoffer_banner_ad_logo_width_s = 0x7f070526;

    public static final int sdm_myoffer_banner_ad_logo_width_xs = 0x7f070527;

    /**
     * The _size suffix is part of the name only. The value is an ID like every other field here,
     * and the size itself is found by looking it up.
     */
    public static final int sdm_myoffer_half_screen_button_size = 0x7f070528;

    public static final int sdm_myoffer_half_screen_desc_size_landscape = 0x7f070529;

    public static final int sdm_myoffer_half_screen_desc_size_portrait = 0x7f07052a;

    public static final int sdm_myoffer_half_screen_feedback_button_padding_left_right = 0x7f07052b;

    public static final int sdm_myoffer_half_screen_feedback_button_padding_top_bottom = 0x7f07052c;

    public static final int sdm_myoffer_half_screen_icon_size = 0x7f07052d;

    public static final int sdm_myoffer_half_screen_title_size_landscape = 0x7f07052e;

    public static final int sdm_myoffer_half_screen_title_size_portrait = 0x7f07052f;

    public static final int sdm_myoffer_landscape_banner_cta_max_width = 0x7f070530;

    public static final int sdm_myoffer_landscape_banner_cta_padding_horizontal = 0x7f070531;

    public static final int sdm_myoffer_normal_ad_logo_height = 0x7f070532;

    public static final int sdm_myoffer_normal_ad_logo_width = 0x7f070533;

    public static final int sdm_myoffer_panel_text_size_large = 0x7f070534;

    public static final int sdm_myoffer_panel_text_size_middle = 0x7f070535;

    public static final int sdm_myoffer_panel_text_size_small = 0x7f070536;

    public static final int sdm_myoffer_splash_cta_height = 0x7f070537;

    public static final int sdm_myoffer_splash_cta_padding_horizontal = 0x7f070538;

    public static final int sdm_myoffer_splash_cta_padding_horizontal_v2 = 0x7f070539;

    public static final int sdm_myoffer_splash_cta_text_size = 0x7f07053a;

    public static final int sdm_myoffer_spread_max_distance_large = 0x7f07053b;

    public static final int sdm_myoffer_spread_max_distance_normal = 0x7f07053c;

    public static final int sdm_myoffer_template_margin_bottom = 0x7f07053d;

    /**
     * This is the last sdm entry: 0x053e is 1342. 1342 - 1305 gives 37 steps, which matches 38
     * contiguous fields.
     */
    public static final int sdm_myoffer_template_margin_white = 0x7f07053e;
}
