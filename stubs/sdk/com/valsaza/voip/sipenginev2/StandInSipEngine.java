// Stand-in for the SIP/media engine SDK (com.valsaza.voip): the engine. It registers accounts with
// SipServer and runs calls as state machines; events wait in a queue until RunEventLoop, as the
// native engine delivers them. Media streams carry no audio or video: they keep their flags.
package com.valsaza.voip.sipenginev2;

import com.valsaza.voip.mediaengine.MediaDirection;
import com.valsaza.voip.mediaengine.MediaEngine;
import com.valsaza.voip.mediaengine.MediaStream;
import com.valsaza.voip.mediaengine.StreamType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicLong;

public class StandInSipEngine implements SipEngine {

    private static final AtomicLong NEXT_CALL_ID = new AtomicLong(1000);
    private static final Map<Long, StandInCall> CALLS = new ConcurrentHashMap<>();

    private final Map<String, Profile> profiles = new HashMap<>();
    private final Map<String, Boolean> registered = new ConcurrentHashMap<>();
    private final ConcurrentLinkedQueue<Runnable> events = new ConcurrentLinkedQueue<>();
    private volatile CallStateEventListener callListener;
    private volatile RegistrationEventListener registrationListener;
    private int maxConcurrentCall = 1;
    private boolean reachable = true;
    private final Config config = new Config() {
        @Override
        public void Save() {
        }
    };

    /** The call with this id, on any engine, or null. */
    public static StandInCall call(long id) {
        return CALLS.get(id);
    }

    @Override
    public boolean Initialize() {
        return true;
    }

    @Override
    public Config GetDefaultConfig() {
        return config;
    }

    @Override
    public void RunEventLoop() {
        for (Runnable event = events.poll(); event != null; event = events.poll()) {
            event.run();
        }
    }

    @Override
    public void ResetTransport() {
    }

    @Override
    public void Terminate() {
        for (Profile profile : profiles.values()) {
            SipServer.unregister(profile, this);
        }
        registered.clear();
        events.clear();
    }

    @Override
    public SipProfileManager GetSipProfileManager() {
        return new SipProfileManager() {
            @Override
            public SipProfile createSipProfile(String name) {
                Profile profile = new Profile();
                profile.profile_name = name;
                profiles.put(name, profile);
                return profile;
            }

            @Override
            public boolean deleteSipProfile(SipProfile profile) {
                return profiles.remove(profile.profile_name) != null;
            }

            @Override
            public SipProfile selectSipProfile(String name) {
                return profiles.get(name);
            }
        };
    }

    @Override
    public RegistrationManager GetRegistrationManager() {
        return new RegistrationManager() {
            @Override
            public void RegisterRegistrationObserver(RegistrationEventListener listener) {
                registrationListener = listener;
            }

            @Override
            public void DeRegisterRegistrationObserver() {
                registrationListener = null;
            }

            @Override
            public void MakeRegister(SipProfile profile) {
                post(() -> {
                    RegistrationEventListener l = registrationListener;
                    if (l == null) {
                        return;
                    }
                    l.OnRegistrationProgress(profile);
                    if (reachable && SipServer.register(profile, StandInSipEngine.this)) {
                        registered.put(profile.profile_name, true);
                        l.OnRegistrationSuccess(profile);
                    } else {
                        l.OnRegistrationFailed(profile, reachable ? 403 : 408, reachable ? "Forbidden" : "Request Timeout");
                    }
                });
            }

            @Override
            public void MakeDeRegister(SipProfile profile) {
                SipServer.unregister(profile, StandInSipEngine.this);
                registered.remove(profile.profile_name);
                post(() -> {
                    RegistrationEventListener l = registrationListener;
                    if (l != null) {
                        l.OnRegistrationCleared(profile);
                    }
                });
            }

            @Override
            public boolean ProfileIsRegistered(SipProfile profile) {
                return registered.containsKey(profile.profile_name);
            }

            @Override
            public void RefreshRegistration(SipProfile profile) {
                MakeRegister(profile);
            }

            @Override
            public void SetNetworkReachable(boolean value) {
                reachable = value;
            }
        };
    }

    @Override
    public CallManager GetCallManager() {
        return new CallManager() {
            @Override
            public boolean RegisterCallStateObserver(CallStateEventListener listener) {
                callListener = listener;
                return true;
            }

            @Override
            public void DeRegisterCallStateObserver() {
                callListener = null;
            }

            @Override
            public Call[] GetCalls() {
                List<Call> mine = new ArrayList<>();
                for (StandInCall call : CALLS.values()) {
                    if (call.engine == StandInSipEngine.this && !call.isFinished()) {
                        mine.add(call);
                    }
                }
                return mine.toArray(new Call[0]);
            }

            @Override
            public Call MakeCall(SipProfile profile, String callee, boolean acceptMedia, boolean withVideo, boolean withSipProxy) {
                return MakeCall(profile, callee, callee, acceptMedia, withVideo, withSipProxy);
            }

            @Override
            public Call MakeCall(String callee, String number, boolean acceptMedia, boolean withVideo, boolean withSipProxy) {
                return MakeCall(profiles.isEmpty() ? null : profiles.values().iterator().next(), callee, number,
                        acceptMedia, withVideo, withSipProxy);
            }

            @Override
            public Call MakeCall(SipProfile profile, String callee, String number, boolean acceptMedia, boolean withVideo,
                    boolean withSipProxy) {
                if (profile == null || !registered.containsKey(profile.profile_name) || GetCalls().length >= maxConcurrentCall) {
                    return null;
                }
                StandInCall call = newCall(profile, number, Direction.Outgoing, withVideo);
                // The call starts as a new call, the door device rings, then answers, as door
                // panels do when a resident looks in.
                post(() -> call.setState(CallState.NewCall));
                post(() -> call.setState(CallState.Ringing));
                post(() -> {
                    if (call.state == CallState.Ringing) {
                        call.setState(CallState.Answered);
                        call.mediaReady();
                    }
                });
                return call;
            }

            @Override
            public int PutExtensionHeaderMap(Map<String, String> extensionHeader) {
                return 0;
            }

            @Override
            public void SetMaxConcurrentCall(int max) {
                maxConcurrentCall = max;
            }
        };
    }

    @Override
    public MediaEngine GetMediaEngine() {
        return StandInMedia.engine();
    }

    /** The server dropped the account's registration: the engine hears it as a refused refresh. */
    void refused(String username) {
        for (Profile p : profiles.values()) {
            if (username.equals(p.username) && registered.remove(p.profile_name) != null) {
                post(() -> {
                    RegistrationEventListener l = registrationListener;
                    if (l != null) {
                        l.OnRegistrationFailed(p, 403, "Forbidden");
                    }
                });
            }
        }
    }

    long incoming(String deviceSipNo, boolean withVideo) {
        Profile profile = null;
        for (Profile p : profiles.values()) {
            if (registered.containsKey(p.profile_name)) {
                profile = p;
            }
        }
        StandInCall call = newCall(profile, deviceSipNo, Direction.Incoming, withVideo);
        post(() -> call.setState(CallState.NewCall));
        return call.id;
    }

    void remoteHangup(long callId) {
        StandInCall call = CALLS.get(callId);
        if (call != null && call.engine == this && !call.isFinished()) {
            post(() -> call.setState(CallState.Hangup));
        }
    }

    private StandInCall newCall(SipProfile profile, String peer, Direction direction, boolean withVideo) {
        StandInCall call = new StandInCall(this, NEXT_CALL_ID.incrementAndGet(), profile, peer, direction, withVideo);
        CALLS.put(call.id, call);
        return call;
    }

    void post(Runnable event) {
        events.add(event);
    }

    CallStateEventListener listener() {
        return callListener;
    }

    private static class Profile extends SipProfile {
        @Override
        public void Save() {
        }
    }

    /** One call; its id is also the handle of its media streams. */
    public static class StandInCall implements Call {
        final StandInSipEngine engine;
        public final long id;
        final SipProfile profile;
        final String peer;
        final Direction direction;
        final boolean video;
        volatile CallState state = CallState.NewCall;
        final long startTime = System.currentTimeMillis();
        long connectTime;
        long finishTime;
        boolean micMuted;
        final Map<StreamType, Boolean> sending = new ConcurrentHashMap<>();
        MediaDirection audioDirection = MediaDirection.SendRecv;
        MediaDirection videoDirection = MediaDirection.SendRecv;

        StandInCall(StandInSipEngine engine, long id, SipProfile profile, String peer, Direction direction, boolean video) {
            this.engine = engine;
            this.id = id;
            this.profile = profile;
            this.peer = peer;
            this.direction = direction;
            this.video = video;
        }

        boolean isFinished() {
            return state == CallState.Hangup || state == CallState.Cancel || state == CallState.Failed
                    || state == CallState.Rejected;
        }

        void setState(CallState newState) {
            if (isFinished()) {
                return;
            }
            state = newState;
            if (newState == CallState.Answered) {
                connectTime = System.currentTimeMillis();
            } else if (isFinished()) {
                finishTime = System.currentTimeMillis();
            }
            CallStateEventListener l = engine.listener();
            if (l != null) {
                l.OnCallStateChange(id, newState.IntgerValue());
            }
        }

        void mediaReady() {
            engine.post(() -> {
                CallStateEventListener l = engine.listener();
                if (l != null && state == CallState.Answered) {
                    l.OnMediaStreamReady(id, StreamType.AudioStream.IntgerValue());
                    if (video) {
                        l.OnMediaStreamReady(id, StreamType.VideoStream.IntgerValue());
                    }
                }
            });
        }

        @Override
        public void Accept() {
            Accept(true, video);
        }

        @Override
        public void Accept(boolean acceptMedia, boolean withVideo) {
            engine.post(() -> {
                if (state == CallState.NewCall || state == CallState.Ringing) {
                    setState(CallState.Answered);
                    mediaReady();
                }
            });
        }

        @Override
        public void Reject(int reasonCode, String reason) {
            engine.post(() -> setState(CallState.Rejected));
        }

        @Override
        public int Hangup() {
            engine.post(() -> setState(state == CallState.Answered ? CallState.Hangup : CallState.Cancel));
            return 0;
        }

        @Override
        public int Hold() {
            engine.post(() -> setState(CallState.Paused));
            return 0;
        }

        @Override
        public int UnHold() {
            engine.post(() -> setState(CallState.Resumed));
            return 0;
        }

        @Override
        public int UpdateCall(boolean enableVideo) {
            engine.post(() -> setState(CallState.Updated));
            return 0;
        }

        @Override
        public int SendDtmf(DtmfMethod method, String tone, boolean sendImmediately) {
            return 0;
        }

        @Override
        public String CallStateName(CallState callState) {
            return callState.name();
        }

        @Override
        public CallReport GetCallReport() {
            return StandInMedia.report(this);
        }

        @Override
        public CallState GetCallState() {
            return state;
        }

        @Override
        public String GetCallerId() {
            return direction == Direction.Incoming ? peer : profile == null ? null : profile.username;
        }

        @Override
        public String GetDeviceType() {
            return direction == Direction.Incoming ? "door" : "app";
        }

        @Override
        public Direction GetDirection() {
            return direction;
        }

        @Override
        public int GetErrorCode() {
            return state == CallState.Rejected ? 486 : 0;
        }

        @Override
        public String GetErrorReason() {
            return state == CallState.Rejected ? "Busy Here" : "";
        }

        @Override
        public HashMap<String, String> GetExtensionHeaderMap() {
            return new HashMap<>();
        }

        @Override
        public MediaStream GetMediaStream() {
            return StandInMedia.stream(this);
        }

        @Override
        public SipProfile GetProfile() {
            return profile;
        }

        @Override
        public boolean GetSupportData() {
            return false;
        }

        @Override
        public boolean GetSupportVideo() {
            return video;
        }

        @Override
        public String GetUniqueId() {
            return String.valueOf(id);
        }
    }
}
