/*
 * Shows a list of submitted service messages. Each row has a type icon and label, a colored
 * status, content text, up to three photo thumbnails and a time. onBindViewHolder maps the
 * message's tag type to an icon through getTypeIcon and its status to text and color through
 * bindStatus. It then loads photos with Glide request and transition options built once in the
 * constructor. Every thumbnail gets a PhotoClickListener holding a copy of the photo names; on
 * click it hands the row's image views and parsed photo URIs to the ImageWatcher passed to the
 * constructor.
 */
package com.lordavo.mobile.modules.service.adapter;

import android.content.res.Resources;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import imageloader.ImageLoader;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.component.ryadapter.DataAdapter;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.jalnelix.sdk.model.DepMessage;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.kwad.sdk.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ServiceMsgHistoryAdapter extends DataAdapter<DepMessage, ServiceMsgHistoryAdapter.Holder> {
    public final String simpleName = getClass().getSimpleName();
    /**
     * Supplied by the caller; every photo click opens its preview through this instance.
     */
    public ImageWatcher imageWatcher;
    public RequestOptions requestOptions;
    public DrawableTransitionOptions transitionOptions;

    public ServiceMsgHistoryAdapter(ImageWatcher imageWatcher){
        this.imageWatcher = imageWatcher;
        // Built once and shared by all thumbnail loads: center-crop, with the same default image
        // shown while loading and on error.
        this.requestOptions = new RequestOptions().centerCrop()
                .error(R.mipmap.visitor_photo_default_img)
                .placeholder(R.mipmap.visitor_photo_default_img);
        this.transitionOptions = DrawableTransitionOptions.withCrossFade();
    }

    public final void bindStatus(int status,TextView tvIslook){

        String s = "";
        // Only statuses 0, 1 and 2 set text and color. Any other value leaves s empty, and the
        // text keeps whatever color the reused view last had.
        switch (status){
            case 0:
                s = BaseApplication.getRealApplication().getString(R.string.service_msg_state_sending);
                tvIslook.setTextColor(BaseApplication.getRealApplication().getResources().getColor(R.color.service_msg_history_adapter_color));
                break;
            case 1:
                s = BaseApplication.getRealApplication().getString(R.string.service_msg_state_handing);
                tvIslook.setTextColor(BaseApplication.getRealApplication().getResources().getColor(R.color.service_msg_history_adapter_color_2));
                break;
            case 2:
                s = BaseApplication.getRealApplication().getString(R.string.service_msg_state_handed);
                tvIslook.setTextColor(BaseApplication.getRealApplication().getResources().getColor(R.color.service_msg_history_adapter_color_3));
                break;
        }

        tvIslook.setText(s);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DepMessage item = getItem(position);
        // Both branches set a color because holders are reused across positions: the first row
        // gets white and every later row the alternate color.
        if(position==0){
            holder.view.setBackgroundColor(BaseApplication.getRealApplication().getResources().getColor(R.color.white));
        }else {
            holder.view.setBackgroundColor(BaseApplication.getRealApplication().getResources().getColor(R.color.service_msg_history_adapter_color_4));
        }
        // getTypeIcon turns any tag type outside 1 and 2 into the default icon, so unknown types
        // still show something.
        holder.ivType.setImageResource(getTypeIcon(Integer.valueOf(item.getTagType())));
        holder.tvType.setText(item.getTagTypeInfo());
        bindStatus(Integer.valueOf(item.getStatus()),holder.tvIslook);
        holder.tvContent.setText(item.getContent());
        // The photo list must be non-null, since isEmpty is called on it before any check.
        List<String> list = item.getPhotosName();
        Resources resources = holder.itemView.getResources();
        // Width and height come from the same dimension resource, so every thumbnail is requested
        // as a square.
        int width = resources.getDimensionPixelSize(R.dimen.service_msg_history_adapter_dimen);
        int height = resources.getDimensionPixelSize(R.dimen.service_msg_history_adapter_dimen);
        if (!list.isEmpty()){
            holder.clImage.setVisibility(View.VISIBLE);
            // true while the slots beyond the loaded photos still have to be hidden
            boolean n  = true;
            // The cases fall through with no break until case 1. Size 3 loads slots three, two and
            // one; size 2 loads two and one; size 1 loads only one. n stays true until a higher
            // slot is filled, so the first case reached hides the slots above it. For example,
            // size 2 enters case 2, loads slot two, sees n true, hides slot three and clears n;
            // case 1 then loads slot one and hides nothing. A list of more than three names
            // matches no case, so the container shows while the slots keep their previous state.
            switch (list.size()) {
                case 3:
                    //加载第三张图片
                    ImageLoader.loadResizedDrawable(holder.itemView.getContext(), list.get(2), width, height)
                            .apply(requestOptions)
                            .transition(transitionOptions)
                            .into(holder.ivThree);
                    holder.ivThree.setVisibility(View.VISIBLE);
                    // Slot three is filled, so the later cases must not hide any slot.
                    n = false;
                case 2:
                    //加载第二张图片
                    ImageLoader.loadResizedDrawable(holder.itemView.getContext(), list.get(1), width, height)
                            .apply(requestOptions)
                            .transition(transitionOptions)
                            .into(holder.ivTwo);
                    holder.ivTwo.setVisibility(View.VISIBLE);
                    if(n){
                        holder.ivThree.setVisibility(View.GONE);
                        n = false;
                    }
                case 1:
                    //加载第一张
                    ImageLoader.loadResizedDrawable(holder.itemView.getContext(), list.get(0), width, height)
                            .apply(requestOptions)
                            .transition(transitionOptions)
                            .into(holder.ivOne);
                    holder.ivOne.setVisibility(View.VISIBLE);
                    // n is still true here only for a one-photo list, so slots two and three are
                    // hidden.
                    if(n){
                        holder.ivThree.setVisibility(View.GONE);
                        holder.ivTwo.setVisibility(View.GONE);
                    }
                    break;
            }
        } else {
            // With no photos the whole container is hidden, so the visibility of each slot no
            // longer matters.
            holder.clImage.setVisibility(View.GONE);
        }
        // All three slots get a listener even when hidden, each with its own copy of the current
        // list.
        holder.ivOne.setOnClickListener(new PhotoClickListener(holder,list));
        holder.ivTwo.setOnClickListener(new PhotoClickListener(holder,list));
        holder.ivThree.setOnClickListener(new PhotoClickListener(holder,list));
        holder.tvTime.setText(item.getCreateTime());
    }

    @Override
    public Holder createItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.service_msg_history_adapter, parent, false));
    }

    public static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.service_msg_history_adapter_iv_type)
        public ImageView ivType;
        @BindView(R.id.tv_type)
        public TextView tvType;
        @BindView(R.id.service_msg_history_adapter_tv_islook)
        public TextView tvIslook;
        @BindView(R.id.tv_content)
        public TextView tvContent;
        @BindView(R.id.service_msg_history_adapter_iv_one)
        public ImageView ivOne;
        @BindView(R.id.service_msg_history_adapter_iv_two)
        public ImageView ivTwo;
        @BindView(R.id.service_msg_history_adapter_iv_three)
        public ImageView ivThree;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.service_msg_history_adapter_cl_image)
        public ConstraintLayout clImage;
        @BindView(R.id.view)
        public View view;

        public Holder(View itemView){
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Tag type 1 maps to service_msg_icon_advie_small and 2 to service_msg_icon_fix_small; 0 and
     * any other value keep the starting service_msg_icon_other_small.
     */
    public final int getTypeIcon(int type){
        int icon = R.mipmap.service_msg_icon_other_small;
        switch (type){
            case 0 :
                icon = R.mipmap.service_msg_icon_other_small;
                break;
            case 1 :
                icon = R.mipmap.service_msg_icon_advie_small;
                break;
            case 2 :
                icon = R.mipmap.service_msg_icon_fix_small;
                break;
        }
        return icon;
    }

    /**
     * An inner class rather than static, so onClick can reach the adapter's imageWatcher.
     */
    public class PhotoClickListener implements View.OnClickListener {

        public Holder holder;
        public List<String> photoNames = new ArrayList<>();

        public PhotoClickListener(Holder holder,List<String> list) {
            this.holder = holder;
            // Copies the names into the listener's own list, so later changes to the item's list
            // do not change what a click previews.
            photoNames.addAll(list);

        }

        @Override
        public void onClick(View v) {
            // Keys in imgs match indices in uriList, pairing each thumbnail with its photo; for
            // example, two photos give keys 0 and 1 for ivOne and ivTwo plus two URIs.
            SparseArray<ImageView> imgs = new SparseArray<>();
            List<Uri> uriList = null;
            // A size outside 1 to 3 leaves imgs empty and uriList null, and both are passed to
            // show as they are.
            switch (photoNames.size()) {
                case 1:
                    imgs.append(0, holder.ivOne);
                    uriList = Arrays.asList(Uri.parse(photoNames.get(0)));
                    break;
                case 2:
                    imgs.append(0, holder.ivOne);
                    imgs.append(1, holder.ivTwo);
                    uriList = Arrays.asList(Uri.parse(photoNames.get(0)), Uri.parse(photoNames.get(1)));
                    break;
                case 3:
                    imgs.append(0, holder.ivOne);
                    imgs.append(1, holder.ivTwo);
                    imgs.append(2, holder.ivThree);
                    uriList = Arrays.asList(Uri.parse(photoNames.get(0)), Uri.parse(photoNames.get(1)), Uri.parse(photoNames.get(2)));
                    break;
            }
            try {
                // The clicked view is the image the preview opens from; any Throwable from the
                // preview is caught and its stack trace printed, so the failure stays inside this
                // click.
                imageWatcher.show((ImageView) v, imgs, uriList);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
