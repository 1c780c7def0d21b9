/*
 * Binds NewUserData to the new-user row. image1 loads the image1 URL with the holder drawable and
 * is hidden when that URL is null, image2 shows only when showTag is true, and image3 only when
 * showBadge is true. setViewData stores the value, sets bit 0x1 and requests a rebind;
 * invalidateAll sets bit 0x2; executeBindings reads the flags and the stored data and writes all
 * three views when either bit is set.
 */
package com.lordavo.mobile.shop.ui.databinding;

import com.lordavo.mobile.shop.ui.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordavo.mobile.shop.home.viewdata.NewUserData;
import com.lordavo.mobile.shop.ui.BR;

import shop.image.ShopViewUtils;

public class BshopRecyclerHomeItemNewUserBindingImpl extends BshopRecyclerHomeItemNewUserBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public BshopRecyclerHomeItemNewUserBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public BshopRecyclerHomeItemNewUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in reverse, so the field image1 holds slot 3 and image3 holds slot
        // 1; the field names do not follow layout order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.image1.setTag(null);
        this.image2.setTag(null);
        this.image3.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // This layout's variable id is BR.newUserData, so a caller that sets BR.viewData gets
        // false and nothing is bound.
        if (BR.newUserData == variableId) {
            setViewData((NewUserData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewData(NewUserData ViewData) {
        // Stored before the flag is raised, so the pass the flag triggers reads the new value.
        this.mViewData = ViewData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.newUserData);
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
        NewUserData viewData = mViewData;
        String viewDataImage1 = null;
        long viewDataDirty = dirtyFlags & 0x3L;
        // Zero equals View.VISIBLE, so image1 is shown unless the URL turns out null.
        int image1Visibility = 0;
        int image2Visibility;
        int image3Visibility;

        if (viewDataDirty != 0) {
            boolean viewDataShowBadge;
            boolean viewDataShowTag;
            // Null view data acts as showBadge false, showTag false and no URL, which hides all
            // three images.
            if (viewData != null) {
                viewDataShowBadge = viewData.showBadge;
                viewDataShowTag = viewData.showTag;
                viewDataImage1 = viewData.image1;
            }
            else {
                viewDataImage1 = null;
                viewDataShowBadge = false;
                viewDataShowTag = false;
            }
            if (viewDataDirty != 0) {
                dirtyFlags |= viewDataShowBadge ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= viewDataShowTag ? 0x8L : 0x4L;
            }
            // Example: showBadge true and showTag false give image3 VISIBLE and image2 GONE.
            image3Visibility = viewDataShowBadge ? View.VISIBLE : View.GONE;
            image2Visibility = viewDataShowTag ? View.VISIBLE : View.GONE;

            boolean viewDataImage1Null = viewDataImage1 == null;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= viewDataImage1Null ? 0x80L : 0x40L;
            }
            // the first image is hidden while there is no URL for it
            if (viewDataImage1Null) {
                image1Visibility = View.GONE;
            }
        }
        else {
            // These zeros never reach the views, since the writes below need the same 0x3 mask
            // that routes into the branch above.
            image3Visibility = 0;
            image2Visibility = 0;
        }

        // Visibility and the image model are written together. With a null image1 URL,
        // loadImage is still called on the hidden view with a null model.
        if ((dirtyFlags & 0x3L) != 0) {
            this.image1.setVisibility(image1Visibility);
            ShopViewUtils.loadImage(this.image1, viewDataImage1, AppCompatResources.getDrawable(this.image1.getContext(), R.drawable.bshop_image_holder));
            this.image2.setVisibility(image2Visibility);
            this.image3.setVisibility(image3Visibility);
        }
    }
}
