/*
 * Creates hot-information item holders by turning the int type into a view type and picking a
 * layout and holder class for it. Only the one-item and three-item types are handled, and no
 * holder is kept for reuse.
 */
package discovery.home.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;
import com.lordavo.mobile.modules.discovery2.viewholder.home.BaseHomeViewHolder;
import com.lordavo.mobile.modules.discovery2.viewholder.home.HotInformationOneViewHolder;
import com.lordavo.mobile.modules.discovery2.viewholder.home.HotInformationThreeViewHolder;

public class HotInformationHolderFactory extends TypedViewHolderFactory<IHomeViewData, BaseHomeViewHolder> {

    @Override
    public BaseHomeViewHolder createHolder(LayoutInflater inflater, ViewGroup parent, int type) {
        // Maps the adapter's int type back to the view type enum so the switch can compare cases.
        IHomeViewData.ViewType viewType = IHomeViewData.ViewType.valueOf(type);
        switch (viewType) {
            case HotInformationOne: {
                View itemView = inflater.inflate(R.layout.discovery_item_home_hot_info_one, parent, false);
                return new HotInformationOneViewHolder(itemView);
            }
            case HotInformationThree: {
                View itemView = inflater.inflate(R.layout.discovery_item_home_hot_info, parent, false);
                return new HotInformationThreeViewHolder(itemView);
            }
        }
        // Any view type other than the two cases above reaches this line and gets no holder.
        return null;
    }
}
