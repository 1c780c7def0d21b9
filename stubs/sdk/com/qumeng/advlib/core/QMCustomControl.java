// Stand-in for the Qumeng ad SDK (no served artifact): only the members the app calls.
package com.qumeng.advlib.core;

public abstract class QMCustomControl {
    public boolean isCanUseAndroidId() { return false; }
    public String getDevImei() { return null; }
    public String getAndroidId() { return null; }
    public java.util.Map<String,Object> getCustomConfig() { return null; }
    public boolean isCanUseBootId() { return false; }
    public String getOaid() { return null; }
    public java.util.List<android.content.pm.PackageInfo> getAppList() { return null; }
    public boolean isCanUseAppList() { return false; }
    public boolean isCanUsePhoneState() { return false; }
}
