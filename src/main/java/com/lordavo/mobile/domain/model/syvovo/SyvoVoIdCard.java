/*
 * Holds ID-card text fields, an ocrError flag and an image type drawn from three byte constants.
 */
package com.lordavo.mobile.domain.model.syvovo;

public class SyvoVoIdCard {

    public static final byte TYPE_FACE = 0;
    public static final byte TYPE_NATIONAL_EMBLEM = 1;
    public static final byte TYPE_GROUP = 2;

    /**
     * gender : 女
     * nation : 汉
     * validityDate : 2010.11.11-2020.10.10
     * objectName : 张三
     */

    public String cardName;
    public String gender;
    public String nation;
    public String birthday;
    public String cardAddress;
    public String cardNo;
    public String issueBy;
    public String validityDate;
    public String objectName;
    public boolean ocrError;

    /**
     * Starts at -1, outside the 0 to 2 constant range, so an unset image type is never mistaken
     * for TYPE_FACE.
     */
    public byte imageType = -1;
}
