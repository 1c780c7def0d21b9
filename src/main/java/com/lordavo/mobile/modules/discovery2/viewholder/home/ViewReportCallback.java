/*
 * Supplies the visible screen band and receives the signal that a report pass is due.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.content.Context;
import android.graphics.Rect;

public interface ViewReportCallback {

    Rect getVisibleRect(Context context);

    void onReportDue();
}
