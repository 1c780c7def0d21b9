/*
 * Loads paged recommendations and, for each page, also reads the cached recommendation list for
 * the current community, then merges the two when publishing. loadData stores the cached list in
 * recommendList as a side effect before emitting the page. publishItems, which the base observer
 * calls after appending the page, builds a new list. With topFirst set it puts the leading run of
 * top items first, then the cached entries, then the rest of the items. Otherwise it puts the
 * items first and the cached entries after them. cacheTopRecommend and cacheNormalRecommend write
 * JSON back under the same community name.
 */
package com.lordavo.mobile.modules.discovery2.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.domain.model.home.RecommendData;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.ListUtils;

import service.factory.ServiceFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import app.data.HomeRepository;
import app.data.RecommendRepository;

public class RecommendViewModel extends TemplateViewModel<RecommendData> {
    public HomeRepository repository;
    public RecommendRepository recommendRepository;
    public RoomService roomService;
    public List<RecommendData> recommendList;
    public boolean topFirst;

    public RecommendViewModel(@NonNull Application application) {
        super(application);
        repository = ServiceFactory.getInstance().getTaskDefault();
        recommendRepository = ServiceFactory.getInstance().getRecordStore();
        roomService = ARouter.getInstance().navigation(RoomService.class);
    }
    @Override
    public Observable<List<RecommendData>> loadData(int page) {
        return repository.getRecommendList(roomId, page, pageSize)
                .flatMap(new Function<List<RecommendData>, ObservableSource<List<RecommendData>>>() {
                    @Override
                    public ObservableSource<List<RecommendData>> apply(List<RecommendData> recommendData) {
                        // The page is emitted only after the cache read finishes, and the cache is
                        // re-read on every page. A failed read becomes an empty list, which the
                        // map step then stores, so a cache error never drops the page itself.
                        return fetchCachedRecommend().onErrorReturn(throwable -> {
                            // 加载缓存列表出错
                            recommendList = null;
                            return new ArrayList<>();
                        }).map(recommendList -> {
                            // 加载缓存列表成功
                            RecommendViewModel.this.recommendList = recommendList;
                            return recommendData;
                        }).toObservable();
                    }
                });
    }

    @Override
    public void publishItems() {
        // The capacity is sized for both lists so the merge does not grow the array.
        List<RecommendData> all = new ArrayList<>(ListUtils.getListSize(items) + ListUtils.getListSize(recommendList));
        if (topFirst) {
            // Only a leading run of top items is moved ahead. For example, items [T1, T2, N1, T3]
            // with cached [C] publish as [T1, T2, C, N1, T3].
            boolean hasTop = !items.isEmpty() && items.get(0).isTop();
            int i = 0;
            if (hasTop) {
                for (i = 0; i < items.size(); i++) {
                    RecommendData recommendData = items.get(i);
                    if (recommendData.isTop()) {
                        all.add(recommendData);
                    } else {
                        // find first not top, for add following items
                        break;
                    }
                }
            }
            if (recommendList != null) {
                all.addAll(recommendList);
            }
            // i resumes at the first non-top index, or at 0 when the first item is not top, in
            // which case every item follows the cached list.
            for (; i < items.size(); i++) {
                all.add(items.get(i));
            }
        } else {
            if (!items.isEmpty()) {
                all.addAll(items);
            }
            if (!ListUtils.isListEmpty(recommendList)) {
                all.addAll(recommendList);
            }
        }
        // A fresh merged list is published instead of items, so the cached entries never enter
        // items and are not duplicated on the next page.
        getListLiveData().setValue(all);
    }

    public boolean isTopFirst() {
        return topFirst;
    }

    /**
     * The community name is read at call time, while the base class reads roomId once at
     * construction.
     */
    public Single<List<RecommendData>> fetchCachedRecommend() {
        return recommendRepository.getRecommendations(roomService.getCurrentCommunityName());
    }

    /**
     * The boolean passed to the repository is what separates top entries (true) from normal ones
     * (false) under the same community.
     */
    public void cacheTopRecommend(String json) {
        recommendRepository.cacheRecommendations(roomService.getCurrentCommunityName(), true, json);
    }

    public void cacheNormalRecommend(String json) {
        recommendRepository.cacheRecommendations(roomService.getCurrentCommunityName(), false, json);
    }

    public void setTopFirst(boolean topFirst) {
        this.topFirst = topFirst;
    }

}
