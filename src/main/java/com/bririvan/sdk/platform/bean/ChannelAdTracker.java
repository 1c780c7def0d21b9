/*
 * Mutable holder for one channel ad's ids, prices, bid time, material and template. Fields are
 * public and also reachable through getters and setters. OpenUtils.createChannelTracker reads it
 * to build the billing tracker. String ids default to "", and the numeric fields default to 0.
 */
package com.bririvan.sdk.platform.bean;

import com.bririvan.sdk.common.proto.UnionTracker;

/**
 * 渠道广告打点数据
 */
public class ChannelAdTracker {
    /**
     * 渠道ID
     */
    public int dspId = 0;
    /**
     * appid
     */
    public String appId = "";
    /**
     * 后台广告位ID
     */
    public String dmCodeId = "";

    /**
     * 渠道广告位id,如果有
     */
    public String channelCodeId = "";

    /**
     * 利润率
     */
    public int profitMargin = 0;

    /**
     * 当前广告价格
     */
    public long price;
    /**
     * 当前广告出价
     */
    public long bidPrice;

    /**
     * 出价时间戳
     */
    public long bidTs;

    /**
     * 物料信息
     */
    public UnionTracker.Material material;

    /**
     * 模板id
     */
    public int templateId;


    public int getDspId() {
        return dspId;
    }

    public void setDspId(int dspId) {
        this.dspId = dspId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getDmCodeId() {
        return dmCodeId;
    }

    public void setDmCodeId(String dmCodeId) {
        this.dmCodeId = dmCodeId;
    }

    public String getChannelCodeId() {
        return channelCodeId;
    }

    public void setChannelCodeId(String channelCodeId) {
        this.channelCodeId = channelCodeId;
    }

    /**
     * createChannelTracker sends this margin as the profit, except for the UNION_DOMOB channel id,
     * where it sends 0.
     */
    public int getProfitMargin() {
        return profitMargin;
    }

    public void setProfitMargin(int profitMargin) {
        this.profitMargin = profitMargin;
    }

    /**
     * The channel's original price; createChannelTracker sends this value as the bid.
     */
    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    /**
     * Labelled in toString as the quote left after the profit margin is deducted.
     */
    public long getBidPrice() {
        return bidPrice;
    }

    public void setBidPrice(long bidPrice) {
        this.bidPrice = bidPrice;
    }

    /**
     * Copied into the billing tracker as its bid timestamp.
     */
    public long getBidTs() {
        return bidTs;
    }

    public void setBidTs(long bidTs) {
        this.bidTs = bidTs;
    }

    /**
     * May be null; createChannelTracker then leaves the tracker's material unset.
     */
    public UnionTracker.Material getMaterial() {
        return material;
    }

    public void setMaterial(UnionTracker.Material material) {
        this.material = material;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    /**
     * Labels are written in Chinese. Strings and the margin are wrapped in single quotes, and
     * material is printed through its own toString, or as "null".
     */
    @Override
    public String toString() {
        return "ChannelAdTracker{" +
                "渠道Id=" + dspId +
                ", appId='" + appId + '\'' +
                ", 示例广告位ID='" + dmCodeId + '\'' +
                ", 渠道广告位ID='" + channelCodeId + '\'' +
                ", 利润率='" + profitMargin + '\'' +
                ", 当前广告原价=" + price +
                ", 扣掉利润率之后的报价=" + bidPrice +
                ", 出价时间戳=" + bidTs +
                ", 渠道广告信息=" + material +
                ", 广告模板ID=" + templateId +
                '}';
    }
}
