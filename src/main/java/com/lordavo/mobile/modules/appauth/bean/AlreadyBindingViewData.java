/*
 * Observable holder for one existing binding's department, room, type, id, identity number and
 * phone; it fires no change notifications.
 */
package com.lordavo.mobile.modules.appauth.bean;

import androidx.databinding.BaseObservable;

public class AlreadyBindingViewData extends BaseObservable {

    public String depName;//部门名称
    public String roomName;//房间名称
    public String bindingType;//申请类型
    public String bindingId;//绑定id
    public String idNumber;//身份证
    public String phone;//电话

}
