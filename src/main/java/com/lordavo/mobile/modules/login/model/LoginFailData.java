/*
 * Plain holder for a login-failure count, a timestamp and a phone number.
 */
package com.lordavo.mobile.modules.login.model;

public class LoginFailData {
	public int loginTimes;
	public long loginTimeStap;
	public String loginPhoneNumber;
}
