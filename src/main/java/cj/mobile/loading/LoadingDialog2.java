/*
 * Shows a loading dialog that cannot be dismissed by touching outside it; onCreate inflates the
 * layout, makes the background view mostly opaque and starts spinning the loading image.
 */
package cj.mobile.loading;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cj.mobile.R;

public class LoadingDialog2 extends Dialog {


    public ImageView loadingImage;
    public View backgroundView;

    public LoadingDialog2(@NonNull Context context) {
        super(context, R.style.CJStyle_Dialog);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ly_dialog_loading);
        setCanceledOnTouchOutside(false);

        loadingImage = findViewById(R.id.iv_loading);

        backgroundView = findViewById(R.id.v_bg);
        // Alpha 230 out of 255 leaves the background about 90 percent opaque.
        backgroundView.getBackground().setAlpha(230);
        RotateAnimation rotate = new RotateAnimation(0, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        //从0-360  绕自身中心旋转
        rotate.setDuration(1000);
        // A 1000 ms duration with 100 repeats turns the image 101 times, about 101 seconds, and
        // then it stops.
        rotate.setRepeatCount(100);
        loadingImage.startAnimation(rotate);
    }
}
