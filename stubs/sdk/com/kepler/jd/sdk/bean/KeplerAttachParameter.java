// Stand-in for the JD Kepler SDK (no served artifact): only the members the app calls.
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
