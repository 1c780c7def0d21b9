/*
 * A table of named int constants, one for each string entry: 2182 public static final int fields
 * whose values run from 0x7f120000 to 0x7f120886. Each value is larger than the one declared
 * before it, so no two fields share a value and a value maps back to exactly one name here. The
 * class has no state and no methods, and its private constructor means no outside code can create
 * an instance. Every field is a constant expression, so the Java compiler copies the value into
 * each class that reads it, and a changed value reaches those classes only when they are
 * recompiled against this table.
 */
package com.lordavo.mobile;

/**
 * Being final with only a private constructor, the class can be neither extended nor instantiated
 * from outside, so its static constants are all it offers; callers refer to them as R$string.name.
 */
public final class R$string {
  /**
   * This is the lowest value in the table, 0x7f120000. Any field's offset is its value minus
   * 0x7f120000: for example, abc_action_bar_home_description is 0x7f120005 - 0x7f120000 = 5.
   */
  public static final int Illegal_info = 0x7f120000;

  /**
   * Names that start with an uppercase letter take the first five values, 0x7f120000 to
   * 0x7f120004, before the lowercase abc_ names. This matches an ordering where uppercase letters
   * sort before lowercase ones.
   */
  public static final int Subscribe_msg_cancel = 0x7f120001;

  public static final int Subscribe_msg_confirm = 0x7f120002;

  public static final int Subscribe_msg_content = 0x7f120003;

  public static final int Subscribe_msg_title = 0x7f120004;

  /**
   * The abc_ entries start here and run without a gap to abc_toolbar_collapse_description at
   * 0x7f12001f. That is 0x1f - 0x05 + 1 = 27 consecutive values.
   */
  public static final int abc_action_bar_home_description = 0x7f120005;

  public static final int abc_action_bar_up_description = 0x7f120006;

  public static final int abc_action_menu_overflow_description = 0x7f120007;

  public static final int abc_action_mode_done = 0x7f120008;

  public static final int abc_activity_chooser_view_see_all = 0x7f120009;

  public static final int abc_activitychooserview_choose_application = 0x7f12000a;

  public static final int abc_capital_off = 0x7f12000b;

  public static final int abc_capital_on = 0x7f12000c;

  public static final int abc_menu_alt_shortcut_label = 0x7f12000d;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f12000e;

  public static final int abc_menu_delete_shortcut_label = 0x7f12000f;

  public static final int abc_menu_enter_shortcut_label = 0x7f120010;

  public static final int abc_menu_function_shortcut_label = 0x7f120011;

  public static final int abc_menu_meta_shortcut_label = 0x7f120012;

  public static final int abc_menu_shift_shortcut_label = 0x7f120013;

  public static final int abc_menu_space_shortcut_label = 0x7f120014;

  /**
   * Within the abc_menu_*_shortcut_label run the values go up one per name in name order: alt is
   * 0x7f12000d, ctrl 0x7f12000e, and so on to sym at 0x7f120015. Name order, not any order of
   * meaning, fixes these numbers.
   */
  public static final int abc_menu_sym_shortcut_label = 0x7f120015;

  public static final int abc_prepend_shortcut_label = 0x7f120016;

  public static final int abc_search_hint = 0x7f120017;

  public static final int abc_searchview_description_clear = 0x7f120018;

  public static final int abc_searchview_description_query = 0x7f120019;

  public static final int abc_searchview_description_search = 0x7f12001a;

  public static final int abc_searchview_description_submit = 0x7f12001b;

  public static final int abc_searchview_description_voice = 0x7f12001c;

  public static final int abc_shareactionprovider_share_with = 0x7f12001d;

  public static final int abc_shareactionprovider_share_with_application = 0x7f12001e;

  public static final int abc_toolbar_collapse_description = 0x7f12001f;

  /**
   * The agentweb_ entries run from 0x7f120020 to agentweb_trickter at 0x7f120030, 0x30 - 0x20 + 1
   * = 17 values with no gap.
   */
  public static final int agentweb_camera = 0x7f120020;

  public static final int agentweb_cancel = 0x7f120021;

  public static final int agentweb_click_open = 0x7f120022;

  public static final int agentweb_coming_soon_download = 0x7f120023;

  public static final int agentweb_current_downloading_progress = 0x7f120024;

  public static final int agentweb_download = 0x7f120025;

  public static final int agentweb_download_fail = 0x7f120026;

  public static final int agentweb_download_task_has_been_exist = 0x7f120027;

  public static final int agentweb_file_chooser = 0x7f120028;

  public static final int agentweb_file_download = 0x7f120029;

  public static final int agentweb_honeycomblow = 0x7f12002a;

  public static final int agentweb_leave = 0x7f12002b;

  public static final int agentweb_leave_app_and_go_other_page = 0x7f12002c;

  public static final int agentweb_loading = 0x7f12002d;

  public static final int agentweb_max_file_length_limit = 0x7f12002e;

  public static final int agentweb_tips = 0x7f12002f;

  public static final int agentweb_trickter = 0x7f120030;

  /**
   * album_name_all and androidx_startup sit between the agentweb_ and anythink_ runs only because
   * of where their names sort. The ids carry no grouping beyond that ordering.
   */
  public static final int album_name_all = 0x7f120031;

  public static final int androidx_startup = 0x7f120032;

  public static final int anythink_adx_sdk_check_tips_confirm = 0x7f120033;

  public static final int anythink_adx_sdk_check_tips_miss_adapter = 0x7f120034;

  public static final int anythink_adx_sdk_check_tips_miss_sdk = 0x7f120035;

  public static final int anythink_adx_sdk_check_tips_title = 0x7f120036;

  public static final int anythink_basead_ad_text = 0x7f120037;

  public static final int anythink_click_to_get_reward = 0x7f120038;

  public static final int anythink_interstitial_text_loading_default = 0x7f120039;

  public static final int anythink_interstitial_text_next_play = 0x7f12003a;

  public static final int anythink_location_allow = 0x7f12003b;

  public static final int anythink_location_ask_title = 0x7f12003c;

  public static final int anythink_location_deny = 0x7f12003d;

  public static final int anythink_myoffer_cta_install_now = 0x7f12003e;

  public static final int anythink_myoffer_cta_learn_more = 0x7f12003f;

  public static final int anythink_myoffer_panel_funtion = 0x7f120040;

  public static final int anythink_myoffer_panel_permission = 0x7f120041;

  public static final int anythink_myoffer_panel_privacy = 0x7f120042;

  public static final int anythink_myoffer_panel_version = 0x7f120043;

  public static final int anythink_myoffer_shake_full_title = 0x7f120044;

  public static final int anythink_myoffer_shake_full_title_download_type = 0x7f120045;

  public static final int anythink_myoffer_splash_skip_text = 0x7f120046;

  public static final int anythink_reward_in_close = 0x7f120047;

  public static final int anythink_reward_none_for_click = 0x7f120048;

  public static final int anythink_splash_ad_container_error = 0x7f120049;

  public static final int anythink_splash_mix_inter_will_close = 0x7f12004a;

  public static final int anythink_web_download_file_cancel = 0x7f12004b;

  public static final int anythink_web_download_file_confirm = 0x7f12004c;

  public static final int anythink_web_download_file_confirm_title = 0x7f12004d;

  public static final int anythink_web_land_page_dialog_stay = 0x7f12004e;

  public static final int anythink_web_land_page_dialog_title = 0x7f12004f;

  public static final int anythink_web_land_page_dialog_yes = 0x7f120050;

  public static final int anythink_web_load_fail_hint = 0x7f120051;

  public static final int anythink_web_load_fail_refresh = 0x7f120052;

  /**
   * app_call_name (0x7f120053) and app_name (0x7f120054) are neighbours because "app_call_name"
   * sorts just before "app_name". Two names can be close in value and still be unrelated in use.
   */
  public static final int app_call_name = 0x7f120053;

  public static final int app_name = 0x7f120054;

  /**
   * The appauth_ entries take 0x7f120055 through appauth_valid_period_format at 0x7f12006c, 0x6c -
   * 0x55 + 1 = 24 values.
   */
  public static final int appauth_add_auth_button = 0x7f120055;

  public static final int appauth_add_auth_title = 0x7f120056;

  public static final int appauth_auth_begin_time = 0x7f120057;

  public static final int appauth_auth_end_time = 0x7f120058;

  public static final int appauth_auth_for_ever = 0x7f120059;

  public static final int appauth_auth_identify = 0x7f12005a;

  public static final int appauth_delete_auth = 0x7f12005b;

  public static final int appauth_delete_auth_dialog = 0x7f12005c;

  public static final int appauth_delete_auth_loading = 0x7f12005d;

  public static final int appauth_edit_auth_title = 0x7f12005e;

  public static final int appauth_empty_button = 0x7f12005f;

  public static final int appauth_empty_text = 0x7f120060;

  public static final int appauth_family_auth_empty = 0x7f120061;

  public static final int appauth_family_auth_upper_desc = 0x7f120062;

  public static final int appauth_my_family_auth = 0x7f120063;

  public static final int appauth_my_room = 0x7f120064;

  public static final int appauth_name = 0x7f120065;

  public static final int appauth_only_owner = 0x7f120066;

  public static final int appauth_other_room = 0x7f120067;

  public static final int appauth_phone_hint = 0x7f120068;

  public static final int appauth_select_room = 0x7f120069;

  public static final int appauth_self_auth = 0x7f12006a;

  public static final int appauth_title = 0x7f12006b;

  /**
   * This is the last appauth_ value. The next field, appbar_scrolling_view_behavior at 0x7f12006d,
   * belongs to a different prefix, so adding a new appauth_ name would move every later value up.
   */
  public static final int appauth_valid_period_format = 0x7f12006c;

  public static final int appbar_scrolling_view_behavior = 0x7f12006d;

  public static final int apply_month_card = 0x7f12006e;

  public static final int apply_month_card_tips = 0x7f12006f;

  public static final int audio_permission_des = 0x7f120070;

  /**
   * The auth_ run is the second largest in the table. It starts at 0x7f120071 with auth_I_known
   * and ends at auth_warm_tips, 0x7f120114: 0x114 - 0x71 + 1 = 164 values. Because the uppercase
   * "I" sorts before the lowercase letters, auth_I_known comes first in the run.
   */
  public static final int auth_I_known = 0x7f120071;

  public static final int auth_already_bind_idcard = 0x7f120072;

  public static final int auth_already_buy = 0x7f120073;

  public static final int auth_amount = 0x7f120074;

  public static final int auth_apply_detail = 0x7f120075;

  public static final int auth_audit_in_owner = 0x7f120076;

  public static final int auth_audit_in_property = 0x7f120077;

  public static final int auth_audit_invalid = 0x7f120078;

  public static final int auth_audit_refuse = 0x7f120079;

  public static final int auth_audit_state = 0x7f12007a;

  public static final int auth_auth_apply = 0x7f12007b;

  public static final int auth_auth_apply_desc = 0x7f12007c;

  public static final int auth_auth_manager = 0x7f12007d;

  public static final int auth_auth_time_start = 0x7f12007e;

  public static final int auth_award_success = 0x7f12007f;

  public static final int auth_back = 0x7f120080;

  public static final int auth_back_auth_other = 0x7f120081;

  public static final int auth_back_face_manager = 0x7f120082;

  public static final int auth_buy_month_count = 0x7f120083;

  public static final int auth_buy_month_len = 0x7f120084;

  public static final int auth_buy_month_len_unit = 0x7f120085;

  public static final int auth_buy_month_unit = 0x7f120086;

  public static final int auth_call_phone = 0x7f120087;

  public static final int auth_call_phone_button = 0x7f120088;

  public static final int auth_camera_retake = 0x7f120089;

  public static final int auth_camera_switch = 0x7f12008a;

  public static final int auth_camera_take_demo = 0x7f12008b;

  public static final int auth_change_room = 0x7f12008c;

  public static final int auth_charge_standards_desc = 0x7f12008d;

  public static final int auth_choose_dep = 0x7f12008e;

  public static final int auth_choose_room = 0x7f12008f;

  public static final int auth_collect_face_private = 0x7f120090;

  public static final int auth_collect_face_private_title = 0x7f120091;

  public static final int auth_collect_face_tip = 0x7f120092;

  public static final int auth_collect_free_open_success = 0x7f120093;

  public static final int auth_collect_free_pay = 0x7f120094;

  /**
   * auth_collect_result_1 and auth_collect_result_2 are adjacent, at 0x7f120095 and 0x7f120096.
   * The suffix adds to 0x7f120094 to give the value: 1 gives 0x7f120095.
   */
  public static final int auth_collect_result_1 = 0x7f120095;

  public static final int auth_collect_result_2 = 0x7f120096;

  public static final int auth_collect_startup = 0x7f120097;

  public static final int auth_collect_success = 0x7f120098;

  public static final int auth_commit_error = 0x7f120099;

  public static final int auth_commit_phone_duplication_apply_in_room = 0x7f12009a;

  public static final int auth_commit_phone_duplication_in_room = 0x7f12009b;

  public static final int auth_confirm_get = 0x7f12009c;

  public static final int auth_confirm_move = 0x7f12009d;

  public static final int auth_confirm_reject = 0x7f12009e;

  public static final int auth_confirm_sub_title = 0x7f12009f;

  public static final int auth_confirm_use = 0x7f1200a0;

  public static final int auth_contact_refund = 0x7f1200a1;

  public static final int auth_custom = 0x7f1200a2;

  public static final int auth_department = 0x7f1200a3;

  public static final int auth_edit_choose_end_time = 0x7f1200a4;

  public static final int auth_edit_choose_identity = 0x7f1200a5;

  public static final int auth_edit_choose_right_time = 0x7f1200a6;

  /**
   * The four auth_edit_choose_right_time entries are consecutive. The unsuffixed name (0x7f1200a6)
   * sorts before the ones ending in 2, 3 and 4 (0x7f1200a7 to 0x7f1200a9).
   */
  public static final int auth_edit_choose_right_time2 = 0x7f1200a7;

  public static final int auth_edit_choose_right_time3 = 0x7f1200a8;

  public static final int auth_edit_choose_right_time4 = 0x7f1200a9;

  public static final int auth_edit_choose_time = 0x7f1200aa;

  public static final int auth_edit_not_empty_name = 0x7f1200ab;

  public static final int auth_edit_not_empty_phone = 0x7f1200ac;

  public static final int auth_edit_right_name = 0x7f1200ad;

  public static final int auth_edit_right_phone = 0x7f1200ae;

  public static final int auth_face_camera_require = 0x7f1200af;

  public static final int auth_face_collect = 0x7f1200b0;

  public static final int auth_face_entering = 0x7f1200b1;

  public static final int auth_face_expires = 0x7f1200b2;

  public static final int auth_face_function_content = 0x7f1200b3;

  public static final int auth_face_manager = 0x7f1200b4;

  public static final int auth_face_manager_desc = 0x7f1200b5;

  public static final int auth_face_member = 0x7f1200b6;

  public static final int auth_face_no_open = 0x7f1200b7;

  public static final int auth_face_open_link = 0x7f1200b8;

  public static final int auth_face_open_suc_desc = 0x7f1200b9;

  public static final int auth_face_overdue = 0x7f1200ba;

  public static final int auth_face_pay_open_agreement = 0x7f1200bb;

  public static final int auth_face_pay_set_meal = 0x7f1200bc;

  public static final int auth_face_pay_title = 0x7f1200bd;

  public static final int auth_face_renew = 0x7f1200be;

  public static final int auth_face_time_start = 0x7f1200bf;

  public static final int auth_face_time_start2 = 0x7f1200c0;

  public static final int auth_family_manager = 0x7f1200c1;

  public static final int auth_family_manager_desc = 0x7f1200c2;

  public static final int auth_for_someone = 0x7f1200c3;

  public static final int auth_free_pay_open = 0x7f1200c4;

  public static final int auth_free_pay_open_day = 0x7f1200c5;

  public static final int auth_free_pay_success = 0x7f1200c6;

  public static final int auth_function_introduction = 0x7f1200c7;

  public static final int auth_get_content = 0x7f1200c8;

  public static final int auth_id_card_promise = 0x7f1200c9;

  public static final int auth_idcard_ocr_error = 0x7f1200ca;

  public static final int auth_info = 0x7f1200cb;

  public static final int auth_info_confirm = 0x7f1200cc;

  public static final int auth_input_no_empty = 0x7f1200cd;

  public static final int auth_input_valid_month = 0x7f1200ce;

  public static final int auth_just = 0x7f1200cf;

  public static final int auth_max_buy = 0x7f1200d0;

  public static final int auth_modify = 0x7f1200d1;

  public static final int auth_modify_time_out_of_date_tips = 0x7f1200d2;

  /**
   * auth_month_3 (0x7f1200d3) and auth_month_6 (0x7f1200d4) differ by one in value while their
   * suffixes differ by three, so the suffix number cannot be worked out from the value.
   */
  public static final int auth_month_3 = 0x7f1200d3;

  public static final int auth_month_6 = 0x7f1200d4;

  public static final int auth_month_end = 0x7f1200d5;

  public static final int auth_my_auth = 0x7f1200d6;

  public static final int auth_my_auth_desc = 0x7f1200d7;

  public static final int auth_new = 0x7f1200d8;

  public static final int auth_no_owner_room = 0x7f1200d9;

  public static final int auth_nonsupport_self_auth = 0x7f1200da;

  public static final int auth_not_open_entry_card = 0x7f1200db;

  public static final int auth_one_year = 0x7f1200dc;

  public static final int auth_open_room = 0x7f1200dd;

  public static final int auth_order_copy_right = 0x7f1200de;

  public static final int auth_order_number = 0x7f1200df;

  public static final int auth_original_cost = 0x7f1200e0;

  public static final int auth_other_people = 0x7f1200e1;

  public static final int auth_overdue_content = 0x7f1200e2;

  public static final int auth_overdue_desc = 0x7f1200e3;

  public static final int auth_pay_amount = 0x7f1200e4;

  public static final int auth_pay_detail = 0x7f1200e5;

  /**
   * The auth_pay_error_1 through auth_pay_error_6 values are consecutive, from 0x7f1200e6 to
   * 0x7f1200eb, so in this table each equals 0x7f1200e5 plus its suffix. For example, 4 gives
   * 0x7f1200e9.
   */
  public static final int auth_pay_error_1 = 0x7f1200e6;

  public static final int auth_pay_error_2 = 0x7f1200e7;

  public static final int auth_pay_error_3 = 0x7f1200e8;

  public static final int auth_pay_error_4 = 0x7f1200e9;

  public static final int auth_pay_error_5 = 0x7f1200ea;

  public static final int auth_pay_error_6 = 0x7f1200eb;

  public static final int auth_pay_month_price = 0x7f1200ec;

  public static final int auth_pay_now = 0x7f1200ed;

  public static final int auth_pay_open = 0x7f1200ee;

  public static final int auth_pay_open_price = 0x7f1200ef;

  public static final int auth_pay_result_confirm_content = 0x7f1200f0;

  public static final int auth_pay_result_confirm_title = 0x7f1200f1;

  public static final int auth_pay_success = 0x7f1200f2;

  public static final int auth_pay_time = 0x7f1200f3;

  public static final int auth_pay_track = 0x7f1200f4;

  public static final int auth_pay_track_empty = 0x7f1200f5;

  public static final int auth_pay_way = 0x7f1200f6;

  public static final int auth_people_moved = 0x7f1200f7;

  public static final int auth_people_moved_tips = 0x7f1200f8;

  public static final int auth_person = 0x7f1200f9;

  public static final int auth_phone_already_auth_tips = 0x7f1200fa;

  public static final int auth_please_input = 0x7f1200fb;

  public static final int auth_price_desc = 0x7f1200fc;

  public static final int auth_reason_for_reject = 0x7f1200fd;

  public static final int auth_record_time = 0x7f1200fe;

  public static final int auth_refresh_result = 0x7f1200ff;

  public static final int auth_refund_desc = 0x7f120100;

  public static final int auth_refuse = 0x7f120101;

  public static final int auth_reject_no_right = 0x7f120102;

  public static final int auth_room_name = 0x7f120103;

  public static final int auth_room_upper_limit = 0x7f120104;

  public static final int auth_sale = 0x7f120105;

  public static final int auth_scan_face_desc = 0x7f120106;

  public static final int auth_scan_face_tips = 0x7f120107;

  public static final int auth_select_hint = 0x7f120108;

  public static final int auth_time = 0x7f120109;

  public static final int auth_to_auth_id_card = 0x7f12010a;

  /**
   * The six auth_type_ names run from 0x7f12010b (family) to 0x7f120110 (visitor) in name order.
   * Their values say nothing about any ranking of the types.
   */
  public static final int auth_type_family = 0x7f12010b;

  public static final int auth_type_guest = 0x7f12010c;

  public static final int auth_type_owner = 0x7f12010d;

  public static final int auth_type_proxy = 0x7f12010e;

  public static final int auth_type_tenant = 0x7f12010f;

  public static final int auth_type_visitor = 0x7f120110;

  public static final int auth_user_detail = 0x7f120111;

  public static final int auth_validity = 0x7f120112;

  public static final int auth_validity_start = 0x7f120113;

  public static final int auth_warm_tips = 0x7f120114;

  /**
   * authmgr_ is a different prefix from auth_. Its five entries, 0x7f120115 to 0x7f120119, follow
   * right after the last auth_ value because "authmgr" sorts after every "auth_" name.
   */
  public static final int authmgr_auth = 0x7f120115;

  public static final int authmgr_camera_tips = 0x7f120116;

  public static final int authmgr_empty = 0x7f120117;

  public static final int authmgr_no_auth = 0x7f120118;

  public static final int authmgr_no_auth_apply = 0x7f120119;

  public static final int bd_oauth_sdk_common_loading_timeout = 0x7f12011a;

  public static final int bd_oauth_sdk_common_network_unavailable = 0x7f12011b;

  public static final int bd_oauth_sdk_common_retry_btn_text = 0x7f12011c;

  public static final int bd_oauth_sdk_common_setting_btn_text = 0x7f12011d;

  public static final int bind_success = 0x7f12011e;

  public static final int bottom_sheet_behavior = 0x7f12011f;

  public static final int bottomsheet_action_expand_halfway = 0x7f120120;

  /**
   * The brvah_ entries take four consecutive values, 0x7f120121 to 0x7f120124.
   */
  public static final int brvah_app_name = 0x7f120121;

  public static final int brvah_load_end = 0x7f120122;

  public static final int brvah_load_failed = 0x7f120123;

  public static final int brvah_loading = 0x7f120124;

  /**
   * The bsh_ entries run from 0x7f120125 to 0x7f120138, 0x138 - 0x125 + 1 = 20 values. Fifteen of
   * them (seven footer_ and eight header_ suffixes) share their suffixes with srl_ entries, and
   * each pair differs by exactly 0x639. For example, bsh_footer_failed 0x7f120126 + 0x639 =
   * srl_footer_failed 0x7f12075f. A name with the wrong prefix therefore points at a different
   * entry.
   */
  public static final int bsh_I_known = 0x7f120125;

  public static final int bsh_footer_failed = 0x7f120126;

  public static final int bsh_footer_finish = 0x7f120127;

  public static final int bsh_footer_loading = 0x7f120128;

  public static final int bsh_footer_nothing = 0x7f120129;

  public static final int bsh_footer_pulling = 0x7f12012a;

  public static final int bsh_footer_refreshing = 0x7f12012b;

  public static final int bsh_footer_release = 0x7f12012c;

  public static final int bsh_header_failed = 0x7f12012d;

  public static final int bsh_header_finish = 0x7f12012e;

  public static final int bsh_header_loading = 0x7f12012f;

  public static final int bsh_header_pulling = 0x7f120130;

  public static final int bsh_header_refreshing = 0x7f120131;

  public static final int bsh_header_release = 0x7f120132;

  public static final int bsh_header_secondary = 0x7f120133;

  public static final int bsh_header_update = 0x7f120134;

  public static final int bsh_install_wx_content = 0x7f120135;

  public static final int bsh_install_wx_title = 0x7f120136;

  public static final int bsh_pay_success = 0x7f120137;

  public static final int bsh_property_pay = 0x7f120138;

  /**
   * The bshop_ entries follow straight after bsh_, because "bsh_" sorts before "bsho". They span
   * 0x7f120139 to 0x7f120147, which is 15 values.
   */
  public static final int bshop_add_car = 0x7f120139;

  public static final int bshop_add_car_error = 0x7f12013a;

  public static final int bshop_net_error = 0x7f12013b;

  public static final int bshop_no_more_data = 0x7f12013c;

  public static final int bshop_selfgoods_shwy = 0x7f12013d;

  public static final int bshop_selfgoods_wlyth = 0x7f12013e;

  public static final int bshop_selfgoods_zpbz = 0x7f12013f;

  public static final int bshop_selforder_ckwl = 0x7f120140;

  public static final int bshop_selforder_ddbh = 0x7f120141;

  public static final int bshop_selforder_ddxx = 0x7f120142;

  public static final int bshop_selforder_ljfk = 0x7f120143;

  public static final int bshop_selforder_qrsh = 0x7f120144;

  public static final int bshop_selforder_qxdd = 0x7f120145;

  public static final int bshop_selforder_spxx = 0x7f120146;

  public static final int bshop_selforder_title = 0x7f120147;

  /**
   * The button_ entries take eight consecutive values, 0x7f120148 to 0x7f12014f.
   */
  public static final int button_apply = 0x7f120148;

  public static final int button_apply_default = 0x7f120149;

  public static final int button_back = 0x7f12014a;

  public static final int button_ok = 0x7f12014b;

  public static final int button_original = 0x7f12014c;

  public static final int button_preview = 0x7f12014d;

  public static final int button_sure = 0x7f12014e;

  public static final int button_sure_default = 0x7f12014f;

  public static final int call_community = 0x7f120150;

  public static final int call_door_name = 0x7f120151;

  public static final int call_door_video_disconnect_again = 0x7f120152;

  public static final int call_operation_user = 0x7f120153;

  public static final int call_result = 0x7f120154;

  public static final int call_save_setting = 0x7f120155;

  public static final int call_save_to_contact = 0x7f120156;

  public static final int call_setting_unbind = 0x7f120157;

  public static final int call_state_busy = 0x7f120158;

  public static final int call_time = 0x7f120159;

  public static final int call_user_name = 0x7f12015a;

  /**
   * callset_send_sms_code (0x7f12015b) is separate from the callsetting_ run that follows, because
   * "callset_" sorts before "callsetting_".
   */
  public static final int callset_send_sms_code = 0x7f12015b;

  /**
   * The callsetting_ entries run from 0x7f12015c to callsetting_unbind_confirm_content at
   * 0x7f12018b, 0x18b - 0x15c + 1 = 48 values.
   */
  public static final int callsetting_app_onekey_dialog_content = 0x7f12015c;

  public static final int callsetting_app_onekey_dialog_right = 0x7f12015d;

  public static final int callsetting_app_onekey_dialog_title = 0x7f12015e;

  public static final int callsetting_app_onekey_dialog_title2 = 0x7f12015f;

  public static final int callsetting_confirm_unbind = 0x7f120160;

  public static final int callsetting_contact_write_action = 0x7f120161;

  public static final int callsetting_contact_write_desc = 0x7f120162;

  public static final int callsetting_contact_write_title = 0x7f120163;

  public static final int callsetting_disturb_onekey_cancel = 0x7f120164;

  public static final int callsetting_disturb_onekey_confirm = 0x7f120165;

  public static final int callsetting_disturb_onekey_desc = 0x7f120166;

  public static final int callsetting_disturb_onekey_detail_tips = 0x7f120167;

  public static final int callsetting_disturb_onekey_tips = 0x7f120168;

  public static final int callsetting_disturb_room_title = 0x7f120169;

  public static final int callsetting_disturb_single_room_desc = 0x7f12016a;

  public static final int callsetting_disturb_state_close = 0x7f12016b;

  public static final int callsetting_disturb_state_night_open = 0x7f12016c;

  public static final int callsetting_disturb_state_open = 0x7f12016d;

  public static final int callsetting_disturb_success = 0x7f12016e;

  public static final int callsetting_disturb_title = 0x7f12016f;

  public static final int callsetting_is_telephone = 0x7f120170;

  public static final int callsetting_mobile_number_tips = 0x7f120171;

  public static final int callsetting_mobile_phone_hint = 0x7f120172;

  public static final int callsetting_no_set = 0x7f120173;

  public static final int callsetting_no_set_permission = 0x7f120174;

  public static final int callsetting_number_dialog_content = 0x7f120175;

  public static final int callsetting_onekey_desc = 0x7f120176;

  public static final int callsetting_open_switch = 0x7f120177;

  public static final int callsetting_permission_content = 0x7f120178;

  public static final int callsetting_permission_title = 0x7f120179;

  public static final int callsetting_phone_number = 0x7f12017a;

  public static final int callsetting_phone_number_set = 0x7f12017b;

  public static final int callsetting_phone_onekey_dialog_content = 0x7f12017c;

  public static final int callsetting_phone_onekey_dialog_title = 0x7f12017d;

  public static final int callsetting_telephone_hint = 0x7f12017e;

  public static final int callsetting_transfer_call_help = 0x7f12017f;

  public static final int callsetting_transfer_commit_success = 0x7f120180;

  public static final int callsetting_transfer_desc = 0x7f120181;

  public static final int callsetting_transfer_empty_desc = 0x7f120182;

  public static final int callsetting_transfer_input_hint = 0x7f120183;

  public static final int callsetting_transfer_not_permission_desc = 0x7f120184;

  public static final int callsetting_transfer_open_door_desc = 0x7f120185;

  public static final int callsetting_transfer_phone = 0x7f120186;

  public static final int callsetting_transfer_phone_desc = 0x7f120187;

  public static final int callsetting_transfer_phone_disturb = 0x7f120188;

  public static final int callsetting_transfer_save = 0x7f120189;

  public static final int callsetting_transfer_title = 0x7f12018a;

  public static final int callsetting_unbind_confirm_content = 0x7f12018b;

  public static final int camera_permission_des = 0x7f12018c;

  /**
   * cancel (0x7f12018d), common_cancel (0x7f1201b6) and cycle_cancel (0x7f120217) are three
   * separate fields with three separate values. Code has to use the exact name it needs, since the
   * values do not alias one another.
   */
  public static final int cancel = 0x7f12018d;

  /**
   * card_type_bluetooth and card_type_ic take 0x7f12018e and 0x7f12018f.
   */
  public static final int card_type_bluetooth = 0x7f12018e;

  public static final int card_type_ic = 0x7f12018f;

  public static final int character_counter_content_description = 0x7f120190;

  public static final int character_counter_overflowed_content_description = 0x7f120191;

  public static final int character_counter_pattern = 0x7f120192;

  public static final int chip_text = 0x7f120193;

  public static final int clear_text_end_icon_content_description = 0x7f120194;

  public static final int cloudpush_app_name = 0x7f120195;

  public static final int collect_explain = 0x7f120196;

  public static final int collect_status = 0x7f120197;

  public static final int com_facebook_dialogloginactivity_ok_button = 0x7f120198;

  public static final int com_facebook_image_download_unknown_error = 0x7f120199;

  public static final int com_facebook_internet_permission_error_message = 0x7f12019a;

  public static final int com_facebook_internet_permission_error_title = 0x7f12019b;

  public static final int com_facebook_like_button_liked = 0x7f12019c;

  public static final int com_facebook_like_button_not_liked = 0x7f12019d;

  public static final int com_facebook_loading = 0x7f12019e;

  public static final int com_facebook_loginview_cancel_action = 0x7f12019f;

  public static final int com_facebook_loginview_log_in_button = 0x7f1201a0;

  public static final int com_facebook_loginview_log_in_button_long = 0x7f1201a1;

  public static final int com_facebook_loginview_log_out_action = 0x7f1201a2;

  public static final int com_facebook_loginview_log_out_button = 0x7f1201a3;

  public static final int com_facebook_loginview_logged_in_as = 0x7f1201a4;

  public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f1201a5;

  public static final int com_facebook_requesterror_password_changed = 0x7f1201a6;

  public static final int com_facebook_requesterror_permissions = 0x7f1201a7;

  public static final int com_facebook_requesterror_reconnect = 0x7f1201a8;

  public static final int com_facebook_send_button_text = 0x7f1201a9;

  public static final int com_facebook_share_button_text = 0x7f1201aa;

  public static final int com_facebook_tooltip_default = 0x7f1201ab;

  /**
   * The common_ entries span 0x7f1201ac to common_warm_tip at 0x7f1201ff, 0x1ff - 0x1ac + 1 = 84
   * values.
   */
  public static final int common_agree = 0x7f1201ac;

  public static final int common_allow = 0x7f1201ad;

  public static final int common_and = 0x7f1201ae;

  public static final int common_apply_time = 0x7f1201af;

  public static final int common_auth_type_guest_tips = 0x7f1201b0;

  public static final int common_birth = 0x7f1201b1;

  public static final int common_birthday = 0x7f1201b2;

  public static final int common_building = 0x7f1201b3;

  public static final int common_button_self_auth = 0x7f1201b4;

  public static final int common_call = 0x7f1201b5;

  public static final int common_cancel = 0x7f1201b6;

  public static final int common_choose_room = 0x7f1201b7;

  public static final int common_city = 0x7f1201b8;

  public static final int common_close = 0x7f1201b9;

  public static final int common_community = 0x7f1201ba;

  public static final int common_confirm = 0x7f1201bb;

  public static final int common_confirm_apply = 0x7f1201bc;

  public static final int common_contact_property = 0x7f1201bd;

  public static final int common_edit_ext = 0x7f1201be;

  public static final int common_empty_never = 0x7f1201bf;

  public static final int common_end_time = 0x7f1201c0;

  /**
   * The common_error_ names are a consecutive block from 0x7f1201c1 (access_denied) to 0x7f1201d6
   * (view_notnew), 0x1d6 - 0x1c1 + 1 = 22 values. They are ordered by name, not by any status
   * code.
   */
  public static final int common_error_access_denied = 0x7f1201c1;

  public static final int common_error_bad_gateway = 0x7f1201c2;

  public static final int common_error_forbidden = 0x7f1201c3;

  public static final int common_error_format_error = 0x7f1201c4;

  public static final int common_error_handel_error = 0x7f1201c5;

  public static final int common_error_internal_server_error = 0x7f1201c6;

  public static final int common_error_loading = 0x7f1201c7;

  public static final int common_error_network_error = 0x7f1201c8;

  public static final int common_error_network_off = 0x7f1201c9;

  public static final int common_error_not_found = 0x7f1201ca;

  public static final int common_error_null = 0x7f1201cb;

  public static final int common_error_parse_error = 0x7f1201cc;

  public static final int common_error_reload = 0x7f1201cd;

  public static final int common_error_relogin = 0x7f1201ce;

  public static final int common_error_request_timeout = 0x7f1201cf;

  public static final int common_error_service = 0x7f1201d0;

  public static final int common_error_service_unavailable = 0x7f1201d1;

  public static final int common_error_timeout_error = 0x7f1201d2;

  public static final int common_error_unauthorized = 0x7f1201d3;

  public static final int common_error_unknown = 0x7f1201d4;

  public static final int common_error_upload_error = 0x7f1201d5;

  public static final int common_error_view_notnew = 0x7f1201d6;

  public static final int common_gender = 0x7f1201d7;

  public static final int common_goto = 0x7f1201d8;

  public static final int common_hint = 0x7f1201d9;

  public static final int common_id_number = 0x7f1201da;

  public static final int common_loginout_tip = 0x7f1201db;

  public static final int common_loginout_tip_content = 0x7f1201dc;

  public static final int common_nation = 0x7f1201dd;

  public static final int common_net_un_enable = 0x7f1201de;

  public static final int common_net_unknow_error = 0x7f1201df;

  public static final int common_no_auth_tips = 0x7f1201e0;

  public static final int common_open = 0x7f1201e1;

  public static final int common_permission_camera = 0x7f1201e2;

  public static final int common_permission_camera_only = 0x7f1201e3;

  public static final int common_permission_storage = 0x7f1201e4;

  public static final int common_phone1 = 0x7f1201e5;

  public static final int common_push_faild = 0x7f1201e6;

  public static final int common_reply_copy = 0x7f1201e7;

  public static final int common_room_id_empty = 0x7f1201e8;

  public static final int common_room_not_auth_tips = 0x7f1201e9;

  public static final int common_save = 0x7f1201ea;

  public static final int common_search = 0x7f1201eb;

  public static final int common_search_tip = 0x7f1201ec;

  public static final int common_send = 0x7f1201ed;

  public static final int common_share_qq_text = 0x7f1201ee;

  public static final int common_share_sms = 0x7f1201ef;

  public static final int common_share_success = 0x7f1201f0;

  public static final int common_share_wx_circle = 0x7f1201f1;

  public static final int common_share_wx_text = 0x7f1201f2;

  public static final int common_sms_send_success = 0x7f1201f3;

  public static final int common_submit = 0x7f1201f4;

  public static final int common_time_now = 0x7f1201f5;

  public static final int common_uninstall = 0x7f1201f6;

  public static final int common_uninstall_app = 0x7f1201f7;

  public static final int common_updata_version_cancel = 0x7f1201f8;

  public static final int common_updata_version_submit = 0x7f1201f9;

  public static final int common_updata_version_title = 0x7f1201fa;

  public static final int common_upload = 0x7f1201fb;

  public static final int common_valid_day = 0x7f1201fc;

  public static final int common_verify_code = 0x7f1201fd;

  public static final int common_wait = 0x7f1201fe;

  public static final int common_warm_tip = 0x7f1201ff;

  /**
   * commone_msg_empty_tips is spelled with "commone_", so it sorts after the whole common_ run and
   * takes 0x7f120200. It is not part of the common_ range.
   */
  public static final int commone_msg_empty_tips = 0x7f120200;

  public static final int community_service_title = 0x7f120201;

  public static final int confirm = 0x7f120202;

  public static final int confirm_auth = 0x7f120203;

  public static final int confirm_give_up = 0x7f120204;

  public static final int confirm_modify_auth = 0x7f120205;

  public static final int confirmed = 0x7f120206;

  /**
   * The twelve constell_ entries take 0x7f120207 to 0x7f120212, 0x212 - 0x207 + 1 = 12, in
   * alphabetical order of their suffixes from Aquarius to Virgo.
   */
  public static final int constell_Aquarius = 0x7f120207;

  public static final int constell_Aries = 0x7f120208;

  public static final int constell_Cancer = 0x7f120209;

  public static final int constell_Capricorn = 0x7f12020a;

  public static final int constell_Gemini = 0x7f12020b;

  public static final int constell_Leo = 0x7f12020c;

  public static final int constell_Libra = 0x7f12020d;

  public static final int constell_Pisces = 0x7f12020e;

  public static final int constell_Sagittarius = 0x7f12020f;

  public static final int constell_Scorpio = 0x7f120210;

  public static final int constell_Taurus = 0x7f120211;

  public static final int constell_Virgo = 0x7f120212;

  public static final int cpc_download_pause = 0x7f120213;

  public static final int crop_setting_error = 0x7f120214;

  public static final int crop_title_right_sure = 0x7f120215;

  /**
   * The cycle_ entries span 0x7f120216 to cycle_wait_retry at 0x7f12023d, 0x23d - 0x216 + 1 = 40
   * values.
   */
  public static final int cycle_call = 0x7f120216;

  public static final int cycle_cancel = 0x7f120217;

  public static final int cycle_close_text = 0x7f120218;

  public static final int cycle_comment = 0x7f120219;

  public static final int cycle_confirm = 0x7f12021a;

  public static final int cycle_confirm_delete = 0x7f12021b;

  public static final int cycle_confirm_dynamic_delete = 0x7f12021c;

  public static final int cycle_confirm_quit_edit_push = 0x7f12021d;

  public static final int cycle_constellation = 0x7f12021e;

  public static final int cycle_copy = 0x7f12021f;

  public static final int cycle_copy_number = 0x7f120220;

  public static final int cycle_delete = 0x7f120221;

  public static final int cycle_detail = 0x7f120222;

  public static final int cycle_empty_text = 0x7f120223;

  public static final int cycle_file_no_found = 0x7f120224;

  public static final int cycle_fold_content = 0x7f120225;

  public static final int cycle_image_already_max = 0x7f120226;

  public static final int cycle_image_error = 0x7f120227;

  public static final int cycle_is_phone_phone = 0x7f120228;

  public static final int cycle_just_join = 0x7f120229;

  public static final int cycle_main_title = 0x7f12022a;

  public static final int cycle_maintaining_text = 0x7f12022b;

  public static final int cycle_new_message_empty = 0x7f12022c;

  public static final int cycle_new_message_format = 0x7f12022d;

  public static final int cycle_new_message_title = 0x7f12022e;

  /**
   * cycle_not_available and cycle_not_available2 are adjacent (0x7f12022f and 0x7f120230). The
   * unsuffixed name sorts first.
   */
  public static final int cycle_not_available = 0x7f12022f;

  public static final int cycle_not_available2 = 0x7f120230;

  public static final int cycle_not_join = 0x7f120231;

  public static final int cycle_picture_from_album = 0x7f120232;

  public static final int cycle_praise = 0x7f120233;

  public static final int cycle_push = 0x7f120234;

  public static final int cycle_push_input_hint = 0x7f120235;

  public static final int cycle_push_success = 0x7f120236;

  public static final int cycle_push_title_text = 0x7f120237;

  public static final int cycle_reply = 0x7f120238;

  public static final int cycle_send = 0x7f120239;

  public static final int cycle_take_picture = 0x7f12023a;

  public static final int cycle_unfold_content = 0x7f12023b;

  public static final int cycle_user_info_title = 0x7f12023c;

  public static final int cycle_wait_retry = 0x7f12023d;

  /**
   * day (0x7f12023e), month (0x7f1204ce), today (0x7f120784), year (0x7f120882) and yesterday
   * (0x7f120883) are ordered by spelling, not by meaning. Comparing their values says nothing
   * about time units.
   */
  public static final int day = 0x7f12023e;

  /**
   * The six deeplink_ entries take 0x7f12023f to 0x7f120244.
   */
  public static final int deeplink_loading_text = 0x7f12023f;

  public static final int deeplink_login_tips = 0x7f120240;

  public static final int deeplink_no_auth = 0x7f120241;

  public static final int deeplink_no_room_tips = 0x7f120242;

  public static final int deeplink_title = 0x7f120243;

  public static final int deeplink_url_invalid = 0x7f120244;

  public static final int define_roundedimageview = 0x7f120245;

  /**
   * The device_ entries run from 0x7f120246 to 0x7f120257, 0x257 - 0x246 + 1 = 18 values.
   */
  public static final int device_bind_smart_device = 0x7f120246;

  public static final int device_call_disturb = 0x7f120247;

  public static final int device_call_record = 0x7f120248;

  public static final int device_call_setting = 0x7f120249;

  public static final int device_call_transfer = 0x7f12024a;

  public static final int device_contact_permision_dialog_content = 0x7f12024b;

  public static final int device_contact_permision_dialog_title = 0x7f12024c;

  public static final int device_door_fun = 0x7f12024d;

  public static final int device_door_manager = 0x7f12024e;

  public static final int device_door_video = 0x7f12024f;

  public static final int device_info = 0x7f120250;

  public static final int device_key_management = 0x7f120251;

  public static final int device_more_fun = 0x7f120252;

  public static final int device_no_auth_room = 0x7f120253;

  public static final int device_pwd_open = 0x7f120254;

  public static final int device_search_tip = 0x7f120255;

  public static final int device_smart_device = 0x7f120256;

  public static final int device_visitor_photo = 0x7f120257;

  public static final int dialog_message_windowpermission_contact = 0x7f120258;

  public static final int dialog_tiltle_windowpermission_contact = 0x7f120259;

  /**
   * discover_smartband_empty (0x7f12025a) is not in the discovery_ run: "discover_" sorts before
   * "discovery_" because "_" comes before "y".
   */
  public static final int discover_smartband_empty = 0x7f12025a;

  /**
   * The discovery_ entries run from 0x7f12025b to discovery_welfare_name at 0x7f120291, 0x291 -
   * 0x25b + 1 = 55 values.
   */
  public static final int discovery_activity_already_over = 0x7f12025b;

  public static final int discovery_activity_count_down = 0x7f12025c;

  public static final int discovery_activity_count_down2 = 0x7f12025d;

  public static final int discovery_activity_end_date_format = 0x7f12025e;

  public static final int discovery_ble_tips = 0x7f12025f;

  public static final int discovery_bsh_mgr_empty_desc = 0x7f120260;

  public static final int discovery_bsh_mgr_empty_title = 0x7f120261;

  public static final int discovery_bsh_mgr_name = 0x7f120262;

  public static final int discovery_call_record_desc = 0x7f120263;

  public static final int discovery_call_record_name = 0x7f120264;

  public static final int discovery_call_record_title = 0x7f120265;

  public static final int discovery_circle_default_msg = 0x7f120266;

  public static final int discovery_circle_maintained = 0x7f120267;

  public static final int discovery_circle_member_count = 0x7f120268;

  public static final int discovery_circle_state_nothing = 0x7f120269;

  public static final int discovery_community_activity = 0x7f12026a;

  public static final int discovery_dep_act_empty_desc = 0x7f12026b;

  public static final int discovery_dep_act_empty_title = 0x7f12026c;

  public static final int discovery_dep_act_name = 0x7f12026d;

  public static final int discovery_dep_service_tips = 0x7f12026e;

  public static final int discovery_edit_alias = 0x7f12026f;

  public static final int discovery_goto_syvovo = 0x7f120270;

  public static final int discovery_head_tip = 0x7f120271;

  public static final int discovery_interactive_message_format = 0x7f120272;

  public static final int discovery_kp_empty_des_1 = 0x7f120273;

  public static final int discovery_kp_empty_des_2 = 0x7f120274;

  public static final int discovery_long_press_tips = 0x7f120275;

  public static final int discovery_more_activity = 0x7f120276;

  public static final int discovery_more_list = 0x7f120277;

  public static final int discovery_more_notice = 0x7f120278;

  public static final int discovery_move_first = 0x7f120279;

  public static final int discovery_my_circle = 0x7f12027a;

  public static final int discovery_my_subscribe = 0x7f12027b;

  public static final int discovery_new_dynamic_format = 0x7f12027c;

  public static final int discovery_not_auth_tips_1 = 0x7f12027d;

  public static final int discovery_not_auth_tips_2 = 0x7f12027e;

  public static final int discovery_notice_empty_desc = 0x7f12027f;

  public static final int discovery_notice_empty_title = 0x7f120280;

  public static final int discovery_notice_name = 0x7f120281;

  public static final int discovery_please_choose_dep = 0x7f120282;

  public static final int discovery_pop_add_hardware = 0x7f120283;

  public static final int discovery_pop_scanner = 0x7f120284;

  public static final int discovery_reload = 0x7f120285;

  public static final int discovery_room_data_check_network = 0x7f120286;

  public static final int discovery_room_data_load_failed = 0x7f120287;

  public static final int discovery_room_data_loading = 0x7f120288;

  /**
   * discovery_top_hint and its numbered forms _1 to _3 take four consecutive values, 0x7f120289 to
   * 0x7f12028c. The unsuffixed name sorts first.
   */
  public static final int discovery_top_hint = 0x7f120289;

  public static final int discovery_top_hint_1 = 0x7f12028a;

  public static final int discovery_top_hint_2 = 0x7f12028b;

  public static final int discovery_top_hint_3 = 0x7f12028c;

  public static final int discovery_totp_op_tips = 0x7f12028d;

  public static final int discovery_welfare = 0x7f12028e;

  public static final int discovery_welfare_empty_desc = 0x7f12028f;

  public static final int discovery_welfare_empty_title = 0x7f120290;

  public static final int discovery_welfare_name = 0x7f120291;

  public static final int door_call_notice_desc = 0x7f120292;

  /**
   * The doorvideo_ entries span 0x7f120293 to 0x7f1202b3, 0x2b3 - 0x293 + 1 = 33 values.
   */
  public static final int doorvideo_accept_call = 0x7f120293;

  public static final int doorvideo_audio_mode = 0x7f120294;

  public static final int doorvideo_call_connecting = 0x7f120295;

  public static final int doorvideo_call_quality_low = 0x7f120296;

  public static final int doorvideo_call_state_good = 0x7f120297;

  public static final int doorvideo_call_state_nogood = 0x7f120298;

  public static final int doorvideo_call_state_read = 0x7f120299;

  public static final int doorvideo_close_loudspeaker = 0x7f12029a;

  public static final int doorvideo_doorlist_title = 0x7f12029b;

  public static final int doorvideo_gate = 0x7f12029c;

  public static final int doorvideo_hangup = 0x7f12029d;

  public static final int doorvideo_incoming_accept_error = 0x7f12029e;

  public static final int doorvideo_incoming_connecting = 0x7f12029f;

  public static final int doorvideo_incoming_load_photo = 0x7f1202a0;

  public static final int doorvideo_incoming_permission_apply = 0x7f1202a1;

  public static final int doorvideo_incoming_permission_apply_tips = 0x7f1202a2;

  public static final int doorvideo_incoming_photo_desc = 0x7f1202a3;

  public static final int doorvideo_mute_mic = 0x7f1202a4;

  public static final int doorvideo_oepn_door_doing = 0x7f1202a5;

  public static final int doorvideo_open_door = 0x7f1202a6;

  public static final int doorvideo_open_door_failure = 0x7f1202a7;

  public static final int doorvideo_open_door_success = 0x7f1202a8;

  public static final int doorvideo_open_loudspeaker = 0x7f1202a9;

  public static final int doorvideo_open_mic = 0x7f1202aa;

  public static final int doorvideo_outing_app_close = 0x7f1202ab;

  public static final int doorvideo_outing_apply_permission_desc = 0x7f1202ac;

  public static final int doorvideo_outing_apply_permission_desc_2 = 0x7f1202ad;

  public static final int doorvideo_outing_apply_permission_title = 0x7f1202ae;

  public static final int doorvideo_outing_apply_permission_title_2 = 0x7f1202af;

  public static final int doorvideo_outing_permission_camera = 0x7f1202b0;

  public static final int doorvideo_outing_permission_record_audio = 0x7f1202b1;

  public static final int doorvideo_setting = 0x7f1202b2;

  public static final int doorvideo_switch_audio_mode = 0x7f1202b3;

  public static final int empty_text = 0x7f1202b4;

  /**
   * The ten error_ entries take 0x7f1202b5 to 0x7f1202be. They are separate from the common_error_
   * block, so an error_ name and a common_error_ name never share a value.
   */
  public static final int error_file_type = 0x7f1202b5;

  public static final int error_icon_content_description = 0x7f1202b6;

  public static final int error_no_video_activity = 0x7f1202b7;

  public static final int error_over_count = 0x7f1202b8;

  public static final int error_over_count_default = 0x7f1202b9;

  public static final int error_over_original_count = 0x7f1202ba;

  public static final int error_over_original_size = 0x7f1202bb;

  public static final int error_over_quality = 0x7f1202bc;

  public static final int error_type_conflict = 0x7f1202bd;

  public static final int error_under_quality = 0x7f1202be;

  public static final int export_personal_info = 0x7f1202bf;

  public static final int export_success = 0x7f1202c0;

  public static final int exposed_dropdown_menu_content_description = 0x7f1202c1;

  public static final int fab_transformation_scrim_behavior = 0x7f1202c2;

  public static final int fab_transformation_sheet_behavior = 0x7f1202c3;

  public static final int face_free_use = 0x7f1202c4;

  public static final int fant_ad_close_desc = 0x7f1202c5;

  public static final int fanti_ad_app_name = 0x7f1202c6;

  public static final int fanti_ad_btn_download = 0x7f1202c7;

  public static final int fanti_ad_close_desc = 0x7f1202c8;

  public static final int fanti_ad_detail_default_click_tips = 0x7f1202c9;

  public static final int fanti_ad_detail_default_title = 0x7f1202ca;

  public static final int fanti_ad_detail_replay = 0x7f1202cb;

  public static final int fanti_ad_detail_time_init = 0x7f1202cc;

  public static final int fanti_ad_download_delete_tips = 0x7f1202cd;

  public static final int fanti_ad_download_manage = 0x7f1202ce;

  public static final int fanti_ad_dsp_default_desc = 0x7f1202cf;

  public static final int fanti_ad_dsp_logo = 0x7f1202d0;

  public static final int fanti_ad_install = 0x7f1202d1;

  public static final int fanti_ad_mute_desc = 0x7f1202d2;

  public static final int fanti_ad_open = 0x7f1202d3;

  public static final int fanti_ad_pause = 0x7f1202d4;

  public static final int fanti_ad_resume = 0x7f1202d5;

  public static final int fanti_ad_retry = 0x7f1202d6;

  public static final int fanti_ad_reward_after = 0x7f1202d7;

  public static final int fanti_ad_reward_close_desc = 0x7f1202d8;

  public static final int fanti_ad_reward_continue = 0x7f1202d9;

  public static final int fanti_ad_reward_default_img = 0x7f1202da;

  public static final int fanti_ad_reward_exit = 0x7f1202db;

  public static final int fanti_ad_reward_pre = 0x7f1202dc;

  public static final int fanti_ad_splash_click_detail = 0x7f1202dd;

  public static final int fanti_ad_splash_click_download = 0x7f1202de;

  public static final int fanti_ad_splash_click_dp = 0x7f1202df;

  public static final int fanti_ad_splash_click_tips_pre = 0x7f1202e0;

  public static final int fanti_ad_splash_shake_tips_pre = 0x7f1202e1;

  public static final int fanti_ad_text = 0x7f1202e2;

  public static final int fanti_click_ad = 0x7f1202e3;

  public static final int fanti_close_ad = 0x7f1202e4;

  public static final int fanti_close_img_desc = 0x7f1202e5;

  public static final int fanti_default_apk_name = 0x7f1202e6;

  public static final int fanti_dsp_name_ad = 0x7f1202e7;

  public static final int fanti_feed_ad_desc_image_logo = 0x7f1202e8;

  public static final int fanti_format_hint_delete_apks = 0x7f1202e9;

  public static final int fanti_hint_size_version = 0x7f1202ea;

  public static final int fanti_hint_title_completed = 0x7f1202eb;

  public static final int fanti_hint_title_download_progress = 0x7f1202ec;

  public static final int fanti_hint_title_downloading = 0x7f1202ed;

  public static final int fanti_image_default_desc = 0x7f1202ee;

  public static final int fanti_reward_ad_desc_image_logo = 0x7f1202ef;

  public static final int fanti_reward_got = 0x7f1202f0;

  public static final int fanti_text_back = 0x7f1202f1;

  public static final int fanti_text_cancel_select_all = 0x7f1202f2;

  public static final int fanti_text_complete = 0x7f1202f3;

  public static final int fanti_text_delete_all = 0x7f1202f4;

  public static final int fanti_text_edit = 0x7f1202f5;

  public static final int fanti_text_install = 0x7f1202f6;

  public static final int fanti_text_open = 0x7f1202f7;

  public static final int fanti_text_select_all = 0x7f1202f8;

  public static final int feed_ad_image_desc = 0x7f1202f9;

  /**
   * The fgh_ entries take seven consecutive values, 0x7f1202fa to 0x7f120300.
   */
  public static final int fgh_mask_bottom = 0x7f1202fa;

  public static final int fgh_mask_top_pull = 0x7f1202fb;

  public static final int fgh_mask_top_release = 0x7f1202fc;

  public static final int fgh_text_game_over = 0x7f1202fd;

  public static final int fgh_text_loading = 0x7f1202fe;

  public static final int fgh_text_loading_failed = 0x7f1202ff;

  public static final int fgh_text_loading_finish = 0x7f120300;

  public static final int foursquare_content = 0x7f120301;

  public static final int foursquare_no_client = 0x7f120302;

  public static final int foursquare_showword = 0x7f120303;

  public static final int get_data_fail = 0x7f120304;

  public static final int give_up_affirm = 0x7f120305;

  public static final int give_up_goon = 0x7f120306;

  public static final int give_up_message = 0x7f120307;

  public static final int give_up_title = 0x7f120308;

  public static final int glob_downloing_error_promit = 0x7f120309;

  public static final int glob_downloing_promit = 0x7f12030a;

  public static final int glob_permission_error = 0x7f12030b;

  public static final int goal = 0x7f12030c;

  public static final int goto_setting = 0x7f12030d;

  /**
   * gravity_center, gravity_left and gravity_right are three consecutive values, 0x7f12030e to
   * 0x7f120310, ordered by suffix.
   */
  public static final int gravity_center = 0x7f12030e;

  public static final int gravity_left = 0x7f12030f;

  public static final int gravity_right = 0x7f120310;

  public static final int hdhz_error_tip = 0x7f120311;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f120312;

  public static final int hint_camera_permission_content = 0x7f120313;

  public static final int hint_camera_permission_content2 = 0x7f120314;

  public static final int hint_camera_permission_title = 0x7f120315;

  public static final int hint_secret = 0x7f120316;

  public static final int hint_store_permission_content = 0x7f120317;

  public static final int hint_store_permission_content2 = 0x7f120318;

  public static final int hint_store_permission_title = 0x7f120319;

  public static final int history = 0x7f12031a;

  public static final int hms_abort = 0x7f12031b;

  public static final int hms_abort_message = 0x7f12031c;

  public static final int hms_base_google = 0x7f12031d;

  public static final int hms_base_vmall = 0x7f12031e;

  public static final int hms_bindfaildlg_message = 0x7f12031f;

  public static final int hms_bindfaildlg_title = 0x7f120320;

  public static final int hms_cancel = 0x7f120321;

  public static final int hms_check_failure = 0x7f120322;

  public static final int hms_check_no_update = 0x7f120323;

  public static final int hms_checking = 0x7f120324;

  public static final int hms_confirm = 0x7f120325;

  public static final int hms_download_failure = 0x7f120326;

  public static final int hms_download_no_space = 0x7f120327;

  public static final int hms_download_retry = 0x7f120328;

  public static final int hms_downloading = 0x7f120329;

  public static final int hms_downloading_loading = 0x7f12032a;

  public static final int hms_downloading_new = 0x7f12032b;

  public static final int hms_gamebox_name = 0x7f12032c;

  public static final int hms_install = 0x7f12032d;

  public static final int hms_install_message = 0x7f12032e;

  public static final int hms_push_channel = 0x7f12032f;

  public static final int hms_push_google = 0x7f120330;

  public static final int hms_push_vmall = 0x7f120331;

  public static final int hms_retry = 0x7f120332;

  public static final int hms_update = 0x7f120333;

  public static final int hms_update_continue = 0x7f120334;

  public static final int hms_update_message = 0x7f120335;

  public static final int hms_update_message_new = 0x7f120336;

  public static final int hms_update_nettype = 0x7f120337;

  public static final int hms_update_title = 0x7f120338;

  /**
   * The home_ entries run from 0x7f120339 to home_warm_up at 0x7f12034d, 0x34d - 0x339 + 1 = 21
   * values.
   */
  public static final int home_ble_open_tips = 0x7f120339;

  /**
   * The home_count_down_ day, hour and minute names are consecutive (0x7f12033a to 0x7f12033c) in
   * alphabetical order. That order happens to match largest-to-smallest unit, but it comes from
   * the spelling.
   */
  public static final int home_count_down_day = 0x7f12033a;

  public static final int home_count_down_hour = 0x7f12033b;

  public static final int home_count_down_minute = 0x7f12033c;

  public static final int home_group_count = 0x7f12033d;

  public static final int home_have_finished = 0x7f12033e;

  public static final int home_huijia = 0x7f12033f;

  public static final int home_kp_empty_des_1 = 0x7f120340;

  public static final int home_more_app = 0x7f120341;

  public static final int home_not_auth_tips_1 = 0x7f120342;

  public static final int home_pull_down_goto_keypackage = 0x7f120343;

  public static final int home_pull_down_goto_refresh = 0x7f120344;

  public static final int home_pull_down_refresh = 0x7f120345;

  public static final int home_recommend_business_def_title = 0x7f120346;

  public static final int home_recommend_desc = 0x7f120347;

  public static final int home_recommend_title = 0x7f120348;

  public static final int home_refresh_done = 0x7f120349;

  public static final int home_refresh_news = 0x7f12034a;

  public static final int home_refreshing = 0x7f12034b;

  public static final int home_start_time = 0x7f12034c;

  public static final int home_warm_up = 0x7f12034d;

  /**
   * The house_ entries span 0x7f12034e to house_think_again at 0x7f120378, 0x378 - 0x34e + 1 = 43
   * values.
   */
  public static final int house_add_house = 0x7f12034e;

  public static final int house_auth_room_label = 0x7f12034f;

  public static final int house_auth_room_title = 0x7f120350;

  public static final int house_city_empty = 0x7f120351;

  public static final int house_collect = 0x7f120352;

  public static final int house_collect_tips = 0x7f120353;

  public static final int house_complete_later = 0x7f120354;

  public static final int house_contact_name = 0x7f120355;

  public static final int house_contact_phone = 0x7f120356;

  public static final int house_delete_confirm = 0x7f120357;

  public static final int house_delete_house = 0x7f120358;

  public static final int house_delete_tips = 0x7f120359;

  public static final int house_edit = 0x7f12035a;

  public static final int house_empty = 0x7f12035b;

  public static final int house_empty_second = 0x7f12035c;

  public static final int house_facility = 0x7f12035d;

  public static final int house_filter_chooser = 0x7f12035e;

  public static final int house_house_type_label = 0x7f12035f;

  public static final int house_icons_arrow_down = 0x7f120360;

  public static final int house_imgs_label = 0x7f120361;

  public static final int house_info_complete = 0x7f120362;

  public static final int house_info_edit = 0x7f120363;

  public static final int house_location_chooser = 0x7f120364;

  public static final int house_location_service_title = 0x7f120365;

  public static final int house_min_period = 0x7f120366;

  public static final int house_my_house = 0x7f120367;

  public static final int house_not = 0x7f120368;

  public static final int house_open_loc_service = 0x7f120369;

  public static final int house_open_loc_system = 0x7f12036a;

  public static final int house_orientation_label = 0x7f12036b;

  public static final int house_other_info = 0x7f12036c;

  public static final int house_rent_type = 0x7f12036d;

  public static final int house_rent_type_chooser = 0x7f12036e;

  public static final int house_rental = 0x7f12036f;

  public static final int house_rental_chooser = 0x7f120370;

  public static final int house_renting = 0x7f120371;

  public static final int house_size_label = 0x7f120372;

  public static final int house_skip_rent = 0x7f120373;

  public static final int house_sold_out_confirm = 0x7f120374;

  public static final int house_sold_out_house = 0x7f120375;

  public static final int house_sold_out_tips = 0x7f120376;

  public static final int house_source_tag = 0x7f120377;

  public static final int house_think_again = 0x7f120378;

  public static final int huawei_push_app_id = 0x7f120379;

  /**
   * The table skips one value here. The field declared just before holds 0x7f120379, and this one
   * holds 0x7f12037b, so no field in this class has 0x7f12037a. From here to the end, each value
   * is two above the position count from the first field, not one. Code must not assume the values
   * are contiguous across this point.
   */
  public static final int hwpush_cancel = 0x7f12037b;

  public static final int hwpush_collect = 0x7f12037c;

  public static final int hwpush_collect_tip = 0x7f12037d;

  public static final int hwpush_collect_tip_known = 0x7f12037e;

  public static final int hwpush_delete = 0x7f12037f;

  public static final int hwpush_deltitle = 0x7f120380;

  public static final int hwpush_dialog_limit_message = 0x7f120381;

  public static final int hwpush_dialog_limit_ok = 0x7f120382;

  public static final int hwpush_dialog_limit_title = 0x7f120383;

  public static final int hwpush_forward = 0x7f120384;

  public static final int hwpush_goback = 0x7f120385;

  public static final int hwpush_loading_title = 0x7f120386;

  public static final int hwpush_msg_collect = 0x7f120387;

  public static final int hwpush_msg_favorites = 0x7f120388;

  public static final int hwpush_no_collection = 0x7f120389;

  public static final int hwpush_refresh = 0x7f12038a;

  public static final int hwpush_request_provider_permission = 0x7f12038b;

  public static final int hwpush_richmedia = 0x7f12038c;

  public static final int hwpush_selectall = 0x7f12038d;

  public static final int hwpush_unselectall = 0x7f12038e;

  public static final int i_know = 0x7f12038f;

  public static final int icon_content_description = 0x7f120390;

  public static final int idcard_face = 0x7f120391;

  public static final int idcard_face_card_group = 0x7f120392;

  public static final int idcard_national_emblem = 0x7f120393;

  public static final int input_name_hint = 0x7f120394;

  public static final int internet_content_provider = 0x7f120395;

  public static final int item_view_role_description = 0x7f120396;

  public static final int jutui_notification_title = 0x7f120397;

  public static final int jutui_notification_title_more = 0x7f120398;

  public static final int jutui_notification_title_more_wait = 0x7f120399;

  public static final int jutui_notification_title_wait = 0x7f12039a;

  public static final int kakao_content = 0x7f12039b;

  public static final int kakao_no_client = 0x7f12039c;

  public static final int kakao_no_content = 0x7f12039d;

  public static final int kakao_showword = 0x7f12039e;

  public static final int kepler_check_net = 0x7f12039f;

  public static final int key_move_down_hint = 0x7f1203a0;

  /**
   * The keymanager_ entries run from 0x7f1203a1 to keymanager_title at 0x7f1203be, 0x3be - 0x3a1 +
   * 1 = 30 values.
   */
  public static final int keymanager_alias_cancel = 0x7f1203a1;

  public static final int keymanager_alias_confirm_dialog_title = 0x7f1203a2;

  public static final int keymanager_alias_edit_header = 0x7f1203a3;

  public static final int keymanager_alias_empty_tips = 0x7f1203a4;

  public static final int keymanager_alias_error_tips = 0x7f1203a5;

  public static final int keymanager_alias_save = 0x7f1203a6;

  public static final int keymanager_appkey_modify_confirm = 0x7f1203a7;

  public static final int keymanager_appkey_modify_title = 0x7f1203a8;

  public static final int keymanager_card_no = 0x7f1203a9;

  public static final int keymanager_card_remark = 0x7f1203aa;

  public static final int keymanager_card_state = 0x7f1203ab;

  public static final int keymanager_card_validity = 0x7f1203ac;

  public static final int keymanager_entry_card_detail_title = 0x7f1203ad;

  /**
   * The four keymanager_entry_card_state_ names take 0x7f1203ae to 0x7f1203b1 in alphabetical
   * order of suffix (cancellation, disable, expire, normal), not in any order of state.
   */
  public static final int keymanager_entry_card_state_cancellation = 0x7f1203ae;

  public static final int keymanager_entry_card_state_disable = 0x7f1203af;

  public static final int keymanager_entry_card_state_expire = 0x7f1203b0;

  public static final int keymanager_entry_card_state_normal = 0x7f1203b1;

  public static final int keymanager_entry_validity_format = 0x7f1203b2;

  public static final int keymanager_floating_key = 0x7f1203b3;

  public static final int keymanager_floating_tips = 0x7f1203b4;

  public static final int keymanager_input_name_hint = 0x7f1203b5;

  public static final int keymanager_key_name = 0x7f1203b6;

  public static final int keymanager_key_type = 0x7f1203b7;

  public static final int keymanager_list_empty = 0x7f1203b8;

  public static final int keymanager_modify_desc = 0x7f1203b9;

  public static final int keymanager_remark_name = 0x7f1203ba;

  public static final int keymanager_save = 0x7f1203bb;

  public static final int keymanager_subtitle_app_key = 0x7f1203bc;

  public static final int keymanager_subtitle_entry_key = 0x7f1203bd;

  public static final int keymanager_title = 0x7f1203be;

  public static final int ksad_ad_default_username_normal = 0x7f1203bf;

  public static final int ksad_card_tips_interested = 0x7f1203c0;

  public static final int ksad_card_tips_pre = 0x7f1203c1;

  public static final int ksad_click_immediate = 0x7f1203c2;

  public static final int ksad_data_error_toast = 0x7f1203c3;

  public static final int ksad_deep_link_dialog_content = 0x7f1203c4;

  public static final int ksad_default_no_more_tip_or_toast_txt = 0x7f1203c5;

  public static final int ksad_download_kwai_waiting = 0x7f1203c6;

  public static final int ksad_half_page_loading_error_tip = 0x7f1203c7;

  public static final int ksad_install_tips = 0x7f1203c8;

  public static final int ksad_launch_tips = 0x7f1203c9;

  public static final int ksad_leave_persist = 0x7f1203ca;

  public static final int ksad_left_slide_to_next = 0x7f1203cb;

  public static final int ksad_live_end = 0x7f1203cc;

  public static final int ksad_network_error_toast = 0x7f1203cd;

  public static final int ksad_no_title_common_dialog_negativebtn_title = 0x7f1203ce;

  public static final int ksad_no_title_common_dialog_positivebtn_title = 0x7f1203cf;

  public static final int ksad_page_load_no_more_tip = 0x7f1203d0;

  public static final int ksad_page_loading_data_error_sub_title = 0x7f1203d1;

  public static final int ksad_page_loading_data_error_title = 0x7f1203d2;

  public static final int ksad_page_loading_error_retry = 0x7f1203d3;

  public static final int ksad_page_loading_network_error_sub_title = 0x7f1203d4;

  public static final int ksad_page_loading_network_error_title = 0x7f1203d5;

  public static final int ksad_request_install_content = 0x7f1203d6;

  public static final int ksad_request_install_nagative = 0x7f1203d7;

  public static final int ksad_request_install_positive = 0x7f1203d8;

  public static final int ksad_request_install_title = 0x7f1203d9;

  public static final int ksad_reward_playable_load_error_toast = 0x7f1203da;

  public static final int ksad_reward_success_tip = 0x7f1203db;

  public static final int ksad_right_slide_to_return = 0x7f1203dc;

  public static final int ksad_see_detail = 0x7f1203dd;

  public static final int ksad_skip_text = 0x7f1203de;

  public static final int ksad_splash_preload_tips_text = 0x7f1203df;

  public static final int ksad_splash_rotate_combo_rotate_text = 0x7f1203e0;

  public static final int ksad_splash_shake_combo_action_text = 0x7f1203e1;

  public static final int ksad_splash_shake_combo_sub_text = 0x7f1203e2;

  public static final int ksad_splash_slide_combo_guide_text = 0x7f1203e3;

  public static final int ksad_splash_slide_combo_sub_text = 0x7f1203e4;

  public static final int ksad_splash_slide_guide_text = 0x7f1203e5;

  public static final int ksad_watch_continue = 0x7f1203e6;

  public static final int label_sms = 0x7f1203e7;

  public static final int label_wx = 0x7f1203e8;

  /**
   * The four language_ entries take 0x7f1203e9 to 0x7f1203ec, ordered default, english, tw, zh by
   * spelling.
   */
  public static final int language_default = 0x7f1203e9;

  public static final int language_english = 0x7f1203ea;

  public static final int language_tw = 0x7f1203eb;

  public static final int language_zh = 0x7f1203ec;

  /**
   * The library_roundedimageview_ entries take nine consecutive values, 0x7f1203ed to 0x7f1203f5.
   */
  public static final int library_roundedimageview_author = 0x7f1203ed;

  public static final int library_roundedimageview_authorWebsite = 0x7f1203ee;

  public static final int library_roundedimageview_isOpenSource = 0x7f1203ef;

  public static final int library_roundedimageview_libraryDescription = 0x7f1203f0;

  public static final int library_roundedimageview_libraryName = 0x7f1203f1;

  public static final int library_roundedimageview_libraryVersion = 0x7f1203f2;

  public static final int library_roundedimageview_libraryWebsite = 0x7f1203f3;

  public static final int library_roundedimageview_licenseId = 0x7f1203f4;

  public static final int library_roundedimageview_repositoryLink = 0x7f1203f5;

  public static final int live_in_loading = 0x7f1203f6;

  public static final int live_in_loading_failed = 0x7f1203f7;

  public static final int location_notification_text_str = 0x7f1203f8;

  /**
   * The login_ entries span 0x7f1203f9 to login_verify_tip at 0x7f12041f, 0x41f - 0x3f9 + 1 = 39
   * values. logined_device and loginout follow outside the run because "logine" and "logino" sort
   * after "login_".
   */
  public static final int login_bind_third = 0x7f1203f9;

  public static final int login_bsh_secret = 0x7f1203fa;

  public static final int login_bsh_secret2 = 0x7f1203fb;

  public static final int login_btn_login_text = 0x7f1203fc;

  public static final int login_btn_qq_text = 0x7f1203fd;

  public static final int login_btn_register_text = 0x7f1203fe;

  public static final int login_btn_wx_text = 0x7f1203ff;

  public static final int login_count_down = 0x7f120400;

  public static final int login_dialog_login_tip = 0x7f120401;

  public static final int login_dialog_register_tip = 0x7f120402;

  public static final int login_failure_tip = 0x7f120403;

  public static final int login_find_pwd = 0x7f120404;

  public static final int login_forget_pwd = 0x7f120405;

  public static final int login_getback_pwd = 0x7f120406;

  public static final int login_mobile_edit_error = 0x7f120407;

  public static final int login_mobile_hint = 0x7f120408;

  public static final int login_mobile_or_pwd_edit_error = 0x7f120409;

  public static final int login_password_tip = 0x7f12040a;

  public static final int login_pwd_check_tip = 0x7f12040b;

  public static final int login_pwd_hint = 0x7f12040c;

  public static final int login_pwd_hint_forget_register = 0x7f12040d;

  public static final int login_pwd_hint_login = 0x7f12040e;

  public static final int login_pwd_login = 0x7f12040f;

  public static final int login_send_verify_code_success = 0x7f120410;

  public static final int login_set_new_pwd = 0x7f120411;

  public static final int login_set_pwd = 0x7f120412;

  public static final int login_splash_title = 0x7f120413;

  public static final int login_splash_title1 = 0x7f120414;

  public static final int login_third_login = 0x7f120415;

  public static final int login_tip = 0x7f120416;

  public static final int login_verify_code_dialog_error = 0x7f120417;

  public static final int login_verify_code_dialog_refresh = 0x7f120418;

  public static final int login_verify_code_dialog_title = 0x7f120419;

  public static final int login_verify_login = 0x7f12041a;

  public static final int login_verify_login_btn = 0x7f12041b;

  public static final int login_verify_resend = 0x7f12041c;

  public static final int login_verify_resend_countdown = 0x7f12041d;

  public static final int login_verify_send_to = 0x7f12041e;

  public static final int login_verify_tip = 0x7f12041f;

  public static final int logined_device = 0x7f120420;

  public static final int loginout = 0x7f120421;

  public static final int loginout_success = 0x7f120422;

  /**
   * logn_bsh_deal and logn_bsh_deal2 (0x7f120423 and 0x7f120424) use the prefix "logn_", so they
   * sort after every "login" name and are not part of the login_ range.
   */
  public static final int logn_bsh_deal = 0x7f120423;

  public static final int logn_bsh_deal2 = 0x7f120424;

  public static final int mail_address = 0x7f120425;

  /**
   * The main_ entries take 11 consecutive values, 0x7f120426 to 0x7f120430.
   */
  public static final int main_business = 0x7f120426;

  public static final int main_circle = 0x7f120427;

  public static final int main_device = 0x7f120428;

  public static final int main_discovery = 0x7f120429;

  public static final int main_home = 0x7f12042a;

  public static final int main_message = 0x7f12042b;

  public static final int main_mine = 0x7f12042c;

  public static final int main_no_manager_phone = 0x7f12042d;

  public static final int main_onekey_open_door = 0x7f12042e;

  public static final int main_open_door = 0x7f12042f;

  public static final int main_service = 0x7f120430;

  /**
   * The material_ entries take 0x7f120431 to 0x7f120444, 0x444 - 0x431 + 1 = 20 values.
   */
  public static final int material_clock_display_divider = 0x7f120431;

  public static final int material_clock_toggle_content_description = 0x7f120432;

  public static final int material_hour_selection = 0x7f120433;

  public static final int material_hour_suffix = 0x7f120434;

  public static final int material_minute_selection = 0x7f120435;

  public static final int material_minute_suffix = 0x7f120436;

  public static final int material_motion_easing_accelerated = 0x7f120437;

  public static final int material_motion_easing_decelerated = 0x7f120438;

  public static final int material_motion_easing_emphasized = 0x7f120439;

  public static final int material_motion_easing_linear = 0x7f12043a;

  public static final int material_motion_easing_standard = 0x7f12043b;

  public static final int material_slider_range_end = 0x7f12043c;

  public static final int material_slider_range_start = 0x7f12043d;

  public static final int material_timepicker_am = 0x7f12043e;

  public static final int material_timepicker_clock_mode_description = 0x7f12043f;

  public static final int material_timepicker_hour = 0x7f120440;

  public static final int material_timepicker_minute = 0x7f120441;

  public static final int material_timepicker_pm = 0x7f120442;

  public static final int material_timepicker_select_time = 0x7f120443;

  public static final int material_timepicker_text_input_mode_description = 0x7f120444;

  public static final int meizu_push_app_id = 0x7f120445;

  public static final int meizu_push_app_key = 0x7f120446;

  public static final int message = 0x7f120447;

  public static final int message_list = 0x7f120448;

  public static final int messenger_send_button_text = 0x7f120449;

  /**
   * The mine_ run is the largest block with one prefix in the shown order after auth_. It spans
   * 0x7f12044a to mine_wx_uninstall at 0x7f1204ca: 0x4ca - 0x44a + 1 = 0x80 + 1 = 129 values.
   */
  public static final int mine_about_bsh = 0x7f12044a;

  public static final int mine_address_manager = 0x7f12044b;

  public static final int mine_advice = 0x7f12044c;

  public static final int mine_advice_hint = 0x7f12044d;

  public static final int mine_advice_success_tip = 0x7f12044e;

  public static final int mine_bbh = 0x7f12044f;

  public static final int mine_bbh_version = 0x7f120450;

  public static final int mine_bind_bind = 0x7f120451;

  public static final int mine_bind_qq = 0x7f120452;

  public static final int mine_bind_unbind = 0x7f120453;

  public static final int mine_bind_wx = 0x7f120454;

  public static final int mine_birdate = 0x7f120455;

  public static final int mine_birth_erro_pmt = 0x7f120456;

  public static final int mine_ble_no_support = 0x7f120457;

  public static final int mine_ble_not_open = 0x7f120458;

  public static final int mine_ble_support = 0x7f120459;

  public static final int mine_cach_size = 0x7f12045a;

  public static final int mine_call_number = 0x7f12045b;

  public static final int mine_call_title = 0x7f12045c;

  public static final int mine_check_ble = 0x7f12045d;

  public static final int mine_check_version = 0x7f12045e;

  public static final int mine_clean_cach = 0x7f12045f;

  public static final int mine_clean_succ = 0x7f120460;

  public static final int mine_clear_memory = 0x7f120461;

  /**
   * The mine_collect_ names come in groups of two or three: a base name, sometimes a _detail name,
   * then a _goal name, each consecutive. For example, mine_collect_circle 0x7f120466, _detail
   * 0x7f120467, _goal 0x7f120468. The groupings come only from the spelling.
   */
  public static final int mine_collect_addr = 0x7f120462;

  public static final int mine_collect_addr_goal = 0x7f120463;

  public static final int mine_collect_birthday = 0x7f120464;

  public static final int mine_collect_birthday_goal = 0x7f120465;

  public static final int mine_collect_circle = 0x7f120466;

  public static final int mine_collect_circle_detail = 0x7f120467;

  public static final int mine_collect_circle_goal = 0x7f120468;

  public static final int mine_collect_constellation = 0x7f120469;

  public static final int mine_collect_constellation_goal = 0x7f12046a;

  public static final int mine_collect_head = 0x7f12046b;

  public static final int mine_collect_head_goal = 0x7f12046c;

  public static final int mine_collect_logined_device = 0x7f12046d;

  public static final int mine_collect_logined_device_goal = 0x7f12046e;

  public static final int mine_collect_nickname = 0x7f12046f;

  public static final int mine_collect_nickname_goal = 0x7f120470;

  public static final int mine_collect_order = 0x7f120471;

  public static final int mine_collect_order_detail = 0x7f120472;

  public static final int mine_collect_order_goal = 0x7f120473;

  public static final int mine_collect_phone = 0x7f120474;

  public static final int mine_collect_phone_goal = 0x7f120475;

  public static final int mine_collect_picture = 0x7f120476;

  public static final int mine_collect_picture_detail = 0x7f120477;

  public static final int mine_collect_picture_goal = 0x7f120478;

  public static final int mine_collect_position = 0x7f120479;

  public static final int mine_collect_position_detail = 0x7f12047a;

  public static final int mine_collect_position_goal = 0x7f12047b;

  public static final int mine_collect_qq_band = 0x7f12047c;

  public static final int mine_collect_qq_band_goal = 0x7f12047d;

  public static final int mine_collect_rent_out = 0x7f12047e;

  public static final int mine_collect_rent_out_detail = 0x7f12047f;

  public static final int mine_collect_rent_out_goal = 0x7f120480;

  public static final int mine_collect_sex = 0x7f120481;

  public static final int mine_collect_sex_goal = 0x7f120482;

  public static final int mine_collect_wx_band = 0x7f120483;

  public static final int mine_collect_wx_band_goal = 0x7f120484;

  public static final int mine_constellation = 0x7f120485;

  public static final int mine_custom_service = 0x7f120486;

  public static final int mine_download = 0x7f120487;

  public static final int mine_enjoy_life = 0x7f120488;

  public static final int mine_feedback = 0x7f120489;

  public static final int mine_frag_title = 0x7f12048a;

  public static final int mine_gender_female = 0x7f12048b;

  public static final int mine_gender_male = 0x7f12048c;

  public static final int mine_head = 0x7f12048d;

  public static final int mine_help = 0x7f12048e;

  public static final int mine_house_collect = 0x7f12048f;

  public static final int mine_house_manager = 0x7f120490;

  public static final int mine_info = 0x7f120491;

  public static final int mine_info_album = 0x7f120492;

  public static final int mine_info_collect_list = 0x7f120493;

  public static final int mine_info_export = 0x7f120494;

  public static final int mine_info_take_photo = 0x7f120495;

  public static final int mine_introduce = 0x7f120496;

  public static final int mine_invite_download = 0x7f120497;

  public static final int mine_kefu_title = 0x7f120498;

  public static final int mine_message_list = 0x7f120499;

  public static final int mine_modify_nickname = 0x7f12049a;

  public static final int mine_modify_pwd = 0x7f12049b;

  public static final int mine_modify_pwd_check = 0x7f12049c;

  public static final int mine_modify_pwd_success = 0x7f12049d;

  public static final int mine_modify_pwd_tip = 0x7f12049e;

  public static final int mine_more_share = 0x7f12049f;

  public static final int mine_msg_auth_change = 0x7f1204a0;

  public static final int mine_msg_center = 0x7f1204a1;

  public static final int mine_msg_off_line = 0x7f1204a2;

  public static final int mine_msg_updata_pwd = 0x7f1204a3;

  public static final int mine_my_addr = 0x7f1204a4;

  public static final int mine_my_house = 0x7f1204a5;

  public static final int mine_my_order = 0x7f1204a6;

  public static final int mine_new_pwd = 0x7f1204a7;

  public static final int mine_new_pwd_again = 0x7f1204a8;

  public static final int mine_nickname = 0x7f1204a9;

  public static final int mine_notification = 0x7f1204aa;

  public static final int mine_old_pwd = 0x7f1204ab;

  public static final int mine_out_login = 0x7f1204ac;

  public static final int mine_out_logining = 0x7f1204ad;

  /**
   * The mine_permission_ names take 0x7f1204ae to 0x7f1204ba, 13 values. Each permission kind with
   * a _detail companion sits directly before that companion.
   */
  public static final int mine_permission_album = 0x7f1204ae;

  public static final int mine_permission_album_detail = 0x7f1204af;

  public static final int mine_permission_allowed = 0x7f1204b0;

  public static final int mine_permission_bluetooth = 0x7f1204b1;

  public static final int mine_permission_bluetooth_detail = 0x7f1204b2;

  public static final int mine_permission_camera = 0x7f1204b3;

  public static final int mine_permission_camera_detail = 0x7f1204b4;

  public static final int mine_permission_location = 0x7f1204b5;

  public static final int mine_permission_location_detail = 0x7f1204b6;

  public static final int mine_permission_manage = 0x7f1204b7;

  public static final int mine_permission_mic = 0x7f1204b8;

  public static final int mine_permission_mic_detail = 0x7f1204b9;

  public static final int mine_permission_not_open = 0x7f1204ba;

  public static final int mine_privacy_policy = 0x7f1204bb;

  public static final int mine_publish = 0x7f1204bc;

  public static final int mine_save = 0x7f1204bd;

  public static final int mine_set = 0x7f1204be;

  public static final int mine_set_language = 0x7f1204bf;

  public static final int mine_sex = 0x7f1204c0;

  public static final int mine_share_error = 0x7f1204c1;

  public static final int mine_sys_permission = 0x7f1204c2;

  public static final int mine_term_condition = 0x7f1204c3;

  public static final int mine_thinks_hiht = 0x7f1204c4;

  public static final int mine_unbind = 0x7f1204c5;

  public static final int mine_updata_title = 0x7f1204c6;

  public static final int mine_version_lastest = 0x7f1204c7;

  public static final int mine_version_new = 0x7f1204c8;

  public static final int mine_work_time = 0x7f1204c9;

  public static final int mine_wx_uninstall = 0x7f1204ca;

  public static final int mobile_num = 0x7f1204cb;

  public static final int modify_auth_time = 0x7f1204cc;

  public static final int money_unit = 0x7f1204cd;

  public static final int month = 0x7f1204ce;

  /**
   * The ten month_card_ entries take 0x7f1204cf to 0x7f1204d8. The five month_card_state_ names
   * among them are in alphabetical order of suffix, not state order.
   */
  public static final int month_card_activate = 0x7f1204cf;

  public static final int month_card_amount = 0x7f1204d0;

  public static final int month_card_choose_renew = 0x7f1204d1;

  public static final int month_card_end_date_format = 0x7f1204d2;

  public static final int month_card_renew = 0x7f1204d3;

  public static final int month_card_state_disabled = 0x7f1204d4;

  public static final int month_card_state_in_use = 0x7f1204d5;

  public static final int month_card_state_stale_dated = 0x7f1204d6;

  public static final int month_card_state_to_activate = 0x7f1204d7;

  public static final int month_card_state_to_used = 0x7f1204d8;

  /**
   * The mtrl_ entries span 0x7f1204d9 to 0x7f1204fb, 0x4fb - 0x4d9 + 1 = 35 values.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f1204d9;

  public static final int mtrl_chip_close_icon_content_description = 0x7f1204da;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1204db;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1204dc;

  public static final int mtrl_picker_a11y_next_month = 0x7f1204dd;

  public static final int mtrl_picker_a11y_prev_month = 0x7f1204de;

  public static final int mtrl_picker_announce_current_selection = 0x7f1204df;

  public static final int mtrl_picker_cancel = 0x7f1204e0;

  public static final int mtrl_picker_confirm = 0x7f1204e1;

  public static final int mtrl_picker_date_header_selected = 0x7f1204e2;

  public static final int mtrl_picker_date_header_title = 0x7f1204e3;

  public static final int mtrl_picker_date_header_unselected = 0x7f1204e4;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f1204e5;

  public static final int mtrl_picker_invalid_format = 0x7f1204e6;

  public static final int mtrl_picker_invalid_format_example = 0x7f1204e7;

  public static final int mtrl_picker_invalid_format_use = 0x7f1204e8;

  public static final int mtrl_picker_invalid_range = 0x7f1204e9;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f1204ea;

  public static final int mtrl_picker_out_of_range = 0x7f1204eb;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f1204ec;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f1204ed;

  public static final int mtrl_picker_range_header_selected = 0x7f1204ee;

  public static final int mtrl_picker_range_header_title = 0x7f1204ef;

  public static final int mtrl_picker_range_header_unselected = 0x7f1204f0;

  public static final int mtrl_picker_save = 0x7f1204f1;

  public static final int mtrl_picker_text_input_date_hint = 0x7f1204f2;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1204f3;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1204f4;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f1204f5;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f1204f6;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f1204f7;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1204f8;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f1204f9;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1204fa;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f1204fb;

  public static final int my_month_card = 0x7f1204fc;

  public static final int my_order = 0x7f1204fd;

  public static final int native_app_contact_property = 0x7f1204fe;

  public static final int native_app_parking_pay = 0x7f1204ff;

  public static final int native_app_property_message = 0x7f120500;

  public static final int native_app_property_pay = 0x7f120501;

  public static final int nav_app_bar_navigate_up_description = 0x7f120502;

  public static final int nav_app_bar_open_drawer_description = 0x7f120503;

  public static final int nearby_app_add = 0x7f120504;

  public static final int next_step = 0x7f120505;

  public static final int no_auth_in_the_room = 0x7f120506;

  public static final int no_auth_room = 0x7f120507;

  public static final int no_plate_car = 0x7f120508;

  public static final int not_login = 0x7f120509;

  public static final int notification_content = 0x7f12050a;

  public static final int notify_door_call = 0x7f12050b;

  public static final int notify_permission_content = 0x7f12050c;

  public static final int notify_permission_title = 0x7f12050d;

  public static final int notify_service_community = 0x7f12050e;

  /**
   * open_door_failure (0x7f12050f) sorts just before the open_door_guide run, and
   * open_door_loading and open_door_success sort just after it. So the three open_door_ names
   * without "guide" are not adjacent in value.
   */
  public static final int open_door_failure = 0x7f12050f;

  /**
   * The open_door_guide names span 0x7f120510 to open_door_guide_subtitle at 0x7f12054b, 0x54b -
   * 0x510 + 1 = 60 values.
   */
  public static final int open_door_guide = 0x7f120510;

  public static final int open_door_guide_blu = 0x7f120511;

  public static final int open_door_guide_blu_subtitle = 0x7f120512;

  public static final int open_door_guide_blu_title1 = 0x7f120513;

  public static final int open_door_guide_blu_title1_sub = 0x7f120514;

  public static final int open_door_guide_blu_title2 = 0x7f120515;

  public static final int open_door_guide_blu_title2_sub = 0x7f120516;

  public static final int open_door_guide_call = 0x7f120517;

  public static final int open_door_guide_call_title1 = 0x7f120518;

  public static final int open_door_guide_call_title1_sub1 = 0x7f120519;

  public static final int open_door_guide_call_title1_sub2 = 0x7f12051a;

  public static final int open_door_guide_call_title2 = 0x7f12051b;

  public static final int open_door_guide_call_title2_sub1 = 0x7f12051c;

  public static final int open_door_guide_call_title2_sub2 = 0x7f12051d;

  public static final int open_door_guide_call_title_call_tv = 0x7f12051e;

  public static final int open_door_guide_callmanage = 0x7f12051f;

  public static final int open_door_guide_callmanage_title1 = 0x7f120520;

  public static final int open_door_guide_callmanage_title1_sub = 0x7f120521;

  public static final int open_door_guide_card = 0x7f120522;

  public static final int open_door_guide_card_title1 = 0x7f120523;

  public static final int open_door_guide_card_title1_sub = 0x7f120524;

  public static final int open_door_guide_card_title2 = 0x7f120525;

  public static final int open_door_guide_card_title2_sub = 0x7f120526;

  public static final int open_door_guide_detail = 0x7f120527;

  public static final int open_door_guide_face = 0x7f120528;

  public static final int open_door_guide_face_subtitle = 0x7f120529;

  public static final int open_door_guide_face_title1 = 0x7f12052a;

  public static final int open_door_guide_face_title1_sub = 0x7f12052b;

  public static final int open_door_guide_face_title2 = 0x7f12052c;

  public static final int open_door_guide_face_title2_sub = 0x7f12052d;

  public static final int open_door_guide_net = 0x7f12052e;

  public static final int open_door_guide_net_title1 = 0x7f12052f;

  public static final int open_door_guide_net_title1_sub = 0x7f120530;

  public static final int open_door_guide_net_title2 = 0x7f120531;

  public static final int open_door_guide_net_title2_sub = 0x7f120532;

  public static final int open_door_guide_net_title3 = 0x7f120533;

  public static final int open_door_guide_net_title3_sub = 0x7f120534;

  public static final int open_door_guide_no_net = 0x7f120535;

  /**
   * Each numbered open_door_guide_no_net_title is followed by its _sub name, so the titles step by
   * two. Title1 is 0x7f120536, title2 is 0x7f120538, and title5 is 0x7f120536 + 2·4 = 0x7f12053e.
   */
  public static final int open_door_guide_no_net_title1 = 0x7f120536;

  public static final int open_door_guide_no_net_title1_sub = 0x7f120537;

  public static final int open_door_guide_no_net_title2 = 0x7f120538;

  public static final int open_door_guide_no_net_title2_sub = 0x7f120539;

  public static final int open_door_guide_no_net_title3 = 0x7f12053a;

  public static final int open_door_guide_no_net_title3_sub = 0x7f12053b;

  public static final int open_door_guide_no_net_title4 = 0x7f12053c;

  public static final int open_door_guide_no_net_title4_sub = 0x7f12053d;

  public static final int open_door_guide_no_net_title5 = 0x7f12053e;

  public static final int open_door_guide_no_net_title5_sub = 0x7f12053f;

  public static final int open_door_guide_pwd = 0x7f120540;

  public static final int open_door_guide_pwd_title1 = 0x7f120541;

  public static final int open_door_guide_pwd_title1_sub = 0x7f120542;

  public static final int open_door_guide_pwd_title2 = 0x7f120543;

  public static final int open_door_guide_pwd_title2_sub = 0x7f120544;

  public static final int open_door_guide_pwd_title3 = 0x7f120545;

  public static final int open_door_guide_pwd_title3_sub = 0x7f120546;

  public static final int open_door_guide_pwd_title4 = 0x7f120547;

  public static final int open_door_guide_pwd_title4_sub = 0x7f120548;

  public static final int open_door_guide_pwd_title5 = 0x7f120549;

  public static final int open_door_guide_pwd_title5_sub = 0x7f12054a;

  public static final int open_door_guide_subtitle = 0x7f12054b;

  public static final int open_door_loading = 0x7f12054c;

  public static final int open_door_success = 0x7f12054d;

  public static final int oppo_push_app_id = 0x7f12054e;

  public static final int oppo_push_app_key = 0x7f12054f;

  public static final int order = 0x7f120550;

  public static final int order_copy_right = 0x7f120551;

  public static final int oss_download_success = 0x7f120552;

  public static final int out_logining = 0x7f120553;

  /**
   * The parking_ entries span 0x7f120554 to parking_to_pay_cost at 0x7f120583, 0x583 - 0x554 + 1 =
   * 48 values.
   */
  public static final int parking_after_pay_count_down_tips = 0x7f120554;

  public static final int parking_already_pay = 0x7f120555;

  public static final int parking_already_pay_tips = 0x7f120556;

  public static final int parking_already_pay_tips2 = 0x7f120557;

  public static final int parking_amount = 0x7f120558;

  public static final int parking_choose_activate_date = 0x7f120559;

  public static final int parking_choose_active_date_tips = 0x7f12055a;

  public static final int parking_contact = 0x7f12055b;

  public static final int parking_detail = 0x7f12055c;

  public static final int parking_discount_amount = 0x7f12055d;

  public static final int parking_entry_confirm = 0x7f12055e;

  public static final int parking_entry_time = 0x7f12055f;

  public static final int parking_entry_time_format = 0x7f120560;

  public static final int parking_for_billing = 0x7f120561;

  public static final int parking_for_billing_tips = 0x7f120562;

  public static final int parking_free_time_done_tips = 0x7f120563;

  public static final int parking_free_time_done_title = 0x7f120564;

  public static final int parking_free_time_tips = 0x7f120565;

  public static final int parking_license_number = 0x7f120566;

  public static final int parking_loading_pay_result = 0x7f120567;

  public static final int parking_month_card_car = 0x7f120568;

  public static final int parking_month_card_disabled = 0x7f120569;

  public static final int parking_month_card_end_date = 0x7f12056a;

  public static final int parking_month_card_info = 0x7f12056b;

  public static final int parking_month_card_not_record_tips = 0x7f12056c;

  public static final int parking_month_card_out_of_time = 0x7f12056d;

  public static final int parking_month_card_start_date = 0x7f12056e;

  public static final int parking_no_plate_not_record_tips = 0x7f12056f;

  public static final int parking_no_record_tips = 0x7f120570;

  public static final int parking_open_gate = 0x7f120571;

  public static final int parking_open_gate_failure_tips = 0x7f120572;

  public static final int parking_open_gate_success_tips = 0x7f120573;

  public static final int parking_order_number = 0x7f120574;

  public static final int parking_pay_auto_open_gate = 0x7f120575;

  public static final int parking_pay_month_count = 0x7f120576;

  public static final int parking_pay_not_repetition_tips = 0x7f120577;

  public static final int parking_pay_order_detail = 0x7f120578;

  public static final int parking_pay_result_not = 0x7f120579;

  public static final int parking_pay_result_not_tips = 0x7f12057a;

  public static final int parking_pay_time = 0x7f12057b;

  public static final int parking_pay_tips = 0x7f12057c;

  public static final int parking_pay_way = 0x7f12057d;

  public static final int parking_payee = 0x7f12057e;

  public static final int parking_record_already_content = 0x7f12057f;

  public static final int parking_record_already_title = 0x7f120580;

  public static final int parking_time = 0x7f120581;

  public static final int parking_to_pay = 0x7f120582;

  public static final int parking_to_pay_cost = 0x7f120583;

  /**
   * The parklot entries, including plain parklot, follow straight after parking_. They take
   * 0x7f120584 to 0x7f120592, 15 values.
   */
  public static final int parklot = 0x7f120584;

  public static final int parklot_confirm_enter = 0x7f120585;

  public static final int parklot_counter_type = 0x7f120586;

  public static final int parklot_enter_confirm_tips = 0x7f120587;

  public static final int parklot_enter_count_tips = 0x7f120588;

  public static final int parklot_enter_success = 0x7f120589;

  public static final int parklot_enter_time = 0x7f12058a;

  public static final int parklot_input_tips = 0x7f12058b;

  public static final int parklot_month_car_payment_desc = 0x7f12058c;

  public static final int parklot_payment_order = 0x7f12058d;

  public static final int parklot_payment_order_tips = 0x7f12058e;

  public static final int parklot_search_parking_fee = 0x7f12058f;

  public static final int parklot_title = 0x7f120590;

  public static final int parklot_unlicensed_cars = 0x7f120591;

  public static final int parklot_unlicensed_cars_enter = 0x7f120592;

  public static final int password_toggle_content_description = 0x7f120593;

  /**
   * The four path_password_ entries take 0x7f120594 to 0x7f120597.
   */
  public static final int path_password_eye = 0x7f120594;

  public static final int path_password_eye_mask_strike_through = 0x7f120595;

  public static final int path_password_eye_mask_visible = 0x7f120596;

  public static final int path_password_strike_through = 0x7f120597;

  public static final int pay_controller_center = 0x7f120598;

  public static final int pay_not_repetition_tips = 0x7f120599;

  public static final int pay_order_list_empty = 0x7f12059a;

  public static final int pay_result_not = 0x7f12059b;

  public static final int pay_result_not_tips = 0x7f12059c;

  public static final int pay_way_alipay = 0x7f12059d;

  public static final int pay_way_wx = 0x7f12059e;

  public static final int permission_allow = 0x7f12059f;

  public static final int permission_camera_only = 0x7f1205a0;

  /**
   * The seven permissionx_ entries take 0x7f1205a1 to 0x7f1205a7.
   */
  public static final int permissionx_access_background_location = 0x7f1205a1;

  public static final int permissionx_body_sensor_background = 0x7f1205a2;

  public static final int permissionx_manage_external_storage = 0x7f1205a3;

  public static final int permissionx_post_notification = 0x7f1205a4;

  public static final int permissionx_request_install_packages = 0x7f1205a5;

  public static final int permissionx_system_alert_window = 0x7f1205a6;

  public static final int permissionx_write_settings = 0x7f1205a7;

  public static final int personal_info_collect_list = 0x7f1205a8;

  public static final int personal_info_export = 0x7f1205a9;

  public static final int personal_info_hint = 0x7f1205aa;

  public static final int photo_grid_capture = 0x7f1205ab;

  /**
   * The pick_ entries span 0x7f1205ac to 0x7f1205ba, 15 values. pickerview_ follows as a separate
   * eight-value run, 0x7f1205bb to 0x7f1205c2, because "pick_" sorts before "picke".
   */
  public static final int pick_city = 0x7f1205ac;

  public static final int pick_current_city_desc = 0x7f1205ad;

  public static final int pick_default_city = 0x7f1205ae;

  public static final int pick_default_city_id = 0x7f1205af;

  public static final int pick_department = 0x7f1205b0;

  public static final int pick_department_2 = 0x7f1205b1;

  public static final int pick_loc_empty = 0x7f1205b2;

  public static final int pick_loc_search_relocation = 0x7f1205b3;

  public static final int pick_loc_search_tips = 0x7f1205b4;

  public static final int pick_no_location_permission = 0x7f1205b5;

  public static final int pick_no_location_service = 0x7f1205b6;

  public static final int pick_not_result = 0x7f1205b7;

  public static final int pick_search_auth_room = 0x7f1205b8;

  public static final int pick_search_hint = 0x7f1205b9;

  public static final int pick_search_no_auth_dep = 0x7f1205ba;

  public static final int pickerview_cancel = 0x7f1205bb;

  public static final int pickerview_day = 0x7f1205bc;

  public static final int pickerview_hours = 0x7f1205bd;

  public static final int pickerview_minutes = 0x7f1205be;

  public static final int pickerview_month = 0x7f1205bf;

  public static final int pickerview_seconds = 0x7f1205c0;

  public static final int pickerview_submit = 0x7f1205c1;

  public static final int pickerview_year = 0x7f1205c2;

  public static final int picture_and_photo = 0x7f1205c3;

  public static final int picture_not_exist = 0x7f1205c4;

  public static final int post_mail = 0x7f1205c5;

  public static final int post_notify = 0x7f1205c6;

  public static final int press_exit_app_tips = 0x7f1205c7;

  public static final int prompt_hijack = 0x7f1205c8;

  /**
   * The ptypay_ entries run from 0x7f1205c9 to ptypay_unpay_month at 0x7f1205e6, 0x5e6 - 0x5c9 + 1
   * = 30 values.
   */
  public static final int ptypay_all_bill = 0x7f1205c9;

  public static final int ptypay_bill_amount_unit = 0x7f1205ca;

  public static final int ptypay_bill_detail = 0x7f1205cb;

  public static final int ptypay_bill_pay = 0x7f1205cc;

  public static final int ptypay_bill_pay_amount = 0x7f1205cd;

  public static final int ptypay_bill_pay_desc = 0x7f1205ce;

  public static final int ptypay_bill_pay_phone = 0x7f1205cf;

  public static final int ptypay_bill_pay_record = 0x7f1205d0;

  public static final int ptypay_bill_pay_source = 0x7f1205d1;

  public static final int ptypay_bill_pay_time = 0x7f1205d2;

  public static final int ptypay_bill_pay_way = 0x7f1205d3;

  public static final int ptypay_bill_state_done = 0x7f1205d4;

  public static final int ptypay_bill_state_unpay = 0x7f1205d5;

  public static final int ptypay_bill_total = 0x7f1205d6;

  public static final int ptypay_department_not_open = 0x7f1205d7;

  public static final int ptypay_desc_title_1 = 0x7f1205d8;

  public static final int ptypay_desc_title_2 = 0x7f1205d9;

  public static final int ptypay_had_been_someone_remind = 0x7f1205da;

  public static final int ptypay_have_to_remind = 0x7f1205db;

  public static final int ptypay_no_support_online_pay = 0x7f1205dc;

  public static final int ptypay_no_support_pay_title = 0x7f1205dd;

  public static final int ptypay_pay_all_bill = 0x7f1205de;

  public static final int ptypay_pay_bill = 0x7f1205df;

  public static final int ptypay_pay_bill_empty = 0x7f1205e0;

  public static final int ptypay_real_pay_amount = 0x7f1205e1;

  public static final int ptypay_remind_open = 0x7f1205e2;

  public static final int ptypay_to_pay = 0x7f1205e3;

  public static final int ptypay_tobe_pay = 0x7f1205e4;

  public static final int ptypay_total_amount = 0x7f1205e5;

  public static final int ptypay_unpay_month = 0x7f1205e6;

  public static final int publish_date_format = 0x7f1205e7;

  public static final int publish_my_list_empty_text = 0x7f1205e8;

  public static final int publish_my_list_title = 0x7f1205e9;

  public static final int publish_no_more_data = 0x7f1205ea;

  public static final int pull_down_open_door = 0x7f1205eb;

  public static final int push_cat_body = 0x7f1205ec;

  public static final int push_cat_head = 0x7f1205ed;

  /**
   * The pwd_manager_ entries take 0x7f1205ee to 0x7f1205fc, 15 values.
   */
  public static final int pwd_manager_apply_record = 0x7f1205ee;

  public static final int pwd_manager_list_empty = 0x7f1205ef;

  public static final int pwd_manager_pwd_already_use = 0x7f1205f0;

  public static final int pwd_manager_pwd_create_date = 0x7f1205f1;

  public static final int pwd_manager_pwd_detail = 0x7f1205f2;

  public static final int pwd_manager_pwd_invalid = 0x7f1205f3;

  public static final int pwd_manager_pwd_open_door_des = 0x7f1205f4;

  public static final int pwd_manager_pwd_valid = 0x7f1205f5;

  public static final int pwd_manager_pwd_valid_date = 0x7f1205f6;

  public static final int pwd_manager_send_pwd = 0x7f1205f7;

  public static final int pwd_manager_share_text = 0x7f1205f8;

  public static final int pwd_manager_share_text_template = 0x7f1205f9;

  public static final int pwd_manager_sub_title = 0x7f1205fa;

  public static final int pwd_manager_title_apply_pwd = 0x7f1205fb;

  public static final int pwd_manager_title_apply_temp_pwd = 0x7f1205fc;

  public static final int qr_code_tips = 0x7f1205fd;

  public static final int qr_code_title = 0x7f1205fe;

  public static final int qy_action_desc = 0x7f1205ff;

  public static final int qy_ad_index_format = 0x7f120600;

  public static final int qy_button_submit = 0x7f120601;

  public static final int qy_check_btn_text = 0x7f120602;

  public static final int qy_dl_finish = 0x7f120603;

  public static final int qy_dl_finish_click_install = 0x7f120604;

  public static final int qy_feedback_detail_contact_hint = 0x7f120605;

  public static final int qy_feedback_detail_message_hint = 0x7f120606;

  public static final int qy_feedback_title = 0x7f120607;

  public static final int qy_reward_exit_dialog_negative_title = 0x7f120608;

  public static final int qy_reward_exit_dialog_positive_title = 0x7f120609;

  public static final int qy_reward_exit_dialog_title = 0x7f12060a;

  public static final int receiver_auth_delete = 0x7f12060b;

  public static final int receiver_auth_delete_tips = 0x7f12060c;

  public static final int receiver_auth_update_tips = 0x7f12060d;

  public static final int receiver_new_auth = 0x7f12060e;

  public static final int receiver_new_auth_tips = 0x7f12060f;

  public static final int refresh_result = 0x7f120610;

  public static final int refure = 0x7f120611;

  public static final int renew_month_unit = 0x7f120612;

  public static final int rent_out = 0x7f120613;

  public static final int reset_mail = 0x7f120614;

  public static final int save_picture = 0x7f120615;

  public static final int save_picture_failure = 0x7f120616;

  public static final int save_picture_success = 0x7f120617;

  /**
   * The scanner_ entries take 0x7f120618 to 0x7f120621, ten values.
   */
  public static final int scanner_again = 0x7f120618;

  public static final int scanner_code_result = 0x7f120619;

  public static final int scanner_result = 0x7f12061a;

  /**
   * scanner_result_code_error_1 to _4 are consecutive, so in this table each equals 0x7f12061a
   * plus its suffix. For example, 3 gives 0x7f12061d.
   */
  public static final int scanner_result_code_error_1 = 0x7f12061b;

  public static final int scanner_result_code_error_2 = 0x7f12061c;

  public static final int scanner_result_code_error_3 = 0x7f12061d;

  public static final int scanner_result_code_error_4 = 0x7f12061e;

  public static final int scanner_result_no_record = 0x7f12061f;

  public static final int scanner_result_third_coder_tips = 0x7f120620;

  public static final int scanner_result_unlicensed_cars = 0x7f120621;

  public static final int scene_times = 0x7f120622;

  public static final int scene_use = 0x7f120623;

  /**
   * The sdm_ run spans 0x7f120624 to sdm_web_load_fail_refresh at 0x7f1206bb: 0x6bb - 0x624 + 1 =
   * 152 values.
   */
  public static final int sdm_basead_ad_text = 0x7f120624;

  public static final int sdm_basead_click_empty = 0x7f120625;

  public static final int sdm_basead_click_fail = 0x7f120626;

  public static final int sdm_btn_cancel = 0x7f120627;

  public static final int sdm_btn_install = 0x7f120628;

  public static final int sdm_btn_install_tip = 0x7f120629;

  public static final int sdm_btn_open = 0x7f12062a;

  public static final int sdm_btn_open_tip = 0x7f12062b;

  public static final int sdm_confirm_dialog_application_desc = 0x7f12062c;

  public static final int sdm_confirm_dialog_application_permission = 0x7f12062d;

  public static final int sdm_confirm_dialog_download_now = 0x7f12062e;

  public static final int sdm_confirm_dialog_give_up = 0x7f12062f;

  public static final int sdm_confirm_dialog_install_give_up = 0x7f120630;

  public static final int sdm_confirm_dialog_privacy_agreement = 0x7f120631;

  public static final int sdm_confirm_dialog_publisher = 0x7f120632;

  public static final int sdm_confirm_dialog_version = 0x7f120633;

  public static final int sdm_cta_download_finished = 0x7f120634;

  public static final int sdm_cta_download_installed = 0x7f120635;

  public static final int sdm_cta_download_paused = 0x7f120636;

  public static final int sdm_cta_downloading = 0x7f120637;

  public static final int sdm_location_allow = 0x7f120638;

  public static final int sdm_location_ask_title = 0x7f120639;

  public static final int sdm_location_deny = 0x7f12063a;

  public static final int sdm_myoffer_anim_reward_exit_confirm_continue = 0x7f12063b;

  public static final int sdm_myoffer_anim_reward_exit_confirm_msg = 0x7f12063c;

  public static final int sdm_myoffer_click_no_response = 0x7f12063d;

  public static final int sdm_myoffer_confirm_msg = 0x7f12063e;

  public static final int sdm_myoffer_continue = 0x7f12063f;

  public static final int sdm_myoffer_count_down_finish_rewarded = 0x7f120640;

  public static final int sdm_myoffer_count_down_to_rewarded = 0x7f120641;

  public static final int sdm_myoffer_cta_install_now = 0x7f120642;

  public static final int sdm_myoffer_cta_learn_more = 0x7f120643;

  public static final int sdm_myoffer_feedback_abnormal = 0x7f120644;

  public static final int sdm_myoffer_feedback_black_white_screen = 0x7f120645;

  public static final int sdm_myoffer_feedback_can_not_close = 0x7f120646;

  public static final int sdm_myoffer_feedback_fraud_ads = 0x7f120647;

  public static final int sdm_myoffer_feedback_hint = 0x7f120648;

  public static final int sdm_myoffer_feedback_induce_click = 0x7f120649;

  public static final int sdm_myoffer_feedback_not_interesting = 0x7f12064a;

  public static final int sdm_myoffer_feedback_plagiarism = 0x7f12064b;

  public static final int sdm_myoffer_feedback_report = 0x7f12064c;

  public static final int sdm_myoffer_feedback_submit = 0x7f12064d;

  public static final int sdm_myoffer_feedback_suggestion = 0x7f12064e;

  public static final int sdm_myoffer_feedback_text = 0x7f12064f;

  public static final int sdm_myoffer_feedback_video_freeze = 0x7f120650;

  public static final int sdm_myoffer_feedback_violation_of_laws = 0x7f120651;

  public static final int sdm_myoffer_feedback_vulgar_porn = 0x7f120652;

  public static final int sdm_myoffer_g2c_chop_once_subtitle = 0x7f120653;

  public static final int sdm_myoffer_g2c_chop_once_title = 0x7f120654;

  public static final int sdm_myoffer_g2c_fuu_ori_hint = 0x7f120655;

  public static final int sdm_myoffer_g2c_fuu_ori_hint_small = 0x7f120656;

  public static final int sdm_myoffer_g2c_hint_text = 0x7f120657;

  public static final int sdm_myoffer_g2c_inner_ct_cta = 0x7f120658;

  public static final int sdm_myoffer_g2c_inner_ct_hint = 0x7f120659;

  public static final int sdm_myoffer_g2c_inner_ct_subtitle = 0x7f12065a;

  public static final int sdm_myoffer_g2c_inner_ct_tile_end = 0x7f12065b;

  public static final int sdm_myoffer_g2c_inner_ct_tile_start = 0x7f12065c;

  public static final int sdm_myoffer_g2c_inner_ct_title = 0x7f12065d;

  public static final int sdm_myoffer_g2c_jump_confirm_hint_text1 = 0x7f12065e;

  public static final int sdm_myoffer_g2c_jump_confirm_hint_text2 = 0x7f12065f;

  public static final int sdm_myoffer_g2c_jump_confirm_ignore = 0x7f120660;

  public static final int sdm_myoffer_g2c_lucky_bag_subtitle = 0x7f120661;

  public static final int sdm_myoffer_g2c_lucky_bag_title = 0x7f120662;

  public static final int sdm_myoffer_g2c_puzzle_v2_hint = 0x7f120663;

  public static final int sdm_myoffer_g2c_puzzle_v2_subtitle = 0x7f120664;

  public static final int sdm_myoffer_g2c_puzzle_v2_title = 0x7f120665;

  public static final int sdm_myoffer_g2c_question_dialog_default_answer = 0x7f120666;

  public static final int sdm_myoffer_g2c_question_dialog_hint = 0x7f120667;

  public static final int sdm_myoffer_g2c_question_dialog_title = 0x7f120668;

  public static final int sdm_myoffer_g2c_seek_to_click = 0x7f120669;

  public static final int sdm_myoffer_g2c_slide_to_click = 0x7f12066a;

  public static final int sdm_myoffer_g2c_slide_to_click2 = 0x7f12066b;

  public static final int sdm_myoffer_give_up = 0x7f12066c;

  public static final int sdm_myoffer_inctask_cts_completed = 0x7f12066d;

  public static final int sdm_myoffer_inctask_cts_completed_cta = 0x7f12066e;

  public static final int sdm_myoffer_inctask_cts_cta_text = 0x7f12066f;

  public static final int sdm_myoffer_inctask_cts_hint = 0x7f120670;

  public static final int sdm_myoffer_inctask_cts_hint2 = 0x7f120671;

  public static final int sdm_myoffer_inctask_cts_subtitle = 0x7f120672;

  public static final int sdm_myoffer_inctask_cts_time = 0x7f120673;

  public static final int sdm_myoffer_inctask_cts_title = 0x7f120674;

  public static final int sdm_myoffer_inctask_qa_default_wrong = 0x7f120675;

  public static final int sdm_myoffer_inctask_qa_subtitle = 0x7f120676;

  public static final int sdm_myoffer_inctask_qa_title = 0x7f120677;

  public static final int sdm_myoffer_inctask_qa_toast_right = 0x7f120678;

  public static final int sdm_myoffer_inctask_qa_toast_wrong = 0x7f120679;

  public static final int sdm_myoffer_intercept_web_file_download = 0x7f12067a;

  public static final int sdm_myoffer_minor_cta_text = 0x7f12067b;

  public static final int sdm_myoffer_next_step = 0x7f12067c;

  public static final int sdm_myoffer_panel_disclaimer = 0x7f12067d;

  public static final int sdm_myoffer_panel_funtion = 0x7f12067e;

  public static final int sdm_myoffer_panel_permission = 0x7f12067f;

  public static final int sdm_myoffer_panel_privacy = 0x7f120680;

  public static final int sdm_myoffer_panel_version = 0x7f120681;

  public static final int sdm_myoffer_red_packet_bless_text = 0x7f120682;

  public static final int sdm_myoffer_red_packet_cta_text = 0x7f120683;

  public static final int sdm_myoffer_red_packet_currency = 0x7f120684;

  public static final int sdm_myoffer_red_packet_hint_link4_text = 0x7f120685;

  public static final int sdm_myoffer_red_packet_hint_linkother_text = 0x7f120686;

  public static final int sdm_myoffer_red_packet_title_text = 0x7f120687;

  public static final int sdm_myoffer_reward_exit_confirm_continue = 0x7f120688;

  public static final int sdm_myoffer_reward_exit_confirm_give_up = 0x7f120689;

  public static final int sdm_myoffer_reward_exit_confirm_msg = 0x7f12068a;

  public static final int sdm_myoffer_reward_exit_tips_msg = 0x7f12068b;

  public static final int sdm_myoffer_reward_tips = 0x7f12068c;

  public static final int sdm_myoffer_reward_tips_rewarded = 0x7f12068d;

  public static final int sdm_myoffer_rp_second_endcard_title = 0x7f12068e;

  public static final int sdm_myoffer_rp_second_hint_link4_text = 0x7f12068f;

  public static final int sdm_myoffer_rp_second_hint_linkother_text = 0x7f120690;

  public static final int sdm_myoffer_second_endcard_title = 0x7f120691;

  public static final int sdm_myoffer_shake_desc = 0x7f120692;

  public static final int sdm_myoffer_shake_full_title = 0x7f120693;

  public static final int sdm_myoffer_shake_full_title_download_type = 0x7f120694;

  public static final int sdm_myoffer_shake_simple_title = 0x7f120695;

  public static final int sdm_myoffer_shake_simple_title2 = 0x7f120696;

  public static final int sdm_myoffer_shake_title = 0x7f120697;

  public static final int sdm_myoffer_slide_hint = 0x7f120698;

  public static final int sdm_myoffer_special_note_cancel = 0x7f120699;

  public static final int sdm_myoffer_special_note_delay_click = 0x7f12069a;

  public static final int sdm_myoffer_special_note_delay_click_simple = 0x7f12069b;

  public static final int sdm_myoffer_splash_asseblem_card_cta_text = 0x7f12069c;

  public static final int sdm_myoffer_splash_asseblem_card_title = 0x7f12069d;

  public static final int sdm_myoffer_splash_bottom_hint = 0x7f12069e;

  public static final int sdm_myoffer_splash_bottom_hint2 = 0x7f12069f;

  public static final int sdm_myoffer_splash_skip_text = 0x7f1206a0;

  public static final int sdm_myoffer_sub_close_default_skip_text = 0x7f1206a1;

  public static final int sdm_myoffer_sub_close_default_text = 0x7f1206a2;

  public static final int sdm_myoffer_sub_close_default_title = 0x7f1206a3;

  public static final int sdm_myoffer_tap_for_detail = 0x7f1206a4;

  public static final int sdm_myoffer_tap_for_detail2 = 0x7f1206a5;

  public static final int sdm_myoffer_video_paly_fail_tips = 0x7f1206a6;

  public static final int sdm_myoffer_webview_reload = 0x7f1206a7;

  public static final int sdm_notification_click_to_install = 0x7f1206a8;

  public static final int sdm_notification_click_to_open = 0x7f1206a9;

  public static final int sdm_notification_click_to_retry = 0x7f1206aa;

  public static final int sdm_notification_continue_to_download = 0x7f1206ab;

  public static final int sdm_notification_in_download = 0x7f1206ac;

  public static final int sdm_notification_in_download_or_pause = 0x7f1206ad;

  public static final int sdm_notification_waiting_for_download = 0x7f1206ae;

  public static final int sdm_notification_waiting_for_download_or_pause = 0x7f1206af;

  public static final int sdm_sample_dialog_confirm = 0x7f1206b0;

  public static final int sdm_sample_dialog_download_app = 0x7f1206b1;

  public static final int sdm_sample_dialog_give_up = 0x7f1206b2;

  public static final int sdm_sample_dialog_install_app = 0x7f1206b3;

  public static final int sdm_web_download_file_cancel = 0x7f1206b4;

  public static final int sdm_web_download_file_confirm = 0x7f1206b5;

  public static final int sdm_web_download_file_confirm_title = 0x7f1206b6;

  public static final int sdm_web_land_page_dialog_stay = 0x7f1206b7;

  public static final int sdm_web_land_page_dialog_title = 0x7f1206b8;

  public static final int sdm_web_land_page_dialog_yes = 0x7f1206b9;

  public static final int sdm_web_load_fail_hint = 0x7f1206ba;

  public static final int sdm_web_load_fail_refresh = 0x7f1206bb;

  public static final int search = 0x7f1206bc;

  public static final int search_menu_title = 0x7f1206bd;

  public static final int search_room_not_result = 0x7f1206be;

  /**
   * The three seflauth_ entries take 0x7f1206bf to 0x7f1206c1.
   */
  public static final int seflauth_apply_check_failed = 0x7f1206bf;

  public static final int seflauth_apply_check_success = 0x7f1206c0;

  public static final int seflauth_apply_uncheck = 0x7f1206c1;

  /**
   * The syvovo_ run takes 0x7f1206c2 to 0x7f120722, 0x722 - 0x6c2 + 1 = 97 values, and is declared
   * between the seflauth_ and send_ names rather than where "syvovo" would sort alphabetically.
   * Even inside the run, syvovo_syvovo_record comes before syvovo_sigh. So a field's value here
   * follows declaration order, not strict name order, and a missing name cannot be placed by
   * alphabet.
   */
  public static final int syvovo_already_bind_id = 0x7f1206c2;

  public static final int syvovo_app_auth = 0x7f1206c3;

  public static final int syvovo_app_open = 0x7f1206c4;

  public static final int syvovo_apply_by = 0x7f1206c5;

  public static final int syvovo_apply_community = 0x7f1206c6;

  public static final int syvovo_apply_info = 0x7f1206c7;

  public static final int syvovo_auth = 0x7f1206c8;

  public static final int syvovo_auth_check = 0x7f1206c9;

  public static final int syvovo_auth_failed = 0x7f1206ca;

  public static final int syvovo_auth_failed_reason = 0x7f1206cb;

  public static final int syvovo_auth_family = 0x7f1206cc;

  public static final int syvovo_auth_name = 0x7f1206cd;

  public static final int syvovo_auth_record = 0x7f1206ce;

  public static final int syvovo_auth_subtitle = 0x7f1206cf;

  public static final int syvovo_auth_success = 0x7f1206d0;

  public static final int syvovo_auth_tip = 0x7f1206d1;

  public static final int syvovo_auth_type_start = 0x7f1206d2;

  public static final int syvovo_authstate_sign = 0x7f1206d3;

  public static final int syvovo_back_tips = 0x7f1206d4;

  public static final int syvovo_birth = 0x7f1206d5;

  public static final int syvovo_building = 0x7f1206d6;

  public static final int syvovo_card_auth = 0x7f1206d7;

  public static final int syvovo_card_clear = 0x7f1206d8;

  public static final int syvovo_card_exposure = 0x7f1206d9;

  public static final int syvovo_card_id = 0x7f1206da;

  public static final int syvovo_card_not_all = 0x7f1206db;

  public static final int syvovo_card_not_clear = 0x7f1206dc;

  public static final int syvovo_card_pic_empety = 0x7f1206dd;

  public static final int syvovo_card_tip = 0x7f1206de;

  public static final int syvovo_cardnum_error = 0x7f1206df;

  public static final int syvovo_change_community = 0x7f1206e0;

  public static final int syvovo_change_phone = 0x7f1206e1;

  public static final int syvovo_check = 0x7f1206e2;

  public static final int syvovo_choose_auth_type = 0x7f1206e3;

  public static final int syvovo_circle = 0x7f1206e4;

  public static final int syvovo_commit_suc_desc = 0x7f1206e5;

  public static final int syvovo_community = 0x7f1206e6;

  public static final int syvovo_confirm_info_title = 0x7f1206e7;

  public static final int syvovo_confirm_infromation = 0x7f1206e8;

  public static final int syvovo_confirm_title_desc = 0x7f1206e9;

  public static final int syvovo_contact = 0x7f1206ea;

  public static final int syvovo_dep_change_desc = 0x7f1206eb;

  public static final int syvovo_dep_name = 0x7f1206ec;

  public static final int syvovo_dialog_btn_change = 0x7f1206ed;

  public static final int syvovo_dialog_content_not_syvovo = 0x7f1206ee;

  public static final int syvovo_dialog_opne_iccard_content = 0x7f1206ef;

  public static final int syvovo_dialog_opne_iccard_title = 0x7f1206f0;

  public static final int syvovo_dialog_title_not_syvovo = 0x7f1206f1;

  public static final int syvovo_dialog_upload_content = 0x7f1206f2;

  public static final int syvovo_dialog_upload_title = 0x7f1206f3;

  public static final int syvovo_guard_record = 0x7f1206f4;

  public static final int syvovo_how_open = 0x7f1206f5;

  public static final int syvovo_how_open_web_title = 0x7f1206f6;

  public static final int syvovo_id_security_promise = 0x7f1206f7;

  public static final int syvovo_identity = 0x7f1206f8;

  public static final int syvovo_img_ocr_error = 0x7f1206f9;

  public static final int syvovo_makeup_phone = 0x7f1206fa;

  public static final int syvovo_modify_name = 0x7f1206fb;

  public static final int syvovo_modify_phone = 0x7f1206fc;

  public static final int syvovo_must_choose = 0x7f1206fd;

  public static final int syvovo_nation = 0x7f1206fe;

  public static final int syvovo_no_phone_subtitle = 0x7f1206ff;

  public static final int syvovo_no_phone_title = 0x7f120700;

  public static final int syvovo_open_title = 0x7f120701;

  public static final int syvovo_other_room = 0x7f120702;

  public static final int syvovo_other_title = 0x7f120703;

  public static final int syvovo_owner_name = 0x7f120704;

  public static final int syvovo_owner_name_hint = 0x7f120705;

  public static final int syvovo_owner_phone = 0x7f120706;

  public static final int syvovo_owner_phone_hint = 0x7f120707;

  public static final int syvovo_period = 0x7f120708;

  public static final int syvovo_phone = 0x7f120709;

  public static final int syvovo_phone_open = 0x7f12070a;

  public static final int syvovo_phone_tip = 0x7f12070b;

  public static final int syvovo_picture_not_all = 0x7f12070c;

  public static final int syvovo_place = 0x7f12070d;

  public static final int syvovo_place_2 = 0x7f12070e;

  public static final int syvovo_proposer_id = 0x7f12070f;

  public static final int syvovo_right_side_phone = 0x7f120710;

  public static final int syvovo_room_number = 0x7f120711;

  public static final int syvovo_safe_community_hint_1 = 0x7f120712;

  public static final int syvovo_select_authidentity = 0x7f120713;

  public static final int syvovo_select_room = 0x7f120714;

  public static final int syvovo_select_unit = 0x7f120715;

  public static final int syvovo_syvovo_record = 0x7f120716;

  public static final int syvovo_sigh = 0x7f120717;

  public static final int syvovo_this_title = 0x7f120718;

  public static final int syvovo_top_tip_phone_error = 0x7f120719;

  public static final int syvovo_true_name = 0x7f12071a;

  public static final int syvovo_unit = 0x7f12071b;

  public static final int syvovo_upload_card = 0x7f12071c;

  public static final int syvovo_upload_right_side = 0x7f12071d;

  public static final int syvovo_upload_subtitle = 0x7f12071e;

  public static final int syvovo_upload_success = 0x7f12071f;

  public static final int syvovo_upload_tip = 0x7f120720;

  public static final int syvovo_upload_wrong_side = 0x7f120721;

  public static final int syvovo_verify_status = 0x7f120722;

  /**
   * send_sms_code resumes the sequence at 0x7f120723, one above the last syvovo_ value, so the
   * values stay strictly increasing across the syvovo_ block.
   */
  public static final int send_sms_code = 0x7f120723;

  public static final int send_sms_code_count_down = 0x7f120724;

  /**
   * The service_ entries span 0x7f120725 to service_notify_tip at 0x7f12073e, 0x73e - 0x725 + 1 =
   * 26 values.
   */
  public static final int service_community = 0x7f120725;

  public static final int service_community_empty_tips = 0x7f120726;

  public static final int service_community_not_content_tip = 0x7f120727;

  public static final int service_community_warn = 0x7f120728;

  public static final int service_contact = 0x7f120729;

  public static final int service_contact_history = 0x7f12072a;

  public static final int service_contact_msg = 0x7f12072b;

  public static final int service_contact_phone = 0x7f12072c;

  public static final int service_contact_phone_num = 0x7f12072d;

  public static final int service_more = 0x7f12072e;

  public static final int service_more_service = 0x7f12072f;

  public static final int service_msg_advice = 0x7f120730;

  public static final int service_msg_empty_tips = 0x7f120731;

  public static final int service_msg_fix = 0x7f120732;

  public static final int service_msg_hint = 0x7f120733;

  public static final int service_msg_other = 0x7f120734;

  public static final int service_msg_state_handed = 0x7f120735;

  public static final int service_msg_state_handing = 0x7f120736;

  public static final int service_msg_state_sending = 0x7f120737;

  public static final int service_msg_title = 0x7f120738;

  public static final int service_msg_type_advice = 0x7f120739;

  public static final int service_msg_type_fix = 0x7f12073a;

  public static final int service_msg_type_miss = 0x7f12073b;

  public static final int service_msg_type_other = 0x7f12073c;

  public static final int service_notify_content = 0x7f12073d;

  public static final int service_notify_tip = 0x7f12073e;

  public static final int set_circle = 0x7f12073f;

  public static final int sevice_title = 0x7f120740;

  public static final int short_pay_collect = 0x7f120741;

  public static final int smartband_not_support_ble = 0x7f120742;

  /**
   * The sml_ entries take 0x7f120743 to 0x7f120755, 0x755 - 0x743 + 1 = 19 values.
   */
  public static final int sml_all_keys = 0x7f120743;

  public static final int sml_auth_manager_desc = 0x7f120744;

  public static final int sml_manager = 0x7f120745;

  public static final int sml_no_auth = 0x7f120746;

  public static final int sml_no_auth_apply = 0x7f120747;

  public static final int sml_no_door = 0x7f120748;

  public static final int sml_no_door_desc = 0x7f120749;

  public static final int sml_open_guide = 0x7f12074a;

  public static final int sml_open_guide_desc = 0x7f12074b;

  public static final int sml_select_owner_floor = 0x7f12074c;

  public static final int sml_select_target_floor = 0x7f12074d;

  public static final int sml_tikong = 0x7f12074e;

  public static final int sml_tikong_call = 0x7f12074f;

  public static final int sml_tikong_select_floor = 0x7f120750;

  public static final int sml_tikong_text_1 = 0x7f120751;

  public static final int sml_tikong_text_2 = 0x7f120752;

  public static final int sml_tikong_text_3 = 0x7f120753;

  public static final int sml_tikong_text_4 = 0x7f120754;

  public static final int sml_totp_tips = 0x7f120755;

  public static final int social_info = 0x7f120756;

  public static final int splash_admobile_ad_appid = 0x7f120757;

  public static final int splash_admobile_ad_slotid = 0x7f120758;

  public static final int splash_bird_codeid = 0x7f120759;

  public static final int splash_leiqieer_ad_code = 0x7f12075a;

  public static final int splash_xf_appid = 0x7f12075b;

  public static final int splash_xf_codeid = 0x7f12075c;

  /**
   * The srl_ entries take 0x7f12075d to 0x7f12076d, 17 values. Their footer_ and header_ names sit
   * exactly 0x639 above the bsh_ names with the same suffix: srl_header_update 0x7f12076d - 0x639
   * = bsh_header_update 0x7f120134.
   */
  public static final int srl_component_falsify = 0x7f12075d;

  public static final int srl_content_empty = 0x7f12075e;

  public static final int srl_footer_failed = 0x7f12075f;

  public static final int srl_footer_finish = 0x7f120760;

  public static final int srl_footer_loading = 0x7f120761;

  public static final int srl_footer_nothing = 0x7f120762;

  public static final int srl_footer_pulling = 0x7f120763;

  public static final int srl_footer_refreshing = 0x7f120764;

  public static final int srl_footer_release = 0x7f120765;

  public static final int srl_header_failed = 0x7f120766;

  public static final int srl_header_finish = 0x7f120767;

  public static final int srl_header_loading = 0x7f120768;

  public static final int srl_header_pulling = 0x7f120769;

  public static final int srl_header_refreshing = 0x7f12076a;

  public static final int srl_header_release = 0x7f12076b;

  public static final int srl_header_secondary = 0x7f12076c;

  public static final int srl_header_update = 0x7f12076d;

  public static final int status_bar_notification_info_overflow = 0x7f12076e;

  public static final int sticky_cancel = 0x7f12076f;

  public static final int sticky_post = 0x7f120770;

  public static final int string_ad = 0x7f120771;

  public static final int string_delete = 0x7f120772;

  public static final int subscription_cancel = 0x7f120773;

  public static final int system_default_channel = 0x7f120774;

  public static final int terms_and_conditions = 0x7f120775;

  public static final int text_door_video = 0x7f120776;

  public static final int throw_except_not_data = 0x7f120777;

  /**
   * time_format (0x7f120778) sorts before the time_style names that follow. The time_style1_,
   * time_style2_ and time_style3_ groups then run consecutively from 0x7f120779 to 0x7f120781,
   * nine values.
   */
  public static final int time_format = 0x7f120778;

  public static final int time_style1_date_format = 0x7f120779;

  public static final int time_style1_day_format = 0x7f12077a;

  public static final int time_style1_hour_format = 0x7f12077b;

  public static final int time_style1_minute_format = 0x7f12077c;

  public static final int time_style1_yesterday = 0x7f12077d;

  public static final int time_style2_format_1 = 0x7f12077e;

  public static final int time_style2_format_2 = 0x7f12077f;

  public static final int time_style2_format_3 = 0x7f120780;

  public static final int time_style3_format_1 = 0x7f120781;

  public static final int toast_tip_change_name = 0x7f120782;

  public static final int toast_tip_start_delete = 0x7f120783;

  public static final int today = 0x7f120784;

  public static final int tt_00_00 = 0x7f120785;

  public static final int tt_ad = 0x7f120786;

  public static final int tt_ad_logo_txt = 0x7f120787;

  public static final int tt_agg_page_close = 0x7f120788;

  public static final int tt_app_name = 0x7f120789;

  public static final int tt_app_privacy_dialog_title = 0x7f12078a;

  public static final int tt_appdownloader_button_cancel_download = 0x7f12078b;

  public static final int tt_appdownloader_button_queue_for_wifi = 0x7f12078c;

  public static final int tt_appdownloader_button_start_now = 0x7f12078d;

  public static final int tt_appdownloader_download_percent = 0x7f12078e;

  public static final int tt_appdownloader_download_remaining = 0x7f12078f;

  public static final int tt_appdownloader_download_unknown_title = 0x7f120790;

  public static final int tt_appdownloader_duration_hours = 0x7f120791;

  public static final int tt_appdownloader_duration_minutes = 0x7f120792;

  public static final int tt_appdownloader_duration_seconds = 0x7f120793;

  public static final int tt_appdownloader_jump_unknown_source = 0x7f120794;

  public static final int tt_appdownloader_label_cancel = 0x7f120795;

  public static final int tt_appdownloader_label_cancel_directly = 0x7f120796;

  public static final int tt_appdownloader_label_ok = 0x7f120797;

  public static final int tt_appdownloader_label_reserve_wifi = 0x7f120798;

  public static final int tt_appdownloader_notification_download = 0x7f120799;

  public static final int tt_appdownloader_notification_download_complete_open = 0x7f12079a;

  public static final int tt_appdownloader_notification_download_complete_with_install = 0x7f12079b;

  public static final int tt_appdownloader_notification_download_complete_without_install = 0x7f12079c;

  public static final int tt_appdownloader_notification_download_continue = 0x7f12079d;

  public static final int tt_appdownloader_notification_download_delete = 0x7f12079e;

  public static final int tt_appdownloader_notification_download_failed = 0x7f12079f;

  public static final int tt_appdownloader_notification_download_install = 0x7f1207a0;

  public static final int tt_appdownloader_notification_download_open = 0x7f1207a1;

  public static final int tt_appdownloader_notification_download_pause = 0x7f1207a2;

  public static final int tt_appdownloader_notification_download_restart = 0x7f1207a3;

  public static final int tt_appdownloader_notification_download_resume = 0x7f1207a4;

  public static final int tt_appdownloader_notification_download_space_failed = 0x7f1207a5;

  public static final int tt_appdownloader_notification_download_waiting_net = 0x7f1207a6;

  public static final int tt_appdownloader_notification_download_waiting_wifi = 0x7f1207a7;

  public static final int tt_appdownloader_notification_downloading = 0x7f1207a8;

  public static final int tt_appdownloader_notification_install_finished_open = 0x7f1207a9;

  public static final int tt_appdownloader_notification_insufficient_space_error = 0x7f1207aa;

  public static final int tt_appdownloader_notification_need_wifi_for_size = 0x7f1207ab;

  public static final int tt_appdownloader_notification_no_internet_error = 0x7f1207ac;

  public static final int tt_appdownloader_notification_no_wifi_and_in_net = 0x7f1207ad;

  public static final int tt_appdownloader_notification_paused_in_background = 0x7f1207ae;

  public static final int tt_appdownloader_notification_pausing = 0x7f1207af;

  public static final int tt_appdownloader_notification_prepare = 0x7f1207b0;

  public static final int tt_appdownloader_notification_request_btn_no = 0x7f1207b1;

  public static final int tt_appdownloader_notification_request_btn_yes = 0x7f1207b2;

  public static final int tt_appdownloader_notification_request_message = 0x7f1207b3;

  public static final int tt_appdownloader_notification_request_title = 0x7f1207b4;

  public static final int tt_appdownloader_notification_waiting_download_complete_handler = 0x7f1207b5;

  public static final int tt_appdownloader_resume_in_wifi = 0x7f1207b6;

  public static final int tt_appdownloader_tip = 0x7f1207b7;

  public static final int tt_appdownloader_wifi_recommended_body = 0x7f1207b8;

  public static final int tt_appdownloader_wifi_recommended_title = 0x7f1207b9;

  public static final int tt_appdownloader_wifi_required_body = 0x7f1207ba;

  public static final int tt_appdownloader_wifi_required_title = 0x7f1207bb;

  public static final int tt_application_detail = 0x7f1207bc;

  public static final int tt_auto_play_cancel_text = 0x7f1207bd;

  public static final int tt_cancel = 0x7f1207be;

  public static final int tt_change_other = 0x7f1207bf;

  public static final int tt_click_replay = 0x7f1207c0;

  public static final int tt_comment_num = 0x7f1207c1;

  public static final int tt_comment_num_backup = 0x7f1207c2;

  public static final int tt_comment_score = 0x7f1207c3;

  public static final int tt_common_download_app_detail = 0x7f1207c4;

  public static final int tt_common_download_app_privacy = 0x7f1207c5;

  public static final int tt_common_download_cancel = 0x7f1207c6;

  public static final int tt_confirm_download = 0x7f1207c7;

  public static final int tt_confirm_download_have_app_name = 0x7f1207c8;

  public static final int tt_dislike_comment_hint = 0x7f1207c9;

  public static final int tt_dislike_feedback_repeat = 0x7f1207ca;

  public static final int tt_dislike_feedback_success = 0x7f1207cb;

  public static final int tt_dislike_header_tv_back = 0x7f1207cc;

  public static final int tt_dislike_header_tv_title = 0x7f1207cd;

  public static final int tt_dislike_other_suggest = 0x7f1207ce;

  public static final int tt_dislike_other_suggest_out = 0x7f1207cf;

  public static final int tt_dislike_submit = 0x7f1207d0;

  public static final int tt_download = 0x7f1207d1;

  public static final int tt_download_finish = 0x7f1207d2;

  public static final int tt_ecomm_page_reward_acquire = 0x7f1207d3;

  public static final int tt_ecomm_page_reward_slide_tip = 0x7f1207d4;

  public static final int tt_ecomm_page_reward_tip = 0x7f1207d5;

  public static final int tt_ensure_exit = 0x7f1207d6;

  public static final int tt_feedback = 0x7f1207d7;

  public static final int tt_full_screen_skip_tx = 0x7f1207d8;

  public static final int tt_image_download_apk = 0x7f1207d9;

  public static final int tt_install = 0x7f1207da;

  public static final int tt_label_cancel = 0x7f1207db;

  public static final int tt_label_ok = 0x7f1207dc;

  public static final int tt_live_back_btn = 0x7f1207dd;

  public static final int tt_live_fans_text = 0x7f1207de;

  public static final int tt_live_feed_btn = 0x7f1207df;

  public static final int tt_live_feed_logo = 0x7f1207e0;

  public static final int tt_live_finish = 0x7f1207e1;

  public static final int tt_live_full_reward_btn = 0x7f1207e2;

  public static final int tt_live_loading_btn = 0x7f1207e3;

  public static final int tt_live_loading_text = 0x7f1207e4;

  public static final int tt_live_watch_text = 0x7f1207e5;

  public static final int tt_logo_cn = 0x7f1207e6;

  public static final int tt_logo_en = 0x7f1207e7;

  public static final int tt_mediation_format_adapter_name = 0x7f1207e8;

  public static final int tt_mediation_format_error_msg = 0x7f1207e9;

  public static final int tt_mediation_format_no_ad_error_msg = 0x7f1207ea;

  public static final int tt_mediation_format_setting_error_msg = 0x7f1207eb;

  public static final int tt_mediation_format_show_success_msg = 0x7f1207ec;

  public static final int tt_mediation_format_success_msg = 0x7f1207ed;

  public static final int tt_mediation_label_cancel = 0x7f1207ee;

  public static final int tt_mediation_label_ok = 0x7f1207ef;

  public static final int tt_mediation_permission_denied = 0x7f1207f0;

  public static final int tt_mediation_request_permission_descript_external_storage = 0x7f1207f1;

  public static final int tt_mediation_request_permission_descript_location = 0x7f1207f2;

  public static final int tt_mediation_request_permission_descript_read_phone_state = 0x7f1207f3;

  public static final int tt_no_network = 0x7f1207f4;

  public static final int tt_open_app_detail_developer = 0x7f1207f5;

  public static final int tt_open_app_detail_privacy = 0x7f1207f6;

  public static final int tt_open_app_detail_privacy_list = 0x7f1207f7;

  public static final int tt_open_app_name = 0x7f1207f8;

  public static final int tt_open_app_version = 0x7f1207f9;

  public static final int tt_open_landing_page_app_name = 0x7f1207fa;

  public static final int tt_permission_denied = 0x7f1207fb;

  public static final int tt_permission_list = 0x7f1207fc;

  public static final int tt_privacy_back = 0x7f1207fd;

  public static final int tt_privacy_policy = 0x7f1207fe;

  public static final int tt_privacy_start_download = 0x7f1207ff;

  public static final int tt_quit = 0x7f120800;

  public static final int tt_request_permission_descript_external_storage = 0x7f120801;

  public static final int tt_request_permission_descript_location = 0x7f120802;

  public static final int tt_request_permission_descript_read_phone_state = 0x7f120803;

  public static final int tt_retain_tips_message = 0x7f120804;

  public static final int tt_reward_auto_jump_live = 0x7f120805;

  public static final int tt_reward_empty = 0x7f120806;

  public static final int tt_reward_feedback = 0x7f120807;

  public static final int tt_reward_full_skip_count_down = 0x7f120808;

  public static final int tt_reward_live_dialog_btn_text = 0x7f120809;

  public static final int tt_reward_live_dialog_cancel_count_down_text = 0x7f12080a;

  public static final int tt_reward_live_dialog_cancel_text = 0x7f12080b;

  public static final int tt_reward_live_grant = 0x7f12080c;

  public static final int tt_reward_screen_skip_tx = 0x7f12080d;

  public static final int tt_reward_slip_up_lp_tip = 0x7f12080e;

  public static final int tt_reward_slip_up_tip = 0x7f12080f;

  public static final int tt_reward_slip_up_tip2 = 0x7f120810;

  public static final int tt_slide_up_3d = 0x7f120811;

  public static final int tt_splash_backup_ad_btn = 0x7f120812;

  public static final int tt_splash_backup_ad_title = 0x7f120813;

  public static final int tt_splash_brush_mask_hint = 0x7f120814;

  public static final int tt_splash_brush_mask_title = 0x7f120815;

  public static final int tt_splash_click_bar_text = 0x7f120816;

  public static final int tt_splash_default_click_shake = 0x7f120817;

  public static final int tt_splash_rock_desc = 0x7f120818;

  public static final int tt_splash_rock_text = 0x7f120819;

  public static final int tt_splash_rock_top = 0x7f12081a;

  public static final int tt_splash_rock_top_text = 0x7f12081b;

  public static final int tt_splash_skip_tv_text = 0x7f12081c;

  public static final int tt_splash_wriggle_text = 0x7f12081d;

  public static final int tt_splash_wriggle_top_text = 0x7f12081e;

  public static final int tt_splash_wriggle_top_text_style_17 = 0x7f12081f;

  public static final int tt_text_privacy_app_version = 0x7f120820;

  public static final int tt_text_privacy_development = 0x7f120821;

  public static final int tt_tip = 0x7f120822;

  public static final int tt_unlike = 0x7f120823;

  public static final int tt_video_bytesize = 0x7f120824;

  public static final int tt_video_bytesize_M = 0x7f120825;

  public static final int tt_video_bytesize_MB = 0x7f120826;

  public static final int tt_video_continue_play = 0x7f120827;

  public static final int tt_video_dial_phone = 0x7f120828;

  public static final int tt_video_dial_replay = 0x7f120829;

  public static final int tt_video_download_apk = 0x7f12082a;

  public static final int tt_video_mobile_go_detail = 0x7f12082b;

  public static final int tt_video_retry_des_txt = 0x7f12082c;

  public static final int tt_video_without_wifi_tips = 0x7f12082d;

  public static final int tt_web_title_default = 0x7f12082e;

  public static final int tt_will_play = 0x7f12082f;

  /**
   * The ucrop_ entries take eight consecutive values, 0x7f120830 to 0x7f120837.
   */
  public static final int ucrop_crop = 0x7f120830;

  public static final int ucrop_error_input_data_is_absent = 0x7f120831;

  public static final int ucrop_label_edit_photo = 0x7f120832;

  public static final int ucrop_label_original = 0x7f120833;

  public static final int ucrop_menu_crop = 0x7f120834;

  public static final int ucrop_mutate_exception_hint = 0x7f120835;

  public static final int ucrop_rotate = 0x7f120836;

  public static final int ucrop_scale = 0x7f120837;

  public static final int umeng_socialize_sharetodouban = 0x7f120838;

  public static final int umeng_socialize_sharetolinkin = 0x7f120839;

  public static final int umeng_socialize_sharetorenren = 0x7f12083a;

  public static final int umeng_socialize_sharetosina = 0x7f12083b;

  public static final int umeng_socialize_sharetotencent = 0x7f12083c;

  public static final int umeng_socialize_sharetotwitter = 0x7f12083d;

  public static final int unbind_success = 0x7f12083e;

  public static final int upsdk_app_dl_installing = 0x7f12083f;

  public static final int upsdk_app_download_info_new = 0x7f120840;

  public static final int upsdk_app_size = 0x7f120841;

  public static final int upsdk_app_version = 0x7f120842;

  public static final int upsdk_cancel = 0x7f120843;

  public static final int upsdk_checking_update_prompt = 0x7f120844;

  public static final int upsdk_choice_update = 0x7f120845;

  public static final int upsdk_connect_server_fail_prompt_toast = 0x7f120846;

  public static final int upsdk_detail = 0x7f120847;

  public static final int upsdk_getting_message_fail_prompt_toast = 0x7f120848;

  public static final int upsdk_install = 0x7f120849;

  public static final int upsdk_no_available_network_prompt_toast = 0x7f12084a;

  public static final int upsdk_ota_app_name = 0x7f12084b;

  public static final int upsdk_ota_cancel = 0x7f12084c;

  public static final int upsdk_ota_force_cancel_new = 0x7f12084d;

  public static final int upsdk_ota_notify_updatebtn = 0x7f12084e;

  public static final int upsdk_ota_title = 0x7f12084f;

  public static final int upsdk_storage_utils = 0x7f120850;

  public static final int upsdk_store_url = 0x7f120851;

  public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 0x7f120852;

  public static final int upsdk_third_app_dl_install_failed = 0x7f120853;

  public static final int upsdk_third_app_dl_sure_cancel_download = 0x7f120854;

  public static final int upsdk_update_check_no_new_version = 0x7f120855;

  public static final int upsdk_updating = 0x7f120856;

  public static final int user_name = 0x7f120857;

  public static final int user_track = 0x7f120858;

  public static final int user_unselect_auth_room = 0x7f120859;

  public static final int version_down_fail = 0x7f12085a;

  public static final int version_down_start = 0x7f12085b;

  /**
   * The ten visitor_photo_ entries take 0x7f12085c to 0x7f120865.
   */
  public static final int visitor_photo_all_text = 0x7f12085c;

  public static final int visitor_photo_app_open_text = 0x7f12085d;

  public static final int visitor_photo_ble_text = 0x7f12085e;

  public static final int visitor_photo_call_open_text = 0x7f12085f;

  public static final int visitor_photo_empty_tips = 0x7f120860;

  public static final int visitor_photo_ic_open_text = 0x7f120861;

  public static final int visitor_photo_not_open_tag_text = 0x7f120862;

  public static final int visitor_photo_not_open_text = 0x7f120863;

  public static final int visitor_photo_pwd_open_text = 0x7f120864;

  public static final int visitor_photo_title_text = 0x7f120865;

  public static final int vk_enter_captcha_text = 0x7f120866;

  public static final int vk_name = 0x7f120867;

  public static final int vk_new_message_text = 0x7f120868;

  public static final int vk_new_post_settings = 0x7f120869;

  public static final int vk_retry = 0x7f12086a;

  public static final int vk_send = 0x7f12086b;

  public static final int vk_share = 0x7f12086c;

  public static final int web_dialog_share_title = 0x7f12086d;

  public static final int web_error_reload = 0x7f12086e;

  public static final int web_error_text = 0x7f12086f;

  public static final int web_share_lj = 0x7f120870;

  public static final int web_url_null = 0x7f120871;

  /**
   * The widget_ entries take eight consecutive values, 0x7f120872 to 0x7f120879.
   */
  public static final int widget_auth_button = 0x7f120872;

  public static final int widget_auth_tips = 0x7f120873;

  public static final int widget_ble_label = 0x7f120874;

  public static final int widget_ble_off_tips = 0x7f120875;

  public static final int widget_ble_tips = 0x7f120876;

  public static final int widget_empty = 0x7f120877;

  public static final int widget_login_button = 0x7f120878;

  public static final int widget_login_tips = 0x7f120879;

  public static final int wx_itemtext_smartband = 0x7f12087a;

  public static final int wx_itemtext_smartdoor = 0x7f12087b;

  public static final int wx_no_install = 0x7f12087c;

  public static final int wxhead_title_keypack = 0x7f12087d;

  public static final int wxhead_title_smartdevice = 0x7f12087e;

  public static final int x5web_app_name = 0x7f12087f;

  public static final int xiaomi_push_app_id = 0x7f120880;

  public static final int xiaomi_push_app_key = 0x7f120881;

  public static final int year = 0x7f120882;

  public static final int yesterday = 0x7f120883;

  public static final int yzappsdk_save_image = 0x7f120884;

  public static final int yzappsdk_save_image_failed = 0x7f120885;

  /**
   * This is the highest value, 0x7f120886, an offset of 0x886 = 2182 from the first field. Offsets
   * 0 to 2182 give 2183 possible values, and 2182 fields hold them because one value, 0x7f12037a,
   * is skipped. That difference is the quick check that the table still has exactly one gap.
   */
  public static final int yzappsdk_save_image_succeed = 0x7f120886;

  /**
   * The empty private constructor is the class's only constructor, so Java adds no public default
   * one and no code outside this class can create an instance.
   */
  private R$string() {}
}
