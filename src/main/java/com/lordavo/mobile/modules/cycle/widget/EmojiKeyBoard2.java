/*
 * A self-contained composer with its own EditText, send button, switch icon and emoji panel, which
 * stands in for the soft keyboard. init inflates the layout, restores the last keyboard height
 * saved in KeyValueStore, hides every section, and hooks a global-layout listener on the activity
 * resolved from the view's context. Keyboard transitions pass from checkKeyboardVisibility to
 * onRangeChanged, which saves a new height and sizes the emoji container as a placeholder. Callers
 * open it with showEmojiPanel, get text through the TextListener given to
 * setOnKeyboardSendEventListener, and close it with dismissEmojiPanel or reset. emojiPanelShown
 * records whether the switch has put the emoji grid in the keyboard's place.
 */
package com.lordavo.mobile.modules.cycle.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.cycle.callback.RangeListener;
import app.cycle.callback.TextListener;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.cycle.widget.emoji.EmojiPanel2;
import com.lordavo.mobile.utils.KeyValueStore;
import com.lordavo.mobile.utils.AppUtils;

import emoji.EmojiData;

import ui.navbar.NavigationBarUtils;

import screen.ScreenUtils;

/**
 * 带输入框和发送按钮的emoji面板
 */
public class EmojiKeyBoard2 extends LinearLayout implements RangeListener {

    @BindView(R.id.input_panel)
    public ViewGroup mInputPanel;
    @BindView(R.id.edit_text)
    public EditText mEditText;
    @BindView(R.id.tv_send)
    public TextView mTvSend;
    @BindView(R.id.iv_switch)
    public ImageView mIvSwitch;
    @BindView(R.id.layout_emoji_panel)
    public ViewGroup mLayoutEmojiPanel;
    @BindView(R.id.emoji_panel)
    public EmojiPanel2 mEmojiPanel;

    /**
     * keyboardVisible is the state delivered to onRangeChanged. lastKeyboardVisible is the raw
     * measured state that showSoftInput checks.
     */
    public boolean keyboardVisible;
    public int keyboardHeight;
    public boolean lastKeyboardVisible = false;
    /**
     * This becomes true when the switch shows the grid. It is cleared when the keyboard appears or
     * on reset.
     */
    public boolean emojiPanelShown = false;
    public TextListener sendListener;
    /**
     * When true, a keyboard close with the grid hidden calls reset, which hides the input row and
     * clears the hint, listener and text. When false, only the emoji container collapses.
     */
    public boolean noOnlyVisibleInputBoard;
    /**
     * A single frame is reused and cleared on every layout pass.
     */
    public Rect visibleFrame = new Rect();

    public EmojiKeyBoard2(Context context) {
        super(context);
        init();
    }

    public EmojiKeyBoard2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmojiKeyBoard2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Example: with a root height of 2000 and a visible height of 1200, the ratio is 0.6, which is
     * below 0.8, so the keyboard counts as visible. The height passed on is the root view height
     * minus the frame bottom, less the navigation bar height when that bar is shown. The listener
     * is called only when the state flips.
     */
    private void checkKeyboardVisibility(Activity activity, View root, RangeListener listener) {
        visibleFrame.setEmpty();
        root.getWindowVisibleDisplayFrame(visibleFrame);
        int rootInVisibleHeight = visibleFrame.bottom - visibleFrame.top;
        //可视区域高度小于root高度的80%时，认为键盘显示
        int rootInvisibleHeight = root.getHeight();
        int heightDifference = root.getRootView().getHeight() - visibleFrame.bottom;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH && NavigationBarUtils.isNavigationBarShown(activity, activity.getWindow())) {
            heightDifference -= getNavigationBarHeight(activity);
        }
        boolean keyboardVisible = rootInVisibleHeight * 1.0 / rootInvisibleHeight < 0.8D;
        if (keyboardVisible != lastKeyboardVisible) {
            listener.onRangeChanged(keyboardVisible, heightDifference, rootInVisibleHeight - getResources().getDimensionPixelSize(R.dimen.dp_p2));
        }
        lastKeyboardVisible = keyboardVisible;
    }


    /**
     * The grid's children are shown and the keyboard hidden, and the container keeps the keyboard
     * height so the layout does not jump. The slide-in runs only when the container was GONE,
     * meaning the keyboard was not holding it open. The other branch leaves emojiPanelShown set
     * until onRangeChanged sees the keyboard.
     */
    private void onSwitchClick(View v) {
        if (!emojiPanelShown) {
            emojiPanelShown = true;
            mIvSwitch.setImageResource(R.mipmap.icon_input_text_board);
            setEmojiPanelVisibility(VISIBLE);
            hideSoftInput();
            setPanelHeight(keyboardHeight);
            boolean needAni = mLayoutEmojiPanel.getVisibility() == GONE;
            mLayoutEmojiPanel.setVisibility(VISIBLE);
            if (needAni) {
                animatePanel(true);
            }
        } else {
            setEmojiPanelVisibility(GONE);
            showSoftInput();
        }
    }

    @Override
    public void onRangeChanged(boolean visible, int keyboardheight, int panelOffset) {
        this.keyboardVisible = visible;
        if (visible) {
            emojiPanelShown = false;
            mIvSwitch.setImageResource(R.mipmap.icon_input_emoji);
            // The height is saved only when it changes, so a later instance starts at this height
            // before any keyboard appears.
            if (keyboardHeight != keyboardheight) {
                keyboardHeight = keyboardheight;
                KeyValueStore.getInstance().putInt("keyboard_height", keyboardheight);
            }
            setEmojiPanelVisibility(GONE);
            mLayoutEmojiPanel.setVisibility(VISIBLE);
            setPanelHeight(keyboardheight);
        }
        // The grid is GONE here unless the switch opened it, so only a real keyboard close
        // collapses the bar.
        if (!keyboardVisible && mEmojiPanel.getVisibility() == GONE) {
            if (noOnlyVisibleInputBoard) {
                reset();
            } else {
                mLayoutEmojiPanel.setVisibility(GONE);
            }
        }
    }


    public void addKeyboardListener(Activity activity, RangeListener listener) {
        View rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> checkKeyboardVisibility(activity, rootView, listener));
    }

    public int getKeyBoardHeight() {
        return keyboardHeight;
    }

    public final void setPanelHeight(int height) {
        if (mLayoutEmojiPanel != null) {
            LayoutParams layoutParams = (LayoutParams) mLayoutEmojiPanel.getLayoutParams();
            if (layoutParams.height != height) {
                layoutParams.height = height;
                mLayoutEmojiPanel.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Clearing the listener also empties the text. The slide-out plays only when the container was
     * visible.
     */
    public void reset() {
        setHint(null);
        setOnKeyboardSendEventListener(null);
        if (mLayoutEmojiPanel.getVisibility() == VISIBLE) {
            animatePanel(false);
        }
        mInputPanel.setVisibility(GONE);
        mLayoutEmojiPanel.setVisibility(GONE);
        emojiPanelShown = false;
        mIvSwitch.setImageResource(R.mipmap.icon_input_emoji);
        hideSoftInput();
    }

    public int getNavigationBarHeight(Activity activity) {
        return ScreenUtils.getNavigationBarHeight(activity);
    }

    public boolean dismissEmojiPanel() {
        if (isEmojiPanelShowing()) {
            reset();
            return true;
        }
        return false;
    }

    public final void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && mEditText != null) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    /**
     * On ACTION_DOWN while no keyboard is visible, the touch is consumed, so the EditText does not
     * handle it. After KitKat only the keyboard is requested; on older versions the whole panel is
     * opened. All other events return false and go through normal handling.
     */
    private boolean onEditTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && !keyboardVisible) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                showSoftInput();
            } else {
                showEmojiPanel();
            }
            return true;
        }
        return false;
    }

    public void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);
        LayoutInflater.from(getContext()).inflate(R.layout.cycle_view_emoji_keyboard_new, this);
        ButterKnife.bind(this);
        // Only a positive saved height resizes the container, so with no earlier keyboard
        // measurement the container keeps its layout height.
        int height = KeyValueStore.getInstance().getInt("keyboard_height");
        this.keyboardHeight = height;
        if (height > 0) {
            setPanelHeight(height);
        }
        mInputPanel.setVisibility(GONE);
        setEmojiPanelVisibility(GONE);
        mLayoutEmojiPanel.setVisibility(GONE);
        mEmojiPanel.setInputCallback(new EmojiPanel2.InputCallback() {
            @Override
            public void onInput(CharSequence text, KeyEvent event) {
                if (mEditText != null) {
                    if (event != null) {
                        mEditText.dispatchKeyEvent(event);
                    } else {
                        int index = mEditText.getSelectionStart();
                        mEditText.getEditableText().insert(index, text);
                    }
                }
            }
        });
        mEditText.setOnTouchListener(this::onEditTouch);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is enabled only while there is text. The watcher fires only on edits, which
                // is why the button is also disabled explicitly after it is added.
                mTvSend.setEnabled(s.length() != 0);
            }
        });
        mTvSend.setEnabled(false);
        // A 300-character limit runs first, then the emoji filter converts the incoming text into
        // images sized to the font's ascent-to-descent height.
        mEditText.setFilters(
                new InputFilter[]{new InputFilter.LengthFilter(300), new InputFilter() {

                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        final Paint.FontMetricsInt fm = mEditText.getPaint().getFontMetricsInt();
                        final int emojiHeight = Math.abs(fm.descent - fm.ascent);
                        return EmojiData.parseEmoji(getContext(), source, emojiHeight);
                    }

                }
                });
        mIvSwitch.setOnClickListener(this::onSwitchClick);
        // This relies on the view's context resolving to an Activity, because the listener is
        // attached to that activity's decor view.
        addKeyboardListener(AppUtils.getActivity(getContext()), this);
    }

    public boolean isEmojiPanelShowing() {
        // This is true whenever the keyboard is up or the input row is visible, even if the emoji
        // container is gone.
        return keyboardVisible || mInputPanel.getVisibility() == VISIBLE;
    }

    /**
     * Empty text is ignored. The live Editable is passed on and is not cleared here.
     */
    @OnClick
    public void onClickSend() {
        if (TextUtils.isEmpty(mEditText.getText())) {
            return;
        }
        if (sendListener != null) {
            sendListener.onTextChanged(mEditText.getText());
        }
    }

    /**
     * Only the children are toggled, so the container itself can stay visible at keyboard height
     * as a placeholder while the keyboard covers it.
     */
    public void setEmojiPanelVisibility(int visiblity) {
        for (int i = 0; i < mLayoutEmojiPanel.getChildCount(); i++) {
            mLayoutEmojiPanel.getChildAt(i).setVisibility(visiblity);
        }
    }

    public void setHint(CharSequence hint) {
        mEditText.setHint(hint);
    }

    public void setNoOnlyVisibleInputBoard(boolean noOnlyVisibleInputBoard) {
        this.noOnlyVisibleInputBoard = noOnlyVisibleInputBoard;
    }

    public void setOnKeyboardSendEventListener(TextListener textListener) {
        this.sendListener = textListener;
        mEditText.getText().clear();
    }

    /**
     * The showing state is captured before visibility changes, so the slide-in plays only when the
     * bar was closed. The keyboard is then requested.
     */
    public void showEmojiPanel() {
        boolean isShowing = isEmojiPanelShowing();
        if (mLayoutEmojiPanel != null) {
            mLayoutEmojiPanel.setVisibility(VISIBLE);
            mInputPanel.setVisibility(VISIBLE);
        }
        if (!isShowing) {
            animatePanel(true);
        }
        showSoftInput();
    }

    /**
     * The same animation instance drives both the emoji container and the input row, so they move
     * together.
     */
    public final void animatePanel(boolean forward) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, forward ? 1 : 0,
                Animation.RELATIVE_TO_PARENT, forward ? 0 : 1);
        animation.setDuration(200);
        mLayoutEmojiPanel.startAnimation(animation);
        mInputPanel.startAnimation(animation);
    }

    private void showInputMethod(InputMethodManager imm) {
        mEditText.requestFocus();
        imm.showSoftInput(mEditText, 0);
    }

    private void restorePanelHeight() {
        setPanelHeight(keyboardHeight);
    }


    /**
     * The request is skipped when the keyboard was last measured as visible. Focus and show are
     * delayed 100 ms, and the cached keyboard height is applied again at 200 ms.
     */
    public final void showSoftInput() {
        if (lastKeyboardVisible) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && mEditText != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> showInputMethod(imm), 100L);
            handler.postDelayed(this::restorePanelHeight, 200);
        }
    }

    @OnClick
    public void onEmptyClick() {
    }
}
