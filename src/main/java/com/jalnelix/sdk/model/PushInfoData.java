/*
 * Outer push message made of a command, a title, content and an optional PushInfoContent in data.
 * Java serialization of this object also needs data's type to be serializable, which
 * PushInfoContent is.
 */
package com.jalnelix.sdk.model;

public class PushInfoData implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Null until set, so callers must check it before reading the inner payload.
     */
    private PushInfoContent data;
    private String cmd;
    private String title;
    private String content;

    public PushInfoContent getData() {
        return data;
    }

    public void setData(PushInfoContent data) {
        this.data = data;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
