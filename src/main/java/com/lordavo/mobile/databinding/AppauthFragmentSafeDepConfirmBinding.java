/*
 * Abstract binding for one layout. It holds a final reference to each view the confirm screen
 * uses, plus a bindable SyraVikBindViewData holding the values shown. A concrete subclass supplies
 * setViewData. inflate builds R.layout.appauth_fragment_safe_dep_confirm through ViewDataBinding
 * with the default binding component and returns the result typed as this class. Screens read
 * views from the public fields and the data from getViewData.
 */
package com.lordavo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lordavo.mobile.R;

/**
 * Binding of layout appauth_fragment_safe_dep_confirm: the views its Impl hands in, named as the screen reads them.
 */
public abstract class AppauthFragmentSafeDepConfirmBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button buttonNext;
    /**
     * A SubCollapsingTopBar, not the CollapsingTopBar type used by the dep-edit binding, so code
     * shared between the two screens cannot treat both topBar fields as one type.
     */
    @NonNull
    public final com.lordavo.mobile.widget.view.SubCollapsingTopBar topBar;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvNameEdit;
    @NonNull
    public final android.widget.TextView phoneText;
    @NonNull
    public final android.widget.TextView tvCardNoEdit;
    @NonNull
    public final android.widget.TextView idNumberText;
    @NonNull
    public final android.widget.TextView tvCardAddressEdit;
    @NonNull
    public final android.widget.TextView roomText;
    @NonNull
    public final android.widget.TextView tvPhoneLabel;
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final android.widget.TextView tvDateLabel;
    @NonNull
    public final android.widget.TextView hintText;
    @NonNull
    public final android.widget.TextView tvCardLabel;
    /**
     * A TextView field, distinct from the topBar view above.
     */
    @NonNull
    public final android.widget.TextView subTopBar;
    @NonNull
    public final android.widget.TextView tvTips;
    @NonNull
    public final android.widget.TextView cityText;
    @NonNull
    public final android.widget.TextView tvNationLabel;
    @NonNull
    public final android.widget.TextView nationText;
    @NonNull
    public final android.widget.TextView tvGenderLabel;
    @NonNull
    public final android.widget.TextView recordTypeText;
    @NonNull
    public final android.widget.TextView tvValidityLabel;
    /**
     * The two ConstraintLayout fields come last, after all the TextView fields, in both the field
     * list and the constructor.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout viewContent;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout viewUserInfo;

    @Bindable
    protected com.lordavo.mobile.modules.appauth.bean.SyraVikBindViewData mViewData;

    /**
     * Arguments map to fields strictly by position. Twenty of the twenty-four views are TextView,
     * so swapping two of those arguments still compiles but silently changes which view a field
     * holds.
     */
    public AppauthFragmentSafeDepConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.Button buttonNext
            , com.lordavo.mobile.widget.view.SubCollapsingTopBar topBar
            , android.widget.TextView tvName
            , android.widget.TextView tvNameEdit
            , android.widget.TextView phoneText
            , android.widget.TextView tvCardNoEdit
            , android.widget.TextView idNumberText
            , android.widget.TextView tvCardAddressEdit
            , android.widget.TextView roomText
            , android.widget.TextView tvPhoneLabel
            , android.widget.TextView timeText
            , android.widget.TextView tvDateLabel
            , android.widget.TextView hintText
            , android.widget.TextView tvCardLabel
            , android.widget.TextView subTopBar
            , android.widget.TextView tvTips
            , android.widget.TextView cityText
            , android.widget.TextView tvNationLabel
            , android.widget.TextView nationText
            , android.widget.TextView tvGenderLabel
            , android.widget.TextView recordTypeText
            , android.widget.TextView tvValidityLabel
            , androidx.constraintlayout.widget.ConstraintLayout viewContent
            , androidx.constraintlayout.widget.ConstraintLayout viewUserInfo) {
        // The binding component, root view and local field count go to ViewDataBinding before any
        // view field is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonNext = buttonNext;
        this.topBar = topBar;
        this.tvName = tvName;
        this.tvNameEdit = tvNameEdit;
        this.phoneText = phoneText;
        this.tvCardNoEdit = tvCardNoEdit;
        this.idNumberText = idNumberText;
        this.tvCardAddressEdit = tvCardAddressEdit;
        this.roomText = roomText;
        this.tvPhoneLabel = tvPhoneLabel;
        this.timeText = timeText;
        this.tvDateLabel = tvDateLabel;
        this.hintText = hintText;
        this.tvCardLabel = tvCardLabel;
        this.subTopBar = subTopBar;
        this.tvTips = tvTips;
        this.cityText = cityText;
        this.tvNationLabel = tvNationLabel;
        this.nationText = nationText;
        this.tvGenderLabel = tvGenderLabel;
        this.recordTypeText = recordTypeText;
        this.tvValidityLabel = tvValidityLabel;
        this.viewContent = viewContent;
        this.viewUserInfo = viewUserInfo;
    }

    public abstract void setViewData(@Nullable com.lordavo.mobile.modules.appauth.bean.SyraVikBindViewData viewData);

    @Nullable
    public com.lordavo.mobile.modules.appauth.bean.SyraVikBindViewData getViewData() {
        // Null until setViewData has been called with data.
        return mViewData;
    }

    @NonNull
    public static AppauthFragmentSafeDepConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated layout is added to root. The binding component
        // comes from DataBindingUtil.getDefaultComponent, so any default component set there
        // applies here too.
        return ViewDataBinding.inflateInternal(inflater, R.layout.appauth_fragment_safe_dep_confirm, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
