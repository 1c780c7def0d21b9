/*
 * Declares community search: nearby communities from latitude and longitude strings, and a keyword
 * search narrowed by depId and regionId with a limit string.
 */
package contract;

import app.room.OrderDetail;
import app.room.ShareInfo;

import com.lordavo.mobile.mvp.MvpModel;

import io.reactivex.Single;

import java.util.List;

/**
 * 小区搜索的数据层：附近小区和按名称搜索
 */
public interface SearchDepContract extends MvpModel {
    Single<List<ShareInfo>> getNearbyDepartments(String latitude, String longitude);

    Single<List<OrderDetail>> searchDepartments(String depId, String regionId, String keywords, String limit);
}
