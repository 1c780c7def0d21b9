/*
 * Bottom-anchored selection dialog with an optional title and subtitle, a list of strings, and a
 * final button below the list. Callers configure it through chained setters. The list and the
 * final button both report through one DialogInterface.OnClickListener: a row passes its position,
 * the button passes the item count. The string list is a single ArrayList shared with ItemAdapter,
 * so setItems refills it in place and then notifies the adapter. By default the container height
 * is capped at half the display height through a one-shot layout listener.
 */
package com.lordavo.mobile.widget.dialog;

import android.app.Dialog;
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

import com.lordavo.mobile.base.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BottomSelectDialog extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * This is the same instance the adapter reads. Replace its contents, not the reference, or the
     * adapter keeps showing the old list.
     */
    private List<String> mDataList = new ArrayList<>();

    public LinearLayout mLLTitle;
    public TextView mTvTitle;
    public TextView mTvSecondTitle;
    public ListView mListView;
    public ItemAdapter mBaseAdapter;
    public TextView mTvLast;
    public LinearLayout mLinearLayout;

    private int maxHeight;
    public DialogInterface.OnClickListener mOnClickListener;

    public BottomSelectDialog(@NonNull Context context) {
        this(context, R.style.Dialog);
    }

    /**
     * Binds the views from the layout, then sets the window to full width and content height,
     * anchored bottom center with the bottom animation. It caps the height at half the display;
     * for example, a 2000 px tall display gives a 1000 px cap.
     */
    public BottomSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.common_dialog_bottom_select);
        // 获取自定义菜单中的控件
        mLLTitle = findViewById(R.id.ll_title_container);
        mTvTitle = findViewById(R.id.tv_title);
        mTvSecondTitle = findViewById(R.id.tv_second_title);
        mListView = findViewById(R.id.lv_select);
        mTvLast = findViewById(R.id.tv_last);
        mLinearLayout = findViewById(R.id.ll_container);

        mBaseAdapter = new ItemAdapter(mDataList);

        mListView.setAdapter(mBaseAdapter);
        mListView.setOnItemClickListener(this);

        mTvLast.setOnClickListener(this);

        Window window = getWindow();
        window.setWindowAnimations(R.style.BottomDialogAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setCancelable(true);
        window.setAttributes(lp);

        setMaxHeight(getContext().getResources().getDisplayMetrics().heightPixels / 2);
    }

    public void checkSecondTitleShow() {
        if (TextUtils.isEmpty(mTvSecondTitle.getText())) {
            mTvSecondTitle.setVisibility(View.GONE);
        } else {
            mTvSecondTitle.setVisibility(View.VISIBLE);
        }
    }

    public void checkSingleTitleShow() {
        if (TextUtils.isEmpty(mTvTitle.getText())) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the whole title container only when both the title and the subtitle are empty.
     */
    public void checkTitleShow() {
        if (TextUtils.isEmpty(mTvTitle.getText()) && TextUtils.isEmpty(mTvSecondTitle.getText())) {
            mLLTitle.setVisibility(View.GONE);
        } else {
            mLLTitle.setVisibility(View.VISIBLE);
        }
    }

    public BottomSelectDialog setItemTextColor(int textColor) {
        if (mBaseAdapter != null) {
            mBaseAdapter.setTextColor(textColor);
        }
        return this;
    }


    /**
     * Re-checks visibility of the container, the subtitle and the title. setSecondTitleText does
     * not re-check the title view itself.
     */
    public BottomSelectDialog setTitleText(CharSequence title) {
        mTvTitle.setText(title);
        checkTitleShow();
        checkSecondTitleShow();
        checkSingleTitleShow();
        return this;
    }

    public BottomSelectDialog setSecondTitleText(CharSequence secondTitle) {
        mTvSecondTitle.setText(secondTitle);
        checkTitleShow();
        checkSecondTitleShow();
        return this;
    }

    /**
     * Marks a row with the brand color, which applies only while no explicit item text color is
     * set. The adapter default of -1 marks no row. The list refreshes only when the index actually
     * changes.
     */
    public BottomSelectDialog setSelectIndex(int index) {
        if (mBaseAdapter.selectedIndex != index) {
            mBaseAdapter.selectedIndex = index;
            mBaseAdapter.notifyDataSetChanged();
        }
        return this;
    }

    public ListView getListView() {
        return mListView;
    }

    /**
     * A null array just empties the list; the adapter is notified either way.
     */
    public BottomSelectDialog setItems(String... contents) {
        mDataList.clear();
        if (contents != null)
            mDataList.addAll(Arrays.asList(contents));
        if (mBaseAdapter != null) {
            mBaseAdapter.notifyDataSetChanged();
        }
        return this;
    }

    public BottomSelectDialog setLastText(CharSequence content) {
        mTvLast.setText(content);
        return this;
    }

    /**
     * Maximum height in px.
     */
    public BottomSelectDialog setMaxHeight(final int height) {
        // Zero or negative heights only store the value. A positive height adds a layout listener
        // that waits until the container has a height, then removes itself and shrinks the
        // container only if it is taller. With a cap of 1000 px and a laid-out height of 1200 px,
        // params.height becomes 1000.
        maxHeight = height;

        if (height > 0) {
            mLinearLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (mLinearLayout.getHeight() <= 0) {
                        return;
                    }

                    // Reads the shared field, not the captured height. After setMaxHeight(0), a
                    // pending listener returns here on every layout without removing itself.
                    if (maxHeight == 0) {
                        return;
                    }
                    mLinearLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (mLinearLayout.getHeight() <= height) {
                        return;
                    }

                    ViewGroup.LayoutParams params = mLinearLayout.getLayoutParams();
                    params.height = height;
                    mLinearLayout.requestLayout();
                }
            });

        }
        return this;
    }

    public BottomSelectDialog setItems(List<String> contents) {
        mDataList.clear();
        if (contents != null)
            mDataList.addAll(contents);
        if (mBaseAdapter != null) {
            mBaseAdapter.notifyDataSetChanged();
        }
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
        if (mOnClickListener != null) {
            // The final button reports position getCount(), one past the last row. With three
            // items, rows report 0 to 2 and the button reports 3.
            mOnClickListener.onClick(this, mBaseAdapter.getCount());
        }
    }

    /**
     * Renders each string as a centered TextView. selectedIndex and textColor are read at bind
     * time, so changes show only once rows are rebound, for example after notifyDataSetChanged.
     */
    public static class ItemAdapter extends BaseAdapter {

        public List<String> items;
        public int selectedIndex = -1;
        public int textColor;

        public ItemAdapter(List<String> strings) {
            items = strings;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public String getItem(int position) {
            return items.get(position);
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
            // A new row view is built only when none is recycled. Text and color are set on every
            // call because a recycled view still carries the previous row's values.
            if (convertView == null) {
                convertView = new TextView(parent.getContext());
                TextView tv = (TextView) convertView;
                tv.setGravity(Gravity.CENTER);
                tv.setHeight(parent.getResources().getDimensionPixelSize(R.dimen.dp_96));
                tv.setTextSize(16);
            }
            TextView tv = (TextView) convertView;
            tv.setText(getItem(position));
            // A textColor of 0 means no explicit color: the selected row gets the brand color and
            // the others black. Any other value colors every row alike and ignores the selection.
            if (textColor == 0) {
                if (selectedIndex == position) {
                    tv.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.common_brand_color));
                } else {
                    tv.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.black));
                }
            } else {
                tv.setTextColor(textColor);
            }
            return convertView;
        }
    }

}
