// Stand-in for the Turbo ads SDK (com.evlavio; no served artifact): the classes the vendored tree lacks, only the members it calls.
package com.evlavio.main;

/** The device and app facts that init gathers and the reports send. */
public class PhoneInfo {
    private static final PhoneInfo INSTANCE = new PhoneInfo();
    private String deviceBrand, deviceCpu, deviceId, systemLanguage, systemModel, systemVersion, appid;
    private String appName, appPackage, appVersionCode, appVersionName;

    public static PhoneInfo getInstance() { return INSTANCE; }

    public String getSdkVersion() { return "1.0"; }
    public String getDeviceBrand() { return deviceBrand; }
    public void setDeviceBrand(String v) { deviceBrand = v; }
    public String getDeviceCpu() { return deviceCpu; }
    public void setDeviceCpu(String v) { deviceCpu = v; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String v) { deviceId = v; }
    public String getSystemLanguage() { return systemLanguage; }
    public void setSystemLanguage(String v) { systemLanguage = v; }
    public String getSystemModel() { return systemModel; }
    public void setSystemModel(String v) { systemModel = v; }
    public String getSystemVersion() { return systemVersion; }
    public void setSystemVersion(String v) { systemVersion = v; }
    public String getAppid() { return appid; }
    public void setAppid(String v) { appid = v; }
    public String getAppName() { return appName; }
    public void setAppName(String v) { appName = v; }
    public String getAppPackage() { return appPackage; }
    public void setAppPackage(String v) { appPackage = v; }
    public String getAppVersionCode() { return appVersionCode; }
    public void setAppVersionCode(String v) { appVersionCode = v; }
    public String getAppVersionName() { return appVersionName; }
    public void setAppVersionName(String v) { appVersionName = v; }
}
