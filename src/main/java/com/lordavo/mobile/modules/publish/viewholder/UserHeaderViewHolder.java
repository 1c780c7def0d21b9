/*
 * Header row that shows the signed-in user's name, the current room's department name and the
 * portrait. update pulls the room from the RoomService provided by ARouter and the user from
 * UserManager each time it is called, so it reflects the session at call time.
 */
package com.lordavo.mobile.modules.publish.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.domain.model.user.BshUser;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.ImageLoader;

import app.session2.UserManager;

public class UserHeaderViewHolder extends BasePostViewHolder {

    /**
     * 用户名
     */
    @BindView(R.id.tv_username)
    public TextView tvUserName;
    /**
     * 部门名
     */
    @BindView(R.id.tv_dep_name)
    public TextView tvDepName;
    /**
     * 用户头像
     */
    @BindView(R.id.iv_head_portrait)
    public ImageView ivHeadPortrait;

    /**
     * Loaded once in the constructor and reused as the placeholder on every update.
     */
    public Drawable defaultPortrait;

    public UserHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        defaultPortrait = ImageLoader.loadDrawable(itemView.getContext(), R.drawable.default_avatar_round);
    }

    /**
     * Must run after construction so the bound views exist; it can be called again to refresh from
     * the current session.
     */
    public void update() {
        JalneLixRoom jalneLixRoom = ARouter.getInstance().navigation(RoomService.class).getCurrentRoom();
        BshUser bshUser = UserManager.getInstance().getUser();
        // With no user the name text is left as it was, while the portrait falls back to the
        // default drawable.
        if (bshUser != null) {
            String name = bshUser.getNiceName();
            tvUserName.setText(name);
        }
        // A missing room clears the department text by setting null.
        tvDepName.setText(jalneLixRoom != null ? jalneLixRoom.depName : null);
        Context context = itemView.getContext();
        // The portrait is requested as a square of the size_45 dimension in pixels.
        int size = context.getResources().getDimensionPixelSize(R.dimen.size_45);
        ImageLoader.displayWithPlaceholder(itemView.getContext(), bshUser != null ? bshUser.getPortraitUrl() : null, size, size, defaultPortrait, ivHeadPortrait);
    }
}
