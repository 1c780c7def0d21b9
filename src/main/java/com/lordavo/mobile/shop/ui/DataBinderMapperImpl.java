/*
 * Answers the data-binding runtime for this module's layouts. getDataBinder turns an inflated root
 * view and its layout id into a binding, getLayoutId turns a root tag back into a layout id, and
 * convertBrIdToString turns a variable id into its name. A layout id is first mapped to a small
 * local number through INTERNAL_LAYOUT_ID_LOOKUP, and the switch on that number checks the root's
 * tag before building the binding. Some cases call their binding's constructor directly and the
 * rest go through newBinding by class name. collectDependencies names one more mapper for the
 * runtime to consult.
 */
package com.lordavo.mobile.shop.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lordavo.mobile.shop.ui.databinding.BshopRecyclerHomeItemHotProductBindingImpl;
import com.lordavo.mobile.shop.ui.databinding.BshopRecyclerHomeItemTitleBindingImpl;
import com.lordavo.mobile.shop.ui.databinding.BshopSelfGoodsItemBindingImpl;
import com.lordavo.mobile.shop.ui.databinding.BshopSelfGoodsItemGridviewBindingImpl;
import com.lordavo.mobile.shop.ui.databinding.BshopSelfGoodsItemImgBindingImpl;
import com.lordavo.mobile.shop.ui.databinding.BshopSelfGoodsItemViewpagerBindingImpl;
import com.lordavo.mobile.shop.ui.databinding.BshopSelfOrdersFragmentBindingImpl;
import com.lordavo.mobile.shop.ui.databinding.BshopSelfOrdersItemBindingImpl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The shop module's data-binding mapper, as the data-binding compiler writes it: it turns a layout
 * of the module into its binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not in this table. The numbers follow the layout names in alphabetical order, 1
   * to 26.
   */
  private static final int LAYOUT_BSHOPDIALOGNEWSPAPER = 1;
  private static final int LAYOUT_BSHOPFRAGMENTCAR = 2;
  private static final int LAYOUT_BSHOPFRAGMENTORDERCREATE = 3;
  private static final int LAYOUT_BSHOPRECYCLERCARITEMPRODUCT = 4;
  private static final int LAYOUT_BSHOPRECYCLERHOMEITEMBANNER = 5;
  private static final int LAYOUT_BSHOPRECYCLERHOMEITEMHOTPRODUCT = 6;
  private static final int LAYOUT_BSHOPRECYCLERHOMEITEMNEWUSER = 7;
  private static final int LAYOUT_BSHOPRECYCLERHOMEITEMPRODUCTLIANMENG = 8;
  private static final int LAYOUT_BSHOPRECYCLERHOMEITEMPRODUCTZIYING = 9;
  private static final int LAYOUT_BSHOPRECYCLERHOMEITEMSEARCH = 10;
  private static final int LAYOUT_BSHOPRECYCLERHOMEITEMTITLE = 11;
  private static final int LAYOUT_BSHOPRECYCLERHOMEITEMVPMEIRIXUANPING = 12;
  private static final int LAYOUT_BSHOPRECYCLERMATERIALITEMLOCKPRODUCT = 13;
  private static final int LAYOUT_BSHOPRECYCLERMATERIALITEMPRODUCT = 14;
  private static final int LAYOUT_BSHOPRECYCLERPRODUCTLISTITEMGRID = 15;
  private static final int LAYOUT_BSHOPRECYCLERPRODUCTLISTITEMLINEAR = 16;
  private static final int LAYOUT_BSHOPSELFGOODSDETAILS = 17;
  private static final int LAYOUT_BSHOPSELFGOODSITEM = 18;
  private static final int LAYOUT_BSHOPSELFGOODSITEMGRIDVIEW = 19;
  private static final int LAYOUT_BSHOPSELFGOODSITEMIMG = 20;
  private static final int LAYOUT_BSHOPSELFGOODSITEMTITLE = 21;
  private static final int LAYOUT_BSHOPSELFGOODSITEMVIEWPAGER = 22;
  private static final int LAYOUT_BSHOPSELFORDERDETAILS = 23;
  private static final int LAYOUT_BSHOPSELFORDERSDETAILITEM = 24;
  private static final int LAYOUT_BSHOPSELFORDERSFRAGMENT = 25;

  /**
   * The highest local number; the lookup below is sized for all 26 entries.
   */
  private static final int LAYOUT_BSHOPSELFORDERSITEM = 26;

  /**
   * Keyed by the R.layout resource id and valued by the local number; the size given is only an
   * initial capacity.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

  static {
    // Filled once, when the class loads. A layout left out of this block is never matched in
    // getDataBinder, even if the switch has a case for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.ui.R.layout.bshop_dialog_newspaper, LAYOUT_BSHOPDIALOGNEWSPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.ui.R.layout.bshop_fragment_car, LAYOUT_BSHOPFRAGMENTCAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.ui.R.layout.bshop_fragment_order_create, LAYOUT_BSHOPFRAGMENTORDERCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.ui.R.layout.bshop_recycler_car_item_product, LAYOUT_BSHOPRECYCLERCARITEMPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.ui.R.layout.bshop_recycler_home_item_banner, LAYOUT_BSHOPRECYCLERHOMEITEMBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.ui.R.layout.bshop_recycler_home_item_hot_product, LAYOUT_BSHOPRECYCLERHOMEITEMHOTPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.ui.R.layout.bshop_recycler_home_item_new_user, LAYOUT_BSHOPRECYCLERHOMEITEMNEWUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.ui.R.layout.bshop_recycler_home_item_product_lianmeng, LAYOUT_BSHOPRECYCLERHOMEITEMPRODUCTLIANMENG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.ui.R.layout.bshop_recycler_home_item_product_ziying, LAYOUT_BSHOPRECYCLERHOMEITEMPRODUCTZIYING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.ui.R.layout.bshop_recycler_home_item_search, LAYOUT_BSHOPRECYCLERHOMEITEMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.ui.R.layout.bshop_recycler_home_item_title, LAYOUT_BSHOPRECYCLERHOMEITEMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.ui.R.layout.bshop_recycler_home_item_vp_meiri_xuanping, LAYOUT_BSHOPRECYCLERHOMEITEMVPMEIRIXUANPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.ui.R.layout.bshop_recycler_material_item_lock_product, LAYOUT_BSHOPRECYCLERMATERIALITEMLOCKPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.ui.R.layout.bshop_recycler_material_item_product, LAYOUT_BSHOPRECYCLERMATERIALITEMPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.ui.R.layout.bshop_recycler_product_list_item_grid, LAYOUT_BSHOPRECYCLERPRODUCTLISTITEMGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.ui.R.layout.bshop_recycler_product_list_item_linear, LAYOUT_BSHOPRECYCLERPRODUCTLISTITEMLINEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.ui.R.layout.bshop_self_goods_details, LAYOUT_BSHOPSELFGOODSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.ui.R.layout.bshop_self_goods_item, LAYOUT_BSHOPSELFGOODSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.ui.R.layout.bshop_self_goods_item_gridview, LAYOUT_BSHOPSELFGOODSITEMGRIDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.ui.R.layout.bshop_self_goods_item_img, LAYOUT_BSHOPSELFGOODSITEMIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.ui.R.layout.bshop_self_goods_item_title, LAYOUT_BSHOPSELFGOODSITEMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.ui.R.layout.bshop_self_goods_item_viewpager, LAYOUT_BSHOPSELFGOODSITEMVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.ui.R.layout.bshop_self_order_details, LAYOUT_BSHOPSELFORDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.ui.R.layout.bshop_self_orders_detail_item, LAYOUT_BSHOPSELFORDERSDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.ui.R.layout.bshop_self_orders_fragment, LAYOUT_BSHOPSELFORDERSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lordavo.mobile.shop.ui.R.layout.bshop_self_orders_item, LAYOUT_BSHOPSELFORDERSITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.bshop_fragment_car yields 2, while a layout of another module yields 0 and
    // skips straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch, so a layout in the table whose root has no tag
      // throws RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: build the binding when the tag equals the expected string
      // for that layout, otherwise throw IllegalArgumentException naming the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_BSHOPDIALOGNEWSPAPER: {
          // The tag is compared with equals, so a tag that is not an equal String never matches
          // and falls through to the throw.
          if ("layout/bshop_dialog_newspaper_0".equals(tag)) {
            // Built through newBinding, so the class is looked up by name at run time. A class
            // that cannot be found or built surfaces as IllegalStateException when the layout is
            // inflated, not when the code is compiled.
            return newBinding("BshopDialogNewspaperBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for bshop_dialog_newspaper is invalid. Received: " + tag);
        }
        // A matching tag alone does not ensure a binding here: the named class must also have a
        // public constructor taking DataBindingComponent and View.
        case  LAYOUT_BSHOPFRAGMENTCAR: {
          if ("layout/bshop_fragment_car_0".equals(tag)) {
            return newBinding("BshopFragmentCarBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for bshop_fragment_car is invalid. Received: " + tag);
        }
        case  LAYOUT_BSHOPFRAGMENTORDERCREATE: {
          if ("layout/bshop_fragment_order_create_0".equals(tag)) {
            return newBinding("BshopFragmentOrderCreateBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for bshop_fragment_order_create is invalid. Received: " + tag);
        }
        case  LAYOUT_BSHOPRECYCLERCARITEMPRODUCT: {
          if ("layout/bshop_recycler_car_item_product_0".equals(tag)) {
            return newBinding("BshopRecyclerCarItemProductBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for bshop_recycler_car_item_product is invalid. Received: " + tag);
        }
        case  LAYOUT_BSHOPRECYCLERHOMEITEMBANNER: {
          if ("layout/bshop_recycler_home_item_banner_0".equals(tag)) {
            return newBinding("BshopRecyclerHomeItemBannerBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for bshop_recycler_home_item_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_BSHOPRECYCLERHOMEITEMHOTPRODUCT: {
          if ("layout/bshop_recycler_home_item_hot_product_0".equals(tag)) {
            // Here, and for the title, self goods item, gridview, img, viewpager, orders fragment
            // and orders item layouts, the constructor is called directly, so those classes must
            // exist when this class is compiled.
            return new BshopRecyclerHomeItemHotProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bshop_recycler_home_item_hot_product is invalid. Received: " + tag);
        }
        case  LAYOUT_BSHOPRECYCLERHOMEITEMNEWUSER: {
          // ShopHomeAdapter inflates bshop_recycler_home_item_new_user with DataBindingUtil, so
          // its new-user rows end up in this case and get their binding through newBinding.
          if ("layout/bshop_recycler_home_item_new_user_0".equals(tag)) {
            return newBinding("BshopRecyclerHomeItemNewUserBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for bshop_recycler_home_item_new_user is invalid. Received: " + tag);
        }
        case  LAYOUT_BSHOPRECYCLERHOMEITEMPRODUCTLIANMENG: {
          if ("layout/bshop_recycler_home_item_product_lianmeng_0".equals(tag)) {
            return newBinding("BshopRecyclerHomeItemProductLianmengBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for bshop_recycler_home_item_product_lianmeng is invalid. Received: " + tag);
        }
        case  LAYOUT_BSHOPRECYCLERHOMEITEMPRODUCTZIYING: {
          if ("layout/bshop_recycler_home_item_product_ziying_0".equals(tag)) {
            return newBinding("BshopRecyclerHomeItemProductZiyingBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for bshop_recycler_home_item_product_ziying is invalid. Received: " + tag);
        }
        case  LAYOUT_BSHOPRECYCLERHOMEITEMSEARCH: {
          if ("layout/bshop_recycler_home_item_search_0".equals(tag)) {
            // The adapter's search row is inflated with DataBindingUtil as well, and so also
            // reaches newBinding through this case.
            return newBinding("BshopRecyclerHomeItemSearchBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for bshop_recycler_home_item_search is invalid. Received: " + tag);
        }
        case  LAYOUT_BSHOPRECYCLERHOMEITEMTITLE: {
          if ("layout/bshop_recycler_home_item_title_0".equals(tag)) {
            // A direct constructor call, like the hot product case.
            return new BshopRecyclerHomeItemTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bshop_recycler_home_item_title is invalid. Received: " + tag);
        }
        case  LAYOUT_BSHOPRECYCLERHOMEITEMVPMEIRIXUANPING: {
          if ("layout/bshop_recycler_home_item_vp_meiri_xuanping_0".equals(tag)) {
            // The adapter's MeiRiXuanPin row inflates bshop_recycler_home_item_meiri_xuanpin
            // without data binding. This case is for the separate vp_meiri_xuanping layout.
            return newBinding("BshopRecyclerHomeItemVpMeiriXuanpingBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for bshop_recycler_home_item_vp_meiri_xuanping is invalid. Received: " + tag);
        }
        case  LAYOUT_BSHOPRECYCLERMATERIALITEMLOCKPRODUCT: {
          if ("layout/bshop_recycler_material_item_lock_product_0".equals(tag)) {
            return newBinding("BshopRecyclerMaterialItemLockProductBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for bshop_recycler_material_item_lock_product is invalid. Received: " + tag);
        }
        case  LAYOUT_BSHOPRECYCLERMATERIALITEMPRODUCT: {
          if ("layout/bshop_recycler_material_item_product_0".equals(tag)) {
            return newBinding("BshopRecyclerMaterialItemProductBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for bshop_recycler_material_item_product is invalid. Received: " + tag);
        }
        case  LAYOUT_BSHOPRECYCLERPRODUCTLISTITEMGRID: {
          if ("layout/bshop_recycler_product_list_item_grid_0".equals(tag)) {
            return newBinding("BshopRecyclerProductListItemGridBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for bshop_recycler_product_list_item_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_BSHOPRECYCLERPRODUCTLISTITEMLINEAR: {
          if ("layout/bshop_recycler_product_list_item_linear_0".equals(tag)) {
            return newBinding("BshopRecyclerProductListItemLinearBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for bshop_recycler_product_list_item_linear is invalid. Received: " + tag);
        }
        case  LAYOUT_BSHOPSELFGOODSDETAILS: {
          if ("layout/bshop_self_goods_details_0".equals(tag)) {
            return newBinding("BshopSelfGoodsDetailsBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for bshop_self_goods_details is invalid. Received: " + tag);
        }
        case  LAYOUT_BSHOPSELFGOODSITEM: {
          if ("layout/bshop_self_goods_item_0".equals(tag)) {
            // The self goods item, gridview, img and viewpager bindings are all built directly,
            // while their title sibling goes through newBinding.
            return new BshopSelfGoodsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bshop_self_goods_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BSHOPSELFGOODSITEMGRIDVIEW: {
          if ("layout/bshop_self_goods_item_gridview_0".equals(tag)) {
            return new BshopSelfGoodsItemGridviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bshop_self_goods_item_gridview is invalid. Received: " + tag);
        }
        case  LAYOUT_BSHOPSELFGOODSITEMIMG: {
          if ("layout/bshop_self_goods_item_img_0".equals(tag)) {
            return new BshopSelfGoodsItemImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bshop_self_goods_item_img is invalid. Received: " + tag);
        }
        case  LAYOUT_BSHOPSELFGOODSITEMTITLE: {
          if ("layout/bshop_self_goods_item_title_0".equals(tag)) {
            return newBinding("BshopSelfGoodsItemTitleBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for bshop_self_goods_item_title is invalid. Received: " + tag);
        }
        case  LAYOUT_BSHOPSELFGOODSITEMVIEWPAGER: {
          if ("layout/bshop_self_goods_item_viewpager_0".equals(tag)) {
            return new BshopSelfGoodsItemViewpagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bshop_self_goods_item_viewpager is invalid. Received: " + tag);
        }
        case  LAYOUT_BSHOPSELFORDERDETAILS: {
          if ("layout/bshop_self_order_details_0".equals(tag)) {
            return newBinding("BshopSelfOrderDetailsBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for bshop_self_order_details is invalid. Received: " + tag);
        }
        case  LAYOUT_BSHOPSELFORDERSDETAILITEM: {
          if ("layout/bshop_self_orders_detail_item_0".equals(tag)) {
            return newBinding("BshopSelfOrdersDetailItemBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for bshop_self_orders_detail_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BSHOPSELFORDERSFRAGMENT: {
          if ("layout/bshop_self_orders_fragment_0".equals(tag)) {
            // The orders fragment and orders item are built directly; order details and the detail
            // item go through newBinding.
            return new BshopSelfOrdersFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bshop_self_orders_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BSHOPSELFORDERSITEM: {
          if ("layout/bshop_self_orders_item_0".equals(tag)) {
            return new BshopSelfOrdersItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bshop_self_orders_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layouts outside this table. Null tells the caller to look elsewhere, such as the
    // mapper from collectDependencies.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, since the tag is read from views[0].
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    // Layouts outside the table also return null here.
    return null;
  }

  /**
   * Makes the binding of the named class in com.lordavo.mobile.shop.ui.databinding. The entries
   * whose binding classes are not in the build yet make them by name, so that this mapper builds
   * and binds the others; once a binding builds, its entry calls the constructor again.
   */
  private static ViewDataBinding newBinding(String name, DataBindingComponent component, Object view) {
    try {
      // The type of the constructor's second parameter follows the runtime type of view:
      // View[].class for an array of roots, View.class for a single root. getConstructor finds
      // only a public constructor with exactly those parameter types.
      return (ViewDataBinding) Class.forName("com.lordavo.mobile.shop.ui.databinding." + name)
          .getConstructor(DataBindingComponent.class, view instanceof View[] ? View[].class : View.class)
          .newInstance(component, view);
    } catch (ReflectiveOperationException e) {
      // ClassNotFoundException, NoSuchMethodException, access and instantiation errors, and the
      // InvocationTargetException from a constructor that throws are all
      // ReflectiveOperationException. Each therefore ends here, with the original exception as
      // cause.
      throw new IllegalStateException(name + " is not built", e);
    }
  }

  @Override
  public int getLayoutId(String tag) {
    // Null gives 0, the same result as an unknown tag, so callers test for 0 rather than catch.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/bshop_self_orders_item_0" gives R.layout.bshop_self_orders_item. Any other
    // tag gets null from the map, which unboxing into an int would fail on; hence the null check.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Example: 11 gives "viewData", matching BR.viewData; an id with no entry gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Each call builds a fresh list holding one mapper: the data-binding library's base adapters
    // mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Its static block runs only when convertBrIdToString first touches the class, because a nested
   * class is initialised on first use. The numbers and names match BR one for one.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "highlighted");
      sKeys.put(2, "item");
      sKeys.put(3, "itemData");
      sKeys.put(4, "label");
      sKeys.put(5, "model");
      sKeys.put(6, "newUserData");
      sKeys.put(7, "newspaperInfo");
      sKeys.put(8, "productData");
      sKeys.put(9, "self");
      sKeys.put(10, "type");
      sKeys.put(11, "viewData");
      sKeys.put(12, "viewModel");
    }
  }

  /**
   * Maps each tag string back to the layout whose root carries it; these are the same strings
   * getDataBinder compares against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      // The same 26 layouts in the same order as INTERNAL_LAYOUT_ID_LOOKUP, so a layout added to
      // one table belongs in the other and in the switch as well.
      sKeys.put("layout/bshop_dialog_newspaper_0", com.lordavo.mobile.shop.ui.R.layout.bshop_dialog_newspaper);
      sKeys.put("layout/bshop_fragment_car_0", com.lordavo.mobile.shop.ui.R.layout.bshop_fragment_car);
      sKeys.put("layout/bshop_fragment_order_create_0", com.lordavo.mobile.shop.ui.R.layout.bshop_fragment_order_create);
      sKeys.put("layout/bshop_recycler_car_item_product_0", com.lordavo.mobile.shop.ui.R.layout.bshop_recycler_car_item_product);
      sKeys.put("layout/bshop_recycler_home_item_banner_0", com.lordavo.mobile.shop.ui.R.layout.bshop_recycler_home_item_banner);
      sKeys.put("layout/bshop_recycler_home_item_hot_product_0", com.lordavo.mobile.shop.ui.R.layout.bshop_recycler_home_item_hot_product);
      sKeys.put("layout/bshop_recycler_home_item_new_user_0", com.lordavo.mobile.shop.ui.R.layout.bshop_recycler_home_item_new_user);
      sKeys.put("layout/bshop_recycler_home_item_product_lianmeng_0", com.lordavo.mobile.shop.ui.R.layout.bshop_recycler_home_item_product_lianmeng);
      sKeys.put("layout/bshop_recycler_home_item_product_ziying_0", com.lordavo.mobile.shop.ui.R.layout.bshop_recycler_home_item_product_ziying);
      sKeys.put("layout/bshop_recycler_home_item_search_0", com.lordavo.mobile.shop.ui.R.layout.bshop_recycler_home_item_search);
      sKeys.put("layout/bshop_recycler_home_item_title_0", com.lordavo.mobile.shop.ui.R.layout.bshop_recycler_home_item_title);
      sKeys.put("layout/bshop_recycler_home_item_vp_meiri_xuanping_0", com.lordavo.mobile.shop.ui.R.layout.bshop_recycler_home_item_vp_meiri_xuanping);
      sKeys.put("layout/bshop_recycler_material_item_lock_product_0", com.lordavo.mobile.shop.ui.R.layout.bshop_recycler_material_item_lock_product);
      sKeys.put("layout/bshop_recycler_material_item_product_0", com.lordavo.mobile.shop.ui.R.layout.bshop_recycler_material_item_product);
      sKeys.put("layout/bshop_recycler_product_list_item_grid_0", com.lordavo.mobile.shop.ui.R.layout.bshop_recycler_product_list_item_grid);
      sKeys.put("layout/bshop_recycler_product_list_item_linear_0", com.lordavo.mobile.shop.ui.R.layout.bshop_recycler_product_list_item_linear);
      sKeys.put("layout/bshop_self_goods_details_0", com.lordavo.mobile.shop.ui.R.layout.bshop_self_goods_details);
      sKeys.put("layout/bshop_self_goods_item_0", com.lordavo.mobile.shop.ui.R.layout.bshop_self_goods_item);
      sKeys.put("layout/bshop_self_goods_item_gridview_0", com.lordavo.mobile.shop.ui.R.layout.bshop_self_goods_item_gridview);
      sKeys.put("layout/bshop_self_goods_item_img_0", com.lordavo.mobile.shop.ui.R.layout.bshop_self_goods_item_img);
      sKeys.put("layout/bshop_self_goods_item_title_0", com.lordavo.mobile.shop.ui.R.layout.bshop_self_goods_item_title);
      sKeys.put("layout/bshop_self_goods_item_viewpager_0", com.lordavo.mobile.shop.ui.R.layout.bshop_self_goods_item_viewpager);
      sKeys.put("layout/bshop_self_order_details_0", com.lordavo.mobile.shop.ui.R.layout.bshop_self_order_details);
      sKeys.put("layout/bshop_self_orders_detail_item_0", com.lordavo.mobile.shop.ui.R.layout.bshop_self_orders_detail_item);
      sKeys.put("layout/bshop_self_orders_fragment_0", com.lordavo.mobile.shop.ui.R.layout.bshop_self_orders_fragment);
      sKeys.put("layout/bshop_self_orders_item_0", com.lordavo.mobile.shop.ui.R.layout.bshop_self_orders_item);
    }
  }
}
