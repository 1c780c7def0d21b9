/*
 * Holds isSupport and applicationsCount as Strings, so any yes/no test or numeric use requires
 * parsing by the caller; both start null.
 */
package com.jalnelix.sdk.modelv2;

public class SyvoVoApplicationInfo {
    private String isSupport;
    private String applicationsCount;

    public String getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(String isSupport) {
        this.isSupport = isSupport;
    }

    public String getApplicationsCount() {
        return applicationsCount;
    }

    public void setApplicationsCount(String applicationsCount) {
        this.applicationsCount = applicationsCount;
    }
}
