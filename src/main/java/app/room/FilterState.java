/*
 * Holds the search filter choices: keywords, rent type, area and district ids, bedroom counts,
 * price range, orientation, floors and sort order. copyTo assigns each field onto another
 * FilterState through its setters, so both objects share the same keywords list and sets, and a
 * change to one of them shows in both. getFloors and getBedroomCounts create an empty TreeSet when
 * their field is null, so these two getters never return null and a set made there iterates its
 * numbers in ascending order.
 */
package app.room;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * 筛选条件
 */
public class FilterState {

    public List<String> keywords;
    public String rentType;
    public String areaId;
    public String districtId;
    public Set<Integer> bedroomCounts;
    public String priceRange;
    public String orientation;
    public Set<Integer> floors;
    public String sortOrder;

    /**
     * newData must be non-null; all nine of its fields are overwritten, null values included.
     */
    public void copyTo(FilterState newData) {
        newData.setKeywords(this.keywords);
        newData.setOrientation(this.orientation);
        newData.setDistrictId(this.districtId);
        newData.setRentType(this.rentType);
        newData.setBedroomCounts(this.bedroomCounts);
        newData.setSortOrder(this.sortOrder);
        newData.setFloors(this.floors);
        newData.setAreaId(this.areaId);
        newData.setPriceRange(this.priceRange);
    }

    public String getRentType() {
        return rentType;
    }

    public String getOrientation() {
        return orientation;
    }

    public Set<Integer> getFloors() {
        // The created set is kept in the field, so values added through the returned set stay in
        // this filter.
        if (floors == null) {
            floors = new TreeSet<>();
        }
        return floors;
    }

    public List<String> getKeywords() {
        // Unlike the two set getters, this can return null.
        return keywords;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public Set<Integer> getBedroomCounts() {
        if (bedroomCounts == null) {
            bedroomCounts = new TreeSet<>();
        }
        return bedroomCounts;
    }

    public void setRentType(String rentType) {
        this.rentType = rentType;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setFloors(Set<Integer> floors) {
        this.floors = floors;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setBedroomCounts(Set<Integer> bedroomCounts) {
        this.bedroomCounts = bedroomCounts;
    }
}
