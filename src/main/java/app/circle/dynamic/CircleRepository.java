package app.circle.dynamic;

import circle.ContentItem;
import circle.CircleTopicItem;
import circle.DynamicPraiseItem;
import circle.DynamicReplyItem;

import app.model.circle.CycleInfo;

import com.lordavo.mobile.domain.model.api.PageList;
import com.lordavo.mobile.domain.model.circle.LocalDynamic;
import com.lordavo.mobile.mvp.MvpModel;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * Data access for circle content. Every result is an RxJava stream the caller must subscribe to.
 */
public interface CircleRepository extends MvpModel {
    /**
     * 获取圈子信息
     *
     * @param forceRefresh 是否刷新
     * @return CycleInfo
     */
    Single<CycleInfo> loadCircleStatus(boolean forceRefresh);

    /**
     * 加载更多圈子动态
     *
     * @param cycleId 圈子ID
     * @param current 页码
     * @param size    每页数据大小
     * @return 词条列表
     */
    Single<PageList<CircleTopicItem>> loadDynamicPage(String cycleId, int current, int size);

    /*
     * 加载圈子动态详情
     */
    Single<DynamicPraiseItem> loadDynamicDetail(String dynamicId);

    /**
     * 根据用户id加载动态列表
     */
    Single<List<CircleTopicItem>> loadDynamicsByUser(String loginUserId);

    /**
     * 获取本地存储的item
     */
    Observable<List<ContentItem>> observeLocalDynamics();

    Completable saveLocalDynamic(LocalDynamic item);

    Completable deleteDynamic(String dynamicId);

    /**
     * status is stored for the dynamic with this id.
     */
    Completable updateDynamicStatus(String dynamicId, int status);

    /**
     * Unlike the other updates, this one is keyed by repeatId, not dynamicId.
     */
    Completable updateDynamicFlag(String repeatId, int flag);

    /**
     * 提交回复
     * @param dynamicId 动态id
     * @param replyId 回复id
     * @param content 内容
     * @return 回复条目
     */
    Single<DynamicReplyItem> submitDynamic(String dynamicId, String replyId, DynamicReplyItem content);


    /**
     * Unread count as an Observable, so it can emit again when the count changes.
     */
    Observable<Integer> observeUnreadCount();

    /** Comments on a post; replyTo is the comment answered, or null. */
    Single<DynamicReplyItem> postReply(String topicSn, String text, DynamicReplyItem replyTo);

    /** Likes a post. */
    Single<DynamicPraiseItem> fetchComments(String topicSn);

    /** Deletes a comment. */
    Completable deleteReply(String topicSn, int replyId);

    /** Deletes a like. */
    Completable deleteComment(String topicSn, int replyId);

    /** Drops a post waiting to be sent. */
    Completable hideDynamic(LocalDynamic dynamic);
}
