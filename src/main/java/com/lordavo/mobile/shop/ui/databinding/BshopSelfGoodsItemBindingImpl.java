/*
 * Binds a row of three views to type, highlighted and label. Each setter stores its value, sets
 * its own dirty bit (type 0x1, highlighted 0x2, label 0x4) and requests a rebind. executeBindings
 * later writes only the views whose bits are set. invalidateAll sets 0x8, which every mask in
 * executeBindings includes, so a full pass writes all three views.
 */
package com.lordavo.mobile.shop.ui.databinding;

import android.view.View;

import com.lordavo.mobile.shop.ui.BR;

public class BshopSelfGoodsItemBindingImpl extends BshopSelfGoodsItemBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There is no id table. All three slots are filled by mapBindings, and the constructor
        // clears the tags of those three views.
        sViewsWithIds = null;
    }
    public final android.widget.LinearLayout container;
    public final android.widget.TextView typeView;
    public final android.widget.TextView labelView;

    public BshopSelfGoodsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public BshopSelfGoodsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.typeView = (android.widget.TextView) bindings[1];
        this.typeView.setTag(null);
        this.labelView = (android.widget.TextView) bindings[2];
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x8 alone, which each of the masks 0x9, 0xc and 0xa
                // contains.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.type == variableId) {
            setType((java.lang.String) variable);
        }
        else if (BR.highlighted == variableId) {
            // A null Boolean fails the unboxing with NullPointerException, and a value of another
            // type fails the cast.
            setHighlighted((Boolean) variable);
        }
        else if (BR.label == variableId) {
            setLabel((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHighlighted(boolean Highlighted) {
        this.highlighted = Highlighted;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.highlighted);
        super.requestRebind();
    }

    @Override
    public void setLabel(java.lang.String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.label);
        super.requestRebind();
    }

    @Override
    public void setType(java.lang.String Type) {
        this.type = Type;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        int labelColor = 0;
        java.lang.String type = this.type;
        boolean highlighted = this.highlighted;
        java.lang.String label = this.label;
        // 0xa means highlighted changed or a full invalidation. The color is computed only then
        // and applied only under the same mask, so the default 0 is never written.
        long highlightFlags = dirtyFlags & 0xaL;
        if (highlightFlags != 0L) {
            if (highlightFlags != 0L) {
                dirtyFlags |= highlighted ? 32L : 16L;
            }
            // Two fixed ARGB color ints: the first for a highlighted row, the second otherwise.
            labelColor = highlighted ? -36510 : -5658199;
        }
        long labelFlags = 0xcL & dirtyFlags;
        // 0x9 means type changed or a full invalidation. Example: after setLabel alone the bits
        // are 0x4, so only the label text is rewritten; its color and the type view stay as they
        // were.
        if ((9L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeView, type);
        }
        if (labelFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, label);
        }
        if ((dirtyFlags & 0xaL) != 0L) {
            this.labelView.setTextColor(labelColor);
        }
    }
    // pending rebind flags
    public long mDirtyFlags = -1L;
}
