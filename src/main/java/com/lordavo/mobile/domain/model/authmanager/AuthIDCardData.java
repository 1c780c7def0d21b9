/*
 * Fields read from an ID card image, with an OCR error flag and which side the image shows. copyTo
 * copies every field onto another instance.
 */
package com.lordavo.mobile.domain.model.authmanager;

public class AuthIDCardData {

    /**
     * Values for imageType. The field starts at -1, which matches neither constant until it is
     * set.
     */
    public static final byte TYPE_FACE = 0;
    public static final byte TYPE_NATIONAL_EMBLEM = 1;

    public String validityDate;
    public String issueBy;
    public String birthday;
    public String cardAddress;
    public String cardNo;
    public String nation;
    public String gender;
    public String cardName;
    public boolean ocrError;   //OCR识别是否出错
    public byte imageType = -1;

    /**
     * Copies every field across one by one, so strings are shared rather than duplicated. A null
     * target is ignored.
     */
    public void copyTo(AuthIDCardData other) {
        if(other!=null){
            other.validityDate = this.validityDate;
            other.issueBy = this.issueBy;
            other.birthday = this.birthday;
            other.cardAddress = this.cardAddress;
            other.cardNo = this.cardNo;
            other.nation = this.nation;
            other.gender = this.gender;
            other.cardName = this.cardName;
            other.ocrError = this.ocrError;
            other.imageType = this.imageType;
        }
    }
}
