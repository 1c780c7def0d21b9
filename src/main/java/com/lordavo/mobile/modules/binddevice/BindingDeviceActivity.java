/*
 * Screen that binds a device. initData reads the login code and guid extras from the launching
 * intent, shows the guid and gets the push client. bindGuid then sends the stored login code with
 * the shared token and shows the result as a toast. On success the activity finishes two seconds
 * later through uiHandler. onDestroy and finalize both dispose a request that has not finished, so
 * its consumers no longer receive results.
 */
package com.lordavo.mobile.modules.binddevice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.model.BshBaseMapPars;
import com.lordavo.mobile.model.BshHttpResponse;

import app.data.GenericService;

import service.factory.ServiceFactory;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import ui.tophint.ToastUtils;

/**
 * Registers the screen under this path so it can be opened through ARouter by path instead of by
 * class.
 */
@Route(path = "/ykq/binding")
public class BindingDeviceActivity extends BaseActivity {

    /**
     * Set by BindingDeviceActivity_ViewBinding, so it is null before binding and after unbind.
     */
    @BindView(R.id.guid_tv)
    public TextView guidTv;
    public GenericService bindApi;
    public Disposable bindDisposable;
    /**
     * Starts empty so bindGuid never sees null before initData runs; initData overwrites it with
     * the extra, which is null when the extra is missing.
     */
    public String loginCode = "";

    /**
     * The View argument is not read; bindApi is set in initData, so this must run after it.
     */
    public void bindGuid(View view) {
        String code = loginCode;
        // The token is read from the static field at call time, so a later change does not affect
        // a request already sent.
        String token = BshBaseMapPars.token;
        // The subscription is kept in bindDisposable so that onDestroy can dispose it if it is
        // still live.
        bindDisposable = bindApi.fetchBshResponse(code, token).subscribe(new Consumer<BshHttpResponse>() {
            @Override
            public void accept(BshHttpResponse bshHttpResponse) throws Exception {
                ToastUtils.showBrandTip(BindingDeviceActivity.this, "绑定成功");
                // The 2000 ms delay keeps the success tip on screen before the activity closes.
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 2000);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtils.showRedTip(BindingDeviceActivity.this, "绑定失败");
            }
        });
    }

    @Override
    public void finalize() throws Throwable {
        // The same isDisposed guard as onDestroy, so a request already disposed there is not
        // disposed again.
        if (bindDisposable != null && !bindDisposable.isDisposed()) {
            bindDisposable.dispose();
        }
        super.finalize();
    }

    @Override
    public void onDestroy() {
        if (bindDisposable != null && !bindDisposable.isDisposed()) {
            bindDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String loginCode = intent.getStringExtra("loginCode");
        String guid = intent.getStringExtra("guid");

        this.loginCode = loginCode;

        // Concatenating a null guid gives the text "null" in the label.
        guidTv.setText("设备ID码:" + guid);

        bindApi = ServiceFactory.getInstance().getPushClient();
    }

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.activity_binding_device;
    }


}
