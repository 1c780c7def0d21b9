/*
 * Loads the system build.prop file once into a Properties table and answers BuildMap lookups from
 * it.
 */
package com.jalnelix.sdk.systemrom;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取 /system/build.prop，用来识别厂商系统
 */
public class BuildProperties implements BuildMap {

    private final Properties properties = new Properties();

    private BuildProperties() throws IOException {
        File file = new File("/system/build.prop");
        // A missing file leaves the table empty, so containsKey returns false and getValue returns
        // null; a read failure escapes from newInstance as an IOException.
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            }
        }
    }

    public static BuildProperties newInstance() throws IOException {
        return new BuildProperties();
    }

    @Override
    public boolean containsKey(String key) {
        return properties.containsKey(key);
    }

    @Override
    public String getValue(String key) {
        return properties.getProperty(key);
    }
}
