// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members the app calls.
package com.norvabex.sspsdk.constant;

public enum ClickArea {
}
