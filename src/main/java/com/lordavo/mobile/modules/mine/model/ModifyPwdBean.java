/*
 * Holds a single public, mutable password string and nothing else.
 */
package com.lordavo.mobile.modules.mine.model;

public class ModifyPwdBean {

    public String pwd;
}
