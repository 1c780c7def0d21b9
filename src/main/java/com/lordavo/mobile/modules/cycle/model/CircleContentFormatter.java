/*
 * Turns circle content into styled, clickable text: topic content, reply lines, praiser name lists
 * and topic titles with icon tags, all sized against the app's text settings. prepareTopics is the
 * main entry point; for each topic it builds the content span, the overflow flag, the name list,
 * the title and every reply line, and stores them on the item for display. Long texts are kept in
 * three WeakHashMap caches keyed by topic sn, reply id or dynamic id, so any entry may vanish and
 * is rebuilt on a miss. Every user-name span shares one click listener, which posts a route event
 * to open that user's detail page.
 */
package com.lordavo.mobile.modules.cycle.model;

import android.app.Application;
import android.content.Context;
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

import androidx.core.content.ContextCompat;

import circle.CircleTopicItem;
import circle.CommentContent;
import circle.ContentItem;
import circle.DynamicPraiseItem;
import circle.DynamicReplyItem;

import com.lordavo.mobile.R;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.StringUtils;

import event.RouteRequest;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.WeakHashMap;

import richtext.ClickableUserSpan;
import richtext.OnSpanClickListener;
import richtext.SpanUtils;

import iconspan.DrawableSpan;
import iconspan.SizedIconSpan;

/**
 * 格式化动态内容，话题内容，评论内容等
 */
public class CircleContentFormatter {

    /**
     * 评论的缓存
     */
    public WeakHashMap<String, Spannable> commentCache = new WeakHashMap<>();

    /**
     * 话题的缓存
     */
    public WeakHashMap<String, Spannable> topicCache = new WeakHashMap<>();

    /**
     * 回复的缓存
     */
    public WeakHashMap<String, Spannable> replyCache = new WeakHashMap<>();

    /**
     * 用户名的点击事件
     */
    public OnSpanClickListener clickListener = new UserSpanClickListener();

    /**
     * The width is the pixel width that isOverflowing lays text out against; zero or less turns
     * the overflow check off.
     */
    public CircleContentFormatter(Application application, int width) {
        this.application = application;
        this.width = width;
    }

    /**
     * Gives 0 for null as well as empty text, so span offsets can be computed without null checks.
     */
    public static int safeLength(CharSequence content) {
        //noinspection ConstantConditions。isEmpty内部已经作了null处理
        return TextUtils.isEmpty(content) ? 0 : content.length();
    }

    /**
     * 清空缓存
     */
    public void clearCaches() {
        // Only drops cached spans; spans already stored on items stay in place until those items
        // are formatted again.
        replyCache.clear();
        commentCache.clear();
        topicCache.clear();
    }

    /**
     * Supplies resources, drawables and the text paint for every build method that takes no
     * Context.
     */
    public Application application;
    /**
     * 可显示内容的宽度
     */
    public int width;

    public Application getApplication() {
        return application;
    }

    /**
     * 计算spannable是否超过6行
     */
    public boolean isOverflowing(CharSequence span) {
        // Empty text can never overflow, so it skips building a layout.
        if(TextUtils.isEmpty(span)) return false;
        if (width <= 0) {
            return false;
        }
        // Uses the same paint as the rendered text, so the line count here matches what is shown,
        // for example 7 laid-out lines at this width gives true.
        TextPaint paint = SpanUtils.getTextPaint(getApplication());
        StaticLayout layout = new StaticLayout(span,
                paint, width, Layout.Alignment.ALIGN_NORMAL, 0f, 0f, false);
        return layout.getLineCount() > 6;
    }

    /**
     * 创建回复的格式文本
     */
    public Spannable buildReplyText(Context context, DynamicReplyItem item, int width) {
        // Builds "Creator", optionally the reply-to text and "Target", then "： " and the parsed
        // content, with each name as its own clickable span.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        ClickableUserSpan creatorSpan = new ClickableUserSpan(context, item.getDisplayName(), clickListener);
        creatorSpan.setUserInfo(new CircleViewModel.UserLinkInfo(StringUtils.toSafeString(item.getDisplayName()),
                item.createUserNo, item.portraitUrl));
        builder.append(StringUtils.toSafeString(item.getDisplayName()));
        // The span covers only the creator name, for example 0 to 3 for "Ann".
        builder.setSpan(creatorSpan, 0, safeLength(item.getDisplayName()), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        if (item.hasReplyUser()) {
            String text = context.getString(R.string.cycle_reply);
            builder.append(text);
            ClickableUserSpan replySpan = new ClickableUserSpan(context, StringUtils.toSafeString(item.getReplyNick()), clickListener);
            replySpan.setUserInfo(new CircleViewModel.UserLinkInfo(item.replyUserNick, item.replyUserNo, null));
            builder.append(item.getReplyNick());
            // The start skips the creator name and the reply-to text; for a 3-char name and 2-char
            // text the span runs from 5 to the end of the target nick.
            builder.setSpan(replySpan, safeLength(item.getDisplayName())
                    + safeLength(text), builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        builder.append("： ");
        // The content is appended only when parsing returned a span, so a null result leaves the
        // line ending in "： ".
        Spannable spanContent = SpanUtils.buildSpannable(context, item.getRawContent(), width);
        if (spanContent != null) {
            builder.append(spanContent);
        }
        return builder;
    }

    /**
     * 构建点赞用户名列表
     */
    public Spannable buildNameList(Context context, List<DynamicPraiseItem> list) {
        // Returns null, not empty text, when there are no praises, so callers must handle a null
        // spanText.
        if (list == null || list.isEmpty()) {
            return null;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The first of these two spaces becomes the thumbs icon through the DrawableSpan set at
        // the end.
        builder.append("  ");
        for (int i = 0, size = list.size(); i < size; i++) {
            DynamicPraiseItem practise = list.get(i);
            CharSequence name = practise.getDisplayName();
            // Null names are skipped entirely, adding neither text nor a span.
            if (name != null) {
                // The end is taken before the trailing separators are appended, so the click span
                // covers only the name; ["A","B"] yields "  A , B ".
                int start = builder.length(), end = start + name.length();
                builder.append(name);
                builder.append(" ");
                if (i != size - 1) {
                    builder.append(", ");
                }
                ClickableUserSpan span = new ClickableUserSpan(context, name.toString(), clickListener);
                span.setUserInfo(new CircleViewModel.UserLinkInfo(String.valueOf(name), practise.createUserNo, practise.portraitUrl));

                builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Covers only index 0, one of the two leading spaces, so the icon does not overlap any
        // name.
        DrawableSpan drawableSpan = new DrawableSpan(context, ContextCompat.getDrawable(context, R.drawable.ic_dynamic_fabulous));
        //noinspection WrongConstant
        builder.setSpan(drawableSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 构建话题的标题
     */
    public CharSequence buildTitleSpan(CircleTopicItem topic) {
        // Only type-one topics get the styled title; all others return the raw nick name with no
        // icons.
        if (topic.isTypeOne()) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(StringUtils.toSafeString(topic.topic.nickName));
            builder.append(" ");

            // 添加V标签
            int start = builder.length();
            Drawable drawable = ContextCompat.getDrawable(getApplication(), R.drawable.icon_rd_v_tag);

            int height = getApplication().getResources().getDimensionPixelSize(R.dimen.circle_nick_name_tag_height);
            DrawableSpan vSpan = new DrawableSpan(drawable, height);

            // A placeholder space is appended for the V tag to draw over, since a span needs a
            // character to cover.
            builder.append(" ");
            //noinspection WrongConstant
            builder.setSpan(vSpan, start, start+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            //添加动态的标签
            int drawableRes = 0;
            // The pubType text picks the tag icon; an unmatched or null type leaves drawableRes at
            // 0 and adds no tag.
            if(topic.topic != null && topic.topic.pubType != null) {
                switch (topic.topic.pubType) {
                    case "公告":
                        drawableRes = R.drawable.ic_dynamic_type_notice;
                        break;
                    case "活动":
                        drawableRes = R.drawable.ic_dynamic_type_activity;
                        break;
                    case "广告":
                        drawableRes = R.drawable.ic_dynamic_type_ad;
                        break;
                    case "福利":
                        drawableRes = R.drawable.ic_dynamic_type_bonus;
                        break;
                    case "话题":
                        drawableRes = R.drawable.ic_dynamic_type_topic;
                        break;
                    case "公益":
                        drawableRes = R.drawable.ic_dynamic_type_interests;
                        break;
                }
            }
            if (drawableRes != 0) {
                Drawable drawable2 = ContextCompat.getDrawable(getApplication(), drawableRes);
                // Scales the icon to the V tag's height while keeping its aspect ratio; a 60x20
                // drawable with height 30 gets width 90.
                int width2 = (int) (1f * height * drawable2.getIntrinsicWidth() / drawable2.getIntrinsicHeight());
                SizedIconSpan iconSpan = new SizedIconSpan(drawable2, height, width2);
                // The extra space gives a gap between the V tag and the type tag.
                builder.append(" ");
                start = builder.length();
                //noinspection WrongConstant
                builder.append(" ").setSpan(iconSpan, start, start+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return builder;
        } else {
            return topic.topic.nickName;
        }
    }

    /**
     * 预处理话题的显示内容
     */
    public void prepareTopics(List<CircleTopicItem> topics) {
        Application application = getApplication();
        int textSize = SpanUtils.getTextSize(application);
        // Each item is changed in place; nothing is returned.
        for (int i = 0; i < topics.size(); i++) {
            Spannable contentSpan;
            CircleTopicItem data = topics.get(i);
            String content = data.topic.content;

            // Only content over 10 chars is cached, by topic sn; shorter content is cheap enough
            // to rebuild each time.
            if (safeLength(content) > 10) {
                String topicSn = data.topic.topicSn;
                contentSpan = topicCache.get(topicSn);
                if (contentSpan == null) {
                    contentSpan = SpanUtils.buildSpannable(application, content, textSize);
                    topicCache.put(topicSn, contentSpan);
                }
            } else {
                contentSpan = SpanUtils.buildSpannable(application, content, textSize);
            }
            data.titleSpan = contentSpan;
            // Content of 6 chars or fewer is never checked, so its highlighted flag keeps whatever
            // value it already had.
            if (safeLength(content) > 6) {
                data.highlighted = isOverflowing(data.titleSpan);
            }
            data.spanText = buildNameList(application, data.praises);
            data.contentText = buildTitleSpan(data);

            for (int j = 0; j < AppUtils.getListSize(data.replies); j++) {
                DynamicReplyItem reply = data.replies.get(j);
                Spannable span;
                // Replies under 6 chars are rebuilt on each pass; longer ones are cached by reply
                // id.
                if (safeLength(reply.content) < 6) {
                    span = buildReplyText(application, reply, SpanUtils.getContentWidth(application));
                } else {
                    String replyId = String.valueOf(reply.replyId);
                    span = replyCache.get(replyId);
                    if (span == null) {
                        span = buildReplyText(application, reply, SpanUtils.getContentWidth(application));
                        replyCache.put(replyId, span);
                    }
                }
                reply.contentText = span;
            }
        }
    }

    /**
     * 预处理评论项的内容
     */
    public void formatContent(ContentItem contentItem) {
        int textSize = SpanUtils.getTextSize(getApplication());

        String content = contentItem.getDynamic().content;
        // Caches by dynamic id at 10 chars or more, a slightly lower bar than prepareTopics'
        // strict over-10 check.
        if (content != null && content.length() >= 10) {
            String commentNo = String.valueOf(contentItem.getDynamic().id);
            Spannable span = commentCache.get(commentNo);
            if (span == null) {
                span = SpanUtils.buildSpannable(getApplication(), content, textSize);
                commentCache.put(commentNo, span);
            }
            contentItem.setContent(span);
        } else {
            // Null content also reaches here and is passed to buildSpannable as is.
            contentItem.setContent(SpanUtils.buildSpannable(getApplication(), content, textSize));
        }
        if (content != null && content.length() > 6) {
            contentItem.setOverflowing(isOverflowing(contentItem.getContent()));
        }
    }

    /**
     * 预处理评论的回复的内容
     * @param comment 评论
     */
    public void formatPreview(CommentContent comment) {
        // Preview text is laid out against the shared content width, not this formatter's width
        // field.
        int width = SpanUtils.getContentWidth(getApplication());
        String content = comment.dynamic.content;
        comment.title = SpanUtils.buildPreviewSpannable(getApplication(), content, width,
                null, false, false);
    }

    /**
     * 点击跳转到用户个人中心
     */
    public static class UserSpanClickListener implements OnSpanClickListener {
        @Override
        public void onSpanClick(View widget, ClickableSpan span) {
            // Other clickable spans are ignored, as are user spans with no attached info.
            if (span instanceof ClickableUserSpan) {
                CircleViewModel.UserLinkInfo info = (CircleViewModel.UserLinkInfo) ((ClickableUserSpan)span).getUserInfo();
                if (info != null) {
                    Bundle bundle = new Bundle();
                    // Maps the link info into the keys the user detail route reads: url as userNo,
                    // title as userName, extra as the portrait URL.
                    bundle.putString("userNo", info.url);
                    bundle.putString("userName", info.title);
                    bundle.putString("headPortraitUrl", info.extra);

                    RouteRequest request = new RouteRequest("/cycle/user/detail");
                    request.extras = bundle;
                    // Navigation is decoupled: whatever subscribes to RouteRequest on the default
                    // bus performs the route.
                    EventBus.getDefault().post(request);
                }
            }
        }
    }
}
