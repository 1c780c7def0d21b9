/*
 * Builds a JSON string that describes the device from SystemParm values, filtering some of them
 * through stripControlChars first.
 */
package util;

import com.jalnelix.sdk.systemrom.SystemParm;

import org.json.JSONObject;

public abstract class DeviceInfoUtils {
    // 只保留可打印的ASCII字符
    public static String stripControlChars(String str){
        // A null input yields an empty string; for example, "A\tBé" becomes "AB".
        if(str == null) return "";
        StringBuffer buffer = new StringBuffer();
        for(int i= 0;i<str.length();i++){
            char ch = str.charAt(i);
            if(ch > 0x1F && ch < 0x7F){
                buffer.append(ch);
            }
        }
        return buffer.toString();
    }

    public static String deviceInfoJson(){
        JSONObject json = new JSONObject();
        // appVer, sysType and device_type are stored unfiltered; only sysVer, sysModule and
        // deviceGuid pass through stripControlChars.
        CommonUtils.put(json, "appVer"  , SystemParm.instance().getVersionName());
        CommonUtils.put(json, "sysVer"   , stripControlChars(SystemParm.instance().getSystemVersion()));
        CommonUtils.put(json, "sysModule", stripControlChars(SystemParm.instance().getSystemModelNum()));
        CommonUtils.put(json, "sysType", SystemParm.instance().getRomFactory().getValue());
        CommonUtils.put(json, "deviceGuid", stripControlChars(SystemParm.instance().getGuId()));
        CommonUtils.put(json, "device_type", SystemParm.instance().getDeviceType());
        return json.toString();
    }
}
