/*
 * Holds the whole rent-list filter as public fields that screens change one by one. Each option
 * panel keeps its picks as an int array of indexes, while orderType and priceRange stay text.
 * copyFrom lets one filter take over another's full state in a single call.
 */
package app.room;

/**
 * The rent list's filter: city and district, the chosen estate (optionId, its name categoryId),
 * a keyword, and the indexes picked in the option panels.
 */
public class RentFilter {
    public String cityId;
    public String cityName;
    public String districtId;
    public String districtName;
    public String optionId;
    public String categoryId;
    public String keyword;
    public String filterText;
    public int[] modeIndexes;
    public int[] rentalIndexes;
    public int[] rentIndexes;
    public int[] priceIndexes;
    public int[] areaIndexes;
    public String orderType;
    public String priceRange;
    public int[] orientations;
    public int[] tenancies;
    public int[] wholeTenancies;
    public int[] jointTenancies;

    /**
     * Copies every field by reference, so the index arrays end up shared: after a.copyFrom(b),
     * setting b.priceIndexes[0] = 2 changes a too. A null other throws NullPointerException.
     */
    public void copyFrom(RentFilter other) {
        cityId = other.cityId;
        cityName = other.cityName;
        districtId = other.districtId;
        districtName = other.districtName;
        optionId = other.optionId;
        categoryId = other.categoryId;
        keyword = other.keyword;
        filterText = other.filterText;
        modeIndexes = other.modeIndexes;
        rentalIndexes = other.rentalIndexes;
        rentIndexes = other.rentIndexes;
        priceIndexes = other.priceIndexes;
        areaIndexes = other.areaIndexes;
        orderType = other.orderType;
        priceRange = other.priceRange;
        orientations = other.orientations;
        tenancies = other.tenancies;
        wholeTenancies = other.wholeTenancies;
        jointTenancies = other.jointTenancies;
    }
}
