/*
 * Generic page of results holding the list, its total count, the page number and the limit, set
 * through the constructor.
 */
package com.lordavo.mobile.domain.model.api;

import java.util.List;

public class PageList<Data> {
    public int dataCount;
    public List<Data> list;
    public int page;
    public int limit;

    /**
     * The argument order (list, dataCount, page, limit) differs from the field order. The fields
     * stay public and can change later.
     */
    public PageList(List<Data> list, int dataCount, int page, int limit) {
        this.dataCount = dataCount;
        this.list = list;
        this.page = page;
        this.limit = limit;
    }
}
