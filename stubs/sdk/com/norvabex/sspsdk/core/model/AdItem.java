// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.core.model;

import org.json.JSONObject;

/** The same ad as internal.model.AdItem, under the name its importers use. */
public class AdItem extends com.norvabex.sspsdk.internal.model.AdItem {
    public AdItem(JSONObject json) {
        super(json);
    }

    @Override
    public AdCreative getCreative() {
        return new AdCreative(getCreativeObject());
    }
}
