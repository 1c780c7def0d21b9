/*
 * A dialog at the bottom of the screen that shares a text, set through setShareContent, either to
 * the WEIXIN platform through ShareAction or into an SMS compose screen, and then closes. The
 * constructor inflates the layout, binds the views and places the window at full width along the
 * bottom with the BottomDialogAnim animation. It hides the WEIXIN option when ShopInitializer's
 * API reports that app is not installed. The matching _ViewBinding class wires the click handlers
 * to the ll_wx, ll_sms and cancel views.
 */
package com.lordavo.mobile.modules.pwdmanager.widget;

import com.lordavo.mobile.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import pay.wechat.ShopInitializer;

public class ShareBoardDialog extends Dialog {

    @BindView(R.id.ll_wx)
    public View llWx;

    /**
     * ShareAction is built from this Activity, not from getContext().
     */
    public Activity mActivity;
    /**
     * This stays null until setShareContent is called; both share handlers send whatever it holds
     * at the moment of the click.
     */
    public String mShareContent;

    public ShareBoardDialog(@NonNull Activity context) {
        this(context, R.style.Dialog);
    }

    public ShareBoardDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        mActivity = context;

        setContentView(R.layout.pwdmanager_dialog_share_board);
        // This must come after setContentView, because binding looks up llWx in the content that
        // was just set.
        ButterKnife.bind(this);

        Window window = this.getWindow();

        window.setWindowAnimations(R.style.BottomDialogAnim);

        // The changes to lp below take effect only when window.setAttributes(lp) runs at the end
        // of the constructor.
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER);

        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标

        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度

        // Once llWx is hidden, onWxClick can no longer be reached from this dialog.
        if (!ShopInitializer.getApi().isWXAppInstalled()) {
            llWx.setVisibility(View.GONE);
        }

        this.setCancelable(true);
        window.setAttributes(lp);
    }

    @OnClick
    public void onWxClick() {
        new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN).withText(mShareContent).share();
        dismiss();
    }

    @OnClick
    public void onSmsClick() {
        Context mContext = getContext();
        // smsto: with no number opens the compose screen without a recipient, and the sms_body
        // extra fills in the message.
        Uri smsToUri = Uri.parse("smsto:");
        Intent mIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        mIntent.putExtra("sms_body", mShareContent);
        mContext.startActivity(mIntent);
        dismiss();
    }

    @OnClick
    public void onCancelClick() {
        dismiss();
    }

    public void setShareContent(String shareContent) {
        this.mShareContent = shareContent;
    }
}
