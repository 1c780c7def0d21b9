/*
 * Bottom-anchored dialog that shows a list of strings and reports which one was tapped. The
 * constructor inflates the layout, adds extra top spacing to the first items, wires the close
 * button and shows the dialog at the bottom. setItems creates the adapter on its first call and
 * swaps its data afterwards, then sizes the list. A tap dismisses the dialog and passes the item
 * position to the listener as the "which" argument.
 */
package com.lordavo.mobile.modules.smartcontroller.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.R;
import com.lordavo.mobile.widget.dialog.BaseDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ElevatorFloorSelectDialog extends BaseDialog {
    public RecyclerView mRecyclerView;
    public TextView mTextTitle;
    private DialogInterface.OnClickListener mOnClickListener;
    private Adapter mAdapter;

    public ElevatorFloorSelectDialog(@NonNull Context context) {
        this(context, R.style.Dialog);
    }

    public ElevatorFloorSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.smart_dialog_elevator_floor);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Positions 0, 1 and 2 get extra top spacing from a dimension resource; every
                // other item gets no offset.
                if (parent.getChildAdapterPosition(view) <= 2) {
                    outRect.top = view.getResources().getDimensionPixelSize(R.dimen.door_elevator_floor_item_top);
                }
            }
        });
        mTextTitle = findViewById(R.id.text_title);
        // The close button only dismisses the dialog; the item listener is not called.
        findViewById(R.id.imageButton).setOnClickListener(v -> dismiss());
        showInBottom();
    }

    @Override
    public int getShowGravity() {
        return Gravity.BOTTOM;
    }

    public void setDialogTitle(String title) {
        mTextTitle.setText(title);
    }

    /**
     * The click listener is attached only once, together with the adapter. Later calls replace the
     * data and keep that listener. The height is checked after each call.
     */
    public void setItems(List<String> items) {
        if (mAdapter == null) {
            mAdapter = new Adapter(items);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The dialog is dismissed before the listener runs, so the listener sees it
                // already closed.
                dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(ElevatorFloorSelectDialog.this, position);
                }
            });
        } else {
            mAdapter.setNewData(items);
        }
        checkRecyclerViewHeight();
    }

    /**
     * Caps the list height when there are many items: with 13 items the height becomes four times
     * the item height and the list scrolls, while 12 or fewer wrap their content. requestLayout is
     * called only when the height actually changes.
     */
    private void checkRecyclerViewHeight() {
        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
        if (mAdapter.getItemCount() > 12) {
            int tempValue = mRecyclerView.getResources().getDimensionPixelSize(R.dimen.door_elevator_floor_item_height) * 4;
            if (layoutParams.height != tempValue) {
                layoutParams.height = tempValue;
                mRecyclerView.requestLayout();
            }
        } else {
            if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mRecyclerView.requestLayout();
            }
        }
    }

    /**
     * The listener is read at click time, so it may be set before or after setItems.
     */
    public void setOnClickListener(DialogInterface.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public static class Adapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public Adapter(List<String> items) {
            super(R.layout.smart_item_elevator_floor, items);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.text_name, item);
        }
    }
}
