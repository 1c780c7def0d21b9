/*
 * Screen for composing a post from text plus up to nine photos taken with the camera or picked
 * from the album. Picked files are validated, shown in a three-column grid, previewed full screen
 * through ImageWatcher, and can be removed, which also deletes their cached copies. On send, an
 * RxJava pipeline compresses large photos off the main thread and copies each one into app
 * storage. It then builds a LocalDynamic and hands it to AsyncPushMessageService. On success the
 * screen closes; on failure the copies are removed and the send button is re-enabled.
 * selectedPhotos is the shared list that the adapter, the send-button state and the cleanup code
 * all read.
 */
package com.lordavo.mobile.modules.cycle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import circle.PhotoItem;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.business.alioss.OssConfig;
import com.lordavo.mobile.common.SimpleDiffCallback;
import com.lordavo.mobile.domain.model.circle.LocalDynamic;
import com.lordavo.mobile.modules.cycle.adapter.PushPhotoAdapter;
import com.lordavo.mobile.modules.cycle.service.AsyncPushMessageService;
import com.lordavo.mobile.modules.cycle.widget.EmojiKeyBoard;
import com.lordavo.mobile.modules.cycle.widget.MatisseGifSizeFilter;
import com.lordavo.mobile.modules.cycle.widget.PushPhotoItemDecoration;
import com.lordavo.mobile.services.cycle.CycleService;
import com.lordavo.mobile.utils.CacheDirUtils;
import com.lordavo.mobile.utils.CameraHelper;
import com.lordavo.mobile.utils.CommonUtils;
import com.lordavo.mobile.utils.FileUtils;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.ListUtils;
import com.lordavo.mobile.utils.PermissionUtils;
import com.lordavo.mobile.utils.RxUtils;
import com.lordavo.mobile.utils.StatusBarUtils;
import com.lordavo.mobile.utils.UICommon;
import com.lordavo.mobile.widget.dialog.BottomSelectDialog;
import com.lordavo.mobile.widget.dialog.PromptDialog;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.zhihu.matisse.MimeType;

import app.bitmap.BitmapUtils;

import app.error.ErrorMapper;
import app.image.transform.CircleCropTransform;
import app.image2.GlideTarget;
import app.loading.LoadingViewFactory;
import app.permission.BluetoothTipDialog;
import app.permission.PermissionDialogs;
import app.session2.UserManager;
import ui.tophint.ToastUtils;
import imageload.GlideImageLoader;
import imagerequest.ImageRequestFactory;
import com.zhihu.matisse.Matisse;
import result.ActivityResultData;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("CheckResult")
@Route(path = "/cycle/push/new")
public class PushNewMessageActivity extends BaseActivity implements ImageWatcher.Loader {
    @BindView(R.id.emojiKeyBoard)
    public EmojiKeyBoard mEmojiKeyBoard;

    @BindView(R.id.et_input)
    public EditText mEditText;

    @BindView(R.id.image_watcher)
    public ImageWatcher mImageWatcher;

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    /**
     * Ordered photos chosen so far; its size drives the nine-photo cap, the send-button state and
     * the item-click preview indexes.
     */
    public List<PhotoItem> selectedPhotos = new ArrayList<>(9);
    public PushPhotoAdapter photoAdapter;

    /**
     * Holds the permission rationale dialog, if one was created, so onDestroy can dismiss it.
     */
    public Dialog tipDialog;
    /**
     * Set to true only after a successful send, just before finish(), so dispatchTouchEvent
     * swallows any further touches.
     */
    public boolean submitting = false;

    /**
     * Set to the built post while it is being handed to the push service, and cleared again on
     * both success and error.
     */
    public LocalDynamic pendingDynamic;

    /**
     * Request code used both to launch the album picker and to filter observeResult for its
     * answer.
     */
    public static int REQUEST_CODE_ALBUM = 20;

    /**
     * Runnable wrapper so file deletions can be scheduled off the main thread; a null path is
     * ignored.
     */
    public static class FileDeleteTask implements Runnable {
        public final String path;

        public FileDeleteTask(String path) {
            this.path = path;
        }

        @Override
        public void run() {
            if (path == null) {
                return;
            }
            FileUtils.deleteFile(path);
        }
    }

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.activity_push_message_new;
    }

    public static void startAlbumPicker(PushNewMessageActivity activity) {
        activity.pickPhotos();
    }

    /**
     * A photo's default file is deleted only when its path lies under the app cache directory, so
     * originals elsewhere on the device are left alone. The custom (compressed) file is deleted
     * whenever it is set. Each deletion runs on the computation scheduler. Nothing happens for no
     * arguments or when the cache path is unavailable.
     */
    public static void deleteCachedPhotos(PhotoItem... photos) {
        if (photos == null || photos.length == 0) {
            return;
        }
        String cacheDirPath = CacheDirUtils.getCacheDirPath(BaseApplication.getRealApplication());
        if (cacheDirPath == null) {
            return;
        }
        for (PhotoItem item : photos) {
            String path = item.defaultText;
            if (path.contains(cacheDirPath)) {
                // delete default cached image
                Schedulers.computation().scheduleDirect(new FileDeleteTask(path));
            }
            path = item.customText;
            if (path != null) {
                // delete custom cached image
                Schedulers.computation().scheduleDirect(new FileDeleteTask(path));
            }
        }
    }

    /**
     * Only a RESULT_OK capture adds the file; a cancelled capture leaves the selection unchanged.
     */
    private void onCameraResult(File file, ActivityResultData result) {
        if (result.resultCode == Activity.RESULT_OK) {
            addPhotos(file.toString());
        }
    }

    /**
     * Collects each visible holder's ImageView, keyed by position, so the viewer can animate from
     * the tapped thumbnail. It also builds the matching URI list from each photo's default path.
     */
    private void previewPhoto(RecyclerView.Adapter adapter, PhotoItem item, final int position) {
        SparseArray<ImageView> array = new SparseArray<>();
        PushPhotoAdapter.PhotoViewHolder holder;
        for (int i = 0; i < selectedPhotos.size(); ++i) {
            holder = (PushPhotoAdapter.PhotoViewHolder) mRecyclerView.findViewHolderForAdapterPosition(i);
            array.put(i, holder.photoImage);
        }
        List<Uri> list = new ArrayList<>(selectedPhotos.size());
        for (int i = 0; i < selectedPhotos.size(); ++i) {
            list.add(Uri.parse(selectedPhotos.get(i).defaultText));
        }
        mImageWatcher.show(
			array.get(position)
                , array
			, list
        );
    }

    /**
     * Each path must exist and be non-empty, then is decoded for bounds only. A positive width and
     * height counts as a valid image without loading pixels; failures show an error tip and are
     * skipped. The loop starts from index = 9 minus the current count, so with nine photos already
     * selected nothing is accepted.
     */
    public void addPhotos(String... photos) {
        List<PhotoItem> list = new ArrayList<>(photos.length);
        int index = 9 - selectedPhotos.size();
        // 用BitmapFactory解码来验证图片有效性
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        for (int i = 0; i < photos.length && index > 0; ++i) {
            if (!FileUtils.isFileExists(photos[i]) || FileUtils.getFileLength(photos[i]) <= 0) {
                UICommon.showTip(UICommon.TipType.error, getString(R.string.cycle_file_no_found, photos[i]), Toast.LENGTH_LONG);
                continue;
            }
            BitmapFactory.decodeFile(photos[i], opts);
            if (opts.outWidth > 0 && opts.outHeight > 0) {
                ++index;
                list.add(new PhotoItem(photos[i]));
            } else {
                UICommon.showTip(UICommon.TipType.error, getString(R.string.toast_invalid_picture, photos[i]), Toast.LENGTH_LONG);
            }
        }
        selectedPhotos.addAll(list);
        // Once the selection reaches nine, appendData is used directly. Otherwise the diff is
        // computed between the adapter's current data and selectedPhotos before the quiet append,
        // and the updates are dispatched afterwards.
        if (selectedPhotos.size() == 9) {
            photoAdapter.appendData(list);
        } else {
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new SimpleDiffCallback<>(photoAdapter.getData(), selectedPhotos));
            photoAdapter.appendDataQuietly(list);
            result.dispatchUpdatesTo(photoAdapter);
        }
        updateSendButton();
    }

    public void updateSendButton() {
        // Sending is allowed when the text has any non-whitespace character, or otherwise when at
        // least one photo is selected; "   " with no photos stays disabled.
        boolean canSend = mEditText.getText().length() != 0 && !mEditText.getText().toString().trim().isEmpty();
        if (canSend) {
            topBar.getRightTextView().setEnabled(true);
        } else {
            topBar.getRightTextView().setEnabled(selectedPhotos.size() != 0);
        }
    }

    /**
     * Subsampling only happens when both sides exceed 1280. For example, 4000x3000 gives ratios
     * 3.125 and 2.34; the smaller plus 0.5 truncates to 2, so it decodes at inSampleSize 2 (about
     * 2000x1500). A 2000x1500 image gives 1.17+0.5 → 1, so it falls through to a full decode. The
     * EXIF rotation is then applied, and the result is written under a random name in the picture
     * directory, whose path is returned.
     */
    public String compressImage(long limitKbs, String localPath) {
        Bitmap rotateBmp;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(localPath, opts);
        if (opts.outHeight > 1280 && opts.outWidth > 1280) {
            float ratioW = opts.outWidth * 1.0f / 1280;
            float ratioH = opts.outHeight * 1.0f / 1280;
            int ratio = (int) (Math.min(ratioW, ratioH) + 0.5f);
            if (ratio >= 2) {
                opts.inJustDecodeBounds = false;
                opts.inSampleSize = ratio;
                rotateBmp = BitmapFactory.decodeFile(localPath, opts);
            } else {
                rotateBmp = null;
            }
        } else {
            rotateBmp = null;
        }
        if (rotateBmp == null) {
            rotateBmp = BitmapFactory.decodeFile(localPath);
        }
        int rotate = BitmapUtils.readExifRotation(localPath);
        if (rotate > 0) {
            rotateBmp = BitmapUtils.rotateBitmap(rotate, rotateBmp);
        }
        File out = new File(CacheDirUtils.getPictureDirPath(getApplicationContext()), AppUtils.generateRandomId());
        // The limit is divided by 1024 before being passed, so the caller's 512 * 1024 arrives as
        // 512.
        AppUtils.compressBitmapToFile(rotateBmp, out, (int) (limitKbs / 1024));
        return out.getAbsolutePath();
    }

    public void initImageWatcher() {
        mImageWatcher.setLoader(this);
        mImageWatcher.setLoadingUIProvider(new LoadingViewFactory(mainHandler));

        // 查看大图的过程中隐藏状态栏，查看完毕后展示状态栏
        mImageWatcher.addOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
            @Override
            public void onStateChanged(ImageWatcher watcher, int position, Uri uri, int state) {
                // On API 21+ the viewer goes fullscreen on enter and back to layout-fullscreen on
                // exit. API 19–20 recolors the status bar instead.
                if (state == ImageWatcher.STATE_ENTER_DISPLAYING) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mImageWatcher.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        //适配部分不支持沉浸模式的手机
                        StatusBarUtils.setStatusBarColor2(PushNewMessageActivity.this, R.color.black);
                    }
                } else if (state == ImageWatcher.STATE_EXIT_HIDING) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mImageWatcher.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        StatusBarUtils.setStatusBarColor2(PushNewMessageActivity.this, R.color.colorPrimary);
                    }
                }
            }

            @Override
            public void onStateChangeUpdate(ImageWatcher watcher, ImageView view, int position, Uri uri, float value, int state) {
            }
        });
    }

    /**
     * Binds the emoji keyboard to the input and re-evaluates the send button after every text
     * change.
     */
    public void initEditor() {
        mEmojiKeyBoard.bindEditText(this, mEditText);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSendButton();
            }
        });
    }

    public void disableSendButton() {
        topBar.getRightTextView().setEnabled(false);
    }

    public void initRecyclerView() {
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.addItemDecoration(new PushPhotoItemDecoration());
        photoAdapter = new PushPhotoAdapter(this);
        // On delete, the photo leaves selectedPhotos first, then its cached files go and the
        // button is refreshed. The adapter is cleared with null when the list becomes empty;
        // otherwise it gets the remaining list plus a single removal animation.
        photoAdapter.setListener(new PushPhotoAdapter.OnPhotoActionListener() {
            @Override
            public void onAddClick() {
                showSourceDialog();
            }

            @Override
            public void onDeleteClick(int position) {
                PhotoItem photo = selectedPhotos.remove(position);
                deleteCachedPhotos(photo);
                updateSendButton();
                if (selectedPhotos.size() == 0) {
                    photoAdapter.setData(null);
                } else {
                    photoAdapter.resetData(selectedPhotos);
                    photoAdapter.notifyItemRemoved(position);
                }
            }
        });
        photoAdapter.setOnItemClickListener((adapter, item, position) -> previewPhoto(adapter, item, position));
        mRecyclerView.setAdapter(photoAdapter);
    }

    public final void pickPhotos() {
        // Returns silently at the cap; the picker limit below is the remaining room, e.g. 6 after
        // three photos.
        if (selectedPhotos.size() >= 9) {
            return;
        }
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG), false)
                .countable(true)
                .originalEnable(false)
                .showSingleMediaType(true)
                .theme(R.style.AppTheme_Matisse)
                .maxSelectable(9 - selectedPhotos.size())
                .addFilter(new MatisseGifSizeFilter())
                .gridExpectedSize(CommonUtils.dpToPx(this, 120))
                .restrictOrientation(1)
                .thumbnailScale(0.5f)
                .imageEngine(new GlideImageLoader())
                .autoHideToolbar(false)
                .maxOriginalSize(10)
                .forResult(REQUEST_CODE_ALBUM);

        // The result arrives through observeResult filtered by REQUEST_CODE_ALBUM, and only
        // RESULT_OK passes the chosen paths on to addPhotos.
        observeResult(REQUEST_CODE_ALBUM).subscribe((ActivityResultData result) -> {
            if (result.resultCode == Activity.RESULT_OK) {
                List<String> photos = Matisse.obtainPathResult(result.data);
                addPhotos(photos.toArray(new String[photos.size()]));
            }
        });
    }

    public void showSourceDialog() {
        new BottomSelectDialog(this)
                .setItems(getString(R.string.btn_camera), getString(R.string.btn_gallery))
                .setOnClickListener((dialog, which) -> onSourceSelected(dialog, which))
                .show();
    }

    /**
     * Item 0 is the camera and item 1 the gallery, matching the order given to setItems; the
     * dialog closes either way.
     */
    private void onSourceSelected(DialogInterface dialog, int which) {
        if (which == 0) {
            onClickCamera();
        } else if (which == 1) {
            onClickAlbum();
        }
        dialog.dismiss();
    }

    /**
     * The enabled state of the send button stands in for "has unsaved input", so an empty screen
     * closes without asking.
     */
    public void confirmExit() {
        if (topBar.getRightTextView().isEnabled()) {
            new PromptDialog(this)
                    .setDialogTitle(null)
                    .setContent(R.string.title_title_cycle_edit_give_up_tips)
                    .setPositiveButton(R.string.btn_cancel, null)
                    .setNegativeButton(R.string.btn_give_up, (dialog, v) -> onDiscardConfirmed(dialog, v)).show();
        } else {
            finish();
        }
    }

    private void onDiscardConfirmed(Dialog dialog, View v) {
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning true consumes the event, so no view receives touches once a send has
        // succeeded.
        if (submitting) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void load(Context context, Uri path, ImageWatcher.LoadCallback loadCallback) {
        ImageRequestFactory.with(this)
                .asBitmap()
                .apply(RequestOptions.skipMemoryCacheOf(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .load(path.toString())
                .apply(CircleCropTransform.buildRequestOptions(this, path))
                .transform(new CircleCropTransform())
                .into(new GlideTarget(loadCallback));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initEditor();
        initRecyclerView();
        initImageWatcher();
        disableSendButton();
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On press the parent is told not to intercept, so drags scroll the input rather
                // than the page. Returning false lets the input still handle the touch itself.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes the emoji panel, then lets the image viewer consume it. Only when
        // neither does is the discard check shown.
        if (mEmojiKeyBoard != null && mEmojiKeyBoard.dismissEmojiPanel()) {
            return;
        }
        if (mImageWatcher != null && !mImageWatcher.handleBackPressed()) {
            confirmExit();
        }
    }

    @OnClick
    public void onClickAlbum() {
        // When the factory returns a rationale dialog, the flow stops here; the picker only opens
        // on a later tap once no dialog is produced.
        tipDialog = PermissionDialogs.createStorageDialog(this, R.string.rationale_storage_for_avatar);
        if (tipDialog != null) {
            return;
        }
        if (selectedPhotos.size() == 9) {
            ToastUtils.showRedTipShort(this, R.string.msg_pictures_max_nine);
            return;
        }
        PermissionUtils.requestStorage(this)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // The permission answer can arrive after the screen started finishing, so
                        // it is ignored then.
                        if (isFinishing()) {
                            return;
                        }
                        if (aBoolean) {
                            startAlbumPicker(PushNewMessageActivity.this);
                        } else {
                            new BluetoothTipDialog().showStorageMissing(PushNewMessageActivity.this, "发布动态");
                        }
                    }
                }, RxUtils.getEmptyConsumer());
    }

    @OnClick
    public void onClickCamera() {
        tipDialog = PermissionDialogs.createCameraDialog(this, R.string.rationale_camera_for_avatar);
        if (tipDialog != null) {
            return;
        }
        mEmojiKeyBoard.dismissEmojiPanel();
        if (selectedPhotos.size() == 9) {
            ToastUtils.showRedTipShort(this, R.string.msg_pictures_max_nine);
            return;
        }
        // The target file is created up front and captured by the callback, because the camera
        // result carries no path.
        final File file = CameraHelper.createImageFile();
        CameraHelper.takePicture(this, file, "发布动态")
                .subscribe((ActivityResultData result) -> onCameraResult(file, result)
                        , RxUtils.getEmptyConsumer());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cached copies of every still-selected photo are removed when the screen goes away,
        // whether or not it was sent.
        deleteCachedPhotos(selectedPhotos.toArray(new PhotoItem[selectedPhotos.size()]));
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
            tipDialog = null;
        }
    }

    @Override
    public void onLeftClick(View v) {
        //返回
        confirmExit();
    }

    @Override
    public void onRightClick(View v) {
        //发送
        if (mEmojiKeyBoard.isEmojiPanelShowing()) {
            mEmojiKeyBoard.hideEmojiPanel();
        }
        // The button is disabled for the whole send and re-enabled only in onError.
        v.setEnabled(false);
        showLoading(null);
        Flowable<List<PhotoItem>> pipe;
        if (!selectedPhotos.isEmpty()) {
            // Each photo is processed on the computation scheduler. An existing custom file is
            // reused, and a default file under 512 KB (524288 bytes) is kept as is; only larger
            // ones are compressed.
            pipe = Flowable.fromIterable(selectedPhotos)
                    .subscribeOn(Schedulers.computation())
                    .doOnNext(new Consumer<PhotoItem>() {
                        @Override
                        public void accept(PhotoItem photo) {
                            // compress to 512KB
                            if (!TextUtils.isEmpty(photo.customText) && FileUtils.isFileExists(photo.customText)) {
                                return;
                            }
                            String path = photo.defaultText;
                            if (FileUtils.getFileLength(path) < 512 * 1024) {
                                return;
                            }
                            photo.customText = compressImage(512 * 1024, path);
                        }
                    })
                    .doOnNext(new Consumer<PhotoItem>() {
                        @Override
                        public void accept(PhotoItem photo) {
                            // Whatever file getDisplayText names is copied under a random name
                            // into circle_local_dynamic_images in app files storage. The copy's
                            // path goes into hintText, which is what the post references.
                            File newDir = new File(getApplication().getFilesDir(), "circle_local_dynamic_images");
                            File src = new File(photo.getDisplayText());
                            File dst = new File(newDir, AppUtils.generateRandomId());
                            FileUtils.copyFile(src, dst);
                            photo.hintText = dst.getAbsolutePath();
                        }
                    })
                    .buffer(selectedPhotos.size());
        } else {
            // With no photos, the empty list itself is emitted so the text-only post follows the
            // same path.
            pipe = Flowable.just(selectedPhotos);
        }

        pipe.map(new Function<List<PhotoItem>, LocalDynamic>() {
            @Override
            public LocalDynamic apply(List<PhotoItem> photos) {
                //原文。
                String content = mEditText.getText().toString();
                LocalDynamic localDynamic = new LocalDynamic();
                CycleService service = ARouter.getInstance().navigation(CycleService.class);
                // The cycle service's token and user id give the circle and department fields, and
                // the sender is the logged-in user's number.
                localDynamic.circleNo = service.getToken();
                localDynamic.depId = service.getUserId();
                localDynamic.content = content;
                // Bucket and image paths are filled only when photos exist; each path is the
                // app-storage copy from hintText.
                if (!ListUtils.isListEmpty(photos)) {
                    localDynamic.bucket = OssConfig.getBucketName();
                    localDynamic.localImageFiles = new String[photos.size()];
                    for (int i = 0; i < photos.size(); ++i) {
                        localDynamic.localImageFiles[i] = photos.get(i).hintText;
                    }
                }
                localDynamic.pushTime = System.currentTimeMillis();
                localDynamic.userId = UserManager.getInstance().getUser().getUserNo();
                return localDynamic;
            }
        })
                .singleOrError()
                .flatMap(new Function<LocalDynamic, SingleSource<LocalDynamic>>() {
                    @Override
                    public SingleSource<LocalDynamic> apply(final LocalDynamic localDynamic) {
                        pendingDynamic = localDynamic;
                        AsyncPushMessageService service = ARouter.getInstance().navigation(AsyncPushMessageService.class);
                        // The push's completion is turned into a Single that emits the same post
                        // for the success handler.
                        return service.pushDynamic(localDynamic)
                                .toSingleDefault(localDynamic);
                    }
                })
                .onErrorResumeNext(new Function<Throwable, SingleSource<? extends LocalDynamic>>() {
                    @Override
                    public SingleSource<? extends LocalDynamic> apply(Throwable throwable) {
                        // On failure the app-storage copies are deleted and hintText is reset. The
                        // loop stops at the first photo with no copy, and the original error is
                        // re-emitted.
                        if (!selectedPhotos.isEmpty()) {
                            // delete unused photos for new dynamic
                            for (PhotoItem item : selectedPhotos) {
                                if (item.hintText == null) {
                                    break;
                                }
                                try {
                                    FileUtils.deleteFile(item.hintText);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                item.hintText = null;
                            }
                        }
                        return Single.error(throwable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<LocalDynamic>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(LocalDynamic localDynamic) {
                        hideLoading();
                        submitting = true;
                        pendingDynamic = null;
                        finish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        hideLoading();
                        v.setEnabled(true);
                        pendingDynamic = null;
                        // ErrorMapper turns the throwable into the message shown in the red tip.
                        ToastUtils.showRedTip(PushNewMessageActivity.this, ErrorMapper.toCustomException(t).getMessage());
                    }
                });
    }

}
