/*
 * AppCompat text view whose three constructors each call TextViewUtils.applyMediumStyle after the
 * superclass has applied the XML attributes, so the style is applied whichever constructor
 * inflation uses.
 */
package com.lordavo.mobile.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lordavo.mobile.utils.TextViewUtils;

public class MediumTextView extends AppCompatTextView {
  public MediumTextView(Context context) {
    super(context);
    TextViewUtils.applyMediumStyle(this);
  }

  public MediumTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    TextViewUtils.applyMediumStyle(this);
  }

  public MediumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TextViewUtils.applyMediumStyle(this);
  }
}
