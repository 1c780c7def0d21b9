// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.utils;

/** The same helpers as util.DisplayUtils, under the name its importers use. */
public class DisplayUtils extends com.norvabex.sspsdk.util.DisplayUtils {
}
