/*
 * Wires a ShareBoardDialog to its layout. It finds ll_wx, cancel and ll_sms in source and stores
 * ll_wx in the dialog's llWx field. It gives each view a click listener that calls onWxClick,
 * onCancelClick or onSmsClick. The views are also kept in fields of this class, so unbind can
 * remove the listeners and drop every reference.
 */
package com.lordavo.mobile.modules.pwdmanager.widget;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ClickAction;
import binding.ViewFinder;

import com.lordavo.mobile.R;

public class ShareBoardDialog_ViewBinding implements Unbinder {
    public ShareBoardDialog target;

    public View llWxView;

    public View cancelView;

    public View smsView;

    @UiThread
    public ShareBoardDialog_ViewBinding(final ShareBoardDialog target, View source) {
        this.target = target;

        // One local variable serves all three lookups; each value is copied into its own field
        // before the next lookup replaces it.
        View view;
        view = ViewFinder.findView(source, R.id.ll_wx, "field 'llWx' and method 'onWxClick'");
        target.llWx = view;
        llWxView = view;
        // Each ClickAction's doClick calls one dialog handler; target is final so the anonymous
        // classes can capture it.
        view.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View v) {
                target.onWxClick();
            }
        });
        view = ViewFinder.findView(source, R.id.cancel, "method 'onCancelClick'");
        cancelView = view;
        view.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });
        view = ViewFinder.findView(source, R.id.ll_sms, "method 'onSmsClick'");
        smsView = view;
        view.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View v) {
                target.onSmsClick();
            }
        });
    }

    @Override
    public void unbind() {
        ShareBoardDialog target = this.target;
        // This guards against a second unbind, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llWx = null;

        // The listeners are removed before the fields are set to null, so the views stop holding
        // the listeners and, through them, the dialog.
        llWxView.setOnClickListener(null);
        llWxView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        smsView.setOnClickListener(null);
        smsView = null;
    }
}
