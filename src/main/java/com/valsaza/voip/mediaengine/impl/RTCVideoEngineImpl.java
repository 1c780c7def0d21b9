/*
 * Queries the capture devices of a native video engine through its handle: their count and, for a
 * given index, the name, unique id and camera orientation. Each method forwards to a native
 * overload that takes the handle first.
 */
package com.valsaza.voip.mediaengine.impl;

import com.valsaza.voip.mediaengine.RTCVideoEngine;

public class RTCVideoEngineImpl implements RTCVideoEngine {

  public RTCVideoEngineImpl(long nativePtr) {
    this.nativePtr = nativePtr;
  }

  public int GetCameraOrientation(int deviceIndex) {
    return GetCameraOrientation(nativePtr, deviceIndex);
  }

  /**
   * Index range and out-of-range behaviour are left to the native side, since no bounds check
   * happens here.
   */
  public String GetCaptureDeviceNameOfIndex(int deviceIndex) {
    return GetCaptureDeviceNameOfIndex(nativePtr, deviceIndex);
  }

  public String GetCaptureDeviceUniqueIdOfIndex(int deviceIndex) {
    return GetCaptureDeviceUniqueIdOfIndex(nativePtr, deviceIndex);
  }

  public int NumberOfCaptureDevices() {
    return NumberOfCaptureDevices(nativePtr);
  }

  private native int GetCameraOrientation(long nativePtr, int deviceIndex);

  private native String GetCaptureDeviceNameOfIndex(long nativePtr, int deviceIndex);

  private native String GetCaptureDeviceUniqueIdOfIndex(long nativePtr, int deviceIndex);

  private native int NumberOfCaptureDevices(long nativePtr);

  private long nativePtr = 0;
}
