package com.lordavo.mobile.modules.authmgr.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lordavo.mobile.widget.view.BTopBar;

import binding.ClickAction;
import binding.ViewFinder;

/**
 * Binds FaceOpenPayFragment's views and routes every click to target.onViewClick; unbind reverses
 * all of it.
 */
public class FaceOpenPayFragment_ViewBinding implements Unbinder {
    private FaceOpenPayFragment target;

    /**
     * Click views are kept so unbind can remove their listeners.
     */
    private View buyMonthClickView;
    private View additionClickView;
    private View subtractionClickView;
    private View payClickView;
    private View clickView;

    @UiThread
    public FaceOpenPayFragment_ViewBinding(final FaceOpenPayFragment target, View source) {
        this.target = target;

        target.ivBanner = ViewFinder.findRequiredViewAsType(source, 2131297189, "field 'ivBanner'", ImageView.class);
        target.mRyRules = ViewFinder.findRequiredViewAsType(source, 2131298924, "field 'mRyRules'", RecyclerView.class);
        target.mBTopBar = ViewFinder.findRequiredViewAsType(source, 2131299486, "field 'mBTopBar'", BTopBar.class);
        target.mContentView = ViewFinder.findRequiredView(source, 2131296738, "field 'mContentView'");
        target.mGroup1 = ViewFinder.findRequiredViewAsType(source, 2131297057, "field 'mGroup1'", Group.class);
        View view;
        // findRequiredView is used for views that have a click handler; the message names the
        // field and the method it serves.
        view = ViewFinder.findRequiredView(source, 2131299721, "field 'mTvBuyMonth' and method 'onViewClick'");
        target.mTvBuyMonth = ViewFinder.castView(view, 2131299721, "field 'mTvBuyMonth'", TextView.class);
        buyMonthClickView = view;
        // ClickAction collapses rapid repeat taps into a single onViewClick call.
        view.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, 2131300307, "field 'mViewAddition' and method 'onViewClick'");
        target.mViewAddition = view;
        additionClickView = view;
        view.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, 2131300393, "field 'mViewSubtraction' and method 'onViewClick'");
        target.mViewSubtraction = view;
        subtractionClickView = view;
        view.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mTvAmount = ViewFinder.findRequiredViewAsType(source, 2131299679, "field 'mTvAmount'", TextView.class);
        target.mTvOldAmount = ViewFinder.findRequiredViewAsType(source, 2131300003, "field 'mTvOldAmount'", TextView.class);
        target.mTvRoom = ViewFinder.findRequiredViewAsType(source, 2131300106, "field 'mTvRoom'", TextView.class);
        view = ViewFinder.findRequiredView(source, 2131296583, "field 'mBtnPay' and method 'onViewClick'");
        target.mBtnPay = ViewFinder.castView(view, 2131296583, "field 'mBtnPay'", Button.class);
        payClickView = view;
        view.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // This view only gets a click listener; no field on the target is assigned.
        view = ViewFinder.findRequiredView(source, 2131300111, "method 'onViewClick'");
        clickView = view;
        view.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FaceOpenPayFragment target = this.target;
        // A second unbind call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBanner = null;
        target.mRyRules = null;
        target.mBTopBar = null;
        target.mContentView = null;
        target.mGroup1 = null;
        target.mTvBuyMonth = null;
        target.mViewAddition = null;
        target.mViewSubtraction = null;
        target.mTvAmount = null;
        target.mTvOldAmount = null;
        target.mTvRoom = null;
        target.mBtnPay = null;

        // Removing the listeners stops the detached views from keeping a reference to the
        // fragment.
        buyMonthClickView.setOnClickListener(null);
        buyMonthClickView = null;
        additionClickView.setOnClickListener(null);
        additionClickView = null;
        subtractionClickView.setOnClickListener(null);
        subtractionClickView = null;
        payClickView.setOnClickListener(null);
        payClickView = null;
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
