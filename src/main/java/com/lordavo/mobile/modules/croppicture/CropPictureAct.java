/*
 * Crops an image whose address arrives in the "bitmap_uri" intent extra, with output sizes in
 * "outputX" and "outputY". initData loads the image into the ClipImageLayout's image view and
 * enables the top bar's right button only after Glide reports the image ready. If loading fails,
 * it shows an error tip and closes the screen. onRightClick clips the shown area, compresses it to
 * JPEG bytes and returns them to the caller under "bitmap" with RESULT_OK.
 */
package com.lordavo.mobile.modules.croppicture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.modules.croppicture.widget.ClipImageLayout;
import com.lordavo.mobile.utils.UICommon;
import com.lordavo.mobile.utils.IntentUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import app.bitmap.BitmapUtils;

@Route(path = "/croppicture/act")
public class CropPictureAct extends BaseActivity{

    //图片地址
    public String bitmapUri;

    /**
     * Target output size passed to BitmapUtils.compressToJpegBytes; each defaults to 0 when its
     * extra is absent.
     */
    public int outputX;
    public int outputY;

    /**
     * Read from the "scale_h_x" extra, defaulting to 1.
     */
    public float scaleH;

    @BindView(R.id.clipImageLayout)
    public ClipImageLayout clipImageLayout;

    @Override
    public int getLayoutId2(Bundle savedState) {
        return R.layout.activity_crop_picture;
    }

    /**
     * Toggles the right text view's enabled state and colors it with application resources: blue
     * when enabled, gray when disabled.
     */
    public final void setRightButtonEnabled(boolean isEnabled) {
        if (isEnabled) {
            topBar.getRightTextView().setEnabled(true);
            topBar.getRightTextView().setTextColor(BaseApplication.getRealApplication().getResources().getColor(R.color.blue_page_title));
        } else {
            topBar.getRightTextView().setEnabled(false);
            topBar.getRightTextView().setTextColor(BaseApplication.getRealApplication().getResources().getColor(R.color.grayFacc));
        }
    }

    @Override
    public void initData(Bundle savedState) {
        // Starts disabled, so no crop can be requested before an image is showing.
        setRightButtonEnabled(false);
        bitmapUri = getIntent().getStringExtra("bitmap_uri");
        outputX = IntentUtils.getIntExtraOrDefault(getIntent(), "outputX", 0);
        outputY = IntentUtils.getIntExtraOrDefault(getIntent(), "outputY", 0);
        scaleH = IntentUtils.getFloatExtra(getIntent(), "scale_h_x", 1);

        // Skipping both memory and disk cache makes each load read bitmapUri again rather than
        // reuse an earlier copy of the same address.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(this)
                .load(bitmapUri)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide still put the drawable into the image view.
                        setRightButtonEnabled(true);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        UICommon.showTip(UICommon.TipType.error, getString(R.string.iamge_load_fail), Toast.LENGTH_SHORT);
                        // Finishes without setResult, so the caller receives RESULT_CANCELED.
                        finish();
                        return false;
                    }
                })
                .into(clipImageLayout.getShowImageView());
    }

    @Override
    public void onLeftClick(View v) {
        super.onLeftClick(v);
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);

        // Disabling the button before clipping keeps a second tap from starting another crop while
        // this one finishes.
        setRightButtonEnabled(false);
        topBar.getRightTextView().setEnabled(false);
        topBar.getRightTextView().setTextColor(BaseApplication.getRealApplication().getResources().getColor(R.color.grayFacc));

        Bitmap bitmap = clipImageLayout.getClippedBitmap();
        // Clipped bitmap from the layout, compressed using outputX and outputY as read in
        // initData.
        byte[] bytes = BitmapUtils.compressToJpegBytes(bitmap, outputX, outputY);

        Intent intent = new Intent();
        // Caller reads the cropped JPEG as a byte array under the key "bitmap".
        intent.putExtra("bitmap", bytes);
        setResult(RESULT_OK, intent);
        finish();
    }
}
