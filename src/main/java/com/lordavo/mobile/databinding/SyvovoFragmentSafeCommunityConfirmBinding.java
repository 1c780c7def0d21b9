/*
 * Holds the views of the safe-community confirm page together with the SyvoVoViewData variable its
 * layout reads. Most values come in pairs of a label TextView and a value TextView, for example
 * genderLabel and genderView. The static inflate builds the tree through DataBindingUtil, the
 * concrete subclass fills the final fields via the constructor, and setViewData supplies the
 * layout's data variable.
 */
package com.lordavo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.syvovo.model.SyvoVoViewData;
import com.lordavo.mobile.widget.view.SubCollapsingTopBar;

/**
 * Base binding of the safe-community confirm page: the recognised ID-card fields of one
 * SyvoVoViewData, each beside its label row.
 */
public abstract class SyvovoFragmentSafeCommunityConfirmBinding extends ViewDataBinding {

    public final Button btnCommit;
    public final SubCollapsingTopBar topBar;
    public final TextView authTypeView;
    public final TextView authTypeLabel;
    public final TextView birthdayView;
    public final TextView birthdayLabel;
    public final TextView cardAddressView;
    /**
     * layoutCardAddress, layoutCardNo and layoutUserName are TextViews like the other label
     * fields, not layouts.
     */
    public final TextView layoutCardAddress;
    public final TextView depNameView;
    public final TextView depNameLabel;
    public final TextView genderView;
    public final TextView genderLabel;
    public final TextView idNumberView;
    public final TextView layoutCardNo;
    public final TextView nationView;
    public final TextView nationLabel;
    public final TextView phoneView;
    public final TextView phoneLabel;
    public final TextView roomNameView;
    public final TextView roomNameLabel;
    public final TextView userNameView;
    public final TextView layoutUserName;
    public final TextView validityDateView;
    public final TextView validityDateLabel;
    /**
     * Both are containers. Hiding one hides every view it contains at once.
     */
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout idCardInfoLayout;

    /**
     * Null by default; nothing in this class assigns it.
     */
    public SyvoVoViewData mViewData;

    /**
     * Views are matched by position. The subclass must pass them in exactly this order, and any
     * change to the list needs the same change in that call.
     */
    public SyvovoFragmentSafeCommunityConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnCommit, SubCollapsingTopBar topBar, TextView authTypeView, TextView authTypeLabel, TextView birthdayView, TextView birthdayLabel, TextView cardAddressView, TextView layoutCardAddress, TextView depNameView, TextView depNameLabel, TextView genderView, TextView genderLabel, TextView idNumberView, TextView layoutCardNo, TextView nationView, TextView nationLabel, TextView phoneView, TextView phoneLabel, TextView roomNameView, TextView roomNameLabel, TextView userNameView, TextView layoutUserName, TextView validityDateView, TextView validityDateLabel, ConstraintLayout contentLayout, ConstraintLayout idCardInfoLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCommit = btnCommit;
        this.topBar = topBar;
        this.authTypeView = authTypeView;
        this.authTypeLabel = authTypeLabel;
        this.birthdayView = birthdayView;
        this.birthdayLabel = birthdayLabel;
        this.cardAddressView = cardAddressView;
        this.layoutCardAddress = layoutCardAddress;
        this.depNameView = depNameView;
        this.depNameLabel = depNameLabel;
        this.genderView = genderView;
        this.genderLabel = genderLabel;
        this.idNumberView = idNumberView;
        this.layoutCardNo = layoutCardNo;
        this.nationView = nationView;
        this.nationLabel = nationLabel;
        this.phoneView = phoneView;
        this.phoneLabel = phoneLabel;
        this.roomNameView = roomNameView;
        this.roomNameLabel = roomNameLabel;
        this.userNameView = userNameView;
        this.layoutUserName = layoutUserName;
        this.validityDateView = validityDateView;
        this.validityDateLabel = validityDateLabel;
        this.contentLayout = contentLayout;
        this.idCardInfoLayout = idCardInfoLayout;
    }

    /**
     * Abstract, so the concrete subclass decides how the data reaches mViewData and the value
     * views.
     */
    public abstract void setViewData(SyvoVoViewData viewData);

    /**
     * The generic return of DataBindingUtil.inflate is inferred as this class. The parent receives
     * the tree only when attachToParent is true.
     */
    public static SyvovoFragmentSafeCommunityConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.syvovo_fragment_safe_community_confirm, parent, attachToParent);
    }
}
