/*
 * Maps each mipmap image name to the 32-bit int ID that Android code passes to lookups such as
 * Resources.getDrawable or ImageView.setImageResource. Every value has the same top bytes, 0x7f0e:
 * 0x7f is the byte for the application's own resource package and 0x0e is the type byte shared by
 * every field here. The low 16 bits are an entry index that starts at 0 and rises by one per
 * field. The class holds only constants and cannot be instantiated, so callers read the fields
 * statically.
 */
package com.lordavo.mobile;

/**
 * Final, with only static members and a private constructor, so it works purely as a namespace of
 * IDs: nothing can subclass it or create an instance of it.
 */
public final class R$mipmap {
  /**
   * Entry index 0: 0x7f0e0000 splits into package byte 0x7f, type byte 0x0e and entry 0x0000, the
   * first slot of this type.
   */
  public static final int ad_default_1 = 0x7f0e0000;

  /**
   * Entry 1, and each later field takes the next index, so a field's index equals its position in
   * the list counting from zero: 0x0001 here is the second field.
   */
  public static final int ad_default_2 = 0x7f0e0001;

  public static final int ad_sdk_icon_close = 0x7f0e0002;

  public static final int appauth_check = 0x7f0e0003;

  public static final int appauth_out_of_date = 0x7f0e0004;

  public static final int appauth_page_empty = 0x7f0e0005;

  public static final int appauth_uncheck = 0x7f0e0006;

  public static final int arrow_right_dark_gray = 0x7f0e0007;

  public static final int auth_down_triangle = 0x7f0e0008;

  public static final int auth_outofdate = 0x7f0e0009;

  public static final int auth_recommend_tr = 0x7f0e000a;

  public static final int authmgr_bg_dialog_top = 0x7f0e000b;

  public static final int authmgr_bg_user_info = 0x7f0e000c;

  /**
   * Each field is a compile-time constant. A class that reads authmgr_ic_addition_enable gets
   * 0x7f0e000d copied into its own bytecode, so if this number changes, that class keeps the old
   * ID until it is recompiled.
   */
  public static final int authmgr_ic_addition_enable = 0x7f0e000d;

  public static final int authmgr_ic_addition_normal = 0x7f0e000e;

  public static final int authmgr_ic_auth_apply = 0x7f0e000f;

  public static final int authmgr_ic_avatar_def = 0x7f0e0010;

  public static final int authmgr_ic_camera = 0x7f0e0011;

  public static final int authmgr_ic_camera_switch = 0x7f0e0012;

  public static final int authmgr_ic_camera_tips = 0x7f0e0013;

  public static final int authmgr_ic_empty = 0x7f0e0014;

  public static final int authmgr_ic_face_manager = 0x7f0e0015;

  public static final int authmgr_ic_face_rect = 0x7f0e0016;

  public static final int authmgr_ic_family_auth = 0x7f0e0017;

  public static final int authmgr_ic_house = 0x7f0e0018;

  public static final int authmgr_ic_picture_demo = 0x7f0e0019;

  public static final int authmgr_ic_scan_face = 0x7f0e001a;

  public static final int authmgr_ic_subtract_enable = 0x7f0e001b;

  public static final int authmgr_ic_subtract_normal = 0x7f0e001c;

  public static final int authmgr_ic_success = 0x7f0e001d;

  /**
   * Entry 0x1e, which is 1*16 + 14 = 30 in decimal, and the 31st field in the list, so the
   * index-equals-position rule still holds this far down.
   */
  public static final int board_key_normal = 0x7f0e001e;

  public static final int board_key_press = 0x7f0e001f;

  public static final int bsh_icon = 0x7f0e0020;

  public static final int bsh_icon_new = 0x7f0e0021;

  public static final int bt_consult_now = 0x7f0e0022;

  public static final int call_record_default_bg = 0x7f0e0023;

  public static final int callsetting_down_triangle = 0x7f0e0024;

  public static final int callsetting_edit_close = 0x7f0e0025;

  public static final int circle_error_ops = 0x7f0e0026;

  public static final int circle_ic_contact_property = 0x7f0e0027;

  public static final int circle_ic_dynamic_close = 0x7f0e0028;

  public static final int circle_ic_dynamic_close2 = 0x7f0e0029;

  public static final int circle_ic_edit = 0x7f0e002a;

  public static final int circle_ic_empty = 0x7f0e002b;

  public static final int circle_ic_link = 0x7f0e002c;

  public static final int circle_ic_no_auth = 0x7f0e002d;

  public static final int circle_ic_not_join = 0x7f0e002e;

  public static final int circle_ic_parking_payment = 0x7f0e002f;

  public static final int circle_ic_property_message = 0x7f0e0030;

  public static final int circle_ic_property_pay = 0x7f0e0031;

  /**
   * The low 16 bits 0x0032 give entry 3*16 + 2 = 50 for clear_mail. Reading those bits as a number
   * is all it takes to find a field's slot in this type.
   */
  public static final int clear_mail = 0x7f0e0032;

  public static final int common_edit_close = 0x7f0e0033;

  public static final int common_icon_list_empty = 0x7f0e0034;

  public static final int common_icon_load_error = 0x7f0e0035;

  public static final int common_loading = 0x7f0e0036;

  public static final int common_pwd_see = 0x7f0e0037;

  public static final int common_pwd_unsee = 0x7f0e0038;

  public static final int cycle_ic_official = 0x7f0e0039;

  public static final int cycle_icon_add_picture = 0x7f0e003a;

  public static final int cycle_icon_camera = 0x7f0e003b;

  public static final int cycle_icon_delete = 0x7f0e003c;

  public static final int cycle_icon_female = 0x7f0e003d;

  public static final int cycle_icon_fill_heart = 0x7f0e003e;

  public static final int cycle_icon_fill_message = 0x7f0e003f;

  public static final int cycle_icon_hollow_heart = 0x7f0e0040;

  public static final int cycle_icon_img_place_holder = 0x7f0e0041;

  public static final int cycle_icon_keyboard_emoji = 0x7f0e0042;

  public static final int cycle_icon_keyboard_soft = 0x7f0e0043;

  public static final int cycle_icon_male = 0x7f0e0044;

  public static final int cycle_icon_message = 0x7f0e0045;

  public static final int cycle_icon_picture = 0x7f0e0046;

  public static final int cycle_icon_praise = 0x7f0e0047;

  public static final int cycle_icon_right_arrow = 0x7f0e0048;

  public static final int cycle_icon_white_heart = 0x7f0e0049;

  public static final int cycle_icon_white_msg = 0x7f0e004a;

  /**
   * Each entry index from 0 to 370 appears exactly once in this class, so no two names share an
   * ID. Entry 0x4b here is 75.
   */
  public static final int cycle_tag_activity = 0x7f0e004b;

  public static final int cycle_tag_ad = 0x7f0e004c;

  public static final int cycle_tag_benefit = 0x7f0e004d;

  public static final int cycle_tag_bulletin = 0x7f0e004e;

  public static final int cycle_tag_topic = 0x7f0e004f;

  public static final int cycle_tag_welfare = 0x7f0e0050;

  public static final int discovery_home_load_failed = 0x7f0e0051;

  public static final int discovery_ic_hongbao = 0x7f0e0052;

  public static final int discovery_ic_qiandao = 0x7f0e0053;

  public static final int discovery_ic_qiandao_tag = 0x7f0e0054;

  public static final int discovery_item_arrow_right = 0x7f0e0055;

  public static final int doorvideo_btn_audio_mode = 0x7f0e0056;

  public static final int doorvideo_btn_close = 0x7f0e0057;

  public static final int doorvideo_btn_icon_accept = 0x7f0e0058;

  public static final int doorvideo_btn_icon_hanup = 0x7f0e0059;

  public static final int doorvideo_btn_icon_open_door = 0x7f0e005a;

  public static final int doorvideo_door_icon = 0x7f0e005b;

  public static final int doorvideo_failure = 0x7f0e005c;

  public static final int doorvideo_ic_loudspeaker_close = 0x7f0e005d;

  public static final int doorvideo_ic_loudspeaker_open = 0x7f0e005e;

  public static final int doorvideo_ic_loudspeaker_unenable = 0x7f0e005f;

  public static final int doorvideo_ic_mic_close = 0x7f0e0060;

  public static final int doorvideo_ic_mic_open = 0x7f0e0061;

  public static final int doorvideo_ic_mic_unenable = 0x7f0e0062;

  public static final int doorvideo_icon_permission_check = 0x7f0e0063;

  public static final int doorvideo_loading = 0x7f0e0064;

  public static final int doorvideo_success = 0x7f0e0065;

  public static final int error_picture = 0x7f0e0066;

  public static final int fruit_send_icon = 0x7f0e0067;

  public static final int global_arrow_right_light = 0x7f0e0068;

  public static final int global_right_arrow = 0x7f0e0069;

  /**
   * guide1, guide2 and guide3 take consecutive entries 0x6a, 0x6b and 0x6c, that is 106, 107 and
   * 108.
   */
  public static final int guide1 = 0x7f0e006a;

  public static final int guide2 = 0x7f0e006b;

  public static final int guide3 = 0x7f0e006c;

  public static final int guide_icon_select = 0x7f0e006d;

  public static final int guild_bt = 0x7f0e006e;

  public static final int home_ble_close = 0x7f0e006f;

  public static final int home_btn_failure = 0x7f0e0070;

  public static final int home_btn_loading = 0x7f0e0071;

  public static final int home_btn_success = 0x7f0e0072;

  public static final int home_center_logo = 0x7f0e0073;

  public static final int home_center_logo_close_eye = 0x7f0e0074;

  public static final int home_control_ble = 0x7f0e0075;

  public static final int home_guide_1_1 = 0x7f0e0076;

  public static final int home_guide_1_2 = 0x7f0e0077;

  public static final int home_guide_1_3 = 0x7f0e0078;

  public static final int home_guide_2_1 = 0x7f0e0079;

  public static final int home_guide_3_1 = 0x7f0e007a;

  public static final int home_guide_4_1 = 0x7f0e007b;

  public static final int home_guide_5_1 = 0x7f0e007c;

  public static final int home_guide_6_1 = 0x7f0e007d;

  public static final int home_guide_7_1 = 0x7f0e007e;

  /**
   * Entry 0x7f, which is 127. The next field, 0x80, only sets the top bit of the entry's low byte,
   * and the type byte 0x0e above it stays the same.
   */
  public static final int home_ic_ble = 0x7f0e007f;

  public static final int home_ic_qrcode = 0x7f0e0080;

  public static final int home_icon_garage_door_2 = 0x7f0e0081;

  public static final int home_icon_gate_door_2 = 0x7f0e0082;

  public static final int home_icon_unit_door_2 = 0x7f0e0083;

  public static final int home_kp_close = 0x7f0e0084;

  public static final int home_module_title_color = 0x7f0e0085;

  public static final int home_open_door_failure = 0x7f0e0086;

  public static final int home_open_door_loading = 0x7f0e0087;

  public static final int home_open_door_success = 0x7f0e0088;

  public static final int home_recommend_shadow = 0x7f0e0089;

  public static final int home_recommend_shadow2 = 0x7f0e008a;

  public static final int home_right_arrow_blue = 0x7f0e008b;

  public static final int house_add_question = 0x7f0e008c;

  public static final int house_arrow_down = 0x7f0e008d;

  public static final int house_arrow_down_check = 0x7f0e008e;

  public static final int house_city_empty = 0x7f0e008f;

  public static final int house_ic_add = 0x7f0e0090;

  public static final int house_ic_air_conditioner = 0x7f0e0091;

  public static final int house_ic_bed = 0x7f0e0092;

  public static final int house_ic_broadband = 0x7f0e0093;

  public static final int house_ic_closet = 0x7f0e0094;

  public static final int house_ic_collect_invalid = 0x7f0e0095;

  public static final int house_ic_delete = 0x7f0e0096;

  public static final int house_ic_heating = 0x7f0e0097;

  public static final int house_ic_natural_gas = 0x7f0e0098;

  public static final int house_ic_refrigerator = 0x7f0e0099;

  public static final int house_ic_sort = 0x7f0e009a;

  public static final int house_ic_sort_check = 0x7f0e009b;

  public static final int house_ic_tv = 0x7f0e009c;

  public static final int house_ic_washer = 0x7f0e009d;

  public static final int house_ic_water_heater = 0x7f0e009e;

  public static final int house_list_empty = 0x7f0e009f;

  public static final int house_rent_list_empty = 0x7f0e00a0;

  public static final int house_renting = 0x7f0e00a1;

  public static final int house_search = 0x7f0e00a2;

  public static final int ic_arrow_small = 0x7f0e00a3;

  public static final int ic_check = 0x7f0e00a4;

  public static final int ic_check_fail = 0x7f0e00a5;

  public static final int ic_check_gray = 0x7f0e00a6;

  /**
   * Entry 0xa7, which is 167. An ID passed to a Resources lookup must exist in the app's compiled
   * resource table, and a number that is absent makes the lookup throw
   * Resources.NotFoundException.
   */
  public static final int ic_launcher = 0x7f0e00a7;

  public static final int icon_alipay = 0x7f0e00a8;

  public static final int icon_bsh_steward = 0x7f0e00a9;

  public static final int icon_call_record = 0x7f0e00aa;

  public static final int icon_def_service_app = 0x7f0e00ab;

  public static final int icon_dep_activity = 0x7f0e00ac;

  public static final int icon_dep_notice = 0x7f0e00ad;

  public static final int icon_welfare = 0x7f0e00ae;

  public static final int icon_wx_pay = 0x7f0e00af;

  public static final int keymanager_icon_bluetooth = 0x7f0e00b0;

  public static final int keymanager_icon_ic_card = 0x7f0e00b1;

  public static final int keymanager_icon_tips = 0x7f0e00b2;

  public static final int live_loading = 0x7f0e00b3;

  public static final int live_loading_cancel = 0x7f0e00b4;

  public static final int login_dialog_close = 0x7f0e00b5;

  public static final int login_down_arrow = 0x7f0e00b6;

  public static final int login_edit_close = 0x7f0e00b7;

  public static final int login_onekey_logo = 0x7f0e00b8;

  public static final int login_qq_icon = 0x7f0e00b9;

  public static final int login_qq_logo = 0x7f0e00ba;

  public static final int login_vertify_dialog_loading = 0x7f0e00bb;

  public static final int login_wx_icon = 0x7f0e00bc;

  public static final int login_wx_logo = 0x7f0e00bd;

  public static final int logo_icon = 0x7f0e00be;

  public static final int ly_ad_logo = 0x7f0e00bf;

  public static final int ly_back = 0x7f0e00c0;

  public static final int ly_constellatory_baiyang = 0x7f0e00c1;

  public static final int ly_constellatory_chunv = 0x7f0e00c2;

  public static final int ly_constellatory_dial_back = 0x7f0e00c3;

  public static final int ly_constellatory_jinniu = 0x7f0e00c4;

  public static final int ly_constellatory_juxie = 0x7f0e00c5;

  public static final int ly_constellatory_loading = 0x7f0e00c6;

  public static final int ly_constellatory_mojie = 0x7f0e00c7;

  public static final int ly_constellatory_sheshou = 0x7f0e00c8;

  public static final int ly_constellatory_shizi = 0x7f0e00c9;

  public static final int ly_constellatory_shuangyu = 0x7f0e00ca;

  public static final int ly_constellatory_shuangzi = 0x7f0e00cb;

  public static final int ly_constellatory_shuiping = 0x7f0e00cc;

  public static final int ly_constellatory_tiancheng = 0x7f0e00cd;

  public static final int ly_constellatory_tianxie = 0x7f0e00ce;

  public static final int ly_fw_icon = 0x7f0e00cf;

  public static final int ly_mute = 0x7f0e00d0;

  public static final int ly_packet = 0x7f0e00d1;

  public static final int ly_pull = 0x7f0e00d2;

  public static final int ly_refresh = 0x7f0e00d3;

  public static final int ly_reward_close = 0x7f0e00d4;

  public static final int ly_reward_ic = 0x7f0e00d5;

  public static final int ly_video_start = 0x7f0e00d6;

  public static final int ly_voiced = 0x7f0e00d7;

  /**
   * Entry 0xd8, which is 13*16 + 8 = 216. The type byte is the same 0x0e here as in every field
   * above and below.
   */
  public static final int mail_pic = 0x7f0e00d8;

  public static final int main_tabs_icon_circle_checked = 0x7f0e00d9;

  public static final int main_tabs_icon_circle_normal = 0x7f0e00da;

  public static final int main_tabs_icon_discovery_normal = 0x7f0e00db;

  public static final int main_tabs_icon_home_checked = 0x7f0e00dc;

  public static final int main_tabs_icon_home_normal = 0x7f0e00dd;

  public static final int main_tabs_icon_message_checked = 0x7f0e00de;

  public static final int main_tabs_icon_message_normal = 0x7f0e00df;

  public static final int main_tabs_icon_mine_checked = 0x7f0e00e0;

  public static final int main_tabs_icon_mine_normal = 0x7f0e00e1;

  public static final int main_tabs_icon_opendoor_checked = 0x7f0e00e2;

  public static final int main_tabs_icon_opendoor_normal = 0x7f0e00e3;

  public static final int mine_advice_add = 0x7f0e00e4;

  public static final int mine_advice_phone = 0x7f0e00e5;

  public static final int mine_banner_renwu = 0x7f0e00e6;

  public static final int mine_download_icon = 0x7f0e00e7;

  public static final int mine_download_icon2 = 0x7f0e00e8;

  public static final int mine_ic_arrow_right = 0x7f0e00e9;

  public static final int mine_ic_bangzhu = 0x7f0e00ea;

  public static final int mine_ic_dizhi = 0x7f0e00eb;

  public static final int mine_ic_fabu = 0x7f0e00ec;

  public static final int mine_ic_fangchan = 0x7f0e00ed;

  public static final int mine_ic_fensi = 0x7f0e00ee;

  public static final int mine_ic_huiyuan = 0x7f0e00ef;

  public static final int mine_ic_huiyuan_up = 0x7f0e00f0;

  public static final int mine_ic_lianmeng = 0x7f0e00f1;

  public static final int mine_ic_linju = 0x7f0e00f2;

  public static final int mine_ic_settings = 0x7f0e00f3;

  public static final int mine_ic_shoucang = 0x7f0e00f4;

  public static final int mine_ic_tixian = 0x7f0e00f5;

  public static final int mine_ic_vip_huangguan = 0x7f0e00f6;

  public static final int mine_ic_wenhao = 0x7f0e00f7;

  public static final int mine_ic_ykq = 0x7f0e00f8;

  public static final int mine_ic_zaixian = 0x7f0e00f9;

  public static final int mine_ic_ziying = 0x7f0e00fa;

  public static final int mine_share_dx = 0x7f0e00fb;

  public static final int mine_share_qq = 0x7f0e00fc;

  public static final int mine_share_wx = 0x7f0e00fd;

  public static final int mine_share_wxf = 0x7f0e00fe;

  /**
   * Entry 0xff, which is 255, the largest index that fits in one byte.
   */
  public static final int mine_updata_head = 0x7f0e00ff;

  /**
   * Entry 0x100, which is 256. The carry moves into the third hex digit of the 16-bit entry field
   * and does not touch the type byte, and that field has room for up to 65536 entries in one type.
   */
  public static final int my_post_bg = 0x7f0e0100;

  public static final int nearby_ad_default = 0x7f0e0101;

  public static final int notice_back_white = 0x7f0e0102;

  public static final int opendoor_app = 0x7f0e0103;

  public static final int opendoor_blu = 0x7f0e0104;

  public static final int opendoor_blu1 = 0x7f0e0105;

  public static final int opendoor_blu2 = 0x7f0e0106;

  public static final int opendoor_call = 0x7f0e0107;

  public static final int opendoor_call1 = 0x7f0e0108;

  public static final int opendoor_call2 = 0x7f0e0109;

  public static final int opendoor_call_icon = 0x7f0e010a;

  public static final int opendoor_callmanage = 0x7f0e010b;

  public static final int opendoor_callmanage1 = 0x7f0e010c;

  public static final int opendoor_card = 0x7f0e010d;

  public static final int opendoor_card1 = 0x7f0e010e;

  public static final int opendoor_card2 = 0x7f0e010f;

  public static final int opendoor_face = 0x7f0e0110;

  public static final int opendoor_face1 = 0x7f0e0111;

  public static final int opendoor_face2 = 0x7f0e0112;

  public static final int opendoor_net = 0x7f0e0113;

  public static final int opendoor_net1 = 0x7f0e0114;

  public static final int opendoor_net2 = 0x7f0e0115;

  public static final int opendoor_net3 = 0x7f0e0116;

  public static final int opendoor_no_net = 0x7f0e0117;

  public static final int opendoor_no_net4 = 0x7f0e0118;

  public static final int opendoor_pwd = 0x7f0e0119;

  public static final int opendoor_pwd3 = 0x7f0e011a;

  public static final int opendoor_pwd4 = 0x7f0e011b;

  public static final int opendoor_pwd5 = 0x7f0e011c;

  /**
   * Entry 0x11d, which is 256 + 16 + 13 = 285, again matching this field's position counting from
   * zero.
   */
  public static final int parking_pay_order_list_empty = 0x7f0e011d;

  public static final int parklot_apply_card = 0x7f0e011e;

  public static final int parklot_arrow_down = 0x7f0e011f;

  public static final int parklot_arrow_right = 0x7f0e0120;

  public static final int parklot_delete = 0x7f0e0121;

  public static final int parklot_ic_qrcode = 0x7f0e0122;

  public static final int parklot_ic_tips = 0x7f0e0123;

  public static final int parklot_month_card = 0x7f0e0124;

  public static final int parklot_new_energy = 0x7f0e0125;

  public static final int parklot_order_form = 0x7f0e0126;

  public static final int parklot_pay_order = 0x7f0e0127;

  public static final int parklot_search_history = 0x7f0e0128;

  public static final int parklot_unlicensed_cars = 0x7f0e0129;

  public static final int pick_edit_clear = 0x7f0e012a;

  public static final int pick_ic_arrow = 0x7f0e012b;

  public static final int pick_ic_location = 0x7f0e012c;

  public static final int pick_ic_location_empty = 0x7f0e012d;

  public static final int pick_icon_search = 0x7f0e012e;

  public static final int pickroom_icon_check = 0x7f0e012f;

  public static final int ptypay_bill_pay = 0x7f0e0130;

  public static final int ptypay_bill_unpay = 0x7f0e0131;

  public static final int ptypay_list_empty = 0x7f0e0132;

  public static final int ptypay_not_open = 0x7f0e0133;

  public static final int ptypay_pay_desc = 0x7f0e0134;

  public static final int ptypay_pay_suc = 0x7f0e0135;

  public static final int ptypay_rule_desc = 0x7f0e0136;

  public static final int publish_icon_message = 0x7f0e0137;

  public static final int pwd_arrow_right = 0x7f0e0138;

  public static final int qr_move_line = 0x7f0e0139;

  public static final int qw_kefu = 0x7f0e013a;

  public static final int ruian_icon_fail = 0x7f0e013b;

  /**
   * Entry 0x13c, which is 316. The rule that each field's index is one more than the field before
   * it holds here, whatever the name.
   */
  public static final int syvovo_bg_image_upload = 0x7f0e013c;

  public static final int syvovo_del_img = 0x7f0e013d;

  public static final int syvovo_error_ocr = 0x7f0e013e;

  public static final int syvovo_no_entry_card = 0x7f0e013f;

  public static final int syvovo_unsupport = 0x7f0e0140;

  public static final int service_contact_icon_history = 0x7f0e0141;

  public static final int service_contact_icon_msg = 0x7f0e0142;

  public static final int service_contact_icon_phone = 0x7f0e0143;

  public static final int service_contact_item_bg = 0x7f0e0144;

  public static final int service_msg_icon_advie = 0x7f0e0145;

  public static final int service_msg_icon_advie_small = 0x7f0e0146;

  public static final int service_msg_icon_fix = 0x7f0e0147;

  public static final int service_msg_icon_fix_small = 0x7f0e0148;

  public static final int service_msg_icon_off = 0x7f0e0149;

  public static final int service_msg_icon_on = 0x7f0e014a;

  public static final int service_msg_icon_other = 0x7f0e014b;

  public static final int service_msg_icon_other_small = 0x7f0e014c;

  public static final int share_icon_sms = 0x7f0e014d;

  public static final int share_icon_weixin = 0x7f0e014e;

  public static final int small_notice_icon = 0x7f0e014f;

  public static final int sml_ad_default = 0x7f0e0150;

  public static final int sml_ad_default2 = 0x7f0e0151;

  public static final int sml_auth_manager = 0x7f0e0152;

  public static final int sml_bg_auth_manager = 0x7f0e0153;

  public static final int sml_bg_open_guide = 0x7f0e0154;

  public static final int sml_call_settings = 0x7f0e0155;

  public static final int sml_close = 0x7f0e0156;

  public static final int sml_door = 0x7f0e0157;

  public static final int sml_door_video = 0x7f0e0158;

  public static final int sml_elevator_control = 0x7f0e0159;

  public static final int sml_elevator_door = 0x7f0e015a;

  public static final int sml_ic_key = 0x7f0e015b;

  public static final int sml_ic_location = 0x7f0e015c;

  public static final int sml_open_error = 0x7f0e015d;

  public static final int sml_open_guide = 0x7f0e015e;

  public static final int sml_open_loading = 0x7f0e015f;

  public static final int sml_open_record = 0x7f0e0160;

  public static final int sml_open_success = 0x7f0e0161;

  public static final int sml_password_open = 0x7f0e0162;

  /**
   * Entry 0x163, which is 355. Because the package byte 0x7f has its top bit clear, this and every
   * other ID here is a positive int and none is 0, the value Android treats as no resource.
   */
  public static final int splash_app_icon = 0x7f0e0163;

  public static final int test_bg = 0x7f0e0164;

  public static final int user_img_circle_large = 0x7f0e0165;

  public static final int user_img_large = 0x7f0e0166;

  public static final int visitor_photo_default_img = 0x7f0e0167;

  public static final int visitor_photo_icon_gray_triangle = 0x7f0e0168;

  public static final int web_error_img = 0x7f0e0169;

  public static final int web_share_icon = 0x7f0e016a;

  public static final int web_share_icon_white = 0x7f0e016b;

  public static final int web_share_lj = 0x7f0e016c;

  public static final int widget_ic_ble = 0x7f0e016d;

  public static final int widget_ic_carport = 0x7f0e016e;

  public static final int widget_ic_gate = 0x7f0e016f;

  public static final int widget_ic_unit = 0x7f0e0170;

  public static final int widget_preview = 0x7f0e0171;

  /**
   * Last field, entry 0x172, which is 370, so the class holds 371 mipmap IDs numbered 0 to 370.
   * The numbers must match the resource table packaged with the app, or lookups by these fields
   * will not find their images.
   */
  public static final int ykq_icon = 0x7f0e0172;

  /**
   * The private, empty constructor rules out instances: all access goes through the static fields.
   */
  private R$mipmap() {
  }
}
