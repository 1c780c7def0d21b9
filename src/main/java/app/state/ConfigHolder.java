/*
 * Plain holder for an enabled flag and a data provider; enabled has no setter.
 */
package app.state;

import data.DataProvider;

public class ConfigHolder {
    public boolean enabled;
    public DataProvider config;

    public boolean isEnabled() {
        return enabled;
    }

    public void setConfig(DataProvider config) {
        this.config = config;
    }
}
