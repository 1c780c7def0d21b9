/*
 * Declares the data source for a community's ad settings. Reads of banners, ad configs and the
 * splash config take a depId and come back as Single or Observable streams that the caller
 * subscribes to. The save methods, the getCached reads and clearCache work on the locally kept
 * copy.
 */
package contract;

import com.lordavo.mobile.domain.model.bannerad.AdBaiHeZhiConfig;
import com.lordavo.mobile.domain.model.bannerad.AdConfig;
import com.lordavo.mobile.domain.model.bannerad.BannerData;
import com.lordavo.mobile.domain.model.bannerad.SplashAdConfig;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * The ad settings of a community: banner ads, the ad-slot configs and the launch-ad config, from
 * the backend or from the local cache.
 */
public interface AppConfig {
    Single<List<BannerData>> getBanners(String depId);

    /**
     * The paged form of the banner read, with a type and a page number and size passed through.
     */
    Single<List<BannerData>> getBannerList(String depId, int type, int pageNum, int pageSize);

    Single<List<BannerData>> getBannersByType(String depId);

    Observable<AdBaiHeZhiConfig> getBaiHeZhiConfig(String dictType);

    void saveSplashConfig(SplashAdConfig config);

    void saveAdConfigs(List<AdConfig> adConfigs);

    Observable<List<AdConfig>> getAdConfigs(String depId);

    Single<List<AdConfig>> getCachedAdConfigs();

    Single<SplashAdConfig> getCachedSplashConfig();

    Single<SplashAdConfig> getSplashConfig(String depId);

    void clearCache();
}
