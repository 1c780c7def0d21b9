// Stand-in for the SIP/media engine SDK (com.valsaza.voip): VideoStream.
package com.valsaza.voip.mediaengine;


public interface VideoStream {
    int ChangeCamera(int cameraType, int cameraIndex, Object layout);

    int ChangeCaptureRotation(int rotation);

    int ChangeCaptureVideoSize(short width, short height);

    int ChangeLocalRender(Object layout);

    int ChangeRemoteRender(Object layout);

    int ChangeSendBitRate(int bitRateKbps);

    int DeRegisterVideoStreamObserver();

    CallStatistics GetCallStatistics();

    int GetCaptureRotation();

    int GetLocalStreamSnapshot(String filter);

    MediaDirection GetMediaDirection();

    int GetRemoteStreamSnapshot(String filter);

    int RegisterVideoStreamObserver(VideoStreamObserver observer);

    int SetMediaDirection(MediaDirection dir);

    int SetupVideoStream(int type, long localId, long remoteId, int height, int width, int maxFrameRate, int bitRate, int rotation);

    boolean StreamIsAvailable();
}
