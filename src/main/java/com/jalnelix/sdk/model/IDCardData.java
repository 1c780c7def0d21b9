/*
 * Holds identity-card fields as plain strings, with setters that return this so a whole record can
 * be built in one chained expression. Nothing is validated, parsed or formatted, and a field stays
 * null until its setter is called.
 */
package com.jalnelix.sdk.model;

public class IDCardData {
    /**
     * Which side of the card was read, kept as the raw string it was given.
     */
    private String side;
    private String issued_by;
    /**
     * Kept as the raw string; no date parsing or expiry check happens here.
     */
    private String valid_date;
    private String id_card_number;
    private String address;
    private String race;
    private String name;
    private String birthday;
    private String gender;
    /**
     * The image key has a setter and getter like the card fields but is left out of toString.
     */
    private String imageObjectKey;


    public String getSide() {
        return side;
    }

    public String getIssued_by() {
        return issued_by;
    }

    public String getValid_date() {
        return valid_date;
    }

    public String getId_card_number() {
        return id_card_number;
    }

    public String getAddress() {
        return address;
    }

    public String getRace() {
        return race;
    }

    public String getName() {
        return name;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public String getImageObjectKey() {
        return imageObjectKey;
    }


    /**
     * Returns this, e.g. new IDCardData().setSide(s).setName(n) fills two fields in one
     * expression.
     */
    public IDCardData setSide(String side) {
        this.side = side;
        return this;
    }

    public IDCardData setIssued_by(String issued_by) {
        this.issued_by = issued_by;
        return this;
    }

    public IDCardData setValid_date(String valid_date) {
        this.valid_date = valid_date;
        return this;
    }

    public IDCardData setId_card_number(String id_card_number) {
        this.id_card_number = id_card_number;
        return this;
    }

    public IDCardData setAddress(String address) {
        this.address = address;
        return this;
    }

    public IDCardData setRace(String race) {
        this.race = race;
        return this;
    }

    public IDCardData setName(String name) {
        this.name = name;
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

    public IDCardData setImageObjectKey(String imageObjectKey) {
        this.imageObjectKey = imageObjectKey;
        return this;
    }

    @Override
    public String toString() {
        // Prints every card field but leaves out imageObjectKey.
        return "IDCardData{" +
                "side='" + side + '\'' +
                ", issued_by='" + issued_by + '\'' +
                ", valid_date='" + valid_date + '\'' +
                ", id_card_number='" + id_card_number + '\'' +
                ", race='" + race + '\'' +
                ", birthday='" + birthday + '\'' +
                ", address='" + address + '\'' +
                ", name='" + name + '\'' +
                ", gender='" + gender + '\'' +
                '}';
    }
}
