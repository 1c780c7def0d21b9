/*
 * Wraps a native video stream handle for setup, camera and render changes, capture size and
 * rotation, send bitrate, snapshots, observer registration, direction and call statistics. Each
 * public method forwards to a private native overload with the handle first. MediaDirection is
 * mapped to and from an int, and CallStatistics is assembled from two native reads.
 */
package com.valsaza.voip.mediaengine.impl;

import com.valsaza.voip.mediaengine.CallStatistics;
import com.valsaza.voip.mediaengine.MediaDirection;
import com.valsaza.voip.mediaengine.VideoStream;
import com.valsaza.voip.mediaengine.VideoStreamObserver;

public class VideoStreamImpl implements VideoStream {

  public VideoStreamImpl(long nativePtr) {
    this.nativePtr = nativePtr;
  }

  /**
   * The layout argument is typed Object, so the Java side passes it on without any type check; the
   * render methods do the same.
   */
  public int ChangeCamera(int cameraType, int cameraIndex, Object layout) {
    return ChangeCamera(nativePtr, cameraType, cameraIndex, layout);
  }

  public int ChangeCaptureRotation(int rotation) {
    return ChangeCaptureRotation(nativePtr, rotation);
  }

  /**
   * Width and height are shorts, so an int above 32767 that the caller casts wraps to a negative
   * value before it reaches native code.
   */
  public int ChangeCaptureVideoSize(short width, short height) {
    return ChangeCaptureVideoSize(nativePtr, width, height);
  }

  public int ChangeLocalRender(Object layout) {
    return ChangeLocalRender(nativePtr, layout);
  }

  public int ChangeRemoteRender(Object layout) {
    return ChangeRemoteRender(nativePtr, layout);
  }

  public int ChangeSendBitRate(int bitRateKbps) {
    return ChangeSendBitRate(nativePtr, bitRateKbps);
  }

  /**
   * Takes no observer argument, unlike RegisterVideoStreamObserver, so only this stream's handle
   * is sent.
   */
  public int DeRegisterVideoStreamObserver() {
    return DeRegisterVideoStreamObserver(nativePtr);
  }

  /**
   * Built like the audio version: two separate native calls fill the loss fraction and the
   * round-trip time of a new CallStatistics.
   */
  public CallStatistics GetCallStatistics() {
    CallStatistics callStatistics = new CallStatistics();
    callStatistics.fractionLost = GetCallStatisticsFractionLost(nativePtr);
    callStatistics.rttMs = GetCallStatisticsRttMs(nativePtr);
    return callStatistics;
  }

  public int GetCaptureRotation() {
    return GetCaptureRotation(nativePtr);
  }

  /**
   * The filter string is forwarded as given; its meaning and the int result are defined on the
   * native side.
   */
  public int GetLocalStreamSnapshot(String filter) {
    return GetLocalStreamSnapshot(nativePtr, filter);
  }

  public MediaDirection GetMediaDirection() {
    return MediaDirection.fromInt(GetMediaDirection(nativePtr));
  }

  public int GetRemoteStreamSnapshot(String filter) {
    return GetRemoteStreamSnapshot(nativePtr, filter);
  }

  /**
   * The observer object itself is handed to native code, and whether a reference is kept is up to
   * that code.
   */
  public int RegisterVideoStreamObserver(VideoStreamObserver observer) {
    return RegisterVideoStreamObserver(nativePtr, observer);
  }

  public int SetMediaDirection(MediaDirection dir) {
    return SetMediaDirection(nativePtr, dir.IntgerValue());
  }

  /**
   * The order here puts height before width, the reverse of ChangeCaptureVideoSize, and all eight
   * values are forwarded in this same order.
   */
  public int SetupVideoStream(int type, long localId, long remoteId, int height, int width, int maxFrameRate, int bitRate, int rotation) {
    return SetupVideoStream(nativePtr, type, localId, remoteId, height, width, maxFrameRate, bitRate, rotation);
  }

  public boolean StreamIsAvailable() {
    return VideoStreamIsAvailable(nativePtr);
  }

  private native int ChangeCamera(long nativePtr, int cameraType, int cameraIndex, Object layout);

  private native int ChangeCaptureRotation(long nativePtr, int rotation);

  private native int ChangeCaptureVideoSize(long nativePtr, short width, short height);

  private native int ChangeLocalRender(long nativePtr, Object layout);

  private native int ChangeRemoteRender(long nativePtr, Object layout);

  private native int ChangeSendBitRate(long nativePtr, int bitRateKbps);

  private native int DeRegisterVideoStreamObserver(long nativePtr);

  private native int GetCallStatisticsFractionLost(long nativePtr);

  private native int GetCallStatisticsRttMs(long nativePtr);

  private native int GetCaptureRotation(long nativePtr);

  private native int GetLocalStreamSnapshot(long nativePtr, String filter);

  private native int GetMediaDirection(long nativePtr);

  private native int GetRemoteStreamSnapshot(long nativePtr, String filter);

  private native int RegisterVideoStreamObserver(long nativePtr, VideoStreamObserver observer);

  private native int SetMediaDirection(long nativePtr, int dir);

  private native int SetupVideoStream(long nativePtr, int type, long localId, long remoteId, int height, int width, int maxFrameRate, int bitRate, int rotation);

  private native boolean VideoStreamIsAvailable(long nativePtr);

  private long nativePtr = 0;
}
