/*
 * Loads recommendation ads and records show and click events in a report cache that is uploaded in
 * batches. The cache's enabled flag marks an upload in flight: loadPendingReports sets it when it
 * takes a batch, and the report observer clears it after applying the result, then uploads the
 * next batch while entries remain. markPendingReset clears it when an upload fails.
 */
package calreza;

import com.lordavo.mobile.data.lindao.model.LDResponse;
import com.lordavo.mobile.data.lindao.persistence.LDReportCache;
import com.lordavo.mobile.domain.model.home.RecommendData;
import com.lordavo.mobile.domain.model.lindao.LDReportData;
import com.lordavo.mobile.utils.RxUtils;
import com.lordavo.mobile.utils.JsonUtils;
import com.lordavo.mobile.utils.ListUtils;
import com.google.gson.JsonElement;

import app.config.ApiClient;
import app.data.RecommendRepository;

import home.recommend.LindaoAdMapper;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import api.LindaoApi;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 推荐数据获取与埋点上报的实现类
 */
public class RecommendRepositoryImpl implements RecommendRepository {

    /**
     * Static, so every instance shares it. It guards the flag check-and-set in loadPendingReports
     * and the apply-and-clear step in the observer.
     */
    public static final Object lock = new Object();
    public Scheduler ioScheduler;
    public Scheduler mainScheduler;
    public LindaoApi lindaoApi;

    public RecommendRepositoryImpl(Scheduler ioScheduler, Scheduler mainScheduler) {
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
        lindaoApi = ApiClient.getInstance().getService(LindaoApi.class);
    }

    @Override
    public Single<List<RecommendData>> getRecommendations(String depId) {
        // Runs the request on the io scheduler, unwraps it through RxUtils and delivers the mapped
        // results on the main scheduler; nothing runs until the caller subscribes.
        return lindaoApi.getAdList("recommend", depId)
                .subscribeOn(ioScheduler)
                .compose(RxUtils.handleSingleResponse())
                .map(LindaoAdMapper::toRecommendData)
                .observeOn(mainScheduler);
    }

    /**
     * 缓存埋点数据，然后上报
     *
     * @param depId    小区ID
     * @param isClick  是否为点击推荐，false 则为曝光推荐
     * @param reportId 上报的ID
     */
    @Override
    public void cacheRecommendations(String depId, final boolean isClick, final String reportId) {
        // The cache write and the pending check run on the io scheduler. The chain is subscribed
        // at once, so this call returns immediately.
        Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                if (isClick) {
                    // 如果为点击
                    LDReportCache.addClickReport(reportId);
                } else {
                    // 如果为曝光
                    LDReportCache.addShowReport(reportId);
                }
                // 判断是否有积压的数据
                return LDReportCache.hasPendingReports();
            }
        })
                .subscribeOn(ioScheduler)
                .flatMap(new Function<Boolean, SingleSource<List<LDReportData>>>() {
                    @Override
                    public SingleSource<List<LDReportData>> apply(Boolean isPending) throws Exception {
                        if (isPending) { // 若有积压的数据，则立即上报一次
                            return loadPendingReports(depId);
                        } else {
                            return Single.just(Collections.<LDReportData>emptyList());
                        }
                    }
                })
                .subscribe(createReportObserver(depId));
    }

    /**
     * The body always carries depId and the "recommend" slot, and "data" is added only for a
     * non-null list. A false success flag is emitted as a value, not raised as an error.
     */
    public final Single<Boolean> uploadReport(String depId, List<LDReportData> reportData) {
        Map<String, Object> map = new HashMap<>();
        map.put("depId", depId);
        map.put("adSlotId", "recommend");

        JsonElement report = null;
        if (reportData != null) {
            report = JsonUtils.getGson().toJsonTree(reportData);
        }
        if (report != null) {
            map.put("data", report);
        }

        return lindaoApi.uploadReports(map)
                .map(LDResponse::isSuccessful);
    }

    public SingleObserver<List<LDReportData>> createReportObserver(final String depId) {
        return new SingleObserver<List<LDReportData>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<LDReportData> reports) {
                // An empty list means nothing was uploaded, so the flag is left as it is.
                if (!reports.isEmpty()) {
                    synchronized (getLock()) {
                        LDReportCache.applyReportResult(reports);
                        // Must be cleared before the pending check below, or the next
                        // loadPendingReports would see an upload in flight and return an empty
                        // list.
                        LDReportCache.setEnabled(false);
                    }

                    // 仍有积压的数据时继续上报
                    if (LDReportCache.hasPendingReports()) {
                        RecommendRepositoryImpl.this.loadPendingReports(depId).subscribe(this);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        };
    }

    /**
     * Emits an empty list when an upload is already marked in flight or nothing was collected.
     * Setting the flag inside the lock makes a concurrent caller skip collecting.
     */
    public final Single<List<LDReportData>> loadPendingReports(String depId) {
        synchronized (lock) {
            if (!LDReportCache.isEnabled()) {
                List<LDReportData> data = LDReportCache.collectReports();

                if (!ListUtils.isListEmpty(data)) {
                    LDReportCache.setEnabled(true);
                    return uploadReport(depId, data)
                            .map(success -> {
                                // An unsuccessful upload becomes an error, so the flag reset below
                                // runs and onSuccess is skipped.
                                if (!success) {
                                    throw new IllegalStateException("Report upload was not successful");
                                }
                                return data;
                            })
                            .doOnError(RecommendRepositoryImpl::markPendingReset);
                }
            }
        }
        return Single.just(Collections.emptyList());
    }

    /**
     * Clears the flag without taking the lock; the throwable is ignored.
     */
    public static void markPendingReset(Throwable throwable) {
        LDReportCache.setEnabled(false);
    }

    public static Object getLock() {
        return lock;
    }
}
