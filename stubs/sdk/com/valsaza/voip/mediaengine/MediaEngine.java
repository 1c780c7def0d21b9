// Stand-in for the SIP/media engine SDK (com.valsaza.voip): MediaEngine.
package com.valsaza.voip.mediaengine;


public interface MediaEngine {
    RTCVideoEngine GetVideoEngine();

    RTCVoiceEngine GetVoiceEngine();
}
