/*
 * Gives every row in the list a bottom gap and gives the first row a top gap as well. For example,
 * position 0 gets top = door_pwd_list_item_spacing and bottom = bill_pay_result_fragment_dimen_3,
 * while position 1 gets only that bottom value.
 */
package com.lordavo.mobile.modules.pwdmanager.widget;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.R;

public class PwdListItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // getChildAdapterPosition returns NO_POSITION (-1) for a view that is no longer in the
        // adapter; that case takes the else branch and gets only the bottom gap.
        int adapterPosition = parent.getChildAdapterPosition(view);
        Resources res = parent.getResources();
        // the first item also gets a top margin
        if (adapterPosition == 0) {
            outRect.set(0, res.getDimensionPixelSize(R.dimen.door_pwd_list_item_spacing), 0,
                    res.getDimensionPixelSize(R.dimen.bill_pay_result_fragment_dimen_3));
        } else {
            outRect.set(0, 0, 0, res.getDimensionPixelSize(R.dimen.bill_pay_result_fragment_dimen_3));
        }
    }
}
