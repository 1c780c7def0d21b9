// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.constant;

public enum EventParamKey {
    KEY_CLICK_AREA, KEY_VIEW_COORDINATE, KEY_AD_VIEW_RECT;
}
