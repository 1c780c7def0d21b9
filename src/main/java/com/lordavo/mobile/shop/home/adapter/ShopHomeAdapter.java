/*
 * Maps each IViewData row of the shop home to a view type, a layout and a view holder, then hands
 * the row back to that holder. getItemViewType reads the row's ViewType number, onCreateViewHolder
 * turns that number into a holder, onBindViewHolder calls bind with the row, and onViewRecycled
 * calls the holder's recycle. setItems does not notify the RecyclerView, so the caller must call a
 * notify method after changing the list.
 */
package com.lordavo.mobile.shop.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.shop.home.viewdata.IViewData;
import com.lordavo.mobile.shop.home.viewholder.HomeBaseViewHolder;
import com.lordavo.mobile.shop.home.viewholder.HomeItemGoodsHaoHuoViewHolder;
import com.lordavo.mobile.shop.home.viewholder.HomeItemGoodsLianMengViewHolder;
import com.lordavo.mobile.shop.home.viewholder.HomeItemHaoHuoMoreViewHolder;
import com.lordavo.mobile.shop.home.viewholder.HomeItemTitleViewHolder;
import com.lordavo.mobile.shop.home.viewholder.HomeKingKongViewHolder;
import com.lordavo.mobile.shop.home.viewholder.HomeMeiRiXuanPinViewHolder;
import com.lordavo.mobile.shop.home.viewholder.HomeNewUserViewHolder;
import com.lordavo.mobile.shop.home.viewholder.HomeOnePlus2ViewHolder;
import com.lordavo.mobile.shop.home.viewholder.HomeSearchViewHolder;
import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.utils.ListUtils;

import java.util.List;

/**
 * The rows of the shop home, one view holder per view type of their data.
 */
public class ShopHomeAdapter extends RecyclerView.Adapter<HomeBaseViewHolder> {
    /**
     * Shared with the caller: setItems stores the list it is given and getItems returns that same
     * list, so changes made through either reference reach the adapter at the next notify.
     */
    public List<IViewData> items;

    public List<IViewData> getItems() {
        return items;
    }

    public void setItems(List<IViewData> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Rows of one ViewType share a view type, and so share one pool of recycled holders. The
        // number used is the enum's value, 100 to 108, not its ordinal.
        return items.get(position).getViewType().getValue();
    }

    @NonNull
    @Override
    public HomeBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // A chain of ifs rather than a switch, because getValue is a method call and a switch case
        // needs a constant.
        if (viewType == IViewData.ViewType.Search.getValue()) {
            // Layouts inflated with DataBindingUtil give their holder a binding object. KingKong,
            // MeiRiXuanPin and the fallback get a plain inflated view.
            return new HomeSearchViewHolder(DataBindingUtil.inflate(inflater, R.layout.bshop_recycler_home_item_search, parent, false));
        } else if (viewType == IViewData.ViewType.KingKong.getValue()) {
            return new HomeKingKongViewHolder(inflater.inflate(R.layout.bshop_recycler_home_item_kingkong, parent, false));
        } else if (viewType == IViewData.ViewType.NewUser.getValue()) {
            return new HomeNewUserViewHolder(DataBindingUtil.inflate(inflater, R.layout.bshop_recycler_home_item_new_user, parent, false));
        } else if (viewType == IViewData.ViewType.OnePlus2.getValue()) {
            // OnePlus2 rows use the hot product layout.
            return new HomeOnePlus2ViewHolder(DataBindingUtil.inflate(inflater, R.layout.bshop_recycler_home_item_hot_product, parent, false));
        } else if (viewType == IViewData.ViewType.MeiRiXuanPin.getValue()) {
            return new HomeMeiRiXuanPinViewHolder(inflater.inflate(R.layout.bshop_recycler_home_item_meiri_xuanpin, parent, false));
        } else if (viewType == IViewData.ViewType.ItemTitle.getValue()) {
            return new HomeItemTitleViewHolder(DataBindingUtil.inflate(inflater, R.layout.bshop_recycler_home_item_title, parent, false));
        } else if (viewType == IViewData.ViewType.ProductZiYingItem.getValue()) {
            return new HomeItemGoodsHaoHuoViewHolder(DataBindingUtil.inflate(inflater, R.layout.bshop_recycler_home_item_product_ziying, parent, false));
        } else if (viewType == IViewData.ViewType.ProductLianMengItem.getValue()) {
            return new HomeItemGoodsLianMengViewHolder(DataBindingUtil.inflate(inflater, R.layout.bshop_recycler_home_item_product_lianmeng, parent, false));
        }
        // Every value not matched above, ItemBiMaiMore included, gets the "more" holder, so a row
        // with an unexpected type still shows as that row.
        return new HomeItemHaoHuoMoreViewHolder(inflater.inflate(R.layout.bshop_recycler_home_item_bimai_more, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeBaseViewHolder holder, int position) {
        // bind gets the row at the same position getItemViewType read, so each holder receives the
        // kind of data its view type stands for.
        holder.bind(items.get(position));
    }

    @Override
    public void onViewRecycled(@NonNull HomeBaseViewHolder holder) {
        super.onViewRecycled(holder);
        // The base call runs first, then the holder's own recycle.
        holder.recycle();
    }

    @Override
    public int getItemCount() {
        return ListUtils.getListSize(items);
    }
}
