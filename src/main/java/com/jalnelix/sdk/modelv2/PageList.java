/*
 * One page of generic items plus a separately stored total, which nothing ties to the list's size.
 * isEmpty returns true for both a null list and an empty one.
 */
package com.jalnelix.sdk.modelv2;

import java.util.List;

public class PageList<Data> {
    private int total;
    private List<Data> list;

    public List<Data> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public boolean isEmpty() {
        return list == null || list.isEmpty();
    }

    public void setList(List<Data> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
