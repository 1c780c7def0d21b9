// Stand-in for TSnackbar (com.trycatch.mysnackbar): its screen helper; setMargins() sets the margins of a view
// laid out with margins.
package com.trycatch.mysnackbar;

import android.view.View;
import android.view.ViewGroup;

public class ScreenUtil {
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }
}
