/*
 * Holds the integer resource identifiers that the Android build assigns to view IDs and other
 * ID-type values, declared as compile-time constants. Code passes them to lookups such as
 * findViewById, or compares them with a view's getId. Each constant packs three parts: the package
 * byte 0x7f, the type byte 0x09 and a 16-bit entry index, so every value here shares the 0x7f09
 * prefix. The class holds no state and has no behaviour, and its fields can be read statically in
 * any order.
 */
package com.lordavo.mobile;

/**
 * The class is final and its constructor is private, so it cannot be subclassed or instantiated
 * and serves only as a namespace for the constants. Because every field is static final and
 * initialised with a constant expression, javac copies the literal value into each class that
 * reads it. Changing a value here therefore does not reach already-compiled callers until they are
 * rebuilt. The same property lets these fields be used as case labels in switch statements.
 */
public final class R$id {
    /**
     * Values follow the Android 0xPPTTEEEE layout: PP is 0x7f for the application package, TT is
     * 0x09 for the id type, and EEEE is the entry index. For cl_order that index is 0x01b0, which
     * is 432, and each following constant in this run adds one to it. All values stay well below
     * Integer.MAX_VALUE because the top bit is clear, so none is negative and none can equal
     * View.NO_ID, which is -1.
     */
    public static final int cl_order = 0x7f0901b0;
    public static final int cl_other = 0x7f0901b1;
    public static final int cl_parent = 0x7f0901b2;
    public static final int cl_phone = 0x7f0901b3;
    public static final int cl_picture = 0x7f0901b4;
    public static final int cl_position = 0x7f0901b5;
    public static final int cl_product_material = 0x7f0901b6;
    public static final int cl_qq_band = 0x7f0901b7;
    public static final int cl_rent_out = 0x7f0901b8;
    public static final int cl_right_content = 0x7f0901b9;
    public static final int cl_sex = 0x7f0901ba;
    public static final int cl_share_content = 0x7f0901bb;
    public static final int cl_share_title = 0x7f0901bc;
    public static final int cl_user_destroy = 0x7f0901bd;
    public static final int cl_wx_band = 0x7f0901be;
    public static final int cl_yongjin = 0x7f0901bf;
    public static final int clamp = 0x7f0901c0;
    public static final int classics_progress = 0x7f0901c1;
    public static final int classics_title = 0x7f0901c2;
    public static final int clear_text = 0x7f0901c3;
    public static final int clipImageLayout = 0x7f0901c4;
    public static final int clip_horizontal = 0x7f0901c5;
    public static final int clip_vertical = 0x7f0901c6;
    public static final int clockwise = 0x7f0901c7;
    public static final int close = 0x7f0901c8;
    public static final int closeAdvertLayout = 0x7f0901c9;
    public static final int closest = 0x7f0901ca;
    public static final int cn_jy_ad_sdk_container_data = 0x7f0901cb;
    public static final int collapseActionView = 0x7f0901cc;
    public static final int collapsing_layout = 0x7f0901cd;
    public static final int com_facebook_fragment_container = 0x7f0901ce;
    public static final int com_facebook_login_activity_progress_bar = 0x7f0901cf;
    public static final int comment_edit_root = 0x7f0901d0;
    public static final int confirm_button = 0x7f0901d1;
    public static final int confirm_info = 0x7f0901d2;
    public static final int confirm_picture = 0x7f0901d3;
    public static final int confirm_tv = 0x7f0901d4;
    public static final int constraint = 0x7f0901d5;
    public static final int contain_cl = 0x7f0901d6;
    public static final int container = 0x7f0901d7;
    public static final int container_room = 0x7f0901d8;
    public static final int content = 0x7f0901d9;
    public static final int contentLayout = 0x7f0901da;
    public static final int contentPanel = 0x7f0901db;
    public static final int contentView = 0x7f0901dc;
    public static final int content_container = 0x7f0901dd;
    public static final int content_layout = 0x7f0901de;
    public static final int content_status = 0x7f0901df;
    public static final int content_text = 0x7f0901e0;
    public static final int content_textview = 0x7f0901e1;
    public static final int content_view = 0x7f0901e2;
    public static final int contiguous = 0x7f0901e3;
    public static final int continuousVelocity = 0x7f0901e4;
    public static final int controls_shadow = 0x7f0901e5;
    public static final int controls_wrapper = 0x7f0901e6;
    public static final int coordinator = 0x7f0901e7;
    public static final int coordinator_layout = 0x7f0901e8;
    public static final int copy = 0x7f0901e9;
    public static final int copyUrl = 0x7f0901ea;
    public static final int cos = 0x7f0901eb;
    public static final int counterclockwise = 0x7f0901ec;
    public static final int cover = 0x7f0901ed;
    public static final int cover_container = 0x7f0901ee;
    public static final int cpv = 0x7f0901ef;
    public static final int ctv_rentMore_noLimit = 0x7f0901f0;
    public static final int ctv_rentMore_oneRoom = 0x7f0901f1;
    public static final int ctv_rentMore_threeRoom = 0x7f0901f2;
    public static final int ctv_rentMore_twoRoom = 0x7f0901f3;
    public static final int ctv_rentOne_noLimit = 0x7f0901f4;
    public static final int ctv_rentOne_oneRoom = 0x7f0901f5;
    public static final int ctv_rentOne_threeRoom = 0x7f0901f6;
    public static final int ctv_rentOne_twoRoom = 0x7f0901f7;
    public static final int currentState = 0x7f0901f8;
    public static final int custom = 0x7f0901f9;
    public static final int customPanel = 0x7f0901fa;
    public static final int cut = 0x7f0901fb;
    public static final int dash_line = 0x7f0901fc;
    public static final int dataBinding = 0x7f0901fd;
    public static final int date_picker_actions = 0x7f0901fe;
    public static final int day = 0x7f0901ff;
    /**
     * The index carries from 0x01ff on day to 0x0200 here without a break. Only the low 16 bits
     * change, and the 0x7f and 0x09 bytes stay fixed.
     */
    public static final int decelerate = 0x7f090200;
    public static final int decelerateAndComplete = 0x7f090201;
    public static final int decor_content_parent = 0x7f090202;
    public static final int default_activity_button = 0x7f090203;
    public static final int delete = 0x7f090204;
    public static final int delete_tv = 0x7f090205;
    public static final int deltaRelative = 0x7f090206;
    public static final int dependency_ordering = 0x7f090207;
    public static final int desc = 0x7f090208;
    public static final int desc_info = 0x7f090209;
    public static final int desc_title = 0x7f09020a;
    public static final int description = 0x7f09020b;
    public static final int design_bottom_sheet = 0x7f09020c;
    public static final int design_menu_item_action_area = 0x7f09020d;
    public static final int design_menu_item_action_area_stub = 0x7f09020e;
    public static final int design_menu_item_text = 0x7f09020f;
    public static final int design_navigation_view = 0x7f090210;
    public static final int detailDesc = 0x7f090211;
    public static final int dev_info = 0x7f090212;
    public static final int dev_title = 0x7f090213;
    public static final int developer = 0x7f090214;
    public static final int deviceGuidTv = 0x7f090215;
    public static final int device_login_root = 0x7f090216;
    public static final int device_login_time = 0x7f090217;
    public static final int device_mark = 0x7f090218;
    public static final int device_name = 0x7f090219;
    public static final int device_os_version = 0x7f09021a;
    public static final int dialog_background_text = 0x7f09021b;
    public static final int dialog_button = 0x7f09021c;
    public static final int dialog_cancel = 0x7f09021d;
    public static final int dialog_graph_tv_1 = 0x7f09021e;
    public static final int dialog_graph_tv_2 = 0x7f09021f;
    public static final int dialog_graph_tv_3 = 0x7f090220;
    public static final int dialog_graph_tv_4 = 0x7f090221;
    public static final int dialog_graph_view_1 = 0x7f090222;
    public static final int dialog_graph_view_2 = 0x7f090223;
    public static final int dialog_graph_view_3 = 0x7f090224;
    public static final int dialog_graph_view_4 = 0x7f090225;
    public static final int dialog_recycler_view = 0x7f090226;
    public static final int dialog_text_view = 0x7f090227;
    public static final int dialog_title = 0x7f090228;
    public static final int dialog_view_selection_1 = 0x7f090229;
    public static final int dialog_view_selection_2 = 0x7f09022a;
    public static final int dialog_view_selection_3 = 0x7f09022b;
    public static final int dialog_view_selection_4 = 0x7f09022c;
    public static final int dialogplus_content_container = 0x7f09022d;
    public static final int dialogplus_footer_container = 0x7f09022e;
    public static final int dialogplus_header_container = 0x7f09022f;
    public static final int dialogplus_list = 0x7f090230;
    public static final int dialogplus_outmost_container = 0x7f090231;
    public static final int dialogplus_view_container = 0x7f090232;
    public static final int dimensions = 0x7f090233;
    public static final int direct = 0x7f090234;
    public static final int disableHome = 0x7f090235;
    public static final int disableIntraAutoTransition = 0x7f090236;
    public static final int disablePostScroll = 0x7f090237;
    public static final int disableScroll = 0x7f090238;
    public static final int disjoint = 0x7f090239;
    public static final int divider = 0x7f09023a;
    public static final int download = 0x7f09023b;
    public static final int downloadProgressBar = 0x7f09023c;
    public static final int downloadProgressText = 0x7f09023d;
    public static final int download_info_progress = 0x7f09023e;
    public static final int dragAnticlockwise = 0x7f09023f;
    public static final int dragClockwise = 0x7f090240;
    public static final int dragDown = 0x7f090241;
    public static final int dragEnd = 0x7f090242;
    public static final int dragLeft = 0x7f090243;
    public static final int dragRight = 0x7f090244;
    public static final int dragStart = 0x7f090245;
    public static final int dragUp = 0x7f090246;
    public static final int dropdown_menu = 0x7f090247;
    public static final int duration = 0x7f090248;
    public static final int easeIn = 0x7f090249;
    public static final int easeInOut = 0x7f09024a;
    public static final int easeOut = 0x7f09024b;
    public static final int east = 0x7f09024c;
    public static final int editText = 0x7f09024d;
    public static final int edit_intelligent_dep = 0x7f09024e;
    public static final int edit_query = 0x7f09024f;
    public static final int edit_safe_dep = 0x7f090250;
    public static final int edt_advice = 0x7f090251;
    public static final int edt_mobile = 0x7f090252;
    public static final int edt_new_pwd = 0x7f090253;
    public static final int edt_new_pwd_again = 0x7f090254;
    public static final int edt_nickname = 0x7f090255;
    public static final int edt_old_pwd = 0x7f090256;
    public static final int edt_psw = 0x7f090257;
    public static final int edt_pwd = 0x7f090258;
    public static final int elastic = 0x7f090259;
    public static final int emoji_panel = 0x7f09025a;
    public static final int empty_view = 0x7f09025b;
    public static final int empty_view_content = 0x7f09025c;
    public static final int enable_service_text = 0x7f09025d;
    public static final int end = 0x7f09025e;
    public static final int endToStart = 0x7f09025f;
    public static final int end_logo_layout = 0x7f090260;
    public static final int end_padder = 0x7f090261;
    public static final int enterAlways = 0x7f090262;
    public static final int enterAlwaysCollapsed = 0x7f090263;
    public static final int error_stub = 0x7f090264;
    public static final int etOwnerName = 0x7f090265;
    public static final int etOwnerPhone = 0x7f090266;
    public static final int etOwnerSMSCode = 0x7f090267;
    public static final int et_alias = 0x7f090268;
    public static final int et_code = 0x7f090269;
    public static final int et_contact_name = 0x7f09026a;
    public static final int et_contact_phone = 0x7f09026b;
    public static final int et_content = 0x7f09026c;
    public static final int et_house_size = 0x7f09026d;
    public static final int et_keyword = 0x7f09026e;
    public static final int et_message = 0x7f09026f;
    public static final int et_mobile_phone = 0x7f090270;
    public static final int et_other_info = 0x7f090271;
    public static final int et_rental = 0x7f090272;
    public static final int et_search = 0x7f090273;
    public static final int et_telephone = 0x7f090274;
    public static final int et_verify_code = 0x7f090275;
    public static final int exitUntilCollapsed = 0x7f090276;
    public static final int expand_activities_button = 0x7f090277;
    public static final int expanded_menu = 0x7f090278;
    public static final int expend_point = 0x7f090279;
    public static final int explain_lately_day = 0x7f09027a;
    public static final int explain_root = 0x7f09027b;
    public static final int explain_scene_times = 0x7f09027c;
    public static final int export_clear = 0x7f09027d;
    public static final int export_mail_ed = 0x7f09027e;
    public static final int face_camera = 0x7f09027f;
    public static final int face_confirm = 0x7f090280;
    public static final int face_navigation = 0x7f090281;
    public static final int face_privacy_agree = 0x7f090282;
    public static final int face_privacy_content = 0x7f090283;
    public static final int face_privacy_disagree = 0x7f090284;
    public static final int face_startup = 0x7f090285;
    public static final int fade = 0x7f090286;
    public static final int fanti_ad_click_message_container = 0x7f090287;
    public static final int fanti_ad_click_message_container_ex = 0x7f090288;
    public static final int fanti_ad_close_view = 0x7f090289;
    public static final int fanti_ad_count_and_skip_container = 0x7f09028a;
    public static final int fanti_ad_count_and_skip_container_ex = 0x7f09028b;
    public static final int fanti_ad_dsp_logo = 0x7f09028c;
    public static final int fanti_ad_image_view = 0x7f09028d;
    public static final int fanti_ad_mute_view = 0x7f09028e;
    public static final int fanti_ad_native_shake = 0x7f09028f;
    public static final int fanti_ad_shake_layout = 0x7f090290;
    public static final int fanti_ad_txt_count_down = 0x7f090291;
    public static final int fanti_ad_txt_dsp_name = 0x7f090292;
    public static final int fanti_ad_txt_skip = 0x7f090293;
    public static final int fanti_ad_txt_title = 0x7f090294;
    public static final int fanti_ad_video_view = 0x7f090295;
    public static final int fanti_ad_youku_logo = 0x7f090296;
    public static final int fanti_arrow_image = 0x7f090297;
    public static final int fanti_logo_image_view = 0x7f090298;
    public static final int fanti_logo_text_view = 0x7f090299;
    public static final int feed_ad_btn_download = 0x7f09029a;
    public static final int feed_ad_dsp_logo = 0x7f09029b;
    public static final int feed_ad_image = 0x7f09029c;
    public static final int feed_ad_mute = 0x7f09029d;
    public static final int feed_ad_phone_image_shake = 0x7f09029e;
    public static final int feed_ad_phone_shake_layout = 0x7f09029f;
    public static final int feed_ad_phone_shake_text_view = 0x7f0902a0;
    public static final int feed_ad_txt_dsp_layout = 0x7f0902a1;
    public static final int feed_ad_txt_dsp_name = 0x7f0902a2;
    public static final int feed_ad_txt_subtitle = 0x7f0902a3;
    public static final int feed_ad_txt_title = 0x7f0902a4;
    public static final int feed_ad_video = 0x7f0902a5;
    public static final int feed_app_image_logo = 0x7f0902a6;
    public static final int feed_app_info_layout = 0x7f0902a7;
    public static final int feed_finish_ad_btn_download = 0x7f0902a8;
    public static final int feed_finish_ad_btn_refresh = 0x7f0902a9;
    public static final int feed_finish_ad_txt_subtitle = 0x7f0902aa;
    public static final int feed_finish_ad_txt_title = 0x7f0902ab;
    public static final int feed_finish_app_image_logo = 0x7f0902ac;
    public static final int fill = 0x7f0902ad;
    public static final int fill_horizontal = 0x7f0902ae;
    public static final int fill_vertical = 0x7f0902af;
    public static final int filled = 0x7f0902b0;
    public static final int filter_bar = 0x7f0902b1;
    public static final int fitToContents = 0x7f0902b2;
    public static final int fixed = 0x7f0902b3;
    public static final int fl = 0x7f0902b4;
    public static final int flIdCardFace = 0x7f0902b5;
    public static final int flIdCardGroup = 0x7f0902b6;
    public static final int flIdCardNationalEmblem = 0x7f0902b7;
    public static final int fl_abnormal_root = 0x7f0902b8;
    public static final int fl_ad = 0x7f0902b9;
    public static final int fl_ad_container = 0x7f0902ba;
    public static final int fl_alipay = 0x7f0902bb;
    public static final int fl_apply_permission = 0x7f0902bc;
    public static final int fl_banenr = 0x7f0902bd;
    public static final int fl_ble_onekey = 0x7f0902be;
    public static final int fl_bottom_menu = 0x7f0902bf;
    public static final int fl_button_bg = 0x7f0902c0;
    public static final int fl_close = 0x7f0902c1;
    public static final int fl_comment = 0x7f0902c2;
    public static final int fl_content = 0x7f0902c3;
    public static final int fl_content_root = 0x7f0902c4;
    public static final int fl_desc = 0x7f0902c5;
    public static final int fl_failed = 0x7f0902c6;
    public static final int fl_fragment_container = 0x7f0902c7;
    public static final int fl_header_layout = 0x7f0902c8;
    public static final int fl_images = 0x7f0902c9;
    public static final int fl_input = 0x7f0902ca;
    public static final int fl_key_1 = 0x7f0902cb;
    public static final int fl_key_2 = 0x7f0902cc;
    public static final int fl_key_3 = 0x7f0902cd;
    public static final int fl_key_4 = 0x7f0902ce;
    public static final int fl_key_ad = 0x7f0902cf;
    public static final int fl_keyboard_container = 0x7f0902d0;
    public static final int fl_mbti = 0x7f0902d1;
    public static final int fl_message = 0x7f0902d2;
    public static final int fl_month_card = 0x7f0902d3;
    public static final int fl_native_express = 0x7f0902d4;
    public static final int fl_news = 0x7f0902d5;
    public static final int fl_number = 0x7f0902d6;
    public static final int fl_order_form = 0x7f0902d7;
    public static final int fl_scroll_dep = 0x7f0902d8;
    public static final int fl_search = 0x7f0902d9;
    public static final int fl_share_image_container = 0x7f0902da;
    public static final int fl_switch = 0x7f0902db;
    public static final int fl_telephone = 0x7f0902dc;
    public static final int fl_top_ad_banner_container = 0x7f0902dd;
    public static final int fl_top_ad_container = 0x7f0902de;
    public static final int fl_web_container = 0x7f0902df;
    public static final int fl_wx_pay = 0x7f0902e0;
    public static final int flip = 0x7f0902e1;
    public static final int floating = 0x7f0902e2;
    public static final int flow_tags = 0x7f0902e3;
    public static final int flowlayout = 0x7f0902e4;
    public static final int footer_view = 0x7f0902e5;
    public static final int forever = 0x7f0902e6;
    public static final int fragment_container = 0x7f0902e7;
    public static final int fragment_container_view_tag = 0x7f0902e8;
    public static final int fragment_search_record = 0x7f0902e9;
    public static final int frameLayout = 0x7f0902ea;
    public static final int frame_icon = 0x7f0902eb;
    public static final int frost = 0x7f0902ec;
    public static final int full_bar = 0x7f0902ed;
    public static final int fullscreen_container = 0x7f0902ee;
    public static final int functionDetail = 0x7f0902ef;
    public static final int functionDetail_separator = 0x7f0902f0;
    public static final int ghost_view = 0x7f0902f1;
    public static final int ghost_view_holder = 0x7f0902f2;
    public static final int gif = 0x7f0902f3;
    public static final int glide_custom_view_target_tag = 0x7f0902f4;
    public static final int global_loading_container = 0x7f0902f5;
    public static final int global_loading_view = 0x7f0902f6;
    public static final int go_intelligent_confirm = 0x7f0902f7;
    public static final int go_intelligent_dep = 0x7f0902f8;
    public static final int go_modify_auth = 0x7f0902f9;
    public static final int go_record_detail = 0x7f0902fa;
    public static final int go_safe_confirm = 0x7f0902fb;
    public static final int go_safe_dep = 0x7f0902fc;
    public static final int go_safe_dep_confirm = 0x7f0902fd;
    public static final int go_search_dep = 0x7f0902fe;
    public static final int goal_conten = 0x7f0902ff;
    public static final int goal_mark = 0x7f090300;
    public static final int gone = 0x7f090301;
    public static final int goods_buy = 0x7f090302;
    public static final int goods_count = 0x7f090303;
    public static final int goods_fuwu_layout = 0x7f090304;
    public static final int goods_img = 0x7f090305;
    public static final int goods_name = 0x7f090306;
    public static final int goods_num = 0x7f090307;
    public static final int goods_page = 0x7f090308;
    public static final int goods_page_num = 0x7f090309;
    public static final int goods_price = 0x7f09030a;
    public static final int goods_price_result = 0x7f09030b;
    public static final int goods_title_check = 0x7f09030c;
    public static final int goods_title_fw = 0x7f09030d;
    public static final int goods_title_girdview = 0x7f09030e;
    public static final int goods_title_img = 0x7f09030f;
    public static final int goods_title_name = 0x7f090310;
    public static final int goods_title_name_layout = 0x7f090311;
    public static final int goods_title_old_price = 0x7f090312;
    public static final int goods_title_price = 0x7f090313;
    public static final int goods_title_update = 0x7f090314;
    public static final int goods_title_yhq = 0x7f090315;
    public static final int goods_type = 0x7f090316;
    public static final int goods_yongjin = 0x7f090317;
    public static final int goto_detail = 0x7f090318;
    public static final int graph = 0x7f090319;
    public static final int graph_wrap = 0x7f09031a;
    public static final int grid_nine = 0x7f09031b;
    public static final int grou_bottom_edit = 0x7f09031c;
    public static final int groupCustomTime = 0x7f09031d;
    public static final int groupIdentify = 0x7f09031e;
    public static final int groupReason = 0x7f09031f;
    public static final int groupUserInfo = 0x7f090320;
    public static final int group_1 = 0x7f090321;
    public static final int group_address = 0x7f090322;
    public static final int group_count_down = 0x7f090323;
    public static final int group_detail = 0x7f090324;
    public static final int group_dianti = 0x7f090325;
    public static final int group_divider = 0x7f090326;
    public static final int group_enter_confirm = 0x7f090327;
    public static final int group_enter_finish = 0x7f090328;
    public static final int group_original_cost = 0x7f090329;
    public static final int group_price = 0x7f09032a;
    public static final int group_sale = 0x7f09032b;
    public static final int group_tips = 0x7f09032c;
    public static final int group_vip_upgrade = 0x7f09032d;
    public static final int grouping = 0x7f09032e;
    public static final int groups = 0x7f09032f;
    public static final int guid_experience = 0x7f090330;
    public static final int guide_1 = 0x7f090331;
    public static final int guide_2 = 0x7f090332;
    public static final int guide_3 = 0x7f090333;
    public static final int guide_4 = 0x7f090334;
    public static final int guide_5 = 0x7f090335;
    public static final int guide_6 = 0x7f090336;
    public static final int guide_7 = 0x7f090337;
    public static final int guide_viewPager = 0x7f090338;
    public static final int guideline = 0x7f090339;
    public static final int gv_dial = 0x7f09033a;
    public static final int h5_address_clr = 0x7f09033b;
    public static final int h5_title_action = 0x7f09033c;
    public static final int head_icon = 0x7f09033d;
    public static final int header_title = 0x7f09033e;
    public static final int header_view = 0x7f09033f;
    public static final int hideable = 0x7f090340;
    public static final int hint = 0x7f090341;
    public static final int hms_message_text = 0x7f090342;
    public static final int hms_progress_bar = 0x7f090343;
    public static final int hms_progress_text = 0x7f090344;
    public static final int holder = 0x7f090345;
    public static final int home = 0x7f090346;
    public static final int homeAsUp = 0x7f090347;
    public static final int honorRequest = 0x7f090348;
    public static final int horizontal = 0x7f090349;
    public static final int horizontal_only = 0x7f09034a;
    public static final int hot_area = 0x7f09034b;
    public static final int hour = 0x7f09034c;
    public static final int icon = 0x7f09034d;
    public static final int iconTextLayout = 0x7f09034e;
    public static final int icon_group = 0x7f09034f;
    public static final int icon_info = 0x7f090350;
    public static final int icon_source_layout = 0x7f090351;
    public static final int ifRoom = 0x7f090352;
    public static final int ignore = 0x7f090353;
    public static final int ignoreRequest = 0x7f090354;
    public static final int image = 0x7f090355;
    public static final int imageIcon = 0x7f090356;
    public static final int imageLayout = 0x7f090357;
    public static final int imageView = 0x7f090358;
    public static final int imageView2 = 0x7f090359;
    public static final int imageView3 = 0x7f09035a;
    public static final int imageView4 = 0x7f09035b;
    public static final int imageWatcher = 0x7f09035c;
    public static final int image_avatar = 0x7f09035d;
    public static final int image_code = 0x7f09035e;
    public static final int image_orientation = 0x7f09035f;
    public static final int image_top = 0x7f090360;
    public static final int image_view = 0x7f090361;
    public static final int image_view_crop = 0x7f090362;
    public static final int image_view_logo = 0x7f090363;
    public static final int image_view_state_aspect_ratio = 0x7f090364;
    public static final int image_view_state_rotate = 0x7f090365;
    public static final int image_view_state_scale = 0x7f090366;
    public static final int image_watcher = 0x7f090367;
    public static final int imagesContainer = 0x7f090368;
    public static final int imagesScrollView = 0x7f090369;
    public static final int img_banner_poster = 0x7f09036a;
    public static final int img_init_loading = 0x7f09036b;
    public static final int img_no_data = 0x7f09036c;
    public static final int img_trans_loading = 0x7f09036d;
    public static final int img_web_error = 0x7f09036e;
    public static final int immediateStop = 0x7f09036f;
    public static final int immersion_fits_layout_overlap = 0x7f090370;
    public static final int immersion_navigation_bar_view = 0x7f090371;
    public static final int immersion_status_bar_view = 0x7f090372;
    public static final int include4 = 0x7f090373;
    public static final int includeBindInfo = 0x7f090374;
    public static final int included = 0x7f090375;
    public static final int indicator = 0x7f090376;
    public static final int indicator_container = 0x7f090377;
    public static final int info = 0x7f090378;
    public static final int insight_webview = 0x7f090379;
    public static final int intelligent_community_confirm = 0x7f09037a;
    public static final int inter_container = 0x7f09037b;
    public static final int invisible = 0x7f09037c;
    public static final int inward = 0x7f09037d;
    public static final int italic = 0x7f09037e;
    public static final int item_container = 0x7f09037f;
    public static final int item_container_1 = 0x7f090380;
    public static final int item_container_2 = 0x7f090381;
    public static final int item_container_3 = 0x7f090382;
    public static final int item_container_4 = 0x7f090383;
    public static final int item_tab_1_color_text = 0x7f090384;
    public static final int item_tab_1_layout = 0x7f090385;
    public static final int item_tab_1_text = 0x7f090386;
    public static final int item_tab_2_color_text = 0x7f090387;
    public static final int item_tab_2_layout = 0x7f090388;
    public static final int item_tab_2_text = 0x7f090389;
    public static final int item_tab_3_color_text = 0x7f09038a;
    public static final int item_tab_3_layout = 0x7f09038b;
    /**
     * This is the last entry of the first consecutive run, at index 0x038c, which is 908. The run
     * therefore spans 477 identifiers, from 432 to 908 inclusive.
     */
    public static final int item_tab_3_text = 0x7f09038c;

  /**
   * A second consecutive run starts here at entry index 0x083a, which is 2106. It keeps the same
   * package and type bytes, so the value is still a view ID of this application. Lookups depend
   * only on the numeric value, not on where a field sits in the class.
   */
  public static final int order_detail_price = 0x7f09083a;

  public static final int order_detail_title = 0x7f09083b;

  public static final int order_num = 0x7f09083c;

  public static final int order_type = 0x7f09083d;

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

  public static final int panel1 = 0x7f090849;

  public static final int panel2 = 0x7f09084a;

  public static final int panel3 = 0x7f09084b;

  public static final int panel4 = 0x7f09084c;

  public static final int panel_emoji = 0x7f09084d;

  public static final int parallax = 0x7f09084e;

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

  public static final int privacyDetail_separator = 0x7f09087a;

  public static final int privacy_revocation_button = 0x7f09087b;

  public static final int privacy_revocation_content = 0x7f09087c;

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
   * The second hexadecimal run ends at 0x7f0909d5, which is entry index 2517. Every value after
   * this point is written in decimal but uses the same encoding.
   */
  public static final int qy_splash_countdown = 0x7f0909d5;

  /**
   * The decimal literal 2131300443 equals 0x7f09105b, since 0x7f090000 is 2131296256 and the
   * difference is 4187, or 0x105b. Hexadecimal and decimal literals compile to the same int, so
   * the change of notation has no effect at run time.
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

  public static final int withText = 2131300454;

  public static final int withinBounds = 2131300455;

  public static final int wm_reward_main = 2131300456;

  public static final int wrap = 2131300457;

  public static final int wrap_content = 2131300458;

  public static final int wrap_content_constrained = 2131300459;

  public static final int wrapper_controls = 2131300460;

  public static final int wrapper_reset_rotate = 2131300461;

  public static final int wrapper_rotate_by_angle = 2131300462;

  public static final int wrapper_states = 2131300463;

  public static final int x_left = 2131300464;

  public static final int x_right = 2131300465;

  public static final int year = 2131300466;

  public static final int yk_dialog_divider = 2131300467;

  public static final int yk_dialog_holder = 2131300468;

  public static final int yk_dialog_message = 2131300469;

  public static final int yk_dialog_no = 2131300470;

  public static final int yk_dialog_root = 2131300471;

  public static final int yk_dialog_title = 2131300472;

  public static final int yk_dialog_yes = 2131300473;

  public static final int yzappsdk_pick_image_channel_record_support = 2131300474;

  public static final int yzappsdk_pick_image_channel_select_from_local = 2131300475;

  public static final int yzappsdk_pick_image_channel_take_photo = 2131300476;

  /**
   * 2131300477 is 0x7f09107d, entry index 4221, the highest value declared in the class.
   */
  public static final int zero_corner_chip = 2131300477;

  /**
   * 2131300007 is 0x7f090ea7, entry index 3751, which is lower than the value declared just above.
   * Java places no ordering rule on constant declarations, so moving fields around is harmless.
   * Editing a number is different: layouts and every compiled caller that inlined the old value
   * would have to be rebuilt together.
   */
  public static final int tv_order_number = 2131300007;

  public static final int tv_original_cost = 2131300008;

  public static final int tv_original_price = 2131300009;

  public static final int tv_original_price_1 = 2131300010;

  public static final int tv_original_price_2 = 2131300011;

  public static final int tv_other = 2131300012;

  public static final int tv_page_desc = 2131300013;

  public static final int tv_page_index = 2131300014;

  public static final int tv_park_name = 2131300015;

  public static final int tv_parking_amount = 2131300016;

  public static final int tv_parking_amount_label = 2131300017;

  public static final int tv_parking_cost = 2131300018;

  public static final int tv_parking_name = 2131300019;

  public static final int tv_parking_order_num = 2131300020;

  public static final int tv_parking_order_num_label = 2131300021;

  public static final int tv_parking_state = 2131300022;

  public static final int tv_parking_time = 2131300023;

  public static final int tv_parking_time_label = 2131300024;

  public static final int tv_parklot_name = 2131300025;

  public static final int tv_password_bsh = 2131300026;

  public static final int tv_pay_amount = 2131300027;

  public static final int tv_pay_amount_desc = 2131300028;

  public static final int tv_pay_amount_label = 2131300029;

  public static final int tv_pay_phone = 2131300030;

  public static final int tv_pay_phone_label = 2131300031;

  public static final int tv_pay_source = 2131300032;

  public static final int tv_pay_source_label = 2131300033;

  public static final int tv_pay_state = 2131300034;

  public static final int tv_pay_time = 2131300035;

  public static final int tv_pay_time_label = 2131300036;

  public static final int tv_pay_way = 2131300037;

  public static final int tv_pay_way_label = 2131300038;

  public static final int tv_payee = 2131300039;

  public static final int tv_payee_label = 2131300040;

  public static final int tv_people_move = 2131300041;

  public static final int tv_permission_audio = 2131300042;

  public static final int tv_permission_camera = 2131300043;

  public static final int tv_permission_desc = 2131300044;

  public static final int tv_permission_description = 2131300045;

  public static final int tv_permission_manage = 2131300046;

  public static final int tv_permission_title = 2131300047;

  public static final int tv_personal_info_collect = 2131300048;

  public static final int tv_personal_info_export = 2131300049;

  public static final int tv_phone = 2131300050;

  public static final int tv_phone_number = 2131300051;

  public static final int tv_phone_onekey_desc = 2131300052;

  public static final int tv_phone_right = 2131300053;

  public static final int tv_photo_desc = 2131300054;

  public static final int tv_picture_item_right = 2131300055;

  public static final int tv_portrait_right = 2131300056;

  public static final int tv_position_item_right = 2131300057;

  public static final int tv_positive = 2131300058;

  public static final int tv_praise = 2131300059;

  public static final int tv_pre_money = 2131300060;

  public static final int tv_price = 2131300061;

  public static final int tv_price_1 = 2131300062;

  public static final int tv_price_2 = 2131300063;

  public static final int tv_price_desc = 2131300064;

  public static final int tv_price_unit = 2131300065;

  public static final int tv_privacy_policy = 2131300066;

  public static final int tv_product_name = 2131300067;

  public static final int tv_product_name_1 = 2131300068;

  public static final int tv_product_name_2 = 2131300069;

  public static final int tv_progress_desc = 2131300070;

  public static final int tv_prompt = 2131300071;

  public static final int tv_publish_content = 2131300072;

  public static final int tv_push_time = 2131300073;

  public static final int tv_pwd_code = 2131300074;

  public static final int tv_pwd_login = 2131300075;

  public static final int tv_pwd_status = 2131300076;

  public static final int tv_qq = 2131300077;

  public static final int tv_qq_band_right = 2131300078;

  public static final int tv_qr_tips = 2131300079;

  public static final int tv_question = 2131300080;

  public static final int tv_recommend = 2131300081;

  public static final int tv_record = 2131300082;

  public static final int tv_record_door = 2131300083;

  public static final int tv_record_time = 2131300084;

  public static final int tv_record_type_info = 2131300085;

  public static final int tv_refresh_text = 2131300086;

  public static final int tv_reject = 2131300087;

  public static final int tv_relocation = 2131300088;

  public static final int tv_remind_count = 2131300089;

  public static final int tv_remove_product = 2131300090;

  public static final int tv_rent_item_right = 2131300091;

  public static final int tv_rent_type = 2131300092;

  public static final int tv_rent_type_chooser = 2131300093;

  public static final int tv_rental_chooser = 2131300094;

  public static final int tv_renting_more = 2131300095;

  public static final int tv_renting_one = 2131300096;

  public static final int tv_resend = 2131300097;

  public static final int tv_result_desc = 2131300098;

  public static final int tv_result_status = 2131300099;

  public static final int tv_retake = 2131300100;

  public static final int tv_revert_amount = 2131300101;

  public static final int tv_revert_amount_label = 2131300102;

  public static final int tv_reward = 2131300103;

  public static final int tv_right = 2131300104;

  public static final int tv_right_button = 2131300105;

  public static final int tv_room = 2131300106;

  public static final int tv_room_address = 2131300107;

  public static final int tv_room_label = 2131300108;

  public static final int tv_room_name = 2131300109;

  public static final int tv_room_size = 2131300110;

  public static final int tv_rules_web = 2131300111;

  public static final int tv_sale = 2131300112;

  public static final int tv_sales = 2131300113;

  public static final int tv_search_content = 2131300114;

  public static final int tv_search_text = 2131300115;

  public static final int tv_second_title = 2131300116;

  public static final int tv_send = 2131300117;

  public static final int tv_send_code = 2131300118;

  public static final int tv_set_meal_name = 2131300119;

  public static final int tv_sex_right = 2131300120;

  public static final int tv_share = 2131300121;

  public static final int tv_share_dx = 2131300122;

  public static final int tv_share_lj = 2131300123;

  public static final int tv_share_qq = 2131300124;

  public static final int tv_share_revert = 2131300125;

  public static final int tv_share_title = 2131300126;

  public static final int tv_share_wx = 2131300127;

  public static final int tv_share_wxf = 2131300128;

  public static final int tv_shop_name = 2131300129;

  public static final int tv_shop_name_1 = 2131300130;

  public static final int tv_shop_name_2 = 2131300131;

  public static final int tv_shop_search = 2131300132;

  public static final int tv_shop_tag = 2131300133;

  public static final int tv_shop_tag_1 = 2131300134;

  public static final int tv_shop_tag_2 = 2131300135;

  public static final int tv_show_tips = 2131300136;

  public static final int tv_skip = 2131300137;

  public static final int tv_source = 2131300138;

  public static final int tv_source_desc_layout = 2131300139;

  public static final int tv_source_name = 2131300140;

  public static final int tv_start_time = 2131300141;

  public static final int tv_state = 2131300142;

  public static final int tv_status = 2131300143;

  public static final int tv_stop_pay = 2131300144;

  public static final int tv_sub_title = 2131300145;

  public static final int tv_summarize = 2131300146;

  public static final int tv_summary = 2131300147;

  public static final int tv_sure = 2131300148;

  public static final int tv_switch = 2131300149;

  public static final int tv_switch_address = 2131300150;

  public static final int tv_switch_audio_mode = 2131300151;

  public static final int tv_synthesize = 2131300152;

  public static final int tv_tag_1 = 2131300153;

  public static final int tv_tag_2 = 2131300154;

  public static final int tv_tag_3 = 2131300155;

  public static final int tv_tag_4 = 2131300156;

  public static final int tv_take_tips = 2131300157;

  public static final int tv_text = 2131300158;

  public static final int tv_text_content = 2131300159;

  public static final int tv_tikong = 2131300160;

  public static final int tv_time = 2131300161;

  public static final int tv_time_desc = 2131300162;

  public static final int tv_time_unit = 2131300163;

  public static final int tv_tip = 2131300164;

  public static final int tv_tips = 2131300165;

  public static final int tv_title = 2131300166;

  public static final int tv_title_sub = 2131300167;

  public static final int tv_topbar_close = 2131300168;

  public static final int tv_topbar_left = 2131300169;

  public static final int tv_topbar_right = 2131300170;

  public static final int tv_topbar_title = 2131300171;

  public static final int tv_totalAmount_desc = 2131300172;

  public static final int tv_total_amount = 2131300173;

  public static final int tv_total_money = 2131300174;

  public static final int tv_total_price = 2131300175;

  public static final int tv_total_price_label = 2131300176;

  public static final int tv_totp_1 = 2131300177;

  public static final int tv_totp_2 = 2131300178;

  public static final int tv_totp_3 = 2131300179;

  public static final int tv_totp_4 = 2131300180;

  public static final int tv_totp_5 = 2131300181;

  public static final int tv_transfer_desc = 2131300182;

  public static final int tv_transfer_help = 2131300183;

  public static final int tv_transform_desc = 2131300184;

  public static final int tv_transform_number = 2131300185;

  public static final int tv_type = 2131300186;

  public static final int tv_type_title = 2131300187;

  public static final int tv_unbind = 2131300188;

  public static final int tv_use = 2131300189;

  public static final int tv_use_status = 2131300190;

  public static final int tv_use_time = 2131300191;

  public static final int tv_user_destroy = 2131300192;

  public static final int tv_user_name = 2131300193;

  public static final int tv_user_shop_level = 2131300194;

  public static final int tv_username = 2131300195;

  public static final int tv_version = 2131300196;

  public static final int tv_version_id = 2131300197;

  public static final int tv_video_state = 2131300198;

  public static final int tv_welfare_desc = 2131300199;

  public static final int tv_welfare_title = 2131300200;

  public static final int tv_widget_name = 2131300201;

  public static final int tv_wx = 2131300202;

  public static final int tv_wx_band_right = 2131300203;

  public static final int tv_wxpay = 2131300204;

  public static final int tvxxxx = 2131300205;

  public static final int txt_banner_poster = 2131300206;

  public static final int txt_banner_title = 2131300207;

  public static final int txt_cancel = 2131300208;

  public static final int txt_net_error = 2131300209;

  public static final int ucrop = 2131300210;

  public static final int ucrop_frame = 2131300211;

  public static final int ucrop_photobox = 2131300212;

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

  public static final int use_mark = 2131300236;

  public static final int v_address = 2131300237;

  public static final int v_advice = 2131300238;

  public static final int v_bg = 2131300239;

  public static final int v_birthday = 2131300240;

  public static final int v_circle = 2131300241;

  public static final int v_click = 2131300242;

  public static final int v_constellation = 2131300243;

  public static final int v_device = 2131300244;

  public static final int v_fix = 2131300245;

  public static final int v_goal = 2131300246;

  public static final int v_left = 2131300247;

  public static final int v_mine = 2131300248;

  public static final int v_mobile = 2131300249;

  public static final int v_new_pwd = 2131300250;

  public static final int v_nick = 2131300251;

  public static final int v_old_pwd = 2131300252;

  public static final int v_other = 2131300253;

  public static final int v_phone = 2131300254;

  public static final int v_picture = 2131300255;

  public static final int v_position = 2131300256;

  public static final int v_progress_all = 2131300257;

  public static final int v_progress_all_bg = 2131300258;

  public static final int v_progress_love = 2131300259;

  public static final int v_progress_love_bg = 2131300260;

  public static final int v_progress_money = 2131300261;

  public static final int v_progress_money_bg = 2131300262;

  public static final int v_progress_work = 2131300263;

  public static final int v_progress_work_bg = 2131300264;

  public static final int v_qq = 2131300265;

  public static final int v_rent_out = 2131300266;

  public static final int v_right = 2131300267;

  public static final int v_sex = 2131300268;

  public static final int v_title = 2131300269;

  public static final int v_wechat = 2131300270;

  public static final int version = 2131300271;

  public static final int version_info = 2131300272;

  public static final int version_layout = 2131300273;

  public static final int version_textview = 2131300274;

  public static final int vertical = 2131300275;

  public static final int vertical_line = 2131300276;

  public static final int vertical_only = 2131300277;

  public static final int video = 2131300278;

  public static final int video_cover = 2131300279;

  public static final int video_duration = 2131300280;

  public static final int video_play_button = 2131300281;

  public static final int view = 2131300282;

  public static final int view10 = 2131300283;

  public static final int view11 = 2131300284;

  public static final int view12 = 2131300285;

  public static final int view4 = 2131300286;

  public static final int view5 = 2131300287;

  public static final int view6 = 2131300288;

  public static final int view7 = 2131300289;

  public static final int view8 = 2131300290;

  public static final int view9 = 2131300291;

  public static final int viewAlreadyBindInfo = 2131300292;

  public static final int viewDepInfo = 2131300293;

  public static final int viewIntelligentCommunity = 2131300294;

  public static final int viewLinePhone = 2131300295;

  public static final int viewLineRoom = 2131300296;

  public static final int viewLineUnit = 2131300297;

  public static final int viewOwnerInfo = 2131300298;

  public static final int viewSafeCommunity = 2131300299;

  public static final int viewSpace = 2131300300;

  public static final int viewStub_empty = 2131300301;

  public static final int viewStub_more = 2131300302;

  public static final int viewStub_one = 2131300303;

  public static final int viewTimeInfo = 2131300304;

  public static final int viewUserInfo = 2131300305;

  public static final int view_1 = 2131300306;

  public static final int view_addition = 2131300307;

  public static final int view_auth_apply = 2131300308;

  public static final int view_auth_family = 2131300309;

  public static final int view_background_1 = 2131300310;

  public static final int view_background_2 = 2131300311;

  public static final int view_background_3 = 2131300312;

  public static final int view_background_4 = 2131300313;

  public static final int view_bg_desc = 2131300314;

  public static final int view_bg_header = 2131300315;

  public static final int view_bottom = 2131300316;

  public static final int view_bottom_divider = 2131300317;

  public static final int view_bottom_line = 2131300318;

  public static final int view_center_divider = 2131300319;

  public static final int view_check_bg = 2131300320;

  public static final int view_check_click = 2131300321;

  public static final int view_click_1 = 2131300322;

  public static final int view_click_2 = 2131300323;

  public static final int view_close = 2131300324;

  public static final int view_contact_property = 2131300325;

  public static final int view_content = 2131300326;

  public static final int view_content_bg = 2131300327;

  public static final int view_content_container = 2131300328;

  public static final int view_decoration = 2131300329;

  public static final int view_device_1 = 2131300330;

  public static final int view_device_10 = 2131300331;

  public static final int view_device_2 = 2131300332;

  public static final int view_device_3 = 2131300333;

  public static final int view_device_4 = 2131300334;

  public static final int view_device_5 = 2131300335;

  public static final int view_device_6 = 2131300336;

  public static final int view_device_7 = 2131300337;

  public static final int view_device_8 = 2131300338;

  public static final int view_device_9 = 2131300339;

  public static final int view_disturb = 2131300340;

  public static final int view_divider = 2131300341;

  public static final int view_edit_bg = 2131300342;

  public static final int view_face_mgr = 2131300343;

  public static final int view_holder = 2131300344;

  public static final int view_horizontal_divider = 2131300345;

  public static final int view_image = 2131300346;

  public static final int view_image_watcher = 2131300347;

  public static final int view_init_loading = 2131300348;

  public static final int view_item_red = 2131300349;

  public static final int view_line = 2131300350;

  public static final int view_line_11 = 2131300351;

  public static final int view_line_4 = 2131300352;

  public static final int view_line_5 = 2131300353;

  public static final int view_line_filter = 2131300354;

  public static final int view_loading_0 = 2131300355;

  public static final int view_loading_1 = 2131300356;

  public static final int view_loading_2 = 2131300357;

  public static final int view_lock_money = 2131300358;

  public static final int view_main = 2131300359;

  public static final int view_mobile_phone = 2131300360;

  public static final int view_more_click = 2131300361;

  public static final int view_my_house = 2131300362;

  public static final int view_net_error = 2131300363;

  public static final int view_no_data = 2131300364;

  public static final int view_offset_helper = 2131300365;

  public static final int view_onekey = 2131300366;

  public static final int view_overlay = 2131300367;

  public static final int view_pager = 2131300368;

  public static final int view_parking_payment = 2131300369;

  public static final int view_phone_onekey = 2131300370;

  public static final int view_place_holder = 2131300371;

  public static final int view_pre_money = 2131300372;

  public static final int view_progress_button_pb = 2131300373;

  public static final int view_progress_button_tv = 2131300374;

  public static final int view_property_message = 2131300375;

  public static final int view_property_pay = 2131300376;

  public static final int view_qq = 2131300377;

  public static final int view_qrcode = 2131300378;

  public static final int view_right_divider = 2131300379;

  public static final int view_shadow = 2131300380;

  public static final int view_shadow2 = 2131300381;

  public static final int view_shadow_2 = 2131300382;

  public static final int view_shadow_5 = 2131300383;

  public static final int view_status_bar = 2131300384;

  public static final int view_stub_action_bar = 2131300385;

  public static final int view_stub_action_bar_landscape = 2131300386;

  public static final int view_stub_content = 2131300387;

  public static final int view_stub_error = 2131300388;

  public static final int view_stub_init_loading = 2131300389;

  public static final int view_stub_nodata = 2131300390;

  public static final int view_stub_toolbar = 2131300391;

  public static final int view_stub_trans_loading = 2131300392;

  public static final int view_subtraction = 2131300393;

  public static final int view_take_pic = 2131300394;

  public static final int view_top = 2131300395;

  public static final int view_top_line = 2131300396;

  public static final int view_topbar_line = 2131300397;

  public static final int view_total_money = 2131300398;

  public static final int view_trans_loading = 2131300399;

  public static final int view_transform = 2131300400;

  public static final int view_transition = 2131300401;

  public static final int view_tree_lifecycle_owner = 2131300402;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 2131300403;

  public static final int view_tree_saved_state_registry_owner = 2131300404;

  public static final int view_tree_view_model_store_owner = 2131300405;

  public static final int view_triangle = 2131300406;

  public static final int view_vertical_divider = 2131300407;

  public static final int view_write_contact = 2131300408;

  public static final int view_wx = 2131300409;

  public static final int view_youzan_browser = 2131300410;

  public static final int viewpager = 2131300411;

  public static final int viewpager_house = 2131300412;

  public static final int visible = 2131300413;

  public static final int visible_removing_fragment_view_tag = 2131300414;

  public static final int vp_indicator = 2131300415;

  public static final int vs_app_guide = 2131300416;

  public static final int vs_apply_permission = 2131300417;

  public static final int vs_empty = 2131300418;

  public static final int vs_error = 2131300419;

  public static final int vs_image_layout = 2131300420;

  public static final int vs_no_auth = 2131300421;

  public static final int vs_no_door = 2131300422;

  public static final int vs_pulldown_guide = 2131300423;

  public static final int vs_renew = 2131300424;

  public static final int vs_search = 2131300425;

  public static final int vs_totp = 2131300426;

  public static final int vv_video = 2131300427;

  public static final int wait_hangup_call = 2131300428;

  public static final int web = 2131300429;

  public static final int webContainer = 2131300430;

  public static final int webView = 2131300431;

  public static final int web_back = 2131300432;

  public static final int web_back_container = 2131300433;

  public static final int web_container = 2131300434;

  public static final int web_inputer = 2131300435;

  public static final int web_load_progressbar = 2131300436;

  public static final int web_parent_layout_id = 2131300437;

  public static final int web_title_favicon = 2131300438;

  public static final int web_view_lin = 2131300439;

  public static final int webview = 2131300440;

  public static final int webview_error_view = 2131300441;

  /**
   * 2131300442 sits directly below wheelView's 2131300443. The two decimal blocks therefore form
   * one consecutive range from 2131300007 to 2131300477, which is entry indexes 3751 to 4221.
   */
  public static final int west = 2131300442;

  /**
   * The private, empty constructor keeps code outside the class from creating instances, which
   * would hold nothing beyond the static fields.
   */
  private R$id() {
  }
}
