// Stand-in for the SIP/media engine SDK (com.valsaza.voip): CallStateEventListener.
package com.valsaza.voip.sipenginev2;

public interface CallStateEventListener {

    void OnCallStateChange(long call_id, int call_state_code);

    void OnDtmf(long call_id, String tone);

    void OnMediaStreamReady(long call_id, int media_stream_type_code);
}
