/*
 * A list of entries, each pairing a string value with an int status flag.
 */
package com.lordavo.mobile.domain.model.bannerad;

import java.util.List;

/**
 * A dictionary setting of the server: for the type "BhzButton", the pages where the key page's
 * ad button shows (status 1) or not.
 */
public class AdBaiHeZhiConfig {

    public List<BhzConfig> BhzButton;

    public static class BhzConfig {
        public String value;
        public int status;
    }
}
