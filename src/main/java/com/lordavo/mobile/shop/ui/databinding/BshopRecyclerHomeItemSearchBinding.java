/*
 * Abstract binding for the home search row: it holds one RoundCornerTextView, searchText, which a
 * subclass constructor passes in along with the arguments it forwards to ViewDataBinding.
 */
package com.lordavo.mobile.shop.ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lordavo.mobile.widget.view.RoundCornerTextView;

public abstract class BshopRecyclerHomeItemSearchBinding extends ViewDataBinding {
  public final RoundCornerTextView searchText;

  public BshopRecyclerHomeItemSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundCornerTextView searchText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchText = searchText;
  }
}
