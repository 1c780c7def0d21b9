/*
 * Holds references to five views of the layout inflated here: the submit button, the bottom bar,
 * the list and the two total-price texts. The three-argument inflate uses DataBindingUtil's
 * default component. The four-argument inflate passes the given component to inflateInternal,
 * which returns the concrete binding for this fixed layout.
 */
package com.lordavo.mobile.shop.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.widget.view.RoundCornerTextView;

public abstract class BshopFragmentOrderCreateBinding extends ViewDataBinding {

  public final RoundCornerTextView submitButton;

  public final LinearLayout bottomBar;

  public final RecyclerView recyclerList;

  public final TextView totalPriceView;

  public final TextView totalPriceLabel;

  public BshopFragmentOrderCreateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundCornerTextView submitButton, LinearLayout bottomBar,
      RecyclerView recyclerList, TextView totalPriceView, TextView totalPriceLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.bottomBar = bottomBar;
    this.recyclerList = recyclerList;
    this.totalPriceView = totalPriceView;
    this.totalPriceLabel = totalPriceLabel;
  }

  /**
   * root and attachToRoot follow LayoutInflater rules: root supplies layout parameters, and the
   * view is attached only when attachToRoot is true.
   */
  public static BshopFragmentOrderCreateBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static BshopFragmentOrderCreateBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<BshopFragmentOrderCreateBinding>inflateInternal(inflater, R.layout.bshop_fragment_order_create, root, attachToRoot, component)
      ;
  }
}
