/*
 * Response body for BianXianMaoFruitData_Interface: status code, message, memo and total, plus a
 * config object that holds a list of labelled buttons, each with a status and a value.
 */
package com.lordavo.mobile.business.ad.bean;

import java.util.List;

public class BianXianMaoFruitData {
	public static final BianXianMaoFruitData DEFAULT = new BianXianMaoFruitData();
	public int total;
	public int code;
	public String msg;
	public String memo;
	public BxmButtonConfig object;

	static public class BxmButtonConfig {
		public List<BianXianMaoButton> BxmButton;
	}

	static public class BianXianMaoButton {
		/**
		 * 按钮文字
		 */
		public String label;
		public int status;
		public String value;
	}

	@Override
	public String toString() {
		// Leaves out the button config, so a logged instance shows only the status fields.
		return "BianXianMaoFruitData [code=" + code + ", memo=" + memo + ", msg=" + msg + ", total=" + total + "]";
	}

}
