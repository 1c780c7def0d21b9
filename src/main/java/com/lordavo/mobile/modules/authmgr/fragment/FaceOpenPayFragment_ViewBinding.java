/*
 * Attaches FaceOpenPayFragment's views and click handlers from a root view and later releases
 * them. The constructor looks up each required view by id, casts it where the field has a specific
 * type, stores it in the fragment, and sends taps on the buy-month text, the plus and minus views,
 * the pay button and the rules link to onViewClick through ClickAction. unbind clears the fragment
 * fields and listeners; it works only once, and a second call throws IllegalStateException.
 */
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

import com.lordavo.mobile.R;
import com.lordavo.mobile.widget.view.BTopBar;

import binding.ClickAction;
import binding.ViewFinder;

public class FaceOpenPayFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    private FaceOpenPayFragment target;

    /**
     * The five click views are held here so unbind can remove their listeners after the fragment
     * fields are cleared.
     */
    private View buyMonthClickView;
    private View additionClickView;
    private View subtractionClickView;
    private View payClickView;
    /**
     * The rules link has no field on the fragment, so this is its only reference.
     */
    private View clickView;

    @UiThread
    public FaceOpenPayFragment_ViewBinding(final FaceOpenPayFragment target, View source) {
        this.target = target;

        target.ivBanner = ViewFinder.findRequiredViewAsType(source, R.id.face_open_pay_fragment_iv_banner, "field 'ivBanner'", ImageView.class);
        target.mRyRules = ViewFinder.findRequiredViewAsType(source, R.id.face_open_pay_fragment_ry_rules, "field 'mRyRules'", RecyclerView.class);
        target.mBTopBar = ViewFinder.findRequiredViewAsType(source, R.id.face_open_pay_fragment_b_top_bar, "field 'mBTopBar'", BTopBar.class);
        target.mContentView = ViewFinder.findRequiredView(source, R.id.content_view, "field 'mContentView'");
        target.mGroup1 = ViewFinder.findRequiredViewAsType(source, R.id.group_1, "field 'mGroup1'", Group.class);
        View view;
        // One lookup serves both the field, narrowed to TextView by castView, and the click view.
        view = ViewFinder.findRequiredView(source, R.id.tv_buy_month, "field 'mTvBuyMonth' and method 'onViewClick'");
        target.mTvBuyMonth = ViewFinder.castView(view, R.id.tv_buy_month, "field 'mTvBuyMonth'", TextView.class);
        buyMonthClickView = view;
        // ClickAction collapses rapid repeat taps into a single onViewClick call.
        view.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.view_addition, "field 'mViewAddition' and method 'onViewClick'");
        target.mViewAddition = view;
        additionClickView = view;
        view.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.view_subtraction, "field 'mViewSubtraction' and method 'onViewClick'");
        target.mViewSubtraction = view;
        subtractionClickView = view;
        view.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mTvAmount = ViewFinder.findRequiredViewAsType(source, R.id.face_open_pay_fragment_tv_amount, "field 'mTvAmount'", TextView.class);
        target.mTvOldAmount = ViewFinder.findRequiredViewAsType(source, R.id.face_open_pay_fragment_tv_old_amount, "field 'mTvOldAmount'", TextView.class);
        target.mTvRoom = ViewFinder.findRequiredViewAsType(source, R.id.tv_room, "field 'mTvRoom'", TextView.class);
        view = ViewFinder.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onViewClick'");
        target.mBtnPay = ViewFinder.castView(view, R.id.btn_pay, "field 'mBtnPay'", Button.class);
        payClickView = view;
        view.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Only the handler is attached here, so onViewClick must tell all five views apart by
        // their ids.
        view = ViewFinder.findRequiredView(source, R.id.tv_rules_web, "method 'onViewClick'");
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
        // Guards against a second unbind once target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later unbind call fails at the check above.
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

        // Removing each listener drops the ClickAction objects that still refer to the fragment.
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
