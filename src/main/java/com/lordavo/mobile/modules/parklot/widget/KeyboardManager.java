/*
 * Drives a CarKeyboardView for a row of single-character EditText fields. The constructor splits
 * the shared label array into allowed-value sets keyed 1 to 4, adds the hidden keyboard to the
 * bottom of the container, and prepares 300 ms slide animations. Touching or focusing a bound
 * field calls showKeyboard, which records it as currentEditText, switches to that field's type and
 * posts the slide-in. A key press writes one value and moves focus forward, while delete clears
 * the field or steps back. The isShowStart and isHideStart flags, set by the animation listeners,
 * steer hideKeyboard and the field listeners while an animation runs.
 */
package com.lordavo.mobile.modules.parklot.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lordavo.mobile.R;
import com.lordavo.mobile.utils.CommonUtils;
import com.lordavo.mobile.utils.DismissClickListener;
import com.lordavo.mobile.utils.EditTextUtils;

import java.util.Arrays;

public class KeyboardManager {

    public Context context;

    public EditText currentEditText;
    public EditText[] editTexts;
    /**
     * Parallel to editTexts: keyboardTypes[i] is the type, 1 to 4, used for editTexts[i].
     */
    public int[] keyboardTypes;

    public CarKeyboardView keyboard;
    public FrameLayout container;
    public boolean isShowStart = false;
    public boolean isHideStart = false;
    public long lastClickTime;
    /**
     * Read by moveFocus: while false, a key pressed in the second-to-last field does not advance
     * focus to the last one.
     */
    public boolean lastInputAllowed;
    public View keyboardView;
    /**
     * -1 matches no type, so the first setKeyboardType call always applies.
     */
    public int keyboardType = -1;

    /**
     * All three handlers post to the main looper, so the delayed runnables change views on the UI
     * thread.
     */
    public Handler showHandler = new Handler(Looper.getMainLooper());
    public Handler hideHandler = new Handler(Looper.getMainLooper());
    public Handler autoHideHandler = new Handler(Looper.getMainLooper());
    /**
     * Keys 1-4 match the cases in setKeyboardType; bindEditText turns the entry into a
     * ValueInputFilter.
     */
    public SparseArray<String[]> keyboardValues = new SparseArray<>(4);

    public TranslateAnimation showAnimation, hideAnimation;

    public KeyboardManager(Context context, FrameLayout container) {
        this.context = context;
        this.container = container;

        String[] allKeys = context.getResources().getStringArray(R.array.car_keyboard_datas);
        // Type 1 is the 32 province labels, the same range setKeyBoardContent(true) puts on the
        // keys.
        keyboardValues.put(1, Arrays.copyOfRange(allKeys, 0, 32));
        // Type 2 starts at 42 and skips labels 32-41, which sit on keys 0-9 that type 2 disables.
        // It also drops the last three labels, whose keys type 2 hides.
        keyboardValues.put(2, Arrays.copyOfRange(allKeys, 42, allKeys.length-3));
        // Type 3 keeps labels 32-41 but also drops the last three; type 4 keeps everything from 32
        // to the end, matching all 37 keys.
        keyboardValues.put(3, Arrays.copyOfRange(allKeys, 32, allKeys.length-3));
        keyboardValues.put(4, Arrays.copyOfRange(allKeys, 32, allKeys.length));

        initKeyboard();
        initAnimations();
    }

    /**
     * Requires setEditTexts first; index must be valid for both editTexts and keyboardTypes.
     */
    public void selectEditText(int index) {
        Log.e("CarKeyboard", "setSelectIndexText: index " + index + ", Current" + currentEditText);
        showKeyboard(keyboardTypes[index], editTexts[index], 200);
    }

    public final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            showKeyboardView();
        }
    };
    /**
     * Posted when the hide animation starts, set to run after its 300 ms length, and does the same
     * work as onAnimationEnd. Whichever of the two runs second finds the view already GONE and
     * changes nothing.
     */
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            isHideStart = false;
            if (keyboardView.getVisibility() != View.GONE) {
                keyboardView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Posted 300 ms after the show animation starts. If the target field has lost focus by then,
     * the keyboard is hidden again, and isShowStart is cleared even if onAnimationEnd has not yet
     * run.
     */
    public final Runnable autoHideRunnable = new Runnable() {
        @Override
        public void run() {
            if (currentEditText == null) {
                return;
            }
            isShowStart = false;
            if (!currentEditText.isFocused()) {
                hideKeyboard();
            }
        }
    };

    /**
     * Clearing first cancels any running animation, such as an unfinished hide, before the
     * slide-in starts.
     */
    public final void showKeyboardView() {
        keyboardView.setVisibility(View.VISIBLE);
        keyboardView.clearAnimation();
        keyboardView.startAnimation(showAnimation);
    }

    /**
     * Each case sets the enabled state of keys 0-9 and the visibility of all of keys 32-36: the
     * last five, or keys 32 and 33 plus the last three. The result therefore does not depend on
     * the previous type, even though setKeyBoardContent skips a repeated mode.
     */
    public final void setKeyboardType(int keyboardType) {
        if (keyboardType == this.keyboardType)
            return;
        this.keyboardType = keyboardType;
        // type 1 shows the province keys, types 2-4 the letter/digit keys
        switch (keyboardType) {
            case 1:
                keyboard.setKeyBoardContent(true);
                keyboard.setNumbersEnabled(true);
                keyboard.setLast5KeyVisibility(View.INVISIBLE);
                break;
            case 4:
                keyboard.setKeyBoardContent(false);
                keyboard.setNumbersEnabled(true);
                keyboard.setLast5KeyVisibility(View.VISIBLE);
                break;
            case 2:
                keyboard.setKeyBoardContent(false);
                keyboard.setNumbersEnabled(false);
                keyboard.setKeyVisibility(32, View.VISIBLE);
                keyboard.setKeyVisibility(33, View.VISIBLE);
                keyboard.setLast3KeyVisibility(View.INVISIBLE);
                break;
            case 3:
                keyboard.setKeyBoardContent(false);
                keyboard.setNumbersEnabled(true);
                keyboard.setKeyVisibility(32, View.VISIBLE);
                keyboard.setKeyVisibility(33, View.VISIBLE);
                keyboard.setLast3KeyVisibility(View.INVISIBLE);
                break;
            default:
                Log.e("CarKeyboard", "ERROR keyboard type");
                break;
        }
    }

    public final void bindEditText(EditText editText, final int keyboardType) {
        if (editText == null) {
            return;
        }

        // Returning false leaves the touch to the EditText itself; on finger up, the keyboard is
        // shown only if it is neither visible nor mid-slide-in.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    disableSystemInput((EditText) v);
                    Log.d("CarKeyboard", String.format("onTouch: isKeyboardShown[%b] isShowStart[%b]", isVisibleNow(), isShowStart));
                    if (!isVisibleNow() && !isShowStart) {
                        showKeyboard(keyboardType, editText, 200);
                    }
                }
                return false;
            }
        });
        // checkClickInterval runs on every focus change, losses included. Example: if a bound
        // field's loss is reported just before another field's gain, the gain gets false and calls
        // showKeyboard with 300 ms. That call still retargets the field and type even while the
        // keyboard is visible.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                boolean intervalPassed = checkClickInterval();
                if (v instanceof EditText) {
                    Log.d("CarKeyboard", String.format("onFocusChange: result[%b] hasFocus[%b] v[%s]", intervalPassed, hasFocus, v));
                    if (hasFocus) {
                        disableSystemInput((EditText) v);
                        if (intervalPassed) {
                            Log.d("CarKeyboard", String.format("onFocusChange: isKeyboardShown[%b] isShowStart[%b] v[%s]", isVisibleNow(), isShowStart, v));
                            if (!isVisibleNow() && !isShowStart) {
                                showKeyboard(keyboardType, editText, 200);
                            }
                        } else {
                            showKeyboard(keyboardType, editText, 300);
                        }
                    }
                }
            }
        });

        // A type with no entry gives null, and ValueInputFilter returns the source unchanged for a
        // null list.
        String[] filterArray = keyboardValues.get(keyboardType);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1), new ValueInputFilter(filterArray)});
    }

    /**
     * While the show animation runs and no hide is under way, the auto-hide check is cancelled and
     * the hide animation starts after 300 ms, the show animation's length. With no hide running it
     * starts at once. If a hide is already running, only the auto-hide check is cancelled.
     */
    public void hideKeyboard() {
        Log.e("CarKeyboard", String.format("hideKeyboard: isShowStart[%b] isShow[%b]", isShowStart, isKeyboardShown()));
        if (isShowStart && !isHideStart) {
            autoHideHandler.removeCallbacks(autoHideRunnable);
            hideHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    keyboardView.clearAnimation();
                    keyboardView.startAnimation(hideAnimation);
                }
            }, 300);
        } else if (!isHideStart){
            keyboardView.clearAnimation();
            keyboardView.startAnimation(hideAnimation);
        } else{
            autoHideHandler.removeCallbacks(autoHideRunnable);
        }
    }

    public final void disableSystemInput(EditText editText) {
        EditTextUtils.disableSoftInput(editText);
    }


    public final void initAnimations() {
        // Both translate only on Y, by the view's own height: show moves up from one height below
        // its place, and hide does the reverse.
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        showAnimation.setDuration(300);
        hideAnimation.setDuration(300);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Marks the slide-in as running for the field listeners and hideKeyboard, and
                // restarts the 300 ms auto-hide check.
                isShowStart = true;
                autoHideHandler.removeCallbacks(autoHideRunnable);
                autoHideHandler.postDelayed(autoHideRunnable, 300);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isShowStart = false;
                keyboardView.clearAnimation();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Marks the hide as running and schedules hideRunnable, which reaches GONE as
                // onAnimationEnd does.
                isHideStart = true;
                hideHandler.removeCallbacks(hideRunnable);
                hideHandler.postDelayed(hideRunnable, 300);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isHideStart = false;
                if (keyboardView.getVisibility() != View.GONE) {
                    keyboardView.setVisibility(View.GONE);
                }
                keyboardView.clearAnimation();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * The keyboard is created GONE and added to the container at the bottom, as wide as the screen
     * and as tall as car_keyboard_view_height; showRunnable is what makes it visible.
     */
    public final void initKeyboard() {
        // init keyboard
        keyboardView = new CarKeyboardView(context);
        keyboardView.setVisibility(View.GONE);
        keyboard = (CarKeyboardView) keyboardView;
        keyboard.setOnKeyboardClickListener(new CarKeyboardView.OnKeyboardClickListener() {
            @Override
            public void onClose() {
                Log.e("CarKeyboard", "onClickClose: ");
                hideKeyboard();
            }

            @Override
            public void onDelete() {
                // currentEditText is set by showKeyboard, the only method here that posts
                // showRunnable, so it is set before the keyboard can become visible.
                Log.e("CarKeyboard", "onClickDelete: " + currentEditText.getText().length());
                // Delete on an empty field steps back and clears the previous field; otherwise it
                // clears the current field and focus stays.
                if (currentEditText.getText().length() == 0) {
                    moveFocus(true);
                } else {
                    currentEditText.setText(null);
                }
            }

            @Override
            public void onKey(String value) {
                Log.e("CarKeyboard", "onClickKeyBoard: ");
                // The LengthFilter(1) and ValueInputFilter added by bindEditText also apply to
                // this setText.
                currentEditText.setText(value);
                moveFocus(false);
            }
        });

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                CommonUtils.getScreenWidth(context),
                context.getResources().getDimensionPixelSize(R.dimen.car_keyboard_view_height));
        params.gravity = Gravity.BOTTOM;
        container.addView(keyboardView, params);
        keyboard.setOnClickListener(new DismissClickListener());
    }

    public final boolean isVisibleNow() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }

    public boolean isKeyboardShown() {
        return isVisibleNow();
    }

    /**
     * Compares the whole replacement text against the allowed list; a null or empty list skips the
     * comparison.
     */
    public static class ValueInputFilter implements InputFilter {

        public String[] allowedValues;

        public ValueInputFilter(String[] allowedValues) {
            this.allowedValues = allowedValues;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            if (allowedValues==null || allowedValues.length==0) {
                return source;
            }
            for (int i=0; i<allowedValues.length; i++) {
                if (allowedValues[i].contentEquals(source)) {
                    return source;
                }
            }
            return null;
        }
    }

    /**
     * Returns true only when more than 500 ms have passed since the previous call, and updates
     * lastClickTime either way. Example: calls at 1000, 1300 and 1900 ms return true, false, true.
     */
    public final boolean checkClickInterval() {
        long l = SystemClock.elapsedRealtime();
        if (l - lastClickTime > 500) {
            lastClickTime = l;
            return true;
        }
        lastClickTime = l;
        return false;
    }

    /**
     * Finds currentEditText by identity; a field not in the array leaves currentIndex at -1, and
     * focus does not move.
     */
    public void moveFocus(boolean asDelete) {
        if (editTexts == null) {
            return;
        }
        int currentIndex = -1;
        for (int i=0;i<editTexts.length;i++) {
            if (currentEditText == editTexts[i]) {
                currentIndex = i;
                break;
            }
        }
        if (currentIndex > -1) {
            if (asDelete) {
                if (currentIndex > 0) {
                    currentIndex--;
                    editTexts[currentIndex].setText(null);
                    selectEditText(currentIndex);
                }
            } else {
                // Example with 8 fields: from index 5 focus moves to 6, from 6 it moves to 7 only
                // if lastInputAllowed, and from 7 it stays.
                if (currentIndex < (editTexts.length - 1) && (lastInputAllowed || currentIndex != (editTexts.length-2))) {
                    currentIndex++;
                    selectEditText(currentIndex);
                }
            }
        }
    }


    /**
     * Always retargets the field and type and requests focus, so switching fields while the
     * keyboard is visible updates it without a new slide-in. Only a hidden keyboard gets
     * showRunnable, after delay ms.
     */
    public void showKeyboard(int keyboardType, EditText currentView, long delay) {
        showHandler.removeCallbacks(showRunnable);
        currentEditText = currentView;
        setKeyboardType(keyboardType);
        Log.e("CarKeyboard", "realShowKeyboard: " + currentEditText);
        requestEditFocus();
        if (isVisibleNow()) {
            return;
        }
        showHandler.postDelayed(showRunnable, delay);
    }

    /**
     * keyboardTypes must be at least as long as editTexts.
     */
    public void setEditTexts(EditText[] editTexts, int[] keyboardTypes) {
        for (int i=0;i<editTexts.length;i++) {
            bindEditText(editTexts[i], keyboardTypes[i]);
        }
        this.editTexts = editTexts;
        this.keyboardTypes = keyboardTypes;
    }

    /**
     * Does nothing until setEditTexts has run. Focusing the field fires its focus listener, which
     * may call showKeyboard again; that nested call finds the field focused and skips this step.
     */
    public final void requestEditFocus() {
        if (editTexts == null) return;
        if (!currentEditText.isFocused()) {
            currentEditText.requestFocus();
        }
    }
}
