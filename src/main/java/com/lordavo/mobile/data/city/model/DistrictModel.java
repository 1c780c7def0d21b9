/*
 * Holds one district's ID, name, province and city IDs, region code and sort, all as strings.
 */
package com.lordavo.mobile.data.city.model;

public class DistrictModel {
    public String areaId;
    public String areaName;
    public String provinceId;
    public String cityId;
    public String regionCode;
    public String sort;
}
