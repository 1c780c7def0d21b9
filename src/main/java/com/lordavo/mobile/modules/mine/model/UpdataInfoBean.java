/*
 * Holds a single public, mutable nickname string and nothing else.
 */
package com.lordavo.mobile.modules.mine.model;

public class UpdataInfoBean {

    public String nickName;
}
