/*
 * Declares the typed view fields and the viewData variable for the confirm screen, and inflates
 * its layout; a subclass supplies the views from its slot array and implements setViewData.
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
 * Base binding for the intelligent-community confirm screen: read-only text views filled from a
 * single SyvoVoViewData variable.
 */
public abstract class SyvovoFragmentIntelligentCommunityConfirmBinding extends ViewDataBinding {

    /**
     * Handed in once by the subclass constructor and fixed for the binding's life.
     */
    public final Button confirmButton;
    public final SubCollapsingTopBar topBar;
    public final TextView authTypeView;
    public final TextView labelView1;
    public final TextView departmentView;
    public final TextView labelView2;
    public final TextView userNameView;
    public final TextView labelView3;
    public final TextView phoneView;
    public final TextView labelView4;
    public final TextView roomNameView;
    public final TextView labelView5;
    public final ConstraintLayout layout1;
    public final ConstraintLayout layout2;

    /**
     * Holds the object last given to setViewData; the subclass reads it when it binds.
     */
    public SyvoVoViewData mViewData;

    /**
     * _localFieldCount is the number of observed objects the subclass tracks; the confirm
     * implementation passes one.
     */
    public SyvovoFragmentIntelligentCommunityConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount, Button confirmButton, SubCollapsingTopBar topBar, TextView authTypeView, TextView labelView1, TextView departmentView, TextView labelView2, TextView userNameView, TextView labelView3, TextView phoneView, TextView labelView4, TextView roomNameView, TextView labelView5, ConstraintLayout layout1, ConstraintLayout layout2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.topBar = topBar;
        this.authTypeView = authTypeView;
        this.labelView1 = labelView1;
        this.departmentView = departmentView;
        this.labelView2 = labelView2;
        this.userNameView = userNameView;
        this.labelView3 = labelView3;
        this.phoneView = phoneView;
        this.labelView4 = labelView4;
        this.roomNameView = roomNameView;
        this.labelView5 = labelView5;
        this.layout1 = layout1;
        this.layout2 = layout2;
    }

    /**
     * Implementations store the data, observe it and schedule a rebind.
     */
    public abstract void setViewData(SyvoVoViewData viewData);

    /**
     * Uses the app-wide default binding component.
     */
    public static SyvovoFragmentIntelligentCommunityConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the confirm layout and casts the binding returned for it; attachToParent decides
     * whether the root is added to parent.
     */
    public static SyvovoFragmentIntelligentCommunityConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (SyvovoFragmentIntelligentCommunityConfirmBinding) ViewDataBinding.inflateInternal(inflater, R.layout.syvovo_fragment_intelligent_community_confirm, parent, attachToParent, component);
    }

}
