/*
 * Abstract binding for a goods details screen. It keeps final references to the name, description,
 * price and tag views, an ImageWatcher, a RecyclerView, a SmartRefreshLayout and a status bar
 * view, plus the current GoodsDetailsItem. The constructor only stores the views it is given, and
 * implementations supply setItem.
 */
package com.lordavo.mobile.shop.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.widget.view.FullStatusBar;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import goods.GoodsDetailsItem;

public abstract class BshopSelfGoodsDetailsBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final TextView nameView;
    public final TextView descriptionView;
    public final LinearLayout tagsLayout;
    public final TextView priceView;
    public final ImageWatcher imageWatcher;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final FullStatusBar statusBar;
    public GoodsDetailsItem mItem;

    public BshopSelfGoodsDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout, TextView nameView, TextView descriptionView
        , LinearLayout tagsLayout, TextView priceView, ImageWatcher imageWatcher
        , RecyclerView recyclerView, SmartRefreshLayout refreshLayout, FullStatusBar statusBar) {
        // The local field count goes to ViewDataBinding, which sizes its tracking of observable
        // fields by it.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.nameView = nameView;
        this.descriptionView = descriptionView;
        this.tagsLayout = tagsLayout;
        this.priceView = priceView;
        this.imageWatcher = imageWatcher;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.statusBar = statusBar;
    }
    /**
     * Implementations decide which item fields reach which of the views held above.
     */
    public abstract void setItem(GoodsDetailsItem Item);
    }
