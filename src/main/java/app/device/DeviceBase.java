/*
 * Abstract, behaviour-free record of public display fields that device sections share.
 */
package app.device;

public abstract class DeviceBase {
    public int index;
    public String title;
    public String subtitle;
    public String name;
    public String deepLink;
    public int categoryType;
}
