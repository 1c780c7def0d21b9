// Stand-in for the SIP/media engine SDK (com.valsaza.voip): CallStatistics of one stream.
package com.valsaza.voip.mediaengine;

public class CallStatistics {
    public int fractionLost;
    public int rttMs;
}
