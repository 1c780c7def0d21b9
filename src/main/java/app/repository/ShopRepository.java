/*
 * Each load call emits one value through an RxJava Single: goods, pay status, the tab list, device
 * detail, one page of device settings picked by page and size, and the shop config.
 */
package app.repository;

import app.config4.PayStatus;
import app.device.DeviceDetail;
import app.device.DeviceSettingItem;
import app.device.TabItem;
import app.entity.GoodsItem;
import config.ShopConfigResult;

import io.reactivex.Single;

import java.util.List;

/**
 * The shop home's data.
 */
public interface ShopRepository {

    Single<GoodsItem> loadGoodsItem();

    Single<PayStatus> loadPayStatus();

    Single<List<TabItem>> loadTabItems();

    Single<DeviceDetail> loadDeviceDetail();

    Single<List<DeviceSettingItem>> loadDeviceSettingItems(int page, int size);

    Single<ShopConfigResult> getShopConfig();
}
