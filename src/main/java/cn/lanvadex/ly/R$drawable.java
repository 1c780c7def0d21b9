/*
 * Maps named drawable resources to the int IDs that Android lookups such as Resources.getDrawable
 * take. The class holds only static constants, with no state and no order of calls. The anythink_
 * fields run from 0x7f08005b to 0x7f08007b (33 fields). The sdm_ fields run from 0x7f080453 to
 * 0x7f0804d3 (129 fields). Every field shares the high half 0x7f08. Within each group the IDs rise
 * in the same order as the names sort by character code, and several examples below trace that
 * order. Fields whose names differ only by prefix or by a suffix such as _v2 or _s are still
 * distinct entries.
 */
package cn.lanvadex.ly;

/**
 * Resource class
 */
public final class R$drawable {

    /**
     * The private constructor stops anyone creating an instance, since the class only holds static
     * constants.
     */
    private R$drawable() {
    }

    /**
     * The low 16 bits are 0x005b, which is 91. The anythink run ends at 0x007b, which is 123: 32
     * steps, one per field, giving 33 fields. A static final int with a constant initializer is
     * copied into the classes that read it when they compile, so a changed value reaches them only
     * after they are rebuilt.
     */
    public static final int anythink_browser_close_icon = 0x7f08005b;

    public static final int anythink_core_blue_corner_button_bg = 0x7f08005c;

    /**
     * Names with a similar meaning still have their own IDs. anythink_core_icon_close is 0x5d,
     * anythink_myoffer_base_close_icon is 0x63 and anythink_myoffer_close_icon is 0x6a.
     */
    public static final int anythink_core_icon_close = 0x7f08005d;

    public static final int anythink_core_loading = 0x7f08005e;

    public static final int anythink_core_warn_icon = 0x7f08005f;

    public static final int anythink_interstitial_loading_default = 0x7f080060;

    public static final int anythink_myoffer_ad_logo_default = 0x7f080061;

    public static final int anythink_myoffer_arrow_down_v2 = 0x7f080062;

    public static final int anythink_myoffer_base_close_icon = 0x7f080063;

    public static final int anythink_myoffer_bg_banner = 0x7f080064;

    public static final int anythink_myoffer_bg_banner_native = 0x7f080065;

    public static final int anythink_myoffer_bg_btn_cta_banner_radius_24 = 0x7f080066;

    public static final int anythink_myoffer_bg_circle_white = 0x7f080067;

    public static final int anythink_myoffer_bg_feedback_button = 0x7f080068;

    public static final int anythink_myoffer_bg_shake_thumb_hint = 0x7f080069;

    public static final int anythink_myoffer_close_icon = 0x7f08006a;

    public static final int anythink_myoffer_feedback_icon = 0x7f08006b;

    public static final int anythink_myoffer_finger_white_v1 = 0x7f08006c;

    public static final int anythink_myoffer_half_screen_bg_feedback_normal = 0x7f08006d;

    public static final int anythink_myoffer_half_screen_bg_feedback_pressed = 0x7f08006e;

    public static final int anythink_myoffer_invalid_button_shape = 0x7f08006f;

    public static final int anythink_myoffer_left_white_arrow = 0x7f080070;

    public static final int anythink_myoffer_native_bg_desc = 0x7f080071;

    public static final int anythink_myoffer_panel_textview_banner = 0x7f080072;

    public static final int anythink_myoffer_shake_icon = 0x7f080073;

    public static final int anythink_myoffer_splash_ad_label_bg = 0x7f080074;

    public static final int anythink_myoffer_splash_bg_info = 0x7f080075;

    /**
     * Code that refers to this field must spell it as written, asseblem included, because any
     * other spelling is a different Java identifier and will not compile.
     */
    public static final int anythink_myoffer_splash_bg_rectangle_btn_cta_asseblem = 0x7f080076;

    public static final int anythink_myoffer_splash_bg_skip = 0x7f080077;

    /**
     * This field, anythink_myoffer_video_mute_v2 and anythink_myoffer_video_no_mute_v2 hold three
     * consecutive IDs, 0x78, 0x79 and 0x7a. They are separate entries, not versions of one.
     */
    public static final int anythink_myoffer_video_mute_icon = 0x7f080078;

    public static final int anythink_myoffer_video_mute_v2 = 0x7f080079;

    public static final int anythink_myoffer_video_no_mute_v2 = 0x7f08007a;

    public static final int anythink_player_view_placeholder_icon = 0x7f08007b;

    /**
     * The sdm group starts at 0x0453, which is 1107. This field shares its suffix with
     * anythink_browser_close_icon, but the values differ: 0x7f080453 here and 0x7f08005b there.
     */
    public static final int sdm_browser_close_icon = 0x7f080453;

    public static final int sdm_browser_left_icon = 0x7f080454;

    public static final int sdm_browser_refresh_icon = 0x7f080455;

    public static final int sdm_browser_right_icon = 0x7f080456;

    public static final int sdm_browser_unleft_icon = 0x7f080457;

    public static final int sdm_browser_unright_icon = 0x7f080458;

    public static final int sdm_confirm_dialog_btn_cta = 0x7f080459;

    public static final int sdm_core_blue_corner_button_bg = 0x7f08045a;

    public static final int sdm_core_icon_close = 0x7f08045b;

    public static final int sdm_core_loading = 0x7f08045c;

    public static final int sdm_core_warn_icon = 0x7f08045d;

    /**
     * This field is 0x45e and sdm_myoffer_ad_logo_default is 0x45f. It comes first because a name
     * that is a prefix of another sorts before it.
     */
    public static final int sdm_myoffer_ad_logo = 0x7f08045e;

    public static final int sdm_myoffer_ad_logo_default = 0x7f08045f;

    public static final int sdm_myoffer_arrow_down_v2 = 0x7f080460;

    public static final int sdm_myoffer_arrow_up = 0x7f080461;

    public static final int sdm_myoffer_banner_close = 0x7f080462;

    public static final int sdm_myoffer_base_close_icon = 0x7f080463;

    public static final int sdm_myoffer_base_skip_icon = 0x7f080464;

    public static final int sdm_myoffer_bg_ambience_border = 0x7f080465;

    public static final int sdm_myoffer_bg_banner = 0x7f080466;

    public static final int sdm_myoffer_bg_banner_ad_choice = 0x7f080467;

    public static final int sdm_myoffer_bg_banner_native = 0x7f080468;

    public static final int sdm_myoffer_bg_bottom_banner = 0x7f080469;

    public static final int sdm_myoffer_bg_btn_cta_banner = 0x7f08046a;

    public static final int sdm_myoffer_bg_btn_cta_banner_radius_24 = 0x7f08046b;

    /**
     * This field (0x46c) comes just before sdm_myoffer_bg_button_radius_12 (0x46d). The names
     * first differ at btn versus butt, and 't' sorts before 'u'.
     */
    public static final int sdm_myoffer_bg_btn_player_action_36 = 0x7f08046c;

    public static final int sdm_myoffer_bg_button_radius_12 = 0x7f08046d;

    public static final int sdm_myoffer_bg_button_round_border_white = 0x7f08046e;

    public static final int sdm_myoffer_bg_circle_white = 0x7f08046f;

    public static final int sdm_myoffer_bg_feedback_button = 0x7f080470;

    public static final int sdm_myoffer_bg_feedback_dialog = 0x7f080471;

    public static final int sdm_myoffer_bg_feedback_submit = 0x7f080472;

    public static final int sdm_myoffer_bg_feedback_submit_normal = 0x7f080473;

    public static final int sdm_myoffer_bg_feedback_submit_pressed = 0x7f080474;

    public static final int sdm_myoffer_bg_feedback_textview = 0x7f080475;

    public static final int sdm_myoffer_bg_feedback_textview_color = 0x7f080476;

    public static final int sdm_myoffer_bg_feedback_textview_cta_color = 0x7f080477;

    public static final int sdm_myoffer_bg_feedback_textview_normal = 0x7f080478;

    public static final int sdm_myoffer_bg_feedback_textview_pressed = 0x7f080479;

    public static final int sdm_myoffer_bg_red_radius_4 = 0x7f08047a;

    public static final int sdm_myoffer_bg_shake_border_thumb = 0x7f08047b;

    public static final int sdm_myoffer_bg_shake_native_border_thumb = 0x7f08047c;

    public static final int sdm_myoffer_bg_shake_thumb_hint = 0x7f08047d;

    public static final int sdm_myoffer_bg_single_pic_splash_shake = 0x7f08047e;

    public static final int sdm_myoffer_bg_splash_bottom = 0x7f08047f;

    public static final int sdm_myoffer_bg_splash_card_bottom = 0x7f080480;

    public static final int sdm_myoffer_bg_splash_card_cta = 0x7f080481;

    public static final int sdm_myoffer_bg_splash_card_top = 0x7f080482;

    public static final int sdm_myoffer_bg_white_radius_14 = 0x7f080483;

    public static final int sdm_myoffer_close_icon = 0x7f080484;

    public static final int sdm_myoffer_dash_white_line = 0x7f080485;

    public static final int sdm_myoffer_feedback_dialog_close = 0x7f080486;

    public static final int sdm_myoffer_feedback_icon = 0x7f080487;

    public static final int sdm_myoffer_finger_white_v1 = 0x7f080488;

    /**
     * The g2c fields form one contiguous block, from 0x7f080489 here to 0x7f080499 at
     * sdm_myoffer_g2c_white_point: 16 steps, 17 fields.
     */
    public static final int sdm_myoffer_g2c_fullori_bg = 0x7f080489;

    public static final int sdm_myoffer_g2c_fullori_corner_bg = 0x7f08048a;

    public static final int sdm_myoffer_g2c_fullori_finger = 0x7f08048b;

    public static final int sdm_myoffer_g2c_gesture_arrow = 0x7f08048c;

    public static final int sdm_myoffer_g2c_gesture_bg = 0x7f08048d;

    public static final int sdm_myoffer_g2c_gift_chop = 0x7f08048e;

    public static final int sdm_myoffer_g2c_jump_confirm_bg = 0x7f08048f;

    public static final int sdm_myoffer_g2c_jump_confirm_cta_bg = 0x7f080490;

    public static final int sdm_myoffer_g2c_lucky_bag_arrow = 0x7f080491;

    public static final int sdm_myoffer_g2c_lucky_bag_mask = 0x7f080492;

    public static final int sdm_myoffer_g2c_question_dialog_bg = 0x7f080493;

    public static final int sdm_myoffer_g2c_question_dialog_cta_bg = 0x7f080494;

    public static final int sdm_myoffer_g2c_seek_bar_bg = 0x7f080495;

    public static final int sdm_myoffer_g2c_slide_finger = 0x7f080496;

    public static final int sdm_myoffer_g2c_white_line = 0x7f080497;

    public static final int sdm_myoffer_g2c_white_line_2 = 0x7f080498;

    public static final int sdm_myoffer_g2c_white_point = 0x7f080499;

    public static final int sdm_myoffer_half_screen_bg_feedback_normal = 0x7f08049a;

    public static final int sdm_myoffer_half_screen_bg_feedback_pressed = 0x7f08049b;

    public static final int sdm_myoffer_icon_close_with_border = 0x7f08049c;

    public static final int sdm_myoffer_icon_red_packet = 0x7f08049d;

    public static final int sdm_myoffer_invalid_button_shape = 0x7f08049e;

    public static final int sdm_myoffer_invalid_button_shape_radius_24 = 0x7f08049f;

    public static final int sdm_myoffer_left_white_arrow = 0x7f0804a0;

    public static final int sdm_myoffer_letter_bottom = 0x7f0804a1;

    public static final int sdm_myoffer_loading = 0x7f0804a2;

    public static final int sdm_myoffer_mask_half_shadow_bg = 0x7f0804a3;

    public static final int sdm_myoffer_native_bg_desc = 0x7f0804a4;

    public static final int sdm_myoffer_open_icon_gold = 0x7f0804a5;

    /**
     * This field (0x4a6) comes before sdm_myoffer_panel_textview_banner (0x4a7) because the digit
     * '2' sorts before 'b'.
     */
    public static final int sdm_myoffer_panel_textview_2 = 0x7f0804a6;

    public static final int sdm_myoffer_panel_textview_banner = 0x7f0804a7;

    public static final int sdm_myoffer_player_fail = 0x7f0804a8;

    public static final int sdm_myoffer_player_replay = 0x7f0804a9;

    public static final int sdm_myoffer_player_resume = 0x7f0804aa;

    public static final int sdm_myoffer_red_packet_bottom_half = 0x7f0804ab;

    public static final int sdm_myoffer_red_packet_cta_button = 0x7f0804ac;

    public static final int sdm_myoffer_red_packet_ec_bottom = 0x7f0804ad;

    public static final int sdm_myoffer_red_packet_ec_icon = 0x7f0804ae;

    /**
     * The six frame fields hold consecutive IDs, 0x7f0804af through 0x7f0804b4, in the same order
     * as their digits. For example, frame4 is 0x4af + 3 = 0x4b2.
     */
    public static final int sdm_myoffer_red_packet_frame1 = 0x7f0804af;

    public static final int sdm_myoffer_red_packet_frame2 = 0x7f0804b0;

    public static final int sdm_myoffer_red_packet_frame3 = 0x7f0804b1;

    public static final int sdm_myoffer_red_packet_frame4 = 0x7f0804b2;

    public static final int sdm_myoffer_red_packet_frame5 = 0x7f0804b3;

    public static final int sdm_myoffer_red_packet_frame6 = 0x7f0804b4;

    public static final int sdm_myoffer_red_packet_receive_page_top = 0x7f0804b5;

    public static final int sdm_myoffer_reward_icon = 0x7f0804b6;

    public static final int sdm_myoffer_right_arrow = 0x7f0804b7;

    public static final int sdm_myoffer_rp_second_endcard_bg = 0x7f0804b8;

    public static final int sdm_myoffer_second_endcard_bg = 0x7f0804b9;

    public static final int sdm_myoffer_seek_bar_icon = 0x7f0804ba;

    public static final int sdm_myoffer_shake_icon = 0x7f0804bb;

    public static final int sdm_myoffer_skip_icon = 0x7f0804bc;

    /**
     * The three slide_up_arrow fields are consecutive, at 0x4bd, 0x4be and 0x4bf, in digit order.
     */
    public static final int sdm_myoffer_slide_up_arrow_1 = 0x7f0804bd;

    public static final int sdm_myoffer_slide_up_arrow_2 = 0x7f0804be;

    public static final int sdm_myoffer_slide_up_arrow_3 = 0x7f0804bf;

    public static final int sdm_myoffer_splash_ad_label_bg = 0x7f0804c0;

    public static final int sdm_myoffer_splash_bg_info = 0x7f0804c1;

    /**
     * The asseblem and close variants take five consecutive IDs, from 0x4c2 to 0x4c6. The longer
     * names come after the shorter ones they extend, so _minor is 0x4c3 and _minor_white is 0x4c4.
     */
    public static final int sdm_myoffer_splash_bg_rectangle_btn_cta_asseblem = 0x7f0804c2;

    public static final int sdm_myoffer_splash_bg_rectangle_btn_cta_asseblem_minor = 0x7f0804c3;

    public static final int sdm_myoffer_splash_bg_rectangle_btn_cta_asseblem_minor_white = 0x7f0804c4;

    public static final int sdm_myoffer_splash_bg_rectangle_btn_cta_close_minor = 0x7f0804c5;

    public static final int sdm_myoffer_splash_bg_rectangle_btn_cta_close_minor_active = 0x7f0804c6;

    public static final int sdm_myoffer_splash_bg_shake_hint_text = 0x7f0804c7;

    public static final int sdm_myoffer_splash_bg_skip = 0x7f0804c8;

    /**
     * This field is 0x4c9 and sdm_myoffer_splash_star_gray is 0x4ca. The shorter name sorts first,
     * so the gray variant is the next ID.
     */
    public static final int sdm_myoffer_splash_star = 0x7f0804c9;

    public static final int sdm_myoffer_splash_star_gray = 0x7f0804ca;

    public static final int sdm_myoffer_video_mute_icon = 0x7f0804cb;

    /**
     * The _s suffix gives a separate entry (0x4cc) right after sdm_myoffer_video_mute_icon
     * (0x4cb). It is not a size argument.
     */
    public static final int sdm_myoffer_video_mute_icon_s = 0x7f0804cc;

    public static final int sdm_myoffer_video_mute_v2 = 0x7f0804cd;

    public static final int sdm_myoffer_video_no_mute_v2 = 0x7f0804ce;

    public static final int sdm_myoffer_webview_bg_reload_button = 0x7f0804cf;

    public static final int sdm_myoffer_webview_reload_icon = 0x7f0804d0;

    /**
     * This field shares its suffix with anythink_player_view_placeholder_icon, but the IDs differ:
     * 0x7f0804d1 here and 0x7f08007b there.
     */
    public static final int sdm_player_view_placeholder_icon = 0x7f0804d1;

    public static final int sdm_reward_tips_icon = 0x7f0804d2;

    /**
     * This is the last sdm entry: 0x04d3 is 1235. 1235 - 1107 gives 128 steps, which matches the
     * 129 contiguous sdm fields.
     */
    public static final int sdm_reward_tips_icon_check = 0x7f0804d3;
}
