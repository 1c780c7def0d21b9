// Stand-in for the SIP server that the SIP/media engine SDK (com.valsaza.voip) talks to: it keeps
// the registered accounts, puts calls through between them, and plays the door devices, which
// answer the calls that residents make to them.
package com.valsaza.voip.sipenginev2;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class SipServer {

    private static final Map<String, StandInSipEngine> REGISTERED = new ConcurrentHashMap<>();
    private static final Set<String> REFUSED = ConcurrentHashMap.newKeySet();

    private SipServer() {
    }

    static boolean register(SipProfile profile, StandInSipEngine engine) {
        if (profile.username == null || profile.username.isEmpty() || profile.domain == null || profile.domain.isEmpty()
                || REFUSED.contains(profile.username)) {
            return false;
        }
        REGISTERED.put(profile.username, engine);
        return true;
    }

    static void unregister(SipProfile profile, StandInSipEngine engine) {
        if (profile.username != null) {
            REGISTERED.remove(profile.username, engine);
        }
    }

    /** True when the account is registered with this server. */
    public static boolean isRegistered(String username) {
        return REGISTERED.containsKey(username);
    }

    /**
     * A door device calls a resident's account; returns the call id on the resident's engine, or 0
     * when the account is not registered.
     */
    public static long callFromDevice(String deviceSipNo, String username, boolean withVideo) {
        StandInSipEngine engine = REGISTERED.get(username);
        return engine == null ? 0 : engine.incoming(deviceSipNo, withVideo);
    }

    /** The door device hangs up the call. */
    public static void hangupFromDevice(long callId) {
        for (StandInSipEngine engine : REGISTERED.values()) {
            engine.remoteHangup(callId);
        }
    }

    /** The server refuses the account (403) from now on and drops its registration; its engine is told. */
    public static void refuse(String username) {
        REFUSED.add(username);
        StandInSipEngine engine = REGISTERED.remove(username);
        if (engine != null) {
            engine.refused(username);
        }
    }

    /** The server accepts the account's registrations again. */
    public static void accept(String username) {
        REFUSED.remove(username);
    }

    /** Forgets every registration. */
    public static void reset() {
        REGISTERED.clear();
        REFUSED.clear();
    }
}
