/*
 * Holds the text views of the bound-card info block and the view model variable it reads. It has
 * no static inflate of its own; the edit-start page's binding keeps one as mboundView13. Fields
 * are filled once through the constructor, and setViewModel, implemented by the concrete subclass,
 * supplies the model.
 */
package com.lordavo.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lordavo.mobile.modules.syvovo.viewmodel.SyvoVoViewModel;

/**
 * Base binding of the bound ID-card info shown on the edit page: the view model's draft data.
 */
public abstract class SyvovoViewAlreadyBindInfoBinding extends ViewDataBinding {

    /**
     * extraTextView1 to extraTextView8 are numbered in constructor order and interleaved with the
     * named value views.
     */
    public final TextView birthdayView;
    public final TextView extraTextView1;
    public final TextView genderView;
    public final TextView extraTextView2;
    public final TextView idNumberView;
    public final TextView extraTextView3;
    public final TextView extraTextView4;
    public final TextView userNameView;
    public final TextView extraTextView5;
    public final TextView nationView;
    public final TextView extraTextView6;
    public final TextView phoneView;
    public final TextView extraTextView7;
    public final TextView validityDateView;
    public final TextView extraTextView8;

    /**
     * Null by default; nothing in this class assigns it.
     */
    public SyvoVoViewModel mViewModel;

    /**
     * Views are matched by position, so the subclass must pass them in exactly this order.
     */
    public SyvovoViewAlreadyBindInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView birthdayView, TextView extraTextView1, TextView genderView, TextView extraTextView2, TextView idNumberView, TextView extraTextView3, TextView extraTextView4, TextView userNameView, TextView extraTextView5, TextView nationView, TextView extraTextView6, TextView phoneView, TextView extraTextView7, TextView validityDateView, TextView extraTextView8) {
        super(_bindingComponent, _root, _localFieldCount);
        this.birthdayView = birthdayView;
        this.extraTextView1 = extraTextView1;
        this.genderView = genderView;
        this.extraTextView2 = extraTextView2;
        this.idNumberView = idNumberView;
        this.extraTextView3 = extraTextView3;
        this.extraTextView4 = extraTextView4;
        this.userNameView = userNameView;
        this.extraTextView5 = extraTextView5;
        this.nationView = nationView;
        this.extraTextView6 = extraTextView6;
        this.phoneView = phoneView;
        this.extraTextView7 = extraTextView7;
        this.validityDateView = validityDateView;
        this.extraTextView8 = extraTextView8;
    }

    public abstract void setViewModel(SyvoVoViewModel viewModel);
}
