// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.constant;

public enum AdEventType {
    AD_EVENT_IMPRESSION, AD_EVENT_CLICK, AD_EVENT_START, AD_EVENT_STOP, AD_EVENT_COMPLETE, AD_EVENT_TRUEVIEW, AD_EVENT_DEEPLINK, AD_EVENT_INCENTIVETASK;
}
