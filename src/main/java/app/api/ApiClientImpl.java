/*
 * Implements OrderSourceRepository by reading addresses: it requests page 1 with 20 entries,
 * unwraps the shop response with ResponseTransformers, and maps each address into a
 * SourceOrderData. The request runs on the io scheduler and the result arrives on the Android main
 * thread. The mapping reuses SourceOrderData fields to hold address parts.
 */
package app.api;

import app.address.api.AddressApi;

import com.lordavo.mobile.shop.data.address.model.AddressListModel;
import com.lordavo.mobile.shop.data.address.model.AddressModel;
import com.lordavo.mobile.shop.data.net.NetServiceManager;
import com.lordavo.mobile.shop.data.net.ResponseTransformers;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import order.SourceOrderData;
import repository.OrderSourceRepository;

/**
 * Reads the first page of the user's addresses from the shop server.
 */
public class ApiClientImpl implements OrderSourceRepository {

    /**
     * Created with the object, from the NetServiceManager singleton.
     */
    public AddressApi api = NetServiceManager.getInstance().createService(AddressApi.class);

    @Override
    public Single<List<SourceOrderData>> fetchSources() {
        // Only the first 20 addresses are ever returned, because no further page is requested.
        return api.findAddresses(1, 20)
                .compose(ResponseTransformers.<AddressListModel>responseTransformer())
                .map(ApiClientImpl::toSources)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static List<SourceOrderData> toSources(AddressListModel page) {
        List<SourceOrderData> list = new ArrayList<>();
        // A null data list yields an empty list rather than an error.
        if (page.data != null) {
            for (AddressModel address : page.data) {
                SourceOrderData data = new SourceOrderData();
                // Field mapping: status goes to orderType, mobile to price, province, city, area
                // and address to countPart1 to countPart4, and user_address_id to remark.
                data.orderType = address.status;
                data.name = address.name;
                data.price = address.mobile;
                data.countPart1 = address.province;
                data.countPart2 = address.city;
                data.countPart3 = address.area;
                data.countPart4 = address.address;
                data.remark = address.user_address_id;
                list.add(data);
            }
        }
        return list;
    }
}
