/*
 * Phone system families, each carrying the text reported to the server for it.
 */
package com.jalnelix.sdk.systemrom;

/**
 * 手机厂商系统，value 为上报给服务端的系统类型
 */
public enum RomFactory {
    HUAWEI("huawei"), MEIZU("meizu"), MIUI("xiaomi"), VIVO("vivo"), OPPO("oppo"), OTHER("other");

    private final String value;

    RomFactory(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
