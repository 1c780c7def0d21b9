/*
 * Orders preload items by their sortKey's own compareTo, ascending, so the smallest key sorts
 * first.
 */
package com.dravovex.adsdk;

import java.util.Comparator;

final class PreLoadItemComparator implements Comparator<LinDaoPreLoadManager.PreLoadItem> {
    public PreLoadItemComparator() {
    }

    @Override
    public int compare(LinDaoPreLoadManager.PreLoadItem o1, LinDaoPreLoadManager.PreLoadItem o2) {
        return o1.sortKey.compareTo(o2.sortKey);
    }
}
