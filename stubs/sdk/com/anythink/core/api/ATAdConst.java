// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.core.api;

public class ATAdConst {
    public enum CURRENCY {
        USD, RMB, RMB_CENT
    }
}
