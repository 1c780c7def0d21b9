/*
 * Reports each scroll position change of the WebView to one optional listener, after the WebView
 * has handled the change itself.
 */
package cj.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import listener.ScrollListener;

public class ScrollWebView extends WebView {

    public ScrollListener scrollListener;

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a listener the change is only handled by WebView; setScrollListener replaces any
        // earlier listener, and null detaches it.
        if (scrollListener != null) {
            scrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
