/*
 * Turns one group-buy goods record into home-screen view data whose type moves from warm-up to
 * countdown to closed as time passes. The current time is estimated as the server time plus the
 * SystemClock.elapsedRealtime time since the response arrived, so changes to the device wall clock
 * do not shift it. updateViewType stores the phase for that estimate, and isStateChanged applies
 * the same rule without storing anything. getCountDownParts formats the remaining time only while
 * the stored phase is countdown, so callers refresh the phase first.
 */
package app.home2;

import android.os.SystemClock;

import com.lordavo.mobile.domain.model.home.GroupBuyGoodsData;
import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;
import com.lordavo.mobile.utils.DateFormatUtils;

import app.route.house.HouseRouter;

public class GroupBuyViewData implements IHomeViewData {
    public String name;
    /**
     * 活动图片
     */
    public String imageUrl;
    public String id;
    public String url;
    /**
     * 当前价格
     */
    public String price;
    /**
     * 原价
     */
    public String originalPrice;
    /**
     * 拼团人数
     */
    public String groupCount;
    /**
     * 拼团状态
     */
    public String status;
    /**
     * Long, 拼团活动开始时间
     */
    public long startTime;
    /**
     * Long, 拼团活动结束时间
     */
    public long endTime;
    /**
     * 服务器当前时间
     */
    public long serverTime;
    /**
     * 本机当前时间
     */
    public long receiveTime;

    public ViewType viewType;
    public String[] countDownParts;
    public String countDownLabel;

    /**
     * Runs updateViewType at the end, so viewType is never null after construction.
     */
    public GroupBuyViewData(GroupBuyGoodsData data) {
        this.name = data.name;
        this.imageUrl = data.imgUrl;
        this.id = data.id;
        this.url = data.url;
        this.price = HouseRouter.formatPrice(data.price);
        // Only the original price gets the leading currency sign; the current price is kept as the
        // bare formatted value.
        this.originalPrice = "￥" + HouseRouter.formatPrice(data.originalPrice);
        this.groupCount = data.groupCount;
        this.status = data.status;
        this.startTime = DateFormatUtils.toMillis(data.startTime);
        this.endTime = DateFormatUtils.toMillis(data.endTime);
        this.serverTime = DateFormatUtils.toMillis(data.serverTime);
        // receiveTime is later subtracted from SystemClock.elapsedRealtime(), so the estimate
        // holds only if this value was read from that same clock.
        this.receiveTime = data.receiverTime;
        updateViewType();
    }

    /**
     * 倒计时剩余的天、时、分，分钟按四舍五入计算
     */
    public String[] getCountDownParts() {
        // Returns null for warm-up and closed items, so callers must handle a missing countdown.
        if (viewType != ViewType.GroupBuy_CountDown)
            return null;
        // The same three-element array is reused and overwritten on each call, so a caller holding
        // an earlier result sees it change.
        if (countDownParts == null)
            countDownParts = new String[3];
        long nowTime = serverTime + (SystemClock.elapsedRealtime() - receiveTime);
        String[] result = countDownParts;
        long ms = endTime - nowTime;
        if (ms > 0L) {
            int day = (int) (ms / 86400000L);
            ms -= day * 86400000L;
            int hour = (int) (ms / 3600000L);
            ms -= hour * 3600000L;
            int minute = (int) (ms / 60000L);
            ms -= minute * 60000L;
            // A leftover above 500 ms adds a minute. For example, 90,061,600 ms left gives 1 day,
            // 1 hour and 1 minute with 1,600 ms over, so the parts become "01", "01", "02".
            if (ms > 500L)
                ++minute;
            // Rounding up can reach 60 minutes or 24 hours, so the carry moves into the next unit:
            // 23 h 59 min 40 s becomes one extra day shown as 00 hours and 00 minutes.
            if (minute == 60) {
                ++hour;
                minute = 0;
            }
            if (hour == 24) {
                ++day;
                hour = 0;
            }
            // Values below 10 get a leading zero; days are not capped at two digits.
            result[0] = day < 10 ? ("0" + day) : String.valueOf(day);
            result[1] = hour < 10 ? ("0" + hour) : String.valueOf(hour);
            result[2] = minute < 10 ? ("0" + minute) : String.valueOf(minute);
        } else {
            // Once the end time has passed, every part reads "00", even while the stored phase is
            // still countdown.
            result[0] = "00";
            result[1] = "00";
            result[2] = "00";
        }
        return result;
    }

    public boolean isStateChanged() {
        ViewType old = viewType;
        // The same estimate and the same 500 ms lead as updateViewType, so it predicts whether
        // calling updateViewType would report a change. viewType is left as it is.
        long nowTime = serverTime + (SystemClock.elapsedRealtime() - receiveTime) + 500L;
        if (nowTime < startTime) {
            return old != ViewType.GroupBuy_WarmUp;
        } else if (nowTime > endTime) {
            return old != ViewType.GroupBuy_Close;
        } else {
            return old != ViewType.GroupBuy_CountDown;
        }
    }

    /**
     * 按当前时间更新状态，状态改变时返回 true
     */
    public boolean updateViewType() {
        ViewType old = viewType;
        // Adding 500 ms makes each phase switch half a second early: with 400 ms left before
        // endTime the item already counts as closed. The exact start and end moments fall into the
        // countdown branch.
        long nowTime = serverTime + (SystemClock.elapsedRealtime() - receiveTime) + 500L;
        if (nowTime < startTime) {
            viewType = ViewType.GroupBuy_WarmUp;
            return old != viewType;
        } else if (nowTime > endTime) {
            viewType = ViewType.GroupBuy_Close;
            return old != viewType;
        } else {
            viewType = ViewType.GroupBuy_CountDown;
            return old != viewType;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GroupBuyViewData that = (GroupBuyViewData) o;

        if (startTime != that.startTime) return false;
        if (endTime != that.endTime) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (url != null ? !url.equals(that.url) : that.url != null) return false;
        if (price != null ? !price.equals(that.price) : that.price != null) return false;
        if (originalPrice != null ? !originalPrice.equals(that.originalPrice) : that.originalPrice != null)
            return false;
        if (groupCount != null ? !groupCount.equals(that.groupCount) : that.groupCount != null) return false;
        // Items in the countdown phase never equal another instance, even one with identical
        // fields. Other phases must match on the view type as well as on the listed fields; status
        // and the server and receive times are not compared.
        return viewType == that.viewType && viewType != ViewType.GroupBuy_CountDown;

    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (price != null ? price.hashCode() : 0);
        result = 31 * result + (originalPrice != null ? originalPrice.hashCode() : 0);
        result = 31 * result + (groupCount != null ? groupCount.hashCode() : 0);
        // The long times are folded to ints by XOR-ing their high and low halves; viewType is left
        // out, so items that differ only in phase share a hash.
        result = 31 * result + (int) (startTime ^ (startTime >>> 32));
        result = 31 * result + (int) (endTime ^ (endTime >>> 32));
        return result;
    }

    @Override
    public ViewType getViewType() {
        return viewType != null ? viewType : ViewType.Unknown;
    }
}
