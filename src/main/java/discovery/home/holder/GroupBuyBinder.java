/*
 * Produces the three group-buy view holders (countdown, warm-up and closed), each from its own
 * layout through a matching GroupBuyViewHolder factory method. Per-type queue caching is inherited
 * from TypedViewHolderFactory.
 */
package discovery.home.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;
import com.lordavo.mobile.modules.discovery2.viewholder.home.BaseHomeViewHolder;
import com.lordavo.mobile.modules.discovery2.viewholder.home.GroupBuyViewHolder;

public class GroupBuyBinder extends TypedViewHolderFactory<IHomeViewData, BaseHomeViewHolder> {

    @Override
    public BaseHomeViewHolder createHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        BaseHomeViewHolder viewHolder = null;
        // The view type chooses both the layout and the factory method. Any other type yields
        // null, which createViewHolder passes on as is.
        switch (IHomeViewData.ViewType.valueOf(viewType)) {
            case GroupBuy_CountDown:
                viewHolder = GroupBuyViewHolder.createCountDownVH(inflater.inflate(R.layout.discovery_item_group_buy_countdown, parent, false));
                break;
            case GroupBuy_WarmUp:
                viewHolder = GroupBuyViewHolder.createWarmUpVH(inflater.inflate(R.layout.discovery_item_group_buy_warm_up, parent, false));
                break;
            case GroupBuy_Close:
                viewHolder = GroupBuyViewHolder.createCloseVH(inflater.inflate(R.layout.discovery_item_group_buy_close, parent, false));
                break;
        }
        return viewHolder;
    }
}
