/*
 * Lists posts whose publishing failed. BaseMultiItemQuickAdapter picks the text layout for type 0
 * and the image layout for type 1, based on each item's type. Every row shows the current user's
 * display name, the item's title and its push-time text, and registers the delete icon as a
 * child-click target. Image rows also load the item's image as a square, center-cropped bitmap.
 */
package com.lordavo.mobile.modules.cycle.adapter;

import android.widget.ImageView;

import app.session2.UserManager;

import circle.CommentContent;

import cn.jy.ad.sdk.R;
import com.lordavo.mobile.base.BaseApplication;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import imagerequest.ImageRequestFactory;

import java.util.Collections;

public class PushFailedListAdapter extends BaseMultiItemQuickAdapter<CommentContent, BaseViewHolder> {

    public String userName;
    public int avatarSize;

    public PushFailedListAdapter() {
        // Starts with an empty list; the data is supplied later through the base adapter.
        super(Collections.emptyList());
        addItemType(0, R.layout.cycle_item_push_failed_text);
        addItemType(1, R.layout.cycle_item_push_failed_image);
        // The thumbnail size and the user name are read once at construction, so rows keep this
        // name even if the current user changes afterwards.
        avatarSize = BaseApplication.getRealApplication().getResources().getDimensionPixelSize(R.dimen.face_manager_fragment_dimen);
        userName = UserManager.getInstance().getUser().getNiceName();
    }

    @Override
    public void convert(BaseViewHolder helper, CommentContent item) {
        helper.setText(R.id.tv_user_name, userName);
        helper.setText(R.id.tv_content, item.title);
        helper.setText(R.id.tv_tips, item.getPushTimeText());
        // Clicks on the delete icon reach the adapter's item-child click listener, not a handler
        // in this class.
        helper.addOnClickListener(R.id.iv_delete);
        if (helper.getItemViewType() == 1) {
            ImageView iv = helper.getView(R.id.iv_content);
            // Loads at avatarSize with disk caching turned off, so each bind reads the image
            // source again.
            ImageRequestFactory.with(helper.itemView)
                    .asBitmap()
                    .load(item.getImageUrl())
                    .override(avatarSize)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(iv);
        }

    }
}
