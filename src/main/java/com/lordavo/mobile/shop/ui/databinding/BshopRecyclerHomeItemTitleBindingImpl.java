/*
 * Binds a TitleData to the home title row. The setter stores the data, raises bit 0x1 and requests
 * a rebind. executeBindings then reads title, subtitle and moreUrl once and, when the data bit or
 * the full-rebind bit is set, pushes them to the views. A null TitleData behaves like one whose
 * fields are all null. The tag icon is located by id only and is never written here.
 */
package com.lordavo.mobile.shop.ui.databinding;

import com.lordavo.mobile.shop.ui.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lordavo.mobile.shop.home.viewdata.TitleData;
import com.lordavo.mobile.shop.ui.BR;

public class BshopRecyclerHomeItemTitleBindingImpl extends BshopRecyclerHomeItemTitleBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps the iv_tag id to slot 3, so mapBindings stores that view at bindings[3], which the
        // constructor passes on as tagIcon.
        sViewsWithIds.put(R.id.iv_tag, 3);
    }
    public final ConstraintLayout mboundView0;

    public BshopRecyclerHomeItemTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root, 1 subtitleView, 2 titleView and 3 tagIcon from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public BshopRecyclerHomeItemTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops any pending 0x1; nothing is lost, because executeBindings
                // reads mViewData directly and tests both bits with 0x3.
                mDirtyFlags = 0x2L;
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
        // Any other id leaves the data and flags as they were and returns false.
        if (BR.viewData == variableId) {
            setViewData((TitleData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewData(TitleData viewData) {
        // The field is written before the flag is raised, so the pass requested below reads the
        // new value.
        this.mViewData = viewData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewData);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewDataSubtitle = null;
        String viewDataTitle = null;
        // The field is read once into a local, so the rest of the pass works on one object even if
        // the field is replaced meanwhile.
        TitleData viewData = mViewData;
        String titleViewText = null;
        int viewDataMoreUrlVisibility = 0;
        String viewDataMoreUrl = null;
        boolean viewDataTitleNull = false;
        boolean viewDataMoreUrlNull = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // With null data, title, subtitle and moreUrl all stay null, so the row shows the
                // fallback title, an empty subtitle and a title view with visibility 8.
                if (viewData != null) {
                    viewDataSubtitle = viewData.subtitle;
                    viewDataTitle = viewData.title;
                    viewDataMoreUrl = viewData.moreUrl;
                }

                viewDataTitleNull = (viewDataTitle) == (null);
                viewDataMoreUrlNull = (viewDataMoreUrl) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(viewDataTitleNull) {
                        // The branch taken is recorded in the local copy only: 0x20 for a null
                        // title and 0x10 otherwise; for moreUrl below, 0x8 means null and 0x4
                        // means present.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewDataMoreUrlNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // the text view is hidden when there is no link
                viewDataMoreUrlVisibility = ((viewDataMoreUrlNull) ? (8) : (0));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Only null is tested, so a null title becomes the fixed string constant while an
            // empty title "" is shown as is.
            titleViewText = ((viewDataTitleNull) ? ("\u66f4\u591a") : (viewDataTitle));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The visibility of titleView follows moreUrl, not the title: moreUrl "x" gives 0
            // (View.VISIBLE), while null gives 8 (View.GONE), even when a title is present.
            this.titleView.setVisibility(viewDataMoreUrlVisibility);
            TextViewBindingAdapter.setText(this.titleView, titleViewText);
            TextViewBindingAdapter.setText(this.subtitleView, viewDataSubtitle);
        }
    }
    // dirty flags: 0x1 view data changed, 0x2 full rebind, higher bits record the null checks
    public long mDirtyFlags = 0xffffffffffffffffL;
}
