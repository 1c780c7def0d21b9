/*
 * Loads paged group-buy goods, wraps each in a GroupBuyViewData with a localized group-count
 * label, and feeds them into the TemplateViewModel paging flow. The view model also subscribes to
 * CountDownEvent on the default EventBus. On each event it asks every loaded item to update its
 * view type and republishes the list only if at least one item reports a change. Registration in
 * the constructor and unregistration in onCleared bracket the view model's whole life.
 */
package com.lordavo.mobile.modules.discovery2.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lordavo.mobile.R;
import com.lordavo.mobile.domain.model.home.GroupBuyGoodsData;
import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;

import service.factory.ServiceFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import app.data.HomeRepository;

import event.CountDownEvent;

import app.home2.GroupBuyViewData;

public class GroupBuyViewModel extends TemplateViewModel<GroupBuyViewData> {
    public HomeRepository repository;

    public GroupBuyViewModel(@NonNull Application application) {
        super(application);
        repository = ServiceFactory.getInstance().getTaskDefault();
        // Paired with EventBus.getDefault().unregister(this) in onCleared; keep the two calls together.
        EventBus.getDefault().register(this);
    }

    @Override
    public Observable<List<GroupBuyViewData>> loadData(int page) {
        // The repository takes page and size as strings, so page 2 with size 15 is sent as "2" and
        // "15".
        return repository.getGroupBuyGoods(roomId, String.valueOf(page),
                String.valueOf(pageSize))
                .map(new Function<List<GroupBuyGoodsData>, List<GroupBuyViewData>>() {
                    @Override
                    public List<GroupBuyViewData> apply(List<GroupBuyGoodsData> groupBuyGoodsData) {
                        List<GroupBuyViewData> all = new ArrayList<>(groupBuyGoodsData.size());
                        for (GroupBuyGoodsData goodsData: groupBuyGoodsData) {
                            GroupBuyViewData viewData = new GroupBuyViewData(goodsData);
                            // The raw count copied from the goods data is used as the format
                            // argument and then replaced by the formatted label, so groupCount
                            // holds display text after this line.
                            viewData.groupCount = getApplication().getString(R.string.xxx_people_group, viewData.groupCount);
                            all.add(viewData);
                        }
                        return all;
                    }
                }).toObservable();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onGroupBuyCountDownUpdateEvent(CountDownEvent event) {
        boolean changed = false;
        boolean selected = false;
        // Every item's updateViewType runs even after a change is found, so all items advance
        // together; changed only latches to true on the first item that reports one.
        for (IHomeViewData viewData : items) {
            if(viewData instanceof GroupBuyViewData){
                selected = ((GroupBuyViewData) viewData).updateViewType();
                if(!changed){
                    changed = selected;
                }
            }
        }

        // The handler runs on whichever thread posts the event, since the Subscribe annotation
        // sets no thread mode.
        if (changed) {
            getListLiveData().setValue(items);
        }
    }
}
