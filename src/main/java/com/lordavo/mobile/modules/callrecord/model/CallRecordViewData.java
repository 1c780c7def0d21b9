/*
 * Wraps a call record for display: one constructor copies every field of a CallRecordData and
 * leaves a display color to be filled in, while writeToParcel and the Parcel constructor, reached
 * through CREATOR, carry the color and all copied fields across a Parcel. The write and read
 * sequences mirror each other field by field, so a new field must go at the same position in both.
 */
package com.lordavo.mobile.modules.callrecord.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordavo.mobile.domain.model.callrecord.CallRecordData;

public class CallRecordViewData extends CallRecordData implements Parcelable {

    /**
     * Holds a resolved color int, not a resource id; the copy constructor leaves it at 0, so
     * callers set it afterwards.
     */
    public int color;

    public CallRecordViewData(CallRecordData data) {
        this.acceptCall = data.acceptCall;
        this.title = data.title;
        this.content = data.content;
        this.callResult = data.callResult;
        this.openDoorstatus = data.openDoorstatus;
        this.answerType = data.answerType;
        this.callType = data.callType;
        this.callMobile = data.callMobile;
        this.callTime = data.callTime;
        this.callerImg = data.callerImg;
        this.depName = data.depName;
        this.buildingName = data.buildingName;
        this.unitName = data.unitName;
        this.roomNumber = data.roomNumber;
        this.roomId = data.roomId;
        this.doorGuid = data.doorGuid;
        this.doorName = data.doorName;
        this.mobileNo = data.mobileNo;
        this.userName = data.userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: color, then acceptCall as one byte, then eighteen
        // strings; the Parcel constructor reads in exactly this order, and any mismatch shifts
        // every later field.
        dest.writeInt(this.color);
        // The boolean is written as a byte, so true becomes 1 and false becomes 0; reading treats
        // any nonzero byte as true.
        dest.writeByte(this.acceptCall ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.callResult);
        dest.writeString(this.openDoorstatus);
        dest.writeString(this.answerType);
        dest.writeString(this.callType);
        dest.writeString(this.callMobile);
        dest.writeString(this.callTime);
        dest.writeString(this.callerImg);
        dest.writeString(this.depName);
        dest.writeString(this.buildingName);
        dest.writeString(this.unitName);
        dest.writeString(this.roomNumber);
        dest.writeString(this.roomId);
        dest.writeString(this.doorGuid);
        dest.writeString(this.doorName);
        dest.writeString(this.mobileNo);
        dest.writeString(this.userName);
    }

    public CallRecordViewData(Parcel in) {
        this.color = in.readInt();
        this.acceptCall = in.readByte() != 0;
        this.title = in.readString();
        this.content = in.readString();
        this.callResult = in.readString();
        this.openDoorstatus = in.readString();
        this.answerType = in.readString();
        this.callType = in.readString();
        this.callMobile = in.readString();
        this.callTime = in.readString();
        this.callerImg = in.readString();
        this.depName = in.readString();
        this.buildingName = in.readString();
        this.unitName = in.readString();
        this.roomNumber = in.readString();
        this.roomId = in.readString();
        this.doorGuid = in.readString();
        this.doorName = in.readString();
        this.mobileNo = in.readString();
        this.userName = in.readString();
    }

    public static final Parcelable.Creator<CallRecordViewData> CREATOR = new Parcelable.Creator<CallRecordViewData>() {
        @Override
        public CallRecordViewData createFromParcel(Parcel source) {
            // The platform calls this to rebuild instances that were written into a Parcel.
            return new CallRecordViewData(source);
        }

        @Override
        public CallRecordViewData[] newArray(int size) {
            return new CallRecordViewData[size];
        }
    };
}
