// Stand-in for the SIP/media engine SDK (com.valsaza.voip): CallReport.
package com.valsaza.voip.sipenginev2;


public interface CallReport {
    String From();

    CallReportStatus GetCallReportStatus();

    String GetConnectTime();

    Direction GetDirection();

    int GetDuration();

    String GetFinishTime();

    int GetSessionTime();

    String GetStartTime();

    boolean IsVideoCall();

    String RecordFile();

    String To();
}
