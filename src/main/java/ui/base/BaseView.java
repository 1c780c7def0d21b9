/*
 * Contract for a view that loads its initial data in onInitData.
 */
package ui.base;

public interface BaseView {
    void onInitData();
}
