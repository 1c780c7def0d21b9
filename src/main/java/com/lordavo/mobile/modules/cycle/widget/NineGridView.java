/*
 * Lays out up to nine adapter-made views as square cells. setAdapter reuses or replaces children
 * by position and wires each one's tap to the listener. onMeasure then sizes every cell to a third
 * of the content width, and onLayout places the cells row by row. Exactly four children are
 * arranged two per row and any other count three per row, but the cell size is always the
 * three-column size.
 */
package com.lordavo.mobile.modules.cycle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The pictures of a post in a grid of three columns (two for four pictures), square cells with a
 * gap; the adapter makes the cells, a tap reports the cell's position.
 */
public class NineGridView extends ViewGroup {

    /**
     * convertView is the child already at that position, or null. Returning it unchanged keeps the
     * view in place; any other view replaces it. A count above nine is capped.
     */
    public interface NineGridAdapter<T> {
        View getView(int position, View convertView);

        int getCount();
    }

    public interface OnImageClickListener {
        void onImageClick(int position, View view);
    }

    /**
     * Gap in pixels between cells, used both across and down.
     */
    public int space;
    public NineGridAdapter<?> adapter;
    public OnImageClickListener listener;

    public NineGridView(Context context) {
        super(context);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpace(int space) {
        this.space = space;
        requestLayout();
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public void setAdapter(NineGridAdapter<?> adapter) {
        this.adapter = adapter;
        // A null adapter gives a count of 0, so the loop is skipped and the loop below removes
        // every child.
        int count = Math.min(9, adapter == null ? 0 : adapter.getCount());
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View view = adapter.getView(i, old);
            if (view != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(view, i, generateDefaultLayoutParams());
            }
            // The position is copied into a final local so that each listener reports its own
            // cell.
            final int position = i;
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onImageClick(position, v);
                }
            });
        }
        // Removes, from the end, children left over from a longer earlier list.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        requestLayout();
    }

    /** The picture views by position, for the picture viewer's opening animation. */
    public SparseArray<ImageView> getImageArray() {
        SparseArray<ImageView> array = new SparseArray<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ImageView) {
                array.put(i, (ImageView) getChildAt(i));
            }
        }
        return array;
    }

    private int columns() {
        return getChildCount() == 4 ? 2 : 3;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 330, no padding and space 15 give a cell of (330 - 30) / 3 = 100. Five
        // children make (5 + 2) / 3 = 2 rows and a height of 2 * 100 + 15 = 215.
        int cell = (width - getPaddingLeft() - getPaddingRight() - 2 * space) / 3;
        int count = getChildCount();
        int rows = count == 0 ? 0 : (count + columns() - 1) / columns();
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        // With no children the height is 0, and the padding is not added.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * space + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - 2 * space) / 3;
        for (int i = 0; i < getChildCount(); i++) {
            // Example: with four children and cell 100, space 15, position 3 falls in row 1,
            // column 1, so its top-left corner is at (115, 115).
            int row = i / columns(), column = i % columns();
            int left = getPaddingLeft() + column * (cell + space);
            int top = getPaddingTop() + row * (cell + space);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
