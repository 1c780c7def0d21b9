// Stand-in for the JD ad SDK (no served artifact): only the members the app calls.
package com.jd.ad.sdk.bl.initsdk;

public abstract class JADPrivateController {
}
