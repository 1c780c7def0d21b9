package wheel;

import android.view.View;
import android.widget.LinearLayout;

import com.lordavo.mobile.widget.wheelview.WheelView;

import java.util.LinkedList;
import java.util.List;

/**
 * Recycle stores wheel items to reuse.
 *
 */
public class WheelRecycler {
    // cached view items
    public List<View> cachedItems;
    // cached empty items
    public List<View> emptyItems;

    // wheel view
    public WheelView wheelView;

    /**
     * Constructor
     * @param wheelView the wheel view
     */
    public WheelRecycler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    /**
     * Recycles items from specified layout.
     * There are saved only items not included to specified range.
     * All the cached items are removed from original layout.
     *
     * @param layout the layout containing items to be cached
     * @param firstItem the number of first item in layout
     * @param range the range of current wheel items
     * @return the new value of first item number
     */
    public int removeInvalidViews(LinearLayout layout, int firstItem, ItemFilter range) {
        int index=firstItem;

        // go through all items in the layout
        for (int i = 0; i < layout.getChildCount(); ) {
            if (!range.accept(index)) {
                View item = layout.getChildAt(i);
                recycleView(item, index);
                layout.removeViewAt(i);
                if (i == 0) { // first item
                    firstItem++;
                }
            } else {
                i++; // go to next item
            }
            index++;
        }
        return firstItem;
    }

    /**
     * Adds view to cache. Determines view type (empty/items) by index.
     * @param view the view to be cached
     * @param index the index of view
     */
    public final void recycleView(View view, int index) {
        int count = wheelView.getViewAdapter().getItemsCount();

        if ((index < 0 || index >= count) && !wheelView.isCyclic()) {
            // empty view
            emptyItems = addRecycled(view, emptyItems);
        } else {
            // items view
            while (index < 0) {
                index = count + index;
            }
            final int checkIndex = index % count;
            cachedItems = addRecycled(view, cachedItems);
        }
    }

    /**
     * Adds recycled view to the list. If the list is null, creates new list
     * @param view the view recycled
     * @param list the list containing recycled views
     * @return the new list if the source list is null or the source list otherwize
     */
    public final List<View> addRecycled(View view, List<View> list) {
        if (list == null) {
            list = new LinkedList<View>();
        }
        list.add(view);
        return list;
    }

    /**
     * Gets item view
     *
     * @return the cached view
     */
    public View getCachedView() {
        return pollFirst(cachedItems);
    }

    /**
     * Gets empty item view
     * @return the cached empty view
     */
    public View getEmptyView() {
        return pollFirst(emptyItems);
    }

    /**
     * Clears all views
     */
    public void clearAll() {
        if (cachedItems != null) {
            cachedItems.clear();
        }
        if (emptyItems != null) {
            emptyItems.clear();
        }
    }

    /**
     * Returns first item from the list or <code>null</code> list is empty.
     * @param list the list from get first item
     * @return the cached view or <code>null</code>
     */
    public final View pollFirst(List<View> list) {
        if (list != null && list.size() > 0) {
            View view = list.get(0);
            list.remove(0);
            return view;
        }
        return null;
    }
}
