/*
 * Shows a two-button dialog whose title, message and button labels are collected through chained
 * setters before the dialog is shown. onCreate inflates the layout and then copies the stored
 * texts onto the views. A click on either button runs that side's listener, if one is set, and
 * then closes the dialog. Texts set after creation only show once refreshTexts runs again, and the
 * title is never reapplied.
 */
package com.bririvan.sdk.common.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bririvan.sdk.common.base.BaseDialog;
import com.bririvan.sdk.y.ResourceUtils;

public class CustomDialog extends BaseDialog {

    public TextView tipText;

    public Button leftButton;

    public Button rightButton;

    public String title;

    public String message;

    public String leftText;

    public String rightText;

    /**
     * Either listener may stay null; the click still dismisses the dialog.
     */
    public onLeftClickListener leftClickListener;

    public onRightClickListener rightClickListener;

    public interface onLeftClickListener {
        void onClick();
    }

    public interface onRightClickListener {
        void onClick();
    }

    public CustomDialog(Activity context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before refreshTexts, because refreshTexts writes to tipText and both
        // buttons, which stay null until initViews looks them up.
        initViews();
        refreshTexts();
    }

    /**
     * Like the other setters, this only stores the value; the title is read once, in initViews, so
     * a later call does not change a dialog already created.
     */
    public CustomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CustomDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public CustomDialog setLeftText(String leftText) {
        this.leftText = leftText;
        return this;
    }

    public CustomDialog setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }

    public CustomDialog setLeftClickListener(onLeftClickListener mLeftClickListener) {
        this.leftClickListener = mLeftClickListener;
        return this;
    }

    /**
     * Sets the label and the listener in one call; a null or empty label keeps the layout's own
     * button text.
     */
    public CustomDialog setLeftClickListener(String mLeftText, onLeftClickListener mLeftClickListener) {
        this.leftText = mLeftText;
        this.leftClickListener = mLeftClickListener;
        return this;
    }

    public CustomDialog setRightClickListener(onRightClickListener mRightClickListener) {
        this.rightClickListener = mRightClickListener;
        return this;
    }

    public CustomDialog setRightClickListener(String mRightText, onRightClickListener mRightClickListener) {
        this.rightText = mRightText;
        this.rightClickListener = mRightClickListener;
        return this;
    }

    @Override
    public void onClick(View views) {
        super.onClick(views);
        // Button ids are looked up by resource name on each click; a view matching neither id
        // skips both listeners but still reaches dismiss.
        if (views.getId() == ResourceUtils.getId("dm_sdk_common_custom_dialog_left")) {
            if (this.leftClickListener != null) {
                this.leftClickListener.onClick();
            }
        } else if (views.getId() == ResourceUtils.getId("dm_sdk_common_custom_dialog_right")) {
            if (this.rightClickListener != null) {
                this.rightClickListener.onClick();
            }
        }
        // Dismissal comes after the listener, so a listener runs while the dialog is still
        // showing.
        this.dismiss();
    }

    /**
     * Null or empty values are skipped, leaving whatever text the inflated layout already holds.
     */
    public final void refreshTexts() {
        if (!TextUtils.isEmpty(this.message)) {
            this.tipText.setText(this.message);
        }
        if (!TextUtils.isEmpty(this.leftText)) {
            this.leftButton.setText(this.leftText);
        }
        if (!TextUtils.isEmpty(this.rightText)) {
            this.rightButton.setText(this.rightText);
        }
    }

    public final void initViews() {
        // The layout is found by name through ResourceUtils rather than a generated R constant.
        View mParent = View.inflate(this.mContext, ResourceUtils.getLayoutId(this.mContext, "dm_sdk_common_custom_dialog"), null);
        this.setContentView(mParent);
        TextView dialogTitle = mParent.findViewById(ResourceUtils.getId("dm_sdk_common_custom_dialog_title"));
        dialogTitle.setText(this.getTitle());
        this.tipText = findViewById(ResourceUtils.getId("dm_sdk_common_custom_dialog_tip"));
        this.leftButton = findViewById(ResourceUtils.getId("dm_sdk_common_custom_dialog_left"));
        this.rightButton = findViewById(ResourceUtils.getId("dm_sdk_common_custom_dialog_right"));
        // Both buttons share the inherited customClick listener.
        this.leftButton.setOnClickListener(customClick);
        this.rightButton.setOnClickListener(customClick);
    }

    @Override
    public String getTitle() {
        // Maps a null title to "", so the title view never receives null.
        return TextUtils.isEmpty(this.title) ? "" : this.title;
    }

}
