/*
 * Holds the list row that shows either an error or an empty state; its reload button finds the
 * hosting MyPostActivity and asks it to show loading and fetch the list again.
 */
package com.lordavo.mobile.modules.publish.viewholder;

import android.view.View;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.publish.MyPostActivity;
import com.lordavo.mobile.utils.AppUtils;

import abnormal.AbnormalViewController;

public class EmptyAndErrorViewHolder extends BasePostViewHolder {

    public AbnormalViewController statusLayout;

    public EmptyAndErrorViewHolder(View itemView) {
        super(itemView);
        statusLayout = new AbnormalViewController(itemView, null);
        statusLayout.setOnReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reload data
                MyPostActivity activity = (MyPostActivity)AppUtils.getActivity(v.getContext());
                if (activity != null) {
                    // Loading is shown before the request starts, so the indicator is visible
                    // while loadPublishList runs.
                    activity.showLoading(null);
                    activity.loadPublishList();
                }
            }
        });
    }

    /**
     * true selects the error view; false shows the empty view with the empty-list text.
     */
    public void showErrorOrEmpty(boolean isError) {
        if (isError) {
            statusLayout.showError();
        } else {
            statusLayout.showEmpty(R.string.publish_my_list_empty_text, 0);
        }
    }
}
