/*
 * Plain holder for one ad's link, icon, name, activity id and open mode.
 */
package com.lordavo.mobile.business.ad.bean;

public class BianXianMaoData {
	public static final BianXianMaoData DEFAULT = new BianXianMaoData();
	public String adUrl;
	public String adIcoUrl;
	public String adName;
	public String activityId;
	public String openMode;
}
