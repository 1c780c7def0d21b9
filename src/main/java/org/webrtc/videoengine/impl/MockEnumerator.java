/*
 * Reports one fixed camera for every index argument, with hard-coded name strings and a list of
 * four capture formats. The list is built on the first getSupportedFormats call under the instance
 * lock and cached, so every later call returns the same mutable list object to all callers.
 */
package org.webrtc.videoengine.impl;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.videoengine.CameraEnumerationAndroid;

public class MockEnumerator implements CameraEnumerationAndroid.Enumerator{
    /**
     * Null until the first getSupportedFormats call fills it; it is never reset afterwards.
     */
    private List<CameraEnumerationAndroid.CaptureFormat> cachedSupportedFormats;
    @Override
    public int getDeviceCount() {
        return 1;
    }

    @Override
    public String getDeviceName(int index) {
        return "Camera 0, Facing back, Orientation 0";
    }

    @Override
    public String getNameOfDevice(int index) {
        return "Camera 0, Facing back, Orientation 0";
    }

    @Override
    public String[] getDeviceNames() {
        return new String[]{"Camera 0, Facing back, Orientation 0"};
    }

    @Override
    public int[] getFramerateRange(Camera.Parameters parameters, int index) {
        // Returns the same new two-element array whatever parameters and index are passed.
        return new int[]{320, 240};
    }



    private List<CameraEnumerationAndroid.CaptureFormat> mockParams() {
        List<CameraEnumerationAndroid.CaptureFormat> params = new ArrayList<CameraEnumerationAndroid.CaptureFormat>();

        // Four formats that differ only in their first two arguments and share the same last two
        // values.
        params.add(new CameraEnumerationAndroid.CaptureFormat(320, 240, 14000, 30000));
        params.add(new CameraEnumerationAndroid.CaptureFormat(640, 480, 14000, 30000));
        params.add(new CameraEnumerationAndroid.CaptureFormat(1280, 720, 14000, 30000));
        params.add(new CameraEnumerationAndroid.CaptureFormat(1440, 1080, 14000, 30000));


        return params;
    }
    @Override
    public List<CameraEnumerationAndroid.CaptureFormat> getSupportedFormats(int index) {
        // Locking on the instance keeps concurrent first calls from building two separate lists.
        synchronized(this) {
            if(this.cachedSupportedFormats == null) {
                this.cachedSupportedFormats = this.mockParams();
            }

            return this.cachedSupportedFormats;
        }
    }
}
