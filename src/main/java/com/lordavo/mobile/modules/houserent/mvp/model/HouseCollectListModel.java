/*
 * Loads a page of the user's collected houses and turns each one into a display item with a
 * composed title, subtitle, price text and tag array. It also cancels several collections in one
 * request by joining their ids. Both calls go straight to the repository from the service factory,
 * and nothing is cached between pages.
 */
package com.lordavo.mobile.modules.houserent.mvp.model;

import app.data.MyHouseRepository;
import app.room.CollectItem;

import com.lordavo.mobile.domain.model.house.HouseCollectData;
import com.lordavo.mobile.mvp.BaseModel;
import com.lordavo.mobile.utils.IdUtils;
import com.lordavo.mobile.utils.ListUtils;
import com.lordavo.mobile.utils.StringUtils;

import contract.HouseCollectContract;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import service.factory.ServiceFactory;

public class HouseCollectListModel extends BaseModel implements HouseCollectContract {

    public MyHouseRepository collectService;

    public HouseCollectListModel() {
        super(null);
        this.collectService = ServiceFactory.getInstance().getEventSource();
    }



    @Override
    public Single<List<CollectItem>> loadCollectList(int pageSize, int pageNum) {
        // pageSize and pageNum are passed through unchanged; any paging rules live in the
        // repository.
        return collectService.getCollectedHouses(pageSize, pageNum)
                .map(new Function<List<HouseCollectData>, List<CollectItem>>() {
            @Override
            public List<CollectItem> apply(List<HouseCollectData> houses) {
                List<CollectItem> items = new ArrayList<>(houses.size());
                // "#0.##" keeps at least one integer digit and at most two decimals, so 85.50
                // shows as 85.5 and 12 shows as 12.
                DecimalFormat areaFormatter = new DecimalFormat("#0.##");
                for (HouseCollectData house : houses) {
                    CollectItem item = new CollectItem();
                    StringBuilder builder = new StringBuilder();
                    item.houseId = house.houseId;
                    // rentedType "2" selects 合租, and anything else, including null, gives 整租. With
                    // depName A, 2 rooms, 1 hall and 1 bath, the title reads 合租·A 2室1厅1卫.
                    item.title = builder.append("2".equals(house.rentedType) ? "合租" : "整租")
                            .append("·").append(house.depName)
                            .append(" ").append(house.roomNum).append("室").append(house.hallNum)
                            .append("厅").append(house.bathroomNum).append("卫").toString();
                    // An area that can't be parsed falls back to 0, so the subtitle then starts
                    // with 0m²/. City and region pass through StringUtils.toSafeString before they
                    // are joined.
                    item.subtitle = areaFormatter.format(
                            IdUtils.parseDoubleOrDefault(house.area, 0D)) + "m²/"
                            + house.orientation + "    " + StringUtils.toSafeString(house.city)
                            + " " + StringUtils.toSafeString(house.regionName);
                    // Only the first image is shown; an empty image list leaves the URL null.
                    item.imageUrl = ListUtils.isListEmpty(house.imageList)
                            ? null : house.imageList.get(0);
                    item.price = house.housePrice + " 元/月";
                    // labelList is read with size(), so it must not be null. Its strings are
                    // copied into a new array in the same order.
                    String[] labels = new String[house.labelList.size()];
                    house.labelList.toArray(labels);
                    item.tags = labels;
                    item.collectId = house.collectId;
                    item.roomId = house.roomId;
                    // rentedStatus "0" marks an offer taken off the market.
                    item.dropDown = "0".equals(house.rentedStatus);
                    items.add(item);
                }
                return items;
            }
        });
    }

    @Override
    public Single<Boolean> cancelCollects(List<CollectItem> collections) {
        // Ids are joined with commas and no trailing comma, so ids 11 and 12 become "11,12". An
        // empty list sends an empty string.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < collections.size(); ++i) {
            CollectItem item = collections.get(i);
            if (i != 0) {
                builder.append(",");
            }
            builder.append(item.collectId);
        }
        return collectService.requestHouseOperation(builder.toString());
    }
}
