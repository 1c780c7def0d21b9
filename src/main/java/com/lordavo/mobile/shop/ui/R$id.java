package com.lordavo.mobile.shop.ui;

// Constant identifiers for the view resources.
public final class R$id {
    /**
     * Each value follows the Android resource id layout 0xPPTTEEEE: package 0x7f, type 0x09, then
     * a 16-bit entry index. Here the entry index is 0x04d5, the first one in this list.
     */
    public static final int ksad_download_control_btn=0x7f0904d5;
    /**
     * The values rise by exactly one per field in alphabetical order of the names, so 0x7f0904d5 +
     * 1 = 0x7f0904d6. Inserting a name mid-list shifts every later value.
     */
    public static final int ksad_download_control_view=0x7f0904d6;
    /**
     * These are static final int constants, so Java inlines their values into the code that reads
     * them. If a value changes, every class that uses it must be rebuilt, or it keeps the old
     * number.
     */
    public static final int ksad_download_icon=0x7f0904d7;
    public static final int ksad_download_install=0x7f0904d8;
    public static final int ksad_download_name=0x7f0904d9;
    public static final int ksad_download_percent_num=0x7f0904da;
    public static final int ksad_download_progress=0x7f0904db;
    public static final int ksad_download_progress_cover=0x7f0904dc;
    public static final int ksad_download_size=0x7f0904dd;
    public static final int ksad_download_status=0x7f0904de;
    /**
     * Views are looked up by this number, not by the name. No two fields may share a value, or a
     * lookup could return the wrong view.
     */
    public static final int ksad_download_tips_web_card_webView=0x7f0904df;
    public static final int ksad_download_title_view=0x7f0904e0;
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
     * Here the entry index rolls from 0x04ff to 0x0500. Only the low 16 bits change, so package
     * 0x7f and type 0x09 stay fixed across the carry.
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
    public static final int ksad_half_bottom_container=0x7f09050e;
    public static final int ksad_half_container_content_fragment=0x7f09050f;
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
    public static final int ksad_kwad_web_title_bar=0x7f090544;
    public static final int ksad_land_page_logo=0x7f090545;
    public static final int ksad_land_page_root=0x7f090546;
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
     * Portrait and landscape variants of a view get separate ids with adjacent values, such as
     * 0x7f090552 and 0x7f090553. Code that handles both orientations must pick the matching one.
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
    public static final int ksad_live_end_txt=0x7f09056c;
    public static final int ksad_live_end_txt_landscape=0x7f09056d;
    public static final int ksad_live_frag_root=0x7f09056e;
    public static final int ksad_live_history_comment_tip_background_view=0x7f09056f;
    public static final int ksad_live_history_comment_tip_container_view=0x7f090570;
    public static final int ksad_live_history_comment_tip_text_view=0x7f090571;
    public static final int ksad_live_horizontal_swipe_layout=0x7f090572;
    public static final int ksad_live_subscribe_dialog_btn_close=0x7f090573;
    public static final int ksad_live_subscribe_dialog_btn_continue=0x7f090574;
    public static final int ksad_live_subscribe_dialog_btn_deny=0x7f090575;
    public static final int ksad_live_subscribe_dialog_content=0x7f090576;
    public static final int ksad_live_subscribe_dialog_content_txt=0x7f090577;
    public static final int ksad_live_subscribe_dialog_icon=0x7f090578;
    public static final int ksad_live_subscribe_dialog_title=0x7f090579;
    public static final int ksad_live_subscribe_dialog_vide_detail=0x7f09057a;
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
    /**
     * The field name is used exactly as spelled. Renaming it breaks every reference to it, even
     * though the value would stay the same.
     */
    public static final int ksad_push_ad_contaiber=0x7f0905c1;
    public static final int ksad_recycler_container=0x7f0905c2;
    public static final int ksad_recycler_view=0x7f0905c3;
    public static final int ksad_reward_apk_info_card_h5=0x7f0905c4;
    public static final int ksad_reward_apk_info_card_native_container=0x7f0905c5;
    public static final int ksad_reward_apk_info_card_root=0x7f0905c6;
    public static final int ksad_reward_apk_info_desc=0x7f0905c7;
    public static final int ksad_reward_apk_info_desc_2=0x7f0905c8;
    public static final int ksad_reward_apk_info_icon=0x7f0905c9;
    public static final int ksad_reward_apk_info_install_action=0x7f0905ca;
    public static final int ksad_reward_apk_info_install_container=0x7f0905cb;
    public static final int ksad_reward_apk_info_install_start=0x7f0905cc;
    public static final int ksad_reward_apk_info_name=0x7f0905cd;
    public static final int ksad_reward_apk_info_score=0x7f0905ce;
    public static final int ksad_reward_apk_info_stub=0x7f0905cf;
    public static final int ksad_reward_apk_info_tags=0x7f0905d0;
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
    public static final int ksad_reward_land_page_open_colon=0x7f0905f8;
    public static final int ksad_reward_land_page_open_desc=0x7f0905f9;
    public static final int ksad_reward_land_page_open_minute=0x7f0905fa;
    public static final int ksad_reward_land_page_open_second=0x7f0905fb;
    public static final int ksad_reward_land_page_open_tip=0x7f0905fc;
    public static final int ksad_reward_live_kwai_logo=0x7f0905fd;
    public static final int ksad_reward_live_subscribe_badge=0x7f0905fe;
    public static final int ksad_reward_live_subscribe_btn_follow=0x7f0905ff;
    /**
     * The entry index rolls again, from 0x05ff to 0x0600. The ids stay contiguous through
     * 0x7f09060d, the last value in this class.
     */
    public static final int ksad_reward_live_subscribe_count=0x7f090600;
    public static final int ksad_reward_live_subscribe_desc=0x7f090601;
    public static final int ksad_reward_live_subscribe_follower_area=0x7f090602;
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
     * This is the highest value in the list. 0x7f09060d - 0x7f0904d5 = 0x138, so the 313 fields
     * cover 313 consecutive ids with no gaps.
     */
    public static final int ksad_reward_order_card=0x7f09060d;
}
