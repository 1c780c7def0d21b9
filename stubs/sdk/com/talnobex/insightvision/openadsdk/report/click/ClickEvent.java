// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): only the members the app calls.
package com.talnobex.insightvision.openadsdk.report.click;

public class ClickEvent {
    /** How a click reached the ad: a plain tap, a touch anywhere on a touch-jump ad, a shake, or a jump on its own. */
    public enum ClickType {
        NORMAL(0), TOUCH_JUMP(1), SHAKE(2), AUTO_JUMP(3);

        private final int value;

        ClickType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
