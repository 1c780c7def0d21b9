package com.lordavo.mobile.services.life;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 模块内部生命周期
 */
public interface IModuleLifecycleService extends IProvider {

    /**
     * 模块Activity启动
     */
    void onModuleCreate();

    /**
     * 模块Activity展示
     */
    void onModuleStart();

    /**
     * 模块Activity进入前台
     */
    void onModuleResume();

    /**
     * 模块Activity离开前台
     */
    void onModulePause();

    /**
     * 模块Activity销毁
     */
    void onModuleDestroy();
}
