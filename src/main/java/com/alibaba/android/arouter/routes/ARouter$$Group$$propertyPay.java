/*
 * Fills the route table with the eight "propertyPay" routes: six fragments, a container activity
 * and one more activity. Keys keep the mixed case of the path, for example
 * "/propertyPay/fragment/billDetail". RouteMeta stores "/propertypay/fragment/billdetail" and
 * group "propertypay", so a lookup must use the key's casing.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lordavo.mobile.modules.propertypay.LoadingDialogActivity;
import com.lordavo.mobile.modules.propertypay.PropertyPayFragmentActivity;
import com.lordavo.mobile.modules.propertypay.ui.BillDescriptionFragment;
import com.lordavo.mobile.modules.propertypay.ui.BillDetailFragment;
import com.lordavo.mobile.modules.propertypay.ui.BillListFragment;
import com.lordavo.mobile.modules.propertypay.ui.BillPayAllFragment;
import com.lordavo.mobile.modules.propertypay.ui.BillPayResultFragment;
import com.lordavo.mobile.modules.propertypay.ui.RemindOpeningFragment;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$propertyPay implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/propertyPay/fragment/billDetail", RouteMeta.build(RouteType.FRAGMENT, BillDetailFragment.class, "/propertypay/fragment/billdetail", "propertypay", null, -1, Integer.MIN_VALUE));
    atlas.put("/propertyPay/fragment/billList", RouteMeta.build(RouteType.FRAGMENT, BillListFragment.class, "/propertypay/fragment/billlist", "propertypay", null, -1, Integer.MIN_VALUE));
    atlas.put("/propertyPay/fragment/billPayAll", RouteMeta.build(RouteType.FRAGMENT, BillPayAllFragment.class, "/propertypay/fragment/billpayall", "propertypay", null, -1, Integer.MIN_VALUE));
    atlas.put("/propertyPay/fragment/desc", RouteMeta.build(RouteType.FRAGMENT, BillDescriptionFragment.class, "/propertypay/fragment/desc", "propertypay", null, -1, Integer.MIN_VALUE));
    // Registered as ACTIVITY even though its path sits under /fragment/, so navigating here starts
    // LoadingDialogActivity rather than returning a fragment instance.
    atlas.put("/propertyPay/fragment/loading", RouteMeta.build(RouteType.ACTIVITY, LoadingDialogActivity.class, "/propertypay/fragment/loading", "propertypay", null, -1, Integer.MIN_VALUE));
    // The parameter map declares one typed field, "data", with type code 11. When the route is
    // reached by URI, the router uses this map to pick which query parameters to copy into the
    // extras and how to convert each one.
    atlas.put("/propertyPay/fragment/payResult", RouteMeta.build(RouteType.FRAGMENT, BillPayResultFragment.class, "/propertypay/fragment/payresult", "propertypay", new HashMap<String, Integer>() {{put("data", 11); }}, -1, Integer.MIN_VALUE));
    atlas.put("/propertyPay/fragment/remind", RouteMeta.build(RouteType.FRAGMENT, RemindOpeningFragment.class, "/propertypay/fragment/remind", "propertypay", null, -1, Integer.MIN_VALUE));
    // Container activity route. Nothing in this table ties the fragment routes above to this host.
    atlas.put("/propertyPay/fragmentContainer", RouteMeta.build(RouteType.ACTIVITY, PropertyPayFragmentActivity.class, "/propertypay/fragmentcontainer", "propertypay", null, -1, Integer.MIN_VALUE));
  }
}
