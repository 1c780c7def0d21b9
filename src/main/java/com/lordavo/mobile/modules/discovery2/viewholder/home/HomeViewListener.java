/*
 * Callbacks a home-feed holder fires for product clicks, detail taps and exposures.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

public interface HomeViewListener {
    void onProductClicked(String id, boolean ad);
    void onDetailClicked(String id);
    void onExposed(String id);
}
