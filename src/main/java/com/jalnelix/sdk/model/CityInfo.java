/*
 * Pairs a city id with a city name as two strings, stored and returned unchanged, both null until
 * set.
 */
package com.jalnelix.sdk.model;

public class CityInfo {
    private String cityId;
    private String cityName;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
