/*
 * Plain mutable data holder for one device: identifying strings, an enabled flag, and lists of
 * DeviceBase sections and TabItem entries.
 */
package app.device;

import java.util.List;

public class DeviceDetail {
    public String name;
    public boolean enabled;
    public String address;
    public String code;
    public String description;
    public List<DeviceBase> sections;
    public List<TabItem> entries;
}
