// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.constant;

public enum DeliveryType {
    NONE, LANDING_PAGE, DIRECT_DOWNLOAD, DEEPLINK;

    /** The type of the given code (its ordinal), NONE for an unknown one. */
    public static DeliveryType of(int code) {
        return code >= 0 && code < values().length ? values()[code] : NONE;
    }
}
