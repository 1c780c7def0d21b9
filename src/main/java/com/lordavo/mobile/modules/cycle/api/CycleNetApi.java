/*
 * Declares the network calls the circle module relies on: adding a comment or a praise, deleting
 * either, deleting a dynamic, and reading a person's info, a page of new messages and a dynamic's
 * details. Adds return a Single of the created item, deletes return a Completable, and reads
 * return a Flowable.
 */
package com.lordavo.mobile.modules.cycle.api;

import circle.CircleMeta;
import circle.CircleTopicItem;
import circle.CycleNewMessage;
import circle.DynamicPraiseItem;
import circle.DynamicReplyItem;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public interface CycleNetApi {
    /**
     * Emits the stored comment as a single reply item; replyUserNo and replyUserNick identify the
     * user being answered.
     */
    Single<DynamicReplyItem> addComment(String dynamicSn, int type, String content, String replyUserNo, String replyUserNick);

    /**
     * Emits the stored praise as a single praise item.
     */
    Single<DynamicPraiseItem> addPraise(String dynamicSn, int type);

    /**
     * 删除评论、删除点赞
     * @param dynamicSn 动态ID
     * @param type 类型，1-评论，其他-点赞
     */
    Completable deleteCommentAndPraise(String dynamicSn, int type, int id);

    /**
     * 删除动态
     * @return 已完成的通知
     */
    Completable deleteDynamic(String dynamicCode);

    /**
     * 获取某人信息
     */
    Flowable<CircleMeta> friendInfo(String friendCode);

    /**
     * 获取指定条件的新消息列表
     */
    Flowable<List<CycleNewMessage>> getCycleNewMessageList(String friendCode, int pageSize, String msgMinId);

    /**
     * 获取详情
     */
    Flowable<CircleTopicItem> getDynamicDetail(String topicSn);
}
