/*
 * Concrete binding for the auth record detail layout. A static table gives each view with an id a
 * slot number, and the constructor has the layout's views collected into a 25-slot array. Slots 1
 * to 24 are then handed to the base class in order, and the dirty-flag methods run the usual
 * rebind cycle. With no layout variables, a rebind only clears the flags and never touches a view.
 */
package com.lordavo.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavo.mobile.R;

public class SyvovoFragmentAuthRecordDetailBindingImpl extends SyvovoFragmentAuthRecordDetailBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot index; slot 0 is left for the root. For example, the view with id
     * first_button lands in slot 16, which the constructor casts to Button and passes as
     * firstButton.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.detail_text_9, 1);
        sViewsWithIds.put(R.id.detail_text_1_0, 2);
        sViewsWithIds.put(R.id.detail_text_1_2, 3);
        sViewsWithIds.put(R.id.detail_text_1_3, 4);
        sViewsWithIds.put(R.id.detail_text_1_4, 5);
        sViewsWithIds.put(R.id.detail_text_1_5, 6);
        sViewsWithIds.put(R.id.detail_text_1_6, 7);
        sViewsWithIds.put(R.id.detail_text_1_7, 8);
        sViewsWithIds.put(R.id.detail_text_1_8, 9);
        sViewsWithIds.put(R.id.detail_text_1_9, 10);
        sViewsWithIds.put(R.id.detail_text_2_0, 11);
        sViewsWithIds.put(R.id.detail_text_2_1, 12);
        sViewsWithIds.put(R.id.detail_text_2_2, 13);
        sViewsWithIds.put(R.id.detail_text_2_3, 14);
        sViewsWithIds.put(R.id.detail_text_2_4, 15);
        sViewsWithIds.put(R.id.first_button, 16);
        sViewsWithIds.put(R.id.first_group, 17);
        sViewsWithIds.put(R.id.linear_layout, 18);
        sViewsWithIds.put(R.id.scroll_view, 19);
        sViewsWithIds.put(R.id.second_button, 20);
        sViewsWithIds.put(R.id.second_group, 21);
        sViewsWithIds.put(R.id.third_button, 22);
        sViewsWithIds.put(R.id.title_text, 23);
        sViewsWithIds.put(R.id.top_bar, 24);
    }

    public SyvovoFragmentAuthRecordDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is one root slot plus the 24 ids in the table. mapBindings fills that array, and the
        // second constructor unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public SyvovoFragmentAuthRecordDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.Button) bindings[16]
            , (androidx.constraintlayout.widget.Group) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ScrollView) bindings[19]
            , (android.widget.Button) bindings[20]
            , (androidx.constraintlayout.widget.Group) bindings[21]
            , (android.widget.Button) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (com.lordavo.mobile.widget.view.BTopBar) bindings[24]
            );
        ((View) bindings[0]).setTag(null);
        // The root's own tag is cleared just before this line, so setRootTag can store this
        // binding on the root and DataBindingUtil can later find it from the view.
        setRootTag(root);
        // Marks the binding dirty so one executeBindings pass is scheduled right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags share the instance lock because invalidation may be requested from any thread
        // while bindings execute on the UI thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until the next executeBindings. The initial all-ones value
            // also counts as pending.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so every variable id is rejected with false.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (local field count 0), so a field change never triggers
        // a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to push into views, so clearing the flags is all that ends the
            // pending state.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; invalidateAll in the constructor then narrows it to the single
     * bit 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
