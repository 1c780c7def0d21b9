// Stand-in for the SIP/media engine SDK (com.valsaza.voip): Config, the engine settings.
package com.valsaza.voip.sipenginev2;

public abstract class Config {
    public String user_agent;
    public boolean log_on;
    public LogLevel log_level = LogLevel.Info;
    public String stun_server;
    public int stun_server_port;
    public String turn_server;
    public int turn_server_port;
    public String turn_username;
    public String turn_password;
    public boolean use_turn_for_callee;
    public int udp_port = 5060;
    public int tcp_port = 5060;
    public int tls_port = 5061;
    public int rtp_port_start;
    public int rtp_port_end;
    public String audio_codecs;
    public String video_codecs;
    public int rtp_packet_timeout_ms;

    /** Applies the settings to the engine. */
    public abstract void Save();

    @Override
    public String toString() {
        return "Config{ua=" + user_agent + ", udp=" + udp_port + ", tcp=" + tcp_port + ", tls=" + tls_port
                + ", audio=" + audio_codecs + ", video=" + video_codecs + "}";
    }
}
