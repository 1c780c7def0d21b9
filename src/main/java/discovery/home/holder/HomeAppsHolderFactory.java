/*
 * Builds the home-apps item holder and keeps one spare holder for reuse. cacheHolder fills a
 * single slot and overwrites any holder already there. obtainCachedHolder hands that holder out
 * once and empties the slot, and returns null when nothing is stored.
 */
package discovery.home.holder;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;
import com.lordavo.mobile.modules.discovery2.viewholder.home.BaseHomeViewHolder;
import com.lordavo.mobile.modules.discovery2.viewholder.home.HomeAppsViewHolder;
import com.lordavo.mobile.modules.discovery2.viewholder.home.HomeViewListener;

public class HomeAppsHolderFactory extends ViewHolderFactory<IHomeViewData, BaseHomeViewHolder> {
    public HomeViewListener listener;

    /**
     * One slot shared by every type value, since cacheHolder ignores its type argument.
     */
    public BaseHomeViewHolder cachedHolder;

    public HomeAppsHolderFactory(HomeViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void cacheHolder(int type, BaseHomeViewHolder holder) {
        cachedHolder = holder;
    }

    @Override
    public BaseHomeViewHolder createHolder(LayoutInflater inflater, ViewGroup parent, int type) {
        // The type argument is not consulted, so every call inflates the same apps layout and
        // passes the shared listener to the new holder.
        View itemView = inflater.inflate(R.layout.discovery_item_home_apps, parent, false);
        return new HomeAppsViewHolder(itemView, listener);
    }

    @Override
    public BaseHomeViewHolder obtainCachedHolder(int type) {
        BaseHomeViewHolder holder = null;
        if (cachedHolder != null) {
            holder = cachedHolder;
            cachedHolder = null;
            Log.i("TomYangTime", "HomeApps Cache");
        }
        return holder;
    }
}
