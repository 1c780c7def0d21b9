/*
 * Gson-mapped holder for an open id and a cookie key/value pair, read and written under the JSON
 * names in the annotations.
 */
package com.lordavo.mobile.domain.model.dratevel;

import com.google.gson.annotations.SerializedName;

public class DrateVelLoginData {
	@SerializedName("yz_open_id")
	public String yz_open_id;
	@SerializedName("cookie_key")
	public String cookieKey;
	@SerializedName("cookie_value")
	public String cookieValue;
}
