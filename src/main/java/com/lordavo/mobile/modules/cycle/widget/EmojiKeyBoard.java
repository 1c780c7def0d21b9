/*
 * A bottom-anchored bar that swaps between the system soft keyboard and an emoji panel for an
 * EditText supplied from outside. bindEditText installs a length filter and an emoji-parsing
 * filter, then hooks a global-layout listener on the activity's decor view. Each layout pass
 * estimates keyboard visibility from the visible window frame, and on a change calls
 * onRangeChanged. onRangeChanged records the keyboard height and sizes the panel container to
 * match, so the emoji panel can take the keyboard's place. The switch button toggles between the
 * two, and the panel's input is inserted at the cursor or dispatched as key events.
 */
package com.lordavo.mobile.modules.cycle.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.cycle.callback.RangeListener;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.cycle.widget.emoji.EmojiPanel;
import com.lordavo.mobile.utils.StatusBarUtils;

import emoji.EmojiData;

import ui.navbar.NavigationBarUtils;

import screen.ScreenUtils;

public class EmojiKeyBoard extends LinearLayout implements RangeListener {

    /**
     * These views are bound by ButterKnife inside init and are null until then.
     */
    @BindView(R.id.layout_emoji_keyboard_panel)
    public FrameLayout mLayoutEmojiPanel;
    @BindView(R.id.switch_view_panel)
    public View mSwitchViewPanel;
    @BindView(R.id.emoji_keyboard_panel)
    public EmojiPanel mEmojiPanel;
    @BindView(R.id.btn_switch)
    public ImageButton mBtnSwitch;

    /**
     * Set by bindEditText. The hide and show helpers do nothing while it is null.
     */
    public EditText editText;

    /**
     * keyboardVisible is the last state delivered through onRangeChanged. lastKeyboardVisible is
     * the last state measured in checkKeyboardVisibility, and showSoftInput checks it.
     */
    public boolean keyboardVisible;
    public int keyboardHeight;
    public int panelOffset;
    public int topInset;
    public boolean lastKeyboardVisible = false;

    public EmojiKeyBoard(Context context) {
        super(context);
        init();
    }

    public EmojiKeyBoard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmojiKeyBoard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Example: with a root height of 2000 and a visible frame height of 1200, the ratio is 0.6,
     * which is below 0.8, so the keyboard counts as shown. heightDifference is the root view
     * height minus the frame bottom, minus the navigation bar height when that bar is shown. The
     * listener fires only on a transition, so repeated layout passes do not repeat the work.
     */
    private void checkKeyboardVisibility(View root, Activity activity, RangeListener listener) {
        Rect rect = new Rect();
        //获取root在窗体的可视区域
        root.getWindowVisibleDisplayFrame(rect);
        int rootInVisibleHeight = rect.bottom - rect.top;
        int rootInvisibleHeight = root.getHeight();
        int heightDifference = root.getRootView().getHeight() - rect.bottom;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH && NavigationBarUtils.isNavigationBarShown(activity, activity.getWindow())) {
            heightDifference -= getNavigationBarHeight(activity);
        }
        //可视区域高度小于root高度的80%时，认为键盘显示
        boolean keyboardVisible = rootInVisibleHeight * 1.0 / rootInvisibleHeight < 0.8D;
        if (keyboardVisible != lastKeyboardVisible) {
            // The third argument is the visible height less dp_p2, which onRangeChanged stores as
            // panelOffset.
            listener.onRangeChanged(keyboardVisible, heightDifference, rootInVisibleHeight - getResources().getDimensionPixelSize(R.dimen.dp_p2));
        }
        // This is updated after the callback, so during onRangeChanged the field still holds the
        // previous state.
        lastKeyboardVisible = keyboardVisible;
    }

    @OnClick
    public void onClickEmpty() {

    }

    /**
     * When the keyboard is up, it is hidden and the container is sized to the keyboard height
     * before the emoji panel is shown, so the panel fills the same space. Otherwise the panel is
     * hidden and the keyboard is requested.
     */
    private void onSwitchClick(View v) {
        if (keyboardVisible) {
            mBtnSwitch.setImageResource(R.mipmap.icon_input_text_board);
            hideSoftInput();
            setPanelHeight(keyboardHeight);
            mEmojiPanel.setVisibility(VISIBLE);
        } else {
            mEmojiPanel.setVisibility(GONE);
            mBtnSwitch.setImageResource(R.mipmap.icon_input_emoji);
            showSoftInput();
        }
    }

    /**
     * On show, the emoji panel is hidden and the height and offset are cached. The container and
     * switch row are then made visible at the keyboard height, as a placeholder under the
     * keyboard.
     */
    @Override
    public void onRangeChanged(boolean visible, int keyboardheight, int panelOffset) {
        this.keyboardVisible = visible;
        if (visible) {
            mEmojiPanel.setVisibility(GONE);
            this.keyboardHeight = keyboardheight;
            this.panelOffset = panelOffset;
            mLayoutEmojiPanel.setVisibility(VISIBLE);
            mSwitchViewPanel.setVisibility(VISIBLE);
            setPanelHeight(keyboardHeight);
        }
        // If the switch opened the emoji panel, the panel is VISIBLE, so closing the keyboard
        // keeps the container. A keyboard closed any other way collapses everything.
        if (!keyboardVisible && mEmojiPanel.getVisibility() == GONE) {
            hideEmojiPanel();
        }
    }

    /**
     * Each call adds another listener to the decor view's tree observer, and nothing shown here
     * removes one.
     */
    public void addKeyboardListener(Activity activity, RangeListener listener) {
        View rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> checkKeyboardVisibility(rootView, activity, listener));
    }

    /**
     * Layout params are written only when the height differs, which avoids a needless relayout.
     * The cast relies on the container sitting directly in this LinearLayout.
     */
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
     * The slide-out animation is started, but visibility becomes GONE at once, so the animation
     * and the hiding run together.
     */
    public void hideEmojiPanel() {
        animatePanel(false);
        if (mLayoutEmojiPanel != null) {
            mLayoutEmojiPanel.setVisibility(GONE);
            mSwitchViewPanel.setVisibility(GONE);
        }
        mBtnSwitch.setImageResource(R.mipmap.icon_input_emoji);
        hideSoftInput();
    }

    public int getNavigationBarHeight(Activity activity) {
        return ScreenUtils.getNavigationBarHeight(activity);
    }

    /**
     * Returns true only when it actually closed something, and false when the panel and keyboard
     * were already hidden.
     */
    public boolean dismissEmojiPanel() {
        if (isEmojiPanelShowing()) {
            hideEmojiPanel();
            return true;
        }
        return false;
    }

    public final void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && editText != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);
        LayoutInflater.from(getContext()).inflate(R.layout.cycle_view_emoji_keyboard, this);
        ButterKnife.bind(this);

        // The status bar height is added only on KitKat and later.
        topInset = getResources().getDimensionPixelSize(R.dimen.dp_40) + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? StatusBarUtils.getStatusBarHeight(getContext()) : 0);
        mEmojiPanel.setInputCallback(new EmojiPanel.InputCallback() {
            @Override
            public void onInput(CharSequence text, KeyEvent event) {
                if (editText != null) {
                    if (event != null) {
                        editText.dispatchKeyEvent(event);
                    } else {
                        int index = editText.getSelectionStart();
                        editText.getEditableText().insert(index, text);
                    }
                }
            }
        });
        mBtnSwitch.setOnClickListener(this::onSwitchClick);
    }

    public boolean isEmojiPanelShowing() {
        // This is true while the keyboard is reported visible, even if the container itself is
        // hidden.
        return keyboardVisible || mLayoutEmojiPanel.getVisibility() == VISIBLE;
    }

    public void bindEditText(Activity activity, EditText editText) {
        this.editText = editText;
        // setFilters replaces any filters already on the EditText. The 500-character limit runs
        // first, then the second filter turns the incoming text into emoji images sized to the
        // font's ascent-to-descent height.
        this.editText.setFilters(
                new InputFilter[]{new InputFilter.LengthFilter(500), new InputFilter() {

                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        final Paint.FontMetricsInt fm = EmojiKeyBoard.this.editText.getPaint().getFontMetricsInt();
                        final int emojiHeight = Math.abs(fm.descent - fm.ascent);
                        return EmojiData.parseEmoji(getContext(), source, emojiHeight);
                    }

                }
                });
        addKeyboardListener(activity, this);
    }

    /**
     * Offsets are fractions of the parent's height. Forward slides from one parent height below up
     * to place; backward does the reverse, over 200 ms.
     */
    public final void animatePanel(boolean forward) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, forward ? 1 : 0,
                Animation.RELATIVE_TO_PARENT, forward ? 0 : 1);
        animation.setDuration(200);
        mLayoutEmojiPanel.startAnimation(animation);
    }

    private void showInputMethod(InputMethodManager imm) {
        editText.requestFocus();
        imm.showSoftInput(editText, 0);
    }

    private void restorePanelHeight() {
        setPanelHeight(keyboardHeight);
    }


    /**
     * Nothing happens when the last measurement already shows the keyboard. The focus and show
     * request is posted to the EditText's queue, and 200 ms later the container is set back to the
     * cached keyboard height.
     */
    public final void showSoftInput() {
        if (lastKeyboardVisible) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && editText != null) {
            editText.post(() -> showInputMethod(imm));
            new Handler(Looper.getMainLooper()).postDelayed(this::restorePanelHeight, 200);
        }
    }

}
