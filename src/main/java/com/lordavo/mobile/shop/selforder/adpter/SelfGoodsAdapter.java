/*
 * Feeds a goods details page to a RecyclerView: position 0 is a looping image carousel, position 1
 * the title, and every later position one detail image, or one main image when there are no detail
 * images. The carousel advances through autoScrollTask posted on the activity handler 5000 ms
 * after each page change unless paused, and setAutoPlay clears and reposts that task. setData
 * replaces the goods item and rebinds every row. Static helpers expose the fields and fill tag
 * grids or highlighted text.
 */
package com.lordavo.mobile.shop.selforder.adpter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lordavo.mobile.shop.app.BaseShopActivity;
import com.lordavo.mobile.shop.selforder.viewholder.SelfGoodsBaseViewHolder;
import com.lordavo.mobile.shop.selforder.viewholder.SelfGoodsImageHolder;
import com.lordavo.mobile.shop.selforder.viewholder.SelfGoodsTitleHolder;
import com.lordavo.mobile.shop.selforder.viewholder.SelfGoodsViewpagerHolder;
import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.shop.ui.databinding.BshopSelfGoodsItemImgBinding;
import com.lordavo.mobile.shop.ui.databinding.BshopSelfGoodsItemTitleBinding;
import com.lordavo.mobile.shop.ui.databinding.BshopSelfGoodsItemViewpagerBinding;
import com.lordavo.mobile.shop.utils.AmountFormatter;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import event.ImagePreviewEvent;

import shop.image.ImageLoader;

import ui.tophint.ToastUtils;

import goods.GoodsDetailsItem;

public class SelfGoodsAdapter extends RecyclerView.Adapter<SelfGoodsBaseViewHolder> {


    /**
     * While null, the adapter reports no rows.
     */
    public GoodsDetailsItem data;
    /**
     * Assigned when row 0 binds with at least one main image; autoScrollTask and the image click
     * handler read it.
     */
    public ViewPager viewPager;

    public BaseShopActivity.ActivityHandler handler;
    public boolean autoPlay;
    /**
     * When true, page changes stop rescheduling autoScrollTask, so the carousel halts after any
     * already-queued advance.
     */
    public boolean paused;

    /**
     * Moves one page forward. With more than one image the pager count is Integer.MAX_VALUE, so
     * this keeps looping, and the next advance is queued by onPageSelected.
     */
    public Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (viewPager != null) {
                int item = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(item);
            }
        }
    };

    public SelfGoodsAdapter(BaseShopActivity.ActivityHandler actHandler) {
        this.handler = actHandler;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are reused only for the same position;
        // onCreateViewHolder maps 0 and 1 to special holders and anything else to the image
        // holder.
        return position;
    }

    @Override
    public int getItemCount() {
        // 轮播图和标题各占一项，其余为图片项
        return data == null ? 0 : ListUtils.getListSize(data.hasDetailImages() ? data.detailImages : data.images) + 2;
    }

    /**
     * Renders "current/total" with everything after the current number at 0.8 size. For 2 and 10, "/10"
     * from index 1 is shrunk.
     */
    public final SpannableString formatPageIndicator(int current, int total) {
        String text = current + "/" + total;
        SpannableString spannableString = new SpannableString(text);

        spannableString.setSpan(new RelativeSizeSpan(0.8f), String.valueOf(current).length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public SelfGoodsBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                // Row 0 is the carousel, row 1 the title, every other row a single image.
                return new SelfGoodsViewpagerHolder((BshopSelfGoodsItemViewpagerBinding) DataBindingUtil.inflate(inflater, R.layout.bshop_self_goods_item_viewpager, parent, false));
            case 1:
                return new SelfGoodsTitleHolder((BshopSelfGoodsItemTitleBinding) DataBindingUtil.inflate(inflater, R.layout.bshop_self_goods_item_title, parent, false));
            default:
                return new SelfGoodsImageHolder((BshopSelfGoodsItemImgBinding) DataBindingUtil.inflate(inflater, R.layout.bshop_self_goods_item_img, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(SelfGoodsBaseViewHolder holder, final int position) {
        // Every holder receives the whole goods item and picks what it shows.
        holder.bind(data);
        Resources resources = holder.itemView.getResources();
        switch (position) {
            case 0:
                int count = ListUtils.getListSize(data.images);
                // With no main images the carousel row stays blank and viewPager is not assigned.
                if (count > 0) {
                    PagerAdapter adapter = new SelfGoodsPagerAdapter(holder.itemView.getContext(), data.images, resources.getDrawable(R.drawable.bshop_image_holder), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtils.isFastDoubleClick()) {
                                return;
                            }
                            SparseArray<ImageView> sources = new SparseArray<>();
                            List<Uri> pictures = new ArrayList<>();
                            ArrayList<String> gImgLst = data.images;
                            if (ListUtils.isListEmpty(gImgLst)) {
                                return;
                            }
                            // The pager position is reduced to a real image index: page 7 with 3
                            // images gives index 1. The clicked view is mapped to that index, and
                            // all image URIs are posted on the default EventBus as a preview
                            // event.
                            int currentItem = viewPager.getCurrentItem() % gImgLst.size();
                            ImageView mGoodsImageView = (ImageView) v;
                            sources.put(currentItem, mGoodsImageView);
                            //set list
                            for (int j = 0; j < gImgLst.size(); j++) {
                                pictures.add(Uri.parse(gImgLst.get(j)));
                            }
                            ImagePreviewEvent previewEvent = new ImagePreviewEvent(mGoodsImageView, sources, pictures);
                            EventBus.getDefault().post(previewEvent);
                        }
                    });
                    // Assigned after the click listener is created; the listener reads it at click
                    // time.
                    viewPager = holder.getView(R.id.goods_page);

                    WindowManager wm = (WindowManager) holder.itemView.getContext().getSystemService(Context.WINDOW_SERVICE);
                    int width = wm.getDefaultDisplay().getWidth();
                    ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                    // The carousel height is set to the display width, making it square.
                    layoutParams.height = width;
                    TextView pageNumView = ((TextView) holder.getView(R.id.goods_page_num));
                    // The indicator starts at the first image before any page is selected.
                    pageNumView.setText(formatPageIndicator(1, count));
                    viewPager.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int page, float pageOffset, int pageOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int page) {
                            // Page p shows as p % count + 1. With 3 images, page 7 reads "2/3".
                            pageNumView.setText(formatPageIndicator(page % count + 1, count));
                            // Any pending advance is removed before reposting, so at most one is
                            // queued; a single image or the paused flag stops rescheduling.
                            if (handler != null && count > 1) {
                                if (paused) return;
                                handler.removeCallbacks(autoScrollTask);
                                handler.postDelayed(autoScrollTask, 5000);
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    // First advance for a carousel with several images; later ones come from
                    // onPageSelected.
                    if (count > 1) {
                        handler.postDelayed(this.autoScrollTask, 5000);
                    }
                }
                break;
            case 1:
                TextView titleView = ((TextView) holder.getView(R.id.goods_title_name));
                titleView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ClipboardManager cmb = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        // The long-pressed title text is copied, and returning false leaves the
                        // long click unconsumed.
                        cmb.setPrimaryClip(ClipData.newPlainText(null, titleView.getText()));
                        ToastUtils.showBrandTipShort(v.getContext(), "已复制到粘贴板");
                        return false;
                    }
                });
                break;
            default:
                if (position > 1) {
                    // Rows from 2 on map to image index position minus 2: row 4 shows detail image
                    // 2, or main image 2 when there are no detail images.
                    ImageLoader.loadBitmapInto(((ImageView) (holder.getView(R.id.goods_img))), data.hasDetailImages() ? data.detailImages.get(position - 2) : data.images.get(position - 2), resources.getDrawable(R.drawable.bshop_image_holder));
                }
                break;
        }

    }

    /**
     * Static helpers giving outside code access to the adapter's formatter and fields.
     */
    public static SpannableString buildPageIndicator(SelfGoodsAdapter adapter, int current, int total) {
        return adapter.formatPageIndicator(current, total);
    }

    public static ViewPager getViewPager(SelfGoodsAdapter adapter) {
        return adapter.viewPager;
    }

    public static GoodsDetailsItem getData(SelfGoodsAdapter adapter) {
        return adapter.data;
    }

    public static BaseShopActivity.ActivityHandler getHandler(SelfGoodsAdapter adapter) {
        return adapter.handler;
    }

    public static boolean isPaused(SelfGoodsAdapter adapter) {
        return adapter.paused;
    }

    public static Runnable getAutoScrollTask(SelfGoodsAdapter adapter) {
        return adapter.autoScrollTask;
    }

    public static void fillGridView(GridLayout gridView, ArrayList<String> list) {
        // A null list leaves the grid as it is, while an empty list clears it. Otherwise one
        // inflated TextView per string is added with default grid parameters.
        if (list == null) return;
        gridView.removeAllViews();
        LayoutInflater lf = (LayoutInflater) gridView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (String text : list) {
            TextView tv = (TextView) lf.inflate(R.layout.bshop_self_goods_item_gridview, null, false);
            tv.setText(text);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            gridView.addView(tv, params);
        }
    }

    /**
     * 设置文本及高亮显示
     */
    public static void setHighlightedText(TextView textView, String desc, String highLight) {
        // With no highlight text the plain description is shown; otherwise AmountFormatter builds
        // the styled text.
        if (TextUtils.isEmpty(highLight)) {
            textView.setText(desc);
        } else {
            textView.setText(AmountFormatter.appendContextSpanText(textView.getContext().getApplicationContext(), highLight, desc));
        }
    }


    /**
     * Only affects later page changes; an advance already queued still runs.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Every row is rebound, so row 0 rebuilds its carousel from the new images.
     */
    public void setData(GoodsDetailsItem data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Any queued advance is always removed and reposted only for auto-play with more than one main
     * image. data must already be set, because its images are read.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        handler.removeCallbacks(autoScrollTask);
        if (autoPlay && ListUtils.getListSize(this.data.images) > 1) {
            handler.postDelayed(this.autoScrollTask, 5000);
        }
    }
}
