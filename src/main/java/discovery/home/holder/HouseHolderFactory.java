/*
 * Creates holders for the house section of the home list from an int view type. It inflates a
 * separate layout for each of five view types: empty, renting-left, renting-right, rent-type and
 * my-source. Holders are built fresh on every call and nothing is cached.
 */
package discovery.home.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;
import com.lordavo.mobile.modules.discovery2.viewholder.home.BaseHomeViewHolder;
import com.lordavo.mobile.modules.discovery2.viewholder.home.HouseRentTypeViewHolder;
import com.lordavo.mobile.modules.discovery2.viewholder.home.HouseRentingInfoViewHolder;
import com.lordavo.mobile.modules.discovery2.viewholder.home.MyHouseEmptyViewHolder;
import com.lordavo.mobile.modules.discovery2.viewholder.home.MyHouseFullViewHolder;

public class HouseHolderFactory extends TypedViewHolderFactory<IHomeViewData, BaseHomeViewHolder>  {

    @Override
    public BaseHomeViewHolder createHolder(LayoutInflater inflater, ViewGroup parent, int type) {
        // Stays null when the view type matches none of the cases, so such types return null.
        BaseHomeViewHolder holder = null;
        // Converts the adapter's int type back into the view type enum used by the switch.
        IHomeViewData.ViewType viewType = IHomeViewData.ViewType.valueOf(type);
        switch (viewType) {
            case HouseEmpty: {
                View itemView = inflater.inflate(R.layout.discovery_item_home_house_empty, parent, false);
                holder = new MyHouseEmptyViewHolder(itemView);
                break;
            }
            // The left and right renting entries share the HouseRentingInfoViewHolder class and
            // differ only in the inflated layout, so one holder class binds both layouts.
            case HouseRentingLeft: {
                View itemView = inflater.inflate(R.layout.discovery_item_home_house_renting_left, parent, false);
                holder = new HouseRentingInfoViewHolder(itemView);
                break;
            }
            case HouseRentingRight: {
                View itemView = inflater.inflate(R.layout.discovery_item_home_house_renting_right, parent, false);
                holder = new HouseRentingInfoViewHolder(itemView);
                break;
            }
            case HouseRentType: {
                View itemView = inflater.inflate(R.layout.discovery_item_home_rent_type, parent, false);
                holder = new HouseRentTypeViewHolder(itemView);
                break;
            }
            case HouseMySource: {
                View itemView = inflater.inflate(R.layout.discovery_item_home_my_house, parent, false);
                holder = new MyHouseFullViewHolder(itemView);
                break;
            }
        }
        return holder;
    }
}
