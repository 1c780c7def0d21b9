/*
 * Declares ad data access as RxJava streams: splash, banner, ad-config and BaiHeZhi lookups come
 * back as Single or Observable. Alongside them sit synchronous void save and clear calls and the
 * getCached reads.
 */
package app.data;

import com.lordavo.mobile.domain.model.bannerad.AdBaiHeZhiConfig;
import com.lordavo.mobile.domain.model.bannerad.AdConfig;
import com.lordavo.mobile.domain.model.bannerad.BannerData;
import com.lordavo.mobile.domain.model.bannerad.SplashAdConfig;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface AdService {
    Single<SplashAdConfig> getSplashAd(String position);

    /**
     * Takes a numeric subType plus width and height, which the other two banner queries do not
     * take.
     */
    Single<List<BannerData>> getBanners(String type, int subType, int width, int height);

    Observable<List<AdConfig>> getAdConfigs(String position);

    void clearCache();

    Single<List<BannerData>> getBannerList(String type);

    void saveSplashAd(SplashAdConfig data);

    void saveAdConfigs(List<AdConfig> list);

    Observable<AdBaiHeZhiConfig> getBaiHeZhiAd(String type);

    Single<List<AdConfig>> getCachedAdConfigs();

    Single<List<BannerData>> getBannersByType(String type);

    Single<SplashAdConfig> getCachedSplashAd();
}
