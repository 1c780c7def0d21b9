// Stand-in for the native side of the SIP/media engine SDK's Java wrappers (com.valsaza.voip.*.impl,
// the app's own classes): stubs/native/SipEngine.c hands each native method of those wrappers to
// the method here named after its class and method. A handle is a StandInSipEngine call id; the
// call's media streams share it. Only the natives the app's calls reach are here.
package com.valsaza.voip.sipenginev2;

import com.valsaza.voip.mediaengine.MediaDirection;
import com.valsaza.voip.mediaengine.VideoStreamObserver;

final class StandInNatives {

    private StandInNatives() {
    }

    private static StandInSipEngine.StandInCall call(long handle) {
        return StandInSipEngine.call(handle);
    }

    static String CallImpl_GetUniqueId(long handle) {
        return call(handle).GetUniqueId();
    }

    static String CallImpl_GetCallerId(long handle) {
        return call(handle).GetCallerId();
    }

    static boolean CallImpl_GetSupportVideo(long handle) {
        return call(handle).GetSupportVideo();
    }

    static int CallImpl_GetDirection(long handle) {
        return call(handle).GetDirection().IntgerValue();
    }

    static int CallImpl_GetCallState(long handle) {
        return call(handle).GetCallState().IntgerValue();
    }

    static void CallImpl_Accept(long handle) {
        call(handle).Accept();
    }

    static void CallImpl_Accept2(long handle, boolean acceptMedia, boolean withVideo) {
        call(handle).Accept(acceptMedia, withVideo);
    }

    static void CallImpl_Reject(long handle, int reasonCode, String reason) {
        call(handle).Reject(reasonCode, reason);
    }

    static int CallImpl_Hangup(long handle) {
        return call(handle).Hangup();
    }

    static long CallImpl_GetMediaStream(long handle) {
        return handle;
    }

    static long MediaStreamImpl_GetVideoStream(long handle) {
        return handle;
    }

    static int VideoStreamImpl_RegisterVideoStreamObserver(long handle, VideoStreamObserver observer) {
        return call(handle).GetMediaStream().GetVideoStream().RegisterVideoStreamObserver(observer);
    }

    static int VideoStreamImpl_SetupVideoStream(long handle, int type, long localId, long remoteId, int height, int width,
            int maxFrameRate, int bitRate, int rotation) {
        return call(handle).GetMediaStream().GetVideoStream().SetupVideoStream(type, localId, remoteId, height, width,
                maxFrameRate, bitRate, rotation);
    }

    static int VideoStreamImpl_SetMediaDirection(long handle, int direction) {
        return call(handle).GetMediaStream().GetVideoStream().SetMediaDirection(MediaDirection.fromInt(direction));
    }

    static int VideoStreamImpl_ChangeCaptureRotation(long handle, int rotation) {
        return call(handle).GetMediaStream().GetVideoStream().ChangeCaptureRotation(rotation);
    }

    static long MediaStreamImpl_GetAudioStream(long handle) {
        return handle;
    }

    static int AudioStreamImpl_MuteMic(long handle, boolean mute) {
        return call(handle).GetMediaStream().GetAudioStream().MuteMic(mute);
    }
}
