/*
 * Shows which personal data the app collects and lets the user open an explanation screen for each
 * item. initData copies the current user's values from UserManager into this activity. Each row
 * click in onClickView formats one of those values or a resource string for display. It passes
 * that text, a title, a purpose text and an attribute key to the five-argument startActivity,
 * which packs them as Intent extras for MineCollectExplainAct. The copy is taken only in initData,
 * so later changes to the user are not seen until the activity is created again.
 */
package com.lordavo.mobile.modules.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.utils.StringUtils;

import app.session2.UserManager;

/**
 * 展示采集的用户信息
 */
@Route(path = "/main/mineinfocollectact")
public class MineInfoCollectAct extends BaseActivity {
    public String mNickName;            //昵称
    public String mPortraitUrl;        //用户头像地址
    public int mGender;                //性别 0: 女 1: 男
    public String mUserName;            //用户手机号
    public String mBirthday;            //用户生日
    public boolean mQqBound;            //用户是否绑定QQ
    public boolean mWechatBound;        //用户是否绑定微信

    /**
     * Every value is read through UserManager.getInstance().getUser(). A null user would make the
     * first chained call throw, so this expects a logged-in session.
     */
    public final void loadUserInfo() {
        mNickName = UserManager.getInstance().getUser().getNiceName();
        mPortraitUrl = UserManager.getInstance().getUser().getPortraitUrl();
        mGender = UserManager.getInstance().getUser().getGender();
        mUserName = UserManager.getInstance().getUser().getUserName();
        mBirthday = UserManager.getInstance().getUser().getBirthday();
        mQqBound = UserManager.getInstance().isQqBound();
        mWechatBound = UserManager.getInstance().isWeixinBound();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadUserInfo();
    }

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.mine_act_info_collect;
    }

    /**
     * 点击事件跳转界面
     */
    @OnClick({R.id.cl_head,
            R.id.cl_nickname,
            R.id.cl_sex,
            R.id.cl_birthday,
            R.id.cl_constellation,
            R.id.cl_phone,
            R.id.cl_qq_band,
            R.id.cl_wx_band,
            R.id.cl_my_address,
            R.id.cl_device,
            R.id.cl_position,
            R.id.cl_picture,
            R.id.cl_circle,
            R.id.cl_rent_out,
            R.id.cl_order})
    public void onClickView(View view) {
        // Each case picks a topStyle number, a title, a content text, a purpose text and a key
        // that names the collected attribute. Several rows share one style number and differ only
        // in the other arguments.
        switch (view.getId()) {
            case R.id.cl_my_address://地址
                // The address and device rows pass the same title string as their content text.
                startActivity(5, getResources().getString(R.string.mine_collect_addr), getResources().getString(R.string.mine_collect_addr), getResources().getString(R.string.mine_collect_addr_goal), "address");
                break;
            case R.id.cl_device://我的设备
                startActivity(6, getResources().getString(R.string.mine_collect_logined_device), getResources().getString(R.string.mine_collect_logined_device), getResources().getString(R.string.mine_collect_logined_device_goal), "device");
                break;
            case R.id.cl_position://定位
                startActivity(2, getResources().getString(R.string.mine_collect_position), getResources().getString(R.string.mine_collect_position_detail), getResources().getString(R.string.mine_collect_position_goal), "location");
                break;
            case R.id.cl_picture://相册
                startActivity(2, getResources().getString(R.string.mine_collect_picture), getResources().getString(R.string.mine_collect_picture_detail), getResources().getString(R.string.mine_collect_picture_goal), "photo");
                break;
            case R.id.cl_sex://性别
                // Starts as an empty string, so a gender value other than 0 or 1 is shown as
                // blank.
                String gender = "";
                if (mGender == 0) {
                    gender = "女";
                } else if (mGender == 1) {
                    gender = "男";
                }
                startActivity(1, getResources().getString(R.string.mine_collect_sex), gender, getResources().getString(R.string.mine_collect_sex_goal), "gender");
                break;
            case R.id.cl_head://头像
                startActivity(4, getResources().getString(R.string.mine_collect_head), mPortraitUrl, getResources().getString(R.string.mine_collect_head_goal), "avatar");
                break;
            case R.id.cl_circle://圈子
                startActivity(201, getResources().getString(R.string.mine_collect_circle), getResources().getString(R.string.mine_collect_circle_detail), getResources().getString(R.string.mine_collect_circle_goal), "circle");
                break;
            case R.id.cl_rent_out://出租房
                startActivity(201, getResources().getString(R.string.mine_collect_rent_out), getResources().getString(R.string.mine_collect_rent_out_detail), getResources().getString(R.string.mine_collect_rent_out_goal), "rentHouse");
                break;
            case R.id.cl_order://工单/预约
                startActivity(201, getResources().getString(R.string.mine_collect_order), getResources().getString(R.string.mine_collect_order_detail), getResources().getString(R.string.mine_collect_order_goal), "order");
                break;
            case R.id.cl_nickname://昵称
                startActivity(1, getResources().getString(R.string.mine_collect_nickname), mNickName, getResources().getString(R.string.mine_collect_nickname_goal), "nickName");
                break;
            case R.id.cl_birthday://生日
                startActivity(1, getResources().getString(R.string.mine_collect_birthday), mBirthday, getResources().getString(R.string.mine_collect_birthday_goal), "birthday");
                break;
            case R.id.cl_constellation://星座
                // The constellation is derived from the stored birthday on each click. An empty or
                // null birthday skips StringUtils.getConstellation and passes an empty string.
                startActivity(1, getResources().getString(R.string.mine_collect_constellation), TextUtils.isEmpty(mBirthday) ? "" : StringUtils.getConstellation(mBirthday), getResources().getString(R.string.mine_collect_constellation_goal), "constellation");
                break;
            case R.id.cl_phone://手机号
                // Masks the middle of the phone number by keeping the first three characters and
                // everything from index 7, so 12345678901 becomes 123****8901. mUserName must be
                // non-null and at least 7 characters long, otherwise substring throws.
                String substring = mUserName.substring(0, 3);
                int length = mUserName.length();
                String num = mUserName.substring(7, length);
                String phoneNo = substring + "****" + num;
                startActivity(1, getResources().getString(R.string.mine_collect_phone), phoneNo, getResources().getString(R.string.mine_collect_phone_goal), "mobileNo");
                break;
            case R.id.cl_qq_band://用户qq
                // Only the bound state is shown, as bound or unbound text, never the linked
                // account itself.
                startActivity(1, getResources().getString(R.string.mine_collect_qq_band), mQqBound ? "已绑定" : "未绑定", getResources().getString(R.string.mine_collect_qq_band_goal), "qq");
                break;
            case R.id.cl_wx_band://用户微信
                startActivity(1, getResources().getString(R.string.mine_collect_wx_band), mWechatBound ? "已绑定" : "未绑定", getResources().getString(R.string.mine_collect_wx_band_goal), "wechat");
                break;
        }
    }

    /**
     * Overloads the framework startActivity with a five-argument form. The extra key names here
     * are the names under which the receiving screen gets each value, so renaming one changes what
     * it must read.
     */
    public void startActivity(int topStyle, String title, String contentText, String goalText, String collectAttr) {
        Intent intent = new Intent(this, MineCollectExplainAct.class);
        intent.putExtra("topStyle", topStyle);
        intent.putExtra("title", title);
        intent.putExtra("contentText", contentText);
        intent.putExtra("goalText", goalText);
        intent.putExtra("collectAttr", collectAttr);
        // Resolves to the framework's single-Intent overload, not back to this method.
        startActivity(intent);
    }
}
