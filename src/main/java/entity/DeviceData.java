/*
 * A plain holder of three strings set by the constructor. The public fields and the getters return
 * the same values, and nothing is validated.
 */
package entity;

/**
 * 登录设备列表的一行：设备型号、名称、最近登录时间
 */
public class DeviceData {

    public String device;
    public String name;
    public String time;

    public DeviceData(String device, String name, String time) {
        this.device = device;
        this.name = name;
        this.time = time;
    }

    public String getDevice() {
        return device;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }
}
