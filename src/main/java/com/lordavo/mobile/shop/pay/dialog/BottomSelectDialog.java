/*
 * Shows a bottom-anchored, full-width list picker with an optional two-line title and a separate
 * bottom button, and reports each choice through one DialogInterface.OnClickListener. The dialog
 * and its SelectAdapter share one list, so the setItems overloads refill it in place and then ask
 * the adapter to redraw. The title setters re-run the visibility checks after each text change.
 * The constructor caps the content at half the screen height by having setMaxHeight register a
 * one-shot layout listener. A list tap reports the row position, while the bottom button reports
 * the item count.
 */
package com.lordavo.mobile.shop.pay.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.widget.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BottomSelectDialog extends BaseDialog implements
        AdapterView.OnItemClickListener, View.OnClickListener {
    public LinearLayout mLLTitle;
    public TextView mTvTitle;
    public TextView mTvSecondTitle;
    public ListView mListView;
    public TextView mTvLast;
    public DialogInterface.OnClickListener mOnClickListener;
    /**
     * This is the same list instance the adapter reads, so its contents are refilled in place and
     * the reference is never replaced; a new list here would leave the adapter showing the old
     * one.
     */
    private List<String> mDataList = new ArrayList<>();
    /**
     * Cap in pixels, read by every layout listener that setMaxHeight registers; at 0 or less no
     * cap is applied.
     */
    private int maxHeight;

    public LinearLayout mLinearLayout;
    public SelectAdapter mBaseAdapter;

    public BottomSelectDialog(@NonNull Context context) {
        this(context, R.style.Dialog);
    }

    public BottomSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.bshop_common_dialog_bottom_select);
        mLLTitle = findViewById(R.id.ll_title_container);
        mTvTitle = findViewById(R.id.tv_title);
        mTvSecondTitle = findViewById(R.id.tv_second_title);
        mListView = findViewById(R.id.lv_select);
        mTvLast = findViewById(R.id.tv_last);
        mLinearLayout = findViewById(R.id.ll_container);

        // The adapter is built with mDataList itself, so later setItems calls reach it without
        // creating a new adapter.
        mBaseAdapter = new SelectAdapter(mDataList);
        mListView.setAdapter(mBaseAdapter);
        mListView.setOnItemClickListener(this);
        mTvLast.setOnClickListener(this);

        Window window = getWindow();
        window.setWindowAnimations(R.style.BottomDialogAnim);
        // The gravity and the MATCH_PARENT width pin the window to the bottom edge across the full
        // width, and the edited attributes take effect only once they are passed back through
        // setAttributes below.
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度
        setCancelable(true);
        window.setAttributes(lp);

        // The default cap is half the screen, for example 960 px on a display 1920 px tall.
        setMaxHeight(getContext().getResources().getDisplayMetrics().heightPixels / 2);
    }

    /**
     * The container is hidden only when both titles are empty; either text on its own keeps it
     * visible.
     */
    public void checkTitleShow() {
        if (TextUtils.isEmpty(mTvTitle.getText()) && TextUtils.isEmpty(mTvSecondTitle.getText())) {
            mLLTitle.setVisibility(View.GONE);
        } else {
            mLLTitle.setVisibility(View.VISIBLE);
        }
    }

    public void checkSecondTitleShow() {
        if (TextUtils.isEmpty(mTvSecondTitle.getText())) {
            mTvSecondTitle.setVisibility(View.GONE);
        } else {
            mTvSecondTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Title visibility follows the title's own text, so a lone title with no second title is
     * shown.
     */
    public void checkSingleTitleShow() {
        if (TextUtils.isEmpty(mTvTitle.getText())) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs all three checks so that the container, the second title and the main title each match
     * the new text.
     */
    public BottomSelectDialog setTitleText(CharSequence text) {
        mTvTitle.setText(text);
        checkTitleShow();
        checkSecondTitleShow();
        checkSingleTitleShow();
        return this;
    }

    /**
     * Only the container and second-title checks run, since the main title text has not changed.
     */
    public BottomSelectDialog setSecondTitleText(CharSequence text) {
        mTvSecondTitle.setText(text);
        checkTitleShow();
        checkSecondTitleShow();
        return this;
    }

    public BottomSelectDialog setItems(String... items) {
        mDataList.clear();
        // A null argument leaves the list empty rather than throwing.
        if (items != null) {
            mDataList.addAll(Arrays.asList(items));
        }
        if (mBaseAdapter != null) {
            mBaseAdapter.notifyDataSetChanged();
        }
        return this;
    }

    public BottomSelectDialog setItems(List<String> items) {
        mDataList.clear();
        if (items != null) {
            mDataList.addAll(items);
        }
        if (mBaseAdapter != null) {
            mBaseAdapter.notifyDataSetChanged();
        }
        return this;
    }

    /**
     * A nonzero color overrides the per-row selection coloring in getView for every row; passing 0
     * brings back the brand color for the selected row and black for the others.
     */
    public BottomSelectDialog setItemTextColor(int textColor) {
        if (mBaseAdapter != null) {
            mBaseAdapter.setTextColor(textColor);
        }
        return this;
    }

    public BottomSelectDialog setLastText(CharSequence text) {
        mTvLast.setText(text);
        return this;
    }

    public BottomSelectDialog setOnClickListener(DialogInterface.OnClickListener listener) {
        this.mOnClickListener = listener;
        return this;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(this, position);
        }
    }

    @Override
    public void onClick(View v) {
        // the bottom button reports the index just past the last item
        if (mOnClickListener != null) {
            // With three items the rows report 0 to 2 and this button reports 3.
            mOnClickListener.onClick(this, mBaseAdapter.getCount());
        }
    }

    public ListView getListView() {
        return mListView;
    }

    /**
     * Redraws only when the index changes; the starting value of -1, or any index outside the
     * list, highlights no row.
     */
    public BottomSelectDialog setSelectIndex(int index) {
        if (mBaseAdapter.selectIndex != index) {
            mBaseAdapter.selectIndex = index;
            mBaseAdapter.notifyDataSetChanged();
        }
        return this;
    }

    public static class SelectAdapter extends BaseAdapter {
        public int selectIndex = -1;
        public int textColor;
        public List<String> dataList;

        public SelectAdapter(List<String> dataList) {
            this.dataList = dataList;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public String getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new TextView is built only when the list has no recycled row to hand back; reused
            // rows keep their gravity, height and size and only get new text and a new color.
            if (convertView == null) {
                TextView tv = new TextView(parent.getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setHeight(parent.getResources().getDimensionPixelSize(R.dimen.dp_96));
                // The float overload of setTextSize uses sp units, so this is 16 sp.
                tv.setTextSize(16);
                convertView = tv;
            }
            TextView tv = (TextView) convertView;
            tv.setText(getItem(position));
            // Zero is read as no custom color, so the selection highlight applies.
            if (textColor == 0) {
                if (selectIndex == position)
                    tv.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.common_brand_color));
                else
                    tv.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.black));
            }else {
                tv.setTextColor(textColor);
            }
            return convertView;
        }
    }

    /**
     * Each positive call adds another listener, and every one compares against the latest
     * maxHeight. Zero or negative adds none.
     */
    public BottomSelectDialog setMaxHeight(final int height) {
        maxHeight = height;
        if (height > 0) {
            mLinearLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener also fires before the first real layout, so it waits for a
                    // positive height instead of reading the size of a view that has not been laid
                    // out.
                    if (mLinearLayout.getHeight() <= 0) {
                        return;
                    }
                    // maxHeight is the shared field, so setting 0 or less later keeps earlier
                    // listeners waiting instead of applying a cap.
                    if (maxHeight <= 0) {
                        return;
                    }
                    // The listener is removed before the size check, so each listener applies the
                    // cap at most once and the requestLayout below does not run it again.
                    mLinearLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // With a 960 px cap, 1200 px of content is cut to 960 px, while 800 px of
                    // content is left alone.
                    if (mLinearLayout.getHeight() <= maxHeight) {
                        return;
                    }
                    mLinearLayout.getLayoutParams().height = maxHeight;
                    mLinearLayout.requestLayout();
                }
            });

        }
        return this;
    }
}
