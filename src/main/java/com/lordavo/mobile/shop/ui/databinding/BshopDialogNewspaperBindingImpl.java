/*
 * Binds a GoodsDetailsItem and a self flag to the dialog's views using dirty bits: 0x1 marks the
 * item as changed, 0x2 marks the flag, and 0x4 marks a full invalidation. Each setter stores its
 * value, sets its bit and requests a rebind. executeBindings takes and clears the bits under the
 * lock and refreshes only the groups whose mask matches: mask 0x5 covers the item's texts and
 * image, and mask 0x6 covers the flag's visibilities. The constructor maps 15 views, clears the
 * tags of the bound ones and calls invalidateAll, so the first pass refreshes both groups.
 */
package com.lordavo.mobile.shop.ui.databinding;

import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lordavo.mobile.shop.ui.BR;
import com.lordavo.mobile.shop.ui.R;

import shop.image.ShopViewUtils;
import goods.GoodsDetailsItem;

public class BshopDialogNewspaperBindingImpl extends BshopDialogNewspaperBinding  {

    /**
     * No included layouts are mapped.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to binding array slots 8 to 14. These views receive no bindings and are kept
     * only as references.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.newspaper_close, 8);
        sViewsWithIds.put(R.id.save_layout, 9);
        sViewsWithIds.put(R.id.newspaper_user_img, 10);
        sViewsWithIds.put(R.id.newspaper_user_name, 11);
        sViewsWithIds.put(R.id.newspaper_qrhint, 12);
        sViewsWithIds.put(R.id.newspaper_qrcode, 13);
        sViewsWithIds.put(R.id.save_paper, 14);
    }
    // views
    public final android.widget.LinearLayout rootLayout;
    /**
     * Slot 7 of the binding array. It shows the rebate text and is visible only when self is
     * false.
     */
    public final android.widget.TextView selfOnlyView;

    public BshopDialogNewspaperBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 15-slot array. Slot 0 is the root, slots 1 to 7 are the views
        // written by executeBindings, and slots 8 to 14 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public BshopDialogNewspaperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indices must match the parameter order: closeButton 8, photoView 1, titleView
        // 6, tipView 4, subtitleView 5, contentView 3, qrCodeView 13, qrHintView 12, saveButton 2,
        // userAvatarView 10, userNameView 11, saveLayout 9 and savePaperButton 14. The 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (com.lordavo.mobile.widget.view.RoundCornerTextView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.lordavo.mobile.widget.view.RoundCornerTextView) bindings[14]
            );
        // Only the views in slots 0 to 7, the ones with bindings, have their tags cleared after
        // mapping.
        this.photoView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selfOnlyView = (android.widget.TextView) bindings[7];
        this.selfOnlyView.setTag(null);
        this.saveButton.setTag(null);
        this.subtitleView.setTag(null);
        this.tipView.setTag(null);
        this.titleView.setTag(null);
        this.contentView.setTag(null);
        setRootTag(root);
        // The field initializer has already run by this point, so this call replaces its all-ones
        // value with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone matches both 0x5 and 0x6, so the next pass rewrites every bound view.
                // Assigning instead of OR-ing drops pending bits, and 0x4 covers them anyway.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidation until executeBindings zeroes the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Dispatches by variable id. An id matching neither variable returns false and changes
        // nothing. A value of the wrong type fails its cast.
        boolean variableSet = true;
        if (BR.newspaperInfo == variableId) {
            setNewspaperInfo((GoodsDetailsItem) variable);
        }
        else if (BR.self == variableId) {
            setSelf((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNewspaperInfo(GoodsDetailsItem NewspaperInfo) {
        // Only the flag update is locked. Because the rebind is requested rather than run here,
        // several setter calls before the next pass lead to one executeBindings.
        this.mNewspaperInfo = NewspaperInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.newspaperInfo);
        super.requestRebind();
    }
    @Override
    public void setSelf(java.lang.Boolean Self) {
        this.mSelf = Self;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.self);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing the flags under the lock means a setter that runs during this
        // pass sets a fresh bit and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String newspaperInfoN = null;
        java.lang.String newspaperInfoG = null;
        java.util.ArrayList<java.lang.String> newspaperInfoB = null;
        java.lang.String newspaperInfoF = null;
        java.lang.String userImageUrl = null;
        GoodsDetailsItem newspaperInfo = mNewspaperInfo;
        java.lang.Boolean self = mSelf;
        java.lang.String newspaperInfoC = null;
        java.lang.String newspaperInfoC1 = null;
        boolean selfGetValueAndroidDatabindingObservableBooleanBooleanValue = false;
        int tipViewAndroidInt8TipViewAndroidInt4 = 0;
        int selfOnlyViewAndroidInt0SelfOnlyViewAndroidInt8 = 0;
        int subtitleViewAndroidInt8SubtitleViewAndroidInt0 = 0;

        // Example: after only setNewspaperInfo the flags are 0x1, so this block and the text block
        // run while both visibility blocks are skipped.
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null item all six values stay null, and the text views and image loader
                // receive null.
                if (newspaperInfo != null) {
                    // read newspaperInfo.rebate
                    newspaperInfoN = newspaperInfo.rebate;
                    // read newspaperInfo.price
                    newspaperInfoG = newspaperInfo.price;
                    // read newspaperInfo.images
                    newspaperInfoB = newspaperInfo.images;
                    // read newspaperInfo.originalPrice
                    newspaperInfoF = newspaperInfo.originalPrice;
                    // read newspaperInfo.name
                    newspaperInfoC = newspaperInfo.name;
                    // read newspaperInfo.getTitleTag()
                    newspaperInfoC1 = newspaperInfo.getTitleTag();
                }
                // read newspaperInfo.images[0]
                userImageUrl = getFromList(newspaperInfoB, 0);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                    // read SafeUnbox.unbox(self)
                    selfGetValueAndroidDatabindingObservableBooleanBooleanValue = androidx.databinding.ViewDataBinding.safeUnbox(self);
                if((dirtyFlags & 0x6L) != 0) {
                    if(selfGetValueAndroidDatabindingObservableBooleanBooleanValue) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                // read self ? View.GONE : View.VISIBLE
                selfOnlyViewAndroidInt0SelfOnlyViewAndroidInt8 = ((selfGetValueAndroidDatabindingObservableBooleanBooleanValue) ? (View.GONE) : (View.VISIBLE));
                // read self ? View.INVISIBLE : View.VISIBLE
                tipViewAndroidInt8TipViewAndroidInt4 = ((selfGetValueAndroidDatabindingObservableBooleanBooleanValue) ? (View.INVISIBLE) : (View.VISIBLE));
                // read self ? View.VISIBLE : View.GONE
                subtitleViewAndroidInt8SubtitleViewAndroidInt0 = ((selfGetValueAndroidDatabindingObservableBooleanBooleanValue) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // Example: after only setSelf the flags are 0x2, so just these three visibilities
            // change and the texts keep their last values.
            this.selfOnlyView.setVisibility(selfOnlyViewAndroidInt0SelfOnlyViewAndroidInt8);
            this.tipView.setVisibility(tipViewAndroidInt8TipViewAndroidInt4);
            this.subtitleView.setVisibility(subtitleViewAndroidInt8SubtitleViewAndroidInt0);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The rebate goes to selfOnlyView and the original price to titleView. The price goes
            // to both tipView and subtitleView, whose visibilities depend on self. The name goes
            // to contentView and the title tag to saveButton.
            ShopViewUtils.setPrefixedText(this.selfOnlyView, newspaperInfoN, "");
            // The placeholder drawable is resolved from photoView's context on every item-driven
            // pass.
            ShopViewUtils.loadImageWithPlaceholder(this.photoView, userImageUrl, AppCompatResources.getDrawable(this.photoView.getContext(), R.drawable.bshop_image_holder), 0);
            ShopViewUtils.setOriginalPrice(this.titleView, newspaperInfoF);
            ShopViewUtils.setPriceText(this.tipView, newspaperInfoG, "");
            ShopViewUtils.setPrefixedText(this.subtitleView, newspaperInfoG, "");
            this.contentView.setText(newspaperInfoC);
            TextViewBindingAdapter.setText(this.saveButton, newspaperInfoC1);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
