/*
 * Holds the settings of one face capture and turns a captured Bitmap into a face lookup. The
 * department, room and unit ids and four threshold strings live in public fields. restoreState and
 * saveState copy these fields from and to a Bundle under their own names, while loadThresholds
 * fills the thresholds from the user's face info. recognizeFace shrinks the bitmap and saves it as
 * a JPEG on an IO thread. It then sends the file path, the stored roomId and the thresholds to
 * getRoomFaceInfo.
 */
package com.lordavo.mobile.modules.authmgr.viewmodel;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.lordavo.mobile.domain.model.facemanager.RoomFaceInfo;
import com.lordavo.mobile.domain.model.facemanager.UserFaceInfo;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.CacheDirUtils;

import app.data.FaceService;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import app.config.SessionManager;

import java.io.File;

import service.factory.ServiceFactory;

public class FaceCollectViewModel extends AndroidViewModel {
    /**
     * Null until loadThresholds or recognizeFace needs it; each creates it with a different
     * ServiceFactory method, and whichever runs first supplies the instance both use afterwards.
     */
    public FaceService faceService;
    public String depId;
    public String roomId;
    public String unitId;
    public String faceQuality;
    public String blur;
    public String faceAngle;
    public String faceScale;

    public FaceCollectViewModel(@NonNull Application application) {
        super(application);
    }

    public String getDepId() {
        return depId;
    }
    public String getRoomId() {
        return roomId;
    }
    public String getUnitId() {
        return unitId;
    }

    /**
     * Only faceQuality and blur are checked, so the angle and scale thresholds may still be null
     * when this returns true.
     */
    public boolean isConfigured() {
        return faceQuality != null && blur != null;
    }

    /**
     * A missing key reads as null from Bundle.getString, so a field absent from args is cleared
     * rather than kept.
     */
    public void restoreState(Bundle args) {
        if (args == null) {
            return;
        }
        depId = args.getString("depId");
        roomId = args.getString("roomId");
        unitId = args.getString("unitId");
        faceQuality = args.getString("faceQuality");
        blur = args.getString("blur");
        faceAngle = args.getString("faceAngle");
        faceScale = args.getString("faceScale");
    }

    public void saveState(Bundle args) {
        if (args == null) {
            return;
        }
        args.putString("depId", depId);
        args.putString("roomId", roomId);
        args.putString("unitId", unitId);
        args.putString("faceQuality", faceQuality);
        args.putString("blur", blur);
        args.putString("faceAngle", faceAngle);
        args.putString("faceScale", faceScale);
    }

    /**
     * singleOrError fails the Completable when getUserFaceInfo completes empty or emits more than
     * one item; the thresholds are written only on success and only once the result is subscribed.
     */
    public Completable loadThresholds() {
        if (faceService == null) {
            faceService = ServiceFactory.getInstance().getTokenStoreWith(Schedulers.io(), Schedulers.io());
        }
        return faceService.getUserFaceInfo().singleOrError()
                .doOnSuccess(new Consumer<UserFaceInfo>() {
                    @Override
                    public void accept(UserFaceInfo info) {
                        faceQuality = info.faceQualityThreshold;
                        faceScale = info.faceScaleThreshold;
                        blur = info.blurThreshold;
                        faceAngle = info.angleThreshold;
                    }
                })
                .ignoreElement();
    }

    public Observable<RoomFaceInfo> recognizeFace(Bitmap bitmap) {
        // observeOn moves the resize, the file write and the service call onto an IO thread, while
        // the Bitmap itself is emitted on the subscribing thread.
        return Observable.just(bitmap)
                .observeOn(Schedulers.io())
                .flatMap(new Function<Bitmap, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Bitmap bitmap) {
                        String dir = CacheDirUtils.getCameraDirPath(getApplication());
                        File file = new File(dir, System.currentTimeMillis() + ".jpg");
                        String errorMessage = null;
                        try {
                            int resizeWidth = 540;
                            Bitmap resizeBitmap;
                            // Wider bitmaps are scaled to 540 pixels wide keeping the aspect
                            // ratio: 1080 by 1920 gives 540 times 1920 over 1080, 960 pixels high;
                            // narrower ones are saved as they are.
                            if(bitmap.getWidth() > resizeWidth) {
                                int resizeHeight = resizeWidth * bitmap.getHeight()/bitmap.getWidth();
                                resizeBitmap = Bitmap.createScaledBitmap(bitmap, resizeWidth, resizeHeight, false);
                            }else {
                                resizeBitmap = bitmap;
                            }
                            AppUtils.compressBitmapToFileWithLimit(resizeBitmap, file, 100, 256);
                        }catch (Throwable e)
                        {
                            errorMessage = e.getMessage() != null ? e.getMessage() : e.toString();
                            e.printStackTrace();
                        }
                        if (errorMessage != null) {
                            return Observable.error(new Exception(errorMessage));
                        }
                        return Observable.just(file.getAbsolutePath());
                    }
                })
                .flatMap(new Function<String, ObservableSource<RoomFaceInfo>>() {
                    @Override
                    public ObservableSource<RoomFaceInfo> apply(String url) {
                        if (faceService == null) {
                            faceService =
                                    ServiceFactory.getInstance().createTokenStore(SessionManager.getInstance(),Schedulers.io(), Schedulers.io());
                        }
                        // roomId and the thresholds are read at this point, so they must be
                        // restored or loaded before subscribing; null fields are passed on as
                        // null.
                        return faceService.getRoomFaceInfo(url, roomId, faceQuality, blur, faceAngle, faceScale);
                    }
                });
    }
}
