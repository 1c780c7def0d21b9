/*
 * Maps data-binding layouts to their binding classes. A layout resource id is first turned into a
 * small local number through INTERNAL_LAYOUT_ID_LOOKUP. That number picks a case, and the root
 * view's tag must equal the expected "layout/<name>_0" string before the binding is constructed.
 * getLayoutId runs the reverse lookup from tag to resource id, convertBrIdToString turns a BR
 * index into a property name, and collectDependencies hands back two further mappers. The
 * constants, the three tables and the switch all cover the same 27 layouts and must be edited
 * together.
 */
package com.lordavo.mobile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavo.mobile.databinding.ActivityConsultNowBindingImpl;
import com.lordavo.mobile.databinding.AppauthFragmentChooseDepBindingImpl;
import com.lordavo.mobile.databinding.AppauthFragmentIntelligentDepEditBindingImpl;
import com.lordavo.mobile.databinding.AppauthFragmentModifyAuthTimeBindingImpl;
import com.lordavo.mobile.databinding.AppauthFragmentSafeDepConfirmBindingImpl;
import com.lordavo.mobile.databinding.AppauthFragmentSafeDepEditBindingImpl;
import com.lordavo.mobile.databinding.AppauthFragmentSyraVikListBindingImpl;
import com.lordavo.mobile.databinding.CallrecordFragmentDetailBindingImpl;
import com.lordavo.mobile.databinding.HouseActCityListBindingImpl;
import com.lordavo.mobile.databinding.SyvovoFragmentIntelligentCommunityConfirmBindingImpl;
import com.lordavo.mobile.databinding.AppauthFragmentApplicationAwardSuccessBindingImpl;
import com.lordavo.mobile.databinding.FragmentHouseRentingEditBindingImpl;
import com.lordavo.mobile.databinding.HouseActCollectBindingImpl;
import com.lordavo.mobile.databinding.HouseActSearchCityBindingImpl;
import com.lordavo.mobile.databinding.HouseActSearchDepBindingImpl;
import com.lordavo.mobile.databinding.HouseFragmentChooseRoomBindingImpl;
import com.lordavo.mobile.databinding.HousePopPanelRentTypeBindingImpl;
import com.lordavo.mobile.databinding.SyvovoFragmentApplicationSuccessBindingImpl;
import com.lordavo.mobile.databinding.SyvovoViewAlreadyBindInfoBindingImpl;
import com.lordavo.mobile.databinding.SyvovoFragmentSafeCommunityConfirmBindingImpl;
import com.lordavo.mobile.databinding.SyvovoFragmentEditStartupBindingImpl;
import com.lordavo.mobile.databinding.SyvovoFragmentAuthRecordDetailBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every method reads only static tables that the class initializers fill
 * once, so a single instance can serve all callers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers run from 1 to 27 with no gaps. 0 is never used because SparseIntArray.get
   * returns 0 for a missing key, and getDataBinder reads that as an unknown layout. A new layout
   * needs the next number, an entry in INTERNAL_LAYOUT_ID_LOOKUP, a case in the switch and a tag
   * in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYCONSULTNOW = 1;

  private static final int LAYOUT_APPAUTHFRAGMENTAPPLICATIONAWARDSUCCESS = 2;

  /**
   * The switch binds this layout with AppauthFragmentSyraVikListBindingImpl, so the binding class
   * name does not follow the layout name here.
   */
  private static final int LAYOUT_APPAUTHFRAGMENTAUTHOTHERLIST = 3;

  private static final int LAYOUT_APPAUTHFRAGMENTCHOOSEDEP = 4;

  private static final int LAYOUT_APPAUTHFRAGMENTINTELLIGENTDEPEDIT = 5;

  private static final int LAYOUT_APPAUTHFRAGMENTMODIFYAUTHTIME = 6;

  private static final int LAYOUT_APPAUTHFRAGMENTSAFEDEPCONFIRM = 7;

  private static final int LAYOUT_APPAUTHFRAGMENTSAFEDEPEDIT = 8;

  private static final int LAYOUT_CALLRECORDFRAGMENTDETAIL = 9;

  /**
   * Its binding is built by name through newBinding, like the entries numbered 14 and 19 to 21.
   */
  private static final int LAYOUT_FRAGMENTHOUSEEDIT = 10;

  private static final int LAYOUT_FRAGMENTHOUSERENTINGEDIT = 11;

  private static final int LAYOUT_HOUSEACTCITYLIST = 12;

  private static final int LAYOUT_HOUSEACTCOLLECT = 13;

  private static final int LAYOUT_HOUSEACTRENTLIST = 14;

  private static final int LAYOUT_HOUSEACTSEARCHCITY = 15;

  private static final int LAYOUT_HOUSEACTSEARCHDEP = 16;

  private static final int LAYOUT_HOUSEFRAGMENTCHOOSEROOM = 17;

  private static final int LAYOUT_HOUSEPOPPANELRENTTYPE = 18;

  private static final int LAYOUT_MINEACTCOLLECTEXPLAIN = 19;

  private static final int LAYOUT_MINEACTLOGINDEVICE = 20;

  private static final int LAYOUT_MINEACTMYADDR = 21;

  /**
   * The constants from here to 27 are named SELFAUTH but key the syvovo_ layouts, as the table
   * below and the tags in the switch show.
   */
  private static final int LAYOUT_SELFAUTHFRAGMENTAPPLICATIONSUCCESS = 22;

  private static final int LAYOUT_SELFAUTHFRAGMENTAUTHRECORDDETAIL = 23;

  private static final int LAYOUT_SELFAUTHFRAGMENTEDITSTARTUP = 24;

  private static final int LAYOUT_SELFAUTHFRAGMENTINTELLIGENTCOMMUNITYCONFIRM = 25;

  private static final int LAYOUT_SELFAUTHFRAGMENTSAFECOMMUNITYCONFIRM = 26;

  private static final int LAYOUT_SELFAUTHVIEWALREADYBINDINFO = 27;

  /**
   * Keyed by R.layout resource id and valued by the local numbers above, with capacity for exactly
   * its 27 entries. The static block fills it when the class loads, before any method can read it.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Example: R.layout.activity_consult_now maps to 1, so getDataBinder with that id reaches the
    // first case. An id that is never put here reads back as 0, and the method returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.app.R.layout.activity_consult_now, LAYOUT_ACTIVITYCONSULTNOW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.app.R.layout.appauth_fragment_application_award_success, LAYOUT_APPAUTHFRAGMENTAPPLICATIONAWARDSUCCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.app.R.layout.appauth_fragment_auth_other_list, LAYOUT_APPAUTHFRAGMENTAUTHOTHERLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.app.R.layout.appauth_fragment_choose_dep, LAYOUT_APPAUTHFRAGMENTCHOOSEDEP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.app.R.layout.appauth_fragment_intelligent_dep_edit, LAYOUT_APPAUTHFRAGMENTINTELLIGENTDEPEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.app.R.layout.appauth_fragment_modify_auth_time, LAYOUT_APPAUTHFRAGMENTMODIFYAUTHTIME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.app.R.layout.appauth_fragment_safe_dep_confirm, LAYOUT_APPAUTHFRAGMENTSAFEDEPCONFIRM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.app.R.layout.appauth_fragment_safe_dep_edit, LAYOUT_APPAUTHFRAGMENTSAFEDEPEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.app.R.layout.callrecord_fragment_detail, LAYOUT_CALLRECORDFRAGMENTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.app.R.layout.fragment_house_edit, LAYOUT_FRAGMENTHOUSEEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.app.R.layout.fragment_house_renting_edit, LAYOUT_FRAGMENTHOUSERENTINGEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.app.R.layout.house_act_city_list, LAYOUT_HOUSEACTCITYLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.app.R.layout.house_act_collect, LAYOUT_HOUSEACTCOLLECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.app.R.layout.house_act_rent_list, LAYOUT_HOUSEACTRENTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.app.R.layout.house_act_search_city, LAYOUT_HOUSEACTSEARCHCITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.app.R.layout.house_act_search_dep, LAYOUT_HOUSEACTSEARCHDEP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.app.R.layout.house_fragment_choose_room, LAYOUT_HOUSEFRAGMENTCHOOSEROOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.app.R.layout.house_pop_panel_rent_type, LAYOUT_HOUSEPOPPANELRENTTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.app.R.layout.mine_act_collect_explain, LAYOUT_MINEACTCOLLECTEXPLAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.app.R.layout.mine_act_login_device, LAYOUT_MINEACTLOGINDEVICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.app.R.layout.mine_act_my_addr, LAYOUT_MINEACTMYADDR);
        // The six syvovo_ layouts map to the SELFAUTH constants 22 to 27.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.app.R.layout.syvovo_fragment_application_success, LAYOUT_SELFAUTHFRAGMENTAPPLICATIONSUCCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.app.R.layout.syvovo_fragment_auth_record_detail, LAYOUT_SELFAUTHFRAGMENTAUTHRECORDDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.app.R.layout.syvovo_fragment_edit_startup, LAYOUT_SELFAUTHFRAGMENTEDITSTARTUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.app.R.layout.syvovo_fragment_intelligent_community_confirm, LAYOUT_SELFAUTHFRAGMENTINTELLIGENTCOMMUNITYCONFIRM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.app.R.layout.syvovo_fragment_safe_community_confirm, LAYOUT_SELFAUTHFRAGMENTSAFECOMMUNITYCONFIRM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.app.R.layout.syvovo_view_already_bind_info, LAYOUT_SELFAUTHVIEWALREADYBINDINFO);
  }

  /**
   * Turns an inflated root view and its R.layout id into a binding in three steps: id to local
   * number, tag check, then the case's constructor. Example: R.layout.house_act_collect reads back
   * 13, the tag must equal "layout/house_act_collect_0", and a HouseActCollectBindingImpl is
   * returned. An id from outside the table reads back 0 and yields null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an id not in the table, so the positive test below is the
    // membership check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of other layouts
      // never reach the missing-tag error.
      final Object tag = view.getTag();
      if(tag == null) {
        // Any known layout with a null tag throws here, before the switch, so no case has to test
        // for null.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string: the layout name with the "_0" suffix. A view of
      // the right layout that carries any other tag is rejected with IllegalArgumentException
      // instead of being bound.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCONSULTNOW: {
          // equals is called on the literal, so a tag that is not a String simply fails the match
          // and reaches the throw.
          if ("layout/activity_consult_now_0".equals(tag)) {
            return new ActivityConsultNowBindingImpl(component, view);
          }
          // The message names the layout and echoes the tag received, which shows what the
          // mismatched view actually carried.
          throw new IllegalArgumentException("The tag for activity_consult_now is invalid. Received: " + tag);
        }
        case  LAYOUT_APPAUTHFRAGMENTAPPLICATIONAWARDSUCCESS: {
          if ("layout/appauth_fragment_application_award_success_0".equals(tag)) {
            return new AppauthFragmentApplicationAwardSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for appauth_fragment_application_award_success is invalid. Received: " + tag);
        }
        case  LAYOUT_APPAUTHFRAGMENTAUTHOTHERLIST: {
          if ("layout/appauth_fragment_auth_other_list_0".equals(tag)) {
            return new AppauthFragmentSyraVikListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for appauth_fragment_auth_other_list is invalid. Received: " + tag);
        }
        case  LAYOUT_APPAUTHFRAGMENTCHOOSEDEP: {
          if ("layout/appauth_fragment_choose_dep_0".equals(tag)) {
            return new AppauthFragmentChooseDepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for appauth_fragment_choose_dep is invalid. Received: " + tag);
        }
        case  LAYOUT_APPAUTHFRAGMENTINTELLIGENTDEPEDIT: {
          if ("layout/appauth_fragment_intelligent_dep_edit_0".equals(tag)) {
            return new AppauthFragmentIntelligentDepEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for appauth_fragment_intelligent_dep_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_APPAUTHFRAGMENTMODIFYAUTHTIME: {
          if ("layout/appauth_fragment_modify_auth_time_0".equals(tag)) {
            return new AppauthFragmentModifyAuthTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for appauth_fragment_modify_auth_time is invalid. Received: " + tag);
        }
        case  LAYOUT_APPAUTHFRAGMENTSAFEDEPCONFIRM: {
          if ("layout/appauth_fragment_safe_dep_confirm_0".equals(tag)) {
            return new AppauthFragmentSafeDepConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for appauth_fragment_safe_dep_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_APPAUTHFRAGMENTSAFEDEPEDIT: {
          if ("layout/appauth_fragment_safe_dep_edit_0".equals(tag)) {
            return new AppauthFragmentSafeDepEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for appauth_fragment_safe_dep_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_CALLRECORDFRAGMENTDETAIL: {
          if ("layout/callrecord_fragment_detail_0".equals(tag)) {
            return new CallrecordFragmentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for callrecord_fragment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOUSEEDIT: {
          if ("layout/fragment_house_edit_0".equals(tag)) {
            // FragmentHouseEditBindingImpl is looked up by name at call time. If it cannot be
            // loaded or constructed, newBinding throws IllegalStateException instead of returning
            // null, so the error appears only when this layout is actually bound.
            return newBinding("FragmentHouseEditBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_house_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOUSERENTINGEDIT: {
          if ("layout/fragment_house_renting_edit_0".equals(tag)) {
            return new FragmentHouseRentingEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_house_renting_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_HOUSEACTCITYLIST: {
          if ("layout/house_act_city_list_0".equals(tag)) {
            return new HouseActCityListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for house_act_city_list is invalid. Received: " + tag);
        }
        case  LAYOUT_HOUSEACTCOLLECT: {
          if ("layout/house_act_collect_0".equals(tag)) {
            return new HouseActCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for house_act_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_HOUSEACTRENTLIST: {
          if ("layout/house_act_rent_list_0".equals(tag)) {
            // Built by name through newBinding as well, so it fails only when a
            // house_act_rent_list view is bound.
            return newBinding("HouseActRentListBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for house_act_rent_list is invalid. Received: " + tag);
        }
        case  LAYOUT_HOUSEACTSEARCHCITY: {
          if ("layout/house_act_search_city_0".equals(tag)) {
            return new HouseActSearchCityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for house_act_search_city is invalid. Received: " + tag);
        }
        case  LAYOUT_HOUSEACTSEARCHDEP: {
          if ("layout/house_act_search_dep_0".equals(tag)) {
            return new HouseActSearchDepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for house_act_search_dep is invalid. Received: " + tag);
        }
        case  LAYOUT_HOUSEFRAGMENTCHOOSEROOM: {
          if ("layout/house_fragment_choose_room_0".equals(tag)) {
            return new HouseFragmentChooseRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for house_fragment_choose_room is invalid. Received: " + tag);
        }
        case  LAYOUT_HOUSEPOPPANELRENTTYPE: {
          if ("layout/house_pop_panel_rent_type_0".equals(tag)) {
            return new HousePopPanelRentTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for house_pop_panel_rent_type is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEACTCOLLECTEXPLAIN: {
          if ("layout/mine_act_collect_explain_0".equals(tag)) {
            // The three mine_act_ layouts are also built by name, and each failure names its class
            // in the IllegalStateException message.
            return newBinding("MineActCollectExplainBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for mine_act_collect_explain is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEACTLOGINDEVICE: {
          if ("layout/mine_act_login_device_0".equals(tag)) {
            return newBinding("MineActLoginDeviceBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for mine_act_login_device is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEACTMYADDR: {
          if ("layout/mine_act_my_addr_0".equals(tag)) {
            return newBinding("MineActMyAddrBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for mine_act_my_addr is invalid. Received: " + tag);
        }
        case  LAYOUT_SELFAUTHFRAGMENTAPPLICATIONSUCCESS: {
          if ("layout/syvovo_fragment_application_success_0".equals(tag)) {
            return new SyvovoFragmentApplicationSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for syvovo_fragment_application_success is invalid. Received: " + tag);
        }
        case  LAYOUT_SELFAUTHFRAGMENTAUTHRECORDDETAIL: {
          if ("layout/syvovo_fragment_auth_record_detail_0".equals(tag)) {
            return new SyvovoFragmentAuthRecordDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for syvovo_fragment_auth_record_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_SELFAUTHFRAGMENTEDITSTARTUP: {
          if ("layout/syvovo_fragment_edit_startup_0".equals(tag)) {
            return new SyvovoFragmentEditStartupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for syvovo_fragment_edit_startup is invalid. Received: " + tag);
        }
        case  LAYOUT_SELFAUTHFRAGMENTINTELLIGENTCOMMUNITYCONFIRM: {
          if ("layout/syvovo_fragment_intelligent_community_confirm_0".equals(tag)) {
            return new SyvovoFragmentIntelligentCommunityConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for syvovo_fragment_intelligent_community_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_SELFAUTHFRAGMENTSAFECOMMUNITYCONFIRM: {
          if ("layout/syvovo_fragment_safe_community_confirm_0".equals(tag)) {
            return new SyvovoFragmentSafeCommunityConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for syvovo_fragment_safe_community_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_SELFAUTHVIEWALREADYBINDINFO: {
          if ("layout/syvovo_view_already_bind_info_0".equals(tag)) {
            // This binding's constructor takes a View[] of roots, so the single root is wrapped in
            // a one-element array. The multi-root overload passes its array straight through.
            return new SyvovoViewAlreadyBindInfoBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for syvovo_view_already_bind_info is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP. Every known id either
    // returns a binding or throws inside its case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below never goes out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; the other roots are handed to the binding without
      // any tag test.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same rule as the single-view overload: a known layout whose first root has no tag throws
        // before the switch.
        throw new RuntimeException("view must have a tag");
      }
      // syvovo_view_already_bind_info is the only layout handled for several roots. Every other
      // known layout id leaves the switch and returns null here, even though the single-view
      // overload would bind it.
      switch(localizedLayoutId) {
        case  LAYOUT_SELFAUTHVIEWALREADYBINDINFO: {
          if ("layout/syvovo_view_already_bind_info_0".equals(tag)) {
            // The caller's array is passed on as it is, so the roots keep the order they were
            // given in.
            return new SyvovoViewAlreadyBindInfoBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for syvovo_view_already_bind_info is invalid. Received: " + tag);
        }
      }
    }
    // An id missing from the lookup table gives null here, just as it does in the single-view
    // overload.
    return null;
  }

  /**
   * Makes the binding of the named class in com.lordavo.mobile.databinding. The entries whose
   * binding classes are not in the build yet make them by name, so that this mapper builds and
   * binds the others; once a binding builds, its entry calls the constructor again.
   */
  private static ViewDataBinding newBinding(String name, DataBindingComponent component, Object view) {
    // Every ReflectiveOperationException is caught below, including InvocationTargetException when
    // the constructor itself throws. A loaded class that is not a ViewDataBinding instead fails
    // the cast with a ClassCastException, which is not caught.
    try {
      // The class name is the fixed package prefix plus name, so a misspelt name fails the same
      // way as a missing class. A View[] argument selects the (DataBindingComponent, View[])
      // constructor and anything else selects the (DataBindingComponent, View) one. Every current
      // caller passes a single View. getConstructor finds public constructors only.
      return (ViewDataBinding) Class.forName("com.lordavo.mobile.databinding." + name)
          .getConstructor(DataBindingComponent.class, view instanceof View[] ? View[].class : View.class)
          .newInstance(component, view);
    } catch (ReflectiveOperationException e) {
      // The caught exception is kept as the cause, so the stack trace still shows whether the
      // class, the constructor lookup or the constructor body failed.
      throw new IllegalStateException(name + " is not built", e);
    }
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without reaching the map, the same value an unknown tag gets.
    if (tag == null) {
      return 0;
    }
    // This is the reverse of the tag check in getDataBinder. "layout/house_act_collect_0" gives
    // R.layout.house_act_collect, while the same name without the "_0" suffix is not a key and
    // gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test guards the unboxing, since HashMap.get returns null for a missing key.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 30, as SparseArray.get does for a missing key; no
    // fallback name is produced.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Names the mappers of the modules this one depends on, with a new list and new mapper instances
   * on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base-adapters mapper from the data binding library and the shop.ui module's own mapper
    // are returned, so the library can consult them as well as this one for layouts and BR ids not
    // listed here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lordavo.mobile.shop.ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Index-to-name table for BR ids, read only by convertBrIdToString. Each key is the numeric id
   * of a bindable property and each value is its name.
   */
  public abstract static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(31);

    static {
      // Keys run from 0 to 30 with no gaps. "_all" at 0 is the id the data binding library uses to
      // mean every property at once.
      sKeys.put(0, "_all");
      sKeys.put(1, "authBeginDate");
      sKeys.put(2, "authEndDate");
      sKeys.put(3, "authTypeName");
      sKeys.put(4, "authUserName");
      sKeys.put(5, "authUserPhone");
      sKeys.put(6, "birthday");
      sKeys.put(7, "cardAddress");
      sKeys.put(8, "cardFaceFile");
      sKeys.put(9, "cardGroupFile");
      sKeys.put(10, "cardNationalEmblemFile");
      sKeys.put(11, "data");
      sKeys.put(12, "faceError");
      sKeys.put(13, "gender");
      sKeys.put(14, "groupError");
      sKeys.put(15, "idNumber");
      sKeys.put(16, "isShowZYQRCode");
      sKeys.put(17, "isred");
      sKeys.put(18, "nation");
      sKeys.put(19, "nationCode");
      sKeys.put(20, "nationalEmblemError");
      sKeys.put(21, "ownerName");
      sKeys.put(22, "ownerPhone");
      sKeys.put(23, "ownerSMSCode");
      sKeys.put(24, "roomFullName");
      sKeys.put(25, "text");
      sKeys.put(26, "type");
      sKeys.put(27, "userName");
      sKeys.put(28, "validityDate");
      sKeys.put(29, "viewData");
      sKeys.put(30, "viewModel");
    }
  }

  /**
   * Tag-to-resource-id table read by getLayoutId. Its keys are the same strings the switch cases
   * compare against, so a tag renamed in one place must be renamed in the other.
   */
  public abstract static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      // Example: "layout/activity_consult_now_0" maps to R.layout.activity_consult_now, which
      // INTERNAL_LAYOUT_ID_LOOKUP in turn maps to local number 1.
      sKeys.put("layout/activity_consult_now_0", com.lordavo.mobile.shop.app.R.layout.activity_consult_now);
      sKeys.put("layout/appauth_fragment_application_award_success_0", com.lordavo.mobile.shop.app.R.layout.appauth_fragment_application_award_success);
      sKeys.put("layout/appauth_fragment_auth_other_list_0", com.lordavo.mobile.shop.app.R.layout.appauth_fragment_auth_other_list);
      sKeys.put("layout/appauth_fragment_choose_dep_0", com.lordavo.mobile.shop.app.R.layout.appauth_fragment_choose_dep);
      sKeys.put("layout/appauth_fragment_intelligent_dep_edit_0", com.lordavo.mobile.shop.app.R.layout.appauth_fragment_intelligent_dep_edit);
      sKeys.put("layout/appauth_fragment_modify_auth_time_0", com.lordavo.mobile.shop.app.R.layout.appauth_fragment_modify_auth_time);
      sKeys.put("layout/appauth_fragment_safe_dep_confirm_0", com.lordavo.mobile.shop.app.R.layout.appauth_fragment_safe_dep_confirm);
      sKeys.put("layout/appauth_fragment_safe_dep_edit_0", com.lordavo.mobile.shop.app.R.layout.appauth_fragment_safe_dep_edit);
      sKeys.put("layout/callrecord_fragment_detail_0", com.lordavo.mobile.shop.app.R.layout.callrecord_fragment_detail);
      sKeys.put("layout/fragment_house_edit_0", com.lordavo.mobile.shop.app.R.layout.fragment_house_edit);
      sKeys.put("layout/fragment_house_renting_edit_0", com.lordavo.mobile.shop.app.R.layout.fragment_house_renting_edit);
      sKeys.put("layout/house_act_city_list_0", com.lordavo.mobile.shop.app.R.layout.house_act_city_list);
      sKeys.put("layout/house_act_collect_0", com.lordavo.mobile.shop.app.R.layout.house_act_collect);
      sKeys.put("layout/house_act_rent_list_0", com.lordavo.mobile.shop.app.R.layout.house_act_rent_list);
      sKeys.put("layout/house_act_search_city_0", com.lordavo.mobile.shop.app.R.layout.house_act_search_city);
      sKeys.put("layout/house_act_search_dep_0", com.lordavo.mobile.shop.app.R.layout.house_act_search_dep);
      sKeys.put("layout/house_fragment_choose_room_0", com.lordavo.mobile.shop.app.R.layout.house_fragment_choose_room);
      sKeys.put("layout/house_pop_panel_rent_type_0", com.lordavo.mobile.shop.app.R.layout.house_pop_panel_rent_type);
      sKeys.put("layout/mine_act_collect_explain_0", com.lordavo.mobile.shop.app.R.layout.mine_act_collect_explain);
      sKeys.put("layout/mine_act_login_device_0", com.lordavo.mobile.shop.app.R.layout.mine_act_login_device);
      sKeys.put("layout/mine_act_my_addr_0", com.lordavo.mobile.shop.app.R.layout.mine_act_my_addr);
      sKeys.put("layout/syvovo_fragment_application_success_0", com.lordavo.mobile.shop.app.R.layout.syvovo_fragment_application_success);
      sKeys.put("layout/syvovo_fragment_auth_record_detail_0", com.lordavo.mobile.shop.app.R.layout.syvovo_fragment_auth_record_detail);
      sKeys.put("layout/syvovo_fragment_edit_startup_0", com.lordavo.mobile.shop.app.R.layout.syvovo_fragment_edit_startup);
      sKeys.put("layout/syvovo_fragment_intelligent_community_confirm_0", com.lordavo.mobile.shop.app.R.layout.syvovo_fragment_intelligent_community_confirm);
      sKeys.put("layout/syvovo_fragment_safe_community_confirm_0", com.lordavo.mobile.shop.app.R.layout.syvovo_fragment_safe_community_confirm);
      sKeys.put("layout/syvovo_view_already_bind_info_0", com.lordavo.mobile.shop.app.R.layout.syvovo_view_already_bind_info);
    }
  }
}
