/*
 * Binds a business block that shows the block title and the first app of its list, and reports
 * that app's exposure once it is seen. Exposure is checked 500 ms after a scroll listener is
 * installed, and again whenever the shared RecyclerView settles to idle. updateScrollListener adds
 * that listener on bind and attach only while some app is still unreported. The listener is
 * removed on detach, after a successful exposure, or once every app is reported. Taps on the card
 * open the first app's URL, and the 'more' view opens the block's list page.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jy.ad.sdk.R;

import app.home2.BusinessBlockViewData;
import app.route.house.HouseRouter;
import app.scheme.RouteHelper;
import business.EventTracker;
import com.lordavo.mobile.component.ryadapter.DataAdapter;
import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.utils.StringUtils2;
import report.ReportManager;
import image.ImageLoader;

public class SingleBusinessViewHolder extends BaseHomeViewHolder {
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.iv_cover)
    public ImageView ivCover;
    @BindView(R.id.view_bottom_divider)
    public View bottomDivider;

    public BusinessBlockViewData businessData;
    public RecyclerView recyclerView;
    public RecyclerView.OnScrollListener scrollListener;

    public ColorDrawable placeholder;

    /**
     * The screen height is read once in the constructor. reportExposure skips its check while the
     * list's top edge lies below half of this height.
     */
    public int screenHeight;
    /**
     * A scratch buffer for getLocationInWindow, reused first for the list and then for the cover.
     */
    public int[] location = new int[2];
    
    public SingleBusinessViewHolder(View itemView, RecyclerView recyclerView) {
        super(itemView);
        this.recyclerView = recyclerView;
        screenHeight = recyclerView.getResources().getDisplayMetrics().heightPixels;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();

        updateScrollListener();
    }

    @Override
    public void bindView(IHomeViewData viewData) {
        if ( !(viewData instanceof BusinessBlockViewData)) {
            return;
        }
        BusinessBlockViewData data = (BusinessBlockViewData) viewData;
        if (data.equals(businessData)) {
            return;
        }
        this.businessData = data;
        mTvName.setText(data.getTitle());

        // Runs before the app is bound, so the listener reflects the new data's report state.
        updateScrollListener();

        bindBusiness(data.getApps()[0]);

        DataAdapter dataAdapter = this.adapter;
        // The divider is hidden only at the adapter's last position. It is set visible again on
        // every other bind, because holders are recycled.
        if (dataAdapter != null && dataAdapter.getItemCount() - 1 == getAdapterPosition()) {
            bottomDivider.setVisibility(View.INVISIBLE);
        } else {
            bottomDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewDetached() {
        super.onViewDetached();
        
        removeScrollListener();
    }

    public final void updateScrollListener() {
        if (scrollListener == null) {
            // No listener is installed when there is no data or when every app is already
            // reported.
            if (isAllReported()) {
                return;
            }
            
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        checkVisibility(SingleBusinessViewHolder.this);
                    }

                }
            };
            recyclerView.addOnScrollListener(scrollListener);
            // A first check runs after 500 ms without waiting for a scroll, so a block that is
            // already on screen still gets reported.
            recyclerView.postDelayed(() -> reportExposure(), 500);
        } else {
            // 全部已上报后不再监听滚动
            if (isAllReported()) {
                removeScrollListener();
            }
        }
    }

    public final void bindBusiness(BusinessBlockViewData.BusinessAppItem item) {
        tvDesc.setText(item.getSubTitle());
        tvTitle.setText(item.getTitle());

        if (placeholder == null) {
            placeholder = new ColorDrawable(itemView.getResources().getColor(R.color.face_open_pay_fragment_color));
        }
        int size = itemView.getResources().getDimensionPixelSize(R.dimen.home_single_business_icon_size);

        ImageLoader.with(ivCover)
                .asDrawable()
                .load(item.getIcon())
                .override(size)
                .placeholder(placeholder)
                .error(placeholder)
                .into(ivCover);
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (businessData.getApps().length == 0) {
            return;
        }
        EventTracker.onEvent("home_businessApp_clicked");

        BusinessBlockViewData.BusinessAppItem item = businessData.getApps()[0];
        ReportManager.getInstance().reportThrottled(item.getId(), 2);
        RouteHelper.openUrl(view.getContext(), item.getUrl(), item.getTitle(), true);
    }

    @OnClick({R.id.v_on_click_more})
    public void onClickMore() {
        if (businessData == null || StringUtils2.isEmpty(businessData.getId())) {
            return;
        }
        EventTracker.onEvent("businessApp_clicked_more_enter_businessAppList");
        HouseRouter.openMorePageForBlock(businessData.getId(), businessData.getTitle(),
                businessData.getBlockText());
    }

    public static void checkVisibility(SingleBusinessViewHolder holder) {
        holder.reportExposure();
    }

    public final void reportExposure() {
        // Nothing is reported while ReportManager's global switch is off.
        if (!ReportManager.reportEnabled) {
            return;
        }
        recyclerView.getLocationInWindow(location);
        // 列表顶部位于屏幕下半部分时不上报
        if (location[1] > screenHeight / 2) {
            return;
        }
        int topLine = location[1];
        int bottomLine = topLine + recyclerView.getHeight();
        ivCover.getLocationInWindow(location);
        int imgHeight = ivCover.getHeight();
        // At least half of the cover must sit above the list's bottom edge. With the list top at
        // 200 and a height of 1000, the bottom line is 1200: a 100-pixel cover at y 1150 passes
        // (1150 + 50 <= 1200), but one at 1160 does not.
        boolean inScreen = (location[1] + imgHeight / 2 <= bottomLine);

        // 封面一半以上在列表底部之上，且封面顶部不高于列表顶部时计为曝光
        inScreen = inScreen && (location[1] + imgHeight - topLine >= imgHeight);

        if (inScreen) {
            String id = businessData.getApps()[0].getId();
            ReportManager.getInstance().queueReport(id, 2);
            // The listener is removed on a later frame rather than inside the scroll callback that
            // may have led here.
            recyclerView.post(() -> removeScrollListener());
        }
    }

    public final boolean isAllReported() {
        BusinessBlockViewData data = businessData;
        if (data == null) {
            // No data counts as all reported, so no listener is added; an empty app array also
            // yields true.
            return true;
        }
        boolean allReported = true;
        BusinessBlockViewData.BusinessAppItem[] apps = data.getApps();
        for (BusinessBlockViewData.BusinessAppItem item : apps) {
            // Each app id is checked with report type 2, the same type used by reportExposure and
            // onClick.
            if (!ReportManager.getInstance().isReported(item.getId(), 2)) {
                allReported = false;
                break;
            }
        }
        return allReported;
    }
    
    public final void removeScrollListener() {
        if (scrollListener != null) {
            // Clearing the field lets updateScrollListener install a fresh listener later.
            recyclerView.removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
    }
}
