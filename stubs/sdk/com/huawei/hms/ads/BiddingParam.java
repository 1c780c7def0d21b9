// Stand-in for the Huawei HMS ads SDK (no served artifact): only the members the app calls.
package com.huawei.hms.ads;

public class BiddingParam {
}
