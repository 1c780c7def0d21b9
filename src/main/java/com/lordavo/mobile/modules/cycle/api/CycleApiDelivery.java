/*
 * Implements the circle network calls by forwarding each one to the CircleDataSource obtained from
 * ServiceFactory and mapping what comes back into circle view items. Praises, replies and dynamic
 * details are converted by the shared CircleModelConverter, whose pools supply the item objects.
 * Person info and new messages are copied field by field in this class. The three read calls turn
 * the repository stream into a Flowable with an unbounded BUFFER strategy, while the write calls
 * return the repository's Single or Completable with only a map added. One instance, created when
 * the class initializes, holds both collaborators.
 */
package com.lordavo.mobile.modules.cycle.api;

import android.content.Context;

import circle.CircleMeta;
import circle.CircleTopicItem;
import circle.CycleNewMessage;
import circle.DynamicPraiseItem;
import circle.DynamicReplyItem;

import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.domain.model.circle.CircleDynamic;
import com.lordavo.mobile.domain.model.circle.CircleUserInfo;
import com.lordavo.mobile.domain.model.circle.DynamicPraise;
import com.lordavo.mobile.domain.model.circle.DynamicReply;
import com.lordavo.mobile.domain.model.circle.NewMessageBean;
import com.lordavo.mobile.modules.cycle.model.CircleModelConverter;

import app.domain.CircleDataSource;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import dalvotra.CircleModelFactory;
import service.factory.ServiceFactory;

public class CycleApiDelivery implements CycleNetApi {
    /**
     * Built during class initialization with the context from
     * BaseApplication.getRealApplication(), so the repository and converter are looked up on first
     * use of the class.
     */
    public static CycleApiDelivery instance = new CycleApiDelivery(BaseApplication.getRealApplication());

    private CircleDataSource mRepository;

    private CircleModelConverter mConverter;

    private CycleApiDelivery(Context context) {
        mRepository = ServiceFactory.getInstance().getCircleApi();
        mConverter = CircleModelConverter.getInstance();
    }

    /**
     * 删除评论、删除点赞
     * @param dynamicSn 动态ID
     * @param type 类型，1-评论，其他-点赞
     */
    @Override
    public Completable deleteCommentAndPraise(String dynamicSn, int type, int id) {
        // Only type 1 goes to deleteComment; every other value, including 0 and negatives, goes to
        // deleteReply, and id is passed unchanged to either call.
        if (type == 1) {
            return mRepository.deleteComment(dynamicSn, id);
        } else {
            return mRepository.deleteReply(dynamicSn, id);
        }
    }

    @Override
    public Single<DynamicReplyItem> addComment(String dynamicSn, int type, String content, final String replyUserNo, final String replyUserNick) {
        // A reply object borrowed from CircleModelFactory carries the number and nickname of the
        // user being answered, stored in its createUserNo and createUserNick fields.
        final DynamicReply replyBean = CircleModelFactory.obtainReply();
        replyBean.createUserNo = replyUserNo;
        replyBean.createUserNick = replyUserNick;

        return mRepository.addComment(dynamicSn, content, replyBean)
                .map(new Function<DynamicReply, DynamicReplyItem>() {
                    @Override
                    public DynamicReplyItem apply(DynamicReply reply) throws Exception {
                        // Runs only when the repository emits a result, so the borrowed replyBean
                        // goes back to CircleModelFactory on success. On an error this map step is
                        // skipped. The emitted reply, not replyBean, is what gets converted.
                        CircleModelFactory.recycleReply(replyBean);
                        return mConverter.convertReply(reply);
                    }
                });
    }

    @Override
    public Single<DynamicPraiseItem> addPraise(String dynamicSn, int type) {
        return mRepository.addPraise(dynamicSn)
                .map(new Function<DynamicPraise, DynamicPraiseItem>() {
                    @Override
                    public DynamicPraiseItem apply(DynamicPraise praise) throws Exception {
                        return mConverter.convertPraise(praise);
                    }
                });
    }

    /**
     * 删除动态
     * @return 已完成的通知
     */
    @Override
    public Completable deleteDynamic(String dynamicCode) {
        return mRepository.deleteDynamic(dynamicCode);
    }

    /**
     * 获取某人信息
     */
    @Override
    public Flowable<CircleMeta> friendInfo(String friendCode) {
        return mRepository.getFriendInfo(friendCode)
                .map(new Function<CircleUserInfo, CircleMeta>() {
                    @Override
                    public CircleMeta apply(CircleUserInfo userInfo) throws Exception {
                        // A new CircleMeta is built for each emission. portrailUrl becomes
                        // headPortraitUrl and gender becomes sex, while nickName and birthday keep
                        // their names.
                        CircleMeta meta = new CircleMeta();
                        meta.nickName = userInfo.nickName;
                        meta.headPortraitUrl = userInfo.portrailUrl;
                        meta.sex = userInfo.gender;
                        meta.birthday = userInfo.birthday;
                        return meta;
                    }
                })
                .toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * 获取指定条件的新消息列表
     */
    @Override
    public Flowable<List<CycleNewMessage>> getCycleNewMessageList(String friendCode, int pageSize, String msgMinId) {
        return mRepository.getNewMessageList(friendCode, pageSize, msgMinId)
                // 转换集合
                .map(new Function<List<NewMessageBean>, List<CycleNewMessage>>() {
                    @Override
                    public List<CycleNewMessage> apply(List<NewMessageBean> messageBeen) throws Exception {
                        // The output list is presized and keeps the input order, one message per
                        // bean. The assignments below fix which bean field fills which message
                        // field, so a change to either model needs this block checked line by
                        // line.
                        List<CycleNewMessage> list = new ArrayList<>(messageBeen.size());
                        for (NewMessageBean bean : messageBeen) {
                            CycleNewMessage message = new CycleNewMessage();
                            message.userName = bean.msgId;
                            message.nickName = bean.msgThumb;
                            message.avatarUrl = bean.msgContent;
                            message.content = bean.msgTopicSn;
                            message.location = bean.replyContent;
                            message.topic = bean.replyPortraitUrl;
                            message.topicName = bean.replyNickName;
                            message.createTime = bean.replyTime;
                            message.shareUrl = bean.replyType;
                            message.tag = bean.replyUserNo;
                            list.add(message);
                        }
                        return list;
                    }
                })
                .toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * 获取详情
     */
    @Override
    public Flowable<CircleTopicItem> getDynamicDetail(String topicSn) {
        return mRepository.getDynamicDetail(topicSn)
                .map(new Function<CircleDynamic, CircleTopicItem>() {
                    @Override
                    public CircleTopicItem apply(CircleDynamic dynamic) throws Exception {
                        // The item comes from the converter's dynamic pool or is new, and its
                        // topic, praise list and reply list are converted with it.
                        return mConverter.convertDynamic(dynamic);
                    }
                })
                .toFlowable(BackpressureStrategy.BUFFER);
    }

}
