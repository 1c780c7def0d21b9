/*
 * Holds the settings a SIP engine starts with: logging, user agent, SIP listening ports, the RTP
 * port range, MTU, RTP timeout, STUN and TURN servers, audio processing switches and the audio and
 * video codec lists. Callers fill a Builder, whose public fields carry the defaults, and build()
 * passes it to the constructor. The constructor copies most values straight across, normalizes the
 * STUN server and port, and turns each codec object into a comma-separated string. The result is
 * Serializable and exposes every setting as a public field.
 */
package com.jalnelix.sdk.vo;

import android.text.TextUtils;

import com.valsaza.voip.sipenginev2.LogLevel;

import fc.SdkDefaults;

import java.io.Serializable;

public class SipEngineConfig implements Serializable {

    public boolean      audio_aec;  // 音频回声消除
    public LogLevel     log_level;
    public boolean      log_on;

    public String       user_agent;
    public int          udp_port;
    public int          tcp_port;
    public int          tls_port;
    public int          mtu;
    public int          rtp_packet_timeout_ms;
    public String       stun_server;
    public int          stun_server_port;
    public String       turn_server;
    public int          turn_server_port;
    public String       turn_username;
    public String       turn_password;
    public int          rtp_port_start;
    public int          rtp_port_end;
    /**
     * Comma-separated codec names produced by AudioCodecs.codecsToString(), for example
     * "g729,PCMU".
     */
    public String audioCodecs;
    public String videoCodecs;

    public boolean audio_aecm;

    public boolean audio_agc;

    public boolean audio_ns;


    /**
     * The constructor is public, so a Builder can also be passed in directly without build().
     * Either way, the builder's audioCodecs and videoCodecs must not be null, because
     * codecsToString() is called on both at the end.
     */
    public SipEngineConfig(Builder builder) {

        this.user_agent = builder.user_agent;
        this.log_level = builder.log_level;
        this.log_on = builder.log_on;

        // The STUN value may be "host:port", or a host alone that takes Builder.stun_server_port;
        // anything else, including an empty value, clears both server and port.
        if (!TextUtils.isEmpty(builder.stun_server) && builder.stun_server.split(":").length == 2) {
            // For example, "host:3478" splits into {"host", "3478"}, which gives port 3478.
            String[] infos = builder.stun_server.split(":");
            // The whole "host:port" text is kept as the server, port part included, next to the
            // parsed port.
            this.stun_server = builder.stun_server;
            try {
                // Here the port comes from the string, not Builder.stun_server_port; a
                // non-numeric port part leaves the port at 0.
                this.stun_server_port = Integer.parseInt(infos[1]);
            } catch (NumberFormatException e) {
                // The stack trace is printed and construction carries on, so a bad port part never
                // stops build().
                e.printStackTrace();
                this.stun_server_port = 0;
            }
        } else if (!TextUtils.isEmpty(builder.stun_server) && !builder.stun_server.contains(":")) {
            this.stun_server = builder.stun_server;
            this.stun_server_port = builder.stun_server_port;
        } else {
            this.stun_server = "";
            this.stun_server_port = 0;
        }

        this.turn_server = builder.turn_server;
        this.turn_server_port = builder.turn_server_port;
        this.turn_username = builder.turn_username;
        this.turn_password = builder.turn_password;
        // use_turn_mode is not copied here.
        this.audio_aec = builder.audio_aec;
        this.audio_aecm = builder.audio_aecm;
        this.audio_agc = builder.audio_agc;
        this.audio_ns = builder.audio_ns;
        this.udp_port = builder.udp_port;
        this.tcp_port = builder.tcp_port;
        this.tls_port = builder.tls_port;
        this.rtp_port_start = builder.rtp_port_start;
        this.rtp_port_end = builder.rtp_port_end;
        this.mtu = builder.mtu;
        this.rtp_packet_timeout_ms = builder.rtp_packet_timeout_ms;

        // 自定义Codec,使用,分隔
        this.audioCodecs = builder.audioCodecs.codecsToString();
        this.videoCodecs = builder.videoCodecs.codecsToString();
    }

    @Override
    public String toString() {
        return "SipEngineConfig{" +
                "audio_aec=" + audio_aec +
                ", log_level=" + log_level +
                ", log_on=" + log_on +
                ", user_agent='" + user_agent + '\'' +
                ", udp_port=" + udp_port +
                ", tcp_port=" + tcp_port +
                ", tls_port=" + tls_port +
                ", mtu=" + mtu +
                ", rtp_packet_timeout_ms=" + rtp_packet_timeout_ms +
                ", stun_server='" + stun_server + '\'' +
                ", stun_server_port=" + stun_server_port +
                ", turn_server='" + turn_server + '\'' +
                ", turn_server_port=" + turn_server_port +
                ", turn_username='" + turn_username + '\'' +
                ", turn_password='" + turn_password + '\'' +
                ", rtp_port_start=" + rtp_port_start +
                ", rtp_port_end=" + rtp_port_end +
                ", audioCodecs='" + audioCodecs + '\'' +
                ", videoCodecs='" + videoCodecs + '\'' +
                ", audio_aecm=" + audio_aecm +
                ", audio_agc=" + audio_agc +
                ", audio_ns=" + audio_ns +
                '}';
    }

    public static class Builder {

        public LogLevel     log_level       = SdkDefaults.DEFAULT_LOG_LEVEL;
        public boolean      log_on          = true ;

        public String       user_agent      = "Android Client v2.0";

        public int          udp_port        = 5060;
        public int          tcp_port        = 5060;
        public int          tls_port        = 5061;
        public String       stun_server     = "203.0.113.10";
        /**
         * Used when stun_server holds a host alone; a "host:port" value takes its port from the string.
         */
        public int          stun_server_port = 19302;
        public String       turn_server = "";
        public int          turn_server_port = 19302;
        public String       turn_username = "";
        public String       turn_password = "";

        public int          rtp_port_start  = 30000;
        public int          rtp_port_end    = 65535;
        public int          mtu             = 1200;
        public int          rtp_packet_timeout_ms  = 900;

        /**
         * Only the Builder keeps this flag; SipEngineConfig has no field for it.
         */
        public boolean      use_turn_mode      = false;

        /**
         * Built once per Builder from default settings, so audio holds only g729 and video only
         * H264 until setAudioCodecs or setVideoCodecs replaces them.
         */
        public AudioCodecs audioCodecs = new AudioCodecs.Builder().build();
        public VideoCodecs videoCodecs = new VideoCodecs.Builder().build();

        /**
         * By default the aecm variant is on and audio_aec is off; the constructor copies both
         * flags as given.
         */
        public boolean      audio_aecm      = true;  // 音频回声消除

        public boolean      audio_aec       = false;  // 音频回声消除

        public boolean audio_agc = true;

        public boolean audio_ns = true;

        public Builder setUser_agent(String user_agent) {
            this.user_agent = user_agent;
            return this;
        }

        public Builder setUdp_port(int udp_port) {
            this.udp_port = udp_port;
            return this;
        }

        public Builder setTcp_port(int tcp_port) {
            this.tcp_port = tcp_port;
            return this;
        }

        public Builder setTls_port(int tls_port) {
            this.tls_port = tls_port;
            return this;
        }

        /**
         * Accepts either "host" or "host:port"; the split into server and port happens in the
         * constructor, not here.
         */
        public Builder setStun_server(String stun_server) {
            this.stun_server = stun_server;
            return this;
        }

        public Builder setStun_server_port(int stun_server_port) {
            this.stun_server_port = stun_server_port;
            return this;
        }

        public Builder setTurn_server(String turn_server) {
            this.turn_server = turn_server;
            return this;
        }

        public Builder setTurn_server_port(int turn_server_port) {
            this.turn_server_port = turn_server_port;
            return this;
        }

        public Builder setTurn_username(String turn_username) {
            this.turn_username = turn_username;
            return this;
        }

        public Builder setTurn_password(String turn_password) {
            this.turn_password = turn_password;
            return this;
        }

        public Builder setRtp_port_start(int rtp_port_start) {
            this.rtp_port_start = rtp_port_start;
            return this;
        }

        public Builder setRtp_port_end(int rtp_port_end) {
            this.rtp_port_end = rtp_port_end;
            return this;
        }

        public Builder setUse_turn_mode(boolean use_turn_mode) {
            this.use_turn_mode = use_turn_mode;
            return this;
        }

        public Builder setAudioCodecs(AudioCodecs audioCodecs) {
            this.audioCodecs = audioCodecs;
            return this;
        }

        public Builder setVideoCodecs(VideoCodecs videoCodecs) {
            this.videoCodecs = videoCodecs;
            return this;
        }

        public Builder setAudio_aecm(boolean audio_aecm) {
            this.audio_aecm = audio_aecm;
            return this;
        }

        public Builder setAudio_aec(boolean audio_aec) {
            this.audio_aec = audio_aec;
            return this;
        }

        public Builder setAudio_agc(boolean audio_agc) {
            this.audio_agc = audio_agc;
            return this;
        }

        public Builder setAudio_ns(boolean audio_ns) {
            this.audio_ns = audio_ns;
            return this;
        }

        /**
         * Each call makes a new config; the codec objects are only read, since the config stores
         * just their strings.
         */
        public SipEngineConfig build() {
            return new SipEngineConfig(this);
        }
    }


}
