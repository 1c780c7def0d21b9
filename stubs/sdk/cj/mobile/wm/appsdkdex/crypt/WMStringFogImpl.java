// Stand-in for the WM ads SDK's string decryptor (cj.mobile.wm; no served artifact): it decodes nothing and returns its input.
package cj.mobile.wm.appsdkdex.crypt;

public class WMStringFogImpl {
    public String decrypt(String data, String key) {
        return data == null ? "" : data;
    }
}
