/*
 * Any field may be null, meaning that part is unchanged. A subscriber should replace only the
 * parts that are set, and keep the rest of the feed.
 */
package event;

import app.home2.GroupBuyViewData;
import app.home2.RecommendItem;
import com.lordavo.mobile.domain.model.home.BusinessBlockData;
import com.lordavo.mobile.domain.model.home.HomeAppData;
import com.lordavo.mobile.domain.model.home.RecommendData;

import java.util.List;

/** What a "more" page changed, for the home feed to show: only the set fields changed. */
public class HomeDataResult {
    public List<HomeAppData> apps;
    public List<RecommendData> recommends;
    public BusinessBlockData block;
    public List<GroupBuyViewData> groupGoods;
    public List<RecommendItem> superiorItems;
}
