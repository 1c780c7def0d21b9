/*
 * Holds the values gathered across the form: department, room, phone numbers, owner details,
 * uploaded file ids and ID-card data. As a BaseObservable, it lets data-binding layouts watch the
 * @Bindable fields, but only cardAddress, idNumber and userName have setters here that send change
 * notices. Fields assigned directly, including the other @Bindable ones, don't update bound views
 * on their own. Parcelable support lets the whole form move between screens or be saved with their
 * state, with each field written and read in one fixed order.
 */
package com.lordavo.mobile.modules.syvovo.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.lordavo.mobile.BR;

public class SyvoVoViewData extends BaseObservable implements Parcelable {
    //部门名称
    public String depName;

    //房屋名称
    public String roomName;

    //房屋ID
    public String roomId;

    //部门id
    public String depId;

    //告知编号
    public String authType;

    //告知书类型名称
    public String authTypeName;

    //手机号
    public String phone;

    //国家区号
    public String nationCode;

    //业主手机号
    @Bindable
    public String ownerPhone;

    //业主短信验证码
    @Bindable
    public String ownerSMSCode;

    //业主姓名
    @Bindable
    public String ownerName;

    //人脸文件ID
    public String faceFile;

    //国徽文件id
    public String nationalEmblemFile;

    //合照文件id
    public String groupFile;

    //身份证姓名
    @Bindable
    public String userName;

    //身份证号
    @Bindable
    public String idNumber;

    //身份证地址
    @Bindable
    public String cardAddress;

    //性别
    public String gender;
    //民族
    public String nation;
    //生日
    public String birthday;
    //有效截止日期
    public String validityDate;
    //发证机关
    public String issueBy;
    //是否是安居小区，true-是，false-否
    public boolean isSafeCommunity;

    //是否是绑定身份证
    public boolean isBindCard;

    //是否业主
    public boolean isOwner;


    /**
     * Starts with every string null and every flag false.
     */
    public SyvoVoViewData() {
    }

    /**
     * Assigns the value first, then raises the BR id, so bound views read the new value when they
     * refresh.
     */
    public void setCardAddress(String cardAddress) {
        this.cardAddress = cardAddress;
        notifyPropertyChanged(BR.cardAddress);
    }

    /**
     * The method name spells the id differently, but it updates the idNumber field and notifies
     * BR.idNumber.
     */
    public void setIDNumber(String idNumber) {
        this.idNumber = idNumber;
        notifyPropertyChanged(BR.idNumber);
    }

    public void setUserName(String userName) {
        this.userName = userName;
        notifyPropertyChanged(BR.userName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 22 strings and then 3 flag bytes; the constructor at 545 must read them back in the
     * same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.depName);
        dest.writeString(this.roomName);
        dest.writeString(this.roomId);
        dest.writeString(this.depId);
        dest.writeString(this.authType);
        dest.writeString(this.authTypeName);
        dest.writeString(this.phone);
        dest.writeString(this.nationCode);
        dest.writeString(this.ownerPhone);
        dest.writeString(this.ownerSMSCode);
        dest.writeString(this.ownerName);
        dest.writeString(this.faceFile);
        dest.writeString(this.nationalEmblemFile);
        dest.writeString(this.groupFile);
        dest.writeString(this.userName);
        dest.writeString(this.idNumber);
        dest.writeString(this.cardAddress);
        dest.writeString(this.gender);
        dest.writeString(this.nation);
        dest.writeString(this.birthday);
        dest.writeString(this.validityDate);
        dest.writeString(this.issueBy);
        // Each flag is one byte, 1 for true and 0 for false, and any nonzero byte reads back as
        // true.
        dest.writeByte(this.isSafeCommunity ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBindCard ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOwner ? (byte) 1 : (byte) 0);
    }

    /**
     * Sets the fields directly without the setters, so no change notices fire while the object is
     * rebuilt.
     */
    public SyvoVoViewData(Parcel in) {
        this.depName = in.readString();
        this.roomName = in.readString();
        this.roomId = in.readString();
        this.depId = in.readString();
        this.authType = in.readString();
        this.authTypeName = in.readString();
        this.phone = in.readString();
        this.nationCode = in.readString();
        this.ownerPhone = in.readString();
        this.ownerSMSCode = in.readString();
        this.ownerName = in.readString();
        this.faceFile = in.readString();
        this.nationalEmblemFile = in.readString();
        this.groupFile = in.readString();
        this.userName = in.readString();
        this.idNumber = in.readString();
        this.cardAddress = in.readString();
        this.gender = in.readString();
        this.nation = in.readString();
        this.birthday = in.readString();
        this.validityDate = in.readString();
        this.issueBy = in.readString();
        this.isSafeCommunity = in.readByte() != 0;
        this.isBindCard = in.readByte() != 0;
        this.isOwner = in.readByte() != 0;
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays of this type from a Parcel.
     */
    public static final Creator<SyvoVoViewData> CREATOR = new Creator<SyvoVoViewData>() {
        @Override
        public SyvoVoViewData createFromParcel(Parcel source) {
            return new SyvoVoViewData(source);
        }

        @Override
        public SyvoVoViewData[] newArray(int size) {
            return new SyvoVoViewData[size];
        }
    };
}
