// Stand-in for the SIP/media engine SDK (com.valsaza.voip): RTCVideoEngine.
package com.valsaza.voip.mediaengine;


public interface RTCVideoEngine {
    int GetCameraOrientation(int deviceIndex);

    String GetCaptureDeviceNameOfIndex(int deviceIndex);

    String GetCaptureDeviceUniqueIdOfIndex(int deviceIndex);

    int NumberOfCaptureDevices();
}
