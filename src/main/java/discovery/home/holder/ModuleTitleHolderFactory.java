/*
 * Creates module-title holders from an int view type. Both title variants use the same holder
 * class and differ only in which layout is inflated. Any other type gets null.
 */
package discovery.home.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;
import com.lordavo.mobile.modules.discovery2.viewholder.home.BaseHomeViewHolder;
import com.lordavo.mobile.modules.discovery2.viewholder.home.ModuleTitleViewHolder;

public class ModuleTitleHolderFactory extends TypedViewHolderFactory<IHomeViewData, BaseHomeViewHolder> {

    @Override
    public BaseHomeViewHolder createHolder(LayoutInflater inflater, ViewGroup parent, int type) {
        IHomeViewData.ViewType viewType=IHomeViewData.ViewType.valueOf(type);
        switch (viewType) {
            case ModuleTitle: {
                View itemView=inflater.inflate(R.layout.discovery_item_home_module_title, parent, false);
                return new ModuleTitleViewHolder(itemView);
            }
            // The 16 variant inflates its own title layout but binds through the same
            // ModuleTitleViewHolder as the plain title.
            case ModuleTitle16: {
                View itemView=inflater.inflate(R.layout.discovery_item_home_module_title16, parent, false);
                return new ModuleTitleViewHolder(itemView);
            }
        }
        return null;
    }
}
