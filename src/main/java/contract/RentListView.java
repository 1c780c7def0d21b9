/*
 * Presenter callbacks for the rent-list page. Listings replace on refresh and append on load more,
 * and finishLoading ends either one with success and more-data flags. The user's estates can
 * arrive, be empty or be unauthorised, and the city can be located, named or offered for a change.
 * Districts and categories come both as lists and as the one selected.
 */
package contract;

import app.room.ListingInfo;
import app.room.ParkingOrder;
import app.room.ShareInfo;
import app.room.Tag;

import com.lordavo.mobile.mvp.BaseView;

import java.util.List;

/**
 * 租房列表页
 */
public interface RentListView extends BaseView {
    void showRefreshing();

    void finishLoading(boolean success, boolean noMoreData, boolean refresh);

    void showListings(List<ListingInfo> listings);

    void appendListings(List<ListingInfo> listings);

    void showEstates(List<ParkingOrder> estates);

    void showEstatesEmpty();

    void showEstatesUnauthorized();

    void showCityChangePrompt(String cityName);

    void showLocatedCity(String cityName);

    void showCityName(String cityName);

    void showDistricts(List<Tag> districts);

    void showDistrict(String districtId);

    void showCategories(List<ShareInfo> categories);

    void showCategory(String category);

    void showContent();
}
