/*
 * Parking module subtype of BrateDexHttpResponse that adds no members of its own.
 */
package com.lordavo.mobile.modules.parklot.bean;

import com.lordavo.mobile.business.bratedex.model.BrateDexHttpResponse;

public class ParkingHttpResponse<T> extends BrateDexHttpResponse<T> {
}
