/*
 * Notified when the loudspeaker is switched on or off during a call.
 */
package ixlarix;

/**
 * 通话中扬声器开关变化
 */
public interface SpeakerStateListener {

    void onSpeakerStateChanged(boolean isSpeakerOn);
}
