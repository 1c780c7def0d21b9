package com.lordavo.mobile.modules.appauth.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.lordavo.mobile.utils.StringUtils;

/**
 * Bind details passed between screens as a Parcelable. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them: one byte for verified, then fifteen strings.
 */
public class SyraVikBindViewData extends BaseObservable implements Parcelable {

    public boolean verified;//是否认证

    public String bindId;// 绑定id
    public String bindName;//姓名
    public String bindPhone;//手机号
    public String bindIdNumber;//身份证号
    public String bindDep;//所属部门
    public String bindRoom;//所属房间

    public String bindGender;//性别
    public String bindNation;//民族
    public String startDate; //开始日期
    public String endDate;//结束日期

    public String bindBirthday;//生日
    public String bindCity;//市县

    public String bindApplyTime;//申请时间
    public String bindRecordType;//申请来源
    public String bindRecordId;  //授权记录id

    /**
     * Start and end dates joined with "-" for the validity range line.
     */
    public String getRangeText() {
        return StringUtils.joinToString(startDate, "-", endDate);
    }

    public SyraVikBindViewData() {}

    /**
     * Fires a binding change for a single property id, so views bound to it re-evaluate after
     * fields were set directly.
     */
    public void refreshStatus() {
        notifyPropertyChanged(7);
    }

    /**
     * Notifies three property ids in one call, for when several detail fields changed together.
     */
    public void refreshDetails() {
        notifyPropertyChanged(15);
        notifyPropertyChanged(6);
        notifyPropertyChanged(13);
    }

    public void refreshExpiry() {
        notifyPropertyChanged(27);
    }

    /**
     * Any non-zero byte reads back as verified. Strings keep their write order, and any reordering
     * here or in writeToParcel shifts every later field.
     */
    public SyraVikBindViewData(Parcel in) {
        verified = in.readByte() != 0;
        bindId = in.readString();
        bindName = in.readString();
        bindPhone = in.readString();
        bindIdNumber = in.readString();
        bindDep = in.readString();
        bindRoom = in.readString();
        bindGender = in.readString();
        bindNation = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        bindBirthday = in.readString();
        bindCity = in.readString();
        bindApplyTime = in.readString();
        bindRecordType = in.readString();
        bindRecordId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // verified goes in as 1 or 0, since Parcel has no boolean write here.
        dest.writeByte((byte) (verified ? 1 : 0));
        dest.writeString(bindId);
        dest.writeString(bindName);
        dest.writeString(bindPhone);
        dest.writeString(bindIdNumber);
        dest.writeString(bindDep);
        dest.writeString(bindRoom);
        dest.writeString(bindGender);
        dest.writeString(bindNation);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(bindBirthday);
        dest.writeString(bindCity);
        dest.writeString(bindApplyTime);
        dest.writeString(bindRecordType);
        dest.writeString(bindRecordId);
    }
    @Override
    public int describeContents() {
        return 0;
    }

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
