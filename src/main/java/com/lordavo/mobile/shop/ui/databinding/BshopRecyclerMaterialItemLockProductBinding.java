/*
 * Abstract binding for a locked material product row. It holds the root layout, four images, three
 * buttons, two texts and a divider view, plus the MaterialViewModel and MaterialItem that the
 * subclass setters store. Callers attach it to an already inflated view through bind and read the
 * item back with getProductData; the view model has no getter here. The concrete subclass decides
 * which views get data and which get click handlers.
 */
package com.lordavo.mobile.shop.ui.databinding;

import com.lordavo.mobile.shop.ui.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavo.mobile.shop.material.viewmodel.MaterialViewModel;
import com.lordavo.mobile.widget.view.RoundCornerTextView;

import data.model.MaterialItem;

public abstract class BshopRecyclerMaterialItemLockProductBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView image1;

  public final ImageView image2;

  public final ImageView image3;

  public final ImageView image4;

  public final RoundCornerTextView button1;

  public final RoundCornerTextView button2;

  public final RoundCornerTextView button3;

  public final TextView titleText;

  public final TextView subtitleText;

  public final View divider;

  /**
   * The subclass click handler reads this at click time, so replacing it changes what later clicks
   * call.
   */
  public MaterialViewModel mViewModel;

  /**
   * This is the last item passed to setProductData, and it is null until one is set.
   */
  public MaterialItem mProductData;

  public BshopRecyclerMaterialItemLockProductBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, ImageView image1, ImageView image2,
      ImageView image3, ImageView image4, RoundCornerTextView button1, RoundCornerTextView button2,
      RoundCornerTextView button3, TextView titleText, TextView subtitleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  public abstract void setViewModel(MaterialViewModel viewModel);

  public abstract void setProductData(MaterialItem productData);

  public MaterialItem getProductData() {
    return mProductData;
  }

  /**
   * Uses the library's default binding component; see the two-argument form.
   */
  public static BshopRecyclerMaterialItemLockProductBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the view with the given binding component; use {@link #bind(View)} for the default one.
   */
  public static BshopRecyclerMaterialItemLockProductBinding bind(View view,
      Object bindingComponent) {
    // The layout id tells the library which binding to create for view; the result is then cast to
    // this type.
    return (BshopRecyclerMaterialItemLockProductBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.bshop_recycler_material_item_lock_product);
  }
}
