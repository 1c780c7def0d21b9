// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;

    public AdError(int code, String desc) {
        this.code = String.valueOf(code);
        this.desc = desc;
    }

    public static AdError noFill() {
        return new AdError(adfill.AdFill.NO_FILL, "no fill");
    }

    public String getCode() { return code; }
    public String getDesc() { return desc; }
    /**
     * Always null here, not the network's message.
     */
    public String getPlatformMSG() { return null; }
    public String getFullErrorInfo() { return code + " " + desc; }
    public String getPlatformCode() { return code; }
}
