/*
 * Shows a loading indicator and passes the launching intent to a DeepLinkHandler. The activity
 * sends the user home and finishes when the agreement has not been accepted or when the handler
 * declines the intent. The handler is created in initData and reused for new intents, for retry
 * clicks on the error view and for cancelling its subscription in onDestroy. Loading failures are
 * shown on the error view through showLoadError.
 */
package com.lordavo.mobile.deeplink;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.widget.dialog.NewAgreementDialog;

import app.deeplink.DeepLinkHandler;

@Route(path = "/deeplink/router")
public class DeepLinkActivity extends BaseActivity {

    /**
     * Assigned only in initData. onNewIntent and onDestroy dereference it without a null check.
     */
    public DeepLinkHandler router;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_deeplink_router;
    }

    @Override
    public boolean isImmersive() {
        return false;
    }

    @Override
    public void initData(Bundle bundle) {
        showLoading(getString(R.string.loading));
        router = new DeepLinkHandler(this);
        // 如果协议没有通过，就直接挑转到首页
        if(!NewAgreementDialog.hasAcceptedAgreement()) {
            router.finishToHome();
            // finish is called here because finishToHome alone does not close this activity within
            // the shown code.
            finish();
            return;
        }
        // 不能处理，表示不需要传递，就直接finish掉
        if(!router.handleIntent(getIntent())) {
            router.finishToHome();
            finish();
            // Applies the tran_fix animation to this exit only, not to the agreement exit above.
            overridePendingTransition(R.anim.tran_fix, R.anim.tran_fix);
            return;
        }
        // A retry reruns handleIntent on the current intent and ignores its result. A declined
        // intent does not close the activity here.
        abnormalController.setOnReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(getString(R.string.loading));
                Log.d(TAG, "onClick: 重新加载web");
                router.handleIntent(getIntent());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        router.cancelSubscription();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes the call below, and any later retry click, use the new
        // deep link.
        setIntent(intent);
        // Prevents opening a second loading dialog while one is already showing.
        if(loadingDialog == null || !loadingDialog.isShowing()) {
            showLoading(getString(R.string.loading));
        }
        // Hides any earlier error view before the new intent is handled.
        abnormalController.hide();
        if(!router.handleIntent(getIntent())) {
            router.finishToHome();
            finish();
        }
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * Does nothing when abnormalController is null. moreHandle is passed through unchanged to
     * showError.
     */
    public void showLoadError(String err, boolean moreHandle) {
        if (abnormalController != null) {
            Drawable abnormalToDraw = getResources().getDrawable(R.mipmap.img_page_error);
            abnormalController.showError(err, abnormalToDraw, moreHandle);
        }
    }
    @Override
    public boolean useEventBus() {
        return false;
    }
}
