/*
 * Gives view resources named int constants, so that other code can refer to a view by a symbolic
 * name instead of a raw number. The class is final, holds only static final fields with constant
 * initializers, and has a private constructor, so it carries no state, needs no call order and is
 * never instantiated. The values fall into three runs: a gap-free hexadecimal run, a hexadecimal
 * run with holes, and a decimal run. All of them share the high bits 0x7f09, and the values follow
 * the names' character order, with the three runs interleaving on that one order. Each initializer
 * is a compile-time constant, so javac copies the number into every class that reads it, and a
 * changed value only reaches classes that are recompiled.
 */
package com.lordavo.mobile.shop.ui;

// Constant identifiers for the view resources.
public final class R$id {
    /**
     * Opens the gap-free run. Each following line is exactly one higher, from 0x7f0904d5 here to
     * 0x7f09060d on ksad_reward_order_card, 313 constants in all. Every literal in this class
     * starts with 0x7f, whose top bit is clear, so each value is a positive int below
     * Integer.MAX_VALUE; for example, 0x7f09060d is 2131297805 in decimal. A hexadecimal literal
     * starting at 0x80 or above would instead come out negative.
     */
    public static final int ksad_download_control_btn=0x7f0904d5;
    public static final int ksad_download_control_view=0x7f0904d6;
    public static final int ksad_download_icon=0x7f0904d7;
    public static final int ksad_download_install=0x7f0904d8;
    public static final int ksad_download_name=0x7f0904d9;
    public static final int ksad_download_percent_num=0x7f0904da;
    public static final int ksad_download_progress=0x7f0904db;
    /**
     * A name that only extends another sorts straight after it, because the shorter string runs
     * out first. ksad_download_progress takes 0x7f0904db, this longer name takes the next value,
     * 0x7f0904dc, and ksad_download_size follows at 0x7f0904dd.
     */
    public static final int ksad_download_progress_cover=0x7f0904dc;
    public static final int ksad_download_size=0x7f0904dd;
    public static final int ksad_download_status=0x7f0904de;
    public static final int ksad_download_tips_web_card_webView=0x7f0904df;
    public static final int ksad_download_title_view=0x7f0904e0;
    /**
     * The name family changes here with no break in the numbers: ksad_download_title_view ends at
     * 0x7f0904e0 and this name follows at 0x7f0904e1, because 'do' ranks before 'dr'. The ids
     * carry no group boundaries of their own.
     */
    public static final int ksad_draw_author_icon=0x7f0904e1;
    public static final int ksad_draw_h5_logo=0x7f0904e2;
    public static final int ksad_draw_live_base_stub=0x7f0904e3;
    public static final int ksad_draw_live_card_bg=0x7f0904e4;
    public static final int ksad_draw_live_end=0x7f0904e5;
    public static final int ksad_draw_live_end_app_name=0x7f0904e6;
    public static final int ksad_draw_live_end_text=0x7f0904e7;
    public static final int ksad_draw_live_frame_bg=0x7f0904e8;
    public static final int ksad_draw_live_kwai_logo=0x7f0904e9;
    public static final int ksad_draw_live_shop_stub=0x7f0904ea;
    public static final int ksad_draw_origin_live_base1=0x7f0904eb;
    public static final int ksad_draw_origin_live_relative=0x7f0904ec;
    public static final int ksad_draw_origin_live_root=0x7f0904ed;
    public static final int ksad_draw_tailframe_logo=0x7f0904ee;
    public static final int ksad_draw_tk_container=0x7f0904ef;
    public static final int ksad_draw_video_container=0x7f0904f0;
    public static final int ksad_end_close_btn=0x7f0904f1;
    public static final int ksad_end_left_call_btn=0x7f0904f2;
    public static final int ksad_end_reward_icon=0x7f0904f3;
    public static final int ksad_end_reward_icon_layout=0x7f0904f4;
    /**
     * ksad_end_reward_icon_layout, at 0x7f0904f4, still ranks ahead of this name at 0x7f0904f5.
     * The comparison is settled at the second letter after ksad_end_r, 'e' against 'i', before the
     * length of either name matters.
     */
    public static final int ksad_end_right_call_btn=0x7f0904f5;
    public static final int ksad_exit_intercept_content=0x7f0904f6;
    public static final int ksad_exit_intercept_content_layout=0x7f0904f7;
    public static final int ksad_exit_intercept_dialog_layout=0x7f0904f8;
    public static final int ksad_fans_count=0x7f0904f9;
    public static final int ksad_fans_hot_icon=0x7f0904fa;
    public static final int ksad_feed_ad_label=0x7f0904fb;
    public static final int ksad_feed_ad_video_container=0x7f0904fc;
    public static final int ksad_feed_biserial_image=0x7f0904fd;
    public static final int ksad_feed_biserial_video=0x7f0904fe;
    public static final int ksad_feed_bottombar_container=0x7f0904ff;
    /**
     * The run carries straight from 0x7f0904ff on the line above to 0x7f090500 here. The step is
     * ordinary integer addition, so crossing into the next hex digit skips no id.
     */
    public static final int ksad_feed_logo=0x7f090500;
    public static final int ksad_feed_novel_image=0x7f090501;
    public static final int ksad_feed_novel_video=0x7f090502;
    public static final int ksad_feed_shake_bg=0x7f090503;
    public static final int ksad_feed_shake_icon=0x7f090504;
    public static final int ksad_feed_video_container=0x7f090505;
    public static final int ksad_foreground_cover=0x7f090506;
    public static final int ksad_fragment_container=0x7f090507;
    public static final int ksad_h5_ad_desc=0x7f090508;
    public static final int ksad_h5_container=0x7f090509;
    public static final int ksad_h5_desc=0x7f09050a;
    public static final int ksad_h5_open=0x7f09050b;
    public static final int ksad_h5_open_btn=0x7f09050c;
    public static final int ksad_h5_open_cover=0x7f09050d;
    /**
     * ksad_half_bottom_container, at 0x7f09050e, follows the six ksad_h5_* names at 0x7f090508 to
     * 0x7f09050d, because the digit '5' ranks below the letter 'a'.
     */
    public static final int ksad_half_bottom_container=0x7f09050e;
    public static final int ksad_half_container_content_fragment=0x7f09050f;
    /**
     * ksad_hand, at 0x7f090510, comes before both ksad_hand_slide_* names at 0x7f090511 and
     * 0x7f090512. This is the same prefix rule that puts base names ahead of their longer variants
     * throughout this run.
     */
    public static final int ksad_hand=0x7f090510;
    public static final int ksad_hand_slide_hand=0x7f090511;
    public static final int ksad_hand_slide_tail=0x7f090512;
    public static final int ksad_image_container=0x7f090513;
    public static final int ksad_info_container=0x7f090514;
    public static final int ksad_inside_circle=0x7f090515;
    public static final int ksad_install_cancel=0x7f090516;
    public static final int ksad_install_tips_close=0x7f090517;
    public static final int ksad_install_tips_content=0x7f090518;
    public static final int ksad_install_tips_icon=0x7f090519;
    public static final int ksad_install_tips_install=0x7f09051a;
    public static final int ksad_install_tv=0x7f09051b;
    /**
     * The three ksad_interstitial_aggregate_* constants take 0x7f09051c to 0x7f09051e in the order
     * convert, cut, refresh. The second letters, 'o' against 'u', decide convert against cut.
     */
    public static final int ksad_interstitial_aggregate_convert=0x7f09051c;
    public static final int ksad_interstitial_aggregate_cut=0x7f09051d;
    public static final int ksad_interstitial_aggregate_refresh=0x7f09051e;
    public static final int ksad_interstitial_auto_close=0x7f09051f;
    public static final int ksad_interstitial_close_outer=0x7f090520;
    public static final int ksad_interstitial_count_down=0x7f090521;
    public static final int ksad_interstitial_desc=0x7f090522;
    public static final int ksad_interstitial_download_btn=0x7f090523;
    public static final int ksad_interstitial_full_bg=0x7f090524;
    public static final int ksad_interstitial_intercept_app_icon=0x7f090525;
    public static final int ksad_interstitial_intercept_app_title=0x7f090526;
    public static final int ksad_interstitial_intercept_dialog_btn_continue=0x7f090527;
    public static final int ksad_interstitial_intercept_dialog_btn_deny=0x7f090528;
    public static final int ksad_interstitial_intercept_dialog_desc=0x7f090529;
    public static final int ksad_interstitial_intercept_dialog_detail=0x7f09052a;
    public static final int ksad_interstitial_logo=0x7f09052b;
    public static final int ksad_interstitial_mute=0x7f09052c;
    public static final int ksad_interstitial_name=0x7f09052d;
    public static final int ksad_interstitial_native=0x7f09052e;
    public static final int ksad_interstitial_native_container=0x7f09052f;
    public static final int ksad_interstitial_native_video_container=0x7f090530;
    public static final int ksad_interstitial_play_end=0x7f090531;
    public static final int ksad_interstitial_playable_timer=0x7f090532;
    /**
     * The underscore (code 0x5F) ranks below the lower-case letters (from 0x61). That is why
     * ksad_interstitial_play_end took 0x7f090531, ahead of ksad_interstitial_playable_timer at
     * 0x7f090532 and this name at 0x7f090533. Between playable and playing, the fifth letter
     * decides, 'a' against 'i'.
     */
    public static final int ksad_interstitial_playing=0x7f090533;
    public static final int ksad_interstitial_tail_frame=0x7f090534;
    public static final int ksad_interstitial_toast_container=0x7f090535;
    public static final int ksad_interstitial_video_blur=0x7f090536;
    public static final int ksad_js_container=0x7f090537;
    public static final int ksad_js_full_card=0x7f090538;
    public static final int ksad_js_interact=0x7f090539;
    public static final int ksad_js_live_card=0x7f09053a;
    public static final int ksad_js_reward_card=0x7f09053b;
    public static final int ksad_js_reward_image_card=0x7f09053c;
    public static final int ksad_js_task=0x7f09053d;
    public static final int ksad_js_tk_back_dialog=0x7f09053e;
    public static final int ksad_js_topfloor=0x7f09053f;
    public static final int ksad_kwad_titlebar=0x7f090540;
    public static final int ksad_kwad_titlebar_title=0x7f090541;
    public static final int ksad_kwad_web_navi_back=0x7f090542;
    public static final int ksad_kwad_web_navi_close=0x7f090543;
    /**
     * ksad_kwad_titlebar and ksad_kwad_titlebar_title sit side by side at 0x7f090540 and
     * 0x7f090541 by the prefix rule. This name only lands at 0x7f090544, after the two
     * ksad_kwad_web_navi_* names at 0x7f090542 and 0x7f090543, because 'n' ranks before 't'.
     */
    public static final int ksad_kwad_web_title_bar=0x7f090544;
    public static final int ksad_land_page_logo=0x7f090545;
    public static final int ksad_land_page_root=0x7f090546;
    /**
     * The underscore rule separates two close stems. ksad_land_page_logo and ksad_land_page_root
     * take 0x7f090545 and 0x7f090546, and only then does this name get 0x7f090547, because after
     * 'land' the '_' ranks before 'i'.
     */
    public static final int ksad_landing_page_container=0x7f090547;
    public static final int ksad_landing_page_root=0x7f090548;
    public static final int ksad_landing_page_webview=0x7f090549;
    public static final int ksad_live_actionbar_btn=0x7f09054a;
    public static final int ksad_live_ad_container=0x7f09054b;
    public static final int ksad_live_author_icon=0x7f09054c;
    public static final int ksad_live_bg_img=0x7f09054d;
    public static final int ksad_live_comments_container=0x7f09054e;
    public static final int ksad_live_comments_recyclerview=0x7f09054f;
    public static final int ksad_live_container=0x7f090550;
    public static final int ksad_live_end_bg_mantle=0x7f090551;
    public static final int ksad_live_end_bottom_action_btn=0x7f090552;
    /**
     * Each ksad_live_end_* name with a _landscape twin has the twin at the next value, as here at
     * 0x7f090552 and 0x7f090553. From 0x7f090552 to 0x7f09056d, every twin sits right after its
     * base name. ksad_live_end_page_close_btn (0x7f090566) and ksad_live_end_text (0x7f090569)
     * have no twin and take one value each.
     */
    public static final int ksad_live_end_bottom_action_btn_landscape=0x7f090553;
    public static final int ksad_live_end_bottom_des_btn=0x7f090554;
    public static final int ksad_live_end_bottom_des_btn_landscape=0x7f090555;
    public static final int ksad_live_end_bottom_divider=0x7f090556;
    public static final int ksad_live_end_bottom_divider_landscape=0x7f090557;
    public static final int ksad_live_end_bottom_title=0x7f090558;
    public static final int ksad_live_end_bottom_title_landscape=0x7f090559;
    public static final int ksad_live_end_detail_layout=0x7f09055a;
    public static final int ksad_live_end_detail_layout_landscape=0x7f09055b;
    public static final int ksad_live_end_detail_like_person_count=0x7f09055c;
    public static final int ksad_live_end_detail_like_person_count_landscape=0x7f09055d;
    public static final int ksad_live_end_detail_watch_person_count=0x7f09055e;
    public static final int ksad_live_end_detail_watch_person_count_landscape=0x7f09055f;
    public static final int ksad_live_end_detail_watch_time=0x7f090560;
    public static final int ksad_live_end_detail_watch_time_landscape=0x7f090561;
    public static final int ksad_live_end_page_author_icon=0x7f090562;
    public static final int ksad_live_end_page_author_icon_landscape=0x7f090563;
    public static final int ksad_live_end_page_bg=0x7f090564;
    public static final int ksad_live_end_page_bg_landscape=0x7f090565;
    public static final int ksad_live_end_page_close_btn=0x7f090566;
    public static final int ksad_live_end_page_layout_root=0x7f090567;
    public static final int ksad_live_end_page_layout_root_landscape=0x7f090568;
    public static final int ksad_live_end_text=0x7f090569;
    public static final int ksad_live_end_top_divider=0x7f09056a;
    public static final int ksad_live_end_top_divider_landscape=0x7f09056b;
    /**
     * The names after ksad_live_end_t are ordered by their next letter: text at 0x7f090569,
     * top_divider at 0x7f09056a, then this name at 0x7f09056c, as 'e', 'o' and 'x' follow one
     * another. The top_divider landscape twin takes 0x7f09056b in between.
     */
    public static final int ksad_live_end_txt=0x7f09056c;
    public static final int ksad_live_end_txt_landscape=0x7f09056d;
    public static final int ksad_live_frag_root=0x7f09056e;
    public static final int ksad_live_history_comment_tip_background_view=0x7f09056f;
    public static final int ksad_live_history_comment_tip_container_view=0x7f090570;
    public static final int ksad_live_history_comment_tip_text_view=0x7f090571;
    public static final int ksad_live_horizontal_swipe_layout=0x7f090572;
    /**
     * The three ksad_live_subscribe_dialog_btn_* names take 0x7f090573 to 0x7f090575 in the order
     * close, continue, deny: 'cl' ranks before 'co', and both rank before 'd'.
     */
    public static final int ksad_live_subscribe_dialog_btn_close=0x7f090573;
    public static final int ksad_live_subscribe_dialog_btn_continue=0x7f090574;
    public static final int ksad_live_subscribe_dialog_btn_deny=0x7f090575;
    public static final int ksad_live_subscribe_dialog_content=0x7f090576;
    public static final int ksad_live_subscribe_dialog_content_txt=0x7f090577;
    public static final int ksad_live_subscribe_dialog_icon=0x7f090578;
    public static final int ksad_live_subscribe_dialog_title=0x7f090579;
    public static final int ksad_live_subscribe_dialog_vide_detail=0x7f09057a;
    /**
     * The ksad_live_subscribe_end_* names, 0x7f09057b to 0x7f090581, follow the dialog set because
     * 'd' ranks before 'e'. Within them, btn_close and btn_subscribe lead because their next
     * letter is 'b'.
     */
    public static final int ksad_live_subscribe_end_btn_close=0x7f09057b;
    public static final int ksad_live_subscribe_end_btn_subscribe=0x7f09057c;
    public static final int ksad_live_subscribe_end_icon=0x7f09057d;
    public static final int ksad_live_subscribe_end_root=0x7f09057e;
    public static final int ksad_live_subscribe_end_start_time=0x7f09057f;
    public static final int ksad_live_subscribe_end_subscribe_count=0x7f090580;
    public static final int ksad_live_subscribe_end_title=0x7f090581;
    public static final int ksad_live_test_request=0x7f090582;
    public static final int ksad_live_video_container=0x7f090583;
    public static final int ksad_logo_container=0x7f090584;
    public static final int ksad_logo_icon=0x7f090585;
    public static final int ksad_logo_text=0x7f090586;
    public static final int ksad_manual_tips_view=0x7f090587;
    public static final int ksad_merchant_web_container=0x7f090588;
    public static final int ksad_message_toast_txt=0x7f090589;
    public static final int ksad_middle_end_card=0x7f09058a;
    public static final int ksad_middle_end_card_webview_container=0x7f09058b;
    public static final int ksad_multi_ad_container=0x7f09058c;
    public static final int ksad_multi_ad_indicator=0x7f09058d;
    public static final int ksad_native_container_stub=0x7f09058e;
    public static final int ksad_native_tk_container=0x7f09058f;
    public static final int ksad_no_title_common_content_layout=0x7f090590;
    public static final int ksad_no_title_common_content_text=0x7f090591;
    public static final int ksad_no_title_common_dialog_layout=0x7f090592;
    public static final int ksad_no_title_common_negative_btn=0x7f090593;
    public static final int ksad_no_title_common_positive_btn=0x7f090594;
    public static final int ksad_normal_text=0x7f090595;
    public static final int ksad_origin_live_bottom_layout=0x7f090596;
    public static final int ksad_origin_live_bottom_text=0x7f090597;
    public static final int ksad_outside_circle=0x7f090598;
    public static final int ksad_play_detail_top_toolbar=0x7f090599;
    public static final int ksad_play_end_top_toolbar=0x7f09059a;
    public static final int ksad_play_end_web_card_container=0x7f09059b;
    public static final int ksad_play_right_area=0x7f09059c;
    public static final int ksad_play_right_area_bg_img=0x7f09059d;
    public static final int ksad_play_right_area_container=0x7f09059e;
    public static final int ksad_play_web_card_webView=0x7f09059f;
    /**
     * Opens a block of eleven ksad_playabale_* names at 0x7f0905a0 to 0x7f0905aa. The letters of
     * the names, not their meaning, fix where the block falls in the run.
     */
    public static final int ksad_playabale_end_blur_img=0x7f0905a0;
    public static final int ksad_playabale_end_btn_action=0x7f0905a1;
    public static final int ksad_playabale_end_btn_container=0x7f0905a2;
    public static final int ksad_playabale_end_card=0x7f0905a3;
    public static final int ksad_playabale_end_content=0x7f0905a4;
    public static final int ksad_playabale_end_desc=0x7f0905a5;
    public static final int ksad_playabale_end_icon=0x7f0905a6;
    public static final int ksad_playabale_end_title=0x7f0905a7;
    public static final int ksad_playabale_logo=0x7f0905a8;
    public static final int ksad_playabale_middle_divider=0x7f0905a9;
    public static final int ksad_playabale_try=0x7f0905aa;
    /**
     * Three stems sort by character. ksad_playabale_try closes its block at 0x7f0905aa, the two
     * ksad_playabel_pre_tips_* names follow at 0x7f0905ab and 0x7f0905ac, and
     * ksad_playable_activity_root starts the next block at 0x7f0905ad. After 'playab', the letters
     * 'a', 'e' and 'l' come in that order.
     */
    public static final int ksad_playabel_pre_tips_icon=0x7f0905ab;
    public static final int ksad_playabel_pre_tips_text=0x7f0905ac;
    public static final int ksad_playable_activity_root=0x7f0905ad;
    public static final int ksad_playable_end_stub=0x7f0905ae;
    public static final int ksad_playable_end_tags=0x7f0905af;
    public static final int ksad_playable_pre_tips_root=0x7f0905b0;
    public static final int ksad_playable_pre_tips_stub=0x7f0905b1;
    public static final int ksad_playable_webview=0x7f0905b2;
    public static final int ksad_playend_native_container=0x7f0905b3;
    public static final int ksad_playend_native_jinniu=0x7f0905b4;
    /**
     * ksad_pre_form_card (0x7f0905b5) comes before ksad_preload_left_container (0x7f0905b6) and
     * ksad_preview_topbar_close (0x7f0905b8): after 'pre', '_' ranks below 'l', and 'l' ranks
     * below 'v'.
     */
    public static final int ksad_pre_form_card=0x7f0905b5;
    public static final int ksad_preload_left_container=0x7f0905b6;
    public static final int ksad_preload_right_container=0x7f0905b7;
    public static final int ksad_preview_topbar_close=0x7f0905b8;
    public static final int ksad_preview_topbar_progress=0x7f0905b9;
    public static final int ksad_preview_topbar_reward_count=0x7f0905ba;
    public static final int ksad_preview_topbar_reward_gift_icon=0x7f0905bb;
    public static final int ksad_preview_topbar_reward_tips=0x7f0905bc;
    public static final int ksad_preview_webview_container=0x7f0905bd;
    public static final int ksad_product_price=0x7f0905be;
    public static final int ksad_progress_bar=0x7f0905bf;
    public static final int ksad_progress_bg=0x7f0905c0;
    public static final int ksad_push_ad_contaiber=0x7f0905c1;
    public static final int ksad_recycler_container=0x7f0905c2;
    public static final int ksad_recycler_view=0x7f0905c3;
    public static final int ksad_reward_apk_info_card_h5=0x7f0905c4;
    public static final int ksad_reward_apk_info_card_native_container=0x7f0905c5;
    public static final int ksad_reward_apk_info_card_root=0x7f0905c6;
    public static final int ksad_reward_apk_info_desc=0x7f0905c7;
    /**
     * ksad_reward_apk_info_desc_2 takes 0x7f0905c8, right after ksad_reward_apk_info_desc at
     * 0x7f0905c7, so a numbered suffix stays beside its base name. The three card_* names above
     * are ranked h5, native_container, root by their first letters.
     */
    public static final int ksad_reward_apk_info_desc_2=0x7f0905c8;
    public static final int ksad_reward_apk_info_icon=0x7f0905c9;
    public static final int ksad_reward_apk_info_install_action=0x7f0905ca;
    public static final int ksad_reward_apk_info_install_container=0x7f0905cb;
    public static final int ksad_reward_apk_info_install_start=0x7f0905cc;
    public static final int ksad_reward_apk_info_name=0x7f0905cd;
    public static final int ksad_reward_apk_info_score=0x7f0905ce;
    public static final int ksad_reward_apk_info_stub=0x7f0905cf;
    public static final int ksad_reward_apk_info_tags=0x7f0905d0;
    /**
     * ksad_reward_app_download_btn, at 0x7f0905d1, follows every ksad_reward_apk_* name, the last
     * being at 0x7f0905d0, because 'apk' and 'app' split on 'k' against 'p'.
     */
    public static final int ksad_reward_app_download_btn=0x7f0905d1;
    public static final int ksad_reward_btn_for_live_cover=0x7f0905d2;
    public static final int ksad_reward_close_extend_dialog_btn_continue=0x7f0905d3;
    public static final int ksad_reward_close_extend_dialog_btn_deny=0x7f0905d4;
    public static final int ksad_reward_close_extend_dialog_gift=0x7f0905d5;
    public static final int ksad_reward_close_extend_dialog_play_time_tips=0x7f0905d6;
    public static final int ksad_reward_deep_task_count_down=0x7f0905d7;
    public static final int ksad_reward_deep_task_count_down_playend=0x7f0905d8;
    public static final int ksad_reward_deep_task_sound_switch=0x7f0905d9;
    public static final int ksad_reward_jinniu_btn_buy=0x7f0905da;
    public static final int ksad_reward_jinniu_card=0x7f0905db;
    public static final int ksad_reward_jinniu_coupon=0x7f0905dc;
    public static final int ksad_reward_jinniu_coupon_layout=0x7f0905dd;
    public static final int ksad_reward_jinniu_coupon_prefix=0x7f0905de;
    public static final int ksad_reward_jinniu_desc=0x7f0905df;
    public static final int ksad_reward_jinniu_dialog_btn_close=0x7f0905e0;
    public static final int ksad_reward_jinniu_dialog_btn_continue=0x7f0905e1;
    public static final int ksad_reward_jinniu_dialog_btn_deny=0x7f0905e2;
    public static final int ksad_reward_jinniu_dialog_desc=0x7f0905e3;
    public static final int ksad_reward_jinniu_dialog_detail=0x7f0905e4;
    public static final int ksad_reward_jinniu_dialog_icon=0x7f0905e5;
    public static final int ksad_reward_jinniu_dialog_play_time_tips=0x7f0905e6;
    public static final int ksad_reward_jinniu_dialog_title=0x7f0905e7;
    public static final int ksad_reward_jinniu_end_btn_buy=0x7f0905e8;
    public static final int ksad_reward_jinniu_end_btn_vide_detail=0x7f0905e9;
    public static final int ksad_reward_jinniu_end_card=0x7f0905ea;
    public static final int ksad_reward_jinniu_end_card_root=0x7f0905eb;
    public static final int ksad_reward_jinniu_end_desc=0x7f0905ec;
    public static final int ksad_reward_jinniu_end_icon=0x7f0905ed;
    public static final int ksad_reward_jinniu_end_price=0x7f0905ee;
    public static final int ksad_reward_jinniu_end_title=0x7f0905ef;
    public static final int ksad_reward_jinniu_icon=0x7f0905f0;
    public static final int ksad_reward_jinniu_light_sweep=0x7f0905f1;
    public static final int ksad_reward_jinniu_price=0x7f0905f2;
    public static final int ksad_reward_jinniu_price_layout=0x7f0905f3;
    public static final int ksad_reward_jinniu_right_label=0x7f0905f4;
    public static final int ksad_reward_jinniu_root=0x7f0905f5;
    public static final int ksad_reward_jinniu_text_area=0x7f0905f6;
    public static final int ksad_reward_jinniu_title=0x7f0905f7;
    /**
     * The five ksad_reward_land_page_open_* names fill 0x7f0905f8 to 0x7f0905fc in the order
     * colon, desc, minute, second, tip, which is the plain letter order of their last word.
     */
    public static final int ksad_reward_land_page_open_colon=0x7f0905f8;
    public static final int ksad_reward_land_page_open_desc=0x7f0905f9;
    public static final int ksad_reward_land_page_open_minute=0x7f0905fa;
    public static final int ksad_reward_land_page_open_second=0x7f0905fb;
    public static final int ksad_reward_land_page_open_tip=0x7f0905fc;
    public static final int ksad_reward_live_kwai_logo=0x7f0905fd;
    public static final int ksad_reward_live_subscribe_badge=0x7f0905fe;
    public static final int ksad_reward_live_subscribe_btn_follow=0x7f0905ff;
    public static final int ksad_reward_live_subscribe_count=0x7f090600;
    public static final int ksad_reward_live_subscribe_desc=0x7f090601;
    public static final int ksad_reward_live_subscribe_follower_area=0x7f090602;
    /**
     * Single digits sort in numeric order, so the three follower icons take 0x7f090603, 0x7f090604
     * and 0x7f090605 for 1, 2 and 3. A name ending icon10 would rank between icon1 and icon2, not
     * after icon3, because characters are compared one at a time.
     */
    public static final int ksad_reward_live_subscribe_follower_icon1=0x7f090603;
    public static final int ksad_reward_live_subscribe_follower_icon2=0x7f090604;
    public static final int ksad_reward_live_subscribe_follower_icon3=0x7f090605;
    public static final int ksad_reward_live_subscribe_icon=0x7f090606;
    public static final int ksad_reward_live_subscribe_kwai_logo=0x7f090607;
    public static final int ksad_reward_live_subscribe_name=0x7f090608;
    public static final int ksad_reward_live_subscribe_right=0x7f090609;
    public static final int ksad_reward_live_subscribe_root=0x7f09060a;
    public static final int ksad_reward_live_subscribe_stub=0x7f09060b;
    public static final int ksad_reward_order_btn_buy=0x7f09060c;
    /**
     * Last value of the gap-free run, 0x7f09060d. The next higher value in this class is
     * layout_des at 2131298053, which is 0x7f090705, so 0x7f09060e through 0x7f090704 belong to no
     * constant here.
     */
    public static final int ksad_reward_order_card=0x7f09060d;

        /**
         * Opens the second hexadecimal run at 0x7f0907d8. Unlike the first run, it rises with
         * holes: the next line is 0x7f0907da, so 0x7f0907d9 has no constant in this class. The
         * closest lower value is lv_select in the decimal run at 0x7f090778, and a few holes
         * further on are taken by decimal-run names.
         */
        public static final int my_nav_host_fragment = 0x7f0907d8;
        public static final int myvideo = 0x7f0907da;
        public static final int name_layout = 0x7f0907db;
        public static final int name_textview = 0x7f0907dc;
        public static final int native_ad_content_image_area = 0x7f0907dd;
        public static final int native_ad_desc = 0x7f0907de;
        public static final int native_ad_from = 0x7f0907df;
        public static final int native_ad_image = 0x7f0907e0;
        public static final int native_ad_install_btn = 0x7f0907e1;
        public static final int native_ad_logo = 0x7f0907e2;
        public static final int native_ad_title = 0x7f0907e3;
        public static final int native_ad_version = 0x7f0907e4;
        public static final int native_ad_version_area = 0x7f0907e5;
        /**
         * native_adlogo, at 0x7f0907e6, comes after all nine native_ad_* names above it at
         * 0x7f0907dd to 0x7f0907e5, because after 'native_ad' the '_' ranks before 'l'.
         */
        public static final int native_adlogo = 0x7f0907e6;
        public static final int native_baidulogo = 0x7f0907e7;
        public static final int native_brand_name = 0x7f0907e8;
        public static final int native_icon_image = 0x7f0907e9;
        public static final int native_main_image = 0x7f0907ea;
        public static final int native_outer_view = 0x7f0907eb;
        public static final int native_self_adlogo = 0x7f0907ec;
        public static final int native_text = 0x7f0907ed;
        public static final int native_title = 0x7f0907ee;
        /**
         * native_title ends the native_* names at 0x7f0907ee, and this name follows at 0x7f0907f0,
         * since 'nati' against 'nav_' is settled by 't' before 'v'. The value 0x7f0907ef between
         * them is held by no constant in this class.
         */
        public static final int nav_controller_view_tag = 0x7f0907f0;
        public static final int nav_host_fragment_container = 0x7f0907f1;
        /**
         * The two nav_* names at 0x7f0907f0 and 0x7f0907f1 come before the navigation_* names
         * starting here at 0x7f0907f2, since '_' ranks below 'i'. After
         * navigation_header_container at 0x7f0907f6, the values 0x7f0907f7 to 0x7f0907f9 have no
         * constant in this class.
         */
        public static final int navigation_bar_item_icon_view = 0x7f0907f2;
        public static final int navigation_bar_item_labels_group = 0x7f0907f3;
        public static final int navigation_bar_item_large_label_view = 0x7f0907f4;
        public static final int navigation_bar_item_small_label_view = 0x7f0907f5;
        public static final int navigation_header_container = 0x7f0907f6;
        /**
         * never, neverCompleteToEnd and neverCompleteToStart take 0x7f0907fa to 0x7f0907fc. The
         * bare word comes first, and the two longer names are ordered by 'E' against 'S' after the
         * shared neverCompleteTo.
         */
        public static final int never = 0x7f0907fa;
        public static final int neverCompleteToEnd = 0x7f0907fb;
        public static final int neverCompleteToStart = 0x7f0907fc;
        /**
         * The newspaper_* names are split between two runs but share one number line.
         * newspaper_close sits in the decimal run at 2131298301, which is 0x7f0907fd, one below
         * this constant at 0x7f0907fe.
         */
        public static final int newspaper_good_img = 0x7f0907fe;
        public static final int newspaper_good_old_price = 0x7f0907ff;
        public static final int newspaper_good_price = 0x7f090800;
        public static final int newspaper_good_price2 = 0x7f090801;
        public static final int newspaper_good_title = 0x7f090802;
        /**
         * This constant jumps to 0x7f090805 because 0x7f090803 and 0x7f090804 belong to
         * newspaper_qrcode and newspaper_qrhint in the decimal run (2131298307 and 2131298308).
         * The decimal newspaper_user_img and newspaper_user_name continue at 0x7f090806 and
         * 0x7f090807.
         */
        public static final int newspaper_tag = 0x7f090805;
        /**
         * Upper-case letters (from 0x41) rank below '_' (0x5F), which ranks below the lower-case
         * letters. So noState comes first at 0x7f09080a, then no_web_container at 0x7f09080b, then
         * none at 0x7f09080c. This ordering is case-sensitive and is not the order a dictionary
         * would use.
         */
        public static final int noState = 0x7f09080a;
        public static final int no_web_container = 0x7f09080b;
        public static final int none = 0x7f09080c;
        public static final int normal = 0x7f09080d;
        public static final int normalAppDownload = 0x7f09080e;
        public static final int north = 0x7f09080f;
        public static final int notification_background = 0x7f090810;
        public static final int notification_bar_image = 0x7f090811;
        public static final int notification_container = 0x7f090812;
        /**
         * notification_large_icon1 and notification_large_icon2 sit at 0x7f090814 and 0x7f090815,
         * while 0x7f090813 and 0x7f090816 are held by no constant here. Names that are neighbours
         * in the source are therefore not always neighbours in value in this run.
         */
        public static final int notification_large_icon1 = 0x7f090814;
        public static final int notification_large_icon2 = 0x7f090815;
        public static final int notification_main_column = 0x7f090817;
        public static final int notification_main_column_container = 0x7f090818;
        public static final int notification_text = 0x7f090819;
        public static final int notification_title = 0x7f09081a;
        /**
         * o_h_a, at 0x7f09081d, and the two o_h_*_area names after it come before oauth_title at
         * 0x7f090820, because after the shared 'o' the underscore ranks ahead of 'a'.
         */
        public static final int o_h_a = 0x7f09081d;
        public static final int o_h_c_area = 0x7f09081e;
        public static final int o_h_s_area = 0x7f09081f;
        public static final int oauth_title = 0x7f090820;
        public static final int oauth_title_back = 0x7f090821;
        public static final int oauth_webview_container = 0x7f090822;
        public static final int off = 0x7f090823;
        public static final int on = 0x7f090824;
        /**
         * onAttachStateChangeListener and onDateChanged are plain int ids like the rest, at
         * 0x7f090825 and 0x7f090826. No constant here takes 0x7f090827 to 0x7f090831, so options1
         * is next at 0x7f090832.
         */
        public static final int onAttachStateChangeListener = 0x7f090825;
        public static final int onDateChanged = 0x7f090826;
        /**
         * Digits rank below lower-case letters, so options1, options2 and options3 at 0x7f090832
         * to 0x7f090834 come ahead of optionspicker at 0x7f090835.
         */
        public static final int options1 = 0x7f090832;
        public static final int options2 = 0x7f090833;
        public static final int options3 = 0x7f090834;
        public static final int optionspicker = 0x7f090835;
        public static final int order_detail_goods_item = 0x7f090836;
        public static final int order_detail_img = 0x7f090837;
        public static final int order_detail_name = 0x7f090838;
        public static final int order_detail_num = 0x7f090839;
        public static final int order_detail_price = 0x7f09083a;
        /**
         * order_detail_price ends at 0x7f09083a and order_num starts here at 0x7f09083c. The value
         * between them, 0x7f09083b, is order_detail_title in the decimal run, which ranks between
         * the two by name. No other decimal constant falls inside this run above that point.
         */
        public static final int order_num = 0x7f09083c;
        public static final int order_type = 0x7f09083d;
        public static final int oset_iv_back = 0x7f090840;
        public static final int outline = 0x7f090842;
        public static final int outmost_container = 0x7f090843;
        public static final int outward = 0x7f090844;
        public static final int overshoot = 0x7f090845;
        public static final int packed = 0x7f090846;
        public static final int pagetitle = 0x7f090848;
        public static final int parallax = 0x7f09084e;
        public static final int parent = 0x7f09084f;
        /**
         * parentPanel, parentRelative and parent_matrix, at 0x7f090850, 0x7f090851 and 0x7f090853,
         * follow the upper-case-before-underscore rule, all after the bare parent at 0x7f09084f.
         * The value 0x7f090852 has no constant in this class.
         */
        public static final int parentPanel = 0x7f090850;
        public static final int parentRelative = 0x7f090851;
        public static final int parent_matrix = 0x7f090853;
        public static final int password_toggle = 0x7f090856;
        public static final int path = 0x7f090857;
        public static final int pathRelative = 0x7f090858;
        public static final int pb_download_progressbar = 0x7f09085b;
        public static final int pb_listview_header = 0x7f09085c;
        public static final int pb_percent = 0x7f09085e;
        public static final int percent = 0x7f090861;
        public static final int permissionDetail = 0x7f090862;
        public static final int permission_list = 0x7f090865;
        public static final int pin = 0x7f090868;
        public static final int playButton = 0x7f09086a;
        public static final int position = 0x7f09086b;
        public static final int postContentLayout = 0x7f09086e;
        public static final int postLayout = 0x7f09086f;
        public static final int postSettingsLayout = 0x7f090870;
        public static final int poster = 0x7f090872;
        public static final int pot_b_btn_close = 0x7f090873;
        public static final int pot_b_ic = 0x7f090874;
        public static final int pot_b_tv_btn = 0x7f090875;
        public static final int pot_b_tv_desc = 0x7f090876;
        public static final int pot_b_tv_ll = 0x7f090877;
        public static final int pot_b_tv_title = 0x7f090878;
        public static final int privacyDetail = 0x7f090879;
        public static final int privacyDetail_separator = 0x7f09087a;
        /**
         * privacyDetail_separator took 0x7f09087a right after privacyDetail at 0x7f090879. This
         * name only comes at 0x7f09087d, after two values with no constant here, because
         * upper-case 'D' ranks below '_'.
         */
        public static final int privacy_webview = 0x7f09087d;
        public static final int privatey = 0x7f09087e;
        public static final int progress = 0x7f09087f;
        /**
         * progress, progressBar and progress_bar are three separate constants at 0x7f09087f,
         * 0x7f090880 and 0x7f090881. Java names are case-sensitive and the underscore counts as a
         * character, so code that means one of them must name it exactly.
         */
        public static final int progressBar = 0x7f090880;
        public static final int progress_bar = 0x7f090881;
        public static final int progress_bar_parent = 0x7f090882;
        public static final int progress_circular = 0x7f090883;
        public static final int progress_horizontal = 0x7f090884;
        public static final int ptgAdvertLayout = 0x7f090885;
        public static final int ptgCoverLayout = 0x7f090886;
        /**
         * ptgCoverLayout1 to ptgCoverLayout3 follow ptgCoverLayout at 0x7f090887 to 0x7f090889.
         * The ptgImgCover names repeat the same base-then-digits pattern at 0x7f09088c to
         * 0x7f09088f.
         */
        public static final int ptgCoverLayout1 = 0x7f090887;
        public static final int ptgCoverLayout2 = 0x7f090888;
        public static final int ptgCoverLayout3 = 0x7f090889;
        public static final int ptgImgBack = 0x7f09088a;
        public static final int ptgImgClose = 0x7f09088b;
        public static final int ptgImgCover = 0x7f09088c;
        public static final int ptgImgCover1 = 0x7f09088d;
        public static final int ptgImgCover2 = 0x7f09088e;
        public static final int ptgImgCover3 = 0x7f09088f;
        public static final int ptgImgSource = 0x7f090890;
        public static final int ptgNotifyTextContent = 0x7f090891;
        public static final int ptgProgressBar = 0x7f090892;
        public static final int ptgRootAdvertLayout = 0x7f090893;
        public static final int ptgRootView = 0x7f090894;
        public static final int ptgShakeIv = 0x7f090895;
        public static final int ptgShakeLayout = 0x7f090896;
        public static final int ptgSkipLayout = 0x7f090897;
        public static final int ptgSplashHotArea = 0x7f090898;
        public static final int ptgSplashIv = 0x7f090899;
        public static final int ptgSplashSec = 0x7f09089a;
        public static final int ptgSplashShakeIv = 0x7f09089b;
        public static final int ptgSplashShakeLayout = 0x7f09089c;
        public static final int ptgSplashSkipFl = 0x7f09089d;
        public static final int ptgTitleBar = 0x7f09089e;
        public static final int ptgTvSource = 0x7f09089f;
        public static final int ptgTvTitle = 0x7f0908a0;
        public static final int ptgVideoCenterStart = 0x7f0908a1;
        public static final int ptgVideoChangePositionProgress = 0x7f0908a2;
        public static final int ptgVideoError = 0x7f0908a3;
        public static final int ptgVideoImage = 0x7f0908a4;
        public static final int ptgVideoLoadText = 0x7f0908a5;
        public static final int ptgVideoLoading = 0x7f0908a6;
        public static final int ptgVideoNiceVideoPlayer = 0x7f0908a7;
        public static final int ptgVideoRetry = 0x7f0908a8;
        public static final int ptgVideoView = 0x7f0908a9;
        public static final int ptgWebRightImg = 0x7f0908aa;
        public static final int ptgWebRightTitle = 0x7f0908ab;
        /**
         * ptg_ad_logo, at 0x7f0908ac, comes only after every ptg name with an upper-case letter
         * after the prefix, the last being ptgWebRightTitle at 0x7f0908ab, because upper-case
         * letters rank below '_'.
         */
        public static final int ptg_ad_logo = 0x7f0908ac;
        public static final int ptg_app_authority_tv = 0x7f0908ad;
        public static final int ptg_app_company_tv = 0x7f0908ae;
        public static final int ptg_app_function_tv = 0x7f0908af;
        public static final int ptg_app_layout = 0x7f0908b0;
        public static final int ptg_app_privacy_tv = 0x7f0908b1;
        public static final int ptg_app_version_tv = 0x7f0908b2;
        public static final int ptg_bottom_bar = 0x7f0908b3;
        public static final int ptg_bottom_bar_icon = 0x7f0908b4;
        public static final int ptg_bottom_bar_subtitle = 0x7f0908b5;
        public static final int ptg_bottom_bar_title = 0x7f0908b6;
        public static final int ptg_cancel_btn = 0x7f0908b7;
        public static final int ptg_close_iv = 0x7f0908b8;
        public static final int ptg_close_layout = 0x7f0908b9;
        public static final int ptg_continue_btn = 0x7f0908ba;
        public static final int ptg_controller_btn = 0x7f0908bb;
        public static final int ptg_cover = 0x7f0908bc;
        public static final int ptg_doodle_view_tag = 0x7f0908bd;
        /**
         * Starts a block of twelve ptg_finished_* names at 0x7f0908be to 0x7f0908c9. The block
         * lies after ptg_doodle_view_tag at 0x7f0908bd and before ptg_img_close at 0x7f0908ca,
         * since 'd', 'f' and 'i' come in that order.
         */
        public static final int ptg_finished_ad_icon = 0x7f0908be;
        public static final int ptg_finished_app_authority_tv = 0x7f0908bf;
        public static final int ptg_finished_app_company_tv = 0x7f0908c0;
        public static final int ptg_finished_app_function_tv = 0x7f0908c1;
        public static final int ptg_finished_app_layout = 0x7f0908c2;
        public static final int ptg_finished_app_privacy_tv = 0x7f0908c3;
        public static final int ptg_finished_app_version_tv = 0x7f0908c4;
        public static final int ptg_finished_download = 0x7f0908c5;
        public static final int ptg_finished_layout = 0x7f0908c6;
        public static final int ptg_finished_shake_layout = 0x7f0908c7;
        public static final int ptg_finished_subtitle = 0x7f0908c8;
        public static final int ptg_finished_title = 0x7f0908c9;
        public static final int ptg_img_close = 0x7f0908ca;
        public static final int ptg_native_view_tag = 0x7f0908cb;
        public static final int ptg_progress = 0x7f0908cc;
        public static final int ptg_progress_ll = 0x7f0908cd;
        public static final int ptg_reward_ad_download = 0x7f0908ce;
        public static final int ptg_reward_icon = 0x7f0908cf;
        public static final int ptg_reward_playable_loading = 0x7f0908d0;
        public static final int ptg_reward_root = 0x7f0908d1;
        public static final int ptg_rl_bot1 = 0x7f0908d2;
        public static final int ptg_sdk_ad_logo_iv = 0x7f0908d3;
        public static final int ptg_sdk_ad_logo_tv = 0x7f0908d4;
        public static final int ptg_shake_layout = 0x7f0908d5;
        public static final int ptg_source = 0x7f0908d6;
        public static final int ptg_splash_express_container = 0x7f0908d7;
        public static final int ptg_text_title = 0x7f0908d8;
        public static final int ptg_title_tv = 0x7f0908d9;
        public static final int ptg_top_countdown = 0x7f0908da;
        public static final int ptg_top_mute = 0x7f0908db;
        public static final int ptg_tv_2 = 0x7f0908dc;
        public static final int ptg_tv_3 = 0x7f0908dd;
        public static final int ptg_video_reward_container = 0x7f0908de;
        /**
         * qc_e_cont takes 0x7f0908ef, while ptg_video_reward_container above took 0x7f0908de. That
         * leaves the sixteen values 0x7f0908df to 0x7f0908ee with no constant in this class.
         */
        public static final int qc_e_cont = 0x7f0908ef;
        public static final int qy_ad_badge = 0x7f0908f0;
        public static final int qy_ad_badge_text = 0x7f0908f1;
        public static final int qy_ad_text = 0x7f0908f2;
        public static final int qy_app_button = 0x7f0908f3;
        public static final int qy_app_developer_info_fix_title = 0x7f0908f4;
        public static final int qy_app_developer_info_webview_card = 0x7f0908f5;
        public static final int qy_app_developer_info_webview_close = 0x7f0908f6;
        public static final int qy_app_developer_info_webview_guideline = 0x7f0908f7;
        public static final int qy_app_developer_info_webview_outline = 0x7f0908f8;
        public static final int qy_app_developer_info_webview_split = 0x7f0908f9;
        public static final int qy_app_developer_info_webview_title = 0x7f0908fa;
        public static final int qy_app_icon = 0x7f0908fb;
        public static final int qy_app_name = 0x7f0908fc;
        public static final int qy_app_title = 0x7f0908fd;
        /**
         * The qy_arrow_* names pair each direction with a _guide twin at the next value: bottom at
         * 0x7f0908fe and 0x7f0908ff, then left, right and top, up to qy_arrow_top_guide at
         * 0x7f090905.
         */
        public static final int qy_arrow_bottom = 0x7f0908fe;
        public static final int qy_arrow_bottom_guide = 0x7f0908ff;
        public static final int qy_arrow_left = 0x7f090900;
        public static final int qy_arrow_left_guide = 0x7f090901;
        public static final int qy_arrow_right = 0x7f090902;
        public static final int qy_arrow_right_guide = 0x7f090903;
        public static final int qy_arrow_top = 0x7f090904;
        public static final int qy_arrow_top_guide = 0x7f090905;
        public static final int qy_b_icon = 0x7f090906;
        public static final int qy_b_mark = 0x7f090907;
        public static final int qy_b_rl = 0x7f090908;
        public static final int qy_b_tv_btn = 0x7f090909;
        public static final int qy_b_tv_desc = 0x7f09090a;
        public static final int qy_b_tv_ll = 0x7f09090b;
        public static final int qy_b_tv_title = 0x7f09090c;
        public static final int qy_banner_action_icon = 0x7f09090d;
        public static final int qy_banner_action_title = 0x7f09090e;
        /**
         * The qy_banner_ad_player_* names cover 0x7f09090f to 0x7f090917 in the order blank,
         * center_start, completed, completed_replay, cover_image, error, loading, retry, volume.
         * completed_replay follows completed by the prefix rule, and cover_image follows because
         * the third letters are 'm' against 'v'.
         */
        public static final int qy_banner_ad_player_blank = 0x7f09090f;
        public static final int qy_banner_ad_player_center_start = 0x7f090910;
        public static final int qy_banner_ad_player_completed = 0x7f090911;
        public static final int qy_banner_ad_player_completed_replay = 0x7f090912;
        public static final int qy_banner_ad_player_cover_image = 0x7f090913;
        public static final int qy_banner_ad_player_error = 0x7f090914;
        public static final int qy_banner_ad_player_loading = 0x7f090915;
        public static final int qy_banner_ad_player_retry = 0x7f090916;
        public static final int qy_banner_ad_player_volume = 0x7f090917;
        public static final int qy_banner_close_icon = 0x7f090918;
        public static final int qy_banner_core = 0x7f090919;
        public static final int qy_banner_core_bottom_guideline_h = 0x7f09091a;
        public static final int qy_banner_download_btn = 0x7f09091b;
        public static final int qy_banner_icon = 0x7f09091c;
        public static final int qy_banner_name = 0x7f09091d;
        public static final int qy_banner_shark_target_icon = 0x7f09091e;
        public static final int qy_banner_title = 0x7f09091f;
        public static final int qy_banner_title_btn_guideline_v = 0x7f090920;
        public static final int qy_banner_top_core_guideline_h = 0x7f090921;
        public static final int qy_banner_view = 0x7f090922;
        public static final int qy_bottom = 0x7f090923;
        public static final int qy_card_app_developer_info = 0x7f090924;
        public static final int qy_card_background_view = 0x7f090925;
        public static final int qy_card_bg = 0x7f090926;
        public static final int qy_card_compliance_statement = 0x7f090927;
        public static final int qy_card_download_btn = 0x7f090928;
        public static final int qy_card_download_counts_text = 0x7f090929;
        public static final int qy_card_download_cycle_heart_img = 0x7f09092a;
        public static final int qy_card_guideline = 0x7f09092b;
        public static final int qy_card_icon_img = 0x7f09092c;
        public static final int qy_card_lg_lottie = 0x7f09092d;
        public static final int qy_card_name_text = 0x7f09092e;
        public static final int qy_card_score_stars_bar = 0x7f09092f;
        public static final int qy_card_sensor_action_desc = 0x7f090930;
        public static final int qy_card_sensor_logo = 0x7f090931;
        public static final int qy_card_slide_desc = 0x7f090932;
        public static final int qy_card_slide_view = 0x7f090933;
        public static final int qy_card_title_text = 0x7f090934;
        public static final int qy_card_view = 0x7f090935;
        public static final int qy_card_view_flow = 0x7f090936;
        public static final int qy_card_webview_container = 0x7f090937;
        public static final int qy_center_start = 0x7f090938;
        public static final int qy_count_down_btn = 0x7f090939;
        public static final int qy_count_down_close = 0x7f09093a;
        public static final int qy_count_down_desc = 0x7f09093b;
        public static final int qy_count_down_time = 0x7f09093c;
        public static final int qy_cover_img = 0x7f09093d;
        public static final int qy_detail_page_back = 0x7f09093e;
        public static final int qy_detail_page_close = 0x7f09093f;
        public static final int qy_detail_page_share = 0x7f090940;
        public static final int qy_dialog_activity_container = 0x7f090941;
        public static final int qy_dialog_bg = 0x7f090942;
        public static final int qy_dialog_content = 0x7f090943;
        public static final int qy_dialog_conversion_btn = 0x7f090944;
        public static final int qy_dialog_conversion_img = 0x7f090945;
        public static final int qy_dialog_decoration = 0x7f090946;
        public static final int qy_dialog_detail = 0x7f090947;
        public static final int qy_dialog_icon = 0x7f090948;
        public static final int qy_dialog_img = 0x7f090949;
        public static final int qy_dialog_msg = 0x7f09094a;
        public static final int qy_dialog_negative_btn = 0x7f09094b;
        public static final int qy_dialog_positive_btn = 0x7f09094c;
        public static final int qy_dialog_title = 0x7f09094d;
        public static final int qy_download_confirm_app_btn_detail_page = 0x7f09094e;
        public static final int qy_download_confirm_app_btn_download = 0x7f09094f;
        public static final int qy_download_confirm_app_detail_link = 0x7f090950;
        public static final int qy_download_confirm_app_download_count = 0x7f090951;
        public static final int qy_download_confirm_app_download_title = 0x7f090952;
        public static final int qy_download_confirm_app_icon = 0x7f090953;
        public static final int qy_download_confirm_app_label = 0x7f090954;
        public static final int qy_download_confirm_app_name = 0x7f090955;
        /**
         * Starts a chain of four names at 0x7f090956 to 0x7f090959: score, score_split,
         * score_star, score_star_icon. Each longer name follows its stem, and 'sp' ranks before
         * 'st'.
         */
        public static final int qy_download_confirm_app_score = 0x7f090956;
        public static final int qy_download_confirm_app_score_split = 0x7f090957;
        public static final int qy_download_confirm_app_score_star = 0x7f090958;
        public static final int qy_download_confirm_app_score_star_icon = 0x7f090959;
        public static final int qy_download_confirm_cover_image = 0x7f09095a;
        public static final int qy_download_confirm_introduce_group = 0x7f09095b;
        public static final int qy_download_confirm_introduce_text = 0x7f09095c;
        public static final int qy_download_confirm_title = 0x7f09095d;
        public static final int qy_e_p = 0x7f09095e;
        public static final int qy_e_vd_c = 0x7f09095f;
        public static final int qy_empty_view_id = 0x7f090960;
        public static final int qy_exit_dialog_background = 0x7f090961;
        public static final int qy_feed_close = 0x7f090962;
        public static final int qy_feed_desc = 0x7f090963;
        public static final int qy_feed_img = 0x7f090964;
        public static final int qy_feed_logo = 0x7f090965;
        public static final int qy_feed_source_logo = 0x7f090966;
        public static final int qy_feed_title = 0x7f090967;
        public static final int qy_feed_video = 0x7f090968;
        public static final int qy_feedback_btn = 0x7f090969;
        public static final int qy_feedback_contact = 0x7f09096a;
        public static final int qy_feedback_detail_advice = 0x7f09096b;
        public static final int qy_feedback_item1 = 0x7f09096c;
        public static final int qy_feedback_item2 = 0x7f09096d;
        public static final int qy_feedback_main_layout = 0x7f09096e;
        public static final int qy_feedback_sdk_info = 0x7f09096f;
        public static final int qy_feedback_ticket = 0x7f090970;
        public static final int qy_feedback_ticket_btn = 0x7f090971;
        public static final int qy_feedback_title = 0x7f090972;
        public static final int qy_full_screen_action = 0x7f090973;
        public static final int qy_full_screen_ad_badge = 0x7f090974;
        public static final int qy_full_screen_ad_bottom_banner = 0x7f090975;
        public static final int qy_full_screen_ad_button = 0x7f090976;
        public static final int qy_full_screen_ad_close_icon = 0x7f090977;
        public static final int qy_full_screen_ad_loading = 0x7f090978;
        public static final int qy_full_screen_ad_title = 0x7f090979;
        public static final int qy_full_screen_ad_video_volume = 0x7f09097a;
        public static final int qy_full_screen_app_icon = 0x7f09097b;
        public static final int qy_full_screen_app_name = 0x7f09097c;
        public static final int qy_full_screen_background = 0x7f09097d;
        public static final int qy_full_screen_gradient = 0x7f09097e;
        public static final int qy_full_screen_main_creative = 0x7f09097f;
        public static final int qy_i_bottom = 0x7f090980;
        public static final int qy_i_closed = 0x7f090981;
        public static final int qy_i_container = 0x7f090982;
        public static final int qy_i_icon = 0x7f090983;
        public static final int qy_i_mark = 0x7f090984;
        public static final int qy_i_mute_btn = 0x7f090985;
        public static final int qy_i_top = 0x7f090986;
        public static final int qy_i_tv_btn = 0x7f090987;
        public static final int qy_i_tv_desc = 0x7f090988;
        public static final int qy_i_tv_ll = 0x7f090989;
        public static final int qy_i_tv_title = 0x7f09098a;
        public static final int qy_i_vd = 0x7f09098b;
        /**
         * The twelve qy_i_* names above, 0x7f090980 to 0x7f09098b, all come before this name at
         * 0x7f09098c, because after 'qy_i' the underscore ranks ahead of 'n'.
         */
        public static final int qy_interstitial_ad_app_icon = 0x7f09098c;
        public static final int qy_interstitial_ad_app_info = 0x7f09098d;
        public static final int qy_interstitial_ad_app_name = 0x7f09098e;
        public static final int qy_interstitial_ad_badge = 0x7f09098f;
        public static final int qy_interstitial_ad_bottom_banner = 0x7f090990;
        public static final int qy_interstitial_ad_button = 0x7f090991;
        public static final int qy_interstitial_ad_close_button = 0x7f090992;
        /**
         * Highest value of the second run, 0x7f090993. The next higher value in this class is
         * recyclerView in the decimal run at 2131298843, which is 0x7f090a1b.
         */
        public static final int qy_interstitial_ad_close_icon = 0x7f090993;

    /**
     * Opens the run written in decimal. Java gives a decimal and a hexadecimal int literal of the
     * same value identical meaning, so 2131296476 is exactly 0x7f0900dc, the lowest value in this
     * class. No two constants here share a value. The six decimal constants that fall inside the
     * second run's range (newspaper_close, newspaper_qrcode, newspaper_qrhint, newspaper_user_img,
     * newspaper_user_name and order_detail_title) each land in one of its holes. All the constants
     * can therefore serve together as distinct case labels in one switch.
     */
    public static final int appbar_layout = 2131296476;
    /**
     * The eight bshop_* names take the consecutive values 2131296528 to 2131296535 in the order
     * bind_et, bind_hint, bind_ok, details_layout, hint1, line, line2, mian_dan_icon. line2 sits
     * right after line by the prefix rule.
     */
    public static final int bshop_bind_et = 2131296528;
    public static final int bshop_bind_hint = 2131296529;
    public static final int bshop_bind_ok = 2131296530;
    public static final int bshop_details_layout = 2131296531;
    public static final int bshop_hint1 = 2131296532;
    public static final int bshop_line = 2131296533;
    public static final int bshop_line2 = 2131296534;
    public static final int bshop_mian_dan_icon = 2131296535;
    /**
     * btn_address_manager, at 2131296554, is 19 above bshop_mian_dan_icon. The eighteen values
     * between them have no constant in this class, and the decimal run keeps rising in name order
     * across the gap.
     */
    public static final int btn_address_manager = 2131296554;
    public static final int btn_layout = 2131296573;
    public static final int btn_qrsh_ljfk = 2131296586;
    public static final int btn_search = 2131296593;
    public static final int btn_wlxx_qxdd = 2131296601;
    /**
     * cb_check_all (2131296623) and checkedTextView (2131296649) stay in name order across a gap
     * of 26, because 'cb' ranks before 'ch'.
     */
    public static final int cb_check_all = 2131296623;
    public static final int checkedTextView = 2131296649;
    public static final int cl_address = 2131296662;
    public static final int cl_product_material = 2131296694;
    public static final int classics_progress = 2131296705;
    public static final int classics_title = 2131296706;
    public static final int et_message = 2131296879;
    public static final int et_search = 2131296883;
    public static final int filter_bar = 2131296945;
    public static final int fl_ad_container = 2131296954;
    public static final int fl_header_layout = 2131296968;
    public static final int fl_share_image_container = 2131296986;
    public static final int flowlayout = 2131296996;
    public static final int fragment_container = 2131296999;
    public static final int fragment_search_record = 2131297001;
    public static final int goods_img = 2131297029;
    public static final int goods_page = 2131297032;
    public static final int goods_page_num = 2131297033;
    public static final int goods_title_fw = 2131297037;
    public static final int goods_title_img = 2131297039;
    public static final int goods_title_name = 2131297040;
    public static final int goods_title_name_layout = 2131297041;
    public static final int group_address = 2131297058;
    public static final int imageWatcher = 2131297116;
    public static final int image_avatar = 2131297117;
    public static final int image_code = 2131297118;
    public static final int image_top = 2131297120;
    public static final int indicator = 2131297142;
    public static final int iv_add = 2131297178;
    public static final int iv_banner_xinren = 2131297191;
    public static final int iv_bg_huodong = 2131297193;
    public static final int iv_bimai_gengduo = 2131297197;
    public static final int iv_btn_buy = 2131297199;
    public static final int iv_buy_theme = 2131297201;
    public static final int iv_close = 2131297214;
    public static final int iv_goods_image = 2131297244;
    public static final int iv_item_icon = 2131297271;
    /**
     * iv_product_1 to iv_product_3 hold three consecutive values, 2131297299 to 2131297301, in
     * single-digit order.
     */
    public static final int iv_product_1 = 2131297299;
    public static final int iv_product_2 = 2131297300;
    public static final int iv_product_3 = 2131297301;
    public static final int iv_remove = 2131297310;
    public static final int iv_tag = 2131297321;
    /**
     * iv_widget_icon, at 2131297335, is 0x7f090437. That is still below the gap-free hexadecimal
     * run, which starts at 0x7f0904d5, because 'iv' ranks before 'ksad'.
     */
    public static final int iv_widget_icon = 2131297335;
    /**
     * layout_des, at 2131298053 or 0x7f090705, is followed by the ll_* names and lv_select up to
     * 2131298168, or 0x7f090778. All of them lie in the space between the two hexadecimal runs,
     * matching 'ksad' < 'l' < 'my'.
     */
    public static final int layout_des = 2131298053;
    public static final int ll_bottom = 2131298101;
    public static final int ll_container = 2131298112;
    public static final int ll_title_container = 2131298150;
    public static final int lv_select = 2131298168;
    public static final int newspaper_close = 2131298301;
    public static final int newspaper_qrcode = 2131298307;
    public static final int newspaper_qrhint = 2131298308;
    public static final int newspaper_user_img = 2131298310;
    public static final int newspaper_user_name = 2131298311;
    /**
     * To convert by hand, take 2131298363 minus 0x7f090000 (2131296256), which leaves 2107, that
     * is, 0x83b. So this constant is 0x7f09083b, the value between order_detail_price and
     * order_num in the second run.
     */
    public static final int order_detail_title = 2131298363;
    /**
     * recyclerView and refreshLayout, at 2131298843 and 2131298846, are the first decimal values
     * above both hexadecimal runs. From here to the end of the class, every value is written in
     * decimal.
     */
    public static final int recyclerView = 2131298843;
    public static final int refreshLayout = 2131298846;
    public static final int save_layout = 2131298929;
    public static final int save_paper = 2131298932;
    public static final int share_md = 2131299283;
    /**
     * The shop_car_* names run from 2131299286 to 2131299296 with two holes, 2131299289 and
     * 2131299295, which no constant in this class takes.
     */
    public static final int shop_car_addcar = 2131299286;
    public static final int shop_car_addnum = 2131299287;
    public static final int shop_car_buy = 2131299288;
    public static final int shop_car_group = 2131299290;
    public static final int shop_car_im = 2131299291;
    public static final int shop_car_jg = 2131299292;
    public static final int shop_car_num = 2131299293;
    public static final int shop_car_reovenum = 2131299294;
    public static final int shop_car_type = 2131299296;
    public static final int smart_refresh = 2131299313;
    public static final int state_bar = 2131299354;
    public static final int text_app = 2131299445;
    public static final int text_delete = 2131299448;
    public static final int text_name = 2131299460;
    public static final int text_product = 2131299463;
    public static final int tv = 2131299548;
    /**
     * tvCancel through tvTitle, 2131299571 to 2131299621, come before tv_0 at 2131299658 because
     * upper-case letters rank below '_'.
     */
    public static final int tvCancel = 2131299571;
    public static final int tvCheckNet = 2131299572;
    public static final int tvMiddle = 2131299596;
    public static final int tvReload = 2131299607;
    public static final int tvSubmit = 2131299616;
    public static final int tvTitle = 2131299621;
    /**
     * Within the tv_ names, digits rank before letters and compare one character at a time. So
     * tv_0, tv_92, tv_95 and tv_98 take 2131299658, 2131299663, 2131299664 and 2131299665, ahead
     * of tv_action at 2131299667. A name tv_100 would rank before tv_92, not after it.
     */
    public static final int tv_0 = 2131299658;
    public static final int tv_92 = 2131299663;
    public static final int tv_95 = 2131299664;
    public static final int tv_98 = 2131299665;
    public static final int tv_action = 2131299667;
    public static final int tv_ad_label = 2131299672;
    public static final int tv_ad_mark = 2131299673;
    public static final int tv_address = 2131299675;
    public static final int tv_alipay = 2131299677;
    public static final int tv_alphabet = 2131299678;
    public static final int tv_app_desc_url = 2131299681;
    public static final int tv_app_detail = 2131299682;
    public static final int tv_app_developer = 2131299683;
    public static final int tv_app_name = 2131299684;
    public static final int tv_app_privacy = 2131299685;
    public static final int tv_app_version = 2131299686;
    /**
     * tv_author and tv_auto_cancel, at 2131299694 and 2131299695, split at the letter after 'aut',
     * 'h' against 'o'.
     */
    public static final int tv_author = 2131299694;
    public static final int tv_auto_cancel = 2131299695;
    public static final int tv_btn = 2131299711;
    public static final int tv_button = 2131299715;
    /**
     * tv_button sits at 2131299715, and its numbered twins tv_button_1 to tv_button_3 take the
     * next three values. tv_buy follows at 2131299719 because 'but' ranks before 'buy'.
     */
    public static final int tv_button_1 = 2131299716;
    public static final int tv_button_2 = 2131299717;
    public static final int tv_button_3 = 2131299718;
    public static final int tv_buy = 2131299719;
    public static final int tv_buy_count = 2131299720;
    public static final int tv_buy_revert = 2131299722;
    public static final int tv_buy_total_price = 2131299724;
    public static final int tv_cancel = 2131299732;
    public static final int tv_cencle = 2131299759;
    public static final int tv_choose_address = 2131299764;
    public static final int tv_choose_set_meal = 2131299770;
    public static final int tv_city = 2131299775;
    public static final int tv_click = 2131299778;
    public static final int tv_close_time = 2131299779;
    public static final int tv_color = 2131299782;
    public static final int tv_commission = 2131299784;
    public static final int tv_content = 2131299791;
    public static final int tv_count = 2131299793;
    public static final int tv_count_down = 2131299797;
    public static final int tv_coupon_label = 2131299798;
    public static final int tv_date = 2131299799;
    public static final int tv_desc = 2131299807;
    public static final int tv_dialog_content = 2131299809;
    public static final int tv_dialog_content_scroll = 2131299810;
    public static final int tv_dialog_title = 2131299811;
    public static final int tv_down = 2131299819;
    public static final int tv_download_app_name = 2131299821;
    public static final int tv_download_cancel = 2131299822;
    public static final int tv_download_control = 2131299823;
    public static final int tv_download_progress_value = 2131299824;
    public static final int tv_download_size = 2131299825;
    public static final int tv_download_status = 2131299826;
    public static final int tv_empty = 2131299827;
    public static final int tv_get_counpon = 2131299845;
    public static final int tv_give_up = 2131299846;
    public static final int tv_goods_coupon = 2131299847;
    public static final int tv_goods_desc = 2131299848;
    public static final int tv_goods_name = 2131299850;
    public static final int tv_goods_old_price = 2131299851;
    /**
     * tv_goods_origin_price (2131299852) comes before tv_goods_original_price (2131299853) because
     * after 'origin' the '_' ranks below 'a'. Both come after tv_goods_old_price and before
     * tv_goods_price.
     */
    public static final int tv_goods_origin_price = 2131299852;
    public static final int tv_goods_original_price = 2131299853;
    public static final int tv_goods_price = 2131299854;
    public static final int tv_goods_sell = 2131299855;
    public static final int tv_history = 2131299858;
    public static final int tv_item_content = 2131299880;
    public static final int tv_item_title = 2131299885;
    public static final int tv_keep_pay = 2131299891;
    public static final int tv_label_message = 2131299940;
    public static final int tv_label_total_amount = 2131299948;
    public static final int tv_last = 2131299951;
    public static final int tv_left = 2131299952;
    public static final int tv_listitem_ad_desc = 2131299953;
    public static final int tv_listitem_ad_source = 2131299954;
    public static final int tv_listitem_ad_title = 2131299955;
    public static final int tv_listview_header_last_update_time = 2131299956;
    public static final int tv_listview_header_state = 2131299957;
    public static final int tv_loading = 2131299958;
    public static final int tv_logo = 2131299964;
    public static final int tv_look = 2131299965;
    public static final int tv_module_more = 2131299975;
    public static final int tv_module_name = 2131299976;
    public static final int tv_name = 2131299984;
    public static final int tv_name_and_phone = 2131299985;
    public static final int tv_negative = 2131299987;
    public static final int tv_neutral = 2131299988;
    public static final int tv_next = 2131299991;
    public static final int tv_num_all = 2131299997;
    public static final int tv_num_love = 2131299998;
    public static final int tv_num_money = 2131299999;
    /**
     * tv_num_work lands on 2131300000, which is 0x7f090ea0. tv_number follows at 2131300001
     * because 'tv_num_' against 'tv_numb' is settled by '_' before 'b'.
     */
    public static final int tv_num_work = 2131300000;
    public static final int tv_number = 2131300001;
    public static final int tv_occupation = 2131300002;
    public static final int tv_permission_description = 2131300045;
    public static final int tv_permission_title = 2131300047;
    public static final int tv_positive = 2131300058;
    public static final int tv_price = 2131300061;
    public static final int tv_progress_desc = 2131300070;
    public static final int tv_prompt = 2131300071;
    public static final int tv_question = 2131300080;
    public static final int tv_recommend = 2131300081;
    public static final int tv_remove_product = 2131300090;
    public static final int tv_revert_amount = 2131300101;
    public static final int tv_revert_amount_label = 2131300102;
    public static final int tv_reward = 2131300103;
    public static final int tv_right = 2131300104;
    public static final int tv_sales = 2131300113;
    public static final int tv_search_text = 2131300115;
    public static final int tv_second_title = 2131300116;
    public static final int tv_set_meal_name = 2131300119;
    public static final int tv_share = 2131300121;
    public static final int tv_share_lj = 2131300123;
    public static final int tv_share_qq = 2131300124;
    public static final int tv_share_revert = 2131300125;
    public static final int tv_share_title = 2131300126;
    public static final int tv_share_wx = 2131300127;
    public static final int tv_share_wxf = 2131300128;
    public static final int tv_skip = 2131300137;
    public static final int tv_source = 2131300138;
    public static final int tv_source_desc_layout = 2131300139;
    public static final int tv_source_name = 2131300140;
    public static final int tv_status = 2131300143;
    public static final int tv_stop_pay = 2131300144;
    public static final int tv_sub_title = 2131300145;
    public static final int tv_summarize = 2131300146;
    /**
     * tv_summarize (2131300146) and tv_summary (2131300147) differ only at the seventh letter
     * after tv_, 'i' against 'y', which decides their order.
     */
    public static final int tv_summary = 2131300147;
    public static final int tv_sure = 2131300148;
    public static final int tv_switch_address = 2131300150;
    public static final int tv_synthesize = 2131300152;
    public static final int tv_time = 2131300161;
    public static final int tv_time_unit = 2131300163;
    public static final int tv_title = 2131300166;
    public static final int tv_topbar_close = 2131300168;
    public static final int tv_topbar_left = 2131300169;
    public static final int tv_topbar_right = 2131300170;
    public static final int tv_topbar_title = 2131300171;
    public static final int tv_total_amount = 2131300173;
    public static final int tv_total_price = 2131300175;
    public static final int tv_total_price_label = 2131300176;
    public static final int tv_widget_name = 2131300201;
    public static final int tv_wxpay = 2131300204;
    /**
     * tvxxxx, at 2131300205, comes after every tv_* name, the last being tv_wxpay at 2131300204,
     * whereas tvCancel and the other names with an upper-case letter after tv came before tv_0.
     * The third character ranks 'C' below '_' below 'x'.
     */
    public static final int tvxxxx = 2131300205;
    public static final int txt_banner_poster = 2131300206;
    public static final int txt_banner_title = 2131300207;
    public static final int txt_net_error = 2131300209;
    public static final int umeng_back = 2131300213;
    public static final int umeng_del = 2131300214;
    public static final int umeng_image_edge = 2131300215;
    public static final int umeng_share_btn = 2131300216;
    public static final int umeng_share_icon = 2131300217;
    public static final int umeng_socialize_follow = 2131300218;
    public static final int umeng_socialize_follow_check = 2131300219;
    public static final int umeng_socialize_share_bottom_area = 2131300220;
    public static final int umeng_socialize_share_edittext = 2131300221;
    public static final int umeng_socialize_share_titlebar = 2131300222;
    public static final int umeng_socialize_share_word_num = 2131300223;
    public static final int umeng_socialize_titlebar = 2131300224;
    public static final int umeng_title = 2131300225;
    public static final int umeng_web_title = 2131300226;
    public static final int unchecked = 2131300227;
    public static final int uniform = 2131300228;
    public static final int unlabeled = 2131300229;
    public static final int up = 2131300230;
    public static final int update = 2131300231;
    public static final int update_info = 2131300232;
    public static final int upush_notification1 = 2131300233;
    public static final int upush_notification2 = 2131300234;
    public static final int useLogo = 2131300235;
    public static final int v_bg = 2131300239;
    public static final int v_click = 2131300242;
    public static final int v_left = 2131300247;
    /**
     * Each v_progress_* name has a _bg twin at the next value, from v_progress_all at 2131300257
     * to v_progress_work_bg at 2131300264, in the order all, love, money, work. The tv_num_* names
     * at 2131299997 to 2131300000 share that order because they sort on the same words.
     */
    public static final int v_progress_all = 2131300257;
    public static final int v_progress_all_bg = 2131300258;
    public static final int v_progress_love = 2131300259;
    public static final int v_progress_love_bg = 2131300260;
    public static final int v_progress_money = 2131300261;
    public static final int v_progress_money_bg = 2131300262;
    public static final int v_progress_work = 2131300263;
    public static final int v_progress_work_bg = 2131300264;
    public static final int v_right = 2131300267;
    public static final int version = 2131300271;
    public static final int version_info = 2131300272;
    public static final int version_layout = 2131300273;
    public static final int version_textview = 2131300274;
    public static final int vertical = 2131300275;
    public static final int vertical_only = 2131300277;
    public static final int video = 2131300278;
    public static final int video_cover = 2131300279;
    public static final int view_bg_desc = 2131300314;
    public static final int view_bottom_divider = 2131300317;
    public static final int view_check_click = 2131300321;
    public static final int view_content_bg = 2131300327;
    public static final int view_content_container = 2131300328;
    public static final int view_decoration = 2131300329;
    public static final int view_divider = 2131300341;
    public static final int view_horizontal_divider = 2131300345;
    public static final int view_image_watcher = 2131300347;
    public static final int view_init_loading = 2131300348;
    public static final int view_main = 2131300359;
    public static final int view_net_error = 2131300363;
    public static final int view_no_data = 2131300364;
    public static final int view_offset_helper = 2131300365;
    public static final int view_pager = 2131300368;
    public static final int view_progress_button_pb = 2131300373;
    public static final int view_progress_button_tv = 2131300374;
    /**
     * The eight view_stub_* names fill 2131300385 to 2131300392 without a hole.
     * view_stub_action_bar_landscape sits right after view_stub_action_bar by the prefix rule.
     */
    public static final int view_stub_action_bar = 2131300385;
    public static final int view_stub_action_bar_landscape = 2131300386;
    public static final int view_stub_content = 2131300387;
    public static final int view_stub_error = 2131300388;
    public static final int view_stub_init_loading = 2131300389;
    public static final int view_stub_nodata = 2131300390;
    public static final int view_stub_toolbar = 2131300391;
    public static final int view_stub_trans_loading = 2131300392;
    public static final int view_topbar_line = 2131300397;
    public static final int view_trans_loading = 2131300399;
    public static final int view_transition = 2131300401;
    /**
     * view_tree_lifecycle_owner (2131300402), view_tree_saved_state_registry_owner (2131300404)
     * and view_tree_view_model_store_owner (2131300405) leave 2131300403 without a constant in
     * this class.
     */
    public static final int view_tree_lifecycle_owner = 2131300402;
    public static final int view_tree_saved_state_registry_owner = 2131300404;
    public static final int view_tree_view_model_store_owner = 2131300405;
    public static final int view_vertical_divider = 2131300407;
    public static final int view_youzan_browser = 2131300410;
    public static final int viewpager = 2131300411;
    public static final int visible = 2131300413;
    public static final int visible_removing_fragment_view_tag = 2131300414;
    public static final int vp_indicator = 2131300415;
    public static final int vs_empty = 2131300418;
    public static final int vs_error = 2131300419;
    public static final int vs_search = 2131300425;
    public static final int vv_video = 2131300427;
    public static final int web = 2131300429;
    public static final int webContainer = 2131300430;
    /**
     * webView (2131300431) and webview (2131300440) are different fields, nine values apart. Java
     * names are case-sensitive: 'V' ranks below '_', so webView comes before all the web_* names,
     * and 'v' ranks above '_', so webview comes after them. In hexadecimal they are 0x7f09104f and
     * 0x7f091058.
     */
    public static final int webView = 2131300431;
    public static final int web_back = 2131300432;
    public static final int web_back_container = 2131300433;
    public static final int web_container = 2131300434;
    public static final int web_inputer = 2131300435;
    public static final int web_load_progressbar = 2131300436;
    public static final int web_title_favicon = 2131300438;
    public static final int web_view_lin = 2131300439;
    public static final int webview = 2131300440;
    public static final int west = 2131300442;
    /**
     * This is the same case split as webView and webview. wheelView, at 2131300443, comes before
     * the wheel_* names, and wheelview, at 2131300453, follows wheel_year at 2131300452.
     */
    public static final int wheelView = 2131300443;
    public static final int wheel_btn = 2131300444;
    public static final int wheel_btn_cancel = 2131300445;
    public static final int wheel_btn_ok = 2131300446;
    public static final int wheel_date = 2131300447;
    public static final int wheel_group_btns = 2131300448;
    public static final int wheel_group_whellview = 2131300449;
    public static final int wheel_month = 2131300450;
    public static final int wheel_txt_item = 2131300451;
    public static final int wheel_year = 2131300452;
    public static final int wheelview = 2131300453;
    /**
     * withText and withinBounds compare at their fifth letter, upper-case 'T' against lower-case
     * 'i', so withText takes the lower value, 2131300454.
     */
    public static final int withText = 2131300454;
    public static final int withinBounds = 2131300455;
    public static final int wm_reward_main = 2131300456;
    /**
     * wrap, wrap_content and wrap_content_constrained take 2131300457 to 2131300459, each name a
     * prefix of the next. This is the chain form of the rule that a shorter name ranks first.
     */
    public static final int wrap = 2131300457;
    public static final int wrap_content = 2131300458;
    public static final int wrap_content_constrained = 2131300459;
    public static final int x_left = 2131300464;
    public static final int x_right = 2131300465;
    public static final int year = 2131300466;
    /**
     * The seven yk_dialog_* names take 2131300467 to 2131300473 in the order divider, holder,
     * message, no, root, title, yes. yk_dialog_no sits between message and root purely by its
     * letters.
     */
    public static final int yk_dialog_divider = 2131300467;
    public static final int yk_dialog_holder = 2131300468;
    public static final int yk_dialog_message = 2131300469;
    public static final int yk_dialog_no = 2131300470;
    public static final int yk_dialog_root = 2131300471;
    public static final int yk_dialog_title = 2131300472;
    public static final int yk_dialog_yes = 2131300473;
    /**
     * The three yzappsdk_pick_image_channel_* names take 2131300474 to 2131300476 in the order
     * record_support, select_from_local, take_photo, by their first letters 'r', 's' and 't'.
     */
    public static final int yzappsdk_pick_image_channel_record_support = 2131300474;
    public static final int yzappsdk_pick_image_channel_select_from_local = 2131300475;
    public static final int yzappsdk_pick_image_channel_take_photo = 2131300476;
    /**
     * zero_corner_chip, at 2131300477 or 0x7f09107d, is the highest value in this class. Together
     * with the lowest, 0x7f0900dc at the start of the decimal run, that puts the whole class
     * inside the 0x7f09 block.
     */
    public static final int zero_corner_chip = 2131300477;

    /**
     * The private constructor, together with the final class, prevents creating an instance or a
     * subclass, so the constants are reached only through the class name. Since javac copies each
     * value into the reading class at compile time, using a constant runs no code here.
     */
    private R$id() {
    }
}
