// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.constant;

public enum ClickArea {
    GRAPHIC, BUTTON, CLOSE, CLOSE_ACT, CLICK_AREA_PLAYER, DIRECT_ACTION_BTN, LAYER_GRAPHIC, PUSH_CARD, REWARD_ACTION_DIALOG, REWARD_ACTION_DIALOG_BTN, REWARD_EXIT_DIALOG, REWARD_GIFT, SHAKE, SLIDE, TWIST;

    /** The area's code in click reports. */
    public int getValue() {
        return ordinal();
    }
}
