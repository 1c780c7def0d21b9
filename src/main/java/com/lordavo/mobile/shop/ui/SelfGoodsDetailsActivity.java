/*
 * Shows one goods item fetched through GoodsDetailsViewModel by the goodId and goodType read from
 * the launching intent, with LiveData observers feeding results into the adapter and the layout
 * binding. Buy, share and poster actions are gated on a binding status: each entry point records
 * pendingAction and, while the status is unknown, asks the view model to check it, and the status
 * observer then calls the same entry point again. Purchase URLs and poster QR codes come back
 * through the result observer, where pendingShare and pendingPoster decide whether a dialog is
 * shown or the purchase page is opened. Type 2 purchases open through the Kepler SDK with a
 * browser fallback, and mini-program shares render an off-screen view into a reused bitmap before
 * handing it to WxShareHelper.
 */
package com.lordavo.mobile.shop.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.entity.LabelValue;
import app.entity.StatusResponse;

import goods.GoodsSummary;

import com.lordavo.mobile.shop.app.BaseShopActivity;
import com.lordavo.mobile.shop.data.net.NetServiceManager;
import com.lordavo.mobile.shop.selforder.adpter.SelfGoodsAdapter;
import com.lordavo.mobile.shop.selforder.dialog.BindUserDialog;
import com.lordavo.mobile.shop.selforder.dialog.NewspaperDialog;
import com.lordavo.mobile.shop.selforder.dialog.ShoppingCarDialog;
import com.lordavo.mobile.shop.selforder.viewmodel.GoodsDetailsViewModel;
import com.lordavo.mobile.shop.ui.databinding.BshopSelfGoodsDetailsBinding;
import com.lordavo.mobile.shop.ui.databinding.BshopViewShareWxMiniTemplateBinding;
import com.lordavo.mobile.shop.utils.AmountFormatter;
import com.lordavo.mobile.shop.utils.ImageWatcherAndSaveWrapper;
import com.lordavo.mobile.shop.pay.dialog.BottomSelectDialog;
import com.lordavo.mobile.utils.ViewUtils;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

import shop.image.ImageLoader;
import shop.image.OrderNavigation;
import shop.image.ShopViewUtils;

import app.config2.AppConfig;

import org.greenrobot.eventbus.Subscribe;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kepleraction.KeplerCallback;
import keplerapi.KeplerManager;
import keplerres.KeplerStrings;
import keplertask.KeplerTask;
import money.MoneyFormatter;
import event.ImagePreviewEvent;
import goods.GoodsDetailsItem;
import com.lordavo.mobile.shop.domain.car.CarProductData;
import app.config2.ServiceFactory;
import result.ResultWrapper;
import app.shop.ShopSession;
import ui.tophint.ToastUtils;
import app.share.WxShareHelper;

public class SelfGoodsDetailsActivity extends BaseShopActivity {
    public BshopSelfGoodsDetailsBinding binding;
    /** 商品详情 */
    public GoodsDetailsItem goods;
    /** 购物车 */
    public ShoppingCarDialog shoppingCarDialog;
    public BindUserDialog bindUserDialog;
    public NewspaperDialog shareDialog;
    /** 分享海报 */
    public NewspaperDialog posterDialog;
    public GoodsDetailsViewModel viewModel;
    public SelfGoodsAdapter adapter;
    /**
     * Comes from the "good_type" extra and picks the branch in buyNow, share and shareToWechat;
     * values other than 1, 2 and 3 match none of those branches.
     */
    public int goodType;
    public String goodId;
    /**
     * Set only by result types 2 and 3; while empty, buy and share first send a view model request
     * and continue when the result arrives.
     */
    public String purchaseUrl;
    public String appUrl;
    /**
     * Set when share had to wait for purchaseUrl, so handleShareResult shows the share dialog
     * instead of opening the page; cleared in showShareDialog.
     */
    public boolean pendingShare;
    /**
     * Filled by result type 5 and kept, so later calls to requestPosterDialog skip the QR request
     * and show the dialog directly.
     */
    public String posterQrCode;
    public boolean pendingPoster;
    /**
     * Holds one of the SELF_GOODS_ACTION codes, with the last entry point called winning; the
     * status observer replays it. It starts at 0, which matches no case.
     */
    public int pendingAction;
    /**
     * Stays null until the first status arrives; ensureLoggedIn treats null as "not checked yet"
     * rather than as a failure.
     */
    public StatusResponse bindStatus;
    public KeplerAttachParameter keplerParameter = new KeplerAttachParameter();
    public KeplerTask keplerTask;

    @Override
    public int getLayoutId2(Bundle bundle) {
        return R.layout.bshop_self_goods_details;
    }

    @Override
    public void initViews(Bundle bundle) {
        setTransparentStatusBar();
        // Binds the view already present under bshop_details_layout instead of inflating a new
        // layout.
        binding = DataBindingUtil.bind(findViewById(R.id.bshop_details_layout));
    }

    @Override
    public void initData(Bundle bundle) {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra falls back to type 1.
            goodType = intent.getIntExtra("good_type", 1);
            goodId = intent.getStringExtra("good_id");
        }

        // The view model and the adapter must exist before observeViewModel runs, because its
        // observers call adapter.setData; goodType must be read first as well, since
        // observeViewModel tests it.
        viewModel = ViewModelProviders.of(this).get(GoodsDetailsViewModel.class);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new SelfGoodsAdapter(getHandler());
        binding.recyclerView.setAdapter(adapter);
        // abnormalController swaps the recycler view for an error view; the reload click hides
        // that view and requests the details again.
        abnormalController.setContentView(binding.recyclerView);
        abnormalController.setOnReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                abnormalController.hideAbnormalOnly();
                loadDetails();
            }
        });

        mImageWatcher = findViewById(R.id.imageWatcher);
        mImageWatcherAndSaveWrapper = new ImageWatcherAndSaveWrapper(this, mImageWatcher, this);
        // onEvent switches auto play off when a preview opens; this listener turns it back on when
        // the wrapper reports true and ignores false.
        mImageWatcherAndSaveWrapper.setVisibilityListener(this::refreshAdapterSelection);
        observeViewModel();

        // Gives the binding prices of "0" and the right type before the network result arrives, so
        // the layout has values to show.
        initPlaceholderGoods();

        ViewUtils.applyLightPressAlpha(binding.descriptionView);
        ViewUtils.applyLightPressAlpha(binding.nameView);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setEnableRefresh(false);
        loadDetails();
    }

    /**
     * Only the true case acts; a false report leaves auto play as it is.
     */
    private void refreshAdapterSelection(boolean enable) {
        if (enable) {
            adapter.setAutoPlay(true);
        }
    }


    public final void initPlaceholderGoods() {
        GoodsDetailsItem placeholder = new GoodsDetailsItem();
        placeholder.type = goodType;
        placeholder.memberPrice = "0";
        placeholder.normalPrice = "0";
        binding.setItem(placeholder);
    }



    public void back(View view) {
        finish();
    }

    public void goShoppingCar(View view) {
        OrderNavigation.openShoppingCart(view.getContext());
    }

    /**
     * The view argument is unused, which lets the status observer replay this with buyNow(null).
     */
    public void buyNow(View view) {
        if (goods == null) {
            return;
        }
        // Recorded before the status check, so a status that arrives later can resume the
        // purchase.
        pendingAction = SELF_GOODS_ACTION_BUY;
        // 先判断是否登录，如果没有登录，提示绑定
        if (!ensureLoggedIn()) {
            return;
        }
        if (goodType == 1) {
            // Type 1 with no stock does nothing, with no message.
            if(goods.stock > 0) {
                // 购物车
                if (shoppingCarDialog == null) {
                    // The dialog is created once, with the goods object current at that moment,
                    // and is reused on every later tap.
                    shoppingCarDialog = new ShoppingCarDialog(this, goods);
                    shoppingCarDialog.setOnBtnClickListener(new ShoppingCarDialog.OnBtnClickListener() {
                        @Override
                        public void onAddCar(CarProductData data) {
                            // The save result is observed on the main thread so that both toasts
                            // run on the UI thread.
                            ServiceFactory.createFileStore(SelfGoodsDetailsActivity.this).saveProduct(data)
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                                    () -> ToastUtils.showBrandTipShort(SelfGoodsDetailsActivity.this, "已加入购物车"),
                                    e -> ToastUtils.showRedTipShort(SelfGoodsDetailsActivity.this, e.getMessage()));
                        }

                        @Override
                        public void onBuy(CarProductData data) {
                            ArrayList<CarProductData> products = new ArrayList<>();
                            products.add(data);
                            Intent intent = new Intent(SelfGoodsDetailsActivity.this, OrderCreateActivity.class);
                            // A single-item ArrayList is passed because OrderCreateActivity reads
                            // a list under "product_list"; ArrayList is Serializable, which
                            // putExtra needs.
                            intent.putExtra("product_list", products);
                            startActivity(intent);
                        }
                    });
                }
                shoppingCarDialog.show();
            }
        } else if (goodType == 3) {
            if (TextUtils.isEmpty(purchaseUrl)) {
                showLoading("");
                // The URL comes back through the result observer, where handleShareResult opens it
                // because pendingShare is false on this path.
                viewModel.queryBindingInfo(this, String.valueOf(goods.id));
            } else {
                openPurchaseUrl();
            }
        } else if (goodType == 2) {
            if (TextUtils.isEmpty(purchaseUrl)) {
                showLoading("");
                // A null skuId is sent as "0".
                viewModel.submitBinding(goods.shopId, goods.skuId == null ? "0" : goods.skuId, goods.promoterId);
            } else {
                // 直接访问购买
                openPurchaseUrl();
            }
        }
    }


    public void doUserUpdata(View view) {
        OrderNavigation.openUserUpdate();

    }

    public void share(View view) {
        if (goods == null) {
            return;
        }
        // Type 1 goes to the share picker without any binding check.
        if (goodType == 1) {
            shareLockFS(view);
            return;
        }
        pendingAction = SELF_GOODS_ACTION_SHARE;
        // 先判断是否登录，如果没有登录，提示绑定
        if (!ensureLoggedIn()) {
            return;
        }
        // The share dialog is created before the URL request, so showShareDialog finds it when the
        // result arrives.
        if (shareDialog == null) {
            shareDialog = new NewspaperDialog(this, goods, false);
        }
        if (TextUtils.isEmpty(purchaseUrl)) {
            showLoading("");
            if (goodType == 2) {
                viewModel.submitBinding(goods.shopId, goods.skuId == null ? "0" : goods.skuId, goods.promoterId);
            } else {
                viewModel.queryBindingInfo(this, String.valueOf(goods.id));
            }
            // Makes handleShareResult show the share dialog rather than open the purchase page.
            pendingShare = true;
        } else {
            // 弹出海报分享
            showShareDialog();
        }
    }

    public BottomSelectDialog sharePickerDialog;

    /**
     * 分享锁粉
     */
    public void shareLockFS(View view) {
        if (goods == null) {
            return;
        }
        if (goodType == 1) {
            if (sharePickerDialog == null) {
                sharePickerDialog = new BottomSelectDialog(this);
                // Index 0 leads to the poster dialog and index 1 to the mini-program share;
                // onShareOptionSelected maps these indexes.
                List<String> data_list = Arrays.asList("朋友圈分享（可锁粉）", "微信分享（可锁粉）");
                sharePickerDialog.setItems(data_list);
                sharePickerDialog.setOnClickListener((dialog, index) -> onShareOptionSelected(index));
            }
            // Avoids calling show again while the picker is already on screen.
            if (!sharePickerDialog.isShowing()) {
                sharePickerDialog.show();
            }
            return;
        }

        requestSharePoster();
    }

    private void onShareOptionSelected(int index) {
        if (index == 0) {
            requestPosterDialog();
        } else if (index == 1) {
            requestSharePoster();
        }
    }


    /**
     * Loading is hidden by whichever observer fires next, the goods observer or the result
     * observer.
     */
    public final void loadDetails() {
        showLoading("");
        viewModel.requestByType(goodId, goodType);
    }

    public final void observeViewModel() {
        // User info is loaded only for types 2 and 3 when the session has none cached; the
        // detail-data observer stores it in ShopSession.
        if (goodType != 1 && ShopSession.getUserInfo() == null) {
            // 加载用户标签等信息
            viewModel.loadDetailInfo();
        }
        viewModel.getStatusData().observe(this, new Observer<StatusResponse>() {
            @Override
            public void onChanged(StatusResponse status) {
                // A successful status replays the pending entry point, which now passes
                // ensureLoggedIn because bindStatus is set. For example, buyNow with bindStatus
                // null calls checkSuperiorStatus and returns; a successful status then arrives and
                // buyNow(null) continues to the purchase.
                if (status != null) {
                    bindStatus = status;
                    if (status.isSuccess()) {
                        switch (pendingAction) {
                            case SELF_GOODS_ACTION_SHARE:
                                share(null);
                                break;
                            case SELF_GOODS_ACTION_BUY:
                                buyNow(null);
                                break;
                            case SELF_GOODS_ACTION_SHARE_CODE:
                                requestSharePoster();
                                break;
                            case SELF_GOODS_ACTION_MONEY_IMG:
                                requestPosterDialog();
                                break;
                            default:
                        }
                    } else {
                        // A failed status shows the bind dialog with the status message as its
                        // code text.
                        showBindUserDialog();
                    }
                }
            }
        });
        viewModel.getGoods().observe(this, new Observer<GoodsDetailsItem>() {
            @Override
            public void onChanged(GoodsDetailsItem item) {
                hideLoading();
                if (item != null) {
                    // On a null item the previous goods value stays in place and only a toast is
                    // shown.
                    goods = item;
                    if(ShopSession.getUserInfo()!=null)
                    {
                        // Copies the cached user label onto the fresh item, so the label survives
                        // the reload.
                        goods.userLevelLabel=ShopSession.getUserInfo().getLabel();
                    }
                    adapter.setData(goods);
                    binding.setItem(goods);
                    refreshUIState();
                } else {
                    ToastUtils.showBrandTipShort(SelfGoodsDetailsActivity.this, "该商品已下架");
                }
            }
        });
        viewModel.getDetailData().observe(this, new Observer<LabelValue>() {
            @Override
            public void onChanged(LabelValue labelValue) {
                if (labelValue != null) {
                    ShopSession.setUserInfo(labelValue);
                    if (goods != null) {
                        // Covers the case where the user info arrives after the goods: the label
                        // is applied and both views are refreshed.
                        goods.userLevelLabel = labelValue.getLabel();
                        adapter.setData(goods);
                        binding.setItem(goods);
                    }
                }
            }
        });
        viewModel.getResultData().observe(this, new Observer<ResultWrapper>() {
            @Override
            public void onChanged(ResultWrapper result) {
                hideLoading();
                if (result != null) {
                    // result.data is cast to the type each case expects; data of another type
                    // throws a ClassCastException here.
                    switch (result.type) {
                        case 1: {
                            // Null data in type 1 is treated as a network failure and shows the
                            // error view; otherwise data is a message string to toast.
                            if (result.data == null) {
                                showErrorView();
                                ToastUtils.showRedTipShort(SelfGoodsDetailsActivity.this, R.string.bshop_net_error);
                            } else {
                                ToastUtils.showBrandTipShort(SelfGoodsDetailsActivity.this, (String) result.data);
                            }
                            break;
                        }
                        case 2: {
                            purchaseUrl = (String) result.data;
                            handleShareResult();
                            break;
                        }
                        case 3:
                            // The PDD short link is the purchase page.
                            purchaseUrl = ((GoodsSummary) result.data).mobile_url;
                            handleShareResult();
                            break;
                        case 4: {
                            // Replaces bindStatus with a new StatusResponse with status 1 and
                            // closes the bind dialog after a code was bound.
                            bindStatus = new StatusResponse();
                            bindStatus.setStatus(1);
                            if (bindUserDialog != null) {
                                bindUserDialog.dismiss();
                            }
                            ToastUtils.showBrandTipShort(SelfGoodsDetailsActivity.this, (String) result.data);
                            break;
                        }
                        case 5:
                            posterQrCode = (String) result.data;
                            //判断分享位置->处理
                            if (pendingPoster) {
                                showPosterDialog();
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Called after either kind of URL result; pendingShare decides between showing the share
     * dialog and opening the page.
     */
    public final void handleShareResult() {
        if (pendingShare) {
            showShareDialog();
        } else if (!TextUtils.isEmpty(purchaseUrl)) {
            openPurchaseUrl();
        }
    }

    public static String fetchUserId(){
       return NetServiceManager.getInstance().getUserId();
    }

    /**
     * Reached only with bindStatus set, from the status observer or from ensureLoggedIn, because
     * getMessage is called on it.
     */
    public final void showBindUserDialog() {
        if (bindUserDialog == null) {
            // Created once; each later call refreshes the code text through setCode. An entered
            // code goes to bindSuperior, and result type 4 then dismisses the dialog.
            bindUserDialog = new BindUserDialog(this, bindStatus.getMessage(), new BindUserDialog.BindCodeCallback() {
                @Override
                public void onCodeEntered(String encryptCode) {
                    // 加密码绑定
                   viewModel.bindSuperior(encryptCode);
                }
            });
        }
        bindUserDialog.setCode(bindStatus.getMessage());
        bindUserDialog.show();
    }


    public final void openPurchaseUrl(){
        if(goodType == 2){
            // The task is kept so that mKeplerCallback can clear it once the SDK reports any
            // status other than 1.
            keplerTask = KeplerManager.getInstance().openPage(this, purchaseUrl, keplerParameter, mKeplerCallback);
        } else {
            if(TextUtils.isEmpty(appUrl)) {
                openBrowser(purchaseUrl);
            } else {
                // openBrowser rethrows what startActivity throws, so a missing handler for appUrl
                // lands in this catch and falls back to purchaseUrl.
                try{
                    openBrowser(appUrl);
                }catch (ActivityNotFoundException e){
                    openBrowser(purchaseUrl);
                }
            }
        }
    }

    public KeplerCallback mKeplerCallback = new KeplerCallback() {
        @Override
        public void onStatus(int i, String s) {
            // Posted to the activity handler so the loading and toast calls run on its looper
            // whatever thread the SDK reports on.
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Status 1 shows loading; any other status hides it and drops keplerTask.
                    if (i == 1) {
                        SelfGoodsDetailsActivity.this.showLoading("");
                    } else {
                        SelfGoodsDetailsActivity.this.hideLoading();
                       keplerTask = null;
                    }
                    // Statuses 3, 4 and 2 each log a message and fall back to opening purchaseUrl
                    // in a browser; -1100 logs the SDK network-check string and shows a toast
                    // instead.
                    if (i == 3) {
                        Log.e("JDSDK", "您未安装京东app");
                        openBrowser(purchaseUrl);
                    } else if (i == 4) {
                        Log.e("JDSDK", "url不在白名单");
                        openBrowser(purchaseUrl);
                    } else if (i == 2) {
                        Log.e("JDSDK", "呼起协议异常");
                        openBrowser(purchaseUrl);
                    } else if (i == -1100) {
                        Log.e("JDSDK", KeplerStrings.getInstance().getString("kepler_check_net"));
                        ToastUtils.showBrandTipShort(SelfGoodsDetailsActivity.this, "网络异常");
                    }
                }
            });
        }
    };

    public final void requestPosterDialog() {
        if (goods == null) {
            return;
        }
        // Replayed by the status observer as requestPosterDialog once the binding check succeeds.
        pendingAction = SELF_GOODS_ACTION_MONEY_IMG;
        // 先判断是否登录，如果没有登录，提示绑定
        if (!ensureLoggedIn()) {
            return;
        }
        if (posterDialog == null) {
            posterDialog = new NewspaperDialog(this, goods, true);
        }
        if (TextUtils.isEmpty(posterQrCode)) {
            // 访问分享接口
            showLoading(null);
            // The token comes from the session or from fetchUserId; a failure only hides the
            // loading shown above.
            fetchTokenSingle().subscribe(new Consumer<String>() {
                @Override
                public void accept(String token) throws Exception {
                    requestShareQrCode(token);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    onTokenError(throwable);
                }
            });
        } else {
            // 弹出海报分享
            showPosterDialog();
        }
    }

    public final void requestSharePoster() {
        pendingAction = SELF_GOODS_ACTION_SHARE_CODE;
        // 先判断是否登录，如果没有登录，提示绑定
        if (!ensureLoggedIn()) {
            return;
        }
        // No loading indicator is shown, and token errors are dropped by the empty consumer.
        fetchTokenSingle().subscribe(this::generateSharePoster, Functions.emptyConsumer());
    }


    /**
     * 获取 Token
     */
    public final Single<String> fetchTokenSingle() {
        if(ShopSession.getUserInfo()!=null)
        {
            // Single.just emits at once on the subscribing thread, with no thread switch.
            return Single.just(ShopSession.getUserInfo().getValue());
        }

        // fetchUserId runs on the io scheduler and its result is delivered on the main thread,
        // where the subscribers touch views.
        return Single.<String>fromCallable(SelfGoodsDetailsActivity::fetchUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取海报二维码
     */
    public final void requestShareQrCode(String token) {
        viewModel.loadDetailPage(String.valueOf(goods.id), token);
        // Makes the type-5 result open the poster dialog.
        pendingPoster = true;
    }

    /**
     * Reused by each share render while it is not recycled; onDestroy drops the reference.
     */
    public Bitmap posterBitmap;

    public final void generateSharePoster(String token) {
        // A null token or missing goods shares nothing.
        if (token == null || goods == null) {
            return;
        }
        ArrayList<String> images = goods.images;
        if (images == null || images.size() <= 0) {
            // With no images the share still goes out, with no image URL and no bitmap.
            shareToWechat(null, null, token);
            return;
        }
        String imageUrl = images.get(0);
        ImageLoader.loadBitmap(this, imageUrl, new ImageLoader.LoadCallback<Bitmap>() {
            @Override
            public void onFailure(String uri, Exception e) {
                // On a failed load the URL is still passed, but without a rendered bitmap.
                shareToWechat(uri, null, token);
            }

            @Override
            public void onSuccess(String uri, Bitmap resource) {
                if (resource == null) {
                    return;
                }
                // This local binding hides the activity's binding field. The template is inflated
                // detached, so it has no size until it is measured and laid out below.
                BshopViewShareWxMiniTemplateBinding binding = BshopViewShareWxMiniTemplateBinding.inflate(getLayoutInflater(), null, false);
                binding.ivGoodsImage.setImageBitmap(resource);
                binding.tvGoodsPrice.setText(AmountFormatter.makeMoneySpannableString("¥" + MoneyFormatter.format(goods.price), 1, 0,
                        AmountFormatter.getMoneyTextSize(getApplicationContext())));
                ShopViewUtils.setStrikeThrough(binding.tvShareTitle, true);
                binding.tvShareTitle.setText("原价 ¥" + MoneyFormatter.format(goods.originalPrice));
                // Prints the raw memberPrice or normalPrice string, without passing it through
                // MoneyFormatter.
                binding.tvRevertAmount.setText("¥" + (goods.isMemberPrice() ? goods.memberPrice : goods.normalPrice));
                View rootView = binding.getRoot();
                // View 测量绘制
                int screenWidth = getResources().getDimensionPixelSize(R.dimen.dp_420);
                int screenHeight = getResources().getDimensionPixelSize(R.dimen.dp_335);
                int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY);
                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.EXACTLY);
                rootView.measure(widthMeasureSpec, heightMeasureSpec);
                rootView.layout(0, 0, screenWidth, screenHeight);

                // The bitmap is created once at these same sizes and filled white before every
                // draw, so nothing from an earlier poster remains.
                Bitmap bitmap = posterBitmap != null && !posterBitmap.isRecycled() ? posterBitmap : (posterBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888));
                final Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE);
                rootView.draw(canvas);
                shareToWechat(uri, bitmap, token);
            }
        });
    }

    /**
     * Example: type 1 with id 42 and token abc gives the path
     * "mall/pages/bsh/detail?id=42&p_id=abc"; types 2 and 3 use their own page path and id
     * parameter with the same p_id.
     */
    public final void shareToWechat(String imageUrl, Bitmap bitmap, String token) {
        String getGoodUrl = null;
        if (goodType == 1) {
            getGoodUrl = String.format("mall/pages/bsh/detail?id=%s&p_id=%s", goods.id, token);
        } else if (goodType == 2) {
            getGoodUrl = String.format("pages/jd_detail/jd_detail?skuid=%s&p_id=%s", goods.id, token);
        }else if(goodType == 3){
            getGoodUrl = String.format("pages/pdd_detail/pdd_detail?goods_id=%s&p_id=%s", goods.id, token);
        }
        WxShareHelper.shareMiniProgramWithBitmap(this, goods.miniTitle, goods.miniId, getGoodUrl, imageUrl, bitmap);
        // unbindSuperior("3") is sent only when WxShareHelper reports the app as installed.
        if (!WxShareHelper.isWxNotInstalled()) {
            viewModel.unbindSuperior("3");
        }
    }

    /**
     * Codes stored in pendingAction; 0 is left free so that "nothing pending" matches no case.
     */
    private static final int SELF_GOODS_ACTION_BUY = 1;
    private static final int SELF_GOODS_ACTION_SHARE = 2;
    private static final int SELF_GOODS_ACTION_SHARE_CODE = 3;
    private static final int SELF_GOODS_ACTION_MONEY_IMG = 4;

    /**
     * Returns true only for a known, successful status. An unknown status starts a check whose
     * result replays pendingAction, and a failed one opens the bind dialog.
     */
    public final boolean ensureLoggedIn() {
        if (bindStatus == null) {
            viewModel.checkSuperiorStatus();
            return false;
        }
        // 未登录，提示登录绑定
        if (!bindStatus.isSuccess()) {
            showBindUserDialog();
            return false;
        }
        return true;
    }

    /**
     * The error itself is dropped; only the loading indicator is cleared.
     */
    public final void onTokenError(Throwable error) {
        hideLoading();
    }

    /**
     * With no dialog yet, pendingShare stays set and nothing is shown.
     */
    public final void showShareDialog() {
        if (shareDialog != null) {
            pendingShare = false;
            if (!TextUtils.isEmpty(purchaseUrl)) {
                // The purchase URL is appended as is to the server QR endpoint, which serves as
                // the dialog's QR image source.
                shareDialog.serQRCode(AppConfig.getServerUrl() + "/app/notify/qrcode?url=" + purchaseUrl);
            }
            shareDialog.show();
        }
    }

    public final void showPosterDialog() {
        if (posterDialog != null) {
            // 二维码已经申请过，弹出分享界面
            pendingPoster = false;
            if (!TextUtils.isEmpty(posterQrCode)) {
                posterDialog.serQRCode(posterQrCode);
            }
            posterDialog.show();
        }
    }

    /**
     * The user's member level, shown on the share entry of a promoter.
     */
    public static void bindLevel(TextView view, String level) {
        // Example: level "3" is shown as "V3".
        view.setText("V" + level);
    }

    public static void setGrabbedStatus(TextView view, String time) {
        if (!TextUtils.isEmpty(time)) {
            String text = "已抢：" + time;
            SpannableString builder = new SpannableString(text);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#A9A9A9"));
            // The span covers indexes 0 to 3, exactly the three-character prefix, in grey; the
            // time keeps the view's own colour. An empty time leaves the view's current text
            // unchanged.
            builder.setSpan(span, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(builder);
        }
    }

    @Subscribe
    public void onEvent(ImagePreviewEvent event) {
        // Auto play stops while the preview is open; refreshAdapterSelection turns it back on.
        adapter.setAutoPlay(false);
        mImageWatcher.show(event.view, event.imagesInfo, event.urls);
    }

    public ImageWatcher mImageWatcher;

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * 图片预览及保存辅助
     */
    public ImageWatcherAndSaveWrapper mImageWatcherAndSaveWrapper;

    @Override
    public void onBackPressed() {
        // An open image preview takes the back press first and closes, instead of the activity
        // finishing.
        if (mImageWatcher != null && mImageWatcher.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pauses the adapter's playback; the poster bitmap reference is dropped, not recycled.
        adapter.setPaused(true);
        posterBitmap = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void openBrowser(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // URLs with this scheme prefix get only data, so the handling app is matched by scheme;
        // all others are tagged text/html.
        if (url.startsWith("pinduoduo")) {
            //如果是拼多多APP
            intent.setData(uri);
        } else {
            intent.setDataAndType(uri, "text/html");
        }
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrown after logging, so callers see ActivityNotFoundException; openPurchaseUrl
            // depends on this for its fallback.
            throw e;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The preview wrapper handles its own permission requests first.
        if (mImageWatcherAndSaveWrapper != null && mImageWatcherAndSaveWrapper.handlePermissionResult(requestCode, permissions, grantResults)) {
            return;
        }
        // Any result other than a granted WRITE_EXTERNAL_STORAGE as the first entry shows the
        // permission toast, whatever the request code.
        if (permissions.length == 0
                || !permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || grantResults.length == 0
                || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            //获取存储权限失败
            ToastUtils.showBrandTipShort(this, "存储权限未开启");
        } else {
            // Only a share dialog that is showing is told the permission was granted.
            if (shareDialog != null && shareDialog.isShowing()) {
                shareDialog.hasPermission();
            }
        }
    }
}
