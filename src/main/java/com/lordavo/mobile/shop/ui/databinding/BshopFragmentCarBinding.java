/*
 * Holds references to five views of the layout inflated here: the submit button, the select-all
 * check box, the list and the two total-price texts. The two static inflate methods create the
 * concrete binding. The three-argument form uses DataBindingUtil's default component, and the
 * four-argument form passes the given component to inflateInternal.
 */
package com.lordavo.mobile.shop.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.widget.view.RoundCornerTextView;

public abstract class BshopFragmentCarBinding extends ViewDataBinding {

  public final RoundCornerTextView submitButton;

  public final CheckBox checkAllBox;

  public final RecyclerView recyclerList;

  public final TextView totalPriceView;

  public final TextView totalPriceLabel;

  public BshopFragmentCarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundCornerTextView submitButton, CheckBox checkAllBox, RecyclerView recyclerList,
      TextView totalPriceView, TextView totalPriceLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.checkAllBox = checkAllBox;
    this.recyclerList = recyclerList;
    this.totalPriceView = totalPriceView;
    this.totalPriceLabel = totalPriceLabel;
  }

  /**
   * root and attachToRoot keep their LayoutInflater meaning: root supplies layout parameters, and
   * the view is attached to it only when attachToRoot is true.
   */
  public static BshopFragmentCarBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static BshopFragmentCarBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id is fixed here, so callers pick only the parent and the component.
    return ViewDataBinding.<BshopFragmentCarBinding>inflateInternal(inflater, R.layout.bshop_fragment_car, root, attachToRoot, component)
      ;
  }
}
