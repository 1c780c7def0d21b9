/*
 * Shows the user's own house listings in two row layouts chosen by item type. Type 1 shows one
 * image, and type 2 shows three images taken from title, videoUrl and coverUrl. convert sets the
 * name and subtitle, then treats the item's count as a status code that picks the status button's
 * look, the left icon and the shadow view. Each holder is created with a negative start margin on
 * the left icon and a click listener on the status button, so its clicks go to the adapter's
 * child-click listener.
 */
package com.lordavo.mobile.modules.houserent.adapter;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import app.room.MultiTypeItem;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.houserent.utils.ImageLoader;
import com.lordavo.mobile.utils.OssImageUtils;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.constants2.AppContextHolder;

import imagerequest.ImageRequestFactory;

public class MyHouseListAdapter extends BaseMultiItemQuickAdapter<MultiTypeItem, BaseViewHolder> {
    public ColorDrawable placeholderDrawable;

    public MyHouseListAdapter() {
        // With null the adapter starts with no data. The two addItemType calls map item types 1
        // and 2 to their layouts.
        super(null);
        addItemType(1, R.layout.my_house_list_adapter);
        addItemType(2, R.layout.my_house_list_adapter_2);
        // All image loads share this one color placeholder as both their loading and error image.
        // It takes its color from the application's resources because the adapter keeps no
        // Context.
        placeholderDrawable = new ColorDrawable();
        placeholderDrawable.setColor(AppContextHolder.getApplication().getResources().getColor(R.color.face_open_pay_fragment_color));
    }

    @Override
    public void convert(BaseViewHolder helper, MultiTypeItem item) {
        helper.setText(R.id.tvHouseName, item.roomId)
                .setText(R.id.tvHouseInfo, item.subtitle);
        Button btnStatus = helper.getView(R.id.btnStatus);
        ImageView ivLeft = helper.getView(R.id.my_house_list_adapter_id);
        boolean showIvRemove;
        // count chooses the status. 0 shows a renting button with no left icon, 1 shows the left
        // icon and a sold-out button, 2 and 3 hide the button and differ only in the left icon,
        // and 4 shows a delete button with the shadow. Any other value leaves the button and icon
        // as the reused row last set them.
        switch (item.count) {
            case 0:
                showIvRemove = false;
                ivLeft.setVisibility(View.GONE);
                btnStatus.setEnabled(true);
                btnStatus.setVisibility(View.VISIBLE);
                btnStatus.setBackgroundResource(R.drawable.my_house_list_adapter_drawable);
                btnStatus.setTextColor(btnStatus.getResources().getColor(R.color.new_my_room_fragment_color_2));
                btnStatus.setText(R.string.house_renting);
                break;
            case 1:
                showIvRemove = false;
                ivLeft.setVisibility(View.VISIBLE);
                btnStatus.setEnabled(true);
                btnStatus.setVisibility(View.VISIBLE);
                btnStatus.setBackgroundResource(R.drawable.my_house_list_adapter_drawable_2);
                btnStatus.setTextColor(btnStatus.getResources().getColor(R.color.my_house_list_adapter_color));
                btnStatus.setText(R.string.house_sold_out_house);
                break;
            case 2:
                showIvRemove = false;
                ivLeft.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the button's space in the row, and a disabled button sends no
                // clicks.
                btnStatus.setVisibility(View.INVISIBLE);
                btnStatus.setEnabled(false);
                break;
            case 3:
                showIvRemove = false;
                ivLeft.setVisibility(View.GONE);
                btnStatus.setVisibility(View.INVISIBLE);
                btnStatus.setEnabled(false);
                break;
            case 4:
                showIvRemove = true;
                ivLeft.setVisibility(View.GONE);
                btnStatus.setEnabled(true);
                btnStatus.setVisibility(View.VISIBLE);
                btnStatus.setBackgroundResource(R.drawable.my_house_list_adapter_drawable_2);
                btnStatus.setTextColor(btnStatus.getResources().getColor(R.color.my_house_list_adapter_color));
                btnStatus.setText(R.string.house_delete_house);
                break;
            default:
                showIvRemove = false;
                break;
        }
        // The shadow view appears only for status 4.
        helper.setVisible(R.id.view_shadow, showIvRemove);
        ImageView itemImage = helper.getView(R.id.my_house_list_adapter_id_2);
        // Type 2 rows ask for a 400 by 400 version of the main image and 200 by 200 versions of
        // the two smaller ones.
        if (item.getItemType() == 2) {
            String picTurningUrl = OssImageUtils.getAllowedResizedUrl(item.title, 400, 400);
            loadImage(item.title, picTurningUrl, itemImage);
            ImageView iv2 = helper.getView(R.id.ivHouse2);
            String videoTurningUrl = OssImageUtils.getAllowedResizedUrl(item.videoUrl, 200, 200);
            loadImage(item.videoUrl, videoTurningUrl, iv2);
            ImageView iv3 = helper.getView(R.id.ivHouse3);
            String videoCoverUrl = OssImageUtils.getAllowedResizedUrl(item.coverUrl, 200, 200);
            loadImage(item.coverUrl, videoCoverUrl, iv3);
        } else {
            // Type 1 rows load title directly, with no resized variant.
            loadSingleImage(item.title, itemImage);
        }
    }

    /**
     * Loads the model center-cropped into the view and shows the shared placeholder while loading
     * and on error.
     */
    public final void loadSingleImage(String model, ImageView imageView) {
        ImageRequestFactory.with(imageView)
                .load(model)
                .centerCrop()
                .error(placeholderDrawable)
                .placeholder(placeholderDrawable)
                .into(imageView);
    }

    /**
     * Passes both the original path and the resized URL to ImageLoader.loadThumbnail, with center
     * crop and the shared placeholder.
     */
    public final void loadImage(String picTurningPath, String picTurningUrl, ImageView iv) {
        RequestOptions options = RequestOptions.centerCropTransform().error(placeholderDrawable).placeholder(placeholderDrawable);
        ImageLoader.loadThumbnail(iv.getContext(), picTurningPath, picTurningUrl, options, iv);
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // This runs once for each holder created, not for each bind, so the margin and the click
        // registration are set once per view.
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        ImageView ivRemove = holder.getView(R.id.my_house_list_adapter_id);
        // Layouts without the left icon are skipped. The cast requires the icon's parent to give
        // it margin layout params.
        if (null != ivRemove) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ivRemove.getLayoutParams();
            if(null!=layoutParams) {
                // The negative start margin moves the icon left by the dimension's pixel size.
                layoutParams.setMarginStart(-parent.getResources().getDimensionPixelSize(R.dimen.my_house_list_adapter_dimen));
            }
        }
        holder.addOnClickListener(R.id.btnStatus);
        return holder;
    }
}
