/*
 * Holds a single long timestamp, which is zero until set.
 */
package com.lordavo.mobile.domain.model.time;

public class ServiceTimeData {
	/** 时间戳 */
	public long timestamp;
}
