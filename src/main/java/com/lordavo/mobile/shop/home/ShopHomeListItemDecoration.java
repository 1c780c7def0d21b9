/*
 * Spaces the shop home rows by view type and can paint the gaps. getItemOffsets reserves a large
 * gap under KingKong, OnePlus2 and MeiRiXuanPin rows, and picks a small, large or no gap under
 * product rows from the type of the row that follows. drawDivider repeats the same choice to fill
 * that gap with a light colour. Painting happens only for instances built with true, since the
 * no-argument constructor leaves drawDividers false and the paint and rect null.
 */
package com.lordavo.mobile.shop.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.shop.home.viewdata.IViewData;
import com.lordavo.mobile.shop.ui.R;

public class ShopHomeListItemDecoration extends RecyclerView.ItemDecoration {

    public boolean drawDividers;
    public Paint dividerPaint;
    /**
     * Reused for every divider; left, top and right are reset for each child and bottom for each
     * case.
     */
    public Rect dividerRect;

    public ShopHomeListItemDecoration(){}

    public ShopHomeListItemDecoration(boolean drawDivider){
        this.drawDividers = drawDivider;
        dividerPaint = new Paint();
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor(Color.parseColor("#FAFAFA"));
        dividerRect = new Rect();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Leaving early keeps outRect at zero, since RecyclerView clears it before asking for
        // offsets.
        if (adapter == null) return;    // 非常情形下防止空指针
        int itemCount = state.getItemCount();
        RecyclerView.ViewHolder childViewHolder = parent.getChildViewHolder(view);
        if (childViewHolder == null) return; // 非常情形下防止空指针

        int itemViewType = childViewHolder.getItemViewType();
        Context context = view.getContext();
        if (itemViewType == IViewData.ViewType.KingKong.getValue()
                || itemViewType == IViewData.ViewType.OnePlus2.getValue()
                || itemViewType == IViewData.ViewType.MeiRiXuanPin.getValue()) {
            // ------ 超市广场，广告, 每日鲜品 分割线 16dp
            outRect.set(0, 0, 0, getLargeDividerHeight(context));
            return;
        }

        if (itemViewType == IViewData.ViewType.ProductZiYingItem.getValue()
                || itemViewType == IViewData.ViewType.ProductLianMengItem.getValue()) {
            //商品，猜你喜欢 区域
            // 最后一个不需要分隔线，
            if(childViewHolder.getAdapterPosition() == --itemCount) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            int nextViewType = adapter.getItemViewType(childViewHolder.getAdapterPosition() + 1);
            // A next row whose type value is below Search's gets no gap.
            if (nextViewType < IViewData.ViewType.Search.getValue()) return;
            // Product followed by product gets the small gap; otherwise a ZiYing row ends flush
            // and a LianMeng row gets the large gap before the next section.
            if (nextViewType == IViewData.ViewType.ProductZiYingItem.getValue()
                    || nextViewType == IViewData.ViewType.ProductLianMengItem.getValue()) {
                outRect.set(0, 0, 0, getSmallDividerHeight(context));
            } else if (itemViewType == IViewData.ViewType.ProductZiYingItem.getValue())  {
                outRect.set(0, 0, 0, 0);
            } else {
                // 猜你喜欢最后一个， 与上一区域之间分隔线 16dp
                outRect.set(0, 0, 0, getLargeDividerHeight(context));
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Paints after the children, over the space that getItemOffsets reserved.
        if (drawDividers) {
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = parent.getChildAt(i);
                drawDivider(c, view, parent, state);
            }
        }
    }

    public final void drawDivider(Canvas c, View child, @NonNull RecyclerView parent, @NonNull RecyclerView.State state){
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) return;    // 非常情形下防止空指针
        int itemCount = state.getItemCount();
        RecyclerView.ViewHolder childViewHolder = parent.getChildViewHolder(child);
        if (childViewHolder == null) return; // 非常情形下防止空指针

        // The strip spans the full list width from the child's bottom edge; its own bottom is set
        // per case below.
        int right = parent.getWidth();
        int bottom = child.getBottom();
        dividerRect.left = 0;
        dividerRect.top = bottom;
        dividerRect.right = right;
        int itemViewType = childViewHolder.getItemViewType();
        Context context = child.getContext();
        Log.e("drawDividerShop", "drawDivider: start draw" );
        if (itemViewType == IViewData.ViewType.KingKong.getValue()
                || itemViewType == IViewData.ViewType.OnePlus2.getValue()
                || itemViewType == IViewData.ViewType.MeiRiXuanPin.getValue()) {
            // ------ 超市广场，广告, 每日鲜品 分割线
            dividerRect.bottom = bottom + getLargeDividerHeight(context);
            c.drawRect(dividerRect, dividerPaint);
        } else if (itemViewType == IViewData.ViewType.ProductZiYingItem.getValue()
                || itemViewType == IViewData.ViewType.ProductLianMengItem.getValue()) {
            //商品，猜你喜欢 区域
            // 最后一个不需要分隔线，
            if(childViewHolder.getAdapterPosition() == --itemCount) {
                return;
            }
            // Same decisions as getItemOffsets, so the painted strip matches the reserved space
            // exactly.
            int nextViewType = adapter.getItemViewType(childViewHolder.getAdapterPosition() + 1);
            if (nextViewType < IViewData.ViewType.Search.getValue()) return;
            if (nextViewType == IViewData.ViewType.ProductZiYingItem.getValue()
            || nextViewType == IViewData.ViewType.ProductLianMengItem.getValue()) {
                //商品item之间小分割线
                dividerRect.bottom = bottom + getSmallDividerHeight(context);
                c.drawRect(dividerRect, dividerPaint);
            } else if (itemViewType == IViewData.ViewType.ProductZiYingItem.getValue()) {
              // 不用画
            } else {
                // 猜你喜欢最后一个， 与上一区域之间分隔线
                dividerRect.bottom = bottom + getLargeDividerHeight(context);
                c.drawRect(dividerRect, dividerPaint);
            }
        }
    }

    /**
     * Heights come from dimension resources, converted to whole pixels for the current density.
     */
    public int getLargeDividerHeight(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.dp_16);
    }

    public int getSmallDividerHeight(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.dp_8);
    }
}
