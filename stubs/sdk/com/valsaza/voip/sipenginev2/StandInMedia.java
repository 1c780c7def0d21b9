// Stand-in for the SIP/media engine SDK (com.valsaza.voip): the media objects of the engine. They
// move no audio or video; each keeps the flags that the app sets and reads back.
package com.valsaza.voip.sipenginev2;

import com.valsaza.voip.mediaengine.AudioStream;
import com.valsaza.voip.mediaengine.CallStatistics;
import com.valsaza.voip.mediaengine.DataStream;
import com.valsaza.voip.mediaengine.MediaDirection;
import com.valsaza.voip.mediaengine.MediaEngine;
import com.valsaza.voip.mediaengine.MediaStream;
import com.valsaza.voip.mediaengine.RTCVideoEngine;
import com.valsaza.voip.mediaengine.RTCVoiceEngine;
import com.valsaza.voip.mediaengine.StreamType;
import com.valsaza.voip.mediaengine.VideoStream;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class StandInMedia {

    private static final Map<String, Object> ENGINE_STATE = new ConcurrentHashMap<>();

    private StandInMedia() {
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            if (m.getDeclaringClass() == Object.class) {
                return m.getName().equals("equals") ? p == a[0] : m.getName().equals("hashCode")
                        ? System.identityHashCode(p) : type.getSimpleName();
            }
            Object value = handler.invoke(p, m, a);
            return value != null ? value : zero(m.getReturnType());
        });
    }

    private static Object zero(Class<?> type) {
        if (type == boolean.class) {
            return false;
        } else if (type == int.class) {
            return 0;
        } else if (type == long.class) {
            return 0L;
        } else if (type == float.class) {
            return 0f;
        } else if (type == short.class) {
            return (short) 0;
        }
        return null;
    }

    /** Voice and video engines: settings are kept; one front camera, one speaker, one microphone. */
    static MediaEngine engine() {
        RTCVoiceEngine voice = proxy(RTCVoiceEngine.class, (p, m, a) -> {
            String name = m.getName();
            if (name.startsWith("Set")) {
                ENGINE_STATE.put(name, a[0]);
                return 0;
            } else if (name.startsWith("GetNumOf")) {
                return 1;
            } else if (name.endsWith("DeviceName")) {
                return "default";
            }
            return ENGINE_STATE.get("Set" + name.substring(3));
        });
        RTCVideoEngine video = proxy(RTCVideoEngine.class, (p, m, a) -> {
            switch (m.getName()) {
                case "NumberOfCaptureDevices":
                    return 1;
                case "GetCameraOrientation":
                    return 270;
                default:
                    return "camera" + a[0];
            }
        });
        return proxy(MediaEngine.class, (p, m, a) -> m.getName().equals("GetVoiceEngine") ? voice : video);
    }

    static MediaStream stream(StandInSipEngine.StandInCall call) {
        AudioStream audio = proxy(AudioStream.class, (p, m, a) -> {
            switch (m.getName()) {
                case "MuteMic":
                    call.micMuted = (Boolean) a[0];
                    return 0;
                case "GetMicMute":
                    return call.micMuted;
                case "SetMediaDirection":
                    call.audioDirection = (MediaDirection) a[0];
                    return 0;
                case "GetMediaDirection":
                    return call.audioDirection;
                case "StreamIsAvailable":
                    return call.state == CallState.Answered;
                case "GetCallStatistics":
                    return new CallStatistics();
                default:
                    return null;
            }
        });
        VideoStream video = proxy(VideoStream.class, (p, m, a) -> {
            switch (m.getName()) {
                case "SetMediaDirection":
                    call.videoDirection = (MediaDirection) a[0];
                    return 0;
                case "GetMediaDirection":
                    return call.videoDirection;
                case "StreamIsAvailable":
                    return call.video && call.state == CallState.Answered;
                case "GetCallStatistics":
                    return new CallStatistics();
                default:
                    return null;
            }
        });
        DataStream data = proxy(DataStream.class, (p, m, a) -> null);
        return proxy(MediaStream.class, (p, m, a) -> {
            switch (m.getName()) {
                case "GetAudioStream":
                    return audio;
                case "GetVideoStream":
                    return video;
                case "GetDataStream":
                    return data;
                case "StartStreamSending":
                case "StartStreamReceiving":
                    call.sending.put((StreamType) a[0], true);
                    return 0;
                case "StopStreamSending":
                case "StopStreamReceiving":
                    call.sending.remove((StreamType) a[0]);
                    return 0;
                case "StreamIsSending":
                case "StreamIsReceiving":
                    return call.sending.containsKey((StreamType) a[0]);
                default:
                    return null;
            }
        });
    }

    static CallReport report(StandInSipEngine.StandInCall call) {
        return proxy(CallReport.class, (p, m, a) -> {
            switch (m.getName()) {
                case "From":
                    return call.GetCallerId();
                case "To":
                    return call.direction == Direction.Incoming ? call.profile == null ? null : call.profile.username : call.peer;
                case "GetDirection":
                    return call.direction;
                case "IsVideoCall":
                    return call.video;
                case "GetStartTime":
                    return String.valueOf(call.startTime);
                case "GetConnectTime":
                    return String.valueOf(call.connectTime);
                case "GetFinishTime":
                    return String.valueOf(call.finishTime);
                case "GetDuration":
                case "GetSessionTime":
                    return call.connectTime == 0 ? 0 : (int) (((call.finishTime == 0 ? System.currentTimeMillis()
                            : call.finishTime) - call.connectTime) / 1000);
                case "GetCallReportStatus":
                    return call.connectTime != 0 ? CallReportStatus.Success : call.direction == Direction.Incoming
                            ? CallReportStatus.Missed : CallReportStatus.Failed;
                default:
                    return null;
            }
        });
    }
}
