/*
 * Binds the home-feed recommendation block: a title, a description and a horizontal list of
 * recommended items, some of which are ads. bindView fills the header and hands the item array to
 * the list adapter. Item taps navigate and report, and the 'more' view opens a list page. Ad
 * exposure is tracked by a HorizontalListViewReportCalculator that runs only while the visible
 * flag is true; setVisible and onViewDetached switch it on and off through updateReportState. A
 * nested item decoration adds spacing and paints a shadow bitmap behind each list child.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.activitybox.PageNavigator;
import app.home2.RecommendViewData;
import app.route.house.HouseRouter;
import app.scheme.RouteHelper;
import business.EventTracker;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.discovery2.adapter.RecommendListAdapter;
import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import report.ReportManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class RecommendViewHolder extends BaseHomeViewHolder {

    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.tv_desc)
    public TextView mTvDesc;
    @BindView(R.id.rv_recommend)
    public RecyclerView mRecyclerView;

    public RecommendViewData recommendData;
    
    /**
     * Holds the ids of ad items already reported as exposed, which are added in onItemExposed and
     * not on clicks. shouldReport skips any id in here, and nothing in this class removes entries,
     * so each ad is reported at most once per holder.
     */
    public Set<String> clickedIds = new HashSet<>();
    /**
     * Created in the constructor and driven only through updateReportState; its callback reads
     * visible and clickedIds.
     */
    public HorizontalListViewReportCalculator reportCalculator;
    
    /**
     * Whether the block counts as on screen; it is set through setVisible and forced to false on
     * detach.
     */
    public boolean visible;
    
    public RecommendListAdapter adapter3;
    public HomeViewListener clickListener;

    public RecommendViewHolder(View itemView, HomeViewListener clickListener) {
        super(itemView);
        this.clickListener = clickListener;
        adapter3 = new RecommendListAdapter();
        mRecyclerView.setAdapter(adapter3);
        mRecyclerView.addItemDecoration(new ShadownItemDecoration(itemView.getContext()));
        // Item taps go to onItemClick, which looks the item up again by position in adapter3.
        adapter3.setOnItemClickListener(this::onItemClick);
        
        reportCalculator = new HorizontalListViewReportCalculator(mRecyclerView, new HorizontalListViewReportCalculator.Callback() {
            @Override
            public boolean shouldReport(int pos) {
                // Reports only while visible, only for ad items, and only if the id has not been
                // exposed yet; a null item at the position yields false.
                if (visible) {
                    RecommendViewData.RecommendItem item = adapter3.getItem(pos);
                    if (item != null && item.isAd() && !clickedIds.contains(item.getId())) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onItemExposed(int pos) {
                RecommendViewData.RecommendItem item = adapter3.getItem(pos);
                if (item != null && item.isAd()) {
                    // Recording the id before notifying the listener makes later shouldReport
                    // calls for the same ad return false.
                    clickedIds.add(item.getId());
                    clickListener.onExposed(item.getId());
                }
            }

            @Override
            public boolean isEnabled() {
                return visible;
            }
        });
    }

    @Override
    public void bindView(IHomeViewData viewData) {
        if( !(viewData instanceof RecommendViewData)) {
            return;
        }
        RecommendViewData data = (RecommendViewData) viewData;
        // Rebinding equal data is skipped, so the adapter list is not replaced; equality is
        // whatever RecommendViewData.equals defines.
        if (data.equals(recommendData)) {
            return;
        }
        recommendData = data;
        // A null or empty title falls back to the default title string resource.
        mTvName.setText(TextUtils.isEmpty(recommendData.title)?getResources().getString(R.string.home_recommend_title):
                recommendData.title);
        // The description is prefixed with a middle dot. When url is empty the default description
        // string is shown; otherwise the url text itself is shown.
        mTvDesc.setText("·"+(TextUtils.isEmpty(recommendData.url)?getResources().getString(R.string.home_recommend_desc):
                recommendData.url));
        adapter3.setContext(getContext());
        // The item array is wrapped as a fixed-size list view and replaces the adapter's data.
        adapter3.setNewData(Arrays.asList(data.getItems()));
    }

    @Override
    public void onViewDetached() {
        super.onViewDetached();
        // Detaching always stops exposure tracking. onViewAttached is not overridden here, so
        // tracking resumes only when setVisible(true) is called again.
        setVisible(false);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;

        updateReportState();
    }

    /**
     * Starts the calculator when visible and stops it otherwise; it runs after every change of
     * visible so the two stay in step.
     */
    public final void updateReportState() {
        if (visible) {
            reportCalculator.start();
        } else {
            reportCalculator.stop();
        }
    }

    @OnClick({R.id.v_on_click_more})
    public void onClickMore() {
        // The tap is ignored before any data is bound, or when ClickUtils flags a rapid repeat
        // tap.
        if ( recommendData == null || ClickUtils.isFastClick()) {
            return;
        }
        EventTracker.onEvent("home_recommendcontent_clicked_more_enter_recommendcontentList");
        HouseRouter.openMorePageContainer(recommendData.getSummary(), recommendData.title, recommendData.hasMore);
    }
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RecommendViewData.RecommendItem item = adapter3.getItem(position);
        if (ClickUtils.isFastClick() || item == null) {
            return;
        }

        EventTracker.onEvent("home_recommendcontent_clicked");

        try {
            // Items without an activity box open their tap URL. Items with one trigger automation
            // on the host Activity, which is skipped if the context does not resolve to an
            // Activity.
            if (TextUtils.isEmpty(item.getActivityBox())) {
                RouteHelper.openUrl(view.getContext(), item.getTapUrl(), item.getTitle(), true);
            } else {
                Activity activity = AppUtils.getActivity(view.getContext());
                if (activity != null) {
                    PageNavigator.triggerAutomation(activity,
                            item.getActivityBox(), item.getTitle());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Navigation errors are only printed, so the click reporting below still runs. Ads are
        // reported through the listener with true; other items go to the throttled report with
        // type 3.
        if (item.isAd()) {
            clickListener.onProductClicked(item.getId(), true);
        } else {
            ReportManager.getInstance().reportThrottled(item.getId(), 3);
        }
    }

    /**
     * Adds horizontal gaps between list items and draws one stretched shadow bitmap behind each
     * visible child. The four dimensions are read once from resources in the constructor.
     */
    public static class ShadownItemDecoration extends RecyclerView.ItemDecoration {

        public int topInset;
        public int bottomInset;
        public Rect tempRect = new Rect();
        public int edgeSpacing;
        public int horizontalInset;
        public Bitmap shadowBitmap;

        public ShadownItemDecoration(Context context) {
            edgeSpacing = context.getResources().getDimensionPixelSize(R.dimen.new_my_room_fragment_dimen);
            horizontalInset = context.getResources().getDimensionPixelSize(R.dimen.my_house_list_item_decoration_dimen);
            topInset = context.getResources().getDimensionPixelSize(R.dimen.face_open_pay_fragment_dimen);
            bottomInset = context.getResources().getDimensionPixelSize(R.dimen.new_my_room_fragment_dimen_2);

            loadBitmap(context);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // The first item gets edgeSpacing on both sides and every other item only on its
            // right. With edgeSpacing 16 the row reads 16|item|16|item|16, so each gap is one
            // spacing wide.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.set(edgeSpacing, 0, edgeSpacing, 0);
            } else {
                outRect.set(0, 0, edgeSpacing, 0);
            }
        }

        public final Bitmap loadBitmap(Context context) {
            // Decodes the shadow lazily, and decodes it again if the bitmap has been recycled;
            // onDraw calls this on every pass.
            if (shadowBitmap == null || shadowBitmap.isRecycled()) {
                shadowBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.home_recommend_shadow);
            }
            return shadowBitmap;
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent,
                           RecyclerView.State state) {
            Rect rect = tempRect;
            Bitmap shadowBitmap = loadBitmap(parent.getContext());
            // Drawing is skipped when the resource could not be decoded.
            if (shadowBitmap == null || shadowBitmap.isRecycled()) {
                return;
            }

            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);

                // The shadow rectangle is the child's bounds grown by horizontalInset on both
                // sides, topInset above and bottomInset below. For example, a child at left 40,
                // top 0, 200 wide and 300 high, with insets 8, 4 and 12, gives the rectangle 32,-4
                // to 248,312.
                rect.left = child.getLeft() - horizontalInset;
                rect.top = child.getTop() - topInset;
                rect.right = child.getLeft() + child.getWidth() + horizontalInset;
                rect.bottom = child.getTop() + child.getHeight() + bottomInset;

                // rect is tempRect, so the rectangle just filled is the one drawn; the null source
                // rect scales the whole bitmap into it.
                canvas.drawBitmap(shadowBitmap, null, tempRect, null);
            }
        }
    }

}
