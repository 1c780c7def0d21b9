package com.lordavo.mobile;

/**
 * Holds the integer identifiers that layouts and code use to find views. Each value follows the
 * Android resource id layout 0xPPTTEEEE: package byte, type byte, then entry index. For example,
 * 0x7f09083a splits into package 0x7f, type 0x09 and entry 0x083a, which is 2106. Every field here
 * shares the 0x7f09 prefix, so they all belong to one package and one resource type. Only the low
 * 16 bits differ between entries.
 */
public final class R$id {
  /**
   * Fields are in name order and each value is one more than the one before. Because of this,
   * inserting, removing or renaming a field shifts the value of every field after it. These values
   * must stay consistent with the resource table packaged alongside this class. A value edited
   * here alone will not resolve to the intended view at runtime.
   */
  public static final int order_detail_price = 0x7f09083a;

  public static final int order_detail_title = 0x7f09083b;

  public static final int order_num = 0x7f09083c;

  public static final int order_type = 0x7f09083d;

  /**
   * Every field is a static final int initialised with a literal, so Java treats it as a
   * compile-time constant. Code that reads it in another class gets the number copied in when that
   * class is compiled. Changing a value here therefore does not reach callers that are not
   * recompiled.
   */
  public static final int original = 0x7f09083e;

  public static final int originalLayout = 0x7f09083f;

  public static final int oset_iv_back = 0x7f090840;

  public static final int other_login = 0x7f090841;

  public static final int outline = 0x7f090842;

  public static final int outmost_container = 0x7f090843;

  public static final int outward = 0x7f090844;

  public static final int overshoot = 0x7f090845;

  public static final int packed = 0x7f090846;

  public static final int pager = 0x7f090847;

  public static final int pagetitle = 0x7f090848;

  /**
   * panel1 to panel4 have consecutive values (0x7f090849 to 0x7f09084c). Even so, code should name
   * each field directly rather than add an offset to panel1. That adjacency holds only as long as
   * no other name sorts between them.
   */
  public static final int panel1 = 0x7f090849;

  public static final int panel2 = 0x7f09084a;

  public static final int panel3 = 0x7f09084b;

  public static final int panel4 = 0x7f09084c;

  public static final int panel_emoji = 0x7f09084d;

  public static final int parallax = 0x7f09084e;

  /**
   * Ids are plain ints and carry no type of their own. A lookup using this value returns whichever
   * view in the searched hierarchy carries that id. If several views in one tree share it, the
   * first one found wins.
   */
  public static final int parent = 0x7f09084f;

  public static final int parentPanel = 0x7f090850;

  public static final int parentRelative = 0x7f090851;

  public static final int parent_collect_list = 0x7f090852;

  public static final int parent_matrix = 0x7f090853;

  public static final int parent_rent_list = 0x7f090854;

  public static final int parent_scroll = 0x7f090855;

  public static final int password_toggle = 0x7f090856;

  public static final int path = 0x7f090857;

  public static final int pathRelative = 0x7f090858;

  public static final int pay_detail = 0x7f090859;

  public static final int pay_track = 0x7f09085a;

  public static final int pb_download_progressbar = 0x7f09085b;

  public static final int pb_listview_header = 0x7f09085c;

  public static final int pb_loading = 0x7f09085d;

  public static final int pb_percent = 0x7f09085e;

  public static final int pb_totp = 0x7f09085f;

  public static final int peekHeight = 0x7f090860;

  public static final int percent = 0x7f090861;

  public static final int permissionDetail = 0x7f090862;

  public static final int permissionIcon = 0x7f090863;

  public static final int permissionText = 0x7f090864;

  public static final int permission_list = 0x7f090865;

  public static final int permissionsLayout = 0x7f090866;

  public static final int phone_pwd_login = 0x7f090867;

  public static final int pin = 0x7f090868;

  public static final int place_holder_bottom = 0x7f090869;

  public static final int playButton = 0x7f09086a;

  public static final int position = 0x7f09086b;

  public static final int positiveBtn = 0x7f09086c;

  public static final int positiveLayout = 0x7f09086d;

  public static final int postContentLayout = 0x7f09086e;

  public static final int postLayout = 0x7f09086f;

  public static final int postSettingsLayout = 0x7f090870;

  public static final int post_notify_hint = 0x7f090871;

  public static final int poster = 0x7f090872;

  public static final int pot_b_btn_close = 0x7f090873;

  public static final int pot_b_ic = 0x7f090874;

  public static final int pot_b_tv_btn = 0x7f090875;

  public static final int pot_b_tv_desc = 0x7f090876;

  public static final int pot_b_tv_ll = 0x7f090877;

  public static final int pot_b_tv_title = 0x7f090878;

  public static final int privacyDetail = 0x7f090879;

  /**
   * This id sorts directly after privacyDetail and is one greater. The two are still unrelated
   * ids, and finding one says nothing about the presence of the other.
   */
  public static final int privacyDetail_separator = 0x7f09087a;

  public static final int privacy_revocation_button = 0x7f09087b;

  public static final int privacy_revocation_content = 0x7f09087c;

  public static final int privacy_webview = 0x7f09087d;

  public static final int privatey = 0x7f09087e;

  public static final int progress = 0x7f09087f;

  /**
   * progressBar, progress_bar and progress are three separate ids with different values
   * (0x7f090880, 0x7f090881, 0x7f09087f). A view tagged with one is not found by a lookup with
   * another. The same applies to other names that differ only in case or underscores, such as
   * pagetitle and pathRelative beside path.
   */
  public static final int progressBar = 0x7f090880;

  public static final int progress_bar = 0x7f090881;

  public static final int progress_bar_parent = 0x7f090882;

  public static final int progress_circular = 0x7f090883;

  public static final int progress_horizontal = 0x7f090884;

  public static final int ptgAdvertLayout = 0x7f090885;

  public static final int ptgCoverLayout = 0x7f090886;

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

  /**
   * Ids such as this one and ptg_native_view_tag can also serve as keys for View.setTag(int,
   * Object). Android requires tag keys to be resource ids, so values from this class meet that
   * rule. Any made-up integer would be rejected.
   */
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

  public static final int ptypay_fragment_container = 0x7f0908df;

  public static final int pull_to_refresh_header_content = 0x7f0908e0;

  public static final int push_big_bigtext_defaultView = 0x7f0908e1;

  public static final int push_big_bigview_defaultView = 0x7f0908e2;

  public static final int push_big_defaultView = 0x7f0908e3;

  public static final int push_big_notification = 0x7f0908e4;

  public static final int push_big_notification_content = 0x7f0908e5;

  public static final int push_big_notification_date = 0x7f0908e6;

  public static final int push_big_notification_icon = 0x7f0908e7;

  public static final int push_big_notification_icon2 = 0x7f0908e8;

  public static final int push_big_notification_title = 0x7f0908e9;

  public static final int push_big_pic_default_Content = 0x7f0908ea;

  public static final int push_big_text_notification_area = 0x7f0908eb;

  public static final int push_pure_bigview_banner = 0x7f0908ec;

  public static final int push_pure_bigview_expanded = 0x7f0908ed;

  public static final int pwd_fail_detail = 0x7f0908ee;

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
   * Ids are not limited to views declared in layout files. Code may assign one to a view it builds
   * itself, using setId with a value from this class, so that later lookups can find that view.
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

  public static final int qy_interstitial_ad_close_icon = 0x7f090993;

  public static final int qy_interstitial_ad_coupon = 0x7f090994;

  public static final int qy_interstitial_ad_go_back = 0x7f090995;

  public static final int qy_interstitial_ad_live_status = 0x7f090996;

  public static final int qy_interstitial_ad_loading = 0x7f090997;

  public static final int qy_interstitial_ad_movie = 0x7f090998;

  public static final int qy_interstitial_ad_video_volume = 0x7f090999;

  public static final int qy_interstitial_main_creative = 0x7f09099a;

  public static final int qy_interstitial_main_creative_container = 0x7f09099b;

  public static final int qy_interstitial_max_view_background = 0x7f09099c;

  public static final int qy_layout_developer_webview_core = 0x7f09099d;

  public static final int qy_ll_loading = 0x7f09099e;

  public static final int qy_load_text = 0x7f09099f;

  public static final int qy_loading_des_id = 0x7f0909a0;

  public static final int qy_loading_img_id = 0x7f0909a1;

  public static final int qy_loading_overlay_id = 0x7f0909a2;

  public static final int qy_mute_btn = 0x7f0909a3;

  public static final int qy_rd_c = 0x7f0909a4;

  public static final int qy_rd_c_btn = 0x7f0909a5;

  public static final int qy_rd_c_c = 0x7f0909a6;

  public static final int qy_rd_c_d = 0x7f0909a7;

  public static final int qy_rd_c_ic = 0x7f0909a8;

  public static final int qy_rd_c_ll = 0x7f0909a9;

  public static final int qy_rd_c_n = 0x7f0909aa;

  public static final int qy_rd_c_rat = 0x7f0909ab;

  public static final int qy_rd_closed = 0x7f0909ac;

  public static final int qy_rd_v = 0x7f0909ad;

  public static final int qy_reward_interactive_ad_info = 0x7f0909ae;

  public static final int qy_reward_interactive_ad_title = 0x7f0909af;

  public static final int qy_reward_interactive_app_icon = 0x7f0909b0;

  public static final int qy_reward_interactive_app_name = 0x7f0909b1;

  public static final int qy_reward_interactive_background = 0x7f0909b2;

  public static final int qy_reward_interactive_button = 0x7f0909b3;

  public static final int qy_reward_interactive_close = 0x7f0909b4;

  public static final int qy_reward_interactive_container = 0x7f0909b5;

  public static final int qy_reward_interactive_countdown = 0x7f0909b6;

  public static final int qy_reward_interactive_desc = 0x7f0909b7;

  public static final int qy_reward_interactive_hand = 0x7f0909b8;

  public static final int qy_reward_interactive_ripple = 0x7f0909b9;

  public static final int qy_reward_interactive_title = 0x7f0909ba;

  public static final int qy_reward_push_card = 0x7f0909bb;

  public static final int qy_reward_push_card_icon = 0x7f0909bc;

  public static final int qy_reward_push_card_line = 0x7f0909bd;

  public static final int qy_reward_push_card_sub_title = 0x7f0909be;

  public static final int qy_reward_push_card_time = 0x7f0909bf;

  public static final int qy_reward_push_card_title = 0x7f0909c0;

  public static final int qy_reward_root = 0x7f0909c1;

  public static final int qy_right_ll = 0x7f0909c2;

  public static final int qy_ring_view = 0x7f0909c3;

  public static final int qy_roll_ad_player_complete_overlay_btn = 0x7f0909c4;

  public static final int qy_roll_ad_player_complete_overlay_icon = 0x7f0909c5;

  public static final int qy_roll_ad_player_complete_overlay_name = 0x7f0909c6;

  public static final int qy_seek = 0x7f0909c7;

  public static final int qy_splash_action_icon = 0x7f0909c8;

  public static final int qy_splash_action_sub_title = 0x7f0909c9;

  public static final int qy_splash_action_title = 0x7f0909ca;

  public static final int qy_splash_action_view = 0x7f0909cb;

  public static final int qy_splash_ad_logo = 0x7f0909cc;

  public static final int qy_splash_app_icon = 0x7f0909cd;

  public static final int qy_splash_app_logo = 0x7f0909ce;

  public static final int qy_splash_app_name = 0x7f0909cf;

  public static final int qy_splash_background = 0x7f0909d0;

  public static final int qy_splash_button = 0x7f0909d1;

  public static final int qy_splash_button_title = 0x7f0909d2;

  public static final int qy_splash_c_background = 0x7f0909d3;

  public static final int qy_splash_contain = 0x7f0909d4;

  /**
   * This is the highest value in the class, 0x7f0909d5, with entry index 0x09d5 = 2517. The
   * entries shown therefore span 2517 - 2106 + 1 = 412 consecutive slots. The entry index is 16
   * bits wide, so it cannot exceed 0xffff within this type.
   */
  public static final int qy_splash_countdown = 0x7f0909d5;
}
