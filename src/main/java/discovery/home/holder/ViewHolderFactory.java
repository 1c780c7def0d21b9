/*
 * Base renderer for the home list that prefers a pre-built view holder over inflating a new one.
 * Subclasses supply createHolder plus a cache through obtainCachedHolder and cacheHolder.
 * createViewHolder tries the cache first, and prefetchCache posts work to a shared handler that
 * creates holders and stores them. Binding forwards data to the holder's bindView only when both
 * the holder and the data are non-null.
 */
package discovery.home.holder;

import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lordavo.mobile.modules.discovery2.adapter.NewHomeListAdapter;
import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;
import com.lordavo.mobile.modules.discovery2.viewholder.home.BaseHomeViewHolder;
import com.lordavo.mobile.utils.ThreadUtils;

public abstract class ViewHolderFactory<Data extends IHomeViewData, VH extends BaseHomeViewHolder> extends NewHomeListAdapter.ItemRenderer<Data, VH> {
    /**
     * Handler shared by every factory. Prefetching silently does nothing when it is null.
     */
    public static Handler sharedHandler = ThreadUtils.getHandler();

    public static Handler getSharedHandler() {
        return sharedHandler;
    }

    public abstract VH createHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    public abstract VH obtainCachedHolder(int viewType);

    public abstract void cacheHolder(int viewType, VH holder);

    @Override
    public void bindViewHolder(VH holder, Data data, int position) {
        if (holder != null && data != null) {
            holder.bindView(data);
        }
    }

    @Override
    public VH createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        VH vh = obtainCachedHolder(viewType);
        return vh != null ? vh : createHolder(inflater, parent, viewType);
    }

    public void prefetchCache(LayoutInflater inflater, ViewGroup parent, int viewType, int prefetchNum) {
        if (prefetchNum <= 0) return;
        Handler sharedHandler = getSharedHandler();
        if (sharedHandler == null) return;
        sharedHandler.post(() -> fillCache(prefetchNum, inflater, parent, viewType));
    }

    private void fillCache(int prefetchNum, LayoutInflater inflater, ViewGroup parent, int viewType) {
        // The first exception stops the loop. For example, a count of 3 that fails on the second
        // holder leaves only one cached. Null holders are skipped but do not stop the loop.
        for (int i = 0; i < prefetchNum; i++) {
            try {
                VH holder = createHolder(inflater, parent, viewType);
                if (holder != null) {
                    Log.i("DevTime", "addCache " + IHomeViewData.ViewType.valueOf(viewType));
                    cacheHolder(viewType, holder);
                }
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
    }
}
