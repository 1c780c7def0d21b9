// Stand-in for the JD Kepler SDK (opens JD goods pages in the JD app): the extra parameters of a page.
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
