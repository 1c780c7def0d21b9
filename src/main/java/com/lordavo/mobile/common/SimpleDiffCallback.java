/*
 * DiffUtil.Callback over two lists held as given. A null list is treated as an empty list, so its
 * size is 0 and every item of the other list counts as inserted or removed.
 */
package com.lordavo.mobile.common;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Collections;
import java.util.List;

/**
 * Diff of two lists whose items are compared with equals; subclasses refine the contents check.
 */
public class SimpleDiffCallback<T> extends DiffUtil.Callback {

    protected final List<T> mOldList;
    protected final List<T> mNewList;

    public SimpleDiffCallback(List<T> oldList, List<T> newList) {
        mOldList = oldList == null ? Collections.<T>emptyList() : oldList;
        mNewList = newList == null ? Collections.<T>emptyList() : newList;
    }

    @Override
    public int getOldListSize() {
        return mOldList.size();
    }

    @Override
    public int getNewListSize() {
        return mNewList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        T o = mOldList.get(oldItemPosition);
        T n = mNewList.get(newItemPosition);
        // Null-safe equality: two nulls match, and a null never matches a non-null item. For
        // example, [a, null] against [null] pairs the two nulls as the same item.
        return o == null ? n == null : o.equals(n);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Defaults to the identity check, so equal items count as unchanged and DiffUtil
        // dispatches no change for them. Override this to compare displayed fields.
        return areItemsTheSame(oldItemPosition, newItemPosition);
    }
}
