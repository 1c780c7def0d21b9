/*
 * Null-safe list checks: a null list counts as empty and has size 0.
 */
package com.lordavo.mobile.utils;

import java.util.List;

public abstract class ListUtils {

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static int getListSize(List<?> list) {
        return list == null ? 0 : list.size();
    }

}
