package com.lordavo.mobile.domain.model.bannerad;

import java.util.List;

/**
 * The backend dictionary entry that switches the partner ad buttons on or off, one entry per
 * page ("value") with its status (1 on).
 */
public class AdBaiHeZhiConfig {
    public List<BhzConfig> BhzButton;

    public static class BhzConfig {
        public String value;
        public int status;
    }
}
