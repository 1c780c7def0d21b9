// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.component.interaction;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvabex.sspsdk.ad.view.AdClickEvent;
import com.norvabex.sspsdk.constant.ClickArea;

/**
 * The "shake or tap" / "twist or tap" hint of an ad: icon, title and subtitle. A tap, or once
 * startInteraction has run a shake (a twist for the twist kinds), is reported to the listener as a click.
 */
public class InteractionButton extends LinearLayout {

    public interface InteractionListener {
        void notifyAdClick(AdClickEvent event);
    }

    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public InteractionListener interactionListener;
    public final ShakeDetector shakeDetector;

    public InteractionButton(Context context) {
        this(context, null);
    }

    public InteractionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InteractionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        titleView = new TextView(context);
        subtitleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        subtitleView.setTextColor(Color.WHITE);
        addView(iconView);
        addView(titleView);
        addView(subtitleView);
        shakeDetector = new ShakeDetector(this) {
            @Override
            public void onShake() {
                report(isTwist() ? ClickArea.TWIST : ClickArea.SHAKE);
            }
        };
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                report(ClickArea.GRAPHIC);
            }
        });
    }

    /** The twist kinds answer a twist instead of a shake. */
    protected boolean isTwist() {
        return false;
    }

    public void report(ClickArea area) {
        if (interactionListener != null) {
            AdClickEvent event = new AdClickEvent.AdClickEventBuilder().setView(this).setClickArea(area).build();
            interactionListener.notifyAdClick(event);
        }
    }

    public void setInteractionListener(InteractionListener listener) { interactionListener = listener; }

    public void setOnInteractionListener(InteractionListener listener) { interactionListener = listener; }

    public void startInteraction() { shakeDetector.start(); }

    @Override
    protected void onDetachedFromWindow() {
        shakeDetector.stop();
        super.onDetachedFromWindow();
    }

    public void setIcon(Drawable icon, int visibility) {
        iconView.setImageDrawable(icon);
        iconView.setVisibility(visibility);
    }

    public void setIconVisibility(int visibility) { iconView.setVisibility(visibility); }

    public void setTitle(String title) { titleView.setText(title); }

    public void setTipText(String text) { setTitle(text); }

    public void setTitleSize(float sizeDp) { titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp); }

    public void setTextSize(int sizeDp) { setTitleSize(sizeDp); }

    public void setTitleVisibility(int visibility) { titleView.setVisibility(visibility); }

    public void setSubtitle(String subtitle) { subtitleView.setText(subtitle); }

    public void setDescText(String text) { setSubtitle(text); }

    public void setSubtitleSize(float sizeDp) { subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp); }

    public void setSubTextSize(int sizeDp) { setSubtitleSize(sizeDp); }

    public void setSubtitleVisibility(int visibility) { subtitleView.setVisibility(visibility); }

    /** The icon's size in pixels. */
    public void setSize(int width, int height) { iconView.setLayoutParams(new LayoutParams(width, height)); }

    /** A shake of this strength, count and interval (ms) triggers the click. */
    public void setShakeParams(float acceleration, int count, int intervalMillis) {
        shakeDetector.setParams(acceleration, intervalMillis, count);
    }
}
