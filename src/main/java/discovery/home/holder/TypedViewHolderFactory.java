/*
 * Gives factories an unbounded per-view-type queue of pre-created holders, kept in a SparseArray
 * that is created on the first cacheHolder. cacheHolder appends and obtainCachedHolder removes the
 * oldest, so holders leave in arrival order. A missing or empty queue yields null, and
 * createViewHolder then builds a new holder.
 */
package discovery.home.holder;

import android.util.SparseArray;

import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;
import com.lordavo.mobile.modules.discovery2.viewholder.home.BaseHomeViewHolder;

import java.util.LinkedList;

public abstract class TypedViewHolderFactory<Data extends IHomeViewData, VH extends BaseHomeViewHolder> extends ViewHolderFactory<Data, VH> {
    public SparseArray<LinkedList<VH>> holderCache;

    @Override
    public VH obtainCachedHolder(int viewType) {
        if (holderCache == null) {
            return null;
        }
        LinkedList<VH> vhCache = holderCache.get(viewType);
        if (vhCache == null || vhCache.isEmpty()) {
            return null;
        }
        // Only the list add and remove are inside the lock on this. The map lookup and map
        // creation run outside it.
        synchronized (this) {
            return vhCache.removeFirst();
        }
    }

    @Override
    public void cacheHolder(int viewType, VH holder) {
        if (holderCache == null) {
            holderCache = new SparseArray<>();
        }
        LinkedList<VH> vhCache = holderCache.get(viewType);
        if (vhCache == null) {
            vhCache = new LinkedList<VH>();
            holderCache.put(viewType, vhCache);
        }
        synchronized (this) {
            vhCache.add(holder);
        }
    }
}
