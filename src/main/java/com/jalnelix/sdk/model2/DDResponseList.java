/*
 * Holds a page of results in public fields, and toPageList hands both values to a new PageList on
 * every call.
 */
package com.jalnelix.sdk.model2;

import com.jalnelix.sdk.modelv2.PageList;

import java.util.List;

/**
 * 分页列表：records 为当前页数据，total 为总条数
 */
public class DDResponseList<T> {

    public int total;
    public List<T> records;

    public PageList<T> toPageList() {
        PageList<T> pageList = new PageList<>();
        pageList.setTotal(total);
        pageList.setList(records);
        return pageList;
    }
}
