/*
 * Fills a goods title block from one GoodsDetailsItem. setData stores the item, sets bit 0x1 and
 * requests a rebind, and invalidateAll sets 0x2. executeBindings then reads name, title, tags,
 * price, coupon, level, subtitle, maximum earnings, and the promoter and VIP state. In one block
 * it writes visibility and text to the views, passing tags, title and texts to SelfGoodsAdapter
 * and ShopViewUtils helpers and the level to SelfGoodsDetailsActivity.bindLevel. The promoter
 * state splits the views into two groups that are shown opposite each other in every pass that
 * writes them.
 */
package com.lordavo.mobile.shop.ui.databinding;

import com.lordavo.mobile.shop.ui.R;

import android.view.View;

import com.lordavo.mobile.shop.selforder.adpter.SelfGoodsAdapter;
import com.lordavo.mobile.shop.ui.BR;
import com.lordavo.mobile.shop.ui.SelfGoodsDetailsActivity;

import java.util.ArrayList;

import goods.GoodsDetailsItem;
import shop.image.ShopViewUtils;

public class BshopSelfGoodsItemTitleBindingImpl extends BshopSelfGoodsItemTitleBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 15 to 18 are found by id. The views in slots 0 to 14 are the ones whose tags the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_des, 15);
        sViewsWithIds.put(R.id.goods_title_name_layout, 16);
        sViewsWithIds.put(R.id.goods_title_img, 17);
        sViewsWithIds.put(R.id.goods_title_fw, 18);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.TextView textName;
    public final android.widget.LinearLayout layoutMember;
    public final android.widget.TextView textMember;
    public final android.widget.TextView textMemberTitle;
    public final android.widget.TextView textShare;
    public final android.widget.TextView textUpgrade;

    public BshopSelfGoodsItemTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 19 slots, 0 to 18, matching the highest index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public BshopSelfGoodsItemTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the superclass by position. Slots 15 to 18 supply constraintRoot, layoutVip,
        // imageGoods and textSubtitle, none of which executeBindings writes.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.GridLayout) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            );
        this.layoutLevel.setTag(null);
        this.textLevel.setTag(null);
        this.gridTags.setTag(null);
        this.layoutTags.setTag(null);
        this.textDiscount.setTag(null);
        this.textRate.setTag(null);
        this.layoutVipInfo.setTag(null);
        this.textVip.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textName = (android.widget.TextView) bindings[10];
        this.textName.setTag(null);
        this.layoutMember = (android.widget.LinearLayout) bindings[13];
        this.layoutMember.setTag(null);
        this.textMember = (android.widget.TextView) bindings[2];
        this.textMember.setTag(null);
        this.textMemberTitle = (android.widget.TextView) bindings[4];
        this.textMemberTitle.setTag(null);
        this.textShare = (android.widget.TextView) bindings[6];
        this.textShare.setTag(null);
        this.textUpgrade = (android.widget.TextView) bindings[8];
        this.textUpgrade.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, so the next pass treats everything as changed even when no item was
                // set.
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
        if (BR.item == variableId) {
            setData((GoodsDetailsItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(GoodsDetailsItem Data) {
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and clears the pending bits under the lock, so a setData during this pass leads to
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        GoodsDetailsItem data = this.data;
        long itemFlags = dirtyFlags & 3L;
        String coupon = null;
        ArrayList<String> tags = null;
        String name;
        String subTitle;
        String title;
        String titleTag;
        int nonPromoterVisibility;
        String upgradeText;
        String couponText;
        int vipInfoVisibility;
        String levelText;
        String price;
        int promoterVisibility;
        // Example: a promoter item with VIP info shows layoutLevel, textLevel, layoutMember,
        // textShare and layoutVipInfo, and hides textVip, textMember and textMemberTitle.
        if (itemFlags != 0L) {
            boolean promoter;
            boolean vipInfo;
            String maxEarn;
            int level;
            // A null item leaves every text null, level 0 and both flags false, so it is shown as
            // a non-promoter without VIP info.
            if (data != null) {
                tags = data.tags;
                promoter = data.isPromoter();
                coupon = data.coupon;
                name = data.name;
                vipInfo = data.hasVipInfo();
                maxEarn = data.maxEarn;
                price = data.price;
                level = data.level;
                subTitle = data.subTitle;
                title = data.title;
                titleTag = data.getTitleTag();
            } else {
                tags = null;
                subTitle = null;
                title = null;
                titleTag = null;
                price = null;
                name = null;
                maxEarn = null;
                level = 0;
                promoter = false;
                vipInfo = false;
            }
            if (itemFlags != 0L) {
                long promoterFlags;
                long extraFlags;
                if (promoter) {
                    promoterFlags = dirtyFlags | 8L;
                    extraFlags = 32L;
                } else {
                    promoterFlags = dirtyFlags | 4L;
                    extraFlags = 16L;
                }
                dirtyFlags = promoterFlags | extraFlags;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= vipInfo ? 128L : 64L;
            }
            // 8 is View.GONE and 0 is View.VISIBLE. nonPromoterVisibility and promoterVisibility
            // are always opposite here, so each group of views is shown for exactly one promoter
            // state.
            if (promoter) {
                nonPromoterVisibility = 8;
            } else {
                nonPromoterVisibility = 0;
            }
            promoterVisibility = promoter ? 0 : 8;
            // Concatenation turns a null coupon into the text null. coupon keeps its initial null
            // when the item is null, so a null item yields null followed by the fixed suffix.
            couponText = coupon + "\u5143\u5238";
            vipInfoVisibility = vipInfo ? 0 : 8;
            // Built the same way from maxEarn: the fixed prefix followed by the value, or by null.
            upgradeText = "\u5347\u7ea7\u4f1a\u5458\u7b49\u7ea7\uff0c\u6700\u9ad8\u53ef\u8d5a\u00a5" + maxEarn;
            // Example: level 3 gives the text 3, and a null item gives 0.
            levelText = String.valueOf(level);
        } else {
            price = null;
            subTitle = null;
            title = null;
            titleTag = null;
            couponText = null;
            levelText = null;
            name = null;
            upgradeText = null;
            vipInfoVisibility = 0;
            promoterVisibility = 0;
            nonPromoterVisibility = 0;
        }
        // Every view write sits behind the item bits, so a pass without them leaves the views as
        // they were and the reset values above are never shown.
        if ((dirtyFlags & 3L) != 0L) {
            this.layoutLevel.setVisibility(promoterVisibility);
            this.textLevel.setVisibility(promoterVisibility);
            // The tag list may be null when the item or its tags are null; the helper receives it
            // as it is.
            SelfGoodsAdapter.fillGridView(this.gridTags, tags);
            SelfGoodsAdapter.setHighlightedText(this.layoutTags, title, titleTag);
            ShopViewUtils.setPrefixedText(this.textDiscount, subTitle, "");
            // The subtitle goes to textDiscount with an empty prefix, and the price goes to
            // textRate with a fixed prefix string.
            ShopViewUtils.setPriceText(this.textRate, price, "\u00a5");
            this.layoutVipInfo.setVisibility(vipInfoVisibility);
            this.textVip.setVisibility(nonPromoterVisibility);
            // The coupon text is written whatever textVip's visibility is.
            this.textVip.setText(couponText);
            this.textName.setText(name);
            this.layoutMember.setVisibility(promoterVisibility);
            this.textMember.setVisibility(nonPromoterVisibility);
            this.textMemberTitle.setVisibility(nonPromoterVisibility);
            this.textShare.setVisibility(promoterVisibility);
            // The level text is written into textLevel through the activity's binder. This happens
            // after its visibility is set.
            SelfGoodsDetailsActivity.bindLevel(this.textLevel, levelText);
            // Only the text of textUpgrade follows the item; its visibility is not changed here.
            this.textUpgrade.setText(upgradeText);
        }
    }
    // pending rebind flags
    public long mDirtyFlags = -1L;
}
