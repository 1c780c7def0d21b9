/*
 * Pairs a list of app messages with one notice message. The no-argument constructor leaves both
 * fields null until they are assigned.
 */
package com.lordavo.mobile.domain.model.message;

import java.util.List;

/**
 * 离线缓存的最新消息数据,只保存最新的一条相关的数据
 *
 * 所有的应用最新一条消息通知和notice最新一条消息通知
 */
public class MessageCache {
    public List<MessageAppData> apps;
    public MessageAppData notice;

    public MessageCache(List<MessageAppData> apps, MessageAppData notice) {
        this.apps = apps;
        this.notice = notice;
    }

    public MessageCache() {
    }
}
