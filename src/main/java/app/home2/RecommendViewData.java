/*
 * Wraps a list of recommendation records as RecommendItem entries for one home section, with
 * title, more-link, visibility and url settings alongside. The placeholder form makes empty
 * entries and marks the section visible. The view type follows the entry count. Equality compares
 * the records, title, more-link and hasMore flag, but not visible, url or the entry array.
 */
package app.home2;

import com.lordavo.mobile.domain.model.home.RecommendData;
import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;
import com.lordavo.mobile.utils.JsonUtils;
import com.lordavo.mobile.utils.ListUtils;
import com.lordavo.mobile.utils.IdUtils;

import java.util.List;

public class RecommendViewData implements IHomeViewData {
    public List<RecommendData> recommends;
    public RecommendItem[] items;
    public boolean hasMore;
    public String title;
    public String moreLink;
    public boolean visible;
    public String url;

    /**
     * One RecommendItem is made per record, in list order; visible keeps its default false here,
     * unlike the placeholder form.
     */
    public RecommendViewData(List<RecommendData> recommends) {
        this.recommends = recommends;
        items = new RecommendItem[ListUtils.getListSize(recommends)];
        for (int i = 0; i < items.length; i++)
            items[i] = new RecommendItem(recommends.get(i));
    }

    /**
     * Placeholder form: recommends stays null, every entry wraps null, and the section starts
     * visible.
     */
    public RecommendViewData(int size) {
        items = new RecommendItem[size];
        for (int i = 0; i < items.length; i++)
            items[i] = new RecommendItem(null);
        visible = true;
    }

    public RecommendItem[] getItems() {
        return items;
    }

    /**
     * Gives the records as JSON, or null when the list is empty according to
     * ListUtils.isListEmpty.
     */
    public String getSummary() {
        return ListUtils.isListEmpty(recommends) ? null : JsonUtils.toJson(recommends);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RecommendViewData that = (RecommendViewData) o;

        // visible and url do not take part, so two sections differing only in those fields are
        // equal.
        if (hasMore != that.hasMore) return false;
        if (recommends != null ? !recommends.equals(that.recommends) : that.recommends != null)
            return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        return moreLink != null ? moreLink.equals(that.moreLink) : that.moreLink == null;

    }

    @Override
    public int hashCode() {
        // Folds the same four values as equals, with hasMore as 1 or 0.
        int result = recommends != null ? recommends.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (moreLink != null ? moreLink.hashCode() : 0);
        result = 31 * result + (hasMore ? 1 : 0);
        return result;
    }

    @Override
    public ViewType getViewType() {
        // No entries gives Unknown, one gives SingleRecommend, two or more give Recommend.
        return items.length < 1 ? ViewType.Unknown : items.length == 1 ? ViewType.SingleRecommend : ViewType.Recommend;
    }

    public static class RecommendItem {
        public RecommendData data;

        public RecommendItem(RecommendData data) {
            this.data = data;
        }

        public String getActivityBox() {
            return data == null ? null : data.activityBox;
        }

        public String getPictureUrl() {
            return data == null ? null : data.pictureUrl;
        }

        public String getSubTitle() {
            return data == null ? null : data.subTitle;
        }

        public String getId() {
            return data == null ? null : data.id;
        }

        public String[] getPortraitUrls() {
            return data == null ? null : data.topicNPortraitUrl;
        }

        public String getTitle() {
            return data == null ? null : data.title;
        }

        public String getTapUrl() {
            return data == null ? null : data.tapUrl;
        }

        /**
         * False both when no record is attached and when the record's isLdAd flag is false.
         */
        public boolean isAd() {
            return data != null && data.isLdAd;
        }

        /**
         * A missing item gives 0. Text is parsed with IdUtils.parseInt.
         */
        public int getVisitCount() {
            return data == null ? 0 : IdUtils.parseInt(data.visitPeopleCount);
        }
    }
}
