/*
 * Builds a two-button prompt dialog with a title, a message and a custom-content frame, using the
 * layout that getLayoutId() returns, and offers chained setters for text, colors, visibility and
 * button handlers. Each ConfirmDialog-typed setter forwards to a variant that returns
 * PromptDialog2, so callers can chain with either type. By default both buttons only dismiss. The
 * button setters replace that with handlers that dismiss first and then call the caller's
 * listener. A "center" button is the right button with the left one gone, and both buttons dim
 * while pressed.
 */
package com.lordavo.mobile.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;

import com.lordavo.mobile.widget.R;

import dialog.ConfirmDialog;
import dialog.ButtonClickListener;

public class PromptDialog2 extends BaseDialog implements ConfirmDialog<PromptDialog2>, View.OnClickListener {
    public TextView mTvLeft;
    public TextView mTvRight;
    public TextView mTvTitle;
    public TextView mTvContent;
    public FrameLayout mCustomLayout;

    public PromptDialog2(@NonNull Context context) {
        this(context, R.style.Dialog);
    }

    public PromptDialog2(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // getLayoutId() is called from the constructor, so a subclass override runs before that
        // subclass's fields are initialized. Whatever layout it returns must contain tv_left and
        // tv_right, because both are used immediately below.
        setContentView(getLayoutId());
        mTvLeft = findViewById(R.id.tv_left);
        mTvRight = findViewById(R.id.tv_right);
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.tv_content);
        mCustomLayout = findViewById(R.id.layout_custom);

        // Until a button setter replaces it, each button's click only dismisses, through onClick.
        mTvLeft.setOnClickListener(this);
        mTvRight.setOnClickListener(this);

        // One listener instance serves both buttons because it keeps no per-view state. It only
        // sets the touched view's alpha to 0.6 on press and back to 1 on release.
        View.OnTouchListener listener = createTouchAlphaAdjustListener(0.6f, 1f);
        if (mTvRight != null) {
            mTvRight.setOnTouchListener(listener);
        }
        if (mTvLeft != null) {
            mTvLeft.setOnTouchListener(listener);
        }
    }

    public int getLayoutId() {
        return R.layout.common_dialog_prompt2;
    }
    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void setTextMedium() {
    }

    /**
     * A null listener gives a button that only dismisses.
     */
    private View.OnClickListener generateOnClickListener(ButtonClickListener listener) {
        return v -> {
            dismiss();
            if (listener != null) {
                listener.onClick(PromptDialog2.this, v);
            }
        };
    }

    /**
     * The dialog stays open, so the listener must call dismiss itself if the dialog should close.
     * A null listener gives a button that does nothing on click.
     */
    public View.OnClickListener generateNoDismissOnClickListener(ButtonClickListener listener) {
        return v -> {
            if (listener != null) {
                listener.onClick(PromptDialog2.this, v);
            }
        };
    }


    public ConfirmDialog setRightTextColor(@ColorInt int color) {
        return setRightTextColorImpl(color);
    }

    public ConfirmDialog setLeftTextColor(@ColorInt int color) {
        return setLeftTextColorImpl(color);
    }

    public PromptDialog2 setRightTextColorImpl(@ColorInt int color) {
        mTvRight.setTextColor(color);
        return this;
    }

    public PromptDialog2 setLeftTextColorImpl(@ColorInt int color) {
        mTvLeft.setTextColor(color);
        return this;
    }

    public ConfirmDialog setDialogTitle(String st) {
        return setDialogTitleText(st);
    }

    public PromptDialog2 setDialogTitleText(String st) {
        mTvTitle.setText(st);
        // This is re-evaluated on every title change. An empty or null title collapses the row to
        // GONE, and a later non-empty title shows it again.
        checkTitleVisible(mTvTitle);
        return this;
    }

    public ConfirmDialog setDialogTitle(@StringRes int id) {
        return setDialogTitleRes(id);
    }

    public PromptDialog2 setDialogTitleRes(@StringRes int id) {
        mTvTitle.setText(id);
        checkTitleVisible(mTvTitle);
        return this;
    }

    private void checkTitleVisible(TextView titleView) {
        if (TextUtils.isEmpty(titleView.getText())) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
    }

    public ConfirmDialog setContent(CharSequence cs) {
        return setContentText(cs);
    }

    public PromptDialog2 setContentText(CharSequence cs) {
        // Unlike the title, the content's visibility is left as the layout sets it, even for empty
        // text.
        mTvContent.setText(cs);
        return this;
    }

    public ConfirmDialog setContent(@StringRes int cs) {
        return setContentRes(cs);
    }

    public PromptDialog2 setContentRes(@StringRes int cs) {
        mTvContent.setText(cs);
        return this;
    }

    public ConfirmDialog setLeftButtonVisible(int visibility) {
        return setLeftButtonVisibleImpl(visibility);
    }

    public PromptDialog2 setLeftButtonVisibleImpl(int visibility) {
        mTvLeft.setVisibility(visibility);
        return this;
    }

    public ConfirmDialog setRightButtonVisible(int visibility) {
        return setRightButtonVisibleImpl(visibility);
    }

    public PromptDialog2 setRightButtonVisibleImpl(int visibility) {
        mTvRight.setVisibility(visibility);
        return this;
    }

    public ConfirmDialog setCenterButtonVisible(int visibility) {
        return setCenterButtonVisibleImpl(visibility);
    }

    /**
     * The visibility argument goes to the right button, and the left button is always forced to
     * GONE, even when the argument is VISIBLE.
     */
    public PromptDialog2 setCenterButtonVisibleImpl(int visibility) {
        setRightButtonVisibleImpl(visibility);
        setLeftButtonVisibleImpl(View.GONE);
        return this;
    }

    public ConfirmDialog setLeftButton(String st, ButtonClickListener listener) {
        return setLeftButtonText(st, listener);
    }


    public PromptDialog2 setLeftButtonText(String st, ButtonClickListener listener) {
        // An empty or null label keeps the current label from the layout or an earlier call, but
        // the click handler is still replaced.
        if (!TextUtils.isEmpty(st)) {
            mTvLeft.setText(st);
        }
        mTvLeft.setOnClickListener(generateOnClickListener(listener));
        return this;
    }

    public ConfirmDialog setLeftButton(@StringRes int id, ButtonClickListener listener) {
        return setLeftButtonRes(id, listener);
    }

    public PromptDialog2 setLeftButtonRes(@StringRes int id, ButtonClickListener listener) {
        mTvLeft.setText(id);
        mTvLeft.setOnClickListener(generateOnClickListener(listener));
        return this;
    }

    public ConfirmDialog setRightButton(String st, ButtonClickListener listener) {
        return setRightButtonText(st, listener);
    }


    public PromptDialog2 setRightButtonText(String st, ButtonClickListener listener) {
        // The same rule as the left button applies: empty text keeps the old label.
        if (!TextUtils.isEmpty(st)) {
            mTvRight.setText(st);
        }
        mTvRight.setOnClickListener(generateOnClickListener(listener));
        return this;
    }


    public ConfirmDialog setRightButton(@StringRes int id, ButtonClickListener listener) {
        return setRightButtonRes(id, listener);
    }


    public PromptDialog2 setRightButtonRes(@StringRes int id, ButtonClickListener listener) {
        mTvRight.setText(id);
        mTvRight.setOnClickListener(generateOnClickListener(listener));
        return this;
    }


    public ConfirmDialog setNeutralButtonNotDismiss(int id, ButtonClickListener listener) {
        return setNeutralButtonNotDismissImpl(id, listener);
    }

    /**
     * This leaves a single right button whose clicks do not dismiss, and hides the left button.
     */
    public PromptDialog2 setNeutralButtonNotDismissImpl(int id, ButtonClickListener listener) {
        setLeftButtonVisibleImpl(View.GONE);
        mTvRight.setText(id);
        mTvRight.setOnClickListener(generateNoDismissOnClickListener(listener));
        return this;
    }

    public ConfirmDialog setCenterButton(String st, ButtonClickListener listener) {
        return setCenterButtonText(st, listener);
    }

    public PromptDialog2 setCenterButtonText(String st, ButtonClickListener listener) {
        setLeftButtonVisibleImpl(View.GONE);
        // This goes through setRightButtonText, so a subclass override of that method, as in
        // PromptEditDialog, also decides whether this center button dismisses.
        setRightButtonText(st, listener);
        return this;
    }

    public ConfirmDialog setCenterButton(int id, ButtonClickListener listener) {
        return setCenterButtonRes(id, listener);
    }

    public PromptDialog2 setCenterButtonRes(int id, ButtonClickListener listener) {
        setLeftButtonVisibleImpl(View.GONE);
        setRightButtonRes(id, listener);
        return this;
    }


    @Override
    public void setTitle(@Nullable CharSequence title) {
        // This routes the platform Dialog title into the custom title view. A null title becomes
        // empty text, which hides the title row.
        this.setDialogTitleText(title == null ? null : title.toString());
    }

    @Override
    public void setTitle(int titleId) {
        this.setDialogTitleRes(titleId);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The manager and tag are ignored, so callers written against ConfirmDialog can show this
        // dialog the same way they show the fragment variant.
        this.show();
    }

    public FrameLayout getCustomLayout() {
        return mCustomLayout;
    }

    /**
     * 给 View 的 touch 事件, 自动调节透明度
     * ACTION_DOWN 是 setAlpha 一端
     * ACTION_UP 是 setAlpha 另一端
     *
     * @param forDown 对应 ACTION_DOWN 的 alpha
     * @param forUp   对应 ACTION_UP 的 alpha
     */
    private static View.OnTouchListener createTouchAlphaAdjustListener(final float forDown, final float forUp) {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // UP and CANCEL both restore full opacity, so a gesture taken over by a parent
                // does not leave the button dimmed; moves are ignored.
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setAlpha(forDown);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setAlpha(forUp);
                        break;
                }
                // Returning false leaves the event unconsumed, so the button's click listener
                // still fires.
                return false;
            }
        };
    }
}
