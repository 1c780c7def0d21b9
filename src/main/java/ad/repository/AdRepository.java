/*
 * Fetches banner lists, ad slot configs, splash configs and a BaiHeZhi config from AdApi, and
 * saves, reads and clears configs in the shared AdCacheStore.instance. Each network call runs one
 * chain: subscribe on subscribeScheduler, pass through an RxUtils response transformer, then
 * deliver on observeScheduler. Each Single built from an Observable uses singleOrError, so that
 * stream must emit exactly one value. Slot configs pass through toAdConfig, which keeps only the
 * source types a known slot accepts and drops slots whose kept counts sum to zero or less, while
 * splash configs keep only source type 1. The methods after the AdService marker forward to the
 * earlier ones under other names.
 */
package ad.repository;

import android.util.Log;

import com.lordavo.mobile.data.bannerad.model.AdConfigModel;
import com.lordavo.mobile.data.bannerad.model.SplashAdConfigModel;
import com.lordavo.mobile.domain.model.bannerad.AdBaiHeZhiConfig;
import com.lordavo.mobile.domain.model.bannerad.AdConfig;
import com.lordavo.mobile.domain.model.bannerad.AdSourceConfig;
import com.lordavo.mobile.domain.model.bannerad.BannerData;
import com.lordavo.mobile.domain.model.bannerad.SplashAdConfig;
import com.lordavo.mobile.utils.ListUtils;
import com.lordavo.mobile.utils.RxUtils;
import com.lordavo.mobile.utils.StringUtils2;
import com.google.gson.Gson;

import contract.AppConfig;
import app.data.AdService;
import app.data.ServiceLocator;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import cache.AdCacheStore;
import ad.api.AdApi;

/**
 * Keeps no data of its own; because the cache is the static AdCacheStore.instance, every
 * repository reads and writes one shared stored state.
 */
public class AdRepository implements AppConfig, AdService {
    public Scheduler subscribeScheduler;
    public Scheduler observeScheduler;
    public AdApi adApi;

    public AdRepository(ServiceLocator serviceLocator, Scheduler subscribeScheduler, Scheduler observeScheduler){
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
        // The API handle is looked up once here; the locator itself is not kept.
        this.adApi = serviceLocator.getService(AdApi.class);
    }

    @Override
    public Single<List<BannerData>> getBanners(String mobile) {
        // Routes through getBannerPage with page 1 and size 1, so the request made is
        // getAdList(mobile, 1, 1, 1).
        return getBannerPage(mobile, 1, 1);
    }

    public Single<List<BannerData>> getBannerPage(String mobile, int pageNum, int pageSize) {
        // pageNum and pageSize fill the second and fourth getAdList arguments, with 1 fixed in the
        // third.
        Observable<List<BannerData>> single = adApi.getAdList(mobile, pageNum, 1, pageSize)
                .subscribeOn(subscribeScheduler)
                .compose(RxUtils.handleObservableResponse())
                .observeOn(observeScheduler);
        // singleOrError fails the Single if the transformed stream completes empty or emits more
        // than one list.
        return single.singleOrError();
    }

    /** The platform ads of a place: adType, openMode and at most limit of them. */
    public Single<List<BannerData>> loadBannerAds(String placeId, int adType, int openMode, int limit) {
        return adApi.getAdList(placeId, adType, openMode, limit)
                .subscribeOn(subscribeScheduler)
                .compose(RxUtils.handleObservableResponse())
                .observeOn(observeScheduler)
                .singleOrError();
    }

    @Override
    public Single<List<BannerData>> getBannerList(String mobile, int type, int pageNum, int pageSize) {
        return adApi.getBannerList(mobile, type, pageSize)
                .subscribeOn(subscribeScheduler)
                .compose(RxUtils.handleObservableResponse())
                .observeOn(observeScheduler)
                .singleOrError();
    }

    @Override
    public Single<List<BannerData>> getBannersByType(String mobile) {
        return adApi.getBannerAdList(mobile)
                .subscribeOn(subscribeScheduler)
                .compose(RxUtils.handleObservableResponse())
                .observeOn(observeScheduler)
                .singleOrError();
    }

    @Override
    public Observable<AdBaiHeZhiConfig> getBaiHeZhiConfig(String phone) {
        // Left as an Observable, so no single-emission rule applies here, unlike the banner
        // methods.
        return adApi.getDictConfig(phone)
                .subscribeOn(subscribeScheduler)
                .compose(RxUtils.handleObservableResponse())
                .observeOn(observeScheduler);
    }

    @Override
    public void saveSplashConfig(SplashAdConfig config) {
        // Writes straight to the shared cache with no scheduler applied by this class, so the call
        // starts on the caller's thread.
        AdCacheStore.instance.saveSplashConfig(config);
    }

    @Override
    public void saveAdConfigs(List<AdConfig> adConfigs) {
        AdCacheStore.instance.saveAdConfigs(adConfigs);
    }

    @Override
    public Observable<List<AdConfig>> getAdConfigs(String mobile) {
        // The map step sits before observeOn, so conversion happens upstream of the thread switch
        // and only the finished list reaches observeScheduler.
        return adApi.getAdConfigList(mobile)
                .subscribeOn(subscribeScheduler)
                .compose(RxUtils.handleObservableResponse())
                .map(new Function<List<AdConfigModel>, List<AdConfig>>() {
                    @Override
                    public List<AdConfig> apply(List<AdConfigModel> models) throws Exception {
                        // Serializes and logs the whole model list on every fetch, before any
                        // filtering.
                        Log.i("Bsh.AdRepository", " --- getAdConfig --- " + new Gson().toJson(models));
                        // Sized for the input, but slots that toAdConfig rejects are left out, so
                        // the result can be shorter or empty.
                        List<AdConfig> adConfigs = new ArrayList<>(models.size());
                        for (int i = 0, size = models.size(); i < size; i++) {
                            AdConfigModel adConfigModel = models.get(i);
                            AdConfig adConfig = toAdConfig(adConfigModel);
                            if (adConfig != null) {
                                adConfigs.add(adConfig);
                            }
                        }
                        return adConfigs;
                    }
                })
                .observeOn(observeScheduler);
    }

    @Override
    public Single<List<AdConfig>> getCachedAdConfigs() {
        // No subscribeOn is added, so the thread the cache read starts on is left to AdCacheStore;
        // singleOrError again requires exactly one emitted list.
        return AdCacheStore.instance.getAdConfigs().singleOrError()
                .observeOn(observeScheduler);
    }

    @Override
    public Single<SplashAdConfig> getCachedSplashConfig() {
        return AdCacheStore.instance.getSplashConfig()
                .observeOn(observeScheduler);
    }

    @Override
    public Single<SplashAdConfig> getSplashConfig(String mobile) {
        // Here map follows observeOn, so the model-to-config conversion runs on observeScheduler,
        // unlike in getAdConfigs.
        Single<SplashAdConfig> single  = adApi.getOpenAdConfig(mobile)
                .subscribeOn(subscribeScheduler)
                .compose(RxUtils.handleSingleResponse())
                .observeOn(observeScheduler)
                .map(new Function<SplashAdConfigModel, SplashAdConfig>() {
                    @Override
                    public SplashAdConfig apply(SplashAdConfigModel model) throws Exception {
                        SplashAdConfig config = new SplashAdConfig();
                        config.srcConfig = new ArrayList<>(ListUtils.getListSize(model.playConfig));
                        for (int i=0;i<ListUtils.getListSize(model.playConfig); ++i) {
                            SplashAdConfigModel.PlayConfig playConfig = model.playConfig.get(i);
                            // Entries with a count of zero or less are skipped before the type
                            // check. Example: entries type 1 count 2, type 3 count 4 and type 1
                            // count 0 give one source of count 2 and add 2 to totalCount.
                            if (playConfig.sourceCount > 0) {
                                int type = playConfig.sourceType;
                                // only source type 1 is used for the splash ad
                                if (type == 1) {
                                    AdSourceConfig adSourceConfig = new AdSourceConfig();
                                    adSourceConfig.count = playConfig.sourceCount;
                                    adSourceConfig.type = type;
                                    config.srcConfig.add(adSourceConfig);
                                    config.totalCount += adSourceConfig.count;
                                }
                            }
                        }
                        // Negative server intervals are clamped: -5 becomes 0, while 30 stays 30.
                        config.adPlayInterval = Math.max(0, model.openAdInterval);
                        return config;
                    }
                });
        return single;
    }

    @Override
    public void clearCache() {
        AdCacheStore adCacheStore = AdCacheStore.instance;
        // Memory is cleared before disk in the shared store.
        adCacheStore.clearMemory();
        adCacheStore.clearDisk();
    }

    /**
     * Returns null for an empty adId, for an adId matching none of the nine case labels once a
     * playConfig entry is reached, or when the kept counts sum to zero or less; getAdConfigs drops
     * those nulls.
     */
    public AdConfig toAdConfig(AdConfigModel adConfigModel) {
        if (StringUtils2.isEmpty(adConfigModel.adId)) {
            return null;
        }
        AdConfig adConfig = new AdConfig();
        adConfig.adId = adConfigModel.adId;
        adConfig.openAdInterval = adConfigModel.openAdInterval;
        List<AdSourceConfig> adSourceConfigs = new ArrayList(ListUtils.getListSize(adConfigModel.playConfig));
        int totalCount = 0;
        // With a null or empty playConfig the switch is never reached, so an unknown adId then
        // ends as null through the totalCount check instead of the default branch.
        if (adConfigModel.playConfig != null) {
            for (AdConfigModel.PlayConfig playConfig: adConfigModel.playConfig) {
                // each ad slot accepts only certain source types; unknown slots are rejected
                switch (adConfigModel.adId) {
                    case "ad001":
                        if (playConfig.sourceType != 1 && playConfig.sourceType != 17) {
                            continue;
                        }
                        break;
                    case "ad002":
                        if (playConfig.sourceType != 1 && playConfig.sourceType != 17) {
                            continue;
                        }
                        break;
                    case "ad003":
                        if (playConfig.sourceType != 3 && playConfig.sourceType != 17) {
                            continue;
                        }
                        break;
                    case "ad004":
                        if (playConfig.sourceType != 1 && playConfig.sourceType != 3 && playConfig.sourceType != 17) {
                            continue;
                        }
                        break;
                    case "ad005":
                        if (playConfig.sourceType != 17) {
                            continue;
                        }
                        break;
                    case "ad006":
                        if (playConfig.sourceType != 15) {
                            continue;
                        }
                        break;
                    case "ad007":
                        if (playConfig.sourceType != 17) {
                            continue;
                        }
                        break;
                    case "ad008":
                        if (playConfig.sourceType != 17) {
                            continue;
                        }
                        break;
                    case "ad009":
                        if (playConfig.sourceType != 17) {
                            continue;
                        }
                        break;
                    default:
                        return null;
                }
                // Unlike the splash mapping, sourceCount is not checked, so a zero or negative
                // count is kept as a source and lowers totalCount.
                AdSourceConfig adSourceConfig = new AdSourceConfig();
                adSourceConfig.count = playConfig.sourceCount;
                totalCount += adSourceConfig.count;
                adSourceConfig.type = playConfig.sourceType;
                adSourceConfigs.add(adSourceConfig);
            }
        }
        // Example: ad004 with type 1 count 2, type 15 count 5 and type 3 count 1 skips type 15 and
        // keeps two sources with totalCount 3; if every kept count summed to 0 the slot would be
        // rejected.
        if (totalCount <= 0) {
            return null;
        }
        adConfig.srcConfig = adSourceConfigs;
        adConfig.totalCount = totalCount;
        return adConfig;
    }

    // AdService: the same repository under the names of the face open-door service's banner.

    /** The first banner ad of a community (adType 0: no other type is named for that page). */
    @Override
    public Single<List<BannerData>> getBannerList(String depId) {
        // Delegates with type 0, page 1 and page size 1.
        return getBannerList(depId, 0, 1, 1);
    }

    /** The platform ads of a place and type; the server picks their size. */
    @Override
    public Single<List<BannerData>> getBanners(String placeId, int adType, int width, int height) {
        // openMode and limit are both fixed at 1 when forwarding.
        return loadBannerAds(placeId, adType, 1, 1);
    }

    @Override
    public Single<SplashAdConfig> getSplashAd(String mobile) {
        // This and the remaining methods forward unchanged to their counterparts above, sharing
        // their schedulers and cache.
        return getSplashConfig(mobile);
    }

    @Override
    public void saveSplashAd(SplashAdConfig data) {
        saveSplashConfig(data);
    }

    @Override
    public Observable<AdBaiHeZhiConfig> getBaiHeZhiAd(String phone) {
        return getBaiHeZhiConfig(phone);
    }

    @Override
    public Single<SplashAdConfig> getCachedSplashAd() {
        return getCachedSplashConfig();
    }
}
