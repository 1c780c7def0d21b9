// Stand-in for WheelView (com.contrarywind): the items of a WheelView.
package com.contrarywind.adapter;

/**
 * Lacks the library's indexOf(T), so implementers need not write one.
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
