/*
 * A dialog anchored to the bottom of the screen that shows three independent scroll wheels side by
 * side and reports the selected position of each when the confirm button is pressed. The
 * constructor inflates the layout, wires the buttons, styles the wheels and then sizes the window.
 * Callers then supply three string arrays through setItemData, may preset positions with
 * setSelect, and register an OnItemsPickedListener. The wheels are not linked, so moving one never
 * repopulates the others. Confirm passes each wheel's current index to the listener and closes the
 * dialog unless autoDismiss was turned off.
 */
package com.lordavo.mobile.modules.houserent.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.lordavo.mobile.R;
import com.lordavo.mobile.widget.dialog.BaseDialog;
import com.lordavo.mobile.widget.wheelview.WheelView;

import wheel.BaseWheelAdapter;

/**
 * describe:三级列表balabala
 */
public class ThreeItemPickerDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Only the cancel button is kept as a field; the confirm button is looked up once in init and
     * recognised by its id in onClick.
     */
    private Button wheelCancelBtn;
    private WheelView wheel_1;
    private WheelView wheel_2;
    private WheelView wheel_3;
    private OnItemsPickedListener mOnClickOkListener;
    /**
     * When true, which is the default, a confirm click dismisses the dialog after the listener has
     * run; when false the dialog stays open and the listener must dismiss it.
     */
    private boolean autoDismiss = true;
    private View contentView;

    public ThreeItemPickerDialog(@NonNull Context context) {
        this(context, R.style.DialogTheme);
    }

    public ThreeItemPickerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root view's own layout params are dropped; the
        // window size is set explicitly in setPopConfig instead.
        contentView = inflater.inflate(R.layout.three_item_picker_dialog, null);
        setContentView(contentView);
        // init needs contentView to be inflated and set first, because it finds every child view
        // through it.
        init();
        setPopConfig();
    }

    private void init() {
        wheelCancelBtn = contentView.findViewById(R.id.time_popwindow_wheel_cancel);
        wheel_1 = contentView.findViewById(R.id.wheel_1);
        wheel_2 = contentView.findViewById(R.id.wheel_2);
        wheel_3 = contentView.findViewById(R.id.wheel_3);

        wheelCancelBtn.setOnClickListener(this);
        contentView.findViewById(R.id.time_popwindow_wheel_ok).setOnClickListener(this);

        // All three wheels get identical styling, so any style change has to be repeated for each
        // of them.
        wheel_1.setVisibleItems(3);
        wheel_1.setWheelBackground(R.drawable.three_item_picker_dialog_drawable);
        wheel_1.setWheelForeground(R.drawable.three_item_picker_dialog_drawable_2);
        wheel_1.setShadowColor(0xffffff, 0xffffff, 0xffffff);

        wheel_2.setVisibleItems(3);
        wheel_2.setWheelBackground(R.drawable.three_item_picker_dialog_drawable);
        wheel_2.setWheelForeground(R.drawable.three_item_picker_dialog_drawable_2);
        wheel_2.setShadowColor(0xffffff, 0xffffff, 0xffffff);

        wheel_3.setVisibleItems(3);
        wheel_3.setWheelBackground(R.drawable.three_item_picker_dialog_drawable);
        wheel_3.setWheelForeground(R.drawable.three_item_picker_dialog_drawable_2);
        wheel_3.setShadowColor(0xffffff, 0xffffff, 0xffffff);
    }

    private void setPopConfig() {
        Window win = getWindow();
        win.setWindowAnimations(R.style.BottomDialogAnim);
        WindowManager.LayoutParams lp = win.getAttributes();
        // Pinned to the bottom and centred horizontally; the zero x and y offsets below keep it
        // flush with the bottom edge.
        win.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager m = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        lp.x = 0;
        lp.y = 0;

        // Full screen width, but only as tall as its content.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        // Changes made to lp take effect only once they are written back to the window here.
        win.setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.time_popwindow_wheel_ok:
                // The listener receives the dialog itself so that it can close it when autoDismiss
                // is false; the indices are positions in the arrays given to setItemData.
                if (mOnClickOkListener != null) {
                    mOnClickOkListener.onPicked(this,
                            wheel_1.getCurrentItem(),
                            wheel_2.getCurrentItem(),
                            wheel_3.getCurrentItem());
                }
                if (autoDismiss) {
                    this.dismiss();
                }
                break;
            // Cancel always dismisses regardless of autoDismiss and never notifies the listener.
            case R.id.time_popwindow_wheel_cancel:
                this.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Wheel adapter over a string array that renders each row with the three_item_picker_dialog_2
     * layout and its R.id.item view. It is an inner, non-static class, so each instance keeps a
     * reference to the dialog.
     */
    public class ItemAdapter extends BaseWheelAdapter {
        public String[] items;
        /**
         * When nonzero this replaces the row count reported to the wheel; left at 0 the count is
         * items.length. For example, ten items with fixedCount 4 report four rows, indices 0 to 3.
         * It must not exceed items.length, because getItemText indexes the array directly.
         */
        public int fixedCount = 0;

        public ItemAdapter(Context context, String[] itemArray) {
            super(context, R.layout.three_item_picker_dialog_2, R.id.item);
            items = itemArray;
        }

        @Override
        public int getItemsCount() {
            return fixedCount == 0 ? items.length : fixedCount;
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            return super.getItem(index, convertView, parent);
        }

        @Override
        public CharSequence getItemText(int index) {
            // The index must lie inside items, otherwise the array access throws
            // ArrayIndexOutOfBoundsException.
            return items[index];
        }

    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    /**
     * Replaces all three adapters at once. Each array must be non-null, because getItemsCount
     * reads its length. Positions passed to setSelect and reported to the listener are indices
     * into these arrays.
     */
    public void setItemData(String[] items1, String[] items2, String[] items3) {
        ItemAdapter adapter1 = new ItemAdapter(getContext(), items1);
        wheel_1.setViewAdapter(adapter1);
        ItemAdapter adapter2 = new ItemAdapter(getContext(), items2);
        wheel_2.setViewAdapter(adapter2);
        ItemAdapter adapter3 = new ItemAdapter(getContext(), items3);
        wheel_3.setViewAdapter(adapter3);
    }

    /**
     * Replaces any earlier listener; with null, confirm runs no callback but still dismisses
     * according to autoDismiss.
     */
    public void setOnClickOkListener(OnItemsPickedListener oncancel) {
        this.mOnClickOkListener = oncancel;
    }

    /**
     * Each wheel is set in its own try block, so an exception from one is printed and does not
     * stop the other two from getting their positions.
     */
    public void setSelect(int index1, int index2, int index3) {
        try {
            wheel_1.setCurrentItem(index1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            wheel_2.setCurrentItem(index2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            wheel_3.setCurrentItem(index3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback for the confirm button; it receives the dialog and the current item index of wheels
     * one, two and three, in that order.
     */
    public interface OnItemsPickedListener {
        void onPicked(Dialog dialog, int index1, int index2, int index3);
    }

}
