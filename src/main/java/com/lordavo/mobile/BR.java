/*
 * Assigns each data-binding variable and observable property name a fixed int id, numbered from 0
 * in alphabetical order after _all. Binding code passes these ids to setVariable and
 * notifyPropertyChanged, so each id here must match the one the generated binding classes use, or
 * the wrong property is updated.
 */
package com.lordavo.mobile;

/**
 * Ids of the app's data-binding variables and observable properties, as the data-binding compiler
 * writes them; they match the app's mapper.
 */
public class BR {
    /**
     * Id 0 is the data-binding wildcard: notifying _all tells bindings that every property may
     * have changed.
     */
    public static final int _all = 0;
    public static final int authBeginDate = 1;
    public static final int authEndDate = 2;
    public static final int authTypeName = 3;
    public static final int authUserName = 4;
    public static final int authUserPhone = 5;
    public static final int birthday = 6;
    public static final int cardAddress = 7;
    public static final int cardFaceFile = 8;
    public static final int cardGroupFile = 9;
    public static final int cardNationalEmblemFile = 10;
    public static final int data = 11;
    public static final int faceError = 12;
    public static final int gender = 13;
    public static final int groupError = 14;
    public static final int idNumber = 15;
    public static final int isShowZYQRCode = 16;
    public static final int isred = 17;
    public static final int nation = 18;
    public static final int nationCode = 19;
    public static final int nationalEmblemError = 20;
    public static final int ownerName = 21;
    public static final int ownerPhone = 22;
    public static final int ownerSMSCode = 23;
    public static final int roomFullName = 24;
    public static final int text = 25;
    public static final int type = 26;
    public static final int userName = 27;
    public static final int validityDate = 28;
    public static final int viewData = 29;
    public static final int viewModel = 30;
}
