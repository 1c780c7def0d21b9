// Stand-in for the SIP/media engine SDK (com.valsaza.voip): VideoFrameInfo of the current call.
package com.valsaza.voip.mediaengine;

public class VideoFrameInfo {
    public int rx_video_width;
    public int rx_video_height;
    public int rx_framerate;
    public int rx_bitrate;
    public int tx_framerate;
    public int tx_bitrate;
}
