/*
 * Loads the user's own houses page by page and maps each record onto a MultiTypeItem for a list
 * view, then sends removal and unbinding requests keyed by values stored in those items. The
 * fields are reused under unrelated names: roomName carries the house id and checkInDate carries
 * the room id. removeHouse and unbindHouse therefore depend on items filled by getMyHouses.
 */
package com.lordavo.mobile.modules.houserent.mvp.model;

import app.room.MultiTypeItem;
import contract.MyHouseListContract;
import app.data.MyHouseRepository;

import com.lordavo.mobile.domain.model.house.MyHouseData;
import com.lordavo.mobile.mvp.BaseModel;
import com.lordavo.mobile.utils.ListUtils;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import service.factory.ServiceFactory;

public class MyHouseListModel extends BaseModel implements MyHouseListContract {

    public MyHouseRepository houseService;

    public MyHouseListModel(){
        super(null);
        houseService = ServiceFactory.getInstance().getEventSource();
    }

    /**
     * Page and size are sent as decimal strings, and the result keeps the server order with one
     * item per record.
     */
    @Override
    public Single<List<MultiTypeItem>> getMyHouses(int page, int size) {
        return houseService.getMyHouses(null, String.valueOf(page), String.valueOf(size))
                .map(new Function<List<MyHouseData>, List<MultiTypeItem>>() {
                    @Override
                    public List<MultiTypeItem> apply(List<MyHouseData> myHouseDatas) {
                        List<MultiTypeItem> items = new ArrayList<>(myHouseDatas.size());
                        for (MyHouseData data : myHouseDatas) {
                            MultiTypeItem item = new MultiTypeItem();
                            items.add(item);
                            item.count = data.state;
                            item.subtitle = data.houseInfo;
                            item.roomId = data.houseName;
                            item.roomName = data.houseId;
                            item.checkInDate = data.roomId;
                            // When ListUtils.isListEmpty reports no images, title, videoUrl and
                            // coverUrl all stay unset.
                            if (!ListUtils.isListEmpty(data.images)) {
                                item.title = data.images.get(0);
                                // the second and third images are only used when there are more than two
                                if (data.images.size() > 2) {
                                    item.videoUrl = data.images.get(1);
                                    item.coverUrl = data.images.get(2);
                                }
                            }
                        }
                        return items;
                    }
                });
    }

    /**
     * Uses the house id held in roomName, as filled by getMyHouses.
     */
    @Override
    public Completable removeHouse(MultiTypeItem item) {
        return houseService.removeCollectHouse(item.roomName);
    }

    /**
     * Sends the house id from roomName and the room id from checkInDate.
     */
    @Override
    public Completable unbindHouse(MultiTypeItem item) {
        return houseService.unbindHouse(item.roomName, item.checkInDate);
    }
}
