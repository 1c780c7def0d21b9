/*
 * Shows a goods poster bound to a GoodsDetailsItem and can save the poster's saveLayout area as a
 * JPEG under the public Pictures folder, in a subfolder named by AppConfig.getAppName(). The save
 * button either saves at once or, without write-storage permission, shows a prompt whose allow
 * button asks the activity for it with request code 25. After a grant, saving continues only when
 * the caller invokes hasPermission. A save snapshots the view after a 1000 ms delay, writes and
 * registers the file, then sends message 0 or 1 through DialogHandler, which dismisses the dialog
 * and shows a success or failure toast.
 */
package com.lordavo.mobile.shop.selforder.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.shop.ui.databinding.BshopDialogNewspaperBinding;
import com.lordavo.mobile.utils.IoUtils;
import com.lordavo.mobile.utils.ViewUtils;
import com.lordavo.mobile.widget.dialog.BaseDialog;
import com.lordavo.mobile.widget.dialog.PromptDialog2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

import app.config2.AppConfig;
import goods.GoodsDetailsItem;
import shop.image.ImageLoader;
import dialog.ButtonClickListener;
import dialog.ConfirmDialog;
import app.shop.ShopSession;
import toast.ToastUtils;

public class NewspaperDialog extends BaseDialog{

    /**
     * Layout binding; its saveLayout child is the region captured into the saved image.
     */
    private BshopDialogNewspaperBinding mViewBind;

    /**
     * Handler() without a Looper binds to the constructing thread's looper, so the delayed
     * snapshot and the result messages both run on that thread.
     */
    private DialogHandler handler = new DialogHandler(this);

    public NewspaperDialog(@NonNull Activity activity, GoodsDetailsItem data, boolean inCrease) {
        super(activity, R.style.Dialog);
        mViewBind = DataBindingUtil.inflate(getLayoutInflater(), R.layout.bshop_dialog_newspaper, null, false);
        setContentView(mViewBind.getRoot());
        mViewBind.setNewspaperInfo(data);
        mViewBind.setSelf(inCrease);
        mViewBind.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mViewBind.savePaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDialog(activity, "存储权限", "使用存储权限，用于保存商品海报。", new ButtonClickListener() {
                        @Override
                        public void onClick(ConfirmDialog confirmDialog, View view) {
                            ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            // The grant or denial is delivered to the activity's own permission
                            // callback with request code 25, not to this dialog.
                            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 25);
                        }
                    });
                } else {
                    saveShareImg();
                }
            }
        });
        ViewUtils.applyStrongPressAlpha(mViewBind.savePaperButton);

        // The account id is what appears as the user name on the poster.
        mViewBind.userNameView.setText(ShopSession.getAccountId());

        ImageLoader.loadRoundedImage(mViewBind.userAvatarView, ShopSession.getSessionShopId(), activity.getDrawable(R.drawable.bshop_image_holder), 5000);

    }

    /**
     * The left button has no listener and only closes the prompt. The right button forwards to
     * listener when it is non-null.
     */
    private void showPermissionDialog(Context context, String title, String content, ButtonClickListener listener) {
        PromptDialog2 permissionDialog = new PromptDialog2(context);
        permissionDialog.setDialogTitle(title)
                .setContent(content)
                .setLeftButton(com.lordavo.mobile.widget.R.string.common_close, null)
                .setRightButton(com.lordavo.mobile.widget.R.string.common_allow,
                        (confirmDialog, view) -> {
                            if (listener != null) {
                                listener.onClick(confirmDialog, view);
                            }
                        });
        permissionDialog.show();
    }

    /**
     * Continues a save after permission was granted elsewhere; it does not check the permission
     * again.
     */
    public void hasPermission() {
        saveShareImg();
    }

    /**
     * A null or empty URL leaves the QR view as it was.
     */
    public void serQRCode(String qrcodeUrl) {
        if (!TextUtils.isEmpty(qrcodeUrl)) {
            ImageLoader.loadRoundedImage(mViewBind.qrCodeView, qrcodeUrl, getContext().getDrawable(R.drawable.bshop_image_holder), 0);
        }
    }

    private void saveShareImg() {
        // The cache is built now but read 1000 ms later. Anything drawn into saveLayout during
        // that second appears in the saved image.
        mViewBind.saveLayout.setDrawingCacheEnabled(true);
        mViewBind.saveLayout.buildDrawingCache();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bmp = mViewBind.saveLayout.getDrawingCache();
                // With no cache bitmap, the view is measured and laid out, then drawn into a new
                // ARGB_8888 bitmap. Bitmap.createBitmap throws when width or height is 0, so this
                // path needs saveLayout to already have a size.
                if (bmp == null) {
                    bmp = Bitmap.createBitmap(mViewBind.saveLayout.getWidth(), mViewBind.saveLayout.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bmp);
                    // This branch keeps the current size (EXACTLY specs) and current position. The
                    // other branch measures unconstrained and lays out at 0,0.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        int specWidth = View.MeasureSpec.makeMeasureSpec(mViewBind.saveLayout.getWidth(), View.MeasureSpec.EXACTLY);
                        int specHeight = View.MeasureSpec.makeMeasureSpec(mViewBind.saveLayout.getHeight(),
                                View.MeasureSpec.EXACTLY);
                        mViewBind.saveLayout.measure(specWidth, specHeight);
                        mViewBind.saveLayout.layout((int) mViewBind.saveLayout.getX(),
                                (int) mViewBind.saveLayout.getY(),
                                (int) mViewBind.saveLayout.getX() + mViewBind.saveLayout.getMeasuredWidth(),
                                (int) mViewBind.saveLayout.getY() + mViewBind.saveLayout.getMeasuredHeight());
                    } else {
                        mViewBind.saveLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        mViewBind.saveLayout.layout(0, 0, mViewBind.saveLayout.getMeasuredWidth(),
                                mViewBind.saveLayout.getMeasuredHeight());
                    }
                    mViewBind.saveLayout.draw(canvas);
                }
                // Writing the file happens on the handler's thread, inside this runnable.
                savePicture(bmp);
                // The cache is dropped only after savePicture has finished compressing the bitmap.
                mViewBind.saveLayout.destroyDrawingCache();
            }
        }, 1000);

    }

    /**
     * 保存图片
     */
    private void savePicture(Bitmap bmp) {

        // A null bitmap sends no message, so there is no toast and the dialog stays open.
        if (bmp == null) {
            return;
        }
        String fileName;
        // Pictures/<app name> is created on the first save.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppConfig.getAppName());
        if (!file.exists()) {
            file.mkdirs();
        }
        // The name is the current time in milliseconds, so a save at 12345 ms writes 12345.jpg in
        // that folder.
        fileName = file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        BufferedOutputStream bos = null;
        try {
            File f = new File(fileName);
            if (!f.exists()) {
                f.createNewFile();
            }
            bos = new BufferedOutputStream(new FileOutputStream(f));
            // JPEG at quality 90; JPEG has no alpha, so transparent pixels are not kept.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            bos.flush();
            // Message 0 is sent only after creating, writing and flushing all succeed.
            refreshPic(f.getAbsolutePath());
            handler.sendEmptyMessage(0);
        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException from creating, opening or flushing the file reports failure through
            // message 1.
            handler.sendEmptyMessage(1);
        } finally {
            // Closes the stream on both the success and the failure path.
            IoUtils.closeQuietly(bos);
        }
    }

    private void refreshPic(String photoPath) {
        try {
            // Inserts the saved file into the MediaStore images table, using its file name as the
            // title. A missing file is only logged.
            MediaStore.Images.Media.insertImage(getContext().getContentResolver(), photoPath, new File(photoPath).getName(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The scan broadcast is sent even when the insert above failed.
        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(photoPath))));
    }

    /**
     * Holds the dialog weakly and forwards each message to it only while it is still reachable,
     * then runs the default handling.
     */
    public class DialogHandler extends Handler {

        public final WeakReference<NewspaperDialog> dialogRef;

        public DialogHandler(NewspaperDialog baseDialog) {
            this.dialogRef = new WeakReference<>(baseDialog);
        }

        @Override
        public void handleMessage(Message msg) {
            NewspaperDialog activity = dialogRef.get();
            if (null != activity) {
                activity.handleMessage(msg);
            }
            super.handleMessage(msg);
        }
    }

    /**
     * what 0 means saved and 1 means failed; both dismiss the dialog before the toast. Any other
     * code is ignored.
     */
    private void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                dismiss();
                ToastUtils.showText(getContext(), "保存成功");
                break;
            case 1:
                dismiss();
                ToastUtils.showText(getContext(), "保存失败");
                break;
        }
    }
}
