/*
 * Fills a goods-details screen from one GoodsDetailsItem. setItem stores the item and marks it
 * dirty, and the data binding framework later calls executeBindings. That pass reads the item's
 * promoter state, stock, rebate and share earnings, then writes visibility, text and a background
 * drawable to the views. In mDirtyFlags, bit 0x1 means a new item and 0x2 means everything is
 * invalid; the higher bits are added by executeBindings only as bookkeeping within one pass. The
 * view references come from the array built by mapBindings, so they exist before invalidateAll
 * schedules the first pass.
 */
package com.lordavo.mobile.shop.ui.databinding;

import com.lordavo.mobile.shop.ui.R;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.lordavo.mobile.shop.ui.BR;

import goods.GoodsDetailsItem;

public class BshopSelfGoodsDetailsBindingImpl extends BshopSelfGoodsDetailsBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views listed here are located by id and fill slots 6 to 10. The views in slots 0 to 5 are
     * the ones whose tags the constructor clears.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.state_bar, 6);
        sViewsWithIds.put(R.id.smart_refresh, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.btn_layout, 9);
        sViewsWithIds.put(R.id.imageWatcher, 10);
    }
    public final android.widget.FrameLayout frameLayout;
    public final android.widget.TextView shareLockView;

    public BshopSelfGoodsDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Builds an 11-slot array, one slot per view this binding holds, and hands it to the main
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public BshopSelfGoodsDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the views by position. A wrong slot index here gives a
        // ClassCastException or binds a view to the wrong role.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (com.github.ielse.imagewatcher.ImageWatcher) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[7]
            , (com.lordavo.mobile.widget.view.FullStatusBar) bindings[6]
            );
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        this.descriptionView.setTag(null);
        this.priceView.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        this.shareLockView = (android.widget.TextView) bindings[4];
        this.shareLockView.setTag(null);
        setRootTag(root);
        // Runs a first pass even if setItem is never called. With a null item that pass treats the
        // item as a non-promoter: nameView is gone, descriptionView is visible, and both priceView
        // and shareLockView get their fixed prefix followed by the text null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-invalid bit replaces anything pending.
                // executeBindings tests both bits through the mask 3, so 0x2 alone covers the item
                // as well.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set. setItem and invalidateAll set bits, and executeBindings
        // clears them.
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
            setItem((GoodsDetailsItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(GoodsDetailsItem Item) {
        this.mItem = Item;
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
        // Takes and clears the pending bits under the lock. A setItem during this pass then sets a
        // fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        GoodsDetailsItem item = mItem;
        long itemFlags = dirtyFlags & 3L;
        int outOfStock = 0;
        boolean promoter;
        boolean promoterBuy;
        int nameVisibility;
        int descriptionVisibility;
        // Only a new item or a full invalidation recomputes anything. promoter and promoterBuy
        // both come from isPromoter(), and a null item counts as not a promoter.
        if (itemFlags != 0L) {
            if (item != null) {
                promoter = item.isPromoter();
                promoterBuy = item.isPromoter();
            } else {
                promoter = false;
                promoterBuy = false;
            }
            if (itemFlags != 0L) {
                long shareFlags;
                long extraFlags;
                // Adds pass-local bits that later tests read: 0x20 selects the share text and 0x10
                // the poster text.
                if (promoter) {
                    shareFlags = dirtyFlags | 0x20L | 0x80L;
                    extraFlags = 8192L;
                } else {
                    shareFlags = dirtyFlags | 0x10L | 0x40L;
                    extraFlags = 4096L;
                }
                dirtyFlags = shareFlags | extraFlags;
            }
            // Bits 0x200 and 0x8000 lead to the stock check and the buy text. Bits 0x100 and
            // 0x4000 lead to the self-buy text built from the rebate.
            if ((dirtyFlags & 3L) != 0L) {
                if (promoterBuy) {
                    dirtyFlags = dirtyFlags | 0x200L | 0x8000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x100L | 0x4000L;
                }
            }
            // 8 is View.GONE and 0 is View.VISIBLE. A promoter sees nameView but not
            // descriptionView; anyone else sees the reverse.
            nameVisibility = 8;
            descriptionVisibility = promoter ? 8 : 0;
            if (promoter) {
                nameVisibility = 0;
            }
        } else {
            nameVisibility = 0;
            promoter = false;
            promoterBuy = false;
            descriptionVisibility = 0;
        }
        String noText = null;
        String rebate;
        String selfBuyText;
        Drawable priceBackground;
        String posterText;
        String shareText;
        // 0xc230 is the union of 0x8000, 0x4000, 0x200, 0x20 and 0x10, the bits whose texts or
        // drawable need the item's fields.
        if ((dirtyFlags & 0xc230L) != 0L) {
            if ((0x4000L & dirtyFlags) != 0L) {
                if (item != null) {
                    rebate = item.rebate;
                } else {
                    rebate = null;
                }
                // String concatenation turns a null rebate into the text null. With rebate 5, the
                // result is the fixed prefix followed by 5.
                selfBuyText = "\u81ea\u8d2d\n\u7701\u00a5" + rebate;
            } else {
                selfBuyText = null;
                rebate = null;
            }
            if ((dirtyFlags & 0x8200L) != 0L) {
                // A null item is treated as stock 0, that is, out of stock.
                if ((item != null ? item.stock : 0) == 0) {
                    outOfStock = 1;
                }
                if ((dirtyFlags & 0x200L) != 0L) {
                    dirtyFlags |= outOfStock != 0 ? 8L : 4L;
                }
                // Sets 0x800 when out of stock and 0x400 when in stock. Bit 0x400 later selects
                // the buy text that carries the rebate.
                if ((dirtyFlags & 0x8000L) != 0L) {
                    if (outOfStock != 0) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x200L) != 0L) {
                    // For a promoter, the pressed drawable marks an out-of-stock item and the
                    // normal drawable an item in stock.
                    priceBackground = AppCompatResources.getDrawable(priceView.getContext(),
                            outOfStock != 0 ? R.drawable.bshop_order_btn_red_press : R.drawable.bshop_order_btn_red);
                } else {
                    priceBackground = null;
                }
            } else {
                priceBackground = null;
            }
            if ((0x30L & dirtyFlags) != 0L) {
                String shareEarn;
                if (item != null) {
                    shareEarn = item.shareEarn;
                } else {
                    shareEarn = null;
                }
                // Only one of posterText and shareText is built per pass, matching the promoter
                // bit chosen earlier. A null shareEarn reads as null in the text.
                posterText = (0x10L & dirtyFlags) != 0L ? "\u5206\u4eab\u6d77\u62a5\n\u8d5a\u00a5" + shareEarn : null;
                shareText = (0x20L & dirtyFlags) != 0L ? "\u5206\u4eab\u9501\u7c89\n\u8d5a\u00a5" + shareEarn : null;
            } else {
                shareText = null;
                posterText = null;
            }
        } else {
            selfBuyText = null;
            priceBackground = null;
            shareText = null;
            posterText = null;
            rebate = null;
        }
        long boundFlags = 3L & dirtyFlags;
        if (boundFlags != 0L) {
            // Non-promoters get the poster text in shareLockView, so both states write the same
            // view.
            if (!promoter) {
                shareText = posterText;
            }
            // Non-promoters always get the normal drawable, which replaces the null left by the
            // stock branch.
            if (!promoterBuy) {
                priceBackground = AppCompatResources.getDrawable(priceView.getContext(), R.drawable.bshop_order_btn_red);
            }
        } else {
            // With no item bits set nothing is written to the views, so these resets never reach
            // them.
            priceBackground = null;
            shareText = null;
        }
        // Example: a promoter item with stock 4 and rebate 3 sets 0x400, giving the buy prefix
        // followed by 3. With stock 0, the next block replaces it with the fixed out-of-stock
        // text.
        String buyText = (dirtyFlags & 0x400L) != 0L ? "\u9a6c\u4e0a\u8d2d\u4e70\n\u8fd4\u00a5" + (item != null ? item.rebate : rebate) : null;
        if ((dirtyFlags & 0x8000L) != 0L) {
            if (outOfStock != 0) {
                buyText = "\u9a6c\u4e0a\u8d2d\u4e70\n\u6682\u65e0\u5e93\u5b58";
            }
        } else {
            buyText = null;
        }
        // Promoters get buyText and others get selfBuyText. noText is picked only when no item
        // bits are set, and in that case it is not applied.
        String priceText = boundFlags != 0L ? promoterBuy ? buyText : selfBuyText : noText;
        // All four writes happen together, so a pass without item bits leaves every view
        // untouched.
        if (boundFlags != 0L) {
            nameView.setVisibility(nameVisibility);
            this.descriptionView.setVisibility(descriptionVisibility);
            ViewBindingAdapter.setBackground(priceView, priceBackground);
            TextViewBindingAdapter.setText(priceView, priceText);
            TextViewBindingAdapter.setText(shareLockView, shareText);
        }
    }
    // pending rebind flags
    public long mDirtyFlags = -1L;
}
