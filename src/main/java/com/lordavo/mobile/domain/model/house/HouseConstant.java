/*
 * Five distinct int state codes, 0 through 4, that mark whether a house is rented and whether it
 * is authenticated.
 */
package com.lordavo.mobile.domain.model.house;

public class HouseConstant {
    public static final int STATE_NOT_RENTING = 0;//未出租
    public static final int STATE_RENTING = 1;//已出租（整租，或者有效的合租）
    public static final int STATE_NOT_AUTH_AND_RENTING = 2;//未认证，并且有发布
    public static final int STATE_NOT_AUTH_SELF = 3;
    public static final int STATE_NOT_AUTH_ALL = 4;
}
