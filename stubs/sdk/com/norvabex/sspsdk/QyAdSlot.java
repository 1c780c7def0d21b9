// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk;

/** The app's request for an SSP ad: slot, content ids and display options, as set by the app. */
public class QyAdSlot {
    public String slotId;
    public String albumId;
    public String videoId;
    public String rewardTips;
    public int timerStyle;
    public int splashLogo;
    public boolean mute;

    public String getSlotId() { return slotId; }
    public String getAlbumId() { return albumId; }
    public String getVideoId() { return videoId; }
    public String getRewardTips() { return rewardTips; }
    public int getTimerStyle() { return timerStyle; }
    public int getSplashLogo() { return splashLogo; }
    public boolean isMute() { return mute; }
}
