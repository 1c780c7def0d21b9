/*
 * Binds one post row in a detail list: avatar, nickname, foldable text, date, delete link, and
 * either one sized image or a nine-cell grid. The image views come from a stub that is inflated
 * the first time a row with images is bound. User actions are not carried out here; they become
 * EventBus events (praise, remove praise, comment, delete, open detail) or a router jump to the
 * user page, and subscribers do the work. The bound TopicItem is kept in `dynamic`, which the
 * click and popup callbacks read, so bindData must run before any of them. setImageWatcher must be
 * called before an image is tapped.
 */
package com.lordavo.mobile.modules.cycle.viewholder.detail;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.support.v7.widget.OnLongTouchPointListener2;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import circle.DetailRow;
import circle.ImageItem;
import circle.PraiseItem;
import circle.TopicItem;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.cycle.adapter.ImageGridAdapter;
import com.lordavo.mobile.modules.cycle.widget.ActionPopupWindow;
import com.lordavo.mobile.modules.cycle.widget.NineGridView;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.ImageLoader;
import com.lordavo.mobile.widget.dialog.PromptDialog;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.github.ielse.imagewatcher.ImageWatcher;

import event.CommentEvent;
import event.DeleteEvent;
import event.DetailOpenEvent;
import event.PraiseEvent;

import app.cycle.callback.DialogCallback;
import app.cycle.callback.IndexListener;

import movement.ClickableMovementMethod;

import app.session2.UserManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The holder is its own click listener, praise/comment menu listener, popup dismissal callback and
 * long-press listener, so all these callbacks share the fields below.
 */
public class DynamicViewHolder extends BasicViewHolder
        implements View.OnClickListener, IndexListener, DialogCallback, OnLongTouchPointListener2.OnLongClickRawPointListener {
    @BindView(R.id.iv_head_portrait)
    public ImageView ivHeadPortrait;

    @BindView(R.id.tv_username)
    public TextView tvUserName;

    @BindView(R.id.layout_text_content)
    public View layoutTextContent;

    @BindView(R.id.tv_content)
    public TextView tvDynamicContent;

    @BindView(R.id.tv_state)
    public TextView tvDynamicTextState;

    @BindView(R.id.tv_dynamic_join)
    public TextView tvDynamicJoin;

    @BindView(R.id.tv_date)
    public TextView tvDate;

    @BindView(R.id.tv_dynamic_delete)
    public TextView tvDelete;

    @BindView(R.id.iv_dynamic_praise)
    public ImageView ivPraiseAndComment;

    @BindView(R.id.view_triangle)
    public View viewTriangle;

    @BindView(R.id.vs_image_layout) // 图片布局（单图与九宫格）
    public ViewStub vsImageLayout;

    /**
     * singleImage and nineGridView stay null until a row with images first inflates the stub.
     * After that both exist for this holder, whatever later rows need.
     */
    public ImageView singleImage;

    public NineGridView nineGridView;

    /**
     * Full-screen viewer handed in by the owner through setImageWatcher; it is null until then.
     */
    public ImageWatcher imageWatcher;

    /**
     * Row currently bound; bindData replaces it.
     */
    public TopicItem dynamic;
    /**
     * Created on the first tap of the praise button and reused after that.
     */
    public ActionPopupWindow popupMenu;
    public ImageGridAdapter imageAdapter;
    public DrawableTransitionOptions transitionOptions = DrawableTransitionOptions.withCrossFade();
    /**
     * minImageSize and maxImageWidth are worked out once, in the constructor, from dimension
     * resources and the screen width.
     */
    public int minImageSize;
    public int maxImageWidth;

    public DynamicViewHolder(View itemView) {
        super(itemView);
        tvDynamicContent.setMovementMethod(ClickableMovementMethod.getInstance());
        tvDynamicContent.setHighlightColor(ContextCompat.getColor(itemView.getContext(), R.color.cycle_comment_pressed));
        OnLongTouchPointListener2.setPopupMenuListener(tvDynamicContent, this);
        tvDynamicTextState.setOnClickListener(this);
        ivPraiseAndComment.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvUserName.setOnClickListener(this);
        ivHeadPortrait.setOnClickListener(this);
        tvDynamicJoin.setOnClickListener(this);
        minImageSize = itemView.getResources().getDimensionPixelSize(R.dimen.cycle_image_min_size);
        // Screen width minus an inset, in pixels. For example, a 1080 px screen with a 200 px
        // inset gives 880.
        maxImageWidth = itemView.getResources().getDisplayMetrics().widthPixels - itemView.getResources().getDimensionPixelSize(R.dimen.cycle_image_inset);
        // 调整文本的上边距，使与头像水平居中
        Paint.FontMetricsInt fmi = tvDynamicContent.getPaint().getFontMetricsInt();
        // Avatar size minus the line height minus the ascent height. For example, with a 120 px
        // avatar, ascent -40 and descent 10: 120 - 50 - 40 = 30 px of top margin.
        int deltaHeight = itemView.getResources().getDimensionPixelSize(R.dimen.cycle_portrait_size)
                - (fmi.descent - fmi.ascent) - Math.abs(fmi.ascent);
        // A large font can make the difference negative, so it is clamped to 0. A negative margin
        // would pull the text up over the header.
        deltaHeight = Math.max(0, deltaHeight);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layoutTextContent.getLayoutParams();
        // Layout params are set again only when the margin actually changes, which avoids an extra
        // layout request.
        if (deltaHeight != lp.topMargin) {
            lp.topMargin = deltaHeight;
            layoutTextContent.setLayoutParams(lp);
        }
    }

    @Override
    public void onDismiss() {
        tvDynamicContent.setBackgroundResource(R.drawable.cycle_content_bg);
    }

    @Override
    public void onLongClick(View v, int rawX, int rawY) {
        tvDynamicContent.setBackgroundResource(R.color.cycle_content_pressed);
        showPopupMenu(v.getContext(), this, v, false, rawX, rawY);
    }

    /**
     * Does not navigate itself; a subscriber to DetailOpenEvent opens the detail page.
     */
    public final void openDetail(TopicItem dynamicItem) {
        EventBus.getDefault().post(new DetailOpenEvent(dynamicItem));
    }

    @Override
    public void onIndexSelected(int index) {
        PraiseItem selfPraise = findSelfPraise();
        if (selfPraise != null) {
            DeleteEvent deleteEvent = new DeleteEvent();
            deleteEvent.praise = selfPraise;
            deleteEvent.topic = dynamic;
            EventBus.getDefault().post(deleteEvent);
        } else {
            PraiseEvent praiseEvent = new PraiseEvent();
            praiseEvent.topic = dynamic;
            praiseEvent.position = getAdapterPosition();
            EventBus.getDefault().post(praiseEvent);
        }
    }

    @Override
    public void onIndexChanged(int index) {
        CommentEvent commentEvent = new CommentEvent();
        commentEvent.position = getAdapterPosition();
        commentEvent.view = itemView;
        commentEvent.text  = commentEvent.view.getResources().getString(R.string.cycle_comment);
        commentEvent.topic = dynamic;
        EventBus.getDefault().post(commentEvent);
    }

    @Override
    public void onPositionSelected(int position) {
        copyToClipboard(dynamic.getContent().toString());
    }

    @Override
    public void onPositionChanged(int position) {
        // do nothing.
    }

    @Override
    public void bindData(DetailRow detailRow) {
        // The row must be a TopicItem; any other DetailRow type throws ClassCastException here.
        TopicItem topic = (TopicItem) detailRow;
        dynamic = topic;
        // 0：无图片，1：单张图片，2：多张图片
        if (detailRow.getLayoutType() != 0 && singleImage == null) {
            View root = vsImageLayout.inflate();
            singleImage = root.findViewById(R.id.iv_one);
            nineGridView = root.findViewById(R.id.nine_grid);
            nineGridView.setSpace(itemView.getResources().getDimensionPixelSize(R.dimen.cycle_nine_grid_space));
        }
        dynamic = topic;
        int size = itemView.getResources().getDimensionPixelSize(R.dimen.cycle_portrait_size);
        ImageLoader.displayUrl(itemView.getContext(), topic.getPortraitUrl(),
                size, size, imageOptions.override(size), ivHeadPortrait);
        tvUserName.setText(topic.getUserNick());
        CharSequence content = topic.getContent();
        boolean isTextEmpty = TextUtils.isEmpty(content);
        // Empty text hides the whole text block, including the fold link.
        if (isTextEmpty) {
            layoutTextContent.setVisibility(View.GONE);
            tvDynamicContent.setText(content);
            tvDynamicTextState.setVisibility(View.GONE);
        } else {
            layoutTextContent.setVisibility(View.VISIBLE);
            // The fold link shows only for expandable posts, and updateContentLines sets the line
            // cap and the link label to match.
            tvDynamicTextState.setVisibility(topic.isExpandable() ? View.VISIBLE : View.GONE);
            updateContentLines(topic);
            tvDynamicJoin.setText(topic.getJoinText());
            tvDynamicJoin.setVisibility(topic.isJoinable() ? View.VISIBLE : View.GONE);
        }
        tvDynamicContent.setText(content);

        tvDate.setText(topic.getDate());
        tvDelete.setVisibility(topic.isDeletable() ? View.VISIBLE : View.GONE);
        boolean isSubTitleEmpty = TextUtils.isEmpty(topic.getSubtitle());
        List<?> commentItems = topic.getComments();
        boolean isCommentItemsEmpty = commentItems == null || commentItems.isEmpty();
        // The triangle pointer shows when there is a subtitle or at least one comment; a null
        // comment list counts as none.
        viewTriangle.setVisibility(isSubTitleEmpty && isCommentItemsEmpty ? View.GONE : View.VISIBLE);
        // Type 1 sizes and loads one image, and type 2 fills the grid.
        if (detailRow.getLayoutType() == 1) {
            bindSingleImage(topic);
        } else if (detailRow.getLayoutType() == 2){
            bindImageGrid(topic);
        }
    }

    /**
     * 计算单张图片的最终尺寸
     */
    public Point computeImageSize(ImageView imageView, int maxWidth, int minSize, int width, int height) {
        // Chooses a box from dimension resources by aspect ratio, writes it into the view's layout
        // params and returns it for the image request.
        Point point;
        int measureWidth, measureHeight;
        Resources resources = itemView.getResources();
        if (width <= 0 || height <= 0) {// 没有尺寸信息时，按正方形的方法处理
            measureWidth = resources.getDimensionPixelSize(R.dimen.cycle_one_image_max_width);
            measureHeight = measureWidth;
        } else {
            if (width == height) {// 宽高一样，按正方形处理
                measureWidth = resources.getDimensionPixelSize(R.dimen.cycle_one_image_max_width);
                measureHeight = measureWidth;
            } else if (width < height) {// 瘦高图
                // This is integer division. A 300x1000 image gives 3, which is not over 3, so it
                // is scaled; a 200x1000 image gives 5 and gets the fixed long-image box.
                int scale  = height / width;
                if (scale > 3) {// 长图，使用固定尺寸
                    measureWidth = resources.getDimensionPixelSize(R.dimen.cycle_one_image_min_width);
                    measureHeight = resources.getDimensionPixelSize(R.dimen.cycle_one_image_max_width);
                } else {// 其他瘦高图，高度和正方形一样，宽度按比例缩放
                    measureHeight = resources.getDimensionPixelSize(R.dimen.cycle_one_image_max_width);
                    // For example, a 600x900 image with a 300 px height gives a width of
                    // 600*300/900 = 200.
                    measureWidth = (int) (width * 1.0 * measureHeight / height);
                }
            } else {// 宽图
                // Also integer division. A 900x300 image gives 3, above 2, so it gets the fixed
                // wide box; a 500x300 image gives 1 and is scaled to the height.
                int scale  = width / height;
                if (scale > 2) {
                    measureHeight = resources.getDimensionPixelSize(R.dimen.cycle_one_image_max_height);
                    measureWidth =
                            resources.getDimensionPixelSize(R.dimen.cycle_one_image_long_width)
                                    + resources.getDimensionPixelSize(R.dimen.face_open_pay_fragment_dimen);
                } else {
                    measureHeight = resources.getDimensionPixelSize(R.dimen.cycle_one_image_max_height);
                    // For example, a 500x300 image with a 240 px height gives a width of
                    // 500*240/300 = 400.
                    measureWidth = (int) (1.0 * width * measureHeight / height);
                }
            }
        }
        point = new Point(measureWidth, measureHeight);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // Layout params are set only when the size differs, which avoids a relayout on every bind.
        if (lp.width != point.x || lp.height != point.y) {
            lp.width = point.x;
            lp.height = point.y;
            imageView.setLayoutParams(lp);
        }
        return point;
    }

    /**
     * Scans the post's praise list in order and returns the first entry whose user number matches
     * the logged-in user, or null when there is none.
     */
    public final PraiseItem findSelfPraise() {
        String userNo = UserManager.getInstance().getUser().getUserNo();
        int size = AppUtils.getListSize(dynamic.getPraiseItems());
        for (int i = 0; i < size; i++) {
            PraiseItem praiseItem = dynamic.getPraiseItems().get(i);
            if (TextUtils.equals(praiseItem.getUserNo(), userNo)) {
                return praiseItem;
            }
        }
        return null;
    }
    /**
     * A new adapter of (full URL, thumbnail URL) pairs is built on every bind. Tapping any cell
     * opens the viewer with all full-size images, starting from the tapped view.
     */
    public void bindImageGrid(TopicItem topic) {
        // 根据图片url设置动态图片grid
        List<Pair<String, String>> images = new ArrayList<>(topic.getImages().size());
        for (ImageItem item : topic.getImages()) {
            images.add(new Pair<>(item.getUrl(), item.getThumbnailUrl()));
        }
        imageAdapter = new ImageGridAdapter(itemView.getContext(), colorOptions, transitionOptions, images);
        nineGridView.setAdapter(imageAdapter);
        nineGridView.setOnImageClickListener(new NineGridView.OnImageClickListener() {
            @Override
            public void onImageClick(int position, View view) {
                List<Uri> originalUrl = new ArrayList<>(topic.getImages().size());
                for (ImageItem item : topic.getImages()) {
                    originalUrl.add(Uri.parse(item.getUrl()));
                }
                // Needs imageWatcher to have been set through setImageWatcher.
                imageWatcher.show((ImageView) view, nineGridView.getImageArray(), originalUrl);
            }
        });
    }
    public void bindSingleImage(TopicItem topic) {
        // Layout type 1 assumes at least one image; an empty list throws here.
        ImageItem item = topic.getImages().get(0);
        String thumbnailUrl = item.getThumbnailUrl();
        Point point = computeImageSize(singleImage, maxImageWidth, minImageSize, item.getWidth(), item.getHeight());
        ImageLoader.displayRequest(itemView.getContext(), item.getUrl(), thumbnailUrl,
                point.x, point.y, colorOptions.override(point.x, point.y),
                transitionOptions, singleImage);
        // Taps on the image go to the iv_one case in onClick.
        singleImage.setOnClickListener(this);
    }

    /**
     * Collapsed expandable posts show at most six lines. Expanded or non-expandable posts have no
     * cap.
     */
    public void updateContentLines(TopicItem topic) {
        if (topic.isExpandable()) {
            if (topic.isExpanded()) { //如果展开
                tvDynamicContent.setMaxLines(Integer.MAX_VALUE); //取消最大行数的限制
            } else {
                tvDynamicContent.setMaxLines(6); //设置最大行数
            }
            // 更新收起或展开状态显示的文本
            tvDynamicTextState.setText(topic.isExpanded() ? R.string.cycle_fold_content : R.string.cycle_unfold_content);
        } else { // 不可展开时显示全部内容
            tvDynamicContent.setMaxLines(Integer.MAX_VALUE);
        }
    }

    public void setImageWatcher(ImageWatcher imageWatch) {
        this.imageWatcher = imageWatch;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dynamic_textState:
                TopicItem dynamicItem = dynamic;
                // The expanded flag is flipped on the item itself, so the fold state survives
                // recycling and rebinding. The lines are then reapplied.
                dynamicItem.setExpanded(!dynamicItem.isExpanded());
                updateContentLines(dynamicItem);
                break;
            case R.id.iv_dynamic_praise:
                if (popupMenu == null) {
                    popupMenu = new ActionPopupWindow(itemView.getContext());
                }
                // Listener and position are set again on every tap because one popup is reused
                // across rebinds. The label flag tells the popup whether the user has already
                // praised.
                popupMenu.setListener(this).setPosition(getAdapterPosition());
                popupMenu.setLabel(findSelfPraise() != null);
                // A second tap on the button while the popup is open closes it.
                if (popupMenu.isShowing()) {
                    popupMenu.dismiss();
                } else {
                    popupMenu.showAtAnchor(v);
                }
                break;
            case R.id.tv_dynamic_delete:
                // The negative button, labelled confirm, posts a DeleteEvent with only the topic
                // set and no praise. The positive button, labelled cancel, has no listener.
                new PromptDialog(itemView.getContext(), false)
                        .setDialogTitle(null)
                        .setNegativeButton(R.string.cycle_confirm,
                                new PromptDialog.OnButtonClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog, View v) {
                                        // 删除动态
                                        DeleteEvent deleteEvent = new DeleteEvent();
                                        deleteEvent.topic = dynamic;
                                        EventBus.getDefault().post(deleteEvent);
                                    }
                                })
                        .setPositiveButton(R.string.cycle_cancel, null)
                        .setContent(R.string.cycle_confirm_delete)
                        .show();
                break;
            // The avatar and the nickname both open the user page with name, number and portrait
            // URL.
            case R.id.iv_dynamic_headPortrait:
            case R.id.tv_dynamic_userName:
                TopicItem item = dynamic;
                ARouter.getInstance().build("/cycle/user/detail")
                        .withString("userName", item.getUserName())
                        .withString("userNo", item.getUserNo())
                        .withString("headPortraitUrl", item.getPortraitUrl())
                        .navigation();
                break;
            case R.id.iv_one:// 单张图片
                // Posts that are both openable and joinable open the detail page on an image tap.
                // Others show the full-screen viewer with this single image under key 0.
                if (this.dynamic.isDetailOpenable() && this.dynamic.isJoinable()) {
                    openDetail(this.dynamic);
                } else {
                    SparseArray<ImageView> rect = new SparseArray<>();
                    rect.put(0, this.singleImage);
                    List<Uri> uriList = Arrays.asList(Uri.parse(this.dynamic.getImages().get(0).getUrl()));
                    imageWatcher.show(this.singleImage, rect, uriList);
                }
                break;
            // The join link always opens the detail page.
            case R.id.tv_dynamic_join:
                openDetail(this.dynamic);
                break;
            default:
                break;
        }
    }
}
