/*
 * Update prompt dialog with a title, version, message and optional header image. It has either two
 * buttons (negative and positive with a divider) or one neutral button. Each button setter sets
 * the text and click handler, then switches the layout to its own mode, so the last setter called
 * decides which buttons show. Standard handlers dismiss the dialog before calling the listener,
 * while setNeutralButtonNotDismiss leaves it open. Setters return the dialog so calls can be
 * chained.
 */
package com.lordavo.mobile.business.updata;

import com.lordavo.mobile.R;
import com.lordavo.mobile.R2;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordavo.mobile.widget.dialog.BaseDialog;

public class VersionUpdataDialog extends BaseDialog {
    @BindView(R2.id.tv_positive)
    public TextView mTvPositive;

    @BindView(R2.id.tv_negative)
    public TextView mTvNegative;

    @BindView(R2.id.divider)
    public View mDivider;

    @BindView(R2.id.tv_neutral)
    public TextView mTvNeutral;

    @BindView(R2.id.tv_title)
    public TextView mTvTitle;

    @BindView(R2.id.tv_version)
    public TextView mTvVersion;

    @BindView(R2.id.tv_content)
    public TextView mTvContent;

    @BindView(R2.id.iv_head)
    public ImageView ivHead;

    /**
     * Receives the dialog and the tapped view; a null listener is allowed and is simply skipped.
     */
    public interface OnButtonClickListener {
        void onClick(Dialog dialog, View view);
    }

    public VersionUpdataDialog(@NonNull Context context) {
        this(context, true);
    }

    /**
     * apply bolds the positive button text; the one-argument constructor passes true.
     */
    public VersionUpdataDialog(@NonNull Context context, boolean apply) {
        super(context, R.style.CustomProgressDialog);
        setContentView(R.layout.common_dialog_update);
        // Must follow setContentView, since binding looks up views in the dialog's content.
        ButterKnife.bind(this);
        if(apply){
            mTvPositive.getPaint().setFakeBoldText(true);
        }
    }

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public void setTextViewVersionVisible(int visible) {
        mTvVersion.setVisibility(visible);
    }

    public VersionUpdataDialog setVersion(String content) {
        mTvVersion.setText(content);
        return this;
    }

    /**
     * Unlike the title setters, an empty message leaves the content view visible.
     */
    public VersionUpdataDialog setContent(String content) {
        mTvContent.setText(content);
        return this;
    }

    public VersionUpdataDialog setContent(@StringRes int resId) {
        mTvContent.setText(resId);
        return this;
    }

    public VersionUpdataDialog setDialogTitle(@StringRes int resId) {
        mTvTitle.setText(resId);
        // Hides the title view when the resolved text is empty.
        checkContentVisible(mTvTitle);
        return this;
    }

    public VersionUpdataDialog setDialogTitle(String title) {
        mTvTitle.setText(title);
        checkContentVisible(mTvTitle);
        return this;
    }

    public void setImageviewHeadRes(int resId) {
        ivHead.setImageResource(resId);
    }

    public VersionUpdataDialog setNegativeButton(@StringRes int resId, final OnButtonClickListener listener) {
        mTvNegative.setText(resId);
        mTvNegative.setOnClickListener(generateOnClickListener(listener));
        changeButtonStyle(false);
        return this;
    }

    public VersionUpdataDialog setNegativeButton(String button, final OnButtonClickListener listener) {
        // A null or empty label keeps the current text but still replaces the click handler.
        if (!TextUtils.isEmpty(button)) {
            mTvNegative.setText(button);
        }
        mTvNegative.setOnClickListener(generateOnClickListener(listener));
        changeButtonStyle(false);
        return this;
    }

    /**
     * Visibility set here is overridden by the next button setter, since each one calls
     * changeButtonStyle.
     */
    public void setNegativeVisible(int visible) {
        mTvNegative.setVisibility(visible);
    }

    public VersionUpdataDialog setNeutralButton(@StringRes int resId, final OnButtonClickListener listener) {
        mTvNeutral.setText(resId);
        mTvNeutral.setOnClickListener(generateOnClickListener(listener));
        changeButtonStyle(true);
        return this;
    }

    public VersionUpdataDialog setNeutralButton(String button, final OnButtonClickListener listener) {
        if (!TextUtils.isEmpty(button)) {
            mTvNeutral.setText(button);
        }
        mTvNeutral.setOnClickListener(generateOnClickListener(listener));
        changeButtonStyle(true);
        return this;
    }

    /**
     * Same as setNeutralButton except a tap does not dismiss the dialog, so it stays on screen
     * until closed in code.
     */
    public VersionUpdataDialog setNeutralButtonNotDismiss(@StringRes int resId, final OnButtonClickListener listener) {
        mTvNeutral.setText(resId);
        mTvNeutral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(VersionUpdataDialog.this, v);
                }
            }
        });
        changeButtonStyle(true);
        return this;
    }

    public void setNeutralVisible(int visible) {
        mTvNeutral.setVisibility(visible);
    }

    public VersionUpdataDialog setPositiveButton(@StringRes int resId, final OnButtonClickListener listener) {
        mTvPositive.setText(resId);
        mTvPositive.setOnClickListener(generateOnClickListener(listener));
        changeButtonStyle(false);
        return this;

    }

    public VersionUpdataDialog setPositiveButton(String button, final OnButtonClickListener listener) {
        if (!TextUtils.isEmpty(button)) {
            mTvPositive.setText(button);
        }
        mTvPositive.setOnClickListener(generateOnClickListener(listener));
        changeButtonStyle(false);
        return this;
    }

    public void setPositiveVisible(int visible) {
        mTvPositive.setVisibility(visible);
    }

    /**
     * Neutral mode shows only the neutral button. Otherwise negative, positive and the divider
     * between them show, and the neutral one is hidden.
     */
    private void changeButtonStyle(boolean isNutural) {
        // 单个按钮全部采用中立按钮样式
        if (isNutural) {
            mTvNeutral.setVisibility(View.VISIBLE);
            mTvNegative.setVisibility(View.GONE);
            mTvPositive.setVisibility(View.GONE);
            mDivider.setVisibility(View.GONE);
        } else {
            mTvNeutral.setVisibility(View.GONE);
            mTvNegative.setVisibility(View.VISIBLE);
            mTvPositive.setVisibility(View.VISIBLE);
            mDivider.setVisibility(View.VISIBLE);
        }
    }

    public View.OnClickListener generateOnClickListener(final OnButtonClickListener listener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the listener, so the dialog is already closed even if the
                // listener throws.
                dismiss();
                if (listener != null) {
                    listener.onClick(VersionUpdataDialog.this, v);
                }
            }
        };
    }

    /**
     * Empty text hides the view with GONE, so it takes no space; any other text makes it visible.
     */
    private void checkContentVisible(TextView textView) {
        if (TextUtils.isEmpty(textView.getText())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
    }

}
