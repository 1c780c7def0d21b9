/*
 * Queries departments either near a coordinate or by department and region, and maps each result
 * onto generic view models whose field names do not describe the data they carry. Each method is
 * one repository call followed by a one-to-one mapping that keeps the server order.
 */
package com.lordavo.mobile.modules.houserent.mvp.model;

import app.room.OrderDetail;
import app.room.ShareInfo;
import app.data.MyHouseRepository;

import com.lordavo.mobile.domain.model.house.DepartmentData;
import com.lordavo.mobile.domain.model.house.NearbyDepData;
import com.lordavo.mobile.mvp.BaseModel;
import com.lordavo.mobile.utils.StringUtils;

import contract.SearchDepContract;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import service.factory.ServiceFactory;

public class SearchDepModel extends BaseModel implements SearchDepContract {

    public MyHouseRepository houseService;

    public SearchDepModel(){
        super(null);
        houseService = ServiceFactory.getInstance().getEventSource();
    }

    /**
     * Latitude is passed before longitude, with null as the first argument; each department id
     * goes into shareTitle and its name into shareUrl.
     */
    @Override
    public Single<List<ShareInfo>> getNearbyDepartments(String latitude, String longitude) {
        return houseService.getNearbyDepartments(null, latitude, longitude)
                .map(new Function<List<NearbyDepData>, List<ShareInfo>>() {
                    @Override
                    public List<ShareInfo> apply(List<NearbyDepData> nearbyDepDatas) {
                        List<ShareInfo> items = new ArrayList<>(nearbyDepDatas.size());
                        for (NearbyDepData data : nearbyDepDatas) {
                            ShareInfo item = new ShareInfo();
                            item.shareTitle = data.depId;
                            item.shareUrl = data.depName;
                            items.add(item);
                        }
                        return items;
                    }
                });
    }

    @Override
    public Single<List<OrderDetail>> searchDepartments(String depId, String regionId, String keywords, String limit) {
        return houseService.getDepartments(depId, regionId)
                .map(new Function<List<DepartmentData>, List<OrderDetail>>() {
                    @Override
                    public List<OrderDetail> apply(List<DepartmentData> departmentDatas) {
                        List<OrderDetail> items = new ArrayList<>(departmentDatas.size());
                        for (DepartmentData data : departmentDatas) {
                            OrderDetail item = new OrderDetail();
                            item.orderId = data.depName;
                            // City and district names, each passed through
                            // StringUtils.toSafeString, are joined by one space into carNo.
                            item.carNo = String.format("%s %s", StringUtils.toSafeString(data.cityName), StringUtils.toSafeString(data.districtName));
                            // House count with a fixed suffix, so a count of 12 gives "12"
                            // followed by that suffix.
                            item.entryTime = data.houseCount + "套";
                            item.fee = data.depId;
                            // Latitude and longitude are kept as received, in exitTime and
                            // payStatus.
                            item.exitTime = data.latitude;
                            item.payStatus = data.longitude;
                            items.add(item);
                        }
                        return items;
                    }
                });
    }
}
