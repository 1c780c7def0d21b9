/*
 * Connects the four shortcut images of a NativeAppViewHolder to its onClickView handler and later
 * removes that wiring. The constructor finds each required view in source, stores it in a field,
 * and installs a ClickAction that forwards the click to the target. unbind clears the target,
 * removes each listener and drops the view references, and may run only once.
 */
package com.lordavo.mobile.modules.cycle.viewholder;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ClickAction;
import binding.ViewFinder;

import com.lordavo.mobile.R;

public class NativeAppViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind uses null to detect a second call.
     */
    public NativeAppViewHolder target;

    public View imageLeftView;
    public View imageRightView;
    public View imageParkingView;
    public View imageCallView;

    @UiThread
    public NativeAppViewHolder_ViewBinding(NativeAppViewHolder target, View source) {
        this.target = target;

        View view;
        view = ViewFinder.findRequiredView(source, R.id.image_left, "method 'onClickView'");
        imageLeftView = view;
        view.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.image_right, "method 'onClickView'");
        imageRightView = view;
        view.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.image_parking, "method 'onClickView'");
        imageParkingView = view;
        view.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.image_call, "method 'onClickView'");
        imageCallView = view;
        view.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of passing silently.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Listeners are removed before the fields are nulled, so the views stop forwarding clicks
        // to the detached holder.
        imageLeftView.setOnClickListener(null);
        imageLeftView = null;
        imageRightView.setOnClickListener(null);
        imageRightView = null;
        imageParkingView.setOnClickListener(null);
        imageParkingView = null;
        imageCallView.setOnClickListener(null);
        imageCallView = null;
    }
}
