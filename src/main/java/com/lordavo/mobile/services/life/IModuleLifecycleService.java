/*
 * Lifecycle hooks for a module's activities, all with empty defaults so an implementation
 * overrides only what it needs. It also declares app create, delayed create and exit
 * notifications, plus user login and logout notifications, which every implementation must
 * provide.
 */
package com.lordavo.mobile.services.life;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 模块内部生命周期
 */
public interface IModuleLifecycleService extends IProvider {

    /**
     * 模块Activity启动
     */
    default void onModuleCreate() {
    }

    /**
     * 模块Activity展示
     */
    default void onModuleStart() {
    }

    /**
     * 模块Activity进入前台
     */
    default void onModuleResume() {
    }

    /**
     * 模块Activity离开前台
     */
    default void onModulePause() {
    }

    /**
     * 模块Activity销毁
     */
    default void onModuleDestroy() {
    }

    /**
     * 应用启动，通知各模块
     */
    void notifyAppCreate();

    /**
     * 应用启动完成后延迟通知
     */
    void notifyAppCreateDelayed();

    /**
     * 应用退出
     */
    void notifyAppExit();

    void notifyUserLogin();

    void notifyUserLogout();
}
