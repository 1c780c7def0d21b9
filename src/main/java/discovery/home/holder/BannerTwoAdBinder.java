/*
 * Supplies view holders for the second home banner variant, inflating its own layout with the
 * LifecycleOwner passed in. It holds at most one spare holder: cacheHolder replaces whatever is
 * stored, and obtainCachedHolder returns it once and then leaves the slot empty.
 */
package discovery.home.holder;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;
import com.lordavo.mobile.modules.discovery2.viewholder.home.BannerTwoAdViewHolder;
import com.lordavo.mobile.modules.discovery2.viewholder.home.BaseHomeViewHolder;

public class BannerTwoAdBinder extends ViewHolderFactory<IHomeViewData, BaseHomeViewHolder> {
    public LifecycleOwner owner;
    public BaseHomeViewHolder cachedHolder;

    public BannerTwoAdBinder(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public BaseHomeViewHolder obtainCachedHolder(int viewType) {
        // Taking the holder out of the slot prevents two positions from sharing it. A second call
        // returns null until cacheHolder runs again.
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
        BannerTwoAdViewHolder viewHolder = new BannerTwoAdViewHolder(inflater.inflate(R.layout.discovery_item_home_banner_two, parent, false), owner);
        return viewHolder;
    }
}
