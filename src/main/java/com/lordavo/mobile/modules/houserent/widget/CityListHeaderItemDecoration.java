/*
 * A sticky-header decoration for the city list that groups cities by the first character of their
 * code. getHeaderId returns that character as an int, and getHeaderTitle turns an int back into a
 * one-character string. drawCustomHeader paints each header as a filled band with bold text at
 * textOffsetX. Items whose codes share a first character share one header.
 */
package com.lordavo.mobile.modules.houserent.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lordavo.mobile.modules.houserent.adapter.CityListAdapter;
import com.lordavo.mobile.widget.stickiness.StickinessHeaderItemDecoration;

public class CityListHeaderItemDecoration extends StickinessHeaderItemDecoration {

    public CityListAdapter cityAdapter;
    public int textOffsetX;

    public CityListHeaderItemDecoration(CityListAdapter adapter, int textOffsetX) {
        cityAdapter = adapter;
        this.textOffsetX = textOffsetX;
    }

    @Override
    public String getHeaderTitle(int position) {
        // Treats the argument as a character code, so 65 becomes "A", matching the ids getHeaderId
        // produces.
        return Character.toString((char) position);
    }


    @Override
    public int getHeaderId(int position) {
        return cityAdapter.getItem(position).code.charAt(0);
    }

    @Override
    public int getItemSpacing(int position) {
        return 0;
    }

    @Override
    public boolean drawCustomHeader(Canvas canvas, String header, Rect content, boolean vertical) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        canvas.drawRect(content, backgroundPaint);
        // Sets bold on the inherited textPaint, so the change persists beyond this call.
        textPaint.setFakeBoldText(true);
        // Centres the text box vertically. For content 0..40 with font top -30 and bottom 8,
        // baseline = (40 - 8 + 30) / 2 = 31, so the glyphs span 1..39.
        int baseLine = (int) ((content.bottom + content.top - fontMetrics.bottom - fontMetrics.top) / 2);
        canvas.drawText(header, textOffsetX, baseLine, textPaint);
        return true;
    }

}
