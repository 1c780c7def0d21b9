// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.component.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The ad badge: its text (or the app's button text and description in the reward bar). */
public class AdLogoView extends TextView {
    public int logoType;
    public String logoUrl;

    public AdLogoView(Context context) {
        super(context);
    }

    public AdLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdLogoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The badge's kind and text; an empty text shows the plain word for an ad. */
    public void setLogo(int type, String text, String url) {
        logoType = type;
        logoUrl = url;
        setText(text == null || text.isEmpty() ? "广告" : text);
    }

    public void setup(String buttonText, String iconUrl, String description) {
        logoUrl = iconUrl;
        setText(description == null || description.isEmpty() ? buttonText : buttonText + " " + description);
    }
}
