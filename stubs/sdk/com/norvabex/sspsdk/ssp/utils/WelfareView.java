// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.ssp.utils;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.util.Size;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The reward's welfare bubble: an icon and a text on a round background, grown from a small to a big size. */
public class WelfareView extends LinearLayout {
    public final TextView textView;
    public Size smallSize;
    public Size bigSize;

    public WelfareView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        textView = new TextView(context);
        addView(textView);
    }

    public void setup(Point center, Size smallSize, Size bigSize, int backgroundColorRes, String text) {
        this.smallSize = smallSize;
        this.bigSize = bigSize;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(bigSize.getHeight() / 2f);
        background.setColor(getContext().getColor(backgroundColorRes));
        setBackground(background);
        setX(center.x - bigSize.getWidth() / 2f);
        setY(center.y - bigSize.getHeight() / 2f);
        updateText(text);
    }

    public void updateText(String text) {
        textView.setText(text);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
