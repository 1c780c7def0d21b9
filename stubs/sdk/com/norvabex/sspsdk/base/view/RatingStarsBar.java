// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/** The app's score in stars. */
public class RatingStarsBar extends RatingBar {
    public int starSpacing;

    public RatingStarsBar(Context context) {
        super(context);
    }

    public RatingStarsBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatingStarsBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStarSpacing(int spacing) { starSpacing = spacing; }
}
