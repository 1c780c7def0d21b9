// Stand-in for TSnackbar (com.trycatch.mysnackbar): its view helper (renamed b_2); c() sets a view's
// padding, start and end following the layout direction.
package com.trycatch.mysnackbar;

import android.view.View;

public class b_2 {
    public static void c(View view, int start, int top, int end, int bottom) {
        view.setPaddingRelative(start, top, end, bottom);
    }
}
