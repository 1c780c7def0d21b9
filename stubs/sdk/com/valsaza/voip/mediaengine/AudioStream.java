// Stand-in for the SIP/media engine SDK (com.valsaza.voip): AudioStream.
package com.valsaza.voip.mediaengine;


public interface AudioStream {
    CallStatistics GetCallStatistics();

    MediaDirection GetMediaDirection();

    boolean GetMicMute();

    int GetSpeechOutputLevel();

    boolean GetSpkMute();

    int MuteMic(boolean mute);

    int MuteSpk(boolean mute);

    int SetMediaDirection(MediaDirection dir);

    int SetOutputVolumeScaling(float scaling);

    boolean StreamIsAvailable();
}
