/*
 * Creates superior-product holders from an int view type, choosing between the multi-item and
 * single-item layouts and their holder classes. Nothing is kept for reuse, and types other than
 * these two get null.
 */
package discovery.home.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;
import com.lordavo.mobile.modules.discovery2.viewholder.home.BaseHomeViewHolder;
import com.lordavo.mobile.modules.discovery2.viewholder.home.SingleSuperiorProductViewHolder;
import com.lordavo.mobile.modules.discovery2.viewholder.home.SuperiorProductViewHolder;

public class SuperiorProductHolderFactory extends TypedViewHolderFactory<IHomeViewData, BaseHomeViewHolder> {

    @Override
    public BaseHomeViewHolder createHolder(LayoutInflater inflater, ViewGroup parent, int type) {
        IHomeViewData.ViewType viewType=IHomeViewData.ViewType.valueOf(type);
        switch (viewType) {
            case SuperiorProducts: {
                View itemView=inflater.inflate(R.layout.discovery_item_home_superior_product, parent, false);
                return new SuperiorProductViewHolder(itemView);
            }
            // The single variant differs in both layout and holder class, so its binding lives in
            // SingleSuperiorProductViewHolder.
            case SuperiorProducts_Single: {
                View itemView=inflater.inflate(R.layout.discovery_item_home_superior_product_single, parent, false);
                return new SingleSuperiorProductViewHolder(itemView);
            }
        }
        // Reached for any type other than the two cases.
        return null;
    }
}
