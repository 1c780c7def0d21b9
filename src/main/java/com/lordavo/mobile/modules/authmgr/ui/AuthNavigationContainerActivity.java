/*
 * Registers ContainerNavigationAct under the "/authManager/navigationContainer" route without
 * adding any behavior.
 */
package com.lordavo.mobile.modules.authmgr.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.container.ContainerNavigationAct;

@Route(path = "/authManager/navigationContainer")
public class AuthNavigationContainerActivity extends ContainerNavigationAct {
}
