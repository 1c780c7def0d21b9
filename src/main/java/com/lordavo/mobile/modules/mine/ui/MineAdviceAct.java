/*
 * Collects a feedback text of up to 300 characters and at most three photos, then submits them in
 * one background chain. Photos come from the camera or the album, each behind a permission check,
 * and reach selectedPhotos through addPhotos, which also updates the grid adapter; deletions come
 * back through the adapter's listener. refreshSubmitState keeps hasContent and the submit button
 * in step with the text. onRightClick reads that flag before it compresses large photos, uploads
 * them to OSS and posts the feedback with device and room details. The back key and the left
 * button both go through checkExit, which asks for confirmation before any input is dropped.
 */
package com.lordavo.mobile.modules.mine.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import circle.PhotoItem;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.business.alioss.OssConfig;
import com.lordavo.mobile.common.SimpleDiffCallback;
import com.lordavo.mobile.common.Navigator;
import com.lordavo.mobile.model.BshBaseMapPars;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.model.IHttpResponse;
import com.lordavo.mobile.modules.cycle.adapter.PushPhotoAdapter;
import com.lordavo.mobile.modules.cycle.widget.MatisseGifSizeFilter;
import com.lordavo.mobile.modules.cycle.widget.PushPhotoItemDecoration;
import com.lordavo.mobile.modules.mine.adapter.MineAdaviceAdapter;
import com.lordavo.mobile.modules.mine.api.MineApi;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.UICommon;
import com.lordavo.mobile.utils.FileUtils;
import com.lordavo.mobile.utils.LifecycleUtils;
import com.lordavo.mobile.utils.RxUtils;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.CommonUtils;
import com.lordavo.mobile.utils.ListUtils;
import com.lordavo.mobile.utils.IdUtils;
import com.lordavo.mobile.utils.CameraHelper;
import com.lordavo.mobile.utils.PermissionUtils;
import com.lordavo.mobile.utils.CacheDirUtils;
import com.lordavo.mobile.widget.dialog.ChooseTwoDialog;
import com.lordavo.mobile.widget.dialog.PromptDialog;
import com.jalnelix.sdk.systemrom.SystemParm;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import app.config.SessionManager;
import app.error.ErrorMapper;
import app.permission.BluetoothChecker;
import app.permission.BluetoothTipDialog;
import toast.ToastUtils;
import alioss.upload.OssClient;
import imageload.GlideImageLoader;
import result.ActivityResultData;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

@Route(path = "/main/mineadviceact")
public class MineAdviceAct extends BaseActivity {
    public MineAdaviceAdapter adapter;

    @BindView(R.id.edt_advice)
    public EditText edtAdvice;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_call)
    public TextView tvCall;

    /**
     * True only when the trimmed text is non-empty; set by refreshSubmitState and checked by
     * onRightClick before it submits.
     */
    public boolean hasContent = false;
    /**
     * Used as the request code for the album picker and for observeActivityResult, so the result
     * is matched by this value (20); the per-pick limit comes from maxSelectable instead.
     */
    public static int maxPhotoCount = 20;

    /**
     * Photos chosen for this feedback, in display order; every add path stops at three. Items are
     * changed during submit (customText, hintText), so a later attempt reuses earlier compression
     * and uploads.
     */
    public List<PhotoItem> selectedPhotos = new ArrayList<>(3);

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.mine_act_advice;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initRecyclerView();
        // Matches the submit button to the current text before the watcher is attached.
        refreshSubmitState();
        // Combines the shared IdUtils filter with a 300-character cap, so a longer paste is cut to
        // 300 characters.
        edtAdvice.setFilters(new InputFilter[]{IdUtils.getInputFilter(), new InputFilter.LengthFilter(300)});
        edtAdvice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluated on every edit so hasContent and the submit button follow the text.
                refreshSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // Does nothing when the text is blank or the network check fails; the submit button's look
        // comes from the same hasContent flag.
        if (hasContent && AppUtils.checkNetworkEnabled(this)) {
            final String content = edtAdvice.getText().toString().trim();
            // Guards the captured content that is sent as the feedback body; whitespace-only text
            // shows a toast instead.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.show(this, "内容不能为空");
                return;
            }
            // The loading view stays up until onError or onComplete hides it.
            showLoading(null);
            // The whole list is emitted once and passes through three steps on the io scheduler:
            // compress, upload, post.
            Flowable.just(selectedPhotos)
                    .subscribeOn(Schedulers.io())
                    .compose(LifecycleUtils.bindToLifecycle(this))
                    .flatMap(photoItems -> {
                        for (int i = 0; i < photoItems.size(); i++) {
                            PhotoItem item = photoItems.get(i);
                            // Only items without a usable compressed copy are looked at, so a file
                            // left in customText by an earlier attempt is reused if it still
                            // exists.
                            if (TextUtils.isEmpty(item.customText) || !FileUtils.isFileExist(item.customText)) {
                                String path = item.defaultText;
                                // 512000 bytes is 500 KiB; smaller files are uploaded as they are
                                // and keep no compressed copy (customText).
                                long limit = 512000;
                                // Example: a 2 MB photo is compressed and the new cache path is
                                // stored in customText; a 300000-byte photo keeps customText
                                // empty.
                                if (FileUtils.getFileSize(path) >= limit) {
                                    item.customText = compressPhoto(limit, path);
                                }
                            }
                        }
                        return Flowable.just(photoItems);
                    })
                    .flatMap(photoItems -> {
                        for (int i = 0; i < photoItems.size(); i++) {
                            PhotoItem item = photoItems.get(i);
                            // hintText holds the remote path once uploaded; items that already
                            // have one are not uploaded again, so a retry after a failed post only
                            // sends the feedback.
                            if (TextUtils.isEmpty(item.hintText)) {
                                // Remote path is the OSS base URL and a generated image path
                                // joined with a slash.
                                String fileRemote = OssConfig.getBaseUrl() + "/" + AppUtils.generateImagePath(null);
                                OssClient.getInstance().putObject(fileRemote, item.getDisplayText());
                                item.hintText = fileRemote;
                            }
                        }
                        return Flowable.just(photoItems);
                    })
                    .flatMap((Function<List<PhotoItem>, Publisher<IHttpResponse>>) photoItems -> {
                        final BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;

                        String imgs = null;
                        String notifyImgUrl = null;
                        // With no photos, imgs stays null and so does notifyImgUrl.
                        if (!ListUtils.isListEmpty(photoItems)) {
                            StringBuilder sb = new StringBuilder();
                            // Joins the remote paths with commas, e.g. "a,b,c" for three photos.
                            for (int i = 0; i < photoItems.size(); i++) {
                                if (i != 0) {
                                    sb.append(",");
                                }
                                sb.append(photoItems.get(i).hintText);
                            }
                            imgs = sb.toString();
                        }
                        if (!TextUtils.isEmpty(imgs)) {
                            // The OSS callback URL is sent only when there are images.
                            notifyImgUrl = OssConfig.getCallbackUrl();
                        }

                        String token = BshBaseMapPars.token;
                        // Device description in the form Android;system version;model;app version
                        // name;guid.
                        String mPhoneInfo = "Android;" + SystemParm.instance().getSystemVersion() + ";"
                                + SystemParm.instance().getSystemModelNum() + ";" + SystemParm.instance().getVersionName() + ";"
                                + SystemParm.instance().getGuId();
                        // Building, unit and room fields come from the current room of
                        // RoomService, reached through ARouter.
                        JalneLixRoom room = ARouter.getInstance().navigation(RoomService.class).getCurrentRoom();
                        return SessionManager.getInstance().getService(MineApi.class).
                                feedBack(token, imgs, notifyImgUrl, content, mPhoneInfo, room.depId, room.buildName, room.unitName, room.roomNumber)
                                .compose(RxUtils.flowableIoToMain());
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FlowableSubscriber<IHttpResponse>() {
                        @Override
                        public void onSubscribe(Subscription s) {
                            // Requests a single item, the one response to the feedback post.
                            s.request(1);
                        }

                        @Override
                        public void onNext(IHttpResponse httpResponse) {
                            // On success the screen closes and the result page opens with the
                            // success message; a failed response only shows its message.
                            if (httpResponse.isSuccessful()) {
                                MineAdviceAct.this.finish();
                                Navigator.navigateToResult(MineAdviceAct.this.getString(R.string.mine_advice_success_tip), false, MineAdviceAct.this, MineAdviceAct.this.getClass());
                            } else {
                                ToastUtils.show(MineAdviceAct.this, httpResponse.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            hideLoading();
                            // ErrorMapper turns the throwable into the message shown in the toast.
                            ToastUtils.show(MineAdviceAct.this, ErrorMapper.toCustomException(t).getMessage());
                        }

                        @Override
                        public void onComplete() {
                            hideLoading();
                        }
                    });
        }
    }

    /**
     * Decodes the photo at fromPath, downsampled when it is at least twice the target, and writes
     * a compressed copy to a randomly named cache file, returning that file's path. The target is
     * the screen size clamped to 720–1080 wide and 1280–1920 high. Example on a 1080x2340 screen:
     * target 1080x1920; a 3000x4000 photo gives scaleX 2.78, scaleY 2.08, min 2.08, so
     * inSampleSize 2; a 4000x3000 photo gives min 1.56 and is decoded at full size.
     */
    public String compressPhoto(long limit, String fromPath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // First decode reads only the dimensions into outWidth and outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fromPath, options);
        Bitmap bitmap = null;
        int reqWidth = CommonUtils.getScreenWidth(this.getApplicationContext());
        int reqHeight = CommonUtils.getScreenHeight(this.getApplicationContext());
        int height = reqHeight < 1280 ? 1280 : (reqHeight > 1920 ? 1920 : reqHeight);
        int width = reqWidth < 720 ? 720 : (reqWidth > 1080 ? 1080 : reqWidth);
        // Both sides must exceed the target, and the smaller ratio is used so neither side drops
        // below the target after sampling.
        if (options.outHeight > height && options.outWidth > width) {
            float scaleX = options.outWidth * 1.0f / width;
            float scaleY = options.outHeight * 1.0f / height;
            float scale = Math.min(scaleX, scaleY);
            if (scale >= 2) {
                options.inJustDecodeBounds = false;
                // The ratio is cut to an int, e.g. 2.08 becomes 2.
                options.inSampleSize = (int) scale;
                bitmap = BitmapFactory.decodeFile(fromPath, options);
            }
        }
        // Falls back to a full-size decode when no sampling was applied.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(fromPath);
        }
        File out = new File(CacheDirUtils.getCacheDirPath(this.getApplicationContext()), AppUtils.generateRandomId());
        // The size limit is passed in KiB: 512000 / 1024 = 500.
        AppUtils.compressBitmapToFile(bitmap, out, (int) (limit / 1024));
        return out.getAbsolutePath();
    }

    /**
     * Sets up a three-column grid with nested scrolling off and routes add and delete taps from
     * the adapter back to selectedPhotos.
     */
    public void initRecyclerView() {
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.addItemDecoration(new PushPhotoItemDecoration());
        adapter = new MineAdaviceAdapter(this);
        adapter.setPhotoActionListener(new PushPhotoAdapter.OnPhotoActionListener() {
            @Override
            public void onAddClick() {
                showPhotoSourceDialog();
            }

            @Override
            public void onDeleteClick(int position) {
                // The list is updated before the adapter so resetData sees only the remaining
                // photos.
                selectedPhotos.remove(position);
                refreshSubmitState();
                if (selectedPhotos.size() == 0) {
                    // An empty list clears the adapter with null instead of a removal animation.
                    adapter.setData(null);
                } else {
                    adapter.resetData(selectedPhotos);
                    adapter.notifyItemRemoved(position);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Opens the picker for JPEG and PNG with only the free slots selectable, e.g. two when one
     * photo is already chosen; the picked paths go to addPhotos when the result comes back with
     * RESULT_OK.
     */
    public final void openAlbum() {
        if (selectedPhotos.size() >= 3) {
            return;
        }

        Matisse.from(MineAdviceAct.this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG), false)
                //有序选择图片
                .countable(true)
                .originalEnable(false)
                //设置主题
                .theme(R.style.AppTheme_Matisse)
                .maxSelectable(3 - selectedPhotos.size())
                .addFilter(new MatisseGifSizeFilter())
                .gridExpectedSize(CommonUtils.dpToPx(this, 120.0F))
                //图片显示方向
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                //缩放比例
                .thumbnailScale(0.5f)
                //使用的图片加载引擎
                .imageEngine(new GlideImageLoader())
                //是否自动隐藏toolbar
                .autoHideToolbar(false)
                .maxOriginalSize(10)
                .forResult(maxPhotoCount);
        // The result is observed under the same request code passed to forResult.
        observeActivityResult(maxPhotoCount).subscribe(new Consumer<ActivityResultData>() {

            @Override
            public void accept(ActivityResultData result) throws Exception {
                if (result.resultCode == Activity.RESULT_OK) {
                    List<String> list = Matisse.obtainPathResult(result.data);
                    String[] paths = list.toArray(new String[list.size()]);
                    addPhotos(paths);
                }
            }
        });
    }

    /**
     * Opens the dialer with the number shown in tvCall; ACTION_DIAL only fills in the number and
     * does not place the call.
     */
    @OnClick(R.id.dial_button)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.dial_button) {
            String inputPhone = tvCall.getText().toString();
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + inputPhone));
            startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to checkExit, which decides whether to confirm or finish.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//监控/拦截/屏蔽返回键
            checkExit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClick(View view) {
        // The top bar's left button follows the same exit rule as the back key.
        checkExit();
    }

    public void checkExit() {
        // Confirmation is needed when the text has any non-whitespace character or at least one
        // photo is selected; otherwise the screen closes at once.
        if (!(edtAdvice.getText().length() == 0 || edtAdvice.getText().toString().trim().isEmpty()) || selectedPhotos.size() != 0) {
            final PromptDialog promptDialog = new PromptDialog(this);
            promptDialog.setDialogTitle("");
            promptDialog.setContent(R.string.common_edit_ext);
            promptDialog.setNegativeButton(R.string.common_cancel, new PromptDialog.OnButtonClickListener() {
                @Override
                public void onClick(Dialog dialog, View view) {
                    promptDialog.dismiss();
                }
            });
            promptDialog.setPositiveButton(R.string.common_confirm, new PromptDialog.OnButtonClickListener() {
                @Override
                public void onClick(Dialog dialog, View view) {
                    // Confirming drops the input and closes the screen.
                    MineAdviceAct.this.finish();
                    promptDialog.dismiss();
                }
            });
            promptDialog.show();
        } else {
            finish();
        }
    }

    /**
     * Adds paths up to the free slots, skipping a path whose file is missing or empty with an
     * error tip; a skipped path does not use up a slot. Example: with one photo chosen and valid
     * paths a, b, c, a and b are added and c is dropped.
     */
    public void addPhotos(String... paths) {
        List<PhotoItem> addItems = new ArrayList<>(paths.length);

        int maxCount = 3 - selectedPhotos.size();
        for (int i = 0; i < paths.length && maxCount > 0; i++) {
            if (FileUtils.isFileExist(paths[i]) && FileUtils.getFileSize(paths[i]) > 0) {
                maxCount--;
                PhotoItem item = new PhotoItem(paths[i]);
                addItems.add(item);
            } else {
                UICommon.showTip(UICommon.TipType.error, getString(R.string.picture_not_exist), 1);
            }
        }
        // selectedPhotos is updated first so the diff compares the adapter's old data with the new
        // list.
        selectedPhotos.addAll(addItems);
        // Reaching three photos uses appendData; otherwise the diff is computed before
        // appendDataQuietly changes the adapter's data and is then dispatched to it.
        if (selectedPhotos.size() == 3) {
            adapter.appendData(addItems);
        } else {
            DiffUtil.Callback callback = new SimpleDiffCallback(adapter.getData(), selectedPhotos);
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);

            adapter.appendDataQuietly(addItems);
            result.dispatchUpdatesTo(adapter);
        }
        // Photos alone never enable submit; only the text decides hasContent.
        refreshSubmitState();
    }

    /**
     * Blocks a fourth photo with an info tip, then captures into a new file that onCameraResult
     * adds; errors from takePhoto go to the empty consumer.
     */
    public void onClickCamera() {
        if (selectedPhotos.size() == 3) {
            UICommon.showResTip(UICommon.TipType.info, R.string.cycle_image_already_max, 0);
            return;
        }
        File picture = CameraHelper.createPhotoFile();
        CameraHelper.takePhoto(this, picture, "反馈建议").subscribe(result -> onCameraResult(picture, result), RxUtils.getEmptyConsumer());
    }

    /**
     * Requests storage again before opening the album; a refusal shows the storage-missing dialog
     * instead.
     */
    public void onClickAlbum() {
        if (selectedPhotos.size() >= 3) {
            UICommon.showResTip(UICommon.TipType.info, R.string.cycle_image_already_max, 0);
            return;
        }
        PermissionUtils.requestStorage(this).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) throws Exception {
                if (success) {
                    openAlbum();
                } else {
                    //权限被拒绝时提示用户
                    BluetoothTipDialog alertDialog = new BluetoothTipDialog();
                    alertDialog.showStorageMissing(MineAdviceAct.this, "反馈建议");
                }
            }
        }, RxUtils.getEmptyConsumer());
    }

    private void onCameraResult(File picture, ActivityResultData result) {
        // The file path is added only when the camera reports RESULT_OK.
        if (result.resultCode == Activity.RESULT_OK) {
            addPhotos(picture.toString());
        }
    }

    /**
     * The trimmed text decides both the submit background and hasContent, so spaces alone keep
     * submit disabled.
     */
    public final void refreshSubmitState() {
        if (!edtAdvice.getText().toString().trim().isEmpty()) {
            topBar.setRightBackground(R.drawable.mine_advice_submit_enabled);
            hasContent = true;
        } else {
            topBar.setRightBackground(R.drawable.mine_advice_submit_disabled);
            hasContent = false;
        }
    }

    /**
     * Offers camera or album; the choice is read by whether result contains "1" or "2", and when
     * the permission is missing, the request is made with the matching handler passed as its
     * callback.
     */
    public void showPhotoSourceDialog() {
        ChooseTwoDialog choseHeadSculpture = new ChooseTwoDialog(this, null)
                .setItemFirst(R.string.mine_info_take_photo)
                .setItemSecond(R.string.mine_info_album);
        choseHeadSculpture.setSmartDialogListener((dialogFragment, result) -> {
            if (result.contains("1"))//拍照 权限判断
            {
                if (!BluetoothChecker.hasCameraPermission(MineAdviceAct.this)) {
                    new BluetoothTipDialog().requestStorageOrCameraPermission(MineAdviceAct.this, MineAdviceAct.this::onClickCamera);
                } else {
                    onClickCamera();
                }
            } else if (result.contains("2"))//从相册选取判断权限
            {
                if (!BluetoothChecker.hasStoragePermission(MineAdviceAct.this)) {
                    new BluetoothTipDialog().requestStoragePermission(MineAdviceAct.this, MineAdviceAct.this::onClickAlbum);
                } else {
                    onClickAlbum();
                }
            }
        });
        choseHeadSculpture.show();
    }
}
