/*
 * Holds a location's latitude, longitude and region IDs as strings, with the matching names in the
 * nested AreaInfo.
 */
package com.lordavo.mobile.data.city.model;

public class DepLocModel {
    public String latitude;
    public String longitude;
    public String district_id;
    public String city_id;
    public String province_id;
    public AreaInfo areaInfo;

    public static class AreaInfo {
        public String province_name;
        public String city_name;
        public String district_name;
    }
}
