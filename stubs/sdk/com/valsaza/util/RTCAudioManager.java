// Stand-in for the SIP/media engine SDK (com.valsaza.util): RTCAudioManager, routes call audio.
package com.valsaza.util;

import android.content.Context;
import android.media.AudioManager;

public class RTCAudioManager {

    public enum AudioDevice { SPEAKER_PHONE, WIRED_HEADSET, EARPIECE }

    public static AudioDevice defaultAudioDevice = AudioDevice.SPEAKER_PHONE;

    private final AudioManager audioManager;
    private AudioDevice audioDevice = defaultAudioDevice;

    private RTCAudioManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static RTCAudioManager create(Context context, Runnable onStateChangeListener) {
        return new RTCAudioManager(context);
    }

    public void init() {
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        setAudioDevice(defaultAudioDevice);
    }

    public void setAudioDevice(AudioDevice device) {
        audioDevice = device;
        audioManager.setSpeakerphoneOn(device == AudioDevice.SPEAKER_PHONE);
    }

    public AudioDevice getAudioDevice() {
        return audioDevice;
    }

    public void close() {
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }
}
