/*
 * Builds the home-page banner ad view holder and keeps a one-slot cache, so a single prefetched
 * holder can be handed out once. cacheHolder overwrites the slot, and obtainCachedHolder empties
 * it when handing the holder out. createHolder inflates a fresh banner layout tied to the
 * LifecycleOwner given at construction.
 */
package discovery.home.holder;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;
import com.lordavo.mobile.modules.discovery2.viewholder.home.BannerAdViewHolder;
import com.lordavo.mobile.modules.discovery2.viewholder.home.BaseHomeViewHolder;

public class BannerAdBinder extends ViewHolderFactory<IHomeViewData, BaseHomeViewHolder> {
    public LifecycleOwner owner;
    public BaseHomeViewHolder cachedHolder;

    public BannerAdBinder(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public BaseHomeViewHolder obtainCachedHolder(int viewType) {
        // The slot is cleared on hand-out so the same holder is never returned for two list
        // positions. viewType is ignored.
        if (cachedHolder != null) {
            BaseHomeViewHolder holder = cachedHolder;
            cachedHolder = null;
            Log.i("DevTime", "Banner Cache");
            return holder;
        }
        return null;
    }

    @Override
    public void cacheHolder(int viewType, BaseHomeViewHolder holder) {
        cachedHolder = holder;
    }

    @Override
    public BaseHomeViewHolder createHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        BannerAdViewHolder bannerAdViewHolder = new BannerAdViewHolder(inflater.inflate(R.layout.discovery_item_home_banner, parent, false), owner);
        return bannerAdViewHolder;
    }
}
