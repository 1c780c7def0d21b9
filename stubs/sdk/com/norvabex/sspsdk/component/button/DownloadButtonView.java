// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.component.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norvabex.sspsdk.internal.helper.DownloadHelper;
import com.norvabex.sspsdk.util.DisplayUtils;

/** The ad's action button: its text, and the download progress of a download ad. */
public class DownloadButtonView extends TextView {
    public DownloadHelper downloadHelper;
    public int progress;
    public int progressColor, progressTextColor;
    public float cornerRadius;
    public boolean sensorMode;

    public DownloadButtonView(Context context) {
        super(context);
    }

    public DownloadButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DownloadButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setButtonText(String text) { setText(text); }

    public String getButtonText() { return getText().toString(); }

    public String getStatusText() { return getButtonText(); }

    public int getCurrentProgress() { return progress; }

    public void setDownloadHelper(DownloadHelper helper) { downloadHelper = helper; }

    public void setProgressColor(int color) { progressColor = color; }

    public void setProgressTextColor(int color) { progressTextColor = color; }

    public void setRadius(float radius) { setCornerRadius(radius); }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        DisplayUtils.setCornerRadius(this, radius);
    }

    public void setSensorMode(boolean sensorMode) { this.sensorMode = sensorMode; }
}
