// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.constants;

/** The delivery types of constant.DeliveryType, under the name its importers use. */
public final class DeliveryType {
    public static final com.norvabex.sspsdk.constant.DeliveryType DIRECT_DOWNLOAD = com.norvabex.sspsdk.constant.DeliveryType.DIRECT_DOWNLOAD;
    public static final com.norvabex.sspsdk.constant.DeliveryType DEEPLINK = com.norvabex.sspsdk.constant.DeliveryType.DEEPLINK;

    private DeliveryType() {
    }
}
