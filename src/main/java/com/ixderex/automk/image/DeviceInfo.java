/*
 * Gives the activity box the screen size in pixels from a lazily made singleton, a random
 * per-process install id, the first non-loopback IPv4 address, and UTF-8 URL encoding of values.
 */
package com.ixderex.automk.image;

import android.content.Context;
import android.util.DisplayMetrics;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.UUID;

/** The phone as the activity box sees it: its screen, an id for this install, its address. */
public class DeviceInfo {
    private static DeviceInfo instance;
    private static String deviceId;
    private final DisplayMetrics metrics;

    private DeviceInfo(Context context) {
        // Uses the application context so the singleton holds no activity; the first caller's
        // context decides the metrics.
        metrics = context.getApplicationContext().getResources().getDisplayMetrics();
    }

    public static synchronized DeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo(context);
        }
        return instance;
    }

    public int getScreenWidth() {
        return metrics.widthPixels;
    }

    public int getScreenHeight() {
        return metrics.heightPixels;
    }

    /** An id for this install of the app, made once per process. */
    public static synchronized String getDeviceId() {
        if (deviceId == null) {
            // The id is not stored anywhere, so each new process gets a fresh 32-character hex id.
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
        return deviceId;
    }

    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // Four address bytes means IPv4; the first match in interface enumeration
                    // order wins.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            // A null interface enumeration makes Collections.list throw NullPointerException.
            // Either failure falls through to the empty string.
            SdkLog.logError("DeviceInfo", e.getMessage());
        }
        return "";
    }

    public static String encodeValue(String value) {
        try {
            // Null becomes the empty string; spaces encode as plus signs, as in form encoding.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
