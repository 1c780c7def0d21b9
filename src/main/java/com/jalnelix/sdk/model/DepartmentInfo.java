/*
 * Holds a department id, its name and an isSyvoVo string, each stored and returned unchanged.
 */
package com.jalnelix.sdk.model;

public class DepartmentInfo {
    private String depId;
    private String depName;
    /**
     * isSyvoVo is a String rather than a boolean, so a test on it compares text.
     */
    private String isSyvoVo;

    public String getDepId() {
        return depId;
    }

    public void setDepId(String depId) {
        this.depId = depId;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getIsSyvoVo() {
        return isSyvoVo;
    }

    public void setIsSyvoVo(String isSyvoVo) {
        this.isSyvoVo = isSyvoVo;
    }
}
