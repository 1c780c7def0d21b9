/*
 * Holds the fields read from one side of an identity card, plus references to its image, and is
 * filled from JSON by Gson. Three fields map to snake_case keys through SerializedName, and the
 * rest use their Java names as keys. Most setters return this so calls can be chained, e.g. new
 * IDCardData().setName(n).setGender(g).
 */
package com.jalnelix.sdk.modelv2;

import com.google.gson.annotations.SerializedName;

public class IDCardData {

    private String side;
    private String imageObjectKey;
    /**
     * Gson reads and writes this field under the key issued_by. Renaming the Java field keeps that
     * key, but editing the annotation means payloads using the old key no longer fill it.
     */
    @SerializedName("issued_by")
    private String issuedBy;
    @SerializedName("valid_date")
    private String validDate;
    @SerializedName("id_card_number")
    private String idCardNumber;
    private String race;
    private String birthday;
    private String address;
    private String name;
    private String gender;
    /**
     * Unlike the fields above, this one has a void setter and is not printed by toString.
     */
    private String fullImageUrl;

    public String getFullImageUrl() {
        return fullImageUrl;
    }

    /**
     * Returns void, unlike the setters below, so it cannot sit inside a setter chain.
     */
    public void setFullImageUrl(String fullImageUrl) {
        this.fullImageUrl = fullImageUrl;
    }

    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public String getImageObjectKey() {
        return imageObjectKey;
    }

    public String getIssuedBy() {
        return issuedBy;
    }

    public String getName() {
        return name;
    }

    public String getRace() {
        return race;
    }

    public String getSide() {
        return side;
    }

    public String getValidDate() {
        return validDate;
    }

    /**
     * From here on each setter assigns its field and returns the same instance for chaining.
     */
    public IDCardData setAddress(String address) {
        this.address = address;
        return this;
    }

    public IDCardData setBirthday(String birthday) {
        this.birthday = birthday;
        return this;
    }

    public IDCardData setGender(String gender) {
        this.gender = gender;
        return this;
    }

    public IDCardData setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
        return this;
    }

    public IDCardData setImageObjectKey(String imageObjectKey) {
        this.imageObjectKey = imageObjectKey;
        return this;
    }

    public IDCardData setIssuedBy(String issuedBy) {
        this.issuedBy = issuedBy;
        return this;
    }

    public IDCardData setName(String name) {
        this.name = name;
        return this;
    }

    public IDCardData setRace(String race) {
        this.race = race;
        return this;
    }

    public IDCardData setSide(String side) {
        this.side = side;
        return this;
    }

    public IDCardData setValidDate(String validDate) {
        this.validDate = validDate;
        return this;
    }

    @Override
    public String toString() {
        // Labels the three annotated fields by their JSON key names rather than their Java names.
        // imageObjectKey and fullImageUrl are left out.
        return "IDCardData{" +
                "side='" + side + '\'' +
                ", issued_by='" + issuedBy + '\'' +
                ", valid_date='" + validDate + '\'' +
                ", id_card_number='" + idCardNumber + '\'' +
                ", race='" + race + '\'' +
                ", birthday='" + birthday + '\'' +
                ", address='" + address + '\'' +
                ", name='" + name + '\'' +
                ", gender='" + gender + '\'' +
                '}';
    }
}
