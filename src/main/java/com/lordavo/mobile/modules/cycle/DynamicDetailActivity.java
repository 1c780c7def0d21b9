/*
 * Shows one dynamic, identified by the topicSn extra: initData wires a full-screen ImageWatcher,
 * the RecyclerView with DynamicDetailAdapter, and then asks the DetailViewModel presenter to load
 * the detail. The presenter answers through the DetailView methods, with showLocalDynamics filling
 * the list and showMessage or hideEmptyView leaving the screen. EventBus @Subscribe handlers
 * receive comment, praise, delete and link-open events and pass them to the presenter or a router.
 * Comments are typed in EmojiKeyBoard2, and scrollAboveKeyboard moves the list so the commented
 * row stays above the keyboard, collapsing topBar first when that is needed.
 */
package com.lordavo.mobile.modules.cycle;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.circle.dynamic.DetailView;
import app.activitybox.PageNavigator;
import app.image.transform.CircleCropTransform;
import app.image2.GlideTarget;
import app.loading.LoadingViewFactory;
import app.scheme.RouteHelper;

import circle.CircleTopicItem;
import circle.DetailRow;
import circle.DynamicPraiseItem;
import circle.DynamicReplyItem;
import circle.TopicItem;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.base.app.BaseMVPActivity;
import com.lordavo.mobile.modules.cycle.adapter.DynamicDetailAdapter;
import com.lordavo.mobile.modules.cycle.model.DetailViewModel;
import com.lordavo.mobile.modules.cycle.widget.DetailListItemDecoration;
import com.lordavo.mobile.modules.cycle.widget.EmojiKeyBoard2;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.EditTextUtils;
import app.image.ImageLongPressListener;
import com.lordavo.mobile.utils.StatusBarUtils;
import com.lordavo.mobile.widget.dialog.PromptDialog;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.kwad.sdk.R;

import logging.Logger2;

import event.CommentEvent;
import event.DeleteEvent;
import event.DetailOpenEvent;
import event.PraiseEvent;

import org.greenrobot.eventbus.Subscribe;

import report.ReportManager;

import image.ImageLoader;

import java.util.List;

@Route(path = "/cycle/dynamic/detail")
public class DynamicDetailActivity extends BaseMVPActivity<DetailViewModel> implements DetailView {

    @BindView(R.id.content_list)
    public RecyclerView mRecyclerView;
    @BindView(R.id.image_watcher)
    public ImageWatcher mImageWatcher;
    @BindView(R.id.emoji_keyboard)
    public EmojiKeyBoard2 mEmojiKeyBoard;

    /**
     * Read once from the Intent and reused by reloadDetail, so a retry asks for the same dynamic.
     */
    public String topicSn;

    /**
     * Created in initData; isEmpty and sendComment read it and rely on initData having run.
     */
    public DynamicDetailAdapter adapter;


    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.cycle_activity_dynamic_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        topicSn = intent.getStringExtra("topicSn");

        // ImageWatcher hands image loading to this loader: each URI goes through Glide with
        // CircleCropTransform into a GlideTarget that reports to ImageWatcher's callback.
        mImageWatcher.setLoader(new ImageWatcher.Loader() {
            @Override
            public void load(Context context, Uri url, ImageWatcher.LoadCallback loadCallback) {
                ImageLoader.with(DynamicDetailActivity.this)
                        .asBitmap()
                        .load(url)
                        .transform(new CircleCropTransform())
                        .into(new GlideTarget(loadCallback));

            }
        });
        mImageWatcher.setOnPictureLongPressListener(new ImageLongPressListener(this, mImageWatcher));
        mImageWatcher.setLoadingUIProvider(new LoadingViewFactory(mainHandler));

        mImageWatcher.addOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
            @Override
            public void onStateChangeUpdate(ImageWatcher view, ImageView imageView, int position, Uri imageUri, float animatedValue, int imageMotionState) {
            }

            @Override
            public void onStateChanged(ImageWatcher view, int position, Uri imageUri, int imageMotionState) {
                // State 3 hides the system bars for the viewer, state 4 restores them
                if (imageMotionState == ImageWatcher.STATE_ENTER_DISPLAYING) {
                    // Opening the viewer closes the soft keyboard first.
                    EditTextUtils.hideSoftInput(getActivity());
                    // On Lollipop and newer the watcher hides the status bar by flag; on KitKat
                    // the status bar is tinted black instead; older versions get no change.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mImageWatcher.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        StatusBarUtils.setStatusBarColor2(DynamicDetailActivity.this, R.color.black);
                    }
                } else if (imageMotionState == ImageWatcher.STATE_EXIT_HIDING) {
                    // Leaving the viewer undoes the entry: LAYOUT_FULLSCREEN drops the FULLSCREEN
                    // flag, and KitKat gets the cycle status bar colour back.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mImageWatcher.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        StatusBarUtils.setStatusBarColor2(DynamicDetailActivity.this, R.color.cycle_status_bar);
                    }
                }
            }
        });


        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only a drag, meaning neither idle nor settling, closes an open emoji panel;
                // nothing happens while the activity is finishing.
                if (!isFinishing() &&
                        newState != RecyclerView.SCROLL_STATE_IDLE
                        && newState != RecyclerView.SCROLL_STATE_SETTLING) {
                    if (mEmojiKeyBoard.isEmojiPanelShowing()) {
                        mEmojiKeyBoard.reset();
                    }
                }
            }
        });

        // The reload button reruns loadDynamicDetail with the same topicSn.
        abnormalController.setOnReloadClickListener(this::reloadDetail);

        // The list is registered as the content view that abnormalController manages.
        abnormalController.setContentView(mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DynamicDetailAdapter(this, mImageWatcher);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new DetailListItemDecoration(this));

        // Starts the first load for topicSn.
        presenter.loadDynamicDetail(topicSn);

    }


    @Override
    public void showProgress() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void showEmptyView3() {

    }

    @Override
    public boolean isEmpty() {
        // Empty means the adapter holds no rows at all.
        return adapter.getItemCount() == 0;
    }

    @Override
    public void hideEmptyView() {
        // Returns RESULT_OK with the extra delete=true before finishing, so the calling screen can
        // tell that the dynamic is gone.
        Intent intent = new Intent();
        intent.putExtra("delete", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showLocalDynamics(List<DetailRow> items) {
        // Replaces the adapter's rows, then calls refreshUIState so the screen state follows the
        // new data.
        adapter.setData(items);
        refreshUIState();
    }

    @Override
    public void showMessage(String msg, boolean finished) {
        // When finished is true, a dialog whose only button finishes the activity is shown;
        // otherwise the activity closes after 1500 ms through AppUtils.finishDelayed. The msg
        // argument is not displayed in either branch.
        if (finished) {
            PromptDialog dialog = new PromptDialog(DynamicDetailActivity.this)
                    .setDialogTitle(null)
                    .setContent(R.string.cycle_confirm_dynamic_delete)
                    .setNeutralButton(R.string.cycle_confirm,  (d, v) -> onExitConfirmed(d, v));
            // Back press and outside taps cannot dismiss the dialog, so the confirm button is the
            // only way out.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            AppUtils.finishDelayed(this, 1500);
        }
    }

    @Override
    public void hideProgress() {
        // Resets the emoji keyboard.
        mEmojiKeyBoard.reset();
    }

    @Subscribe
    public void onCommentStartEvent(CommentEvent event) {
        // Each event replaces the send listener, so a send always goes to the row of the latest
        // comment event.
        mEmojiKeyBoard.showEmojiPanel();
        mEmojiKeyBoard.setHint(event.hint);
        mEmojiKeyBoard.setOnKeyboardSendEventListener((v) -> sendComment(event, v));

        // If the keyboard height is already known, the anchor is scrolled at once; otherwise one
        // retry runs after 200 ms and does nothing if the height is still zero.
        if (mEmojiKeyBoard.getKeyBoardHeight() > 0) {
            scrollAboveKeyboard(event.anchor);
        } else {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mEmojiKeyBoard.getKeyBoardHeight() > 0) {
                        scrollAboveKeyboard(event.anchor);
                    }
                }
            }, 200);
        }
    }

    @Subscribe
    public void onCyclePraiseEvent(PraiseEvent event) {
        // Every praise event goes to the presenter's addPraise.
        presenter.addPraise();
    }

    @Subscribe
    public void onCycleDeleteEvent(DeleteEvent event) {
        // The checks run in order: a reply wins over a praise, and a praise wins over the topic.
        // An event carrying both a reply and a topic deletes only the reply, and the casts assume
        // these concrete item types.
        if (event.reply != null) {
            presenter.deleteComment((DynamicReplyItem) event.reply);
        } else if (event.praise != null) {
            presenter.deletePraise((CircleTopicItem) event.topic, (DynamicPraiseItem) event.praise);
        } else if (event.topic != null) {
            presenter.deleteDynamic((CircleTopicItem) event.topic);
        }
    }

    @Subscribe
    public void onDynamicDetailActivityButtonClickEvent(DetailOpenEvent event) {
        TopicItem item = event.item;
        // An event without an item is ignored.
        if (item == null) {
            return;
        }
        // Items that have an activity open through PageNavigator, but only while getActivity() is
        // non-null; all other items open their link URL through RouteHelper.
        if (item.hasActivity()) {
            if(getActivity() == null) return;
            PageNavigator.triggerAutomation(getActivity(), item.getLinkUrl(), item.getTitle());
        } else {
            RouteHelper.openUrl(this, item.getLinkUrl(), item.getTitle(), false);
        }
        // A click on a CircleTopicItem is reported under the topic's pubId with the fixed value
        // 17; if the topic or pubId is missing, it is only logged.
        if (item instanceof CircleTopicItem) {
            CircleTopicItem item1 = (CircleTopicItem) item;
            if (item1.topic != null && !TextUtils.isEmpty(item1.topic.pubId)) {
                ReportManager.getInstance().reportThrottled(item1.topic.pubId, 17);
            } else {
                Logger2.tag("App.CircleOfficial").log("Click id is Empty");
            }
        }
    }

    private void sendComment(CommentEvent event, CharSequence content) {
        // The row is fetched by the event's position at send time: a topic row yields a comment on
        // the topic, a reply row yields a reply, and any other row passes both as null.
        DetailRow item = adapter.getItem(event.position);
        CircleTopicItem topicItem = null;
        DynamicReplyItem replyItem = null;
        if (item instanceof CircleTopicItem) {
            topicItem = (CircleTopicItem) item;
        } else if (item instanceof DynamicReplyItem) {
            replyItem = (DynamicReplyItem) item;
        }
        presenter.addComment(topicItem, content.toString(), replyItem);
    }

    private void reloadDetail(View v) {
        presenter.loadDynamicDetail(topicSn);
    }

    @Override
    public void onBackPressed() {
        // The image viewer gets the back press first; the activity handles it only when
        // handleBackPressed returns false.
        if (!mImageWatcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    private void onExitConfirmed(Dialog d, View v) {
        // The dialog's confirm button only finishes the activity.
        finish();
    }

    public void scrollAboveKeyboard(View anchor) {
        // Here middle is the anchor's bottom edge in screen y; for example, on a 2000 px screen an
        // anchor at y 1500 and 200 px tall gives middle 1700 and bottom 300, while an 800 px
        // keyboard plus a 20 px margin gives safeDistance 820.
        int[] l = new int[2];
        anchor.getLocationOnScreen(l);
        int middle = l[1] + anchor.getHeight();
        // Space left between the anchor's bottom edge and the bottom of the screen
        int bottom = getResources().getDisplayMetrics().heightPixels - middle;
        // Space needed for the keyboard plus a margin
        int safeDistance = mEmojiKeyBoard.getKeyBoardHeight() + getResources().getDimensionPixelSize(R.dimen.cycle_keyboard_margin);
        // appBarHeight is how far topBar can collapse; getTop() is 0 when topBar is fully expanded
        // and minus that range when it is fully collapsed.
        int appBarHeight = topBar.getTotalScrollRange();
        // If space is short and topBar is not fully collapsed, collapsing it lifts the content by
        // range plus top; continuing the example, a range of 150 and a top of 0 raise bottom to
        // 450.
        if (bottom < safeDistance && Math.abs(topBar.getTop()) != appBarHeight) {
            bottom += (appBarHeight + topBar.getTop());
            topBar.setExpanded(false, true);
        }
         // Any shortfall left is scrolled away, 820 - 450 = 370 px in the example.
         if (bottom < safeDistance){
             mRecyclerView.smoothScrollBy(0, safeDistance - bottom);
         }
    }
}
