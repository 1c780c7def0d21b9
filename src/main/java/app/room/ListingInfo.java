/*
 * Plain holder for a listing's name, city, district, address, phone and image strings.
 */
package app.room;

public class ListingInfo {
    public String name;
    public String city;
    public String[] images;
    public String district;
    public String address;

    public String phone;
}
