// Stand-in for Matisse (com.zhihu.matisse): why an item cannot be picked; the picker shows the message.
package com.zhihu.matisse.internal.entity;

public class IncapableCause {
    private final String mMessage;

    public IncapableCause(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
