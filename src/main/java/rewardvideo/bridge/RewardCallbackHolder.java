package rewardvideo.bridge;

import ads.callback.RewardCallback;

/**
 * Shared holder for the optional external RewardCallback.
 */
public abstract class RewardCallbackHolder {
    /**
     * Read on every reward; when null, only the page is told of the reward.
     */
    public static RewardCallback rewardListener;
}
