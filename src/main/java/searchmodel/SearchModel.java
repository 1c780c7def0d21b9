/*
 * Forwards both searches to the shared API manager and returns its Flowables. Department searches
 * use the caller's page and limit. Room searches always ask for page "1" with ROOM_PAGE_SIZE.
 */
package searchmodel;

import app.search3.SearchPresenter2;

import com.jalnelix.sdk.model.SearchDepartmentNew;
import com.jalnelix.sdk.model.SearchRoom;
import com.lordavo.mobile.mvp.AbstractModel;

import io.reactivex.Flowable;

import java.util.List;

import jalnelix.sdk.AdStateManager;

/**
 * 小区/房间搜索：按关键字搜索小区（排除已有小区）和已认证房间
 */
public class SearchModel extends AbstractModel implements SearchPresenter2 {
    /** Rooms come back in one page. */
    private static final String ROOM_PAGE_SIZE = "50";

    @Override
    public Flowable<List<SearchDepartmentNew>> searchDepartments(String excludedDepIds, String keyword, String page, String limit) {
        // The manager takes the keyword before the excluded ids, the reverse of this method's
        // parameters.
        return AdStateManager.getInstance().getRxApiManager()
                .searchDepartmentWithExcluded(keyword, excludedDepIds, page, limit);
    }

    @Override
    public Flowable<List<SearchRoom>> searchRooms(String keyword) {
        return AdStateManager.getInstance().getRxApiManager()
                .searchUserAuthorizationRoom(keyword, "1", ROOM_PAGE_SIZE);
    }

    /**
     * Nothing is held between calls, so there is nothing to release.
     */
    @Override
    public void onDestroy() {
    }
}
