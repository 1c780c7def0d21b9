/*
 * Declares the view fields of the modify auth time layout and the static factories that inflate
 * it. Both inflate methods end in ViewDataBinding.inflateInternal with
 * R.layout.appauth_fragment_modify_auth_time, and the three-argument form passes DataBindingUtil's
 * default component. The constructor only stores the views a subclass hands in, after giving
 * ViewDataBinding the observed slot count.
 */
package com.lordavo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavo.mobile.R;
import com.lordavo.mobile.widget.view.CollapsingTopBar;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Abstract: a subclass maps the layout's views and supplies the binding logic.
 */
public abstract class AppauthFragmentModifyAuthTimeBinding extends ViewDataBinding {
  public final Button submitButton;

  /**
   * ConstraintLayout Groups; setting a group's visibility applies it to every view the group
   * references.
   */
  public final Group timeGroup;

  public final Group authGroup;

  public final RoundedImageView avatarImage;

  public final View line1;

  public final View divider;

  public final CollapsingTopBar curveTopBar;

  public final TextView timeWeekText;

  public final TextView endTimeText;

  public final TextView friTimeText;

  public final TextView startTimeKeyText;

  public final TextView fromDateText;

  public final TextView remarkKeyText;

  public final TextView sunTimeText;

  public final CheckedTextView friendCheck;

  public final CheckedTextView friendoCheck;

  public final CheckedTextView friendtCheck;

  public final CheckedTextView friendthCheck;

  public final View bottomDivider;

  /**
   * _localFieldCount is the number of observed slots; the subclass in this document passes 0,
   * since its layout binds no expressions. Views arrive by parameter position, so reordering the
   * parameters means reordering the subclass's casts too.
   */
  public AppauthFragmentModifyAuthTimeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button submitButton, Group timeGroup, Group authGroup,
      RoundedImageView avatarImage, View line1, View divider, CollapsingTopBar curveTopBar,
      TextView timeWeekText, TextView endTimeText, TextView friTimeText,
      TextView startTimeKeyText, TextView fromDateText, TextView remarkKeyText,
      TextView sunTimeText, CheckedTextView friendCheck, CheckedTextView friendoCheck,
      CheckedTextView friendtCheck, CheckedTextView friendthCheck, View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.timeGroup = timeGroup;
    this.authGroup = authGroup;
    this.avatarImage = avatarImage;
    this.line1 = line1;
    this.divider = divider;
    this.curveTopBar = curveTopBar;
    this.timeWeekText = timeWeekText;
    this.endTimeText = endTimeText;
    this.friTimeText = friTimeText;
    this.startTimeKeyText = startTimeKeyText;
    this.fromDateText = fromDateText;
    this.remarkKeyText = remarkKeyText;
    this.sunTimeText = sunTimeText;
    this.friendCheck = friendCheck;
    this.friendoCheck = friendoCheck;
    this.friendtCheck = friendtCheck;
    this.friendthCheck = friendthCheck;
    this.bottomDivider = bottomDivider;
  }

  /**
   * Same as the four-argument form with DataBindingUtil's default component.
   */
  public static AppauthFragmentModifyAuthTimeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated layout is added to root. The cast throws
   * ClassCastException if the binding created for this layout is not of this type.
   */
  public static AppauthFragmentModifyAuthTimeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (AppauthFragmentModifyAuthTimeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.appauth_fragment_modify_auth_time, root, attachToRoot, component);
  }
}
