/*
 * Groups a bill list into sticky month headers on top of StickinessHeaderItemDecoration. Adapter
 * position 0 is a leading item with group id -2, no text and a header offset that cancels the
 * reserved header height. Position p ≥ 1 maps to billItems[p - 1], and its group id is that bill's
 * month, 1 to 12, in GMT+8. The header text is the month number plus a localized suffix, drawn at
 * textLeft and centered vertically. onDrawOver first draws a divider under each row that is
 * followed by a row of the same month, then lets the base class paint headers on top. Callers set
 * pinnedOffset to shift the pinned header.
 */
package com.lordavo.mobile.modules.propertypay.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.R;
import com.lordavo.mobile.utils.DateFormatUtils;

import app.search.NullGuard;

import com.lordavo.mobile.modules.propertypay.bean.BillBean;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class BillItemDecoration extends StickinessHeaderItemDecoration {
    public int textLeft;
    public int lineStartX;
    public int lineEndMargin;
    public int dividerThickness;
    public Paint dividerPaint;
    public String headerSuffix;

    public List<BillBean> billItems;
    public int pinnedOffset;

    public BillItemDecoration(Context context) {
        Resources resources = context.getResources();
        textLeft = resources.getDimensionPixelSize(R.dimen.dp_15);
        lineStartX = resources.getDimensionPixelSize(R.dimen.dp_11);
        lineEndMargin = resources.getDimensionPixelSize(R.dimen.bill_item_decoration_dimen);
        dividerThickness =  resources.getDimensionPixelSize(R.dimen.dp_1);
        dividerPaint = new Paint();
        dividerPaint.setColor(0xFFF2F2F2);
        dividerPaint.setStrokeWidth(dividerThickness);
        headerSuffix = resources.getString(R.string.property_pay_bill_month_suffix);
    }

    /**
     * Always returns true, so the base class fallback, which calls drawText and needs non-null
     * text, never runs. A null text, as for group -2, draws nothing.
     */
    @Override
    public boolean drawHeader(Canvas canvas, String text, Rect rect, boolean pinned) {
        if (text == null) {
            return true;
        }
        canvas.drawRect(rect, this.backgroundPaint);
        Paint mPaint = this.textPaint;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // Centers the glyph box on the rect. With height 120, metrics.top -40 and metrics.bottom
        // 10, vOffset = (120 - 10 + 40) / 2 = 75, so the baseline sits 75 px below rect.top.
        int vOffset=(int) ((rect.height()-metrics.bottom-metrics.top)/2);
        // x is the fixed textLeft, not rect.left, and the text paint's alignment still applies.
        // With the base class default of CENTER, the text is centered on textLeft.
        canvas.drawText(text, textLeft, rect.top + vOffset, mPaint);
        return true;
    }

    @Override
    public int getHeaderOffset(int position) {
        // Position 0 has group -2 and no previous group, so the base class reserves headerHeight +
        // (-headerHeight) = 0 px above it.
        if (position == 0) {
            return -getHeaderHeight();
        }
        return 0;
    }

    @Override
    public int getPinnedOffset(RecyclerView parent) {
        return pinnedOffset;
    }

    @Override
    public String getHeaderText(int headerId) {
        // -2 is the leading item's group. Any other id is printed as a number, so month 3 becomes
        // "3" plus headerSuffix.
        if (headerId == -2) {
            return null;
        }
        return String.valueOf(headerId) + headerSuffix;
    }

    @Override
    public int getHeaderId(int position) {
        // The leading item gets its own group id -2, which differs from NO_HEADER_ID and so is not
        // skipped by the base class.
        if (position == 0) {
            return -2;
        }
        // NO_POSITION (-1) and positions past the list end fall through to NO_HEADER_ID, so they
        // get neither spacing nor a header.
        if (position >= 0 && billItems != null && position - 1 < billItems.size()) {
            BillBean billItem = billItems.get(position - 1);
            NullGuard.check(billItem);
            // Month boundaries follow GMT+8 whatever the device zone is. Calendar.MONTH is
            // zero-based, so a March bill gives 2 + 1 = 3.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            calendar.setTimeInMillis(DateFormatUtils.toMillis(billItem.billTime));
            return calendar.get(Calendar.MONTH) + 1;
        } else {
            return NO_HEADER_ID;
        }

    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            // Draws a divider only when the next position has the same month. The last bill of a
            // month, or of the list, compares against a different id or NO_HEADER_ID, so it gets
            // no line.
            if (pos!=0 && child != null && getHeaderId(pos) == getHeaderId(pos + 1)) {
                c.drawLine(lineStartX, child.getBottom() - dividerThickness / 2, parent.getWidth() - lineEndMargin, child.getBottom() - dividerThickness / 2, dividerPaint);
            } 
        }
        // Runs after the dividers so that headers, including the pinned one, are painted over
        // them.
        super.onDrawOver(c,parent,state);
    }

    /**
     * Returns whether the value changed. The new value is read through getPinnedOffset on the next
     * onDrawOver.
     */
    public boolean setPinnedOffset(int pinnedOffset) {
        if(pinnedOffset != this.pinnedOffset) {
            this.pinnedOffset = pinnedOffset;
            return true;
        }
        return false;
    }
}
