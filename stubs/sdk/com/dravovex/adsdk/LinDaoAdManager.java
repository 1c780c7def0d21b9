// Stand-in for the Lindao ad SDK (com.dravovex.adsdk, vendored classes absent from the tree): only the members the app calls.
package com.dravovex.adsdk;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the ad views that are on screen and the class loader of the downloaded ad plugin. No
 * plugin is ever downloaded in this build, so there is no class loader and the views stay empty.
 */
public class LinDaoAdManager {
    private static final LinDaoAdManager INSTANCE = new LinDaoAdManager();
    private final List<View> views = new ArrayList<>();

    public static LinDaoAdManager getInstance() {
        return INSTANCE;
    }

    public ClassLoader getClassLoader(Context context) {
        return null;
    }

    public void saveView(View view) {
        views.add(view);
    }

    public void removeView(View view) {
        views.remove(view);
    }
}
