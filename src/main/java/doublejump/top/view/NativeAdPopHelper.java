/*
 * Shows a native ad inside an AdDialog over an activity and tears it down on dismissal. The
 * setters store dim, back cancel, keen mode, close time, the ad key and the listener, and
 * showNativeAd reads them, so they belong before it. showNativeAd builds the pop layout, places
 * the ad view and the close controls, and shows the dialog. After 300 ms it reveals the controls
 * and, except for gdt ads, starts a per-second countdown that closes the ad at zero. Dismissal
 * unregisters this helper from AdUtil, stops timers, tells the listener and releases the ad; after
 * gdtDismiss only the unregistering runs.
 */
package doublejump.top.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import doublejump.top.AdPlatforms;
import doublejump.top.AdUtil;
import doublejump.top.NativeAdListener;
import doublejump.top.R;
import doublejump.top.ad.adapter.AdapterAdLoaderImp;
import doublejump.top.ad.bean.NativeAdInfo;
import doublejump.top.api.ApiManager;
import doublejump.top.util.ALog;
import doublejump.top.util.DisplayUtil;

import java.lang.ref.WeakReference;

public class NativeAdPopHelper implements DialogInterface.OnDismissListener, View.OnClickListener, View.OnTouchListener {
    /**
     * Dim passed to AdDialog.setDimAmount once the dialog is showing.
     */
    private float mAmount;
    /**
     * Weak so this helper does not keep the activity alive; each use checks the referent for null.
     */
    private WeakReference<Context> contextRef;
    private boolean mIsBackDismiss;
    private boolean mIsOutsideCancel;
    /**
     * In keen mode both close controls react to touch-down through onTouch instead of clicks, and
     * the dialog is not cancelable by back.
     */
    private boolean mKeen;
    /**
     * Auto-close delay in milliseconds; zero or less hides the countdown layout and disables auto
     * close.
     */
    private long mCloseTime;
    /**
     * The ad being shown, handed to the listener and released on dismiss; mNativeAdInfo below is
     * only the key passed to AdUtil.removeNativeAdPopHelper.
     */
    private NativeAdInfo nativeAdInfo;
    private NativeAdInfo mNativeAdInfo;
    private AdDialog adDialog;
    private NativeAdListener mNativeAdListener;
    private String TAG = "NativeAdPopHelper--";
    private TextView mTvCloseTime;

    /**
     * Set by gdtDismiss for a single dismissal so onDismiss skips its cleanup; onDismiss resets
     * it.
     */
    private boolean isGdt;

    /**
     * Makes autoClose start the countdown at most once per helper.
     */
    private boolean isRunAutoClose;

    /**
     * Seconds still left on the countdown shown in mTvCloseTime.
     */
    private long mTemTime;

    /**
     * Runs the 300 ms reveal step; created in the constructor on that thread's looper.
     */
    private Handler handler;

    /**
     * Main-thread handler that drives the countdown. Each message shows the remaining seconds,
     * closes at zero, and otherwise schedules itself again a second later. It is nulled on
     * dismissal, which autoClose checks.
     */
    private Handler mCloseHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            try{
                if(msg.what == 1){
                    // With mCloseTime 3000 the count starts at 3: messages show 3, 2, 1 and 0 a
                    // second apart, and the one showing 0 closes the ad about three seconds after
                    // the start.
                    long time = mTemTime;
                    mTvCloseTime.setText(String.valueOf(time));

                    if(mTemTime == 0){
                        closeAd();
                        return;
                    }
                    mTemTime--;

                    mCloseHandler.sendEmptyMessageDelayed(1,1000);
                }
            }catch(Throwable e){

            }

        }
    };

    public NativeAdPopHelper(Activity activity) {
        this(activity, -1);
    }

    /**
     * Builds the dialog at the given top offset (the one-argument constructor passes -1, which
     * centers it) and listens for its dismissal. With a null activity or no decor view, nothing is
     * created.
     */
    public NativeAdPopHelper(Activity activity,int topY) {
        if (activity != null) {
            contextRef = new WeakReference<>(activity);
            if (getDecorView() == null) {
                return;
            }
            adDialog = new AdDialog(activity,topY);
            adDialog.setOnDismissListener(this);
            // Handler() with no argument uses the current thread's Looper and throws when the
            // thread has none.
            handler = new Handler();
        }
    }

    /**
     * Starts the countdown only once, only while the close handler still exists, and only for a
     * positive close time. Milliseconds are cut to whole seconds, so 2500 ms counts down from 2.
     */
    private void autoClose(){
        ALog.d(TAG,"autoClose");
        if(isRunAutoClose){
            return;
        }
        if(mCloseHandler==null){
            return;
        }
        if(mCloseTime>0){
            isRunAutoClose = true;
            mTemTime = mCloseTime/1000;
            mCloseHandler.sendEmptyMessage(1);
        }
    }

    private View getDecorView() {
        try {
            if (contextRef != null && contextRef.get() != null) {
                return ((Activity) contextRef.get()).getWindow().getDecorView();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    private void setBackgroundAlpha(boolean flag, Context mContext) {
        try {
            Activity activity = (Activity) mContext;
            Window window = activity.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (flag) {
                layoutParams.alpha = 0.7f;
                window.getDecorView().setEnabled(false);
                window.getDecorView().setFocusable(false);
            } else {
                layoutParams.alpha = 1f;
                window.getDecorView().setEnabled(true);
                window.getDecorView().setFocusable(true);
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(layoutParams);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * With RelativeLayout params, the close icon moves from the top to the right edge, aligned
     * with the ad view's bottom, with an 8 dp bottom and 16 dp right margin. If the ad view is a
     * group whose first child is an ImageView, that child's top, left and bottom margins are
     * zeroed. Failures, such as a child without margin params, are ignored.
     */
    private void setCloseLayoutParams(ViewGroup.LayoutParams param, View nativeExpressAdView) {
        if (param == null || nativeExpressAdView == null) {
            return;
        }
        try {
            if (param instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) param).removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                ((RelativeLayout.LayoutParams) param).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                ((RelativeLayout.LayoutParams) param).addRule(RelativeLayout.ALIGN_BOTTOM, nativeExpressAdView.getId());

                ((RelativeLayout.LayoutParams) param).bottomMargin = DisplayUtil.dp2px(8);
                ((RelativeLayout.LayoutParams) param).rightMargin = DisplayUtil.dp2px(16);
            }

            if (nativeExpressAdView instanceof ViewGroup
                    && ((ViewGroup) nativeExpressAdView).getChildCount() > 0
                    && ((ViewGroup) nativeExpressAdView).getChildAt(0) instanceof ImageView) {

                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ((ViewGroup) nativeExpressAdView).getChildAt(0).getLayoutParams();
                layoutParams.topMargin = 0;
                layoutParams.leftMargin = 0;
                layoutParams.bottomMargin = 0;
            }
        } catch (Throwable t) {

        }
    }

    /**
     * Dismissing triggers onDismiss, which does all cleanup.
     */
    public void closeAd() {
        try {
            if (adDialog != null) {
                adDialog.dismiss();
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Lets the caller start the countdown that the delayed step in showNativeAd skips for gdt ads.
     */
    public void gdtAutoClose() {
        autoClose();
    }

    /**
     * Flags this dismissal so onDismiss only unregisters from AdUtil and skips the timers,
     * listener and release.
     */
    public void gdtDismiss() {
        try {
            if (adDialog != null) {
                isGdt = true;
                adDialog.dismiss();
            }
        } catch (Throwable t) {
        }
    }

    public void isKeen(boolean keen) {
        mKeen = keen;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.layout_native_ad_pop_close_iv
                || view.getId() == R.id.layout_auto_close) {
            closeAd();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ALog.d(TAG,"onDismiss");
        // Unregistering runs first, so it happens even for a gdtDismiss.
        AdUtil.removeNativeAdPopHelper(mNativeAdInfo);
        if (isGdt) {
            isGdt = false;
            return;
        }
        if (this.contextRef != null) {
            Context activity = this.contextRef.get();
        }

        // Clearing and nulling the countdown handler stops a pending tick from closing again and
        // turns any later autoClose into a no-op.
        if(mCloseHandler!=null){
            mCloseHandler.removeCallbacksAndMessages(null);
            mCloseHandler = null;
        }

        // The listener is told before the ad is released.
        if (this.mNativeAdListener != null) {
            this.mNativeAdListener.onAdClose(nativeAdInfo);
        }
        if (nativeAdInfo != null) {
            nativeAdInfo.release();
        }
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN
                && (view.getId() == R.id.layout_native_ad_pop_close_iv
                || view.getId() == R.id.layout_auto_close)) {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeAd();
                }
            }, 200);
        }
        return false;
    }

    /**
     * Applied in showNativeAd, where keen mode forces it to false.
     */
    public void setCancelable(boolean flag) {
        mIsBackDismiss = flag;
    }

    public void setCanceledOnTouchOutside(boolean flag) {
    }

    public void setCloseTime(long mills) {
        mCloseTime = mills;
    }

    public void setDimAmount(float amount) {
        mAmount = amount;
    }

    public void setNativeAdInfo(NativeAdInfo info) {
        mNativeAdInfo = info;
    }

    public void setNativeAdListener(NativeAdListener listener) {
        mNativeAdListener = listener;
    }

    /**
     * Nothing is shown for a null or released ad or when the activity is gone. An ad whose view is
     * null or already has a parent is also refused, so each ad can be shown only once.
     */
    public void showNativeAd(final NativeAdInfo adInfo) {
        if(adInfo==null){
            return;
        }

        if(contextRef == null){
            return;
        }

        if(contextRef.get()==null){
            return;
        }

        if(adInfo.isReleased()){
            return;
        }

        // Kept for the listener and release in onDismiss.
        nativeAdInfo = adInfo;

        final Context context = contextRef.get();
        final ViewGroup popView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_native_ad_pop, null);
        final View decorView = getDecorView();
        if (popView == null || decorView == null) {
            return;
        }

        final View nativeExpressAdView = adInfo.getNativeExpressAdView(popView);
        if (nativeExpressAdView == null || nativeExpressAdView.getParent() != null) {
            ALog.e("信息流", "show 只能调用一次");
            return;
        }

        ImageView closeIv = popView.findViewById(R.id.layout_native_ad_pop_close_iv);
        // The close icon bitmap is decoded from a Base64 string held by AdapterAdLoaderImp.
        byte[] buffer = Base64.decode(AdapterAdLoaderImp.mCloseBitmap64, Base64.DEFAULT);
        Bitmap bitMap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);

        closeIv.setImageBitmap(bitMap);

        LinearLayout lytAutoCloseTime = popView.findViewById(R.id.layout_auto_close);
        // Both close controls start hidden; the delayed step reveals them.
        closeIv.setVisibility(View.GONE);
        lytAutoCloseTime.setVisibility(View.GONE);
        mTvCloseTime = popView.findViewById(R.id.tv_close_time);

        ViewGroup.LayoutParams closeLayoutParams = closeIv.getLayoutParams();
        ViewGroup.LayoutParams param = lytAutoCloseTime.getLayoutParams();
        setCloseLayoutParams(closeLayoutParams, nativeExpressAdView);
        // Ads implementing INativeAdPop supply their own pop view, and others use the express
        // view; either goes in at index 0, beneath the close controls.
        boolean isAsNativeAdPop = adInfo instanceof INativeAdPop;
        if(isAsNativeAdPop){
            popView.addView(((INativeAdPop)adInfo).getNativePopView(),0);
        }else {
            popView.addView(nativeExpressAdView, 0);
        }

        adDialog.setCancelable(mIsBackDismiss);
        adDialog.setCanceledOnTouchOutside(mIsOutsideCancel);
        adDialog.setContentView(popView);

        // render runs once the dialog is shown and the pop view is attached.
        adDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                adInfo.render(popView);
            }
        });

        String platform = adInfo.getPlatform();
        boolean isGdt = platform.equals(AdPlatforms.gdt.name());
        // gdt ads get the back-press count from ApiManager.
        if (isGdt) {
            adDialog.gdtSetTouch();
        }
        // In keen mode both controls use onTouch. Otherwise the icon uses clicks, and the
        // countdown layout uses onTouch only for gdt ads with a positive ApiManager count.
        if (mKeen) {
            closeIv.setOnTouchListener(this);
            lytAutoCloseTime.setOnTouchListener(this);
            adDialog.setCancelable(false);
        } else {
            closeIv.setOnClickListener(this);
            int touchValue = ApiManager.dialogTouchKeenValue();
            if (isGdt && touchValue > 0) {
                lytAutoCloseTime.setOnTouchListener(this);
            } else {
                lytAutoCloseTime.setOnClickListener(this);
            }
        }

        // Dim and size are applied after show, because show runs onCreate and init, which would
        // overwrite a size set earlier.
        adDialog.show();

        int screenWidth = DisplayUtil.screenWidth(context);
        // Fixed 123 dp height for other ads; gdt and INativeAdPop ads wrap their content.
        int height = DisplayUtil.dp2px(123);

        adDialog.setDimAmount(mAmount);
        if (platform.equals(AdPlatforms.gdt.name())||isAsNativeAdPop) {
            adDialog.setSize(-1, -2);
        } else {
            adDialog.setSize(-1, height);
        }

        // After 300 ms, the countdown layout appears only for a positive close time. For platform
        // "gdt" the step ends there, leaving the close icon hidden and the countdown to
        // gdtAutoClose. Other ads start the countdown and show the close icon.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mCloseTime>0){
                    popView.findViewById(R.id.layout_auto_close).setVisibility(View.VISIBLE);
                }else{
                    popView.findViewById(R.id.layout_auto_close).setVisibility(View.GONE);
                }

                if (adInfo.getPlatform() != null && adInfo.getPlatform().equals("gdt")) {
                    return;
                }

                autoClose();

                popView.findViewById(R.id.layout_native_ad_pop_close_iv).setVisibility(View.VISIBLE);
            }
        }, 300);

    }
}
