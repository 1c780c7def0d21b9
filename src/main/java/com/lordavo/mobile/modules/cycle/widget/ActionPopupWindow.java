/*
 * A small popup menu with two actions for one list entry. The caller sets the entry's position, a
 * listener and the admin label through chained setters, then calls showAtAnchor to place it beside
 * a view. A tap on either action closes the popup and reports the stored position to the listener,
 * through onIndexSelected for one action and onIndexChanged for the other.
 */
package com.lordavo.mobile.modules.cycle.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lordavo.mobile.R;
import com.lordavo.mobile.utils.CommonUtils;

import app.cycle.callback.IndexListener;

public class ActionPopupWindow extends PopupWindow implements View.OnClickListener {
    public IndexListener listener;
    /**
     * Index handed back to the listener; it stays 0 until setPosition is called.
     */
    public int position;
    public TextView textView;
    /**
     * Pixel sizes are read once here, and showAtAnchor uses them to offset the popup.
     */
    public int popupHeight;
    public int popupWidth;

    public ActionPopupWindow(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_more_action, null);
        setContentView(contentView);
        contentView.findViewById(R.id.expel).setOnClickListener(this);
        contentView.findViewById(R.id.admin).setOnClickListener(this);
        textView = contentView.findViewById(R.id.text);

        popupHeight = context.getResources().getDimensionPixelSize(R.dimen.dimen_60);
        popupWidth = context.getResources().getDimensionPixelSize(R.dimen.dimen_114);
        setHeight(popupHeight);
        setWidth(popupWidth);

        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.EditPopupWindow);
        update();
        // A fully transparent background leaves only the inflated layout visible.
        ColorDrawable dw = new ColorDrawable(0x0000);
        setBackgroundDrawable(dw);
    }

    public ActionPopupWindow setPosition(int position) {
        this.position = position;
        return this;
    }

    public ActionPopupWindow setListener(IndexListener listener) {
        this.listener = listener;
        return this;
    }

    public ActionPopupWindow setLabel(boolean isAdmin) {
        // The second action reads as cancel when the entry is already admin, and as set otherwise.
        textView.setText(isAdmin ? R.string.cancel_admin : R.string.set_admin);
        return this;
    }

    /**
     * Shows the popup to the left of the target view, vertically centred on it.
     */
    public void showAtAnchor(View targetView) {
        if (targetView == null) {
            return;
        }
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        // x puts the popup its full width plus 10 dp to the left of the target; y centres the two
        // heights, so a 100 px target at y 500 with a 60 px popup gives y 520.
        showAtLocation(targetView, Gravity.NO_GRAVITY, location[0] - popupWidth - CommonUtils.dpToPx(targetView.getContext(), 10F),
                location[1] + (targetView.getHeight() - popupHeight) / 2);
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the callback means the popup is already closed when the listener runs.
        dismiss();
        switch (v.getId()) {
            case R.id.expel:
                if (listener != null) {
                    listener.onIndexSelected(position);
                }
                break;
            case R.id.admin:
                if (listener != null) {
                    listener.onIndexChanged(position);
                }
                break;
        }
    }
}
