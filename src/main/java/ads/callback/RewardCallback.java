/*
 * Extends SplashCallback and redeclares its five methods, adding reward, video start and video
 * completion events.
 */
package ads.callback;

public interface RewardCallback extends SplashCallback {
    void onShow();
    void onClick();
    void onClose();
    void onError(String posId, String err);
    void onReward(String rewardValue);
    void onLoad();
    void onVideoStart();
    void onVideoComplete();
}
