// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): a request bean, only the members the app calls.
package com.talnobex.insightvision.openadsdk.net.request.ad;

public class AdDeviceInfo {
    private String ua;
    private String os;
    private String osv;
    private int device_type;
    private int connection_type;
    private String carrier;
    private String model;
    private String brand;
    private int width;
    private int height;
    private String oaid;
    private String a_oneid;
    private String device_id;
    private String utdid;
    private String sdkv;
    private String umengId;
    private String umengZid;
    private long sst;
    private long sut;

    public void setUa(String ua) {
        this.ua = ua;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsv(String osv) {
        this.osv = osv;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public void setConnection_type(int connection_type) {
        this.connection_type = connection_type;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setA_oneid(String a_oneid) {
        this.a_oneid = a_oneid;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setUtdid(String utdid) {
        this.utdid = utdid;
    }

    public void setSdkv(String sdkv) {
        this.sdkv = sdkv;
    }

    public void setUmengId(String umengId) {
        this.umengId = umengId;
    }

    public void setUmengZid(String umengZid) {
        this.umengZid = umengZid;
    }

    public void setSst(long sst) {
        this.sst = sst;
    }

    public void setSut(long sut) {
        this.sut = sut;
    }
}
