/*
 * Holds the details entered or read for binding a person to a room, observable through data
 * binding and passable in a Bundle as a Parcelable. The fields are public and assigning them
 * notifies nothing, so callers invoke the notify methods after changing a value a view shows.
 * writeToParcel and the Parcel constructor must keep the same fields in the same order.
 */
package com.lordavo.mobile.modules.appauth.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.lordavo.mobile.utils.StringUtils;

public class SyraVikBindViewData extends BaseObservable implements Parcelable {

    public boolean verified;//是否认证

    public String roomId;// 授权的房间
    public String name;//姓名
    public String idCardNo;//身份证号
    public String cardAddress;//户籍地址
    public String authType;//身份
    public String authTypeName;//身份名称

    public String nationCode;//手机区号
    public String phone;//手机号
    public String startDate; //开始日期
    public String endDate;//结束日期

    public String gender;//性别
    public String nation;//民族

    public String birthday;//生日
    public String validityDate;//证件有效期
    public String issueBy;//签发机关

    /**
     * Joins startDate and endDate with a dash between them, for display as one period.
     */
    public String getRangeText() {
        return StringUtils.joinToString(startDate, "-", endDate);
    }

    public SyraVikBindViewData() {}

    public void notifyCardAddressChanged() {
        notifyPropertyChanged(7);
    }

    /**
     * Raises three property ids in one call, so views bound to any of them re-read their values
     * together.
     */
    public void refreshDetails() {
        notifyPropertyChanged(15);
        notifyPropertyChanged(6);
        notifyPropertyChanged(13);
    }

    public void notifyNameChanged() {
        notifyPropertyChanged(27);
    }

    /**
     * Reads back in exactly the order writeToParcel writes; verified comes from one byte, where
     * any nonzero value means true.
     */
    public SyraVikBindViewData(Parcel in) {
        verified = in.readByte() != 0;
        roomId = in.readString();
        name = in.readString();
        idCardNo = in.readString();
        cardAddress = in.readString();
        authType = in.readString();
        authTypeName = in.readString();
        nationCode = in.readString();
        phone = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        gender = in.readString();
        nation = in.readString();
        birthday = in.readString();
        validityDate = in.readString();
        issueBy = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (verified ? 1 : 0));
        dest.writeString(roomId);
        dest.writeString(name);
        dest.writeString(idCardNo);
        dest.writeString(cardAddress);
        dest.writeString(authType);
        dest.writeString(authTypeName);
        dest.writeString(nationCode);
        dest.writeString(phone);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(gender);
        dest.writeString(nation);
        dest.writeString(birthday);
        dest.writeString(validityDate);
        dest.writeString(issueBy);
    }
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this factory by the name CREATOR when unparcelling, so it must stay public
     * static final.
     */
    public static final Parcelable.Creator<SyraVikBindViewData> CREATOR = new Parcelable.Creator<SyraVikBindViewData>() {
        @Override
        public SyraVikBindViewData createFromParcel(Parcel in) {
            return new SyraVikBindViewData(in);
        }

        @Override
        public SyraVikBindViewData[] newArray(int size) {
            return new SyraVikBindViewData[size];
        }
    };

}
