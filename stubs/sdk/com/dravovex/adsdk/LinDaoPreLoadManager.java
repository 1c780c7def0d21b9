// Stand-in for the Lindao ad SDK (com.dravovex.adsdk, vendored classes absent from the tree): only the members the app calls.
package com.dravovex.adsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import adfill.AdFill;

/**
 * Preloads the ads of an ad position so that the next one can be played at once. A position has
 * an ad only when a test has set one.
 */
public class LinDaoPreLoadManager {
    private static LinDaoPreLoadManager instance;
    private final List<PreLoadItem> items = new ArrayList<>();

    public static synchronized LinDaoPreLoadManager getInstance(Context context) {
        if (instance == null) {
            instance = new LinDaoPreLoadManager();
        }
        return instance;
    }

    public synchronized void preloadAd(String positionId, int width, int height, String userNo, String roomId) {
        if (AdFill.has(positionId)) {
            PreLoadItem item = new PreLoadItem();
            item.adId = positionId;
            item.sortKey = String.valueOf(System.nanoTime());
            items.add(item);
        }
    }

    /** The next preloaded ad of the position, or null when none is waiting. */
    public synchronized String getNextPlayAdId(String positionId) {
        for (PreLoadItem item : items) {
            if (item.adId.equals(positionId)) {
                items.remove(item);
                return item.adId;
            }
        }
        return null;
    }

    public synchronized void destroy() {
        items.clear();
    }

    public static class PreLoadItem {
        public String adId;
        public String sortKey;
    }
}
