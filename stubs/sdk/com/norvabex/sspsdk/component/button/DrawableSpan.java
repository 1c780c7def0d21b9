// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.component.button;

public class DrawableSpan {
}
