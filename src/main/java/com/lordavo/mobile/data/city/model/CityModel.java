/*
 * Holds a city's ID and display name as two plain strings.
 */
package com.lordavo.mobile.data.city.model;

public class CityModel {
    public String cityId;
    public String cityName;
}
