/*
 * Shows the signed-in user's profile (nickname, user number, portrait, gender, phone, birthday
 * with its constellation, QQ and WeChat binding) and lets the user edit most of it. Views are
 * filled from UserManager's cached user. Each edit is first held in the pending fields and sent
 * through the presenter. When the presenter reports success, the changed field is written back to
 * the cached user, persisted, redrawn, and the pending fields are cleared. Portrait changes pass
 * through capture or gallery, cropping, a PNG save and an upload before the update call. QQ and
 * WeChat binding run an OAuth step through the UMeng helpers before the presenter's bind call.
 */
package com.lordavo.mobile.modules.mine.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.R2;
import com.lordavo.mobile.base.app.BaseMVPActivity;
import com.lordavo.mobile.domain.model.user.LoginData;
import com.lordavo.mobile.modules.mine.model.UpdataInfoBean;
import com.lordavo.mobile.modules.mine.mvp.MineInfoPresenter;
import com.lordavo.mobile.utils.CameraHelper;
import com.lordavo.mobile.utils.DateFormatUtils;
import com.lordavo.mobile.utils.ImageLoader;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.PermissionUtils;
import com.lordavo.mobile.utils.RxUtils;
import com.lordavo.mobile.utils.StringUtils;
import com.lordavo.mobile.widget.dialog.ChangeBirthdayDialog;
import com.lordavo.mobile.widget.dialog.ChooseTwoDialog;
import com.lordavo.mobile.widget.dialog.PromptDialog;
import com.lordavo.mobile.widget.view.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.login.ShareAuthHelper;
import app.permission.BluetoothChecker;
import app.permission.BluetoothTipDialog;
import app.router.mine.MineRoutes;

import logging.Logger2;

import smartdialog.OnSmartDialogListener;

import result.ActivityResultData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.constants2.AppContextHolder;
import app.constants2.PathConstants;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Map;

import app.session2.UserManager;

import toast.ToastUtils;

import contract.MineInfoView;

/**
 * 个人信息
 */
@Route(path = "/main/mineinfoact")
public class MineInfoAct extends BaseMVPActivity<MineInfoPresenter> implements MineInfoView {

    /**
     * Glide options shared by every portrait load; built once in initData.
     */
    public RequestOptions options;
    /**
     * Views injected by ButterKnife; the "right" text views hold the value column of each profile
     * row.
     */
    @BindView(R2.id.civ_icon)
    public CircleImageView civIcon;
    @BindView(R2.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R2.id.tv_nickname_right)
    public TextView tvNicknameRight;
    @BindView(R2.id.tv_bbh_right)
    public TextView tvBbhRight;
    @BindView(R2.id.tv_sex_right)
    public TextView tvSexRight;
    @BindView(R2.id.tv_phone_right)
    public TextView tvPhoneRight;
    @BindView(R2.id.tv_birthday_right)
    public TextView tvBirthdayRight;
    @BindView(R2.id.tv_constellation_right)
    public TextView tvConstellationRight;
    @BindView(R2.id.tv_qq_band_right)
    public TextView tvQqBandRight;
    @BindView(R2.id.tv_wx_band_right)
    public TextView tvWxBandRight;
    /**
     * Created in setupDialogs and reused on every click, so initData must run before any row is
     * tapped.
     */
    public ChangeBirthdayDialog birthdayDialog;
    public ChooseTwoDialog sexDialog;
    public ChooseTwoDialog bindDialog;

    /**
     * Pending edit values; saveField sends all four together. Each is null unless set during the
     * current edit, and resetPendingData clears them after every success or failure.
     */
    public String nickname = null;
    public String birthday = null;
    public String portraitUrl = null;
    public String gender = null;

    /**
     * Target QQ state for the bind or unbind in progress; saveLocalUser copies it into the cached
     * user when the presenter reports the result.
     */
    public boolean qqBound = false;
    public String qqOpenId = null;

    /**
     * Same role as the QQ pair, for WeChat.
     */
    public boolean wxBound = false;
    public String wxOpenId = null;
    public Uri pendingImageUri; // 拍照或相册获取的Uri
    public boolean waitingWechatAuth; // 标记是否正在等待微信授权返回

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.mine_info_act;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so registration is guarded in
        // case initData runs again.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        Drawable defDrawable = ImageLoader.loadDrawable(AppContextHolder.getContext(), R.drawable.default_icon);
        // The default icon covers both loading and failure. The disk cache is disabled, so each
        // load fetches the image from its URL.
        options = new RequestOptions()
                .placeholder(defDrawable)
                .error(defDrawable)
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // Dialogs must exist first, because refreshUserInfo calls updateSexColors, which writes to
        // sexDialog.
        setupDialogs();
        refreshUserInfo();
    }

    public final void setupDialogs() {
        birthdayDialog = new ChangeBirthdayDialog(this);
        birthdayDialog.setOnBtnOkonClick(new ChangeBirthdayDialog.OnBirthdaySelectedListener() {
            @Override
            public void onBirthdaySelected(String date) {
                // Rejects future dates: parsing "2999-01-01" gives a time after now, so a toast is
                // shown and nothing is sent. Any date up to today goes to saveField.
                long dateCurrent = System.currentTimeMillis();
                long dateSelected = DateFormatUtils.parseTime(date, "yyyy-MM-dd");
                if(dateSelected > dateCurrent){
                    ToastUtils.showRes(MineInfoAct.this, R.string.error_date);
                }else {
                    saveField(Field.BIRTHDAY, date);
                }
            }
        });

        sexDialog = new ChooseTwoDialog(MineInfoAct.this, null);
        sexDialog.setSmartDialogListener(new OnSmartDialogListener() {
            @Override
            public void onItemClick(Dialog dialog, String view) {
                // The dialog reports the clicked item as a string containing "1" or "2". The first
                // item saves gender "1" (male), the second saves "0" (female), and the chosen row
                // is highlighted.
                if (view.contains("1")) {
                    saveField(Field.SEX, "1");
                    updateSexColors(1);
                } else if (view.contains("2")) {
                    saveField(Field.SEX, "0");
                    updateSexColors(2);
                }
            }
        });

        // Lets the user pick the portrait source: the first item takes a photo, the second opens
        // the album.
        bindDialog = new ChooseTwoDialog(MineInfoAct.this, null)
                .setItemFirst(R.string.set_head_picture_09)
                .setItemSecond(R.string.set_head_picture_10);
        bindDialog.setSmartDialogListener(new OnSmartDialogListener() {
            @Override
            public void onItemClick(Dialog dialog, String view) {
                if (view.contains("1")) {  // 拍照
                    // Without camera permission, the tip dialog asks for it and takes the photo
                    // only after the user confirms.
                    if (!BluetoothChecker.hasCameraPermission(MineInfoAct.this)) {
                        new BluetoothTipDialog().requestStorageOrCameraForAvatar(MineInfoAct.this, new BluetoothTipDialog.SureClickListener() {
                            @Override
                            public void onSureClick() {
                                takePhoto();
                            }
                        });
                    } else {
                        takePhoto();
                    }
                } else if (view.contains("2")) {  // 相册
                    // The storage check happens here, and onClickAlbum also requests storage
                    // permission through Rx before opening the gallery.
                    if (!BluetoothChecker.hasStoragePermission(MineInfoAct.this)) {
                        new BluetoothTipDialog().requestStorageForAvatar(MineInfoAct.this, new BluetoothTipDialog.SureClickListener() {
                            @Override
                            public void onSureClick() {
                                onClickAlbum();
                            }
                        });
                    } else {
                        onClickAlbum();
                    }
                }
            }
        });
    }

    /**
     * Redraws every row from UserManager's cached user. It runs once at start, and later changes
     * are redrawn one field at a time by refreshField.
     */
    public final void refreshUserInfo() {

        String niceName = UserManager.getInstance().getUser().getNiceName();
        String birthday = UserManager.getInstance().getUser().getBirthday();
        String portrait = UserManager.getInstance().getUser().getPortraitUrl();
        String userno = UserManager.getInstance().getUser().getUserNo();
        int gender = UserManager.getInstance().getUser().getGender();
        String phone = UserManager.getInstance().getUser().getUserName();
        boolean isQQBind = UserManager.getInstance().isQqBound();
        boolean isWXBind = UserManager.getInstance().isWeixinBound();
        // With no nickname set, both nickname views show the user number.
        if (!TextUtils.isEmpty(niceName)) {
            tvNickname.setText(niceName);
            tvNicknameRight.setText(niceName);
        } else {
            tvNickname.setText(userno);
            tvNicknameRight.setText(userno);
        }
        tvBbhRight.setText(userno);
        if (!TextUtils.isEmpty(portrait)) {
            loadPortrait(portrait);
        } else {
            Drawable defDrawable = ImageLoader.loadDrawable(AppContextHolder.getContext(), R.drawable.default_icon);
            civIcon.setImageDrawable(defDrawable);
        }
        // Only 1 and 0 are mapped. Any other gender value leaves the sex text and the dialog
        // colors as the layout set them.
        if (gender == 1) {
            tvSexRight.setText(R.string.man);
            updateSexColors(1);
        } else if (gender == 0) {
            tvSexRight.setText(R.string.woman);
            updateSexColors(2);
        }
        tvPhoneRight.setText(phone);
        if (!TextUtils.isEmpty(birthday)) {
            tvBirthdayRight.setText(birthday);
            tvConstellationRight.setText(StringUtils.getConstellation(birthday));
        }
        // Only the bound case is written. An unbound account keeps whatever text the layout
        // provides.
        if (isQQBind) {
            tvQqBandRight.setText(R.string.bound);
        }
        if (isWXBind) {
            tvWxBandRight.setText(R.string.bound);
        }
    }

    /**
     * Loads a portrait URL into the round icon using the shared options; called at start and after
     * a portrait update succeeds.
     */
    public final void loadPortrait(String portrait) {
        Glide.with(this)
                .load(portrait)
                .apply(options)
                .into(civIcon);
    }

    /**
     * Writes the photo into a temp file and waits for the camera result as an Rx stream. Errors go
     * to the empty consumer and are dropped.
     */
    public final void takePhoto() {
        File tempFile = CameraHelper.createTempFile();
        CameraHelper.takePicture(this, tempFile, "设置头像")
                .subscribe(activityResult -> this.cropCapturedImage(tempFile, activityResult), RxUtils.getEmptyConsumer());
    }

    private void cropCapturedImage(File tempFile, ActivityResultData activityResultData) {
        // A cancelled capture does nothing. On success, the temp file's Uri is handed to the
        // cropper, whose result returns through onActivityResult with request code 5.
        if (activityResultData.resultCode == RESULT_OK) {
            pendingImageUri = Uri.fromFile(tempFile);
            AppUtils.startCropPictureDefault(MineInfoAct.this, pendingImageUri, 100, 100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is treated as the gallery pick. The chosen image's Uri goes to the same
        // cropper used for camera photos.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                try {
                    pendingImageUri = data.getData();
                    AppUtils.startCropPictureDefault(MineInfoAct.this, pendingImageUri, 100, 100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 5 && resultCode == RESULT_OK) {
            // Request code 5 carries the cropped image as PNG-ready bytes in the "bitmap" extra.
            // If the extra is missing, bytes.length throws and the catch logs it.
            if (data != null) {
                try {
                    byte[] bytes = data.getByteArrayExtra("bitmap");
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    uploadBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Every result, including ones handled above, is also passed to UMShareAPI so QQ and
        // WeChat authorization callbacks can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Requests storage permission, then opens the gallery picker. On denial, a tip dialog explains
     * that the permission is missing.
     */
    public final void onClickAlbum() {
        PermissionUtils.requestStorage(MineInfoAct.this)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            AppUtils.pickImageFromGallery(MineInfoAct.this);
                        } else {
                            new BluetoothTipDialog().showStorageMissing(MineInfoAct.this, "\u8bbe\u7f6e\u5934\u50cf");
                        }
                    }
                }, RxUtils.getEmptyConsumer());
    }

    /**
     * Saves the cropped bitmap under a random name in the image directory and starts the portrait
     * upload. Returns the local path, or null when saving fails, in which case no upload is
     * started.
     */
    public final String uploadBitmap(Bitmap bitmap) {
        String imgName = AppUtils.generateRandomId();
        String realUploadImg = null;
        if (AppUtils.saveBitmapAsPng(bitmap, imgName)) {
            realUploadImg = PathConstants.IMAGE_DIR + imgName;
            presenter.checkAndUploadPortrait(realUploadImg, MineInfoAct.this);
        }
        return realUploadImg;
    }

    /**
     * The presenter calls this after the image upload. The uploaded URL becomes the pending
     * portrait, and the profile update is sent with the PORTRAIT field.
     */
    @Override
    public void onPortraitUploaded(String imgUrl) {
        portraitUrl = imgUrl;
        saveField(Field.PORTRAIT);
    }

    /**
     * Stores value[0] in the pending field that matches the field id, then submits. SEX, BIRTHDAY
     * and NICKNAME each need a value, or value[0] throws. PORTRAIT passes none, because
     * portraitUrl is already set.
     */
    public final void saveField(int field, String... value) {
        switch (field) {
            case Field.SEX: {
                gender = value[0];
                break;
            }
            case Field.BIRTHDAY: {
                birthday = value[0];
                break;
            }
            case Field.NICKNAME: {
                nickname = value[0];
                break;
            }
        }
        // All four pending values are sent each time, and the ones not being edited are null. The
        // field id comes back in onUpdateSuccess so only that field is saved and redrawn.
        presenter.updateUserInfo(nickname, birthday, portraitUrl, gender, field, MineInfoAct.this);
    }

    /**
     * 将修改成功的字段写入本地用户信息
     */
    public final void saveLocalUser(int field) {
        // Copies the matching pending value into the cached user and persists it. Exceptions, such
        // as a non-numeric gender string, are caught and logged.
        try {
            switch (field) {
                case Field.SEX:
                    // An empty gender is skipped. Otherwise "1" becomes 1 and "0" becomes 0, the
                    // same codes refreshUserInfo reads.
                    if (!TextUtils.isEmpty(gender)) {
                        int genderValue = Integer.valueOf(gender);
                        UserManager.getInstance().getUser().setGender(genderValue);
                    }
                    break;
                case Field.BIRTHDAY:
                    UserManager.getInstance().getUser().setBirthday(birthday);
                    break;
                case Field.NICKNAME:
                    UserManager.getInstance().getUser().setNiceName(nickname);
                    break;
                case Field.PORTRAIT:
                    UserManager.getInstance().getUser().setPortraitUrl(portraitUrl);
                    break;
                case Field.QQ_BIND:
                    UserManager.getInstance().getUser().setQqBind(qqBound);
                    UserManager.getInstance().getUser().setQqBindId(qqOpenId);
                    break;
                case Field.WX_BIND:
                    UserManager.getInstance().getUser().setWeixinBind(wxBound);
                    UserManager.getInstance().getUser().setWexinBindId(wxOpenId);
                    break;
                default:
                    break;
            }
            // This persist runs for every field id, including ids that match no case.
            UserManager.getInstance().persistUser();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each failure path clears the loading state, shows the server message and drops the pending
     * edit, so the next edit starts from nulls.
     */
    @Override
    public void onSubmitFailed(Object tag, int code, String msg) {
        hideLoading();
        ToastUtils.show(this, msg);
        resetPendingData();
    }

    @Override
    public void onSubmitFailedData(Object tag, int code, String msg) {
        hideLoading();
        ToastUtils.show(this, msg);
        resetPendingData();
    }

    /**
     * On success, the field is saved locally and redrawn. The pending values are cleared only
     * afterwards, because saveLocalUser and refreshField both read them.
     */
    @Override
    public void onUpdateSuccess(Object tag, int code, String msg, int field) {
        hideLoading();
        try {
            // For a portrait, the URL is taken from the LoginData in the tag rather than the
            // uploaded URL. A null tag shows a message and leaves the cached portrait unchanged.
            if (field == Field.PORTRAIT) {
                if (tag != null) {
                    portraitUrl = ((LoginData) tag).getPortraitUrl();
                    saveLocalUser(field);
                    UserManager.getInstance().persistUser();
                    refreshField(field);

                } else {
                    ToastUtils.show(this, getString(R.string.mine_info_02));
                }
            } else {
                saveLocalUser(field);
                UserManager.getInstance().persistUser();
                refreshField(field);
            }
            // Portrait and nickname changes are broadcast, and this activity's own subscriber then
            // reloads the nickname views from the cached user.
            if (field == Field.PORTRAIT || field == Field.NICKNAME) {
                EventBus.getDefault().post(new UpdataInfoBean());
            }
            resetPendingData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same cleanup as the submit failure callbacks, for request-level errors.
     */
    @Override
    public void onRequestError(int requestCode, String msg) {
        hideLoading();
        ToastUtils.show(this, msg);
        resetPendingData();
    }

    @Override
    public void onRequestFailed(int requestCode, String msg) {
        hideLoading();
        ToastUtils.show(this, msg);
        resetPendingData();
    }

    /**
     * Returns every pending value to its initial state, including the QQ and WeChat bind targets.
     */
    public final void resetPendingData() {
        nickname = null;
        birthday = null;
        portraitUrl = null;
        gender = null;
        qqBound = false;
        qqOpenId = null;
        wxBound = false;
        wxOpenId = null;
    }

    /**
     * The source string picks the account type. The bound flag and open id set in the verify
     * callbacks are saved and the row is relabelled.
     */
    @Override
    public void onThirdPartyBound(String boundSource) {
        hideLoading();
        if (boundSource.contains("qq")) {
            saveLocalUser(Field.QQ_BIND);
            refreshField(Field.QQ_BIND);
        } else if (boundSource.contains("wechat")) {
            saveLocalUser(Field.WX_BIND);
            refreshField(Field.WX_BIND);
        }
    }

    /**
     * showUnbindDialog cleared the flag and id before the request, so saving here records the
     * account as unbound.
     */
    @Override
    public void onThirdPartyUnbound(String unboundSource) {
        hideLoading();
        if (unboundSource.contains("qq")) {
            saveLocalUser(Field.QQ_BIND);
            refreshField(Field.QQ_BIND);
        } else if (unboundSource.contains("wechat")) {
            saveLocalUser(Field.WX_BIND);
            refreshField(Field.WX_BIND);
        }
    }

    /**
     * Redraws a single row from the pending values. It must run before resetPendingData clears
     * them.
     */
    public final void refreshField(int field) {
        switch (field) {
            case Field.SEX: {   // 性别
                // "1" shows male, and any other non-null value, such as "0", shows female.
                tvSexRight.setText((gender.contains("1") ? R.string.man : R.string.woman));
                break;
            }
            case Field.BIRTHDAY: {  // 生日
                tvBirthdayRight.setText(birthday);
                tvConstellationRight.setText(StringUtils.getConstellation(birthday));
                break;
            }
            case Field.NICKNAME: {  // 昵称
                tvNicknameRight.setText(nickname);
                tvNickname.setText(nickname);
                break;
            }
            case Field.PORTRAIT: {  // 头像
                loadPortrait(portraitUrl);
                break;
            }
            case Field.QQ_BIND: {    // QQ绑定
                tvQqBandRight.setText((!qqBound ? R.string.unbound : R.string.bound));
                break;
            }
            case Field.WX_BIND: {    // 微信绑定
                tvWxBandRight.setText((!wxBound ? R.string.unbound : R.string.bound));
                break;
            }
        }
    }

    /**
     * Quits silently when there is no network. Otherwise it shows loading and runs the QQ
     * authorization.
     */
    public final void loginQq() {

        if (!AppUtils.checkNetworkEnabled(this))
            return;

        showLoading("", true);
        // An existing authorization is deleted first, and deleteQq then starts a fresh one, so the
        // open id always comes from a new grant.
        if (ShareAuthHelper.isAuthorized(MineInfoAct.this, SHARE_MEDIA.QQ)) {
            deleteQq();
            Logger2.tag(TAG).log("qqLogin 已经授权去删除授权");
        } else {
            verifyQq();
            Logger2.tag(TAG).log("qqLogin 没授权去授权");
        }
    }

    /**
     * Removes the current QQ authorization. Success continues into verifyQq, while an error or
     * cancel ends the flow and hides the loading view.
     */
    public final void deleteQq() {
        ShareAuthHelper.deleteQqOauth(MineInfoAct.this, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                verifyQq();
                Logger2.tag(TAG).log("qqDeleteAuth onComplete");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                hideLoading();
                Logger2.tag(TAG).log("qqDeleteAuth onError");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                hideLoading();
                Logger2.tag(TAG).log("qqDeleteAuth onCancel");
            }
        });
    }

    /**
     * Runs QQ authorization. On success, it sends the returned open id to the presenter's bind
     * call, whose result arrives in onThirdPartyBound.
     */
    public final void verifyQq() {
        ShareAuthHelper.verifyQqOauth(MineInfoAct.this, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                qqBound = true;
                // The flag is set before the server confirms, so onThirdPartyBound can save it.
                qqOpenId = map.get("openid");
                // With no presenter, the flow stops and the loading view stays up.
                if (presenter == null) {
                    return;
                }
                presenter.bindQuick(qqOpenId, "qq", MineInfoAct.this);
                // The local authorization is dropped once the bind request is sent, so the next
                // bind starts from the unauthorized branch.
                ShareAuthHelper.deleteQqOauth(MineInfoAct.this, null);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                hideLoading();
                Logger2.tag(TAG).log("qqAuth onError");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                hideLoading();
                Logger2.tag(TAG).log("qqAuth onCancel");
            }
        });
    }

    /**
     * Same flow as loginQq, for WeChat, plus a flag that lets onResume hide the loading view.
     */
    public final void loginWechat() {

        if (!AppUtils.checkNetworkEnabled(this))
            return;

        showLoading("", true);
        // WeChat authorization leaves this activity. When the user returns, onResume clears the
        // loading view even if no callback arrives.
        waitingWechatAuth = true;
        if (ShareAuthHelper.isAuthorized(MineInfoAct.this, SHARE_MEDIA.WEIXIN)) {
            deleteWeixin();
            Logger2.tag(TAG).log("wxLogin 已经授权去删除授权");
        } else {
            verifyWeixin();
            Logger2.tag(TAG).log("wxLogin 没授权去授权");
        }
    }

    /**
     * Runs on every resume, but only acts while a WeChat login is pending. The flag is cleared so
     * later resumes do nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (waitingWechatAuth) {
            hideLoading();
            waitingWechatAuth = false;
        }
    }

    /**
     * Removes the current WeChat authorization. Success continues into verifyWeixin, and an error
     * or cancel hides the loading view.
     */
    public final void deleteWeixin() {
        ShareAuthHelper.deleteWeixinOauth(MineInfoAct.this, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                //授权开始的回调
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                verifyWeixin();
                Logger2.tag(TAG).log("wxDeleteAuth onComplete");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                hideLoading();
                Logger2.tag(TAG).log("wxDeleteAuth onError");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                hideLoading();
                Logger2.tag(TAG).log("wxDeleteAuth onCancel");
            }
        });
    }

    /**
     * Runs WeChat authorization and sends the open id to the presenter's bind call. The local
     * authorization is removed only when the presenter exists.
     */
    public final void verifyWeixin() {
        ShareAuthHelper.verifyWeixinOauth(MineInfoAct.this, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                wxBound = true;
                wxOpenId = map.get("openid");
                if (presenter != null) {
                    presenter.bindQuick(wxOpenId, "wechat", MineInfoAct.this);

                    ShareAuthHelper.deleteWeixinOauth(MineInfoAct.this, null);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                hideLoading();
                Logger2.tag(TAG).log("wxAuth onError");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                hideLoading();
                Logger2.tag(TAG).log("wxAuth onCancel");
            }
        });
    }

    /**
     * Routes each row tap. The portrait, sex and birthday rows open their dialogs, the nickname
     * row opens another screen, and the binding rows either bind or confirm an unbind based on the
     * cached user.
     */
    @OnClick({R.id.cl_birthday, R.id.civ_icon, R.id.cl_nickname, R.id.cl_qq_band, R.id.cl_sex, R.id.cl_wx_band})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.civ_icon: {
                bindDialog.show();
                break;
            }
            case R.id.cl_nickname: {
                MineRoutes.openModifyNickname(this);
                break;
            }
            case R.id.cl_sex:
                sexDialog.show();
                break;
            case R.id.cl_birthday:
                // The picker is reset to this date on every open, not to the user's current
                // birthday.
                birthdayDialog.setCurrentDate("1990-1-1");
                birthdayDialog.show();
                break;
            case R.id.cl_qq_band: {
                // Binding state comes from UserManager, not from the pending flags, which are
                // false between operations.
                if (UserManager.getInstance().isQqBound()) {
                    showUnbindDialog(Field.QQ_BIND);
                } else {
                    loginQq();
                }
                break;
            }
            case R.id.cl_wx_band: {
                if (UserManager.getInstance().isWeixinBound()) {
                    showUnbindDialog(Field.WX_BIND);
                } else {
                    // WeChat binding needs the app installed; otherwise a toast is shown and
                    // nothing starts.
                    if (ShareAuthHelper.isWeixinInstalled(MineInfoAct.this, SHARE_MEDIA.WEIXIN)) {
                        loginWechat();
                    } else {
                        ToastUtils.show(this, getString(R.string.login_15));
                    }

                }
                break;
            }
        }
    }

    /**
     * Asks for confirmation before unbinding, with the message built from a shared template and
     * the account name. Only QQ_BIND or WX_BIND are expected.
     */
    public final void showUnbindDialog(final int field) {
        final PromptDialog promptDialog = new PromptDialog(this);
        promptDialog.setTitle(R.string.remind);
        String content = String.format(getString(R.string.mine_info_03),
                getString(field == Field.QQ_BIND ? R.string.user_info_unbind_qq : R.string.user_info_unbind_wx));
        promptDialog.setContent(content);
        // The negative button is hidden, so the listener below only closes the dialog if the
        // button is shown elsewhere.
        promptDialog.setNegativeVisible(View.GONE);
        promptDialog.setNegativeButton(R.string.cancel, new PromptDialog.OnButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, View view) {
                promptDialog.dismiss();
            }
        });
        promptDialog.setPositiveButton(R.string.confirm, new PromptDialog.OnButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, View view) {
                // The pending state is set to unbound before the request, and the presenter
                // receives the bind id stored on the cached user.
                if (field == Field.QQ_BIND) {
                    qqBound = false;
                    qqOpenId = null;
                    String qqBindId = UserManager.getInstance().getUser().getQqBindId();
                    presenter.unbindQuick(qqBindId, "qq", MineInfoAct.this);

                } else if (field == Field.WX_BIND) {
                    wxBound = false;
                    wxOpenId = null;
                    String wxBindId = UserManager.getInstance().getUser().getWexinBindId();
                    presenter.unbindQuick(wxBindId, "wechat", MineInfoAct.this);
                }
                promptDialog.dismiss();
            }
        });
        promptDialog.show();
    }

    /**
     * Resets both items to the neutral color, then highlights one: 1 marks the first (male) item
     * and 2 the second (female).
     */
    public final void updateSexColors(int sex) {
        sexDialog.setItemFirstColor(R.color.color_444);
        sexDialog.setItemSecondColor(R.color.color_444);
        switch (sex) {
            case 1:
                sexDialog.setItemFirstColor(R.color.common_color_theme);
                break;
            case 2:
                sexDialog.setItemSecondColor(R.color.common_color_theme);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData, so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    /**
     * Reloads both nickname views from the cached user whenever an UpdataInfoBean is posted,
     * including the one this activity posts after a successful update.
     */
    @Subscribe
    public void updataInfoEvent(UpdataInfoBean upDataInfoBean) {
        tvNicknameRight.setText(UserManager.getInstance().getUser().getNiceName());
        tvNickname.setText(UserManager.getInstance().getUser().getNiceName());
    }

    /**
     * 字段类型常量
     * 用于标识个人信息中不同字段的修改和刷新
     */
    private static class Field {
        /**
         * 性别字段
         */
        static final int SEX = 1;
        /**
         * 生日字段
         */
        static final int BIRTHDAY = 2;
        /**
         * 昵称字段
         */
        static final int NICKNAME = 3;
        /**
         * 头像字段
         */
        static final int PORTRAIT = 4;
        /**
         * QQ绑定状态字段
         */
        static final int QQ_BIND = 5;
        /**
         * 微信绑定状态字段
         */
        static final int WX_BIND = 6;
    }
}
