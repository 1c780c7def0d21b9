/*
 * Wraps a list of home app records as an array of AppItem entries for one home-apps section, or
 * builds a placeholder of empty entries. AppItem getters return null, or false, when no record is
 * attached. The section always reports the HomeApps view type, whatever its entry count. Equality
 * and hashing use only the backing list.
 */
package app.home2;

import com.lordavo.mobile.domain.model.home.HomeAppData;
import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;
import com.lordavo.mobile.utils.ListUtils;

import java.util.List;

public class HomeAppsViewData implements IHomeViewData {
    public AppItem[] items;
    public List<HomeAppData> apps;

    /**
     * One AppItem is made per list element, in order; the array length comes from
     * ListUtils.getListSize.
     */
    public HomeAppsViewData(List<HomeAppData> apps) {
        this.apps = apps;
        items = new AppItem[ListUtils.getListSize(apps)];
        for (int i = 0; i < items.length; i++)
            items[i] = new AppItem(apps.get(i));
    }

    /**
     * Placeholder form: apps stays null and each entry wraps null.
     */
    public HomeAppsViewData(int size) {
        items = new AppItem[size];
        for (int i = 0; i < items.length; i++)
            items[i] = new AppItem(null);
    }

    public AppItem[] getItems() {
        return items;
    }

    public int getItemCount() {
        return items.length;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HomeAppsViewData that = (HomeAppsViewData) o;

        // Only the list is compared, so all placeholders equal one another regardless of size,
        // since their lists are null.
        return apps != null ? apps.equals(that.apps) : that.apps == null;
    }

    @Override
    public int hashCode() {
        return apps != null ? apps.hashCode() : 0;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.HomeApps;
    }

    public static class AppItem {
        public HomeAppData data;

        public AppItem(HomeAppData data) {
            this.data = data;
        }

        public String getActivityId() {
            return data != null ? data.activityId : null;
        }

        public String getApUrl() {
            return data == null ? null : data.apUrl;
        }

        public String getApIcon() {
            return data == null ? null : data.apIcon;
        }

        public String getId() {
            return data == null ? null : data.id;
        }

        public String getTitle() {
            return data == null ? null : data.title;
        }

        public String getSpecialTag() {
            return data == null ? null : data.specialTag;
        }

        /**
         * True only when a record is attached and its contentType is exactly the string "2".
         */
        public boolean isContentTypeTwo() {
            return data != null && "2".equals(data.contentType);
        }
    }
}
