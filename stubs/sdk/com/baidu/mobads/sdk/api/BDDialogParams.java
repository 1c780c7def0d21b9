// Stand-in for the Baidu Mobads ad SDK (no served artifact): only the members the app calls.
package com.baidu.mobads.sdk.api;

public class BDDialogParams {
    public static final int TYPE_BOTTOM_POPUP = 1;
    public static final int ANIM_STYLE_NONE = 0;

    public static class Builder {
        /**
         * These settings are dropped here, whereas the SDK applies them.
         */
        public Builder setDlDialogType(int type) {
            return this;
        }

        public Builder setDlDialogAnimStyle(int style) {
            return this;
        }

        public BDDialogParams build() {
            return new BDDialogParams();
        }
    }
}
