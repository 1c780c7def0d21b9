/*
 * Builds a password field from an inflated layout that holds an EditText, a clear icon and a
 * see-password check box. It configures all three from XML attributes in the three-argument
 * constructor, which the other two constructors delegate to. Attributes are read before any
 * listener is attached, because showClear and showSeeEyes decide which icons stay visible and
 * which listeners are installed. Typing shows or hides the clear icon, and tapping the icon
 * empties the text. Checking the box only reports the new state to seeListener; this view never
 * changes how the text itself is displayed.
 */
package com.lordavo.mobile.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavo.mobile.utils.IdUtils;
import com.lordavo.mobile.widget.R;

public class PasswordInputView extends FrameLayout {

    public boolean showSeeEyes = true;
    public boolean showClear = true;
    public EditText editText;
    public ImageView clearIcon;
    public CheckBox seeEyesCheckBox;
    public OnSeePasswordChangeListener seeListener;

    public PasswordInputView(@NonNull Context context) {
        this(context, null);
    }

    public PasswordInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordInputView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout's children become children of this FrameLayout and
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_layout_password_input, this, true);
        editText = findViewById(R.id.edt_pwd);
        clearIcon = findViewById(R.id.iv_pwd_clear);
        seeEyesCheckBox = findViewById(R.id.cb_see_pwd);

        // Zero means no length limit. It stays zero when attrs is null or the attribute is absent.
        int inputLength = 0;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PasswordInputView);

            if (array.hasValue(R.styleable.PasswordInputView_bsh_pwd_hint)) {
                editText.setHint(array.getText(R.styleable.PasswordInputView_bsh_pwd_hint));
            }

            if (array.hasValue(R.styleable.PasswordInputView_bsh_pwd_text)) {
                editText.setText(array.getText(R.styleable.PasswordInputView_bsh_pwd_text));
            }

            if (array.hasValue(R.styleable.PasswordInputView_bsh_pwd_textSize)) {
                // getDimension already returns scaled pixels, so the size is applied in PX units
                // to avoid scaling it a second time. The 12.0F default is never used because
                // hasValue was checked first.
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, array.getDimension(R.styleable.PasswordInputView_bsh_pwd_textSize, 12.0F));
            }

            if (array.hasValue(R.styleable.PasswordInputView_bsh_pwd_textColor)) {
                editText.setTextColor(array.getColorStateList(R.styleable.PasswordInputView_bsh_pwd_textColor));
            }

            if (array.hasValue(R.styleable.PasswordInputView_bsh_pwd_icon_clear)) {
                clearIcon.setImageDrawable(array.getDrawable(R.styleable.PasswordInputView_bsh_pwd_icon_clear));
            }

            if (array.hasValue(R.styleable.PasswordInputView_bsh_pwd_icon_eyes)) {
                seeEyesCheckBox.setCompoundDrawablesWithIntrinsicBounds(array.getDrawable(R.styleable.PasswordInputView_bsh_pwd_icon_eyes),
                        null, null, null);
            }
            if (array.hasValue(R.styleable.PasswordInputView_bsh_pwd_inputLength)) {
                // A zero or negative value falls through to the branch without a LengthFilter, so
                // it acts as no limit.
                inputLength = array.getInt(R.styleable.PasswordInputView_bsh_pwd_inputLength, Integer.MIN_VALUE);
            }
            // Both flags default to true, matching the field initializers, so omitting the
            // attribute keeps the icon.
            showClear = array.getBoolean(R.styleable.PasswordInputView_bsh_pwd_showClear, true);
            showSeeEyes = array.getBoolean(R.styleable.PasswordInputView_bsh_pwd_showSeeEyes, true);
            array.recycle();
        }
        // For example, a bsh_pwd_inputLength of 16 installs a LengthFilter capping edits at 16
        // characters ahead of the IdUtils filter. setFilters replaces any filters the layout
        // declared. Filters apply to later edits, so text already set from bsh_pwd_text is not cut
        // by them.
        if (inputLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputLength), IdUtils.getInputFilter()});
        } else {
            editText.setFilters(new InputFilter[]{IdUtils.getInputFilter()});
        }

        // The watcher is added after any initial text is set, so the clear icon keeps its layout
        // visibility until the first edit.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When showClear is false, the icon has been hidden below and stays hidden
                // whatever the text length.
                if (showClear) {
                    if (s.length() == 0) {
                        clearIcon.setVisibility(GONE);
                    } else {
                        clearIcon.setVisibility(VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Runs only when at least one icon is turned off. If both are off, both are hidden.
        if (!showSeeEyes || !showClear) {
            if (showClear) {
                seeEyesCheckBox.setVisibility(GONE);
                // The params object belongs to the clear icon, so zeroing its end margin also
                // affects the clear icon; the same object is then assigned to the hidden check
                // box.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clearIcon.getLayoutParams();
                layoutParams.setMarginEnd(0);
                seeEyesCheckBox.setLayoutParams(layoutParams);
            } else if (showSeeEyes) {
                clearIcon.setVisibility(GONE);
            } else {
                clearIcon.setVisibility(GONE);
                seeEyesCheckBox.setVisibility(GONE);
            }
        }

        // The click listener exists only when showClear was true at construction.
        if (showClear) {
            clearIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    editText.getText().clear();
                }
            });
        }

        // The listener is attached only when showSeeEyes was true at construction. setShowSeeEyes
        // later changes visibility only, so an eye shown that way reports nothing.
        if (showSeeEyes) {
            seeEyesCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // seeListener may be set at any time after construction; toggles made while it
                    // is null are not reported.
                    if (seeListener != null) {
                        seeListener.onPasswordVisibilityChanged(isChecked);
                    }
                }
            });
        }
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Returns the EditText's live Editable, so edits to it change the field directly.
     */
    public Editable getText() {
        return editText.getText();
    }

    public void setOnSeePasswordChangeListener(OnSeePasswordChangeListener listener) {
        seeListener = listener;
    }

    public void setSelection(int index) {
        editText.setSelection(index);
    }

    /**
     * Changes visibility only; showSeeEyes and the check box listener are left as construction set
     * them.
     */
    public void setShowSeeEyes(boolean show) {
        seeEyesCheckBox.setVisibility(show ? VISIBLE : GONE);
    }

    public final void setTransformationMethod(TransformationMethod transformationMethod) {
        this.editText.setTransformationMethod(transformationMethod);
    }

    public interface OnSeePasswordChangeListener {
        /**
         * 设置密码是否可见改变
         *
         * @param visible show visible
         */
        void onPasswordVisibilityChanged(boolean visible);
    }
}
