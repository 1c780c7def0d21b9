/*
 * A top bar variant whose layout adds a close text view with a close icon on its left, exposed so
 * a hosting web activity can show, hide and wire it. Both constructors call initCloseText after
 * the parent constructor has run, so the view must be findable by then.
 */
package com.lordavo.mobile.youzan.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lordavo.mobile.base.R;
import com.lordavo.mobile.widget.view.BTopBar;

public class WebBTopBar extends BTopBar {

    public TextView closeText;

    public WebBTopBar(@NonNull Context context) {
        super(context);
        initCloseText();
    }

    public WebBTopBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initCloseText();
    }

    public final void initCloseText() {
        closeText = findViewById(R.id.tv_topbar_close);
        Drawable closeSource = ContextCompat.getDrawable(getContext(), R.drawable.common_close_left);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size first; without this the icon would not show.
        closeSource.setBounds(0,0, closeSource.getMinimumWidth(), closeSource.getMinimumHeight());
        closeText.setCompoundDrawables(closeSource, null, null, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.youzan_view_layout_topbar;
    }

    public TextView getCloseTextView() {
        return closeText;
    }
}
