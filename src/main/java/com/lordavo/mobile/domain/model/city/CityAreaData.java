/*
 * Plain holder for an area's id and name plus the id of the region it belongs to.
 */
package com.lordavo.mobile.domain.model.city;

public class CityAreaData {
    public String areaId;
    public String areaName;
    public String regionId;
}
