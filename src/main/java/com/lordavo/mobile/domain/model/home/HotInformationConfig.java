/*
 * Hot information settings; channelIds and moreUrl are transient, so Gson by default skips them
 * when reading or writing.
 */
package com.lordavo.mobile.domain.model.home;

import java.util.List;

public class HotInformationConfig {
    public String appNumber;
    public String name;
    public String sort;
    public transient List<Channel> channelIds;

    public transient String moreUrl;

    public static class Channel {
        public String id;
        public String name;
    }
}
