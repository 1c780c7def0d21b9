/*
 * A block of business apps with its count, name, id and app list. Equality covers appNumber,
 * blockName, id and appsList, leaving out dates and delFlag.
 */
package com.lordavo.mobile.domain.model.home;

import java.util.List;

public class BusinessBlockData {
    public String createDate;
    public String updateDate;
    //	应用数量
    public String appNumber;
    //	板块名称
    public String blockName;
    //	应用板块id
    public String id;


    public String delFlag;
    //应用数据列表
    public List<BusinessAppData> appsList;



    /**
     * appsList is compared with List.equals, which checks elements in order through
     * BusinessAppData.equals, so the same apps in another order make the blocks unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        BusinessBlockData that = (BusinessBlockData) obj;

        if (appNumber != null ? !appNumber.equals(that.appNumber) : that.appNumber != null)
            return false;
        if (blockName != null ? !blockName.equals(that.blockName) : that.blockName != null)
            return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        return appsList != null ? appsList.equals(that.appsList) : that.appsList == null;

    }

    /**
     * Uses the same four fields; List.hashCode combines element hashes in order, so it agrees with
     * list equality.
     */
    @Override
    public int hashCode() {
        int result = appNumber != null ? appNumber.hashCode() : 0;
        result = 31 * result + (blockName != null ? blockName.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (appsList != null ? appsList.hashCode() : 0);
        return result;
    }
}
