/*
 * Abstract binding for the home title row: it holds the tag icon, title and subtitle views passed
 * in by a subclass, and the TitleData last given to setViewData, which getViewData returns as is;
 * the subclass decides how that data reaches the views.
 */
package com.lordavo.mobile.shop.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lordavo.mobile.shop.home.viewdata.TitleData;

public abstract class BshopRecyclerHomeItemTitleBinding extends ViewDataBinding {
  public final ImageView tagIcon;

  public final TextView titleView;

  public final TextView subtitleView;

  public TitleData mViewData;

  public BshopRecyclerHomeItemTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView tagIcon, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagIcon = tagIcon;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setViewData(TitleData viewData);

  public TitleData getViewData() {
    return mViewData;
  }
}
