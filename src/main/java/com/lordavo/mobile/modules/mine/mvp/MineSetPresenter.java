/*
 * Runs a version check when the network is available and reports the outcome to the view. Results
 * go to showSuccess or showFailure with data, code and message. registerObservers builds the
 * MineSetModel, so it must run before checkVersion. Each subscription's disposable is registered
 * through addDisposable. Errors are also logged under the presenter's simpleName tag.
 */
package com.lordavo.mobile.modules.mine.mvp;

import android.content.Context;

import logging.Logger2;

import com.lordavo.mobile.R;
import com.lordavo.mobile.business.updata.CheckVersionData;
import com.lordavo.mobile.exception.BshCustomException;
import com.lordavo.mobile.model.IHttpResponse;
import com.lordavo.mobile.mvp.BasePresenter;
import com.lordavo.mobile.utils.AppUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.config.SessionManager;

import contract.IMineSetModel;
import contract.IMineSetView;

public class MineSetPresenter extends BasePresenter<IMineSetModel, IMineSetView> {

    @Override
    public void registerObservers() {
        super.registerObservers();
        // This replaces any model set by the superclass with one built on the SessionManager
        // singleton.
        this.model = new MineSetModel(SessionManager.getInstance());
    }

    public void checkVersion(final Context context) {
        // Without a network the method returns silently, and the view gets no callback at all.
        if(!AppUtils.checkNetworkEnabled(context)){
            return;
        }
        model.checkVersion().subscribe(new Observer<IHttpResponse<CheckVersionData>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(IHttpResponse<CheckVersionData> dataIHttpResponse) {
                if(dataIHttpResponse != null){
                    if(dataIHttpResponse.isSuccessful()){
                        view.showSuccess(dataIHttpResponse.getData(),dataIHttpResponse.getCode(),dataIHttpResponse.getMessage());
                    } else {
                        view.showFailure(dataIHttpResponse.getData(),dataIHttpResponse.getCode(),dataIHttpResponse.getMessage());
                    }
                } else {
                    // A null response is reported as a failure with code 0 and the no-data string.
                    view.showFailure(null,0, context.getString(R.string.bsh_no_data));
                }

            }

            @Override
            public void onError(Throwable throwable) {
                // A BshCustomException keeps its own code. Any other Exception reports code 0 with
                // its message. A Throwable that is not an Exception, such as an Error, reports the
                // no-data string.
                if (throwable instanceof BshCustomException) {
                    BshCustomException customException = (BshCustomException) throwable;
                    view.showFailure(null,customException.getCode(),customException.getMessage());
                } else if (throwable instanceof Exception) {
                    Exception exception = (Exception) throwable;
                    view.showFailure(null,0,exception.getMessage());
                } else {
                    view.showFailure(null, 0, context.getString(R.string.bsh_no_data));
                }
                Logger2.tag(simpleName).error(throwable.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
