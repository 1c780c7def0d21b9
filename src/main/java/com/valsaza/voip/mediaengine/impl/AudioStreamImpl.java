/*
 * Wraps a native audio stream handle, given at construction, and forwards each public call to a
 * private native method that takes that handle as its first argument. Results come back unchanged,
 * with two exceptions: media direction is converted between the MediaDirection enum and an int,
 * and call statistics are gathered into a new CallStatistics object.
 */
package com.valsaza.voip.mediaengine.impl;

import com.valsaza.voip.mediaengine.AudioStream;
import com.valsaza.voip.mediaengine.CallStatistics;
import com.valsaza.voip.mediaengine.MediaDirection;

public class AudioStreamImpl implements AudioStream {

  public AudioStreamImpl(long nativePtr) {
    this.nativePtr = nativePtr;
  }

  /**
   * Fills a fresh CallStatistics from two separate native calls, so the loss fraction and the
   * round-trip time are read one after the other rather than together.
   */
  public CallStatistics GetCallStatistics() {
    CallStatistics callStatistics = new CallStatistics();
    callStatistics.fractionLost = GetCallStatisticsFractionLost(nativePtr);
    callStatistics.rttMs = GetCallStatisticsRttMs(nativePtr);
    return callStatistics;
  }

  public MediaDirection GetMediaDirection() {
    return MediaDirection.fromInt(GetMediaDirection(nativePtr));
  }

  public boolean GetMicMute() {
    return GetMicMute(nativePtr);
  }

  public int GetSpeechOutputLevel() {
    return GetSpeechOutputLevel(nativePtr);
  }

  public boolean GetSpkMute() {
    return GetSpkMute(nativePtr);
  }

  public int MuteMic(boolean mute) {
    return MuteMic(nativePtr, mute);
  }

  public int MuteSpk(boolean mute) {
    return MuteSpk(nativePtr, mute);
  }

  /**
   * A null dir throws NullPointerException from IntgerValue before the native layer is reached.
   */
  public int SetMediaDirection(MediaDirection dir) {
    return SetMediaDirection(nativePtr, dir.IntgerValue());
  }

  public int SetOutputVolumeScaling(float scaling) {
    return SetOutputVolumeScaling(nativePtr, scaling);
  }

  public boolean StreamIsAvailable() {
    return AudioStreamIsAvailable(nativePtr);
  }

  private native boolean AudioStreamIsAvailable(long nativePtr);

  private native int GetCallStatisticsFractionLost(long nativePtr);

  private native int GetCallStatisticsRttMs(long nativePtr);

  private native int GetMediaDirection(long nativePtr);

  private native boolean GetMicMute(long nativePtr);

  private native int GetSpeechOutputLevel(long nativePtr);

  private native boolean GetSpkMute(long nativePtr);

  private native int MuteMic(long nativePtr, boolean mute);

  private native int MuteSpk(long nativePtr, boolean mute);

  private native int SetMediaDirection(long nativePtr, int dir);

  private native int SetOutputVolumeScaling(long nativePtr, float scaling);

  /**
   * Handle passed to every native call; the zero initializer runs first and the constructor then
   * overwrites it.
   */
  private long nativePtr = 0;

}
