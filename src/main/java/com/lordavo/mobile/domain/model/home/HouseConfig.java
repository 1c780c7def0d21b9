/*
 * Rental section config: name, description, sort and app number as strings.
 */
package com.lordavo.mobile.domain.model.home;

public class HouseConfig {

    public String name;
    public String desc;
    public String sort;
    public String appNumber;
}
