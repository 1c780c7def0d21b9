// Stand-in for the SIP/media engine SDK (com.valsaza.voip): VideoStreamObserver.
package com.valsaza.voip.mediaengine;

public interface VideoStreamObserver {

    void OnIncomingRate(int video_channel, int framerate, int bps);

    void OnOutgoingRate(int video_channel, int framerate, int vpm);

    void OnVideoFrameSizeChanged(int video_channel, int width, int height);
}
