// Stand-in for the insight ad SDK's reward template listener (com.talnobex.insightvision; no served artifact).
package com.talnobex.insightvision.openadsdk.template.rendering.reward;

import com.talnobex.insightvision.openadsdk.api.listener.ITemplateInteractionListener;

import java.util.Map;

public interface IRewardInteractionListener extends ITemplateInteractionListener {
    void onRewardArrived(boolean rewardPlayValid, int rewardType, Map<String, String> extra);
}
