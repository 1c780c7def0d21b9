/*
 * Adapts a SyraVikEntry for the authorisation list and for passing between screens. The copy
 * constructor takes the entry's fields and fixes itemType from isAuditState. The Parcel
 * constructor instead restores itemType as written, so a value assigned to the public itemType
 * survives parcelling. writeToParcel and the Parcel constructor carry the same nineteen values in
 * the same order, and a change to one must be mirrored in the other.
 */
package com.lordavo.mobile.modules.appauth.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordavo.mobile.domain.model.authmanager.SyraVikEntry;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * List row and Parcelable copy of an SyraVikEntry. itemType picks the row layout in
 * SyraVikListAdapter.
 */
public class SyraVikViewData extends SyraVikEntry implements MultiItemEntity, Parcelable {

    /**
     * Not recomputed from isAuditState after construction, so changing isAuditState later leaves
     * the row layout as it was.
     */
    public int itemType;

    /**
     * Copies every entry field one by one, so a field added to SyraVikEntry is dropped unless it
     * is added here and to both Parcel methods.
     */
    public SyraVikViewData(SyraVikEntry baseEntry) {
        isAuditState = baseEntry.isAuditState;
        authType = baseEntry.authType;
        depName = baseEntry.depName;
        userName = baseEntry.userName;
        roomFullName = baseEntry.roomFullName;
        authPhone = baseEntry.authPhone;
        authValidity = baseEntry.authValidity;
        authOutOfDate = baseEntry.authOutOfDate;
        idNumber = baseEntry.idNumber;
        gender = baseEntry.gender;
        nation = baseEntry.nation;
        birthday = baseEntry.birthday;
        idCardValidity = baseEntry.idCardValidity;
        isSafeCommunity = baseEntry.isSafeCommunity;
        cityName = baseEntry.cityName;
        authApplyTime = baseEntry.authApplyTime;
        recordType = baseEntry.recordType;
        recordId = baseEntry.recordId;
        // 审核中为 0，其余为 1
        itemType = isAuditState ? 0 : 1;
    }

    /**
     * The list adapter calls this to choose the row layout; it returns the stored value without
     * consulting isAuditState.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans go out as single bytes, 1 or 0, and itemType goes first, so the reader must take an
     * int before the first byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.itemType);
        dest.writeByte(this.isAuditState ? (byte) 1 : (byte) 0);
        dest.writeString(this.recordId);
        dest.writeString(this.recordType);
        dest.writeString(this.authType);
        dest.writeString(this.depName);
        dest.writeString(this.userName);
        dest.writeString(this.roomFullName);
        dest.writeString(this.authPhone);
        dest.writeString(this.authValidity);
        dest.writeByte(this.authOutOfDate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSafeCommunity ? (byte) 1 : (byte) 0);
        dest.writeString(this.cityName);
        dest.writeString(this.authApplyTime);
        dest.writeString(this.idNumber);
        dest.writeString(this.gender);
        dest.writeString(this.nation);
        dest.writeString(this.birthday);
        dest.writeString(this.idCardValidity);
    }

    /**
     * Every value is read in writeToParcel's order; reading one out of place shifts each later
     * string into the wrong field.
     */
    public SyraVikViewData(Parcel in) {
        this.itemType = in.readInt();
        this.isAuditState = in.readByte() != 0;
        this.recordId = in.readString();
        this.recordType = in.readString();
        this.authType = in.readString();
        this.depName = in.readString();
        this.userName = in.readString();
        this.roomFullName = in.readString();
        this.authPhone = in.readString();
        this.authValidity = in.readString();
        this.authOutOfDate = in.readByte() != 0;
        this.isSafeCommunity = in.readByte() != 0;
        this.cityName = in.readString();
        this.authApplyTime = in.readString();
        this.idNumber = in.readString();
        this.gender = in.readString();
        this.nation = in.readString();
        this.birthday = in.readString();
        this.idCardValidity = in.readString();
    }

    /**
     * Named CREATOR as Android requires for unparcelling; newArray only allocates an empty array
     * of the given size.
     */
    public static final Creator<SyraVikViewData> CREATOR = new Creator<SyraVikViewData>() {
        @Override
        public SyraVikViewData createFromParcel(Parcel source) {
            return new SyraVikViewData(source);
        }

        @Override
        public SyraVikViewData[] newArray(int size) {
            return new SyraVikViewData[size];
        }
    };
}
