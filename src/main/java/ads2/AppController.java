/*
 * Supplies the jy SDK's privacy controls from AdConfig2 flags and device data. Package listing and
 * location access depend on restrictPrivacy, and package reading depends on
 * canReadInstalledPackages. IMEI and OAID come from DeviceInfo, using the context of the
 * SdkInitTask that created this object.
 */
package ads2;

import android.content.pm.PackageInfo;

import cn.jy.ad.sdk.controller.CustomController;

import java.util.ArrayList;
import java.util.List;

import ad.banner.AdSdk2;
import ads.core.AdConfig2;
import ads.core.DeviceInfo;

public class AppController extends CustomController {

    public final SdkInitTask task;


    public AppController(SdkInitTask task) {
        this.task = task;
    }

    @Override
    public List<String> getInstalledPackages() {
        // With restrictPrivacy off, this returns null instead of a list. With it on, it returns
        // only package names taken from AdSdk2, or an empty list when AdSdk2 returns null.
        if (!AdConfig2.restrictPrivacy) {
            return null;
        } else {
            List<String> packageList = new ArrayList<>();
            if (AdSdk2.getInstalledPackages() != null) {
                for (int i = 0; i < AdSdk2.getInstalledPackages().size(); i++) {
                    PackageInfo packageInfo = AdSdk2.getInstalledPackages().get(i);
                    packageList.add(packageInfo.packageName);
                }
            }
            return packageList;
        }
    }

    @Override
    public boolean isCanUseLocation() {
        return !AdConfig2.restrictPrivacy;
    }


    @Override
    public boolean isCanReadInstalledPackages() {
        return AdConfig2.canReadInstalledPackages;
    }

    @Override
    public String getImei() {
        return DeviceInfo.getImei(this.task.context);
    }

    @Override
    public String getOaid() {
        return DeviceInfo.getOaid(this.task.context);
    }
}
