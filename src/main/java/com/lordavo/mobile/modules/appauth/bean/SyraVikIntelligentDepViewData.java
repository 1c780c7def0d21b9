/*
 * Observable form for authorising a person on a department room; each setter stores its value and
 * raises a fixed numeric property id so bound views refresh. The ids are shared: 2 by code and
 * endDate, 4 by name and idNumber, 5 by phone and address, 19 by nationCode and countryCode. A
 * change to either field of a pair therefore refreshes every view bound to that id.
 */
package com.lordavo.mobile.modules.appauth.bean;

import androidx.databinding.BaseObservable;

public class SyraVikIntelligentDepViewData extends BaseObservable {

    public String phone;//手机号
    public String code;//验证码

    public String countryCode = "+86";//国家区号
    public String depId;//部门id

    public String name;//姓名
    public String idNumber;//身份证
    public String address;//通信地址

    public String roomName;//小区和房间
    public String authType;//身份
    public String nationCode = "+86";//手机区号
    public String beginDate;//授权开始日期
    public String endDate;//授权结束日期
    /** The person authorised, named by the award page once the authorisation is given. */
    public String ownerId;


    public void setPhone(String phone){
        this.phone = phone;
        notifyPropertyChanged(5);
    }

    public void setCode(String code){
        this.code = code;
        notifyPropertyChanged(2);
    }

    /**
     * setName also copies the name into ownerId, so ownerId follows every name set through here,
     * but not a direct write to the public name field.
     */
    public void setName(String name){
        this.name = name;
        this.ownerId = name;
        notifyPropertyChanged(4);
    }

    public void setAuthType(String authType){
        this.authType = authType;
        notifyPropertyChanged(3);
    }

    public void setNationCode(String nationCode){
        this.nationCode = nationCode;
        notifyPropertyChanged(19);
    }

    public void setBeginDate(String beginDate){
        this.beginDate = beginDate;
        notifyPropertyChanged(1);
    }

    public void setEndDate(String endDate){
        this.endDate = endDate;
        notifyPropertyChanged(2);
    }

    public void setIdNumber(String idNumber){
        this.idNumber = idNumber;
        notifyPropertyChanged(4);
    }

    public void setAddress(String address){
        this.address = address;
        notifyPropertyChanged(5);
    }

    public void setCountryCode(String countryCode){
        this.countryCode = countryCode;
        notifyPropertyChanged(19);
    }

}
