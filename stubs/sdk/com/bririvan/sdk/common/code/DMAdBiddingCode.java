// Stand-in for the DM ads SDK's bidding loss reasons (com.bririvan.sdk; no served artifact).
package com.bririvan.sdk.common.code;

public enum DMAdBiddingCode {
    BUY_THROUGH_OTHER_CHANNEL
}
