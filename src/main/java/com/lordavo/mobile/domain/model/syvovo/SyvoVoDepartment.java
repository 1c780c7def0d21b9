package com.lordavo.mobile.domain.model.syvovo;

import java.io.Serializable;

/**
 * Serializable so it can be passed between screens; changing the fields changes the serialized
 * form.
 */
public class SyvoVoDepartment implements Serializable {

    /**
     * depId : 310100100700004
     * depName : 旭景花园
     * streetFullName : 辰安路1118弄
     * isSafeCommunity : true
     * 安心小区的type 都是1150，暂时不用处理. 但undefined的不要显示已开通，并且只要能访问到就可以了
     * categoryType : 1150
     */
    public String depId;
    public String depName;
    public String streetFullName;
    /**
     * Defaults to false, so a missing value is treated as not opened.
     */
    public boolean isSafeCommunity;
}
