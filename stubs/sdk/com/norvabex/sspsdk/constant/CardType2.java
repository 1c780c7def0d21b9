// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.constant;

/** The reward ad's layouts; RewardView switches on their order. */
public enum CardType2 {
    QY_REWARD_LANDSCAPE_IN_PORTRAIT,
    QY_REWARD_LANDSCAPE_IN_LANDSCAPE,
    QY_REWARD_PORTRAIT_IN_PORTRAIT,
    QY_REWARD_PORTRAIT_IN_LANDSCAPE,
    QY_REWARD_LANDSCAPE_IN_PORTRAIT_ACTION_CARD,
    QY_REWARD_PORTRAIT_IN_PORTRAIT_ACTION_CARD,
    QY_REWARD_LARGE_SCREEN_ACTION_CARD,
    QY_REWARD_LARGE_SLIDE_ACTION_CARD,
    QY_REWARD_PORTRAIT_IN_PORTRAIT_SLIDE_ACTION_CARD,
    QY_REWARD_LANDSCAPE_IN_PORTRAIT_SLIDE_ACTION_CARD,
    QY_REWARD_LANDSCAPE_IN_PORTRAIT_AUTO_OPEN,
    QY_REWARD_PORTRAIT_IN_PORTRAIT_AUTO_OPEN;

    /** The layout a creative's template code names (its order), portrait in portrait for none. */
    public static CardType2 fromTemplate(int template) {
        return template > 0 && template < values().length ? values()[template] : QY_REWARD_PORTRAIT_IN_PORTRAIT;
    }

    /** The template's layout if it names one, else the video's orientation (1: landscape) on a phone. */
    public static CardType2 fromLayout(int adPosition, int videoOrientation, int template) {
        if (template > 0 && template < values().length) {
            return values()[template];
        }
        return videoOrientation == 1 ? QY_REWARD_LANDSCAPE_IN_PORTRAIT : QY_REWARD_PORTRAIT_IN_PORTRAIT;
    }
}
