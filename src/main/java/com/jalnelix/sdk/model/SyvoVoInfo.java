/*
 * Pairs a support flag with an applications count. support is a primitive boolean, so it reads
 * false until set. applicationsCount is a String, so callers must parse it before doing
 * arithmetic.
 */
package com.jalnelix.sdk.model;

public class SyvoVoInfo {
    private boolean support;
    private String applicationsCount;

    public boolean isSupport() {
        return support;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }

    public String getApplicationsCount() {
        return applicationsCount;
    }

    public void setApplicationsCount(String applicationsCount) {
        this.applicationsCount = applicationsCount;
    }
}
