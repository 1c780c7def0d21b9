// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk): a push message as its notification hands it on.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    private String content;

    /**
     * Nothing sets content in this stub, so it stays null, while the SDK fills it from the pushed
     * message.
     */
    public String getContent() {
        return content;
    }
}
