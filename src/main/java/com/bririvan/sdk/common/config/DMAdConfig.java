/*
 * Collects per-request ad settings in a mutable object whose setters return this, so calls can be
 * chained, for example new DMAdConfig().setCodeId(id).setRewardTime(30). Several setters log the
 * value they receive before storing it; the getters return fields as they stand, and a field never
 * set keeps its initial value.
 */
package com.bririvan.sdk.common.config;

import com.bririvan.sdk.y.Logger;

/**
 * @Description : DMAdConfig
 */
public class DMAdConfig {
    /**
     * An instance constant of 3, separate from count, which starts at 1.
     */
    public final int AD_COUNT = 3;
    public String codeId = "";
    public int count = 1;
    /**
     * Reward duration in seconds, 15 unless setRewardTime changes it.
     */
    public int rewardTime = 15;
    /**
     * Both sizes start at 0 until setTemplateViewSize sets them together.
     */
    public float viewWidth = 0;
    public float viewHeight = 0;

    public boolean closeDislikeDialog = false;
    public boolean interactionAdClickCloseDialog = false;
    public boolean viewRemoveNotDestroy = false;

    /**
     * Text fields start as an empty string rather than null, but the setters store whatever they
     * are given, null included.
     */
    public String userId = "";
    public String extra = "";

    //设置媒体originId
    public String requestId = "";

    public DMAdConfig setCodeId(String codeId) {
        this.codeId = codeId;
        return this;
    }

    /**
     * 设置自定义渲染模板尺寸
     *
     * @param viewWidth 宽
     * @param viewHeight 高
     * @return 配置
     */
    public DMAdConfig setTemplateViewSize(float viewWidth, float viewHeight) {
        // Concatenation turns the floats into text, so sizes of 300 and 250 are logged as 300.0
        // and 250.0.
        Logger.debug("设置模板尺寸,viewWidth = " + viewWidth + " , viewHeight = " + viewHeight);
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        return this;
    }

    /**
     * 设置激励视频的激励回调时长 (单位 秒)
     *
     * @param rewardTime
     * @return
     */
    public DMAdConfig setRewardTime(int rewardTime) {
        Logger.debug("设置的奖励发放时长 = " + rewardTime + "秒");
        // No range check is made; a zero or negative value is stored as given.
        this.rewardTime = rewardTime;
        return this;
    }

    /**
     * 设置您的服务端标识用户的userId
     *
     * @param userId
     * @return
     */
    public DMAdConfig setThirdUserId(String userId) {
        Logger.debug("设置的三方用户唯一ID = " + userId);
        this.userId = userId;
        return this;
    }

    /**
     *
     * @param extra 透传的扩展字段
     * @return
     */
    public DMAdConfig setExtraData(String extra) {
        Logger.debug("设置的拓展参数 = " + extra);
        this.extra = extra;
        return this;
    }

    /**
     * 设置媒体origin参数透传
     *
     * @param originId
     * @return
     */
    public DMAdConfig setRequestId(String originId) {
        Logger.debug("设置的媒体原始请求Id = " + originId);
        // The parameter is named originId but is kept in requestId, which getRequestId returns.
        this.requestId = originId;
        return this;
    }

    /**
     * 设置信息流不喜欢按钮是否弹窗 默认false
     *
     * @param closeDialog
     * @return 配置
     */
    public DMAdConfig setCloseDislikeDialog(boolean closeDialog) {
        this.closeDislikeDialog = closeDialog;
        return this;
    }

    /**
     * 设置插屏广告点击按钮是否自动关闭弹窗 默认false
     *
     * @param closeDialog 是否自动关闭弹窗
     * @return 配置
     */
    public DMAdConfig setInteractionAdClickCloseDialog(boolean closeDialog) {
        this.interactionAdClickCloseDialog = closeDialog;
        return this;
    }

    /**
     * 广告view removeView时是否释放资源
     * @param viewRemoveNotDestroy
     * @return
     */
    public DMAdConfig setOnViewRemoveNotDestroy(boolean viewRemoveNotDestroy) {
        // Stored as passed; getOnViewRemoveNotDestroy reads it back, with a get prefix unlike the
        // other boolean getters.
        this.viewRemoveNotDestroy = viewRemoveNotDestroy;
        return this;
    }


    public String getCodeId() {
        return codeId;
    }

    public int getCount() {
        // Returns the stored count, so the default count of 1 yields 1.
        return count;
    }

    public float getViewWidth() {
        return viewWidth;
    }

    public float getViewHeight() {
        return viewHeight;
    }

    public int getRewardTime() {
        return rewardTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getExtra() {
        return extra;
    }

    public String getRequestId() {
        return requestId;
    }

    public boolean isCloseDislikeDialog() {
        return closeDislikeDialog;
    }

    public boolean isInteractionAdClickCloseDialog() {
        return interactionAdClickCloseDialog;
    }

    public boolean getOnViewRemoveNotDestroy() {
        return viewRemoveNotDestroy;
    }
}
