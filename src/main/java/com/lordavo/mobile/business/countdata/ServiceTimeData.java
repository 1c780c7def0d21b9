/*
 * Holds a single long timestamp value, with no unit enforced here.
 */
package com.lordavo.mobile.business.countdata;

public class ServiceTimeData {
    public long timestamp;

}
