/*
 * Holds two lists of rental houses, one under entire and one under share.
 */
package com.lordavo.mobile.domain.model.home;

import com.lordavo.mobile.domain.model.house.RentingHouseData;

import java.util.List;

public class DoubleRentTypeHouseContainer {
    public List<RentingHouseData> entire;
    public List<RentingHouseData> share;
}
