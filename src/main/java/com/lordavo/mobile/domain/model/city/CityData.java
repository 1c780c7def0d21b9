/*
 * Plain holder pairing a city id with its display name.
 */
package com.lordavo.mobile.domain.model.city;

public class CityData {
    public String cityId;
    public String cityName;
}
