// Stand-in for the SIP/media engine SDK (com.valsaza.voip): DataStream.
package com.valsaza.voip.mediaengine;


public interface DataStream {
}
