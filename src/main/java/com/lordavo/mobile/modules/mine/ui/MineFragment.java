/*
 * The "mine" tab fragment, showing the user's profile, account amounts and a menu grid. The first
 * lazyLoad builds the Glide avatar options, loads the account summary, fills the nickname and
 * avatar from UserManager, and fills the menu. The summary reloads on resume, and when the
 * fragment is shown again once content has loaded; a result equal to the stored one is skipped.
 * Taps pass through the ClickUtils.isFastClick debounce, then go to navigation helpers. Menu
 * entries are chosen by list index, so the list and the switch must stay in the same order. An
 * EventBus UpdataInfoBean event refreshes the profile once content is ready.
 */
package com.lordavo.mobile.modules.mine.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.entity.GoodsItem;

import cn.jy.ad.sdk.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.base.app.BaseAsyncFragment;
import com.lordavo.mobile.domain.model.user.BshUser;
import com.lordavo.mobile.modules.mine.model.UpdataInfoBean;
import com.lordavo.mobile.qrcode.ScannerActivity;
import com.lordavo.mobile.services.cycle.CycleService;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.utils.ImageLoader;
import com.lordavo.mobile.utils.LifecycleUtils;
import com.lordavo.mobile.utils.IdUtils;
import com.lordavo.mobile.web.WxShareHelper;
import com.lordavo.mobile.widget.dialog.PromptDialog2;
import com.lordavo.mobile.widget.view.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.greenrobot.eventbus.Subscribe;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.session2.UserManager;

import shop.image.OrderNavigation;

import business.CountDataReporter;

import app.router.mine.MineRoutes;

import app.constants2.AppContextHolder;

import app.session.SessionProvider;

import ui.tophint.ToastUtils;

@Route(path = "/main/mine", extras = 1)
public class MineFragment extends BaseAsyncFragment {

    @BindView(R.id.civ_icon)
    public CircleImageView civIcon;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.tv_total_money)
    public TextView tvTotalMoney;
    @BindView(R.id.tv_lock_money)
    public TextView tvLockMoney;
    @BindView(R.id.tv_pre_money)
    public TextView tvPreMoney;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_bsh_no)
    public TextView tvBshNo;
    @BindView(R.id.tv_shop_level)
    public TextView tvShopLevel;

    /**
     * Built in lazyLoad before updateUserInfo runs, because loadAvatar applies these options to
     * the Glide request.
     */
    public RequestOptions glideOptions;
    /**
     * The last summary applied to the views. It stays null until the first successful load. It is
     * used for the equality skip, for the invite share tag and for copying the invite code.
     */
    public GoodsItem userSummary;

    @BindView(R.id.group_vip_upgrade)
    public Group mGroupVipUpgrade;

    @Override
    public void bindContentView(View view) {
        ButterKnife.bind(this, view);
        // the header opens the personal info page (onViewClicked), which the binding does not join
        view.findViewById(R.id.view_bg_header).setOnClickListener(this::onViewClicked);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.mine_fragment;
    }

    @Override
    public void lazyLoad() {
        Drawable defaultWaitingDrawable = ImageLoader.loadDrawable(AppContextHolder.getApplication(), R.mipmap.user_img_circle_large);
        // The same default drawable serves as placeholder and error image. The image is resized to
        // mine_avatar_size and center-cropped. Memory caching stays on while disk caching is off.
        glideOptions = new RequestOptions()
                .placeholder(defaultWaitingDrawable)
                .error(defaultWaitingDrawable)
                .override(getResources().getDimensionPixelSize(R.dimen.mine_avatar_size))
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // These calls run in this order so glideOptions exists before updateUserInfo may call
        // loadAvatar.
        loadUserSummary();
        updateUserInfo();
        initMenu(mRecyclerView);
    }

    /**
     * Returns when ensureWxInstalled fails. If the summary has not loaded yet, nothing is shared
     * and nothing is shown to the user.
     */
    public final void shareInviteMiniProgram() {
        if(!WxShareHelper.ensureWxInstalled(getActivity())){
            return;
        }

        if(userSummary != null){
            shareMiniProgram(userSummary);
        }
    }

    public final void shareMiniProgram(GoodsItem goodsItem) {
        byte[] thumb;
        // Reads the raw cover image into a byte array in 4 KiB chunks. For example, a 10000-byte
        // file reads 4096, 4096 and 1808 bytes, then gets -1. Try-with-resources closes the
        // stream. Any exception cancels the share without a message.
        try (InputStream intputStream = getResources().openRawResource(R.raw.mine_share_cover)) {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024*4];
            for(int count = intputStream.read(buffer);count!=-1;count = intputStream.read(buffer)){
                outStream.write(buffer, 0, count);
            }
            thumb = outStream.toByteArray();
        } catch (Exception e){
            return;
        }
        Log.d(TAG, "shareMiniProgram: " + thumb.length);

        // The summary's tag becomes the p_id query value of the mini-program path.
        String wxPath = "pages/home/home?p_id="+goodsItem.getTag();
        String h5Url ="http://api.backend.example:3001/static/h5/share.html";

        WxShareHelper.shareMiniProgram(getActivity(),
                "上示例App买京东商品，即省钱又赚钱",
                "上示例App买京东商品，即省钱又赚钱",
                wxPath,
                h5Url,
                thumb);
    }

    public final void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is created with a null label and replaces the current primary clip.
        ClipData clip = ClipData.newPlainText(null, text);
        clipboard.setPrimaryClip(clip);
    }

    public final void loadUserSummary() {
        // Bound to the fragment's DESTROY event, so the subscription ends when the fragment is
        // destroyed. onSubscribe keeps no reference.
        new SessionProvider().loadAccount()
                .compose(LifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY))
                .subscribe(new SingleObserver<GoodsItem>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(GoodsItem genericResponse) {
                        // When the new summary equals the stored one, the views are left alone.
                        // This keeps repeated resume refreshes with unchanged data from
                        // reformatting the views.
                        if(genericResponse.equals(userSummary)) {
                            // skip;
                        } else {
                            // GoodsItem fields carry account data here: getTitle is shown as the
                            // invite code, getImageUrl as the level, and getPrice,
                            // getOriginalPrice and getBrand as the three amounts.
                            tvBshNo.setText("邀请码：" + genericResponse.getTitle());
                            tvShopLevel.setText("会员LV." + genericResponse.getImageUrl());
                            // A level of 5 or more hides the upgrade group, for example "5" hides
                            // it while "4" leaves it unchanged. Nothing in this class shows it
                            // again.
                            if (IdUtils.parseInt(genericResponse.getImageUrl()) >= 5) {
                                mGroupVipUpgrade.setVisibility(View.GONE);
                            }
                            // "#0.00" gives two decimals and at least one integer digit, for
                            // example 12.5 becomes "12.50" and 0.3 becomes "0.30". An empty or
                            // null field falls back to "0", which shows as "0.00".
                            DecimalFormat df = new DecimalFormat("#0.00");
                            String totalMoney = TextUtils.isEmpty(genericResponse.getPrice()) ? "0" : genericResponse.getPrice();
                            tvTotalMoney.setText(df.format(new BigDecimal(totalMoney)));

                            String lockMoney = TextUtils.isEmpty(genericResponse.getOriginalPrice()) ? "0" : genericResponse.getOriginalPrice();
                            tvLockMoney.setText(df.format(new BigDecimal(lockMoney)));

                            String preMoney = TextUtils.isEmpty(genericResponse.getBrand()) ? "0" : genericResponse.getBrand();
                            tvPreMoney.setText(df.format(new BigDecimal(preMoney)));

                            // Stored only after all views are updated, so the next equal result is
                            // skipped.
                            userSummary = genericResponse;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: ", e);
                    }
                });

    }


    /**
     * Mirrors whether the user's getGender() is 0. updateUserInfo keeps it in step.
     */
    public boolean isGenderZero = true;

    /**
     * Reads the current user from the UserManager singleton. An empty nickname falls back to the
     * user number, and an empty avatar URL falls back to the default circle image.
     */
    public final void updateUserInfo() {
        UserManager userManager = UserManager.getInstance();
        BshUser user = userManager.getUser();
        String userName = user.getNiceName();
        String userId = user.getUserNo();
        String avatar = user.getPortraitUrl();

        if (!TextUtils.isEmpty(userName)) {
            tvNickname.setText(userName);
        } else {
            tvNickname.setText(userId);
        }

        if (!TextUtils.isEmpty(avatar)) {
            loadAvatar(avatar);
        } else {
            Drawable locDfImage = ImageLoader.loadDrawable(AppContextHolder.getApplication(), R.mipmap.user_img_circle_large);
            civIcon.setImageDrawable(locDfImage);
        }

        boolean gender = user.getGender() == 0;
        // This flips the flag only when it differs, so afterwards it always equals gender.
        if (isGenderZero != gender) {
            isGenderZero = !isGenderZero;
        }
    }

    public final void loadAvatar(String url) {
        Glide.with(this)
                .load(url)
                .apply(glideOptions)
                .into(civIcon);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Before content has loaded, lazyLoad does the first load, so this refreshes only when the
        // fragment is shown again after that.
        if (!hidden && isContentLoaded()) {
            loadUserSummary();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The isContentLoaded guard keeps an early resume from touching views before lazyLoad has
        // run.
        if(isContentLoaded()){
            loadUserSummary();
        }
    }

    @OnClick({R.id.ll_wallet, R.id.ll_card, R.id.tv_wallet_detail, R.id.tv_bsh_no,
            R.id.view_bg_header,
            R.id.view_lock_money,
            R.id.view_pre_money,
            R.id.view_total_money})
    public void onViewClicked(View view) {
        // The debounce covers every id handled below.
        if (ClickUtils.isFastClick()) {
            return;
        }

        switch (view.getId()) {


            // The pre-money and total-money areas open the same all-orders page.
            case R.id.view_pre_money:
            case R.id.view_total_money:
                OrderNavigation.openAllOrders();
                break;
            case R.id.view_bg_header:
                MineRoutes.openInfo();
                break;
            case R.id.ll_card:
                OrderNavigation.openOrderList();
                break;
            case R.id.tv_wallet_detail:
                OrderNavigation.openOrderCenter();
                break;
            case R.id.view_lock_money:
                OrderNavigation.openPartnerOrders();
                break;
            // Shows an explanation dialog about locked commission, with one center button and a
            // null listener.
            case R.id.ll_wallet: {
                PromptDialog2 promptDialog2 = new PromptDialog2(getActivity());
                promptDialog2.setTitle("待解锁佣金");
                promptDialog2.setContent("1.待解锁佣金包含：自购锁定奖励佣金（即购买商品后，返佣金额中部分被冻结的佣金）+粉丝购买的直推佣金；\n" +
                        "\n" +
                        "2.解锁佣金需要通过完成任务，提升等级解锁；\n" +
                        "\n" +
                        "3.每个自然月结算后，已解锁佣金可随时提现。");
                promptDialog2.setCenterButton("我知道了", null);
                promptDialog2.show();
            } break;
            case R.id.tv_bsh_no: {
                // Copies the invite code only after a summary has loaded. Before that, the tap
                // does nothing.
                if (userSummary != null) {
                    copyToClipboard(getActivity(), userSummary.getTitle());
                    ToastUtils.showBrandTipShort(getActivity(), R.string.common_reply_copy);
                }
            }break;
        }
    }

    @Subscribe
    public void updateUserInfoEvent(UpdataInfoBean event) {
        // The event can arrive before the views are ready, so the refresh is deferred until
        // content is ready.
        runWhenContentReady(this::updateUserInfo);
    }

    public final void initMenu(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }

        // There are eleven items, and their order matters: positions 0 to 10 map one-to-one to the
        // cases in the click switch below. Subtitles are empty, and badgeResId stays 0, so no
        // badge is drawn.
        List<MenuItem2> menuItemList = new ArrayList<>();
        menuItemList.add(new MenuItem2(R.mipmap.mine_ic_ziying, "自营订单", ""));
        menuItemList.add(new MenuItem2(R.mipmap.mine_ic_lianmeng, "联盟订单", ""));
        menuItemList.add(new MenuItem2(R.mipmap.mine_ic_linju, "邀请邻居", ""));
        menuItemList.add(new MenuItem2(R.mipmap.mine_ic_dizhi, "地址管理", ""));
        menuItemList.add(new MenuItem2(R.mipmap.mine_ic_fangchan, "我的房产", ""));
        menuItemList.add(new MenuItem2(R.mipmap.mine_ic_shoucang, "房源收藏", ""));
        menuItemList.add(new MenuItem2(R.mipmap.mine_ic_fabu, "我的发布", ""));
        menuItemList.add(new MenuItem2(R.mipmap.mine_ic_zaixian, "在线客服", ""));
        menuItemList.add(new MenuItem2(R.mipmap.mine_ic_bangzhu, "使用帮助", ""));
        menuItemList.add(new MenuItem2(R.mipmap.mine_ic_settings, "设置", ""));
        menuItemList.add(new MenuItem2(R.mipmap.mine_ic_ykq, "遥控器", ""));

        ItemAdapter itemAdapter = new ItemAdapter(menuItemList);
        recyclerView.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Menu taps share the same fast-click debounce as the view clicks.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                switch (position) {
                    case 0: {
                        OrderNavigation.openSelfOrders(getActivity());
                        break;
                    }
                    case 1:
                        OrderNavigation.openUnionOrders();
                        break;
                    case 2:
                        callShareMiniProgram(MineFragment.this);
                        break;
                    case 3:
                        OrderNavigation.openAddressList();
                        break;
                    case 4:
                        MineRoutes.openMyHouseList();
                        break;
                    case 5:
                        MineRoutes.openCollectList();
                        break;
                    case 6: {
                        // The cycle service is looked up through ARouter, and a null result
                        // ignores the tap. A non-empty token opens the list. Otherwise, if the
                        // service is running, a toast shows its cycle name. Otherwise nothing
                        // happens.
                        CycleService cycleService = ARouter.getInstance().navigation(CycleService.class);
                        if (cycleService != null) {
                            String token = cycleService.getToken();
                            if (!TextUtils.isEmpty(token)) {
                                MineRoutes.openCycleMyList();
                            } else if (cycleService.isRunning()){
                                ToastUtils.showRedTipShort(getActivity(), cycleService.getCycleName());
                            }
                        }
                        break;
                    }
                    case 7:
                        MineRoutes.openOnlineServer();
                        break;
                    case 8:
                        MineRoutes.openHelp();
                        // The help-usage event is recorded after the help page is opened.
                        CountDataReporter.recordEvent(1, "11");
                        break;
                    case 9:
                        MineRoutes.openSet();
                        break;
                    case 10: {
                        Intent intent = new Intent(getActivity(), ScannerActivity.class);
                        startActivity(intent);
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }


    /**
     * A menu entry. The constructor never sets badgeResId, so it stays 0 unless assigned directly.
     */
    public static class MenuItem2 {
        public int iconResId;
        public String title;
        public String subtitle;
        public int badgeResId;
        public MenuItem2(int iconResId,String title, String subtitle) {
            this.iconResId = iconResId;
            this.title = title;
            this.subtitle = subtitle;
        }
    }

    public static class ItemAdapter extends BaseQuickAdapter<MenuItem2, BaseViewHolder> {
        public ItemAdapter(List<MenuItem2> data) {
            super(R.layout.mine_item_menu, data);
        }

        @Override
        public void convert(BaseViewHolder helper, MenuItem2 item) {
            helper.setText(R.id.tv_menu_title,item.title);
            helper.setImageResource(R.id.iv_icon, item.iconResId);
            // iv_badge is set only for a non-zero badge. A zero value leaves that view as it is.
            if (item.badgeResId != 0) {
                helper.setImageResource(R.id.iv_badge, item.badgeResId);
            }
        }
    }

    /**
     * A static helper that only forwards to shareInviteMiniProgram on the given fragment.
     */
    public static void callShareMiniProgram(MineFragment mineFragment) {
        mineFragment.shareInviteMiniProgram();
    }
}
