/*
 * Shows the signed-in user's profile: nickname, user number, avatar, phone (taken from the user
 * name), gender, birthday with its constellation, QQ and WeChat binding state, and the app
 * version. initData reads everything once from the UserManager user and SystemParm and fills the
 * views, and nothing in this class refreshes them later. Values that are empty in the user data
 * leave the layout's own text in place. Three rows open the info export, device and address
 * screens through MineRoutes.
 */
package com.lordavo.mobile.modules.mine.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.utils.StringUtils;
import com.lordavo.mobile.utils.ImageLoader;
import com.lordavo.mobile.widget.view.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalnelix.sdk.systemrom.SystemParm;

import app.constants2.AppContextHolder;

import app.router.mine.MineRoutes;

import app.session2.UserManager;

@Route(path = "/main/mineapersonalinfoact")
public class MinePersonalInfoAct extends BaseActivity {

    @BindView(R.id.civ_icon)
    public CircleImageView civIcon;
    @BindView(R.id.nickname_tv)
    public TextView nickNameTv;
    @BindView(R.id.sex_tv)
    public TextView sexTv;
    @BindView(R.id.birthdy_tv)
    public TextView birthdayTv;
    @BindView(R.id.constellation_tv)
    public TextView constellationTv;
    @BindView(R.id.phone_tv)
    public TextView phoneTv;
    @BindView(R.id.bbh_tv)
    public TextView bbhTv;
    @BindView(R.id.qq_band_tv)
    public TextView qqBandTv;
    @BindView(R.id.wx_band_tv)
    public TextView wxBandTv;
    @BindView(R.id.bbh_verion_tv)
    public TextView bbhVerionTv;
    /**
     * Built in initData and used by loadAvatar, so loadAvatar must not run before initData has set
     * it.
     */
    public RequestOptions requestOptions;

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.mine_act_personal_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Drawable defaultDrawable = ImageLoader.loadDrawable(AppContextHolder.getApplication(),R.mipmap.user_img_circle_large);
        // The same default drawable serves as placeholder and error image, so a slow or failed
        // load shows the default avatar. Disk caching is turned off, so the portrait is fetched
        // again on each new load, while the memory cache stays allowed.
        requestOptions =  new RequestOptions()
            .placeholder(defaultDrawable)
            .error(defaultDrawable)
            .centerCrop()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.NONE);


        String niceName = UserManager.getInstance().getUser().getNiceName();
        String userNo = UserManager.getInstance().getUser().getUserNo();
        String portraitUrl = UserManager.getInstance().getUser().getPortraitUrl();
        int gender = UserManager.getInstance().getUser().getGender();
        String userName = UserManager.getInstance().getUser().getUserName();
        String birthday = UserManager.getInstance().getUser().getBirthday();
        boolean qqBandState = UserManager.getInstance().isQqBound();
        boolean wxBandState = UserManager.getInstance().isWeixinBound();
        String bbhVerion = SystemParm.instance().getVersionName();
        // Always written, as the version name with a "v" in front.
        bbhVerionTv.setText("v"+bbhVerion);
        // Each optional value is written only when it is non-empty; otherwise the layout's text
        // stays as it is.
        if (!TextUtils.isEmpty(niceName)){
            nickNameTv.setText(niceName);
        }
        if (!TextUtils.isEmpty(userNo)){
            bbhTv .setText(userNo);
        }
        if (!TextUtils.isEmpty(portraitUrl)){
            loadAvatar(portraitUrl);
        }else {
            Drawable defaultUserAvar = ImageLoader.loadDrawable(AppContextHolder.getApplication(), R.mipmap.user_img_circle_large);
            civIcon.setImageDrawable(defaultUserAvar);
        }
        if (!TextUtils.isEmpty(userName)){
            phoneTv.setText(userName);
        }

        // 0 shows female and 1 shows male. Any other value leaves the sex text unchanged.
        if (gender == 0) {
            sexTv.setText(R.string.mine_gender_female);
        } else if (gender == 1) {
            sexTv.setText(R.string.mine_gender_male);
        }
        if (!TextUtils.isEmpty(birthday)){
            birthdayTv.setText(birthday);
            // The constellation is worked out from the birthday string by StringUtils, and only
            // when a birthday exists.
            String constellation = StringUtils.getConstellation(birthday);
            constellationTv.setText(constellation);
        }
        // Only the bound state sets text. When unbound, the layout's default text remains.
        if (qqBandState){
            qqBandTv.setText(R.string.mine_bind_bind);
        }
        if (wxBandState){
            wxBandTv.setText(R.string.mine_bind_bind);
        }
    }

    /**
     * Glide.with(this) ties the request to this activity's lifecycle. The image goes into civIcon
     * with the shared requestOptions.
     */
    public final void loadAvatar(String imgUrl) {
        Glide.with(this)
            .load(imgUrl)
            .apply(requestOptions)
            .into(civIcon);
    }

    @OnClick({R.id.info_export_view, R.id.address_view, R.id.device_tv})
    public void onViewClicked(View view) {
        // Any id without a case is ignored.
        switch (view.getId()) {
            case R.id.info_export_view://信息导出
                MineRoutes.openInfoExport();
                break;
            case R.id.device_tv://设备管理
                MineRoutes.openDevice();
                break;
            case R.id.address_view://地址维护
                MineRoutes.openAddress();
                break;
        }
    }
}
