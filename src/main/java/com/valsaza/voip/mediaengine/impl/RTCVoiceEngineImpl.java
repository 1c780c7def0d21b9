/*
 * Wraps a native voice engine handle for audio device selection, volume control and audio
 * processing settings. Every public method calls a private native overload with the handle as its
 * first argument and returns the result unchanged, so status codes and value ranges are whatever
 * the native layer defines.
 */
package com.valsaza.voip.mediaengine.impl;

import com.valsaza.voip.mediaengine.RTCVoiceEngine;

public class RTCVoiceEngineImpl implements RTCVoiceEngine {

  public RTCVoiceEngineImpl(long nativePtr) {
    this.nativePtr = nativePtr;
  }

  public int GetMicVolume() {
    return GetMicVolume(nativePtr);
  }

  public int GetNumOfPlayoutDevices() {
    return GetNumOfPlayoutDevices(nativePtr);
  }

  public int GetNumOfRecordingDevices() {
    return GetNumOfRecordingDevices(nativePtr);
  }

  /**
   * The index is passed through unchecked; GetNumOfPlayoutDevices gives the count of playout
   * devices that the native layer reports.
   */
  public String GetPlayoutDeviceName(int index) {
    return GetPlayoutDeviceName(nativePtr, index);
  }

  public String GetRecordingDeviceName(int index) {
    return GetRecordingDeviceName(nativePtr, index);
  }

  public int GetSpeakerVolume() {
    return GetSpeakerVolume(nativePtr);
  }

  public int GetSpeechInputLevel() {
    return GetSpeechInputLevel(nativePtr);
  }

  /**
   * Mode and delay reach the native layer as raw ints, with no validation or mapping to named
   * modes in Java.
   */
  public int SetAECMode(int mode, int delayMs) {
    return SetAECMode(nativePtr, mode, delayMs);
  }

  /**
   * Same pass-through as SetAECMode, here with a target level argument alongside the mode.
   */
  public int SetAGCMode(int mode, int targetLeveldBOv) {
    return SetAGCMode(nativePtr, mode, targetLeveldBOv);
  }

  public int SetLoudspeakerStatus(boolean enable) {
    return SetLoudspeakerStatus(nativePtr, enable);
  }

  public int SetMicVolume(int volume) {
    return SetMicVolume(nativePtr, volume);
  }

  /**
   * Same pass-through, with the mode and the maximum suppression sent as raw ints.
   */
  public int SetNSMode(int mode, int maxSuppression) {
    return SetNSMode(nativePtr, mode, maxSuppression);
  }

  /**
   * The device index is forwarded without a bounds check, as in SetRecordingDevice.
   */
  public int SetPlayoutDevice(int deviceIndex) {
    return SetPlayoutDevice(nativePtr, deviceIndex);
  }

  public int SetRecordingDevice(int deviceIndex) {
    return SetRecordingDevice(nativePtr, deviceIndex);
  }

  public int SetSpeakerVolume(int volume) {
    return SetSpeakerVolume(nativePtr, volume);
  }

  private native int GetMicVolume(long nativePtr);

  private native int GetNumOfPlayoutDevices(long nativePtr);

  private native int GetNumOfRecordingDevices(long nativePtr);

  private native String GetPlayoutDeviceName(long nativePtr, int index);

  private native String GetRecordingDeviceName(long nativePtr, int index);

  private native int GetSpeakerVolume(long nativePtr);

  private native int GetSpeechInputLevel(long nativePtr);

  private native int SetAECMode(long nativePtr, int mode, int delayMs);

  private native int SetAGCMode(long nativePtr, int mode, int targetLeveldBOv);

  private native int SetLoudspeakerStatus(long nativePtr, boolean enable);

  private native int SetMicVolume(long nativePtr, int volume);

  private native int SetNSMode(long nativePtr, int mode, int maxSuppression);

  private native int SetPlayoutDevice(long nativePtr, int deviceIndex);

  private native int SetRecordingDevice(long nativePtr, int deviceIndex);

  private native int SetSpeakerVolume(long nativePtr, int volume);

  /**
   * Handle used by every native call, assigned once in the constructor.
   */
  private long nativePtr = 0;

}
