package com.lordavo.mobile.services.cycle;

import com.alibaba.android.arouter.facade.template.IProvider;

import io.reactivex.Single;

import java.util.List;

import app.model.circle.CycleInfo;

/**
 * ARouter provider exposing the current user's session values and the cycle-code state for the
 * cycle module.
 */
public interface CycleService extends IProvider {

    int getLoginType();
    String getPhone();
    String getToken();
    String getUserId();
    /**
     * fetchCycle emits exactly one CycleInfo or one error, since it returns a Single.
     */
    String getCycleName();

    /**
     * 获取社区信息
     */
    String getCommunityId();

    /**
     * 获取当前模块的状态码
     */
    String getStatusCode();

    /**
     * 码云模块是否可用
     * @return 返回是否可用
     */
    boolean isCycleEnabled();

    /**
     * 用户是否登陆
     * @return 是否登陆
     */
    boolean isLogin();

    /**
     * 获取码云数量
     */
    int getCycleCount();

    /**
     * 设置码云数量
     * @param count 要设置的码云数量
     */
    void setCycleCount(int count);

    /**
     * @return 码云请求是否在进行中
     */
    boolean isRunning();

    /**
     * 动态获取码云信息
     * @param bizType 业务类型
     * @param communityId 社区Id
     * @param buildId 楼栋id
     * @param unitId 单元Id
     */
    Single<CycleInfo> fetchCycle(final String bizType, final String communityId, final String buildId,
                                 final String unitId);

    /**
     * 获取缓存的码云数据
     * @return 获取缓存的码云数据
     */
    List<String> getCachedCodes();

    /**
     * 设置缓存的码云数据
     * @param codes 码云数据
     */
    void setCachedCodes(List<String> codes);
}
