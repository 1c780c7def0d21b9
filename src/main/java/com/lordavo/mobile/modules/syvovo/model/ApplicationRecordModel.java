/*
 * Wraps an application record as a Parcelable so it can be passed between screens. It adds three
 * display fields, the status color, the status text and a combined name and time, to the copied
 * record fields. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, or the values will be read into the wrong fields.
 */
package com.lordavo.mobile.modules.syvovo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordavo.mobile.domain.model.syvovo.SyvoVoApplicationRecord;

public class ApplicationRecordModel extends SyvoVoApplicationRecord implements Parcelable {
    public int statusColor;
    public CharSequence statusText;
    public String nameAndTime;


    /**
     * Copies each listed base field from the record. statusColor stays 0 and statusText and
     * nameAndTime stay null until the caller sets them.
     */
    public ApplicationRecordModel(SyvoVoApplicationRecord record) {
        depName = record.depName;
        authType = record.authType;
        roomFullName = record.roomFullName;
        authName = record.authName;
        authPhone = record.authPhone;
        authApplyTime = record.authApplyTime;
        authAuditStatus = record.authAuditStatus;
        cityName = record.cityName;
        isSafeCommunity = record.isSafeCommunity;
        refuseReason = record.refuseReason;
        idNumber = record.idNumber;
        gender = record.gender;
        nation = record.nation;
        birthday = record.birthday;
        idCardValidity = record.idCardValidity;
        managerTel = record.managerTel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is statusColor, statusText, nameAndTime, then the record fields; the
        // constructor at 370 reads them in exactly this order.
        dest.writeInt(this.statusColor);
        // statusText is written through String.valueOf, so it comes back as a plain String,
        // without any styling it had.
        dest.writeString(String.valueOf(this.statusText));
        dest.writeString(this.nameAndTime);
        dest.writeString(this.depName);
        dest.writeString(this.authType);
        dest.writeString(this.roomFullName);
        dest.writeString(this.authName);
        dest.writeString(this.authPhone);
        dest.writeString(this.authApplyTime);
        dest.writeString(this.authAuditStatus);
        dest.writeString(this.cityName);
        // The boolean is stored as one byte, 1 or 0, and read back as true for any nonzero value.
        dest.writeByte(this.isSafeCommunity ? (byte) 1 : (byte) 0);
        dest.writeString(this.refuseReason);
        dest.writeString(this.idNumber);
        dest.writeString(this.gender);
        dest.writeString(this.nation);
        dest.writeString(this.birthday);
        dest.writeString(this.idCardValidity);
        dest.writeString(this.managerTel);
    }

    public ApplicationRecordModel(Parcel in) {
        this.statusColor = in.readInt();
        this.statusText = in.readString();
        this.nameAndTime = in.readString();
        this.depName = in.readString();
        this.authType = in.readString();
        this.roomFullName = in.readString();
        this.authName = in.readString();
        this.authPhone = in.readString();
        this.authApplyTime = in.readString();
        this.authAuditStatus = in.readString();
        this.cityName = in.readString();
        this.isSafeCommunity = in.readByte() != 0;
        this.refuseReason = in.readString();
        this.idNumber = in.readString();
        this.gender = in.readString();
        this.nation = in.readString();
        this.birthday = in.readString();
        this.idCardValidity = in.readString();
        this.managerTel = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays of this type from a Parcel.
     */
    public static final Parcelable.Creator<ApplicationRecordModel> CREATOR = new Parcelable.Creator<ApplicationRecordModel>() {
        @Override
        public ApplicationRecordModel createFromParcel(Parcel source) {
            return new ApplicationRecordModel(source);
        }

        @Override
        public ApplicationRecordModel[] newArray(int size) {
            return new ApplicationRecordModel[size];
        }
    };
}
