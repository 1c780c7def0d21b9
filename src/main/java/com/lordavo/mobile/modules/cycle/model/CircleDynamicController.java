/*
 * Runs circle user actions against the view model's repository: posting replies, adding praises,
 * deleting replies, praises and topics, hiding a dynamic, and inserting a new topic. Most request
 * methods call showLoadingView first and hideLoadingView in each callback, and errors go through
 * postError. On success, the local topicItems list and the formatter's cached text are updated so
 * the visible list matches the server without a reload, then refresh or dispatchUpdate redraws it.
 * Topics are located by topic sn through findTopic, and replies and praises within them by reply
 * id.
 */
package com.lordavo.mobile.modules.cycle.model;

import circle.CircleTopicItem;
import circle.DynamicPraiseItem;
import circle.DynamicReplyItem;

import com.lordavo.mobile.domain.model.circle.LocalDynamic;
import com.lordavo.mobile.utils.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;

import java.util.ArrayList;
import java.util.Collections;

import richtext.SpanUtils;

import business.EventTracker;

public class CircleDynamicController {

    public CircleViewModel viewModel;

    public CircleDynamicController(CircleViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void sendReply(CircleTopicItem topicItem, String text, DynamicReplyItem replyItem) {
        viewModel.showLoadingView();
        // With no topic given, the reply being answered must supply the topic sn; with neither,
        // the call returns after showing the loading view.
        if (topicItem == null) {
            if (replyItem == null) return;
            topicItem = viewModel.findTopic(replyItem.topicSn);
        }

        // The lambda can only capture an effectively final local, and topicItem may have been
        // reassigned above.
        CircleTopicItem item = topicItem;
        // A reply to a reply posts under that reply's topic sn; otherwise the topic's own sn is
        // used.
        viewModel.repository.postReply(replyItem == null ? topicItem.topic.topicSn :replyItem.topicSn, text, replyItem)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((BiConsumer<? super DynamicReplyItem, ? super Throwable>) (replyResult, t) -> {
                    viewModel.hideLoadingView();
                    if (t == null) {
                        EventTracker.onEvent("circle_reply_success");
                        // The reply is shown locally only when a topic was found, though the
                        // server post has already succeeded.
                        if (item != null) {
                            addReply(replyResult, item);
                        }
                    } else {
                        viewModel.postError(t);
                    }
                });
    }

    public void addReply(DynamicReplyItem replyResult, CircleTopicItem item) {
        if (item.replies == null) {
            item.replies = new ArrayList<>();
        }
        item.replies.add(replyResult);
        // Only this new reply is formatted, so the rest of the topic's replies keep their spans.
        replyResult.contentText = viewModel.formatter.buildReplyText(viewModel.getApplication(), replyResult,
                SpanUtils.getContentWidth(viewModel.getApplication()));
        viewModel.refresh();
    }

    public void loadComments(CircleTopicItem topicItem) {
        viewModel.showLoadingView();
        // This fetch has no observeOn, so its callback runs on whatever thread the repository call
        // emits on.
        viewModel.repository.fetchComments(topicItem.topic.topicSn)
                .subscribe((BiConsumer<? super DynamicPraiseItem, ? super Throwable>) (praise, t) -> {
                    viewModel.hideLoadingView();
                    if (t == null) {
                        EventTracker.onEvent("circle_praise_success");
                        addComment(praise, topicItem);
                    } else {
                        viewModel.postError(t);
                    }
                });
    }

    public void addComment(DynamicPraiseItem praise, CircleTopicItem item) {
        if (item.praises == null) {
            item.praises = new ArrayList<>();
        }
        item.praises.add(praise);
        // The whole name list is rebuilt so the new praiser gets its name, separator and click
        // span.
        item.spanText = viewModel.formatter.buildNameList(viewModel.getApplication(), item.praises);
        viewModel.refresh();
    }

    public void deleteReply(DynamicReplyItem reply) {
        viewModel.showLoadingView();
        viewModel.repository.deleteReply(reply.topicSn, reply.replyId)
                .subscribe(() -> {
                    viewModel.hideLoadingView();
                    EventTracker.onEvent("circle_deleteReply_success");
                    CircleTopicItem item = viewModel.findTopic(reply.topicSn);
                    // Refreshes only when removeReply reports success; a topic no longer in the
                    // list gives false and no refresh.
                    if (removeReply(item, reply.replyId)) {
                        viewModel.refresh();
                    }
                }, this::handleError);
    }

    public void deleteTopic(CircleTopicItem item) {
        viewModel.showLoadingView();
        viewModel.repository.deleteDynamic(item.topic.topicSn)
                .subscribe(() -> {
                    viewModel.hideLoadingView();
                    EventTracker.onEvent("circle_deleteDynamic_success");
                    CircleTopicItem found = viewModel.findTopic(item.topic.topicSn);
                    // The topic is removed only if it is still present, so a topic already gone
                    // causes no refresh.
                    if (found != null && viewModel.topicItems.remove(found)) {
                        viewModel.refresh();
                    }
                }, this::handleError);
    }

    public void hideDynamic(LocalDynamic dynamic) {
        viewModel.showLoadingView();
        viewModel.repository.hideDynamic(dynamic)
                .subscribe(() -> {
                    viewModel.hideLoadingView();
                    // Only the server state changes; the local list is not touched here.
                    EventTracker.onEvent("circle_deleteDynamic_success");
                }, this::handleError);
    }

    public void deleteComment(CircleTopicItem topicItem, DynamicPraiseItem praise) {
        viewModel.showLoadingView();
        viewModel.repository.deleteComment(praise.topicSn, praise.replyId)
                .subscribe(() -> {
                    viewModel.hideLoadingView();
                    EventTracker.onEvent("circle_deletePraise_success");
                    CircleTopicItem found = viewModel.findTopic(topicItem.topic.topicSn);
                    if (found != null && removeComment(found, praise.replyId)) {
                        // The name list is rebuilt on the passed-in topic item, which must be the
                        // one shown for the change to appear.
                        topicItem.spanText = viewModel.formatter
                                .buildNameList(viewModel.getApplication(), topicItem.praises);
                        viewModel.refresh();
                    }
                }, this::handleError);
    }

    /**
     * Shared error path for the delete and hide requests, so the loading view is always dismissed
     * on failure.
     */
    public void handleError(Throwable t) {
        viewModel.hideLoadingView();
        viewModel.postError(t);
    }

    public void insertTopic(CircleTopicItem item) {
        CircleTopicItem found = viewModel.findTopic(item.topic.topicSn);
        // Duplicates by topic sn are ignored, so inserting the same topic twice adds it once.
        if(found != null) return;
        viewModel.formatter.prepareTopics(Collections.singletonList(item));
        // 插入到排序标记为"1"的动态之后
        int position = viewModel.topicItems.size();
        for (int i = 0; i < viewModel.topicItems.size(); i++) {
            CircleTopicItem topicItem = viewModel.topicItems.get(i);
            // The first null topic or non-"1" order field ends the pinned run; for orders
            // ["1","1","0"] the new topic goes in at index 2.
            if (topicItem == null || topicItem.topic == null || !"1".equals(topicItem.topic.orderField)) {
                position = i;
                break;
            }
        }
        viewModel.topicItems.add(position, item);
        viewModel.dispatchUpdate(true);
    }

    /**
     * Returns false only for a null topic; a missing id or empty praise list still returns true.
     */
    public boolean removeComment(CircleTopicItem item, int replyId) {
        if(item == null) return false;
        if (!AppUtils.isListEmpty(item.praises)) {
            for (int i = 0; i < item.praises.size(); i++) {
                if (replyId == item.praises.get(i).replyId) {
                    return item.praises.remove(i) != null;
                }
            }
        }
        return true;
    }

    public boolean removeReply(CircleTopicItem item, int replyId) {
        if(item == null) return false;
        if (!AppUtils.isListEmpty(item.replies)) {
            for (int i = 0; i < item.replies.size(); i++) {
                if (replyId == item.replies.get(i).replyId) {
                    // Only the first reply with this id is removed, and the return is true when it
                    // was.
                    return item.replies.remove(i) != null;
                }
            }
        }
        return true;
    }
}
