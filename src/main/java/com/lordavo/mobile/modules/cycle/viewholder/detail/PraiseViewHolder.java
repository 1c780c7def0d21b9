/*
 * Shows the avatars of users who praised a post as a seven-column grid inside the detail list.
 * bindData maps the praise items to portrait URLs in list order, diffs them against the adapter's
 * current list and dispatches only the changes. An avatar tap opens the user page for the praise
 * item at the tapped position.
 */
package com.lordavo.mobile.modules.cycle.viewholder.detail;

import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import circle.DetailRow;
import circle.DynamicHeader;
import circle.DynamicPraiseItem;
import circle.PraiseItem;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.common.SimpleDiffCallback;
import com.lordavo.mobile.modules.cycle.adapter.PraiseImageAdapter;
import com.lordavo.mobile.modules.cycle.widget.DetailPraiseItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PraiseViewHolder extends BasicViewHolder {
    @BindView(R.id.rv_praise)
    public RecyclerView mRecyclerView;
    public PraiseImageAdapter praiseAdapter;

    public PraiseViewHolder(View itemView) {
        super(itemView);
        praiseAdapter = new PraiseImageAdapter(itemView.getContext(), imageOptions);
        // Seven columns: for example, 10 praises fill one row of 7 and a second row of 3.
        mRecyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 7));
        mRecyclerView.addItemDecoration(new DetailPraiseItemDecoration());
        // Nested scrolling is off so the outer list handles scrolling.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(praiseAdapter);
    }

    @Override
    public void bindData(DetailRow detailRow) {
        DynamicHeader header = (DynamicHeader) detailRow;
        List<? extends PraiseItem> praiseItems = header.getItem().getPraiseItems();
        List<String> data = new ArrayList<>(praiseItems.size());
        for (int i = 0; i < praiseItems.size(); i++) {
            data.add(praiseItems.get(i).getPortraitUrl());
        }
        // The listener is set again on each bind so the lambda captures the current header.
        praiseAdapter.setOnItemClickListener((adapter, url, position) -> openUserDetail(header, adapter, url, position));
        // The diff compares the adapter's current list with the new URLs before resetData swaps
        // them in. dispatchUpdatesTo then updates only the changed cells instead of refreshing the
        // whole grid.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new SimpleDiffCallback(praiseAdapter.getData(), data));
        praiseAdapter.resetData(data);
        result.dispatchUpdatesTo(praiseAdapter);
    }

    /**
     * The position indexes the header's praise list, which has the same order as the adapter data
     * built in bindData. A praise item that is not a DynamicPraiseItem throws ClassCastException.
     */
    public static void openUserDetail(DynamicHeader header, RecyclerView.Adapter adapter, String url, int position) {
        // 跳转用户信息页面
        DynamicPraiseItem item = (DynamicPraiseItem) header.getItem().getPraiseItems().get(position);
        ARouter.getInstance().build("/cycle/user/detail")
                .withString("userNo", item.createUserNo)
                .withString("userName", item.createUserNick)
                .withString("headPortraitUrl", item.portraitUrl)
                .navigation();
    }
}
