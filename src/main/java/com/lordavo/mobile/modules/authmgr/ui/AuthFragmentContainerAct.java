/*
 * Container activity for auth screens that adds nothing to ContainerFragmentAct.
 */
package com.lordavo.mobile.modules.authmgr.ui;

import com.lordavo.mobile.container.ContainerFragmentAct;

public class AuthFragmentContainerAct extends ContainerFragmentAct {
}
