/*
 * Character style that adds the strike-through flag to the text paint while keeping any flags
 * already set on it.
 */
package app.span;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class StrikeThroughSpan extends CharacterStyle {

    @Override
    public void updateDrawState(TextPaint p) {
        p.setFlags(p.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
