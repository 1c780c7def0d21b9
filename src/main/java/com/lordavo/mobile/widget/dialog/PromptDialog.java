/*
 * A general prompt dialog built from a layout with a title, content and positive, negative and
 * neutral buttons. The constructor binds the views and makes each button found simply dismiss. The
 * button setters replace that with a listener that dismisses and then calls the caller's callback.
 * They also switch between a two-button row (negative, divider, positive) and a single neutral
 * button. show attaches press-alpha feedback to whichever buttons are visible then. The setters
 * return the dialog for chaining.
 */
package com.lordavo.mobile.widget.dialog;

import android.app.Dialog;
import com.lordavo.mobile.widget.R;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lordavo.mobile.widget.R;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;


public class PromptDialog extends BaseDialog implements View.OnClickListener {
    public TextView mTvPositive;
    public TextView mTvNegative;
    public View mDivider;
    public TextView mTvNeutral;
    public TextView mTvTitle;
    public TextView mTvContent;

    public PromptDialog(@NonNull Context context) {
        this(context, true);
    }

    public PromptDialog(@NonNull Context context, boolean bold) {
        this(context, bold, R.layout.common_dialog_prompt);
    }

    /**
     * A custom layoutId may omit buttons; listeners are attached only to the views found. With
     * bold true, tv_positive must exist, because that call has no null check.
     */
    public PromptDialog(@NonNull Context context, boolean bold, int layoutId) {
        super(context, R.style.Dialog);
        setContentView(layoutId);
        mTvPositive = findViewById(R.id.tv_positive);
        mTvNegative = findViewById(R.id.tv_negative);
        mDivider = findViewById(R.id.view_vertical_divider);
        mTvNeutral = findViewById(R.id.tv_neutral);
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.tv_content);
        if (mTvPositive != null) {
            mTvPositive.setOnClickListener(this);
        }
        if (mTvNegative != null) {
            mTvNegative.setOnClickListener(this);
        }
        if (mTvNeutral != null) {
            mTvNeutral.setOnClickListener(this);
        }
        if (bold) {
            mTvPositive.getPaint().setFakeBoldText(true);
        }
        // A touch outside the window does not close the dialog.
        setCanceledOnTouchOutside(false);
    }

    public interface OnButtonClickListener {
        void onClick(Dialog dialog, View v);

    }

    /**
     * Dismisses first, then calls the callback with this dialog and the tapped view. A null
     * callback leaves a button that only dismisses.
     */
    public View.OnClickListener generateOnClickListener(OnButtonClickListener clickListener) {
        return v -> {
            dismiss();
            if (clickListener != null) {
                clickListener.onClick(PromptDialog.this, v);
            }
        };
    }

    /**
     * The default for every button until a setter replaces its listener.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * The last setter called decides the layout. For example, setPositiveButton followed by
     * setNeutralButton leaves only the neutral button visible.
     */
    private void changeButtonStyle(boolean isNeutral) {
        if (isNeutral) {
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

    /**
     * The title hides itself when the text is empty and reappears when text is set.
     */
    public PromptDialog setDialogTitle(String title) {
        mTvTitle.setText(title);
        checkContentVisible(mTvTitle);
        return this;
    }

    public PromptDialog setDialogTitle(@StringRes int titleRes) {
        mTvTitle.setText(titleRes);
        checkContentVisible(mTvTitle);
        return this;
    }

    /**
     * Unlike the title, the content stays visible even when empty.
     */
    public PromptDialog setContent(String content) {
        mTvContent.setText(content);
        return this;
    }

    public PromptDialog setContent(@StringRes int contentRes) {
        mTvContent.setText(contentRes);
        return this;
    }

    public PromptDialog setPositiveButton(String text, OnButtonClickListener listener) {
        // Null or empty text keeps the layout's label, but the listener is still replaced and the
        // two-button row shown.
        if (!TextUtils.isEmpty(text)) {
            mTvPositive.setText(text);
        }
        mTvPositive.setOnClickListener(generateOnClickListener(listener));
        changeButtonStyle(false);
        return this;
    }

    public PromptDialog setPositiveButton(@StringRes int textRes, OnButtonClickListener listener) {
        mTvPositive.setText(textRes);
        mTvPositive.setOnClickListener(generateOnClickListener(listener));
        changeButtonStyle(false);
        return this;
    }

    public PromptDialog setNegativeButton(String text, OnButtonClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            mTvNegative.setText(text);
        }
        mTvNegative.setOnClickListener(generateOnClickListener(listener));
        changeButtonStyle(false);
        return this;
    }

    public PromptDialog setNegativeButton(@StringRes int textRes, OnButtonClickListener listener) {
        mTvNegative.setText(textRes);
        mTvNegative.setOnClickListener(generateOnClickListener(listener));
        changeButtonStyle(false);
        return this;
    }

    public PromptDialog setNeutralButton(String text, OnButtonClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            mTvNeutral.setText(text);
        }
        mTvNeutral.setOnClickListener(generateOnClickListener(listener));
        changeButtonStyle(true);
        return this;
    }

    public PromptDialog setNeutralButton(@StringRes int textRes, OnButtonClickListener listener) {
        mTvNeutral.setText(textRes);
        mTvNeutral.setOnClickListener(generateOnClickListener(listener));
        changeButtonStyle(true);
        return this;
    }

    /**
     * The callback is called without dismissing, so the caller decides when the dialog closes.
     */
    public PromptDialog setNeutralButtonNotDismiss(@StringRes int textRes, OnButtonClickListener listener) {
        mTvNeutral.setText(textRes);
        mTvNeutral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(PromptDialog.this, v);
                }
            }
        });
        changeButtonStyle(true);
        return this;
    }

    /**
     * Takes a View visibility constant and bypasses changeButtonStyle, so the divider is not
     * updated to match.
     */
    public void setNeutralVisible(int visible) {
        mTvNeutral.setVisibility(visible);
    }

    public void setNegativeVisible(int visible) {
        mTvNegative.setVisibility(visible);
    }

    public void setPositiveVisible(int visible) {
        mTvPositive.setVisibility(visible);
    }

    public PromptDialog setNegativeTextColor(@ColorInt int color) {
        mTvNegative.setTextColor(color);
        return this;
    }

    private void checkContentVisible(TextView textView) {
        if (TextUtils.isEmpty(textView.getText())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returning false lets the click listeners still receive the event. show passes 0.6 for press
     * and 1.0 for release, so a button dims on ACTION_DOWN and is restored on ACTION_UP or
     * ACTION_CANCEL.
     */
    public static View.OnTouchListener createTouchAlphaAdjustListener(final float pressedAlpha,
                                                                      final float releasedAlpha) {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                final int actionMasked = motionEvent.getActionMasked();
                switch (actionMasked) {
                    case MotionEvent.ACTION_DOWN:
                        view.setAlpha(pressedAlpha);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        view.setAlpha(releasedAlpha);
                        break;
                }
                return false;
            }
        };
    }

    /**
     * Stroking the glyph outlines with a 1.2 px width on top of the fill thickens the text. This
     * happens only on API 21 and up; older versions keep the normal paint.
     */
    private static void textMedium(TextView textView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            textView.getPaint().setStrokeWidth(1.2f);
        }
    }

    /**
     * Calls textMedium on all five views without null checks, so the layout must contain every one
     * of them.
     */
    public void setTextMedium() {
        textMedium(mTvContent);
        textMedium(mTvTitle);
        textMedium(mTvNegative);
        textMedium(mTvNeutral);
        textMedium(mTvPositive);
    }

    @Override
    public void show() {
        // Touch feedback is attached after showing, and only to buttons visible at this moment.
        // Buttons made visible later get no press effect until show runs again.
        super.show();
        final float defaultTouchAlpha = 1.0f;
        final float touchTriggerAlpha = 0.6f;
        final View.OnTouchListener listener = createTouchAlphaAdjustListener(touchTriggerAlpha, defaultTouchAlpha);
        if (mTvNeutral != null && mTvNeutral.getVisibility() == View.VISIBLE) {
            mTvNeutral.setOnTouchListener(listener);
        }
        if (mTvNegative != null && mTvNegative.getVisibility() == View.VISIBLE) {
            mTvNegative.setOnTouchListener(listener);
        }
        if (mTvPositive != null && mTvPositive.getVisibility() == View.VISIBLE) {
            mTvPositive.setOnTouchListener(listener);
        }
    }
}
