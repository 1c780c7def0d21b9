/*
 * Callback through which the app receives an app-links bean holding the promotion link parameters.
 */
package com.ixderex.automk.listener;

import com.ixderex.automk.bean.SSYAutomationSDKAppLinksBean;

public interface SSYAutomationSDKAppLinksListener {
    /**
     * 获取应用推广链接参数
     * @param info 应用推广链接Bean
     */
    void getHzSDKAppLinksInfo(SSYAutomationSDKAppLinksBean info);
}
