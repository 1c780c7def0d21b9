/*
 * Builds a share-card dialog from an ImageSet: the front bitmap on top, the preview in the code
 * slot, the back bitmap as an avatar, the account id as the name, and a two-part tagline. Tapping
 * the share button draws the card container into a bitmap, closes the dialog and passes the bitmap
 * to WxShareHelper.
 */
package com.lordavo.mobile.shop.material;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import app.shop.ShopSession;
import app.share.WxShareHelper;

import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.widget.dialog.BaseDialog;

import data.model.ImageSet;

import android.graphics.drawable.GradientDrawable;

public class ShareLockFansDialog extends BaseDialog {

    public ShareLockFansDialog(@NonNull Context context, ImageSet imageSet) {
        super(context, R.style.Dialog);
        setContentView(R.layout.bshop_dialog_share_lock_fans);
        // front is optional; when it is null the top image keeps what the layout gives it.
        if (imageSet.front != null) {
            ImageView topImageView = findViewById(R.id.image_top);
            topImageView.setImageBitmap(imageSet.front);
        }
        ImageView codeImageView = findViewById(R.id.image_code);
        codeImageView.setImageBitmap(imageSet.preview);
        ImageView avatarImageView = findViewById(R.id.image_avatar);

        // Without a back bitmap the avatar becomes a light grey shape whose corners are rounded by
        // the dp_40 dimension.
        if (imageSet.back == null) {
            GradientDrawable res = new GradientDrawable();
            res.setColor(Color.parseColor("#EEEEEE"));
            res.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.dp_40));
            avatarImageView.setImageDrawable(res);
        } else {
            RoundedBitmapDrawable res = RoundedBitmapDrawableFactory.create(context.getResources(), imageSet.back);
            res.setCircular(true);
            avatarImageView.setImageDrawable(res);
        }

        TextView nameTextView = findViewById(R.id.text_name);
        nameTextView.setText(ShopSession.getAccountId());
        TextView appTextView = findViewById(R.id.text_app);
        SpannableStringBuilder builder = new SpannableStringBuilder("全 网 好 货   尽 在 ");
        builder.append("乐 享 购");
        // The span covers the last five characters, exactly the appended text (three characters
        // split by two spaces), so only that part takes the brand colour.
        builder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.common_brand_color)),
                builder.length() - 5, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        appTextView.setText(builder);

        findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = findViewById(R.id.fl_share_image_container);
                // Uses the container's laid-out size, which exists because this runs on a click in
                // a dialog already shown; createBitmap throws if either size is zero.
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);
                // The view is drawn before dismiss, so the capture is taken while the card is
                // still attached.
                dismiss();
                WxShareHelper.shareImage(getContext(), bitmap, true);
            }
        });
    }
}
