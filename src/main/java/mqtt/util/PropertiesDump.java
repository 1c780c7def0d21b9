/*
 * Formats a Properties table as a framed, column-aligned text block for logging. Loading the class
 * sets up a Paho logger tied to RuntimeConfig's class name. formatProperties pads each key to 28
 * characters with padRight and puts its value after a colon, between a header carrying the given
 * label and a closing rule.
 */
package mqtt.util;

import config.RuntimeConfig;

import java.util.Enumeration;
import java.util.Properties;

import org.eclipse.paho.client.mqttv3.logging.Logger;
import org.eclipse.paho.client.mqttv3.logging.LoggerFactory;

public abstract class PropertiesDump {
    public static final String className;
    public static final Logger logger;
    public static Class runtimeConfigClass;
    public static final String lineSeparator = System.getProperty("line.separator", "\n");

    public PropertiesDump() {
    }

    static {
        if (runtimeConfigClass == null) {
            runtimeConfigClass = RuntimeConfig.class;
        }
        // runtimeConfigClass is still null when this block runs, so it is set to RuntimeConfig,
        // whose name identifies the logger's source.
        className = runtimeConfigClass.getName();
        logger = LoggerFactory.getLogger("org.eclipse.paho.client.mqttv3.internal.nls.logcat", className);
    }

    /**
     * Keys come in the table's enumeration order, which is not sorted. propertyNames includes
     * default keys, but get reads only the table itself, so a key that exists only in the defaults
     * prints as null.
     */
    public static String formatProperties(Properties props, String indent) {
        StringBuffer sb = new StringBuffer();
        Enumeration en = props.propertyNames();
        sb.append(new StringBuffer(String.valueOf(lineSeparator)).append("==============").append(" ").append(indent).append(" ").append("==============").append(lineSeparator).toString());
        while (en.hasMoreElements()) {
            String key = (String) en.nextElement();
            sb.append(new StringBuffer(String.valueOf(padRight(key, 28, ' '))).append(":  ").append(props.get(key)).append(lineSeparator).toString());
        }
        sb.append(new StringBuffer("==========================================").append(lineSeparator).toString());
        return sb.toString();
    }

    /**
     * Returns s unchanged if it already has n or more chars, and otherwise adds n minus its length
     * copies of c: ("key", 6, ' ') gives "key   ". A null s throws.
     */
    public static String padRight(String s, int n, char c) {
        if (s.length() >= n) {
            return s;
        }
        StringBuffer sb = new StringBuffer(n);
        sb.append(s);
        int i = n - s.length();
        // The counter drops before the check, so exactly n minus the length chars are appended
        // before it goes below zero.
        do {
            i--;
            if (i < 0) {
                return sb.toString();
            }
            sb.append(c);
        } while (true);
    }
}
