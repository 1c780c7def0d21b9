/*
 * Holds a picture code and a token in public fields with getters, and prints both from toString.
 */
package com.lordavo.mobile.modules.login.model;

public class PicCodeData {
	public String picCode;
	public String token;
	public String getPicCode() {
		return picCode;
	}

	public String getToken() {
		return token;
	}

	@Override
	public String toString() {
		return "VertifyCodeData [picCode=" + picCode + ", token=" + token + "]";
	}
}
