/*
 * Presents a 37-key on-screen plate keyboard with close and delete buttons, and forwards each
 * press to a single OnKeyboardClickListener. initViews binds every key and loads the label array.
 * setKeyBoardContent then fills the keys either from the first 32 labels or from label 32 onward,
 * storing each label as both text and tag. onClick reads the tag back, so a key with a null tag,
 * or one hidden by a visibility setter, produces no onKey call.
 */
package com.lordavo.mobile.modules.parklot.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavo.mobile.R;
import com.lordavo.mobile.utils.ViewUtils;

public class CarKeyboardView extends FrameLayout implements View.OnClickListener {
    /**
     * Index i holds the view with id tv_key_(i+1), and the visibility and enable setters address
     * keys by this zero-based index.
     */
    public TextView[] keyViews;
    public ImageView closeButton;
    public ImageView deleteButton;

    public String[] keyValues;
    public OnKeyboardClickListener keyboardListener;
    /**
     * Null until the first setKeyBoardContent call, so that call always fills the keys; after that
     * it holds the last mode, and a repeat call with the same mode returns early.
     */
    public Boolean currentContent;

    public CarKeyboardView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public CarKeyboardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CarKeyboardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.layout_car_keyboard_view, this);

        // key views
        int keyCount = 37;
        keyViews = new TextView[keyCount];
        String pkgName = getContext().getPackageName();
        // Ids are resolved by name, so the layout must contain tv_key_1 through tv_key_37. A
        // missing one resolves to id 0, findViewById returns null, and setOnClickListener throws.
        for (int i = 1; i <= keyCount; i++) {
            keyViews[i-1] = findViewById(getResources().getIdentifier("tv_key_"+i, "id", pkgName));
            keyViews[i-1].setOnClickListener(this);
        }

        closeButton = findViewById(R.id.iv_close);
        deleteButton = findViewById(R.id.iv_delete);
        deleteButton.setOnClickListener(this);
        ViewUtils.applyLightPressAlpha(deleteButton);
        closeButton.setOnClickListener(this);

        // setKeyBoardContent(false) reads up to index 68 of this array, so it needs at least 69
        // entries.
        keyValues = getResources().getStringArray(R.array.car_keyboard_datas);
    }

    public void setKeyVisibility(int index, int visibility) {
        if (keyViews == null) {
            return;
        }
        if (index>=0 && index<keyViews.length) {
            keyViews[index].setVisibility(visibility);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            if (keyboardListener != null) {
                keyboardListener.onClose();
            }
            return;
        }
        if (v == deleteButton) {
            if (keyboardListener != null) {
                keyboardListener.onDelete();
            }
            return;
        }

        // Keys made INVISIBLE or GONE by the visibility setters are ignored even if a click
        // reaches them.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // String.valueOf on a null tag gives the text "null", which the next check treats like an
        // empty label, so keys cleared by setKeyBoardContent do nothing.
        String value = String.valueOf(v.getTag());
        if ("null".equalsIgnoreCase(value) || value.isEmpty()) {
            return;
        }

        if (keyboardListener != null) {
            keyboardListener.onKey(value);
        }
    }

    public interface OnKeyboardClickListener {
        void onClose();
        void onDelete();
        void onKey(String value);
    }

    public void setKeyBoardContent(boolean provinceSelected) {
        if (currentContent != null && currentContent == provinceSelected) {
            return;
        }
        currentContent = provinceSelected;

        // Example: with false, key 5 gets keyValues[37] and all 37 keys are filled; with true,
        // keys 0-31 get keyValues[0..31] and keys 32-36 get null text and tag.
        final int offsetIndex = provinceSelected ? 0 : 32;
        final int keyCount = provinceSelected ? 32 : 37;
        for (int i = 0; i < keyViews.length; i++) {
            TextView keyView = keyViews[i];
            if (i < keyCount) {
                keyView.setText(keyValues[i+offsetIndex]);
                keyView.setTag(keyValues[i+offsetIndex]);
            } else {
                keyView.setText(null);
                keyView.setTag(null);
            }
        }
    }

    /**
     * With 37 keys this sets keys 34 to 36; the four- and five-key variants below also include key
     * 33, and then key 32.
     */
    public void setLast3KeyVisibility(int visibility) {
        if (keyViews == null) {
            return;
        }
        for (int i=1; i < 4; i++) {
            keyViews[keyViews.length-i].setVisibility(visibility);
        }
    }

    public void setLast4KeyVisibility(int visibility) {
        if (keyViews == null) {
            return;
        }
        for (int i=1; i < 5; i++) {
            keyViews[keyViews.length-i].setVisibility(visibility);
        }
    }

    public void setLast5KeyVisibility(int visibility) {
        if (keyViews == null) {
            return;
        }
        for (int i=1; i < 6; i++) {
            keyViews[keyViews.length-i].setVisibility(visibility);
        }
    }

    /**
     * 0-9 是否可点击
     * @param enabled boolean
     */
    public void setNumbersEnabled(boolean enabled) {
        // In the non-province mode these first ten keys show keyValues[32..41].
        for (int i = 0; i < 10; i++) {
            keyViews[i].setEnabled(enabled);
        }
    }

    public void setOnKeyboardClickListener(OnKeyboardClickListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }
}
