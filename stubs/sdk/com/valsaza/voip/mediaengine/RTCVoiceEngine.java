// Stand-in for the SIP/media engine SDK (com.valsaza.voip): RTCVoiceEngine.
package com.valsaza.voip.mediaengine;


public interface RTCVoiceEngine {
    int GetMicVolume();

    int GetNumOfPlayoutDevices();

    int GetNumOfRecordingDevices();

    String GetPlayoutDeviceName(int index);

    String GetRecordingDeviceName(int index);

    int GetSpeakerVolume();

    int GetSpeechInputLevel();

    int SetAECMode(int mode, int delayMs);

    int SetAGCMode(int mode, int targetLeveldBOv);

    int SetLoudspeakerStatus(boolean enable);

    int SetMicVolume(int volume);

    int SetNSMode(int mode, int maxSuppression);

    int SetPlayoutDevice(int deviceIndex);

    int SetRecordingDevice(int deviceIndex);

    int SetSpeakerVolume(int volume);
}
