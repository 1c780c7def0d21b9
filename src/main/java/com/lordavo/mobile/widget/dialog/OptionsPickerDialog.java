/*
 * A bottom-anchored dialog shows a single wheel of string options. setItems fills the inner
 * adapter, setSelect moves the wheel and setListener registers the receiver, and all three return
 * the dialog for chaining. Submit passes the wheel's current index to the listener without
 * dismissing; Cancel dismisses.
 */
package com.lordavo.mobile.widget.dialog;

import android.app.Dialog;
import com.lordavo.mobile.base.R;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lordavo.mobile.widget.wheelview.WheelView;

import wheel.BaseWheelAdapter;

public class OptionsPickerDialog extends BaseDialog implements View.OnClickListener {
    public OnSelectedListener mListener;
    public WheelView mWheelView;
    public ItemAdapter mPickerAdapter;

    public OptionsPickerDialog(@NonNull Context context) {
        this(context, R.style.Dialog);
    }

    public OptionsPickerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.view_dialog_options_picker);
        // Created with no items, so the wheel has 0 entries until setItems is called.
        mPickerAdapter = new ItemAdapter(context, null);
        mWheelView = findViewById(R.id.wheelView);
        mWheelView.setViewAdapter(mPickerAdapter);
        //设置最大显示条数
        mWheelView.setVisibleItems(7);
        //设置滚轮背景
        mWheelView.setWheelBackground(R.drawable.wheel_bg_holo);
        //设置滚轮前面的内容
        mWheelView.setWheelForeground(R.color.transparent);
        // 传入的颜色不含 alpha 分量
        mWheelView.setShadowColor(0Xffffff, 0Xffffff, 0Xffffff);
        // 设置显示中间的分割线
        mWheelView.setShowCenterDivider(true);
        findViewById(R.id.tvCancel).setOnClickListener(this);
        findViewById(R.id.tvSubmit).setOnClickListener(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        showInBottom();
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvCancel) {
            dismiss();
        } else if (id == R.id.tvSubmit) {
            if (mListener != null) {
                mListener.onSelected(OptionsPickerDialog.this, mWheelView.getCurrentItem());
            }
        }
    }

    @Override
    public int getShowGravity() {
        return 0;
    }

    public OptionsPickerDialog setItems(String[] items) {
        mPickerAdapter.setItems(items);
        return this;
    }

    public OptionsPickerDialog setListener(OnSelectedListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * Any exception from setCurrentItem is printed and swallowed, and the dialog is still returned
     * for chaining.
     */
    public OptionsPickerDialog setSelect(int index){
        try {
            mWheelView.setCurrentItem(index);
        }catch (Exception e){
            e.printStackTrace();
        }
        return this;
    }

    public interface OnSelectedListener {
        void onSelected(Dialog dialog, int position);
    }

    /**
     * An inner class holding the option array by reference. Replacing it through setItems triggers
     * a wheel refresh.
     */
    public class ItemAdapter extends BaseWheelAdapter {
        public String[] items;

        public ItemAdapter(Context context, String[] items) {
            super(context, R.layout.common_wheel_item, R.id.wheel_txt_item);
            this.items = items;
        }


        @Override
        public int getItemsCount() {
            return items != null ? items.length : 0;
        }

        @Override
        public CharSequence getItemText(int position) {
            // Null items or a position past the end yields "" rather than throwing. For example, 3
            // items and position 5 give "".
            if (items == null || items.length <= position) {
                return "";
            }
            return items[position];
        }
        
        public void setItems(String[] items2) {
        	// Without this notification the wheel would keep drawing the old count and texts.
        	this.items = items2;
        	notifyDataChangedEvent();
        }
    }
}
