/*
 * Holds per-call audio and UI flags, which fragments read and write directly, and routes call
 * audio through the system `AudioManager`. Audio can go to the speaker, a Bluetooth SCO headset or
 * the earpiece. `setAudioRoute` picks the route from the requested speaker state and the Bluetooth
 * headset check, then calls `setSpeakerOn`. That method records the flag and tells
 * `speakerStateListener` only when the value actually changes.
 */
package com.lordavo.mobile.modules.doorvideo.video;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;

import androidx.lifecycle.ViewModel;

import logging.Logger2;

import ixlarix.SpeakerStateListener;

import app.constants2.AppContextHolder;

public class CallViewModel extends ViewModel {
    /**
     * Starts true, so a new call prefers the speaker unless the caller of `setAudioRoute`
     * overrides it.
     */
    public boolean speakerOn = true;
    public boolean micOn = true;

    public boolean headsetConnected;
    public boolean bluetoothActive;
    public boolean callEnded;
    public boolean cameraEnabled;

    public Drawable avatarDrawable;
    public String avatarUrl;

    /**
     * In `DoorVideoFragment`, the audio-answer view stays visible only while `audioOnly` is true
     * and `audioCallAccepted` is false.
     */
    public boolean audioOnly = false;
    /** 用户已切换为仅音频通话 */
    public boolean audioCallAccepted = false;

    public AudioManager audioManager;
    public SpeakerStateListener speakerStateListener;


    public CallViewModel() {
        // Uses the application context, so the `AudioManager` is not tied to any one activity.
        audioManager = (AudioManager) AppContextHolder.getApplication().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Reports false when the Bluetooth permission is missing on Android 12+, when there is no
     * adapter, or when the adapter is disabled; `setAudioRoute` then falls back to the earpiece.
     */
    public static boolean isBluetoothHeadsetConnected() {
        // Android 12+ 必须有 BLUETOOTH_CONNECT 权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                AppContextHolder.getApplication().checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT)
                        != PackageManager.PERMISSION_GRANTED) {
            Logger2.error("缺少 BLUETOOTH_CONNECT 权限，无法检测蓝牙耳机状态");
            return false;
        }

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null
                && adapter.isEnabled()
                && adapter.getProfileConnectionState(BluetoothHeadset.HEADSET) ==
                BluetoothHeadset.STATE_CONNECTED;
    }

    /**
     * Example: `speakerOn` false with a connected Bluetooth headset starts SCO and records false.
     * Any exception is printed and swallowed, so if routing throws, `setSpeakerOn` is never
     * reached and the flag keeps its old value.
     */
    public void setAudioRoute(boolean speakerOn) {
        try {
            if (speakerOn) {
                routeToSpeaker();
                setSpeakerOn(true);

            } else {
                if ( isBluetoothHeadsetConnected() ) {
                    routeToBluetooth();
                    setSpeakerOn(false);

                } else {
                    routeToEarpiece();
                    setSpeakerOn(false);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 设置扬声器状态，仅在变化时通知监听器
    public final void setSpeakerOn(boolean speakerOn) {
        // Compared against the stored field, so repeating the current value fires no callback;
        // because the field starts true, an initial `setSpeakerOn(true)` is silent.
        if (speakerOn != this.speakerOn) {
            this.speakerOn = speakerOn;
            if (speakerStateListener != null) {
                speakerStateListener.onSpeakerStateChanged(speakerOn);
            }
        }
    }


    public final void routeToBluetooth() {
        audioManager.startBluetoothSco();
        audioManager.setBluetoothScoOn(true);
        audioManager.setSpeakerphoneOn(false);
    }

    public final void routeToEarpiece() {
        // Both the earpiece and speaker routes stop SCO first, so a Bluetooth link started earlier
        // does not keep carrying the audio.
        audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(false);
        audioManager.setSpeakerphoneOn(false);
    }

    public final void routeToSpeaker() {
        audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(false);
        audioManager.setSpeakerphoneOn(true);
    }

    /**
     * Reads the live `AudioManager` state, which can differ from the `speakerOn` field if routing
     * threw or was changed elsewhere.
     */
    public boolean isSpeakerOn() {
        return audioManager.isSpeakerphoneOn();
    }

    @Override
    public void onCleared() {
        // Only `headsetConnected` and `callEnded` are reset here; the other flags go away with the
        // instance.
        super.onCleared();
        headsetConnected = false;
        callEnded = false;
        Logger2.info("CallViewModel clear");
    }
}
