/*
 * Creates recommend and single-recommend holders, gives both the shared listener, and keeps one
 * spare holder of each kind for reuse. cacheHolder sends the Recommend type to one slot and every
 * other type to the single-recommend slot. obtainCachedHolder returns a slot's holder once and
 * clears the slot, or returns null when the slot is empty.
 */
package discovery.home.holder;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;
import com.lordavo.mobile.modules.discovery2.viewholder.home.BaseHomeViewHolder;
import com.lordavo.mobile.modules.discovery2.viewholder.home.HomeViewListener;
import com.lordavo.mobile.modules.discovery2.viewholder.home.RecommendViewHolder;
import com.lordavo.mobile.modules.discovery2.viewholder.home.SingleRecommendViewHolder;

public class RecommendHolderFactory extends ViewHolderFactory<IHomeViewData, BaseHomeViewHolder> {
    public HomeViewListener listener;

    /**
     * Each slot holds at most one holder, and caching again for the same slot replaces the earlier
     * one.
     */
    public BaseHomeViewHolder recommendCachedHolder;
    public BaseHomeViewHolder singleCachedHolder;

    public RecommendHolderFactory(HomeViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void cacheHolder(int type, BaseHomeViewHolder holder) {
        // Any type other than Recommend lands in the single slot. That includes types that
        // obtainCachedHolder never reads for, so a holder cached under such a type is replaced
        // later but never handed out.
        if (IHomeViewData.ViewType.Recommend.getType() == type) {
            recommendCachedHolder = holder;
        } else {
            singleCachedHolder = holder;
        }
    }

    @Override
    public BaseHomeViewHolder createHolder(LayoutInflater inflater, ViewGroup parent, int type) {
        IHomeViewData.ViewType viewType=IHomeViewData.ViewType.valueOf(type);
        switch (viewType) {
            case Recommend: {
                View itemView=inflater.inflate(R.layout.discovery_item_home_recommend, parent, false);
                return new RecommendViewHolder(itemView, listener);
            }
            case SingleRecommend: {
                View itemView=inflater.inflate(R.layout.discovery_item_home_single_recommend, parent, false);
                return new SingleRecommendViewHolder(itemView, listener);
            }
        }
        // Only the two recommend types get a holder; all other types return null.
        return null;
    }

    @Override
    public BaseHomeViewHolder obtainCachedHolder(int type) {
        BaseHomeViewHolder holder = null;
        IHomeViewData.ViewType viewType=IHomeViewData.ViewType.valueOf(type);
        switch (viewType) {
            case Recommend: {
                if (recommendCachedHolder != null) {
                    holder = recommendCachedHolder;
                    recommendCachedHolder = null;
                    Log.i("TomYangTime", "moreRecommend Cache");
                }
                break;
            }
            case SingleRecommend: {
                if (singleCachedHolder != null) {
                    Log.i("TomYangTime", "singleRecommend Cache");
                    holder = singleCachedHolder;
                    singleCachedHolder = null;
                }
                break;
            }
        }
        return holder;
    }
}
