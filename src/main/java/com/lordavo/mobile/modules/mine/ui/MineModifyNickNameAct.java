/*
 * Lets the user edit a nickname and send it to the server. initData sets up input filters, a text
 * watcher and the keyboard Done action. The watcher keeps hasInput and the clear icon in step with
 * the field, and both Done and the top bar's right button call submitNickname only while hasInput
 * is true. submitNickname sends the name through MineApi.updataUserInfo and records its
 * subscription in mDisposables; on success it stores the name locally, posts an UpdataInfoBean
 * event and closes the screen. onDestroy disposes any subscription still pending.
 */
package com.lordavo.mobile.modules.mine.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.domain.model.user.LoginData;
import com.lordavo.mobile.exception.BshCustomException;
import com.lordavo.mobile.model.BshBaseMapPars;
import com.lordavo.mobile.model.IHttpResponse;
import com.lordavo.mobile.modules.mine.api.MineApi;
import com.lordavo.mobile.modules.mine.model.UpdataInfoBean;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.EditTextUtils;
import com.lordavo.mobile.utils.IdUtils;
import com.lordavo.mobile.utils.RxUtils;

import app.error.ErrorMapper;
import app.session2.UserManager;
import app.config.SessionManager;
import input.filter.ByteLengthFilter;
import input.filter.SpecialCharInputFilter;
import ui.tophint.ToastUtils;
import logging.Logger2;
import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

@Route(path = "/main/minemodifynicknameact")
public class MineModifyNickNameAct extends BaseActivity {

    @BindView(R.id.edt_nickname)
    public EditText edtNickname;
    @BindView(R.id.iv_pwd_clear)
    public ImageView ivPwdClear;

    /**
     * True while the field holds at least one character. Only the text watcher sets it, and both
     * submit paths read it to block an empty name.
     */
    public boolean hasInput = false;

    public SessionManager apiFactory;
    /**
     * Set from the field just before each submit and read back in onNext when saving the user. It
     * is reset to null when the server rejects the change or the call fails.
     */
    public String newNickname = null;
    /**
     * Created lazily by addDisposable and dropped by clearDisposables, so it stays null until the
     * first request is subscribed.
     */
    public CompositeDisposable mDisposables;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.mine_act_modify_nickname;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EditTextUtils.requestFocusAndAdjust(edtNickname, this);

        apiFactory = SessionManager.getInstance();
        // Starts the right-hand text in the same color the watcher uses for an empty field, since
        // the field is empty when the screen opens.
        topBar.getRightTextView().setTextColor(getResources().getColor(R.color.service_msg_history_adapter_color_3));
        // Three filters run on every edit: ByteLengthFilter with a limit of 14,
        // SpecialCharInputFilter, and the filter that IdUtils returns.
        edtNickname.setFilters(new InputFilter[]{new ByteLengthFilter(14), new SpecialCharInputFilter(), IdUtils.getInputFilter()});

        edtNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Null or empty text hides the clear icon, clears hasInput and switches the right
                // text to color_3. Any other text shows the icon, sets hasInput and uses color_2.
                if (s == null || s.length() == 0) {
                    ivPwdClear.setVisibility(View.GONE);
                    hasInput = false;
                    topBar.getRightTextView().setTextColor(getResources().getColor(R.color.service_msg_history_adapter_color_3));
                } else {
                    ivPwdClear.setVisibility(View.VISIBLE);
                    hasInput = true;
                    topBar.getRightTextView().setTextColor(getResources().getColor(R.color.service_msg_history_adapter_color_2));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Done is consumed, returning true, even when the field is empty, so nothing is sent and
        // the default Done handling is skipped. Every other action returns false.
        edtNickname.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (hasInput) {
                    newNickname = edtNickname.getText().toString();
                    submitNickname(newNickname);
                }
                return true;
            }
            return false;
        });
    }

    /**
     * Clearing the text fires the watcher, which hides this icon and clears hasInput.
     */
    @OnClick(R.id.iv_pwd_clear)
    public void onViewClicked() {
        edtNickname.setText("");
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        if (hasInput) {
            newNickname = edtNickname.getText().toString();
            submitNickname(newNickname);
        }
    }

    /**
     * Returns without any request when AppUtils.checkNetworkEnabled reports false. Otherwise it
     * shows loading before the call, and each observer path below hides it again.
     */
    public void submitNickname(final String nickname) {
        if (!AppUtils.checkNetworkEnabled(this))
            return;
        showLoading(null);

        // The token goes first and the nickname second; the other five profile arguments are null.
        // doOnSubscribe passes the disposable to trackDisposable so onDestroy can cancel the
        // request. The two compose calls apply RxUtils.observableIoToMain and ErrorMapper's
        // default transformer before the observer sees any item or error.
        apiFactory.getService(MineApi.class).updataUserInfo(BshBaseMapPars.token, nickname, null, null, null, null, null)
                .doOnSubscribe(disposable -> trackDisposable(disposable))
                .compose(RxUtils.observableIoToMain())
                .compose(ErrorMapper.createDefaultTransformer())
                .subscribe(new Observer<IHttpResponse<LoginData>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(IHttpResponse<LoginData> t) {
                        hideLoading();
                        if (t != null) {
                            if (t.isSuccessful()) {
                                // Any exception while saving the user is only printed. finish is
                                // then skipped, and the screen stays open with loading already
                                // hidden.
                                try {
                                    // Uses the newNickname field, which both submit paths set to
                                    // the same text they pass in as nickname.
                                    UserManager.getInstance().getUser().setNiceName(newNickname);
                                    UserManager.getInstance().persistUser();
                                    EventBus.getDefault().post(new UpdataInfoBean());
                                    finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                newNickname = null;
                                ToastUtils.showRedTipShort(MineModifyNickNameAct.this, t.getMessage());
                            }

                        } else {
                            ToastUtils.showRedTipShort(MineModifyNickNameAct.this, getString(R.string.common_net_unknow_error));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        newNickname = null;
                        // A BshCustomException or any other Exception supplies its own message.
                        // Only a Throwable that is not an Exception falls back to the common
                        // unknown-error string.
                        String errorMsg = "";
                        if (e instanceof BshCustomException) {
                            errorMsg = ((BshCustomException) e).getMessage();
                        } else if (e instanceof Exception) {
                            errorMsg = ((Exception) e).getMessage();
                        } else {
                            errorMsg = getString(R.string.common_net_unknow_error);
                        }

                        ToastUtils.showRedTipShort(MineModifyNickNameAct.this, errorMsg);
                        Logger2.withTag(MineModifyNickNameAct.this.TAG).log(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void trackDisposable(Disposable disposable) {
        addDisposable(disposable);
    }

    public void addDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    /**
     * clear disposes every tracked subscription. Nulling the field means a later addDisposable
     * starts a new container.
     */
    public void clearDisposables() {
        if (mDisposables != null) {
            mDisposables.clear();
            mDisposables = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearDisposables();
    }
}
