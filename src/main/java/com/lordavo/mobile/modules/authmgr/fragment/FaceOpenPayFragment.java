/*
 * Sells a per-room membership that is bought by the month, paid through WeChat Pay or Alipay.
 * onInitData reads depId, roomId and unitId from the arguments and asks FacePayViewModel to load
 * the data. The LiveData observers in initViewObservable then draw the price, the horizontal list
 * of rule cards, the banner and the month counter. A chosen payment way goes to the view model's
 * pay, and the PayOrder that comes back is handed to the matching SDK. Both SDKs' results pass
 * through mHandler on the main thread, which either ends the attempt or calls queryPayResult. The
 * view model's isPaying and payWay, together with aliPayIsStop, decide whether onStart or onResume
 * queries the result again.
 */
package com.lordavo.mobile.modules.authmgr.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import app.scheme.RouteHelper;
import app.holder2.InstanceHolder;
import app.route.auth.AuthRouter;
import app.route.auth.FormUtils;

import navigator.PageNavigator;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.lordavo.mobile.R;
import com.lordavo.mobile.domain.model.facemanager.RuleData;
import com.lordavo.mobile.modules.authmgr.viewmodel.FacePayViewModel;
import com.lordavo.mobile.modules.authmgr.viewmodel.ViewModelFactory;
import com.lordavo.mobile.mvvm.BaseMvvmFragment;
import com.lordavo.mobile.services.door.DoorPermissionService;
import com.lordavo.mobile.utils.UICommon;
import com.lordavo.mobile.utils.IdUtils;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.widget.dialog.BottomSelectDialog;
import com.lordavo.mobile.widget.dialog.LoadingDialog;
import com.lordavo.mobile.widget.dialog.PromptDialog2;
import com.lordavo.mobile.widget.dialog.PromptDialogFragment;
import com.lordavo.mobile.widget.dialog.PromptEditDialog;
import com.lordavo.mobile.widget.view.BTopBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import abnormal.AbnormalViewController;

import pay.wechat.ShopInitializer;

import dialog.ButtonClickListener;
import dialog.ConfirmDialog;

import app.drawable.PlaceholderDrawable;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import app.session2.UserManager;

import payresult.AlipayResult;
import paymodel.BannerInfo;
import paymodel.PayOrder;
import paymodel.PriceInfo;

import toast.ToastUtils;

import image.ImageLoader;

import app.image2.BannerImageTarget;

/**
 * Implements PayResultListener so ShopInitializer can deliver WeChat results to this fragment. It
 * is registered only when a WeChat request is actually sent, and removed in onDestroyView.
 */
@Route(path = "/authManager/fragment/faceOpenPay")
public class FaceOpenPayFragment extends BaseMvvmFragment<FacePayViewModel> implements ShopInitializer.PayResultListener, BTopBar.OnTopBarClickListener {

    @BindView(R.id.face_open_pay_fragment_id)
    public ImageView ivBanner;
    @BindView(R.id.privatey)
    public RecyclerView mRyRules;
    @BindView(R.id.tv_rules_web)
    public TextView mTvAmount;
    @BindView(R.id.tv_sure)
    public TextView mTvBuyMonth;
    @BindView(R.id.viewLinePhone)
    public TextView mTvOldAmount;
    @BindView(R.id.view_addition)
    public View mViewSubtraction;
    @BindView(R.id.view_subtraction)
    public View mViewAddition;
    @BindView(R.id.tv_skip)
    public TextView mTvRoom;
    @BindView(R.id.btn_pay)
    public Button mBtnPay;
    /**
     * Handed to the abnormal controller in initView as the content area that the error view
     * replaces.
     */
    @BindView(R.id.umeng_back)
    public View mContentView;
    /**
     * Visible only while the selected rule's cardType is "1" or "2".
     */
    @BindView(R.id.sdm_myoffer_splash_endcard_shake_hint_text)
    public Group mGroup1;

    /**
     * Built on the first pay-confirm event and reused for later ones.
     */
    public PromptDialog2 mPayResultConfirmDialog;
    /**
     * Created on the first showMonthEditDialog call and then reused, so its input filter and text
     * watcher are installed only once.
     */
    public PromptEditDialog mPromptEditDialog;

    /**
     * Cleared whenever a new PayOrder arrives, and set only after the Alipay SDK returns a status
     * that is not a cancel. onResume queries the pay result only while it is true.
     */
    public boolean aliPayIsStop;

    @BindView(R.id.face_open_pay_fragment_id_3)
    public BTopBar mBTopBar;

    /**
     * Does nothing when the fragment is no longer attached to an activity.
     */
    @Override
    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public int onBindLayout() {
        return R.layout.face_open_pay_fragment;
    }

    @Override
    public void initAbnormalController(View view) {
        mAbnormalController = new AbnormalViewController(view);
    }

    @Override
    public void initView(View view) {
        mBTopBar.setTitle(getString(R.string.auth_face_pay_title));
        mBTopBar.setOnTopBarClickListener(this);
        mAbnormalController.setContentView(mContentView);
        // setFlags replaces all paint flags with these two, so the original amount always draws
        // struck through.
        mTvOldAmount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * The network-error and loading events have their observers removed before observing again, so
     * calling this method twice leaves one observer per event for this owner, not two.
     */
    @Override
    public void initViewObservable() {
        mViewModel.getPriceInfo().observe(this, this::updateUI);
        mViewModel.getRules().observe(this, this::updateRules);
        mViewModel.getSelectedRule().observe(this, new Observer<FacePayViewModel.SelectedRule>() {
            @Override
            public void onChanged(@Nullable FacePayViewModel.SelectedRule pair) {
                // The adapter exists only after updateRules has received the first list. Until
                // then only the group visibility below is updated.
                RulesAdapter rulesAdapter = (RulesAdapter) mRyRules.getAdapter();
                if (rulesAdapter != null) {
                    int lastSelectItem = rulesAdapter.getSelectIndex();
                    // indexOf relies on RuleData equality. A rule missing from the current data
                    // gives -1, which clears the highlight and the view model's selectIndex.
                    int selectIndex = rulesAdapter.getData().indexOf(pair.rule);
                    // The view model's selectIndex is kept in step because ItemDecorationRules
                    // reads it to place the frame. The old position is rebound so its card draws
                    // as not selected.
                    if (lastSelectItem != selectIndex) {
                        rulesAdapter.setSelectIndex(selectIndex);
                        mViewModel.selectIndex = selectIndex;
                        if (lastSelectItem >= 0) {
                            rulesAdapter.notifyItemChanged(lastSelectItem);
                        }
                    }
                    // Rebinds the selected card even when the index is unchanged, so its content
                    // is refreshed.
                    if (selectIndex >= 0) {
                        rulesAdapter.notifyItemChanged(selectIndex);
                    }
                }
                if ("1".equals(pair.rule.cardType) || "2".equals(pair.rule.cardType)) {
                    mGroup1.setVisibility(View.VISIBLE);
                } else {
                    mGroup1.setVisibility(View.GONE);
                }
            }
        });
        mViewModel.getUC().getShowNetWorkErrorEvent().removeObservers(this);
        mViewModel.getUC().getShowNetWorkErrorEvent().observe(this, this::showNetWorkErrorView);
        mViewModel.getUC().getShowTransLoadingEvent().removeObservers(this);
        mViewModel.getUC().getShowTransLoadingEvent().observe(this, this::showTransLoadingView);
        mViewModel.getPayOrder().observe(this, new Observer<PayOrder>() {
            @Override
            public void onChanged(@Nullable PayOrder payOrder) {
                if (payOrder == null) {
                    return;
                }
                // Resetting here keeps an onResume left over from an earlier Alipay attempt from
                // querying the result of this new order.
                aliPayIsStop = false;
                if ("1".equals(payOrder.payType)) {// 微信支付
                    PayReq req = new PayReq();
                    req.appId = payOrder.appId;
                    req.partnerId = payOrder.partnerId;
                    req.prepayId = payOrder.prepayId;
                    req.nonceStr = payOrder.nonceStr;
                    req.timeStamp = payOrder.timeStamp;
                    req.packageValue = payOrder.packageValue;
                    req.sign = payOrder.sign;
                    req.extData = payOrder.extData;
                    // The request is sent and the listener registered only while the activity is
                    // alive and the user is logged in.
                    if (getActivity() != null && !getActivity().isFinishing() && UserManager.getInstance().isLoggedIn()) {
                        ShopInitializer.addListener(FaceOpenPayFragment.this);
                        IWXAPI api = ShopInitializer.getApi();
                        api.sendReq(req);
                    }
                    mViewModel.isPaying = true;
                } else if ("2".equals(payOrder.payType)) {// 支付宝
                    // payV2 blocks until the Alipay SDK returns, so it runs on an io scheduler
                    // thread. Its result is posted to mHandler with what = 1 and is handled on the
                    // main thread.
                    Schedulers.io().scheduleDirect(() -> {
                        mViewModel.isPaying = true;
                        // The true argument asks the payment SDK to show its own loading UI while
                        // the order is processed. payOrder.orderStr is passed to it as received,
                        // without changes.
                        Map<String, String> map = new PayTask(getActivity()).payV2(payOrder.orderStr, true);
                        AlipayResult result = new AlipayResult(map);
                        // Clearing isPaying on this thread as well means an onStart or onResume
                        // that runs before the handler message sees no payment in progress.
                        if (isAlipayCancel(result.getResultStatus())) {
                            mViewModel.isPaying = false;
                        }
                        Message.obtain(mHandler, 1, result).sendToTarget();
                    });
                }
            }
        });
        mViewModel.getBuyMonthText().observe(this, s -> {
            mTvBuyMonth.setText(s);
            // The month text can change the limits, so the enabled state of the plus and minus
            // views is recomputed.
            checkMonthOpButtonEnabled();
        });
        mViewModel.getErrorState().observe(this, new Observer<FacePayViewModel.ErrorState>() {
            @Override
            public void onChanged(@Nullable FacePayViewModel.ErrorState stateData) {
                if (stateData != null) {
                    // Type 0 shows a dialog that closes the screen, type 1 shows a dialog that
                    // reloads the data, and any other type is ignored.
                    switch (stateData.type) {
                        case 0:
                            errorDialogExit(stateData.message);
                            break;
                        case 1:
                            errorDialogRefresh(stateData.message);
                            break;
                    }
                }
            }
        });
        mViewModel.getPaySuccess().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String orderNo) {
                // The door permission refresh is scheduled for the view model's depId before the
                // result page opens and this activity finishes.
                ARouter.getInstance().navigation(DoorPermissionService.class)
                        .scheduleRefresh(mViewModel.getDepId());
                AuthRouter.openFaceOpenPayResult(orderNo);
                EventBus.getDefault().post(InstanceHolder.instance);
                finishActivity();
            }
        });
        mViewModel.getPayConfirm().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                if (mPayResultConfirmDialog == null) {
                    // The dialog cannot be cancelled, so the user must choose one button. Back
                    // clears isPaying, which stops further automatic queries. Refresh queries the
                    // result again.
                    mPayResultConfirmDialog = (PromptDialog2) new PromptDialog2(getActivity())
                            .setDialogTitle(R.string.auth_pay_result_confirm_title)
                            .setContent(R.string.auth_pay_result_confirm_content)
                            .setLeftButton(R.string.auth_back, new ButtonClickListener() {
                                @Override
                                public void onClick(ConfirmDialog dialog, View v) {
                                    mViewModel.isPaying = false;
                                }
                            }).setRightButton(R.string.auth_refresh_result, new ButtonClickListener() {
                                @Override
                                public void onClick(ConfirmDialog dialog, View v) {
                                    mViewModel.queryPayResult();
                                }
                            });
                    mPayResultConfirmDialog.setCancelable(false);
                    mPayResultConfirmDialog.setCanceledOnTouchOutside(false);
                }
                // A repeated pay-confirm event does not show the same dialog a second time.
                if (!mPayResultConfirmDialog.isShowing()) {
                    mPayResultConfirmDialog.show();
                }
            }
        });
        mViewModel.getBanner().observe(this, new Observer<BannerInfo>() {
            @Override
            public void onChanged(@Nullable BannerInfo banner) {
                int size = getResources().getDimensionPixelSize(R.dimen.face_open_pay_fragment_dimen);
                Integer placeholderRes = R.drawable.face_open_pay_fragment_drawable;
                // With no banner, only the local drawable is loaded and no click listener is set.
                if (banner == null || banner == BannerInfo.EMPTY) {
                    ImageLoader.with(FaceOpenPayFragment.this).asBitmap().centerCrop().load(placeholderRes).into(new BannerImageTarget(ivBanner, size));
                    return;
                }
                // The remote image shows a coloured placeholder while it loads and falls back to
                // the local drawable on error.
                ImageLoader.with(FaceOpenPayFragment.this).asBitmap().centerCrop().load(banner.imageUrl)
                        .placeholder(new PlaceholderDrawable(getResources().getColor(R.color.face_open_pay_fragment_color), size))
                        .error(ImageLoader.with(FaceOpenPayFragment.this).asBitmap().centerCrop().load(placeholderRes))
                        .into(new BannerImageTarget(ivBanner, size));
                ivBanner.setOnClickListener(v -> {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // A non-empty pagePath opens an in-app page; otherwise linkUrl opens through
                    // RouteHelper. Fast repeated taps are dropped.
                    if (TextUtils.isEmpty(banner.pagePath)) {
                        RouteHelper.openUrl(getActivity(), banner.linkUrl, banner.title, true);
                    } else {
                        PageNavigator.open(getActivity(), banner.pagePath, banner.title);
                    }
                });
            }
        });
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return ViewModelFactory.getInstance();
    }

    @Override
    public void onInitData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            String depId = arguments.getString("depId");
            String roomId = arguments.getString("roomId");
            String unitId = arguments.getString("unitId");
            // unitId may be empty, but depId and roomId may not. depId is checked first, so when
            // both are empty the tip names depId.
            if (TextUtils.isEmpty(depId) || TextUtils.isEmpty(roomId)) {
                UICommon.showTip(UICommon.TipType.error, TextUtils.isEmpty(depId) ? "小区ID为空" : "房间ID为空", Toast.LENGTH_SHORT);
                finishActivity();
                return;
            }
            mViewModel.setRoomInfo(depId, unitId, roomId);
            mViewModel.loadData();

        } else {
            finishActivity();
        }
    }

    public void showInitLoadView(boolean show) {

    }

    public void showNoDataView(boolean show) {

    }

    @Override
    public void showLoading(String text) {
        showLoading(text, false);
    }

    @Override
    public void showLoading(String text, boolean touch) {
        Activity activity = getActivity();
        // Skips the dialog once the activity is finishing or destroyed. The LoadingDialog is
        // created once and reused, and the cancel flags are applied again on every call.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity(), R.style.Dialog2);
        }
        mLoadingDialog.setLoadingText(text);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        mLoadingDialog.setCancelable(touch);
        mLoadingDialog.setCanceledOnTouchOutside(touch);
    }

    /**
     * Queries only while a payment is in progress and the confirm dialog is not already on screen,
     * so a query does not run behind a dialog that is still waiting for an answer.
     */
    private void checkResult() {
        if (mViewModel.isPaying) {
            Dialog dialog = mPayResultConfirmDialog;
            if (dialog == null || !dialog.isShowing()) {
                mViewModel.queryPayResult();
            }
        }
    }

    /**
     * Paints a nine-patch frame behind the selected rule card and sets the horizontal gaps between
     * cards. It holds the view model only to read selectIndex.
     */
    public static class ItemDecorationRules extends RecyclerView.ItemDecoration {
        public Rect padding = new Rect();
        public Rect drawRect = new Rect();
        public NinePatchDrawable mDrawable;
        public int dp10;
        public int dp16;
        public FacePayViewModel mFacePayViewModel;

        public ItemDecorationRules(FacePayViewModel model) {
            mFacePayViewModel = model;
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // The lookup returns null when selectIndex is -1 or the card is not laid out, and then
            // nothing is drawn.
            RecyclerView.ViewHolder holder = parent.findViewHolderForAdapterPosition(mFacePayViewModel.selectIndex);
            if (holder != null) {
                if (mDrawable == null) {
                    // The drawable and its padding are loaded once. The padding pushes the frame
                    // outside the card's edges so the border surrounds the card.
                    mDrawable = (NinePatchDrawable) parent.getResources().getDrawable(R.drawable.face_open_pay_fragment_drawable_2);
                    mDrawable.getPadding(padding);
                }
                int width = holder.itemView.getWidth();
                int height = holder.itemView.getHeight();
                int paddingLeft = holder.itemView.getLeft();
                int paddingTop = holder.itemView.getTop();
                // Example: a card at left 100 and top 0, 200 wide and 300 high, with padding of 8
                // on every side, gives the rect (92, -8, 308, 308).
                drawRect.set(paddingLeft - padding.left, paddingTop - padding.top, paddingLeft + width + padding.right, paddingTop + height + padding.bottom);
                // Drawing is skipped when the frame lies fully left of or right of the list's
                // visible width.
                if (drawRect.right < 0 || drawRect.left > parent.getWidth()) {
                    return;
                }
                mDrawable.setBounds(drawRect);
                mDrawable.draw(c);
            }
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
            // Every card gets dp10 on its right. The first card also gets dp16 on its left, and
            // the last card gets dp16 on its right instead of dp10. With a single card the
            // first-position branch wins, so it gets dp16 left and dp10 right.
            int position = parent.getChildAdapterPosition(view);
            // A dp10 of 0 marks the sizes as not loaded yet, so they are read from resources only
            // on the first call.
            if (dp10 == 0) {
                dp10 = parent.getResources().getDimensionPixelSize(R.dimen.face_open_pay_fragment_dimen_2);
                dp16 = parent.getResources().getDimensionPixelSize(R.dimen.new_my_room_fragment_dimen);
            }
            int left = 0;
            int right = dp10;
            if (position == 0) {
                left = dp16;
            } else if (position == state.getItemCount() - 1) {
                right = dp16;
            }
            outRect.set(left, 0, right, 0);
        }
    }

    public static class RulesAdapter extends BaseQuickAdapter<RuleData, BaseViewHolder> {

        /**
         * -1 means no card is selected. The selected-rule observer keeps this in step with the
         * view model.
         */
        public int selectIndex = -1;

        public RulesAdapter(@Nullable List<RuleData> data) {
            super(R.layout.face_open_pay_fragment_2, data);
        }

        public int getSelectIndex() {
            return selectIndex;
        }

        public void setSelectIndex(int selectIndex) {
            this.selectIndex = selectIndex;
        }

        @Override
        public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
            final Resources resources = parent.getResources();
            // Three cards fit across the screen: width = (screen width − fixed dimension) / 3. For
            // example, 1080 − 60 = 1020 gives 340 px. Integer division drops any remainder.
            final int margin = resources.getDisplayMetrics().widthPixels - resources.getDimensionPixelSize(R.dimen.face_open_pay_fragment_dimen_3);
            int width = margin / 3;
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
                holder.itemView.setLayoutParams(params);
            } else {
                params.width = width;
            }
            return holder;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, RuleData item) {
            // The selected card's root is bound disabled and every other card's root enabled.
            if (helper.getAdapterPosition() == selectIndex) {
                helper.setEnabled(R.id.cl_root, false);
            } else {
                helper.setEnabled(R.id.cl_root, true);
            }
            if (TextUtils.isEmpty(item.cornerMark)) {
                helper.setVisible(R.id.tv_corner, false);
            } else {
                helper.setVisible(R.id.tv_corner, true);
                helper.setText(R.id.tv_corner, item.cornerMark);
            }

            // The label is periodCount followed by the month-suffix string.
            helper.setText(R.id.tv_rule_name, item.periodCount + helper.itemView.getResources().getString(R.string.auth_month_end));
            // isLineation "1" draws the remark text struck through.
            boolean lineation = "1".equals(item.isLineation);
            String realAmount = FormUtils.formatDecimal(item.showPrice);
            helper.setText(R.id.tv_rule_price, realAmount);
            helper.setText(R.id.tv_rule_old_price, item.remark);
            TextView tv = helper.getView(R.id.tv_rule_old_price);
            if (tv != null) {
                int paintFlags = tv.getPaintFlags();
                // Views are recycled, so the strike-through is added when missing and removed
                // explicitly when not wanted. Removing it leaves anti-aliasing on.
                if (lineation) {
                    if ((paintFlags & (Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG)) != (Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG)) {
                        tv.getPaint().setFlags(paintFlags | (Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG));
                    }
                } else {
                    if ((paintFlags & (Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG)) == (Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG)) {
                        tv.getPaint().setFlags(paintFlags & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                }
            }
        }

        /**
         * True for empty text, or for text that IdUtils.parseDouble, given 0.0 as its second
         * argument, turns into 0.0.
         */
        public static boolean isInvalid(String amount) {
            if (TextUtils.isEmpty(amount) || IdUtils.parseDouble(amount, 0.0) == 0.0) {
                return true;
            }
            return false;
        }
    }

    public void updateUI(PriceInfo priceInfo) {
        // A null PriceInfo leaves the screen unchanged.
        if (priceInfo != null) {
            hideAbnormalView();
            mBtnPay.setVisibility(View.VISIBLE);
            mTvAmount.setText("¥" + formatAmount(priceInfo.actualAmount));
            // The comparison is on the text, not the value. Total "30.00" with actual "25.00"
            // shows ¥30.00 crossed out, while "25.00" with "25.00" clears the field.
            if (!TextUtils.equals(priceInfo.totalAmount, priceInfo.actualAmount) && IdUtils.parseDouble(priceInfo.totalAmount, 0.0) != 0.0) {
                mTvOldAmount.setText("¥" + formatAmount(priceInfo.totalAmount));
            } else {
                mTvOldAmount.setText(null);
            }
            // The community name and the room name are shown on two lines.
            mTvRoom.setText(priceInfo.depName);
            mTvRoom.append("\n");
            mTvRoom.append(priceInfo.roomName);
            mTvBuyMonth.setText(priceInfo.count);
            checkMonthOpButtonEnabled();
        }
    }

    // 支付结果回调（支付宝与微信）
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // what 1 carries an AlipayResult and what 0 a WeChat BaseResp. The handler uses the
            // main looper, so both branches update the UI and view model on the main thread.
            switch (msg.what) {
                case 1:
                    AlipayResult payResult = (AlipayResult) msg.obj;
                    Log.e(TAG, "handleMessage: 支付宝返回支付code " + payResult.getResultStatus());
                    if (isAlipayCancel(payResult.getResultStatus())) {
                        mViewModel.isPaying = false;
                        hideLoading();
                    } else {
                        // Marks that Alipay has returned, so a later onResume also checks the
                        // result.
                        aliPayIsStop = true;
                        mViewModel.queryPayResult();
                    }
                    break;
                case 0: //微信支付回调
                    BaseResp baseResp = (BaseResp) msg.obj;
                    Log.e(TAG, "handleMessage: 微信返回支付code " + baseResp.errCode);
                    if (isWxPayCancel(baseResp.errCode)) {
                        mViewModel.isPaying = false;
                        hideLoading();
                    } else {
                        mViewModel.queryPayResult();
                    }
                    break;
            }
        }
    };

    @OnClick({R.id.btn_pay, R.id.tv_buy_month, R.id.tv_rules_web, R.id.view_addition, R.id.view_subtraction})
    public void onViewClick(View v) {
        // Pay, the month dialog and the agreement link ignore fast repeated taps. Plus and minus
        // act on every tap.
        switch (v.getId()) {
            case R.id.btn_pay:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                choosePayWay();
                break;
            case R.id.tv_buy_month:
                if (!ClickUtils.isFastClick()) {
                    showMonthEditDialog();
                }
                break;
            case R.id.tv_rules_web:
                if (!ClickUtils.isFastClick()) {
                    RouteHelper.openUrl(getActivity(), "https://apis.backend.service.example/face-vip-service.html", "人脸开门会员服务协议", true);
                }
                break;
            case R.id.view_subtraction:
                // The text is read back from the view model after each change, so it shows
                // whatever value the view model kept.
                mViewModel.subtractMonth();
                mTvBuyMonth.setText(String.valueOf(mViewModel.getBuyMonth()));
                checkMonthOpButtonEnabled();
                break;
            case R.id.view_addition:
                mViewModel.addMonth();
                mTvBuyMonth.setText(String.valueOf(mViewModel.getBuyMonth()));
                checkMonthOpButtonEnabled();
                break;
        }
    }

    private void checkMonthOpButtonEnabled() {
        // Example: with a maximum of 12 and 12 months chosen, plus is disabled and minus stays
        // enabled. At 1 month, minus is disabled.
        if (mViewModel.getBuyMonth() <= 1) {
            mViewSubtraction.setEnabled(false);
        } else {
            mViewSubtraction.setEnabled(true);
        }
        if (mViewModel.getBuyMonth() >= mViewModel.getMaxBuyMonth()) {
            mViewAddition.setEnabled(false);
        } else {
            mViewAddition.setEnabled(true);
        }
    }

    private void showMonthEditDialog() {
        if (mPromptEditDialog == null) {
            mPromptEditDialog = new PromptEditDialog(getActivity());
            mPromptEditDialog.setTitle(R.string.auth_please_input);
            final EditText editText = mPromptEditDialog.getEditText();
            // Any inserted chunk that contains a non-digit is dropped whole. Pasting "12a", for
            // example, inserts nothing.
            editText.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    if (!TextUtils.isDigitsOnly(source)) {
                        return "";
                    }
                    return source;
                }
            }});
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // 因为输入合法格式错误，不能避免输入0开始的数字，所以处理0开头的数字，去掉0
                    if (TextUtils.isEmpty(s)) {
                        return;
                    }
                    // The loop strips every leading zero: "007" becomes "7", and "0" or "000"
                    // become null, which clears the field. setText fires this watcher again with
                    // the cleaned text, so this pass returns.
                    String itemText = s.toString();
                    boolean startWithZero = false;
                    while (itemText != null && itemText.length() != 0
                            && itemText.charAt(0) == '0') {
                        startWithZero = true;
                        if (itemText.length() > 1) {
                            itemText = itemText.substring(1);
                        } else {
                            itemText = null;
                        }
                    }
                    if (startWithZero) {
                        editText.setText(itemText);
                        return;
                    }

                    // 解析失败（如数字过长）时按超出上限处理
                    int month = IdUtils.parseInt(itemText);
                    // Example: with a maximum of 24, typing "30" is replaced by "24" and the
                    // cursor moves to the end.
                    if (month == 0 && !"0".equals(itemText)) {
                        month = Integer.MAX_VALUE;
                    }

                    // 此处作业月份的限制
                    if (month > mViewModel.getMaxBuyMonth()) {
                        itemText = String.valueOf(mViewModel.getMaxBuyMonth());
                        editText.setText(itemText);
                        editText.setSelection(editText.getText().length());
                    }
                }
            });
            mPromptEditDialog.setRightButton(R.string.common_confirm, new ButtonClickListener() {
                @Override
                public void onClick(ConfirmDialog dialog, View v) {
                    // Empty or zero input shows a toast and leaves the dialog open. Only a
                    // non-zero month dismisses it and is passed to the view model.
                    if (TextUtils.isEmpty(editText.getText())) {
                        ToastUtils.showShort(getActivity(), R.string.auth_input_no_empty);
                        return;
                    }
                    int month = IdUtils.parseInt(editText.getText().toString());
                    if (month == 0) {
                        ToastUtils.showShort(getActivity(), R.string.auth_input_valid_month);
                        return;
                    }
                    dialog.dismiss();
                    mViewModel.setBuyMonth(month);
                    mTvBuyMonth.setText(String.valueOf(mViewModel.getBuyMonth()));
                    checkMonthOpButtonEnabled();
                }
            }).setLeftButton(R.string.cancel, null);
        }
        // Each time it opens, the dialog is filled with the month currently shown and the cursor
        // is placed at the end. If it is already showing, nothing changes.
        if (mPromptEditDialog != null && mPromptEditDialog.getEditText() != null) {
            if (!mPromptEditDialog.isShowing()) {
                EditText editText = mPromptEditDialog.getEditText();
                editText.setText(mTvBuyMonth.getText());
                editText.setSelection(editText.getText().length());
                mPromptEditDialog.show();
            }
        }
    }

    private void choosePayWay() {
        IWXAPI wxApi = ShopInitializer.getApi();
        // WeChat Pay is offered only when the app is installed and its supported API level is at
        // least the given constant.
        boolean isWxSupported = wxApi.isWXAppInstalled()
                && wxApi.getWXAppSupportAPI() >= 570425345;
        BottomSelectDialog dialog = new BottomSelectDialog(getActivity());
        if (isWxSupported) {
            dialog.setItems(getString(R.string.pay_way_wx), getString(R.string.pay_way_alipay));
        } else {
            dialog.setItems(getString(R.string.pay_way_alipay));
        }
        dialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Item positions depend on the list shown. With WeChat, 0 is WeChat ("1") and 1 is
                // Alipay ("2"). Without WeChat, 0 is Alipay ("2").
                if (which == 0) {
                    if (isWxSupported) {
                        mViewModel.pay("1");
                    } else {
                        mViewModel.pay("2");
                    }
                } else if (which == 1) {
                    if (isWxSupported) {
                        mViewModel.pay("2");
                    }
                }
            }
        });
        dialog.show();
    }

    public void showNetWorkErrorView(boolean show) {
        if (show) {
            // Reload shows a cancelable loading dialog, hides only the error view and loads the
            // data again. The pay button is hidden while the error is shown.
            mAbnormalController.setOnReloadClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLoading(null, true);
                    mAbnormalController.hideAbnormalOnly();
                    mViewModel.loadData();
                }
            });
            mAbnormalController.showError();
            if (mBtnPay != null) {
                mBtnPay.setVisibility(View.GONE);
            }
        } else {
            mAbnormalController.hide();
            if (mBtnPay != null) {
                mBtnPay.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showTransLoadingView(boolean show) {
        if (show) {
            showLoading(null);
        } else {
            hideLoading();
        }
    }

    public String formatAmount(String amount) {
        return FormUtils.formatDecimal(amount);
    }

    public void updateRules(List<RuleData> list) {
        // The layout manager and the frame decoration are added once, on the first list.
        if (mRyRules.getLayoutManager() == null) {
            mRyRules.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            mRyRules.addItemDecoration(new ItemDecorationRules(mViewModel));
        }
        if (mRyRules.getAdapter() == null) {
            RulesAdapter adapter = new RulesAdapter(list);
            mRyRules.setAdapter(adapter);
            ((SimpleItemAnimator) mRyRules.getItemAnimator()).setSupportsChangeAnimations(false);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A tap on the card that is already selected, or on a null item, does nothing.
                    // Otherwise selectRule runs, and the view model then drives the selected-rule
                    // observer.
                    int selectIndex = mViewModel.selectIndex;
                    RuleData item = (RuleData) adapter.getItem(position);
                    if (selectIndex != position && item != null) {
                        mViewModel.selectRule(item.periodCount, item);
                    }
                }
            });
        } else {
            ((RulesAdapter) mRyRules.getAdapter()).setNewData(list);
            mRyRules.getLayoutManager().scrollToPosition(0);
        }
    }

    /**
     * Every WeChat callback is forwarded to mHandler with what = 0. The error and cancel callbacks
     * clear isPaying early when the code counts as a cancel.
     */
    @Override
    public void onWxPaySuccess(BaseResp resp) {
        Message.obtain(mHandler, 0, resp).sendToTarget();
    }

    @Override
    public void onWxPayError(BaseResp resp) {
        if (isWxPayCancel(resp.errCode)) {
            mViewModel.isPaying = false;
        }
        Message.obtain(mHandler, 0, resp).sendToTarget();
    }

    @Override
    public void onWxPayCancel(BaseResp resp) {
        if (isWxPayCancel(resp.errCode)) {
            mViewModel.isPaying = false;
        }
        Message.obtain(mHandler, 0, resp).sendToTarget();
    }

    public boolean isWxPayCancel(int errCode) {
        // Both -1 and -2 count as a cancel, so the handler clears isPaying without querying the
        // result.
        if (errCode == -1 || errCode == -2) {
            return true;
        }
        return false;
    }

    public boolean isAlipayCancel(String code) {
        // Only these three status strings count as a cancel. Any other status leads to
        // queryPayResult.
        return "8000".equals(code) || "4000".equals(code) || "6001".equals(code);
    }

    @Override
    public void onLeftClick(View v) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // For Alipay, the result is checked on resume only after the SDK has returned
        // (aliPayIsStop).
        if ("2".equals(mViewModel.payWay)) {// 支付宝
            if (aliPayIsStop) {
                checkResult();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // For WeChat, the result is checked each time the fragment starts again, for example on
        // coming back from the WeChat app.
        if ("1".equals(mViewModel.payWay)) {// 微信
            checkResult();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The confirm dialog is dismissed and the listener removed, so neither outlives this view.
        if (mPayResultConfirmDialog != null && mPayResultConfirmDialog.isShowing()) {
            mPayResultConfirmDialog.dismiss();
        }
        ShopInitializer.removeListener(this);
    }

    private void errorDialogExit(String message) {
        errorDialogShow(message, new ButtonClickListener() {
            @Override
            public void onClick(ConfirmDialog dialog, View v) {
                // Posts the shared InstanceHolder event before closing the screen.
                EventBus.getDefault().post(InstanceHolder.instance);
                finishActivity();
            }
        });
    }

    private void errorDialogRefresh(String message) {
        errorDialogShow(message, new ButtonClickListener() {
            @Override
            public void onClick(ConfirmDialog dialog, View v) {
                // Posts the shared event, then shows a loading dialog that cannot be cancelled
                // while the data reloads.
                EventBus.getDefault().post(InstanceHolder.instance);
                showLoading(null, false);
                mViewModel.loadData();
            }
        });
    }

    private void errorDialogShow(String message, ButtonClickListener listener) {
        // A new dialog fragment is shown each time under the tag "ErrorDialog". It cannot be
        // cancelled, so only its single button closes it.
        PromptDialogFragment fragment = new PromptDialogFragment();
        fragment.setDialogTitle(R.string.auth_warm_tips);
        fragment.setCenterButton(R.string.auth_I_known, listener);
        fragment.setContent(message);
        fragment.setCancelable(false);
        fragment.show(getChildFragmentManager(), "ErrorDialog");
    }
}
