/*
 * A RecyclerView that turns off nested scrolling once in its constructor, so its scrolls are not
 * passed to a scrolling parent.
 */
package com.lordavo.mobile.modules.discovery2.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** A horizontal list inside the home feed that does not hand its scrolls to the feed. */
public class HorizontalNoneNestedScrollRyView extends RecyclerView {
    public HorizontalNoneNestedScrollRyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the AttributeSet constructor exists, so the view is created by inflation or with an
        // AttributeSet.
        setNestedScrollingEnabled(false);
    }
}
