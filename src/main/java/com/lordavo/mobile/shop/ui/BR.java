/*
 * Each constant is the int id of one binding variable name, numbered from 0 in name order, where
 * _all at 0 is the id the data-binding library uses for every variable at once. InnerBrLookup in
 * DataBinderMapperImpl turns the same numbers back into these names, so the two must change
 * together or convertBrIdToString returns the wrong name.
 */
package com.lordavo.mobile.shop.ui;

/**
 * Ids of the shop module's data-binding variables, as the data-binding compiler writes them; they
 * match the shop module's mapper.
 */
public class BR {
    public static final int _all = 0;
    public static final int highlighted = 1;
    public static final int item = 2;
    public static final int itemData = 3;
    public static final int label = 4;
    public static final int model = 5;
    public static final int newUserData = 6;
    public static final int newspaperInfo = 7;
    public static final int productData = 8;
    public static final int self = 9;
    public static final int type = 10;
    public static final int viewData = 11;
    public static final int viewModel = 12;
}
