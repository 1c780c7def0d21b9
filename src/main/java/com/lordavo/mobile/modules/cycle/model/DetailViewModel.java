/*
 * Presenter-style view model for a single dynamic's detail screen. It fetches the dynamic, builds
 * its formatted text, type label and reply spans on the computation scheduler, and then stores it
 * in the dynamic field. refreshView flattens that dynamic into rows: the dynamic itself, an
 * optional praise header, then each reply. These rows are handed to the attached DetailView. The
 * praise, comment and delete actions call the CycleNetApi, change the held dynamic's lists on
 * success, and post a CycleEvent on the default EventBus so other screens can update. They then
 * refresh the rows. attach (or setView) must run before any action, because each action calls
 * view.showProgress directly, and onCleared drops the view reference.
 */
package com.lordavo.mobile.modules.cycle.model;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;

import circle.CircleTopicItem;
import circle.DetailRow;
import circle.DynamicHeader;
import circle.DynamicPraiseItem;
import circle.DynamicReplyItem;
import circle.PraiseItem;

import app.circle.dynamic.DetailView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.exception.BshCustomException;
import com.lordavo.mobile.modules.cycle.api.CycleApiDelivery;
import com.lordavo.mobile.modules.cycle.api.CycleNetApi;
import com.lordavo.mobile.mvp.BasePresenter2;
import com.lordavo.mobile.mvp.BaseView;
import com.lordavo.mobile.mvp.MvpModel;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.ErrorFallbacks;
import com.lordavo.mobile.utils.LifecycleUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import app.error.ErrorMapper;
import app.search.NullGuard;

import event.CycleEvent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import richtext.ClickableUserSpan;
import richtext.OnSpanClickListener;
import richtext.SpanUtils;

import iconspan.DrawableSpan;
import iconspan.SizedIconSpan;

import app.session2.UserManager;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("CheckResult")
public class DetailViewModel extends AndroidViewModel implements BasePresenter2 {

    public CircleTopicItem dynamic;
    public DetailView view;
    /**
     * Routes clicks on reply nickname spans built by buildReplySpannable to the user detail
     * screen.
     */
    public OnSpanClickListener spanClickListener = (view, span) -> navigateToUserDetail(view, span);



    public DetailViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Acts only on a ClickableUserSpan that carries user info. It forwards the user's number, name
     * and portrait URL in a Bundle to the "/cycle/user/detail" route. Other spans, or a span
     * without info, do nothing.
     */
    public static void navigateToUserDetail(View view, ClickableSpan span) {
        if (span instanceof ClickableUserSpan) {
            ClickableUserSpan userSpan = (ClickableUserSpan) span;
            UserInfo info = (UserInfo) userSpan.getUserInfo();
            if (info != null) {
                Bundle bundle = new Bundle();
                bundle.putString("userNo", info.userNo);
                bundle.putString("userName", info.userName);
                bundle.putString("headPortraitUrl", info.headPortraitUrl);
                ARouter.getInstance().build("/cycle/user/detail").with(bundle).navigation();
            }
        }
    }

    /**
     * Single-style callback for loadDynamicDetail. Loading is hidden on both outcomes. The dynamic
     * is replaced and rows rebuilt only on success; errors go to handleError.
     */
    private void onDetailLoaded(CircleTopicItem dynamic, Throwable error) {
        hideLoading();
        if (error == null) {
            this.dynamic = dynamic;
            refreshView();
        } else {
            handleError(error);
        }
    }

    @Override
    public void attach(MvpModel model, BaseView view) {
        // This presenter takes no model, so attach goes through NullGuard.
        NullGuard.requireNull(model);
        setView((DetailView) view);
    }

    public void setView(DetailView detailView) {
        view = detailView;
        // Hook called after each view assignment; currently empty.
        onViewAttached();
    }

    public void onViewAttached() {

    }

    @Override
    public void onCleared() {
        // Dropping the view here makes hideLoading and refreshView skip the view when a late
        // callback arrives after the screen is gone.
        onDestroy();
    }

    @Override
    public void onDestroy() {
        view = null;
    }

    public CycleNetApi getCycleApi() {
        return CycleApiDelivery.instance;
    }

    public void hideLoading() {
        if (view != null) {
            view.hideLoading();
        }
    }

    public void loadDynamicDetail(String dynamicSn) {
        // Expects an attached view, since progress is shown without a null check.
        view.showProgress();
        getCycleApi().getDynamicDetail(dynamicSn)
            .compose(LifecycleUtils.bindUntilEvent(view, ActivityEvent.DESTROY))
            .onErrorResumeNext(ErrorFallbacks.createFallback(view))
            .observeOn(Schedulers.computation())
            .flatMap(topic -> {
                Spannable span = SpanUtils.formatText(getApplication(), topic.topic.content,
                        SpanUtils.getTextSize(getApplication()), null, false, true);
                topic.titleSpan = span;
                // Marks the topic as long when its formatted text needs more than six lines at the
                // detail width.
                topic.highlighted = isContentLong(span);
                topic.contentText = buildTypeLabel(topic);
                TextPaint paint = new TextPaint();
                paint.setTextSize(getApplication().getResources().getDimensionPixelSize(R.dimen.message_min_height));
                Paint.FontMetricsInt fm = paint.getFontMetricsInt();
                // The minimum span height is one text line at the message_min_height size. For
                // example, ascent -30 and descent 8 give 38 px, which is passed to every reply's
                // span builder.
                int minHeight = fm.descent - fm.ascent;
                for (int i = 0; i < AppUtils.getListSize(topic.replies); i++) {
                    DynamicReplyItem reply = topic.replies.get(i);
                    reply.contentText = buildReplySpannable(getApplication(), reply, minHeight);
                }
                return Flowable.just(topic);
            })
            .singleOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((d, e) -> onDetailLoaded(d, e));
    }

    /**
     * Only type-one topics get a decorated label: nickname, a space, and a one-character
     * placeholder drawn with the label background. A pubType icon is added when the type string is
     * one of the six listed. Other topics return the bare nickname.
     */
    public CharSequence buildTypeLabel(CircleTopicItem topic) {
        if (topic.isTypeOne()) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(topic.topic.nickName);
            builder.append(" ");
            // index marks the placeholder character about to be appended, so the background span
            // covers exactly that one character.
            int index = builder.length();
            Drawable drawable = ContextCompat.getDrawable(getApplication(), R.drawable.circle_item_label_bg);
            int size = getApplication().getResources().getDimensionPixelSize(R.dimen.detail_message_type_label_height);
            DrawableSpan drawableSpan = new DrawableSpan(drawable, size);
            builder.append(" ");
            builder.setSpan(drawableSpan, index, index+1, 33);
            // Zero means no icon; an unknown pubType string leaves the label with only the
            // background span.
            @DrawableRes int resId = 0;
            switch (topic.topic.pubType) {
                case "话题":
                    resId = R.drawable.circle_label_topic;
                    break;
                case "福利":
                    resId = R.drawable.circle_label_welfare;
                    break;
                case "广告":
                    resId = R.drawable.circle_label_ad;
                    break;
                case "活动":
                    resId = R.drawable.circle_label_activity;
                    break;
                case "公益":
                    resId = R.drawable.circle_label_charity;
                    break;
                case "公告":
                    resId = R.drawable.circle_label_issuance;
                    break;
                default:
                    break;
            }
            if (resId != 0) {
                Drawable iconDrawable = ContextCompat.getDrawable(getApplication(), resId);
                // The icon is scaled to the label height while keeping its aspect ratio. For
                // example, a 60x30 drawable with size 20 gets width (60*20/30) = 40.
                int iconWidth = (int) (1.0f * iconDrawable.getIntrinsicWidth() * size / iconDrawable.getIntrinsicHeight());
                SizedIconSpan iconSpan = new SizedIconSpan(iconDrawable, size, iconWidth);
                builder.append(" ");
                index = builder.length();
                // A separating space is appended first, then a second space that becomes the
                // icon's placeholder character.
                builder.append(" ").setSpan(iconSpan, index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return builder;
        }
        return topic.topic.nickName;
    }

    /**
     * Lays the text out with the shared text paint at screen width minus the right margin; for
     * example, 1080 px minus a 48 px margin gives a 1032 px layout. Null or empty text is never
     * long.
     */
    public boolean isContentLong(CharSequence text) {
        if (TextUtils.isEmpty(text)) return false;
        int contentWidth = getApplication().getResources().getDisplayMetrics().widthPixels - getApplication().getResources().getDimensionPixelSize(R.dimen.detail_page_item_right_margin);
        TextPaint paint = SpanUtils.getTextPaint(getApplication());
        StaticLayout layout = new StaticLayout(text, paint, contentWidth,
                Layout.Alignment.ALIGN_NORMAL, 0.f, 0.f, false);
        return layout.getLineCount() > 6;
    }



    /**
     * Requires a loaded dynamic, since the topic number is read from it. On success the praise is
     * appended (the list is created if missing). It is given the current user's portrait, and the
     * praise text is rebuilt before the event is posted and the rows refreshed.
     */
    public void addPraise() {
        view.showProgress();
        getCycleApi().addPraise(dynamic.topic.topicSn, 1)
                .compose(LifecycleUtils.bindUntilEvent(view, ActivityEvent.DESTROY))
                .subscribe((praiseItem, throwable) -> {
                    hideLoading();
                    if (throwable == null) {
                        if (dynamic.praises == null) dynamic.praises = new ArrayList<>();
                        dynamic.praises.add(praiseItem);
                        praiseItem.portraitUrl = UserManager.getInstance().getUser().getPortraitUrl();
                        dynamic.spanText = buildPraiseSpannable(getApplication(), dynamic.praises);
                        CycleEvent event = new CycleEvent();
                        event.praise = praiseItem;
                        org.greenrobot.eventbus.EventBus.getDefault().post(event);
                        refreshView();
                        view.hideProgress();
                    } else {
                        handleError(throwable);
                    }
                });
    }

    /**
     * Replies to the topic when target is null, otherwise to the target reply's topic number,
     * passing the target author's number and nickname.
     */
    public void addComment(CircleTopicItem topic, String comment, @Nullable DynamicReplyItem target) {
        view.showProgress();
        // Captures the dynamic held now, so the new reply is appended to that object even if a
        // reload replaces the field before the response.
        CircleTopicItem dynamic = this.dynamic;
        getCycleApi().addComment(target == null? topic.topic.topicSn: target.topicSn,
                2, comment,
                target == null? null: target.createUserNo,
                target == null? null: target.createUserNick)
                .compose(LifecycleUtils.bindUntilEvent(view, ActivityEvent.DESTROY))
                .subscribe((reply, throwable) -> {
                    hideLoading();
                    if (throwable == null) {
                        if (dynamic.replies == null) dynamic.replies = new ArrayList<>();
                        reply.portraitUrl = UserManager.getInstance().getUser().getPortraitUrl();
                        dynamic.replies.add(reply);
                        CycleEvent event = new CycleEvent();
                        event.reply = reply;
                        // The event is posted before contentText is set on the reply two lines
                        // below.
                        org.greenrobot.eventbus.EventBus.getDefault().post(event);
                        reply.contentText = buildReplySpannable(getApplication(), reply, SpanUtils.getContentWidth(getApplication()));
                        refreshView();
                        view.hideProgress();
                    } else {
                        handleError(throwable);
                    }
                });
    }

    /**
     * Deletes with type 1 and id 0 for the praise's topic number. The event is posted and the
     * praise text rebuilt only when the praise was actually in topic.praises. The rows are rebuilt
     * from the held dynamic whether or not topic is that same object.
     */
    public void deletePraise(CircleTopicItem topic, DynamicPraiseItem praise) {
        view.showProgress();
        getCycleApi().deleteCommentAndPraise(praise.topicSn, 1, 0)
                .compose(LifecycleUtils.bindUntilEvent(view, ActivityEvent.DESTROY))
                .subscribe(() -> {
                    hideLoading();
                    if (topic != null && topic.praises.remove(praise)) {
                        CycleEvent event = new CycleEvent();
                        event.deleted = true;
                        event.praise = praise;
                        org.greenrobot.eventbus.EventBus.getDefault().post(event);
                        topic.spanText = buildPraiseSpannable(getApplication(), topic.praises);
                    }
                    refreshView();
                    view.hideProgress();
                }, t -> {
                    hideLoading();
                    handleError(t);
                });
    }

    /**
     * On success the deletion is announced with the dynamic's number and the empty view is hidden.
     * The held dynamic is left in place, so refreshView still lists it.
     */
    public void deleteDynamic(CircleTopicItem ditem) {
        view.showProgress();
        getCycleApi().deleteDynamic(ditem.topic.topicSn)
                .compose(LifecycleUtils.bindUntilEvent(view, ActivityEvent.DESTROY))
                .subscribe(() -> {
                    hideLoading();
                    CycleEvent event = new CycleEvent();
                    event.deleted = true;
                    event.dynamicSn = ditem.topic.topicSn;
                    org.greenrobot.eventbus.EventBus.getDefault().post(event);
                    refreshView();
                    view.hideEmptyView();
                }, t -> {
                    hideLoading();
                    handleError(t);
                });
    }

    /**
     * Deletes with type 2 and the reply id. The reply is removed only from the held dynamic's
     * replies, and an event is posted only if that removal succeeded.
     */
    public void deleteComment(DynamicReplyItem ritem) {
        view.showProgress();
        getCycleApi().deleteCommentAndPraise(ritem.topicSn, 2, ritem.replyId)
                .compose(LifecycleUtils.bindUntilEvent(view, ActivityEvent.DESTROY))
                .subscribe(() -> {
                    hideLoading();
                    if (dynamic != null && dynamic.replies != null) {
                        if (dynamic.replies.remove(ritem)) {
                            CycleEvent event = new CycleEvent();
                            event.deleted = true;
                            event.reply = ritem;
                            org.greenrobot.eventbus.EventBus.getDefault().post(event);
                        }
                    }
                    refreshView();
                    view.hideProgress();
                }, t -> {
                    hideLoading();
                    handleError(t);
                });
    }

    /**
     * Needs an attached view. Code 72005 shows a message with true and, because the next check is
     * separate, also a toast. Code 72014 shows a toast plus a message with false. Every other code
     * shows only a toast.
     */
    public void handleError(Throwable error) {
        BshCustomException ce = ErrorMapper.toCustomException(error);
        if (ce.getCode() == 72005) {
            view.showMessage(ce.getMessage(), true);
        }
        if (ce.getCode() == 72014) {
            view.showToast(ce.getMessage());
            view.showMessage(ce.getMessage(), false);
        } else {
            view.showToast(ce.getMessage());
        }
    }

    /**
     * 刷新界面数据
     */
    public void refreshView() {
        // Requires a loaded dynamic. The capacity counts the topic row, one row per reply and one
        // header row when praises exist. For example, 2 praises and 3 replies give 5 rows in the
        // order topic, header, replies.
        CircleTopicItem topic = this.dynamic;
        List<DetailRow> items = new ArrayList<>(1 + AppUtils.getListSize(topic.getReplies()) + (AppUtils.isListEmpty(topic.getPraises()) ? 0 : 1));
        items.add(topic);
        if (AppUtils.getListSize(topic.getPraises()) != 0) {
            items.add(new DynamicHeader(topic));// 点赞列表
        }
        for (int i = 0, size = AppUtils.getListSize(topic.getReplies());i < size;i++) {
            items.add(topic.getReplies().get(i));// 评论列表
        }
        if (view!= null)
            view.showLocalDynamics(items);
    }

    /**
     * Returns null for a null or empty list. Otherwise the text starts with two placeholder
     * spaces, and the first space is drawn as the thumbs-up icon. The names follow, joined by ",
     * ", each name alone clickable. For example, names "A" and "Bo" give "  A, Bo" with spans at
     * 2..3 and 5..7.
     */
    public Spannable buildPraiseSpannable(Context context, @Nullable List<? extends PraiseItem> items) {
        if (items == null || items.isEmpty()) return null;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("  ");// 用于占位
        for (int i = 0, size = items.size(); i < size; i++) {
            CharSequence name = items.get(i).getDisplayName();
            int start = builder.length();
            int end = start + name.length();
            builder.append(name);
            if (i != size - 1) {
                builder.append(", ");
            }
            builder.setSpan(new ClickableUserSpan(context, name.toString()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        builder.setSpan(new DrawableSpan(context, ContextCompat.getDrawable(context, R.drawable.circle_icon_thumbs_up)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * When the reply names a target user, the text starts with the user_reply string and that
     * nickname. The clickable span covers only the nickname and carries its name and number
     * (portrait null) for navigateToUserDetail. A colon separator follows. The reply content is
     * then appended at the given minimum height, or skipped when SpanUtils returns null.
     */
    public Spannable buildReplySpannable(Context context, DynamicReplyItem item,int minHeight) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(item.getReplyNick())) {
            String text = context.getString(R.string.user_reply);
            ClickableUserSpan span = new ClickableUserSpan(context, text, spanClickListener);
            span.setUserInfo(new UserInfo(item.replyUserNick, item.replyUserNo, null));
            builder.append(text).append(item.getReplyNick());
            builder.setSpan(span, text.length(), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(": ");
        }
        Spannable spannable = SpanUtils.buildSpannable(context, item.getRawContent(), minHeight);
        if (spannable != null) builder.append(spannable);
        return builder;
    }

    /**
     * User details attached to a ClickableUserSpan and read back by navigateToUserDetail;
     * constructor order is name, number, portrait URL.
     */
    public static class UserInfo {
        public String userName;
        public String userNo;
        public String headPortraitUrl;

        public UserInfo(String userName, String userNo, String head) {
            this.userName = userName;
            this.userNo = userNo;
            this.headPortraitUrl = head;
        }
    }
}
