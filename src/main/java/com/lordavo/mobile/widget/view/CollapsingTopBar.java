/*
 * Top bar whose title is drawn by a CollapsingToolbarLayout, so the title moves between an
 * expanded and a collapsed position as an enclosing app bar scrolls. The constructor lets the
 * superclass build the view and looks up the collapsing layout and toolbar. When XML attributes
 * exist, it also copies the inherited title and applies title gravities, margins, text appearances
 * and an optional gravity for the right text view. Later titles go straight to the collapsing
 * layout, and both title typefaces start bold.
 */
package com.lordavo.mobile.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;

import com.lordavo.mobile.base.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * CoordinatorLayout attaches AppBarLayout.Behavior to this view whenever its layout params name no
 * other behavior.
 */
@CoordinatorLayout.DefaultBehavior(AppBarLayout.Behavior.class)
public class CollapsingTopBar extends BTopBar {

    public CollapsingToolbarLayout collapsingLayout;
    public Toolbar toolbar;

    public CollapsingTopBar(@NonNull Context context) {
        // Passing null attributes skips all styling below; the title is still made bold.
        this(context, null);
    }

    public CollapsingTopBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // These lookups run after super returns, so views with the ids collapsing_layout and
        // toolbar must already be in the hierarchy by then.
        collapsingLayout = findViewById(R.id.collapsing_layout);
        toolbar = findViewById(R.id.toolbar);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CollapsingTopBar);
            collapsingLayout.setTitle(title);
            // Defaults: expanded title at bottom-start, collapsed title centred.
            collapsingLayout.setExpandedTitleGravity(a.getInt(R.styleable.CollapsingTopBar_bsh_expandedTitleGravity, Gravity.BOTTOM | GravityCompat.START));
            collapsingLayout.setCollapsedTitleGravity(a.getInt(R.styleable.CollapsingTopBar_bsh_collapsedTitleGravity, Gravity.CENTER));

            // Fallback for any of the four expanded-title margins not given on its own; it
            // defaults to the dp_32 dimension.
            int commonMargin = a.getDimensionPixelSize(R.styleable.CollapsingTopBar_expandedTitleMargin, getResources().getDimensionPixelSize(R.dimen.dp_32));

            if (a.hasValue(R.styleable.CollapsingTopBar_rightGravity)) {
                // The cast needs rightTextView to be a direct child of the collapsing layout; the
                // gravity is changed in place before the first layout pass.
                CollapsingToolbarLayout.LayoutParams lp = (CollapsingToolbarLayout.LayoutParams) rightTextView.getLayoutParams();
                lp.gravity = a.getInt(R.styleable.CollapsingTopBar_rightGravity, Gravity.BOTTOM | Gravity.RIGHT);
            }

            // Each side uses its own attribute when present, otherwise commonMargin: with only
            // expandedTitleMargin at 20px and expandedTitleMarginTop at 8px, the margins become
            // start 20, top 8, end 20, bottom 20.
            int expandedTitleMarginStart = a.hasValue(R.styleable.CollapsingTopBar_expandedTitleMarginStart)
                    ? a.getDimensionPixelSize(R.styleable.CollapsingTopBar_expandedTitleMarginStart, 0) : commonMargin;
            int expandedTitleMarginEnd = a.hasValue(R.styleable.CollapsingTopBar_expandedTitleMarginEnd)
                    ? a.getDimensionPixelSize(R.styleable.CollapsingTopBar_expandedTitleMarginEnd, 0) : commonMargin;
            int expandedTitleMarginTop = a.hasValue(R.styleable.CollapsingTopBar_expandedTitleMarginTop)
                    ? a.getDimensionPixelSize(R.styleable.CollapsingTopBar_expandedTitleMarginTop, 0) : commonMargin;
            int expandedTitleMarginBottom = a.hasValue(R.styleable.CollapsingTopBar_expandedTitleMarginBottom)
                    ? a.getDimensionPixelSize(R.styleable.CollapsingTopBar_expandedTitleMarginBottom, getResources()
                    .getDimensionPixelSize(R.dimen.dp_26)) : commonMargin;
            collapsingLayout.setExpandedTitleMargin(expandedTitleMarginStart, expandedTitleMarginTop,
                    expandedTitleMarginEnd, expandedTitleMarginBottom);

            // Text appearances are applied only when given, leaving the library defaults
            // otherwise.
            if (a.hasValue(R.styleable.CollapsingTopBar_expandedTitleTextAppearance)) {
                collapsingLayout.setExpandedTitleTextAppearance(a
                        .getResourceId(R.styleable.CollapsingTopBar_expandedTitleTextAppearance, 0));
            }
            if (a.hasValue(R.styleable.CollapsingTopBar_collapsedTitleTextAppearance)) {
                collapsingLayout.setCollapsedTitleTextAppearance(a
                        .getResourceId(R.styleable.CollapsingTopBar_collapsedTitleTextAppearance, 0));
            }
            a.recycle();
        }
        setTitleBold(true);
    }

    public CollapsingToolbarLayout getCollapsingToolbarLayout() {
        return collapsingLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_layout_collapsing_topbar;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void setTitle(CharSequence title) {
        collapsingLayout.setTitle(title);
    }

    /**
     * Sets the collapsed and expanded typefaces together; any exception thrown by the layout is
     * swallowed, leaving the previous typeface.
     */
    public void setTitleBold(boolean isBold) {
        try {
            if (isBold) {
                collapsingLayout.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD);
                collapsingLayout.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD);
            } else {
                collapsingLayout.setCollapsedTitleTypeface(Typeface.DEFAULT);
                collapsingLayout.setExpandedTitleTypeface(Typeface.DEFAULT);
            }
        } catch (Exception ignored) {
        }
    }
}
