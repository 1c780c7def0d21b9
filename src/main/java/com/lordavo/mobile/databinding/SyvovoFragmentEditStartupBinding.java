/*
 * Holds the views of the self-auth edit page together with the view model variable its layout
 * reads. The static inflate creates the tree through DataBindingUtil, which picks the concrete
 * subclass registered for the layout. That subclass fills every final view field through the
 * constructor and implements setViewModel. One member, mboundView13, is itself a binding for an
 * included layout, so the page's views are split between this object and that one.
 */
package com.lordavo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.syvovo.viewmodel.SyvoVoViewModel;
import com.lordavo.mobile.widget.view.SubCollapsingTopBar;

/**
 * Base binding of the self-auth edit page: the owner inputs bound two-way to the view data, the
 * three ID-card photos of the view model's card state and the bound-card info include.
 */
public abstract class SyvovoFragmentEditStartupBinding extends ViewDataBinding {

    /**
     * All view fields are final references into one inflated tree and are never reassigned.
     */
    public final Button submitButton;
    public final EditText editText1;
    public final EditText editText2;
    public final EditText editText3;
    public final FrameLayout flIdCardFace;
    public final FrameLayout flIdCardGroup;
    public final FrameLayout flIdCardNationalEmblem;
    /**
     * This is a child binding, not a View. Reach its views through its own fields, for example
     * mboundView13.userNameView, and give it the model through its own setViewModel.
     */
    public final SyvovoViewAlreadyBindInfoBinding mboundView13;
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final ImageView imageView4;
    public final ImageView imageView5;
    public final ImageView imageView6;
    public final NestedScrollView scrollView;
    public final SubCollapsingTopBar topBar;
    public final TextView mboundView5;
    public final TextView mboundView11;
    public final TextView idCardFaceLabel;
    public final TextView idCardGroupLabel;
    public final TextView idCardNationalEmblemLabel;
    public final TextView safeCommunityTitle;
    public final TextView mboundView8;
    public final TextView ownerNameLabel;
    public final TextView ownerPhoneLabel;
    public final TextView smsCodeLabel;
    public final TextView safeCommunityTip;
    public final TextView getCodeText;
    public final TextView tvAuthType;
    public final TextView tvBuilding;
    public final TextView tvRoom;
    public final TextView tvUnit;
    public final TextView ownerTip;
    public final TextView bindCardText;
    public final TextView bindCardEntry;
    public final TextView tipText;
    public final TextView userNameText;
    public final ConstraintLayout alreadyBindInfoLayout;
    public final ConstraintLayout constraintLayout2;
    public final View divider4;
    public final View divider2;
    public final View divider3;
    public final ConstraintLayout constraintLayout3;
    public final ConstraintLayout constraintLayout4;
    public final View viewSpace;

    /**
     * Null by default; nothing in this class assigns it, so it holds a model only after the
     * concrete subclass's setViewModel has run.
     */
    public SyvoVoViewModel mViewModel;

    /**
     * Parameters are positional: the subclass passes views in exactly this order. Adding, removing
     * or moving a view means changing this signature and the subclass call together, or fields
     * will receive the wrong views or the casts will fail.
     */
    public SyvovoFragmentEditStartupBinding(Object _bindingComponent, View _root, int _localFieldCount, Button submitButton, EditText editText1, EditText editText2, EditText editText3, FrameLayout flIdCardFace, FrameLayout flIdCardGroup, FrameLayout flIdCardNationalEmblem, SyvovoViewAlreadyBindInfoBinding mboundView13, ImageView imageView1, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, NestedScrollView scrollView, SubCollapsingTopBar topBar, TextView mboundView5, TextView mboundView11, TextView idCardFaceLabel, TextView idCardGroupLabel, TextView idCardNationalEmblemLabel, TextView safeCommunityTitle, TextView mboundView8, TextView ownerNameLabel, TextView ownerPhoneLabel, TextView smsCodeLabel, TextView safeCommunityTip, TextView getCodeText, TextView tvAuthType, TextView tvBuilding, TextView tvRoom, TextView tvUnit, TextView ownerTip, TextView bindCardText, TextView bindCardEntry, TextView tipText, TextView userNameText, ConstraintLayout alreadyBindInfoLayout, ConstraintLayout constraintLayout2, View divider4, View divider2, View divider3, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, View viewSpace) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.flIdCardFace = flIdCardFace;
        this.flIdCardGroup = flIdCardGroup;
        this.flIdCardNationalEmblem = flIdCardNationalEmblem;
        this.mboundView13 = mboundView13;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.scrollView = scrollView;
        this.topBar = topBar;
        this.mboundView5 = mboundView5;
        this.mboundView11 = mboundView11;
        this.idCardFaceLabel = idCardFaceLabel;
        this.idCardGroupLabel = idCardGroupLabel;
        this.idCardNationalEmblemLabel = idCardNationalEmblemLabel;
        this.safeCommunityTitle = safeCommunityTitle;
        this.mboundView8 = mboundView8;
        this.ownerNameLabel = ownerNameLabel;
        this.ownerPhoneLabel = ownerPhoneLabel;
        this.smsCodeLabel = smsCodeLabel;
        this.safeCommunityTip = safeCommunityTip;
        this.getCodeText = getCodeText;
        this.tvAuthType = tvAuthType;
        this.tvBuilding = tvBuilding;
        this.tvRoom = tvRoom;
        this.tvUnit = tvUnit;
        this.ownerTip = ownerTip;
        this.bindCardText = bindCardText;
        this.bindCardEntry = bindCardEntry;
        this.tipText = tipText;
        this.userNameText = userNameText;
        this.alreadyBindInfoLayout = alreadyBindInfoLayout;
        this.constraintLayout2 = constraintLayout2;
        this.divider4 = divider4;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.constraintLayout3 = constraintLayout3;
        this.constraintLayout4 = constraintLayout4;
        this.viewSpace = viewSpace;
    }

    /**
     * Abstract here, so the concrete subclass alone decides how the model reaches mViewModel and
     * the bound views.
     */
    public abstract void setViewModel(SyvoVoViewModel viewModel);

    /**
     * Unlike the auth record detail binding, this goes through DataBindingUtil.inflate, whose
     * generic return type is inferred as this class. The parent supplies layout params and, only
     * when attachToParent is true, receives the new tree.
     */
    public static SyvovoFragmentEditStartupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.syvovo_fragment_edit_startup, parent, attachToParent);
    }
}
