/*
 * Serializable holder for a location's province, city and district ids and names, with longitude
 * and latitude kept as strings.
 */
package com.lordavo.mobile.domain.model.city;

import java.io.Serializable;

public class DepLocationData implements Serializable {
    public String provinceId;
    public String provinceName;
    public String cityId;
    public String cityName;
    public String districtId;
    public String districtName;
    public String longitude;
    public String latitude;
}
