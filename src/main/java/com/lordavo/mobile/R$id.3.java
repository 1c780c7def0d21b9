package com.lordavo.mobile;

/**
 * Holds the integer identifiers for views and view tags. Each field is a compile-time constant, so
 * Java copies its value into every class that reads it. Changing a number here does nothing for
 * classes already compiled against the old value until they are compiled again. Each value must
 * stay unique within this class: a lookup by identifier returns whichever element carries that
 * number, and two names sharing one number could not be told apart.
 */
public final class R$id {
  /**
   * The fields are not listed in numeric order. This block runs from 2131300443 (wheelView) to
   * 2131300477 (zero_corner_chip), and the block below starts lower, at 2131300007
   * (tv_order_number). Sorted by value, the names follow alphabetical order with no gaps: west is
   * 2131300442 and wheelView is 2131300443. A new name therefore cannot take the next free number
   * without breaking that ordering.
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

  /**
   * Differs from wheelView at line 5 only by letter case, and Java names are case sensitive. They
   * are two separate constants, 2131300453 and 2131300443, so a view looked up with one is not
   * found by the other.
   */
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
   * Largest value in this class, 2131300477. From tv_order_number, 2131300007, to here there are
   * 471 consecutive values, one for each field.
   */
  public static final int zero_corner_chip = 2131300477;

  /**
   * Smallest value in this class. Every field from here to west at line 945 counts up by exactly
   * one, so the position of a name in this run gives its value. tv_price at line 183 is 2131300007
   * + 54 = 2131300061.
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

  /**
   * tv_price, tv_price_1 and tv_price_2 are three separate identifiers, one apart. Code that
   * builds a field name from a number, for example by reflection, must match these exact
   * spellings.
   */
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

  /**
   * Uses camel case inside an otherwise underscore-separated name. Any lookup by name must match
   * it exactly, because tv_total_amount at line 407 is a different identifier with the value
   * 2131300173.
   */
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

  /**
   * view10, view11 and view12 sort before view4 because the names are ordered as text, not by the
   * number in them. view10 gets 2131300283 and view4 gets 2131300286.
   */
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

  /**
   * Same text-ordering rule as the view fields above: view_device_10 takes 2131300331, between
   * view_device_1 and view_device_2. Code looping over these by value would visit them in the
   * order 1, 10, 2, 3 and so on.
   */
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

  /**
   * view_line_11 comes before view_line_4 for the same text-ordering reason. Their values are
   * 2131300351 and 2131300352.
   */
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

  /**
   * view_shadow2 and view_shadow_2 differ only by the underscore. They are separate constants,
   * 2131300381 and 2131300382, and using the wrong one finds a different element or none.
   */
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

  /**
   * The four view_tree_ fields are consecutive values, 2131300402 to 2131300405. They are kept as
   * plain ints like every other field here, with nothing in this class tying them together.
   */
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

  /**
   * web, webView, web_view_lin and webview are four separate constants whose names differ only in
   * case or separators: 2131300429, 2131300431, 2131300439 and 2131300440. A lookup has to use the
   * exact name the element was declared with.
   */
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
   * Last field of the ascending run that started at line 75. It ends at 2131300442, so the block
   * at the top of the class picks up directly at 2131300443.
   */
  public static final int west = 2131300442;

  /**
   * The private constructor stops anyone outside the class from creating an instance. All members
   * are static, so an instance would hold no state of its own.
   */
  private R$id() {
  }
}
