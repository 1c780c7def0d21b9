/*
 * Generic named module holding a records list of T; Gson maps the key name to moduleName.
 */
package com.lordavo.mobile.domain.model.home;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModuleListData<T> {

    //	列表名称
    @SerializedName("name")
    public String moduleName;

    public String sort;
    @SerializedName("desc")
    public String desc;
    public String priority;

    public List<T> records;

    /**
     * @return true：priority 为 "2"
     */
    public boolean isLinDaoTop() {
        // Comparing from the literal side returns false when priority is null instead of throwing.
        return "2".equals(priority);
    }

}
