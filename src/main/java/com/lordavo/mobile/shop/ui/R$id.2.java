package com.lordavo.mobile.shop.ui;

/**
 * View identifier constants.
 */
public final class R$id {
        /**
         * Each value follows the Android resource ID layout 0xPPTTEEEE. Here 0x7f is the package
         * byte, 0x09 is the type byte, and the low 16 bits are the entry index, so 0x7f0907d8 is
         * entry 0x07d8 (2008). A value has to match the resource table the build packaged with the
         * app. Changing a number by hand makes findViewById and similar lookups return null or the
         * wrong view.
         */
        public static final int my_nav_host_fragment = 0x7f0907d8;
        /**
         * Values rise with the names in sorted order, but they are not consecutive; 0x7f0907d8 is
         * followed by 0x7f0907da. Code must never derive one ID from another by adding an offset.
         * Each lookup has to go through its named constant.
         */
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
         * The tag IDs (nav_controller_view_tag, ptg_doodle_view_tag, ptg_native_view_tag) share
         * the ID type with view IDs. A value stored with View.setTag(int, Object) under one of
         * these keys can only be read back with the same constant.
         */
        public static final int nav_controller_view_tag = 0x7f0907f0;
        public static final int nav_host_fragment_container = 0x7f0907f1;
        public static final int navigation_bar_item_icon_view = 0x7f0907f2;
        public static final int navigation_bar_item_labels_group = 0x7f0907f3;
        public static final int navigation_bar_item_large_label_view = 0x7f0907f4;
        public static final int navigation_bar_item_small_label_view = 0x7f0907f5;
        public static final int navigation_header_container = 0x7f0907f6;
        /**
         * Names such as never, none, normal, off, on, packed, parent and pin are ordinary entries
         * in this table, like the view IDs around them. Each still resolves to exactly one number
         * here, so a lookup by one of these names returns that single value.
         */
        public static final int never = 0x7f0907fa;
        public static final int neverCompleteToEnd = 0x7f0907fb;
        public static final int neverCompleteToStart = 0x7f0907fc;
        /**
         * This field has no initializer in this declaration. Its value has to come from elsewhere
         * in the class before first use, and it cannot be inlined as a compile-time constant the
         * way the initialized fields can.
         */
        public static final int newspaper_close;
        public static final int newspaper_good_img = 0x7f0907fe;
        public static final int newspaper_good_old_price = 0x7f0907ff;
        public static final int newspaper_good_price = 0x7f090800;
        public static final int newspaper_good_price2 = 0x7f090801;
        public static final int newspaper_good_title = 0x7f090802;
        public static final int newspaper_qrcode;
        public static final int newspaper_qrhint;
        public static final int newspaper_tag = 0x7f090805;
        public static final int newspaper_user_img;
        public static final int newspaper_user_name;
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
         * notification_large_icon1 is 0x7f090814 and notification_large_icon2 is 0x7f090815. The
         * number in a name is not an index into the table, and neighbouring names need not differ
         * by one; compare notification_main_column at 0x7f090817.
         */
        public static final int notification_large_icon1 = 0x7f090814;
        public static final int notification_large_icon2 = 0x7f090815;
        public static final int notification_main_column = 0x7f090817;
        public static final int notification_main_column_container = 0x7f090818;
        public static final int notification_text = 0x7f090819;
        public static final int notification_title = 0x7f09081a;
        /**
         * Short names like o_h_a keep their meaning only through the layouts that declare them.
         * Renaming one here alone breaks the link to the layout XML that uses the same name.
         */
        public static final int o_h_a = 0x7f09081d;
        public static final int o_h_c_area = 0x7f09081e;
        public static final int o_h_s_area = 0x7f09081f;
        public static final int oauth_title = 0x7f090820;
        public static final int oauth_title_back = 0x7f090821;
        public static final int oauth_webview_container = 0x7f090822;
        public static final int off = 0x7f090823;
        public static final int on = 0x7f090824;
        public static final int onAttachStateChangeListener = 0x7f090825;
        public static final int onDateChanged = 0x7f090826;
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
         * This field also has no initializer. As with the other uninitialized fields, callers in a
         * switch statement cannot use it as a case label, because case labels require constant
         * expressions.
         */
        public static final int order_detail_title;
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
        public static final int parentPanel = 0x7f090850;
        public static final int parentRelative = 0x7f090851;
        /**
         * parent_matrix (0x7f090853) and parent (0x7f09084f) are separate IDs. A view tagged or
         * found by one is not reachable through the other.
         */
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
        public static final int privacy_webview = 0x7f09087d;
        public static final int privatey = 0x7f09087e;
        public static final int progress = 0x7f09087f;
        public static final int progressBar = 0x7f090880;
        public static final int progress_bar = 0x7f090881;
        public static final int progress_bar_parent = 0x7f090882;
        public static final int progress_circular = 0x7f090883;
        public static final int progress_horizontal = 0x7f090884;
        public static final int ptgAdvertLayout = 0x7f090885;
        public static final int ptgCoverLayout = 0x7f090886;
        /**
         * The numbered cover IDs ptgCoverLayout1..3 (0x7f090887..0x7f090889) and ptgImgCover1..3
         * (0x7f09088d..0x7f09088f) happen to be contiguous. Only the named constants are stable
         * across builds, so iteration over them should list the names rather than count from the
         * first value.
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
         * The value jumps from 0x7f0908de (ptg_video_reward_container) to 0x7f0908ef here.
         * Assigned numbers follow the whole sorted resource set, so gaps carry no meaning and may
         * move when IDs are added or removed anywhere.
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
        /**
         * Guideline IDs (qy_banner_core_bottom_guideline_h, qy_banner_title_btn_guideline_v,
         * qy_banner_top_core_guideline_h) identify layout helpers, not content views. Looking one
         * up returns the helper view, not the banner content it positions.
         */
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
        /**
         * All qy_download_confirm_* IDs lie in one contiguous block, 0x7f09094e..0x7f09095d, which
         * is 16 entries. That contiguity comes only from name sorting and is not a contract.
         */
        public static final int qy_download_confirm_app_btn_detail_page = 0x7f09094e;
        public static final int qy_download_confirm_app_btn_download = 0x7f09094f;
        public static final int qy_download_confirm_app_detail_link = 0x7f090950;
        public static final int qy_download_confirm_app_download_count = 0x7f090951;
        public static final int qy_download_confirm_app_download_title = 0x7f090952;
        public static final int qy_download_confirm_app_icon = 0x7f090953;
        public static final int qy_download_confirm_app_label = 0x7f090954;
        public static final int qy_download_confirm_app_name = 0x7f090955;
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
        /**
         * qy_empty_view_id is an ordinary entry at 0x7f090960. It is a real nonzero resource
         * value, not a sentinel. Code that tests for "no ID" must compare against 0 (which the
         * platform treats as no resource), never against this constant.
         */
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
        public static final int qy_interstitial_ad_app_icon = 0x7f09098c;
        public static final int qy_interstitial_ad_app_info = 0x7f09098d;
        public static final int qy_interstitial_ad_app_name = 0x7f09098e;
        public static final int qy_interstitial_ad_badge = 0x7f09098f;
        public static final int qy_interstitial_ad_bottom_banner = 0x7f090990;
        public static final int qy_interstitial_ad_button = 0x7f090991;
        public static final int qy_interstitial_ad_close_button = 0x7f090992;
        /**
         * The class is final and holds only static fields. Every reference reads a value through
         * R$id; no instance is needed or created.
         */
        public static final int qy_interstitial_ad_close_icon = 0x7f090993;
}
