/*
 * Builds the ad strategy for a position id, returning null when the inputs or the configured lists
 * are missing or empty. Otherwise it always yields a sequential strategy seeded with the position
 * list from the shared function config.
 */
package app.ad;

import doublejump.top.ad.adapter.AdapterAdLoader;
import doublejump.top.api.FunctionConfig;
import doublejump.top.api.bean.PlatformInfoBean;
import doublejump.top.api.bean.PosInfoBean;
import platform.AdPlatform;

import java.util.List;

public abstract class AdStrategyFactory {

    public static <T extends AdPlatform, Y extends AdapterAdLoader> BaseAdStrategy createStrategy
            (String posId, T platform) {
        if (posId == null || platform == null) {
            return null;
        }
        List<PlatformInfoBean> platformInfoList = FunctionConfig.instance().getPlatformInfo();

        List<PosInfoBean> positionInfList = FunctionConfig.instance().getPosInfo(posId);

        if (positionInfList == null || positionInfList.size() <= 0) {
            return null;
        }
        // The platform info list only has to be non-empty; the strategy itself is built from the
        // position list alone.
        if (platformInfoList == null || platformInfoList.size() <= 0) {
            return null;
        }
        BaseAdStrategy strategy = null;

        PlatformInfoBean platformInfoBean = platformInfoList.get(0);
        strategy = new SequentialAdStrategy<>(posId, platform);
        strategy.setPosInfoList(positionInfList);
        return strategy;
    }

}
