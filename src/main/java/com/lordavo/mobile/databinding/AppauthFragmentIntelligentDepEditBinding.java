/*
 * Abstract binding for one layout. It holds a final reference to each view the screen uses, plus a
 * bindable IntelligentCommunityViewModel. A concrete subclass supplies setViewModel. inflate
 * builds R.layout.appauth_fragment_intelligent_dep_edit through ViewDataBinding with the default
 * binding component and returns the result typed as this class. Screens read views from the public
 * fields and the model from getViewModel.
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
 * Binding of layout appauth_fragment_intelligent_dep_edit: the views its Impl hands in, named as the screen reads them.
 */
public abstract class AppauthFragmentIntelligentDepEditBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnConfirm;
    @NonNull
    public final android.view.View viewLine;
    @NonNull
    public final com.lordavo.mobile.widget.view.CollapsingTopBar topBar;
    @NonNull
    public final android.widget.TextView depIdText;
    @NonNull
    public final android.widget.TextView layoutBeginDate;
    @NonNull
    public final android.widget.TextView etName;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView layoutEndDate;
    @NonNull
    public final android.widget.TextView etPhone;
    @NonNull
    public final android.widget.TextView countryCodeText;
    @NonNull
    public final android.widget.TextView tvBeginDate;
    @NonNull
    public final android.widget.TextView layoutIdentify;
    @NonNull
    public final android.widget.TextView layoutNation;
    @NonNull
    public final android.widget.TextView tvTips;
    @NonNull
    public final android.widget.TextView tvEndDate;
    @NonNull
    public final android.widget.TextView tvNameLabel;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout viewDepInfo;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout viewUserInfo;

    @Bindable
    protected com.lordavo.mobile.modules.appauth.viewmodel.IntelligentCommunityViewModel mViewModel;

    /**
     * Arguments map to fields strictly by position. Thirteen of the eighteen views are TextView,
     * so swapping two of those arguments still compiles but silently changes which view a field
     * holds.
     */
    public AppauthFragmentIntelligentDepEditBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.Button btnConfirm
            , android.view.View viewLine
            , com.lordavo.mobile.widget.view.CollapsingTopBar topBar
            , android.widget.TextView depIdText
            , android.widget.TextView layoutBeginDate
            , android.widget.TextView etName
            , android.widget.TextView nameText
            , android.widget.TextView layoutEndDate
            , android.widget.TextView etPhone
            , android.widget.TextView countryCodeText
            , android.widget.TextView tvBeginDate
            , android.widget.TextView layoutIdentify
            , android.widget.TextView layoutNation
            , android.widget.TextView tvTips
            , android.widget.TextView tvEndDate
            , android.widget.TextView tvNameLabel
            , androidx.constraintlayout.widget.ConstraintLayout viewDepInfo
            , androidx.constraintlayout.widget.ConstraintLayout viewUserInfo) {
        // The binding component, root view and local field count go to ViewDataBinding before any
        // view field is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.viewLine = viewLine;
        this.topBar = topBar;
        this.depIdText = depIdText;
        this.layoutBeginDate = layoutBeginDate;
        this.etName = etName;
        this.nameText = nameText;
        this.layoutEndDate = layoutEndDate;
        this.etPhone = etPhone;
        this.countryCodeText = countryCodeText;
        this.tvBeginDate = tvBeginDate;
        this.layoutIdentify = layoutIdentify;
        this.layoutNation = layoutNation;
        this.tvTips = tvTips;
        this.tvEndDate = tvEndDate;
        this.tvNameLabel = tvNameLabel;
        this.viewDepInfo = viewDepInfo;
        this.viewUserInfo = viewUserInfo;
    }

    public abstract void setViewModel(@Nullable com.lordavo.mobile.modules.appauth.viewmodel.IntelligentCommunityViewModel viewModel);

    @Nullable
    public com.lordavo.mobile.modules.appauth.viewmodel.IntelligentCommunityViewModel getViewModel() {
        // Null until setViewModel has been called with a model.
        return mViewModel;
    }

    @NonNull
    public static AppauthFragmentIntelligentDepEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated layout is added to root. The binding component
        // comes from DataBindingUtil.getDefaultComponent, so any default component set there
        // applies here too.
        return ViewDataBinding.inflateInternal(inflater, R.layout.appauth_fragment_intelligent_dep_edit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
