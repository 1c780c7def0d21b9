/*
 * Footer view for a BaseQuickAdapter list that shows load-more progress and status text. The
 * library calls convert each time the footer is bound. convert reads getLoadMoreStatus to choose
 * which views are visible and what text they show, and starts or stops one spinning
 * CircularProgressDrawable. That drawable is created on the first binding and reused after it. The
 * footer's layout comes from getLayoutId.
 */
package app.adapter;

import com.lordavo.mobile.shop.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

public class ShopLoadMoreView extends LoadMoreView {
    public CircularProgressDrawable progressDrawable;
    public BaseQuickAdapter adapter;

    public ShopLoadMoreView(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void convert(BaseViewHolder helper) {
        // The drawable is built once and kept in the field, so later bindings reuse it and keep
        // its grey colour instead of creating a new one for each bind.
        if (progressDrawable == null) {
            progressDrawable = new CircularProgressDrawable(helper.itemView.getContext());
            progressDrawable.setColorSchemeColors(0xFF666666);
            helper.setImageDrawable(R.id.classics_progress, progressDrawable);
        }
        // setGone shows a view when passed true and hides it as GONE when passed false; a status
        // not matched below leaves the views as they were last bound.
        switch (getLoadMoreStatus()) {
            case LoadMoreView.STATUS_DEFAULT:
                helper.setGone(R.id.classics_progress, false);
                helper.setGone(R.id.classics_title, false);
                progressDrawable.stop();
                break;
            case LoadMoreView.STATUS_LOADING:
                helper.setGone(R.id.classics_progress, true);
                helper.setGone(R.id.classics_title, true);
                helper.setText(R.id.classics_title, "加载中...");
                progressDrawable.start();
                break;
            // Fail and end both hide the spinner and show only the title, holding a failure or
            // all-loaded message.
            case LoadMoreView.STATUS_FAIL:
                helper.setGone(R.id.classics_progress, false);
                helper.setGone(R.id.classics_title, true);
                helper.setText(R.id.classics_title, "加载失败");
                progressDrawable.stop();
                break;
            case LoadMoreView.STATUS_END:
                helper.setGone(R.id.classics_progress, false);
                helper.setGone(R.id.classics_title, true);
                helper.setText(R.id.classics_title, "已全部加载");
                progressDrawable.stop();
                break;
        }

    }

    @Override
    public int getLoadingViewId() {
        return 0;
    }

    @Override
    public int getLoadFailViewId() {
        return 0;
    }

    @Override
    public int getLoadEndViewId() {
        return -1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bshop_view_load_more;
    }


}
