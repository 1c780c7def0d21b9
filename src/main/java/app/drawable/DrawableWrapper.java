/*
 * Wraps one child drawable and forwards state, level, bounds, visibility, alpha, filters, tint,
 * hotspots and layout direction to it, using fixed fallbacks when there is no child. Callbacks
 * coming from the child are relayed to the host with the wrapper as their source. WrapperState
 * keeps the child's ConstantState, so the constructor can build a fresh child from it through
 * inflateWrappedDrawable, and getConstantState can hand the same state out for cloning. Subclasses
 * supply draw and newDrawable(Resources).
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * A drawable that serves as a wrapper for another drawable.
 */
public abstract class DrawableWrapper extends Drawable implements Drawable.Callback {

    /** Contains the wrapper drawable's constant state. */
    public static abstract class WrapperState extends ConstantState {
        /**
         * Copied by reference from the source state, so copies share one array.
         */
        public int[] cachedArray;

        /**
         * This holds only the wrapper's own bits; getConstantState refreshes it, and
         * getChangingConfigurations adds the child state's bits.
         */
        public int changingConfigurations;

        public int flags;

        public int targetDensity;

        /**
         * The child's state, recorded by setWrappedDrawable; while it is null,
         * inflateWrappedDrawable does nothing and getConstantState returns null.
         */
        public ConstantState constantState;

        public WrapperState(WrapperState source, Resources res) {
            flags = 0;
            targetDensity = DisplayMetrics.DENSITY_DEFAULT;

            if (source != null) {
                cachedArray = source.cachedArray;
                changingConfigurations = source.changingConfigurations;
                constantState = source.constantState;
                flags = source.flags;
            }

            // Density is taken from the resources first, then from the source state; if it is
            // still 0, DENSITY_DEFAULT is used.
            int density = 0;
            if (res != null) {
                density = res.getDisplayMetrics().densityDpi;
            } else if (source != null) {
                density = source.targetDensity;
            }
            targetDensity = density != 0 ? density : DisplayMetrics.DENSITY_DEFAULT;
        }

        public boolean hasConstantState() {
            return constantState != null;
        }

        @Override
        public int getChangingConfigurations() {
            return changingConfigurations
                    | (constantState != null ? constantState.getChangingConfigurations() : 0);
        }

        @Override
        public Drawable newDrawable() {
            // Passes null resources, leaving the choice of resources to the subclass overload.
            return newDrawable(null);
        }

        @Override
        public abstract Drawable newDrawable(Resources res);
    }

    /** The wrapper's constant state. */
    public WrapperState wrapperState;

    /** The actual wrapped drawable. */
    public Drawable wrappedDrawable;

    /**
     * Initializes the drawable.
     * @param wrapperState the drawable wrapper state.
     * @param resources the drawable resources.
     */
    public DrawableWrapper(WrapperState wrapperState, Resources resources) {
        // The state must be set before inflating, because inflateWrappedDrawable reads its
        // constantState to build the child.
        this.wrapperState = wrapperState;
        inflateWrappedDrawable(resources);
    }

    /**
     * Returns the drawable that is wrapped by this drawable.
     * @return the wrapped drawable.
     */
    public Drawable getWrappedDrawable() {
        return wrappedDrawable;
    }

    /**
     * Sets the drawable that is wrapped by the drawable.
     * @param drawable the drawable.
     */
    public void setWrappedDrawable(Drawable drawable) {
        // Detach the old wrapped drawable
        if (wrappedDrawable != null)
            wrappedDrawable.setCallback(null);

        wrappedDrawable = drawable;

        // Attach the new wrapped drawable
        if (drawable != null) {
            // Registering as callback routes the child's invalidate and schedule requests through
            // this wrapper; the wrapper's visibility, state, level and bounds are then copied so
            // the new child matches before its first draw.
            drawable.setCallback(this);
            drawable.setVisible(isVisible(), true);
            drawable.setState(getState());
            drawable.setLevel(getLevel());
            drawable.setBounds(getBounds());

            // setLayoutDirection is only called from API level M onward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                drawable.setLayoutDirection(getLayoutDirection());
            }

            // A child with no constant state sets this to null, so the wrapper then reports no
            // constant state.
            if (wrapperState != null)
                wrapperState.constantState = drawable.getConstantState();
        }

        invalidateSelf();
    }

    /**
     * Inflates the drawable used as this drawable's wrapped drawable.
     * @param resources the drawable resources.
     */
    public final void inflateWrappedDrawable(Resources resources) {
        // Without a stored child state, wrappedDrawable stays null and every forwarding method
        // uses its fallback.
        if (wrapperState != null && wrapperState.constantState != null) {
            setWrappedDrawable(wrapperState.constantState.newDrawable(resources));
        }
    }

    @Override
    public boolean canApplyTheme() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                && ((wrapperState != null && wrapperState.canApplyTheme()) || super.canApplyTheme());
    }

    @Override
    public int getAlpha() {
        // The child's alpha is read only from KitKat onward; otherwise, or when there is no child,
        // it reports fully opaque.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return wrappedDrawable != null
                    ? wrappedDrawable.getAlpha()
                    : 0xFF;
        }

        return 0xFF;
    }

    @Override
    public int getChangingConfigurations() {
        return super.getChangingConfigurations()
                | (wrapperState != null ? wrapperState.getChangingConfigurations() : 0)
                | (wrappedDrawable != null ? wrappedDrawable.getChangingConfigurations() : 0);
    }

    @Override
    public ConstantState getConstantState() {
        // The returned object is the wrapper's own state, not a copy, with its configuration bits
        // refreshed first.
        if (wrapperState != null && wrapperState.hasConstantState()) {
            wrapperState.changingConfigurations = getChangingConfigurations();
            return wrapperState;
        } else {
            return null;
        }
    }

    @Override
    public void getHotspotBounds(Rect outRect) {
        // With a child on API levels below M, outRect is left as passed in; with no child, it is
        // set to the wrapper's bounds.
        if (wrappedDrawable != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                wrappedDrawable.getHotspotBounds(outRect);
            }
        } else {
            outRect.set(getBounds());
        }
    }

    @Override
    public int getIntrinsicHeight() {
        // -1 means no intrinsic size, so a wrapper with no child lets the host size it.
        return wrappedDrawable != null
                ? wrappedDrawable.getIntrinsicHeight()
                : -1;
    }

    @Override
    public int getIntrinsicWidth() {
        return wrappedDrawable != null
                ? wrappedDrawable.getIntrinsicWidth()
                : -1;
    }

    @Override
    public int getOpacity() {
        return wrappedDrawable != null
                ? wrappedDrawable.getOpacity()
                : PixelFormat.TRANSLUCENT;
    }

    @Override
    public void getOutline(Outline outline) {
        // On API levels below Lollipop with a child, the outline is left unchanged.
        if (wrappedDrawable != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                wrappedDrawable.getOutline(outline);
            }
        } else {
            super.getOutline(outline);
        }
    }

    @Override
    public boolean getPadding(Rect padding) {
        return wrappedDrawable != null
                && wrappedDrawable.getPadding(padding);
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // The wrapper is passed instead of the child, so the host sees a request from the drawable
        // it holds.
        Callback callback = getCallback();
        if (callback != null) {
            callback.invalidateDrawable(this);
        }
    }

    @Override
    public boolean isStateful() {
        return wrappedDrawable != null
                && wrappedDrawable.isStateful();
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        if (wrappedDrawable != null) {
            wrappedDrawable.setBounds(bounds);
        }
    }

    @Override
    public boolean onLayoutDirectionChanged(int layoutDirection) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return wrappedDrawable != null
                    && wrappedDrawable.setLayoutDirection(layoutDirection);
        }

        return false;
    }

    @Override
    public boolean onLevelChange(int level) {
        return wrappedDrawable != null
                && wrappedDrawable.setLevel(level);
    }

    @Override
    public boolean onStateChange(int[] state) {
        // The state is passed only to a stateful child; if the child reports a change, bounds are
        // re-applied to it.
        if (wrappedDrawable != null && wrappedDrawable.isStateful()) {
            boolean changed = wrappedDrawable.setState(state);
            if (changed)
                onBoundsChange(getBounds());

            return changed;
        }

        return false;
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        Callback callback = getCallback();
        if (callback != null) {
            callback.scheduleDrawable(this, what, when);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // The alpha is not stored, so a child attached later keeps its own alpha.
        if (wrappedDrawable != null) {
            wrappedDrawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (wrappedDrawable != null) {
            wrappedDrawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public void setHotspot(float x, float y) {
        // Hotspot and tint calls reach the child only from Lollipop onward and are dropped
        // otherwise.
        if (wrappedDrawable != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wrappedDrawable.setHotspot(x, y);
        }
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        if (wrappedDrawable != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wrappedDrawable.setHotspotBounds(left, top, right, bottom);
        }
    }

    @Override
    public void setTintList(ColorStateList tint) {
        if (wrappedDrawable != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wrappedDrawable.setTintList(tint);
        }
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        if (wrappedDrawable != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wrappedDrawable.setTintMode(tintMode);
        }
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // The wrapper's own visibility is always updated first; the result is true if either the
        // wrapper or the child changed.
        boolean changed = super.setVisible(visible, restart);
        return (wrappedDrawable != null && wrappedDrawable.setVisible(visible, restart)) | changed;
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        // This mirrors scheduleDrawable, cancelling the child's runnable with the wrapper as its
        // owner.
        Callback callback = getCallback();
        if (callback != null) {
            callback.unscheduleDrawable(this, what);
        }
    }
}
