/*
 * One row holds the whole entry list and its type is always KingKong. Each entry starts with a
 * link and a name; the caller sets the title, icon and extras afterwards through the public
 * fields.
 */
package com.lordavo.mobile.shop.home.viewdata;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import java.util.List;

/**
 * The grid of category entries at the top of the shop home.
 */
public class KingKongData implements IViewData {
    public List<KingKongEntry> entries;

    public KingKongData(List<KingKongEntry> entries) {
        // The list is kept as passed, so later changes to that list show up in this row.
        this.entries = entries;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.KingKong;
    }

    /**
     * One entry: the link it opens, its name, and its icon (from iconUrl, else icon).
     */
    public static class KingKongEntry {
        public String deepLink;
        public String name;
        public String title;
        public String iconUrl;
        public Drawable icon;
        public Bundle extras;

        /**
         * Only deepLink and name are set here; title, iconUrl, icon and extras stay null until
         * assigned.
         */
        public KingKongEntry(String deepLink, String name) {
            this.deepLink = deepLink;
            this.name = name;
        }
    }
}
