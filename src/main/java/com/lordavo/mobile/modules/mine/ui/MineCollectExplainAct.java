/*
 * Shows an explanation screen for one kind of collected personal data: intent extras pick one of
 * several header layouts and supply the title, goal text and header text, while a list shows how
 * many times each related action used that data. initData sets up the list, the avatar image
 * options and then hands the intent to setupFromIntent, which starts loadCollectData and switches
 * the header by topStyle. Styles 5 and 6 fetch the user's first address or all device models and
 * fall back to the intent text. loadAddress, loadDevices and loadCollectData share one
 * MineInfoService, created by whichever runs first, and each reports its result through a callback
 * passed to subscribe.
 */
package com.lordavo.mobile.modules.mine.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.databinding.MineActCollectExplainBinding;
import com.lordavo.mobile.domain.model.mineinfo.MineInfoAddressData;
import com.lordavo.mobile.domain.model.mineinfo.MineInfoDeviceData;
import com.lordavo.mobile.domain.model.mineinfo.MineInfoListData;
import com.lordavo.mobile.modules.houserent.utils.TopSpaceItemDecoration;
import com.lordavo.mobile.modules.mine.adapter.MySceneAdapter;
import com.lordavo.mobile.utils.ImageLoader;
import com.lordavo.mobile.widget.view.CircleImageView;
import com.lordavo.mobile.widget.view.CollapsingTopBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.constants2.AppContextHolder;
import app.data.MineInfoService;
import app.error.ErrorMapper;
import service.factory.ServiceFactory;
import ui.tophint.ToastUtils;

import io.reactivex.functions.BiConsumer;

import java.util.ArrayList;
import java.util.List;

import entity.MineCollectItem;

/**
 * Opened by this route path; reads the int extra "topStyle" and the string extras "title",
 * "contentText", "goalText" and "collectAttr".
 */
@Route(path = "/main/minecollectexplainact")
public class MineCollectExplainAct extends BaseActivity {

    /**
     * The three top_style containers are alternative headers whose visibility setupFromIntent and
     * showStyleThree switch per style; mHeadIcon sits with style one and is shown only for style
     * 4.
     */
    @BindView(R.id.top_style_one)
    public LinearLayout mTopStyleOne;
    @BindView(R.id.top_style_one_text)
    public TextView mTopStyleOneText;
    @BindView(R.id.head_icon)
    public CircleImageView mHeadIcon;
    @BindView(R.id.top_style_two)
    public LinearLayout mTopStyleTwo;
    @BindView(R.id.top_style_two_text)
    public TextView mTopStyleTwoText;
    @BindView(R.id.top_style_three)
    public LinearLayout mTopStyleThree;
    @BindView(R.id.top_style_three_text)
    public TextView mTopStyleThreeText;
    @BindView(R.id.goal_conten)
    public TextView mGoalConten;
    @BindView(R.id.explain_scene_times)
    public TextView mExplainSceneTimes;
    @BindView(R.id.explain_lately_day)
    public TextView mExplainLatelyDay;
    @BindView(R.id.face_open_pay_fragment_b_top_bar)
    public CollapsingTopBar mTitleBar;

    /**
     * Built once in initData and reused by loadHeadIcon, so initData must run before any avatar
     * load.
     */
    public RequestOptions requestOptions;
    public MineActCollectExplainBinding binding;
    /**
     * One list instance for the screen; buildCollectItems clears and refills it on every
     * successful load.
     */
    public List<MineCollectItem> collectItems;
    /**
     * Null until the first loader runs; each loader checks and creates it, so the order of the
     * loads does not matter.
     */
    public MineInfoService infoRepository;

    /**
     * The order matters: the binding, the item list and requestOptions must exist before
     * setupFromIntent, because it starts loadCollectData and may call loadHeadIcon.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        binding = MineActCollectExplainBinding.bind(findViewById(R.id.explain_list));
        collectItems = new ArrayList<>();

        binding.explainList.setLayoutManager(new LinearLayoutManager(this));
        binding.explainList.addItemDecoration(new TopSpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp_10)));

        // The same drawable serves as placeholder and error image, so a missing or failed avatar
        // looks like the default head. Disk caching is off and the memory cache stays on.
        Drawable placeResource = ImageLoader.loadDrawable(AppContextHolder.getApplication(), R.drawable.default_head_icon_shape);
        requestOptions = new RequestOptions()
                .placeholder(placeResource).error(placeResource).centerCrop()
                .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.NONE);
        Intent intent = getIntent();
        // Without an intent no extras are read, so no data is loaded and the header keeps the
        // layout's defaults.
        if (intent != null) {
            setupFromIntent(intent);
        }
    }

    /**
     * A missing "topStyle" yields 0, which reaches the default branch and leaves every header view
     * as the layout defines it. The collect list load starts before any header work, so the list
     * is filled for every style.
     */
    public final void setupFromIntent(Intent intent) {
        int topStyle = intent.getIntExtra("topStyle", 0);
        String title = intent.getStringExtra("title");
        String contentText = intent.getStringExtra("contentText");
        String goalText = intent.getStringExtra("goalText");
        final String collectAttr = intent.getStringExtra("collectAttr");
        loadCollectData(collectAttr);
        mTitleBar.setTitle(title);
        mGoalConten.setText(goalText);

        // Style 1 shows the plain text header; 2 and 201 show the second header; 3, 5 and 6 end in
        // showStyleThree; 4 shows the avatar.
        switch (topStyle) {
            case 1:
                mTopStyleOne.setVisibility(View.VISIBLE);
                mTopStyleOneText.setText(contentText);
                mHeadIcon.setVisibility(View.GONE);

                mTopStyleTwo.setVisibility(View.GONE);
                break;
            case 2:
            // 201 shares the style 2 layout and also swaps the scene-times label for the location
            // string and hides the recent-days view.
            case 201:
                if (topStyle == 201) {
                    mExplainSceneTimes.setText(getResources().getString(R.string.mine_location_lately_explain));
                    mExplainLatelyDay.setVisibility(View.GONE);
                }
                mTopStyleOne.setVisibility(View.GONE);
                mTopStyleTwo.setVisibility(View.VISIBLE);
                mTopStyleTwoText.setText(contentText);
                mTopStyleThree.setVisibility(View.GONE);
                break;
            case 3:
                showStyleThree(contentText);
                break;
            // Style 4 treats contentText as an image URL. When it is empty or null, Glide is
            // skipped and the default drawable is set directly.
            case 4:
                mTopStyleOne.setVisibility(View.VISIBLE);

                mTopStyleOneText.setVisibility(View.GONE);
                mHeadIcon.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(contentText)) {
                    loadHeadIcon(contentText);
                } else {
                    Drawable placeResource = ImageLoader.loadDrawable(AppContextHolder.getApplication(), R.drawable.default_head_icon_shape);
                    mHeadIcon.setImageDrawable(placeResource);
                }

                mTopStyleTwo.setVisibility(View.GONE);
                break;
            // Styles 5 and 6 make the third header tappable to open address or device management.
            // Their text appears only when loadAddress or loadDevices answers, with contentText as
            // the fallback.
            case 5:
                mTopStyleThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(MineCollectExplainAct.this, MyAddressAct.class));
                    }
                });
                loadAddress(contentText);
                break;
            case 6:
                mTopStyleThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(MineCollectExplainAct.this, MineDeviceAct.class));
                    }
                });
                loadDevices(contentText);
                break;
            default:
                // nothing to do
        }
    }

    public final void loadHeadIcon(String url) {
        Glide.with(this).load(url).apply(
                requestOptions).into(mHeadIcon);
    }

    /**
     * With no error and at least one address, it shows the first entry as name, masked phone and
     * address. For an error, null data or an empty list it shows contentText instead.
     */
    public void loadAddress(String contentText) {
        if (infoRepository == null) {
            infoRepository = ServiceFactory.getInstance().getSyncStore();
        }
        infoRepository.getMineAddress().subscribe(new BiConsumer<MineInfoAddressData, Throwable>() {
            @Override
            public void accept(MineInfoAddressData mineInfoAddressData, Throwable throwable) throws Exception {
                if (throwable == null && mineInfoAddressData != null && !mineInfoAddressData.userAddressList.isEmpty()) {
                    List<MineInfoAddressData.UserAddressList> list = mineInfoAddressData.userAddressList;
                    // mask the middle digits of the phone number
                    String telep = list.get(0).tel;
                    // Keeps the first three characters and everything from index 7, e.g.
                    // "12345678901" gives "123" + "****" + "8901" = "123****8901".
                    telep = telep.substring(0,3) + "****" + telep.substring(7,telep.length());
                    String addressText = list.get(0).name + " " +
                            telep + " " + list.get(0).address;

                    showStyleThreeText(MineCollectExplainAct.this, addressText);
                } else {
                    showStyleThreeText(MineCollectExplainAct.this, contentText);
                }
            }
        });
    }

    /**
     * Joins every device model with "、" and then drops the trailing separator, e.g. models A and B
     * give "A、B、" and then "A、B". An error, null data or an empty list shows contentText.
     */
    public void loadDevices(String contentText) {
        if (infoRepository == null) {
            infoRepository = ServiceFactory.getInstance().getSyncStore();
        }
        infoRepository.getMineDevices().subscribe(new BiConsumer<MineInfoDeviceData, Throwable>() {
            @Override
            public void accept(MineInfoDeviceData mineInfoDeviceData, Throwable throwable)
                    throws Exception {
                if (throwable == null && mineInfoDeviceData != null && !mineInfoDeviceData.userDeviceList.isEmpty()) {
                    String name = "";
                    List<MineInfoDeviceData.UserDeviceList> deviceList =
                            mineInfoDeviceData.userDeviceList;
                    for (int i = 0, size = deviceList.size(); i < size; i++) {
                        name += deviceList.get(i).model + "、";
                    }
                    name = name.substring(0, name.length() - 1);
                    showStyleThreeText(MineCollectExplainAct.this, name);
                } else {
                    showStyleThreeText(MineCollectExplainAct.this, contentText);
                }
            }
        });
    }

    /**
     * Forwards to showStyleThree on the given activity; the address and device callbacks use it.
     */
    public static void showStyleThreeText(MineCollectExplainAct act, String txt) {
        act.showStyleThree(txt);
    }

    /**
     * Keeps the second header container visible but hides its text, hides the first header and
     * shows the third with the given text. Style 3 calls it directly; styles 5 and 6 reach it
     * after their loads.
     */
    public final void showStyleThree(String contentText) {

        mTopStyleOne.setVisibility(View.GONE);
        mTopStyleTwo.setVisibility(View.VISIBLE);
        mTopStyleTwoText.setVisibility(View.GONE);

        mTopStyleThree.setVisibility(View.VISIBLE);
        mTopStyleThreeText.setText(contentText);
    }

    /**
     * Passes collectAttr as given with a null second argument. On success the list is rebuilt. On
     * an error or null data, a red toast shows the message that ErrorMapper maps from the
     * throwable.
     */
    public void loadCollectData(String collectAttr) {
        if (infoRepository == null) {
            infoRepository = ServiceFactory.getInstance().getSyncStore();
        }
        infoRepository.getMineInfoList(collectAttr, null).subscribe(new BiConsumer<MineInfoListData, Throwable>() {
            @Override
            public void accept(MineInfoListData mineInfoListData, Throwable throwable) throws Exception {
                if (throwable == null && mineInfoListData != null) {
                    buildCollectItems(collectAttr, mineInfoListData);
                } else {
                    ToastUtils.showRedTipShort(MineCollectExplainAct.this,
                            ErrorMapper.toCustomException(throwable).getMessage());
                }
            }
        });
    }

    /**
     * Each collectAttr reads only its own sub-object of data; e.g. "location" adds two rows,
     * data.location.rentHouseCount and selectDepCount, each followed by "次". "circle", "rentHouse"
     * and "order" add one row with an empty count and read nothing from data. A null attr becomes
     * "" and reaches the default branch, so the list stays empty.
     */
    public void buildCollectItems(String collectAttr, MineInfoListData data) {
        collectItems.clear();
        switch (collectAttr == null ? "" : collectAttr) {
            case "circle":
                collectItems.add(new MineCollectItem("发表邻里圈时", ""));
                break;
            case "photo":
                collectItems.add(new MineCollectItem("申请授权", data.photo.applyAuthCount + "次"));
                collectItems.add(new MineCollectItem("发布邻里圈", data.photo.postCircleCount + "次"));
                collectItems.add(new MineCollectItem("发布意见反馈", data.photo.postFeedbackCount + "次"));
                collectItems.add(new MineCollectItem("发布房源", data.photo.postHouseCount + "次"));
                collectItems.add(new MineCollectItem("联系物业", data.photo.postPropertyFeedbackCount + "次"));
                collectItems.add(new MineCollectItem("修改头像", data.photo.updateAvatarCount + "次"));
                collectItems.add(new MineCollectItem("人脸照片", data.photo.updateFacePhotoCount + "次"));
                break;
            case "location":
                collectItems.add(new MineCollectItem("查看租房", data.location.rentHouseCount + "次"));
                collectItems.add(new MineCollectItem("选择授权小区时", data.location.selectDepCount + "次"));
                break;
            case "mobileNo":
                collectItems.add(new MineCollectItem("一键登录", data.mobileNo.loginCount + "次"));
                break;
            case "device":
                collectItems.add(new MineCollectItem("发布意见反馈", data.device.feedbackCount + "次"));
                collectItems.add(new MineCollectItem("登录伴生活时", data.device.loginCount + "次"));
                break;
            case "wechat":
                collectItems.add(new MineCollectItem("修改个人资料时", data.wechat.userInfoModCount + "次"));
                break;
            case "qq":
                collectItems.add(new MineCollectItem("修改个人资料时", data.qq.userInfoModCount + "次"));
                break;
            case "avatar":
                collectItems.add(new MineCollectItem("修改个人资料时", data.avatar.userInfoModCount + "次"));
                break;
            case "nickName":
                collectItems.add(new MineCollectItem("修改个人资料时", data.nickName.userInfoModCount + "次"));
                break;
            case "address":
                collectItems.add(new MineCollectItem("修改 我的-地址管理", data.address.addressModCount + "次"));
                break;
            case "rentHouse":
                collectItems.add(new MineCollectItem("发布出租房源时", ""));
                break;
            case "gender":
                collectItems.add(new MineCollectItem("修改个人资料时", data.gender.userInfoModCount + "次"));
                break;
            case "birthday":
                collectItems.add(new MineCollectItem("修改个人资料时", data.birthday.userInfoModCount + "次"));
                break;
            case "constellation":
                collectItems.add(new MineCollectItem("修改个人资料时", data.constellation.userInfoModCount + "次"));
                break;
            case "order":
                collectItems.add(new MineCollectItem("商城下单及管理我的订单时", ""));
                break;
            default:
                break;
        }
        // A new adapter over the same list is set on every call, including when the list is empty.
        binding.explainList.setAdapter(new MySceneAdapter(collectItems));
    }

    /**
     * Layout resource for this screen; the bindings in initData look up their views inside it.
     */
    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.mine_act_collect_explain;
    }

}
