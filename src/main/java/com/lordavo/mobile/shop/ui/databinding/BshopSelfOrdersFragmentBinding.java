/*
 * Abstract binding for the self-orders list screen, pairing a RecyclerView with a
 * SmartRefreshLayout. The static inflate helpers build it from
 * R.layout.bshop_self_orders_fragment.
 */
package com.lordavo.mobile.shop.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.shop.ui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class BshopSelfOrdersFragmentBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  public BshopSelfOrdersFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Uses the default DataBindingComponent held by DataBindingUtil, which is null when none has
   * been set.
   */
  public static BshopSelfOrdersFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static BshopSelfOrdersFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and returns its binding. attachToRoot decides whether
    // the inflated view is added to root.
    return ViewDataBinding.<BshopSelfOrdersFragmentBinding>inflateInternal(inflater, R.layout.bshop_self_orders_fragment, root, attachToRoot, component);
  }
}
