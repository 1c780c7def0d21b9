// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.ad.model;

import org.json.JSONObject;

/** The same creative as internal.model.AdCreative, under the name its importers use. */
public class AdCreative extends com.norvabex.sspsdk.internal.model.AdCreative {
    public AdCreative(JSONObject json) {
        super(json);
    }
}
