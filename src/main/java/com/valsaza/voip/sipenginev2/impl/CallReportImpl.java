/*
 * Read-only view of a native call report, reached by a handle passed to the constructor. Each
 * getter asks native again on every call and caches nothing. Status and direction come back as
 * integers and are converted through the enums' fromInt. Start, connect and finish times come back
 * as strings, and duration and session time as ints, exactly as native supplies them.
 */
package com.valsaza.voip.sipenginev2.impl;

import com.valsaza.voip.sipenginev2.CallReport;
import com.valsaza.voip.sipenginev2.CallReportStatus;
import com.valsaza.voip.sipenginev2.Direction;

public class CallReportImpl implements CallReport {
    /**
     * Native report handle, set only by the constructor.
     */
    private long nativePtr = 0;

    public CallReportImpl(long nativePtr) {
        this.nativePtr = nativePtr;
    }

    @Override
    public String From() {
        return From(nativePtr);
    }

    @Override
    public CallReportStatus GetCallReportStatus() {
        // Conversion to the enum is left entirely to CallReportStatus.fromInt.
        return CallReportStatus.fromInt(GetCallReportStatus(nativePtr));
    }

    @Override
    public String GetConnectTime() {
        return GetConnectTime(nativePtr);
    }

    @Override
    public Direction GetDirection() {
        // Uses Direction.fromInt here, unlike CallImpl.GetDirection, which compares the value with
        // Incoming by hand.
        return Direction.fromInt(GetDirection(nativePtr));
    }

    @Override
    public int GetDuration() {
        return GetDuration(nativePtr);
    }

    @Override
    public String GetFinishTime() {
        return GetFinishTime(nativePtr);
    }

    @Override
    public int GetSessionTime() {
        return GetSessionTime(nativePtr);
    }

    @Override
    public String GetStartTime() {
        return GetStartTime(nativePtr);
    }

    @Override
    public boolean IsVideoCall() {
        return IsVideoCall(nativePtr);
    }

    @Override
    public String RecordFile() {
        return RecordFile(nativePtr);
    }

    @Override
    public String To() {
        return To(nativePtr);
    }

    private native String From(long nativePtr);
    private native int GetCallReportStatus(long nativePtr);
    private native String GetConnectTime(long nativePtr);
    private native int GetDirection(long nativePtr);
    private native int GetDuration(long nativePtr);
    private native String GetFinishTime(long nativePtr);
    private native int GetSessionTime(long nativePtr);
    private native String GetStartTime(long nativePtr);
    private native boolean IsVideoCall(long nativePtr);
    private native String RecordFile(long nativePtr);
    private native String To(long nativePtr);
}
