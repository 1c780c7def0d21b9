/*
 * Maps LDAdModel ads into RecommendData items marked as LD ads, one item per ad in input order.
 */
package home.recommend;

import com.lordavo.mobile.data.lindao.model.LDAdModel;
import com.lordavo.mobile.domain.model.home.RecommendData;
import com.lordavo.mobile.utils.IdUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class LindaoAdMapper {

    /**
     * An empty list gives an empty result; a null list throws in the for-each.
     */
    public static List<RecommendData> toRecommendData(List<LDAdModel> lindaoAds) {
        List<RecommendData> recommendData = new ArrayList<>();
        for (LDAdModel ads : lindaoAds) {
            RecommendData recommend = new RecommendData();
            recommend.id = ads.adId;
            recommend.pictureUrl = ads.url;
            recommend.title = ads.title;
            recommend.isLdAd = true;
            // creativeType is a string parsed to an int by IdUtils.
            recommend.ldAdType = IdUtils.parseInt(ads.creativeType);
            recommend.tapUrl = ads.landingUrl;
            // Every item gets the same fixed subtitle, whatever the ad.
            recommend.subTitle = "点击了解详情";
            recommendData.add(recommend);
        }
        return recommendData;
    }
}
