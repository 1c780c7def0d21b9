/*
 * Declares the view references and two variables for a dialog layout that presents a
 * GoodsDetailsItem: photo, price texts, name, QR code, user info and save buttons. The constructor
 * only stores the views it receives. BshopDialogNewspaperBindingImpl supplies those views from its
 * mapped view array and implements both setters, which mark the bindings dirty and request a
 * rebind.
 */
package com.lordavo.mobile.shop.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lordavo.mobile.widget.view.RoundCornerTextView;

import goods.GoodsDetailsItem;

public abstract class BshopDialogNewspaperBinding extends ViewDataBinding {

  public final TextView closeButton;

  public final ImageView photoView;

  public final TextView titleView;

  public final TextView tipView;

  public final TextView subtitleView;

  public final TextView contentView;

  public final ImageView qrCodeView;

  public final TextView qrHintView;

  public final RoundCornerTextView saveButton;

  public final ImageView userAvatarView;

  public final TextView userNameView;

  public final ConstraintLayout saveLayout;

  public final RoundCornerTextView savePaperButton;

  /**
   * Read when bindings execute. true hides selfOnlyView, makes tipView invisible and shows
   * subtitleView. A null value acts like false.
   */
  public Boolean mSelf;

  /**
   * Supplies every bound text and the first image URL. When it is null, each of those views
   * receives null.
   */
  public GoodsDetailsItem mNewspaperInfo;

  public BshopDialogNewspaperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView closeButton, ImageView photoView, TextView titleView, TextView tipView,
      TextView subtitleView, TextView contentView, ImageView qrCodeView, TextView qrHintView,
      RoundCornerTextView saveButton, ImageView userAvatarView, TextView userNameView,
      ConstraintLayout saveLayout, RoundCornerTextView savePaperButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.photoView = photoView;
    this.titleView = titleView;
    this.tipView = tipView;
    this.subtitleView = subtitleView;
    this.contentView = contentView;
    this.qrCodeView = qrCodeView;
    this.qrHintView = qrHintView;
    this.saveButton = saveButton;
    this.userAvatarView = userAvatarView;
    this.userNameView = userNameView;
    this.saveLayout = saveLayout;
    this.savePaperButton = savePaperButton;
  }

  /**
   * Implementations store the value, set its dirty bit and request a rebind rather than updating
   * views immediately.
   */
  public abstract void setSelf(Boolean self);

  public abstract void setNewspaperInfo(GoodsDetailsItem newspaperInfo);
}
