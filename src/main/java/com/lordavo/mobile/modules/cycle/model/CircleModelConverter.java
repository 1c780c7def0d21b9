/*
 * Converts circle domain models into view items. Each dynamic, topic, praise and reply object is
 * taken from a bounded pool for its type, and is created through the model factory only when that
 * pool is empty. Converting a dynamic fans out: it obtains an item, converts its topic, and then
 * converts its praise and reply lists one element at a time in source order. The list converters
 * return a new ArrayList for an empty source and a LinkedList otherwise. A process-wide instance
 * comes from getInstance, which creates it on first call.
 */
package com.lordavo.mobile.modules.cycle.model;

import androidx.core.util.Pools;

import circle.CircleTopicData;
import circle.CircleTopicItem;
import circle.ContentItem;
import circle.DynamicPraiseItem;
import circle.DynamicReplyItem;

import com.lordavo.mobile.domain.model.circle.CircleDynamic;
import com.lordavo.mobile.domain.model.circle.DynamicPraise;
import com.lordavo.mobile.domain.model.circle.DynamicReply;
import com.lordavo.mobile.domain.model.circle.DynamicTopic;
import com.lordavo.mobile.domain.model.circle.LocalDynamic;
import com.lordavo.mobile.utils.ListUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CircleModelConverter {
    /**
     * A fixed-capacity stack. acquire pops the most recently released object, and release pushes
     * one or returns false when full. No duplicate check is made, so releasing the same instance
     * twice stores it twice.
     */
    public static class SimplePool<T> implements Pools.Pool<T> {
        public final Object[] items;
        public int size;

        public SimplePool(int maxPoolSize) {
            // A capacity of zero or less is rejected here, so items always has at least one slot.
            if (maxPoolSize <= 0) {
                throw new IllegalArgumentException("The max pool size must be > 0");
            }
            items = new Object[maxPoolSize];
        }

        @SuppressWarnings("unchecked")
        @Override
        public T acquire() {
            if (size > 0) {
                final int lastPooledIndex = size - 1;
                T instance = (T) items[lastPooledIndex];
                // Clearing the slot stops the pool from holding a reference to an object it has
                // handed out.
                items[lastPooledIndex] = null;
                size--;
                return instance;
            }
            return null;
        }

        @Override
        public boolean release(T instance) {
            // With capacity 15 and 15 stored, release returns false and the pool does not keep the
            // object.
            if (size < items.length) {
                items[size] = instance;
                size++;
                return true;
            }
            return false;
        }
    }

    public interface ModelFactory {
        CircleTopicData newTopic();
        CircleTopicItem newDynamic();
        DynamicPraiseItem newPraise();
        DynamicReplyItem newReply();
    }

    /**
     * Creates each model with its plain constructor. Every obtain method reaches this factory
     * through getModelFactory when its pool is empty.
     */
    public static final ModelFactory defaultFactory = new ModelFactory() {

        @Override
        public DynamicPraiseItem newPraise() {
            return new DynamicPraiseItem();
        }

        @Override
        public CircleTopicData newTopic() {
            return new CircleTopicData();
        }

        @Override
        public DynamicReplyItem newReply() {
            return new DynamicReplyItem();
        }

        @Override
        public CircleTopicItem newDynamic() {
            return new CircleTopicItem();
        }
    };

    public static CircleModelConverter sInstance;

    public static CircleModelConverter getInstance() {
        if (sInstance == null) {
            sInstance = new CircleModelConverter();
        }
        return sInstance;
    }

    public final SimplePool<CircleTopicItem> dynamicPool;
    public final SimplePool<CircleTopicData> topicPool;
    public final SimplePool<DynamicReplyItem> replyPool;
    public final SimplePool<DynamicPraiseItem> praisePool;

    public CircleModelConverter() {
        // The defaults allow 15 dynamics, 15 topics, 30 replies and 30 praises.
        this(15, 15, 30, 30);
    }

    public CircleModelConverter(int max_dynamic, int max_topic, int max_reply, int max_praise) {
        dynamicPool = new SimplePool<>(max_dynamic);
        topicPool = new SimplePool<>(max_topic);
        replyPool = new SimplePool<>(max_reply);
        praisePool = new SimplePool<>(max_praise);
    }

    public ContentItem convertLocal(LocalDynamic localDynamic) {
        return new ContentItem(localDynamic);
    }

    /**
     * Each local dynamic is wrapped in a new ContentItem, with no pooling. A null list fails on
     * size().
     */
    public List<ContentItem> convertLocalList(List<LocalDynamic> localDynamics) {
        List<ContentItem> list = new ArrayList<>(localDynamics.size());
        for (LocalDynamic localDynamic : localDynamics) {
            list.add(convertLocal(localDynamic));
        }
        return list;
    }

    public List<CircleTopicItem> convertDynamicList(List<CircleDynamic> list) {
        // What counts as empty is decided by ListUtils.isListEmpty. The non-empty path keeps the
        // source order.
        if (ListUtils.isListEmpty(list)) {
            return new ArrayList<>();
        }

        List<CircleTopicItem> result = new LinkedList<>();
        for (int i = 0; i < list.size(); i++) {
            CircleDynamic item = list.get(i);
            result.add(convertDynamic(item));
        }
        return result;
    }

    // 转化点赞
    public List<DynamicPraiseItem> convertPraiseList(List<DynamicPraise> list) {
        if (ListUtils.isListEmpty(list)) {
            return new ArrayList<>();
        }

        List<DynamicPraiseItem> result = new LinkedList<>();
        for (int i = 0; i < list.size(); i++) {
            DynamicPraise item = list.get(i);
            result.add(convertPraise(item));
        }
        return result;
    }

    // 转化评论
    public List<DynamicReplyItem> convertReplyList(List<DynamicReply> list) {
        if (ListUtils.isListEmpty(list)) {
            return new ArrayList<>();
        }

        List<DynamicReplyItem> result = new LinkedList<>();
        for (int i = 0; i < list.size(); i++) {
            DynamicReply item = list.get(i);
            result.add(convertReply(item));
        }
        return result;
    }

    // 转化动态实体
    public CircleTopicItem convertDynamic(CircleDynamic dynamic) {
        // The item is obtained before its parts are converted. Topic, praises and replies each
        // draw from their own pools, so one dynamic with 10 replies can use up to 10 reply-pool
        // objects.
        CircleTopicItem item = obtainDynamic();
        item.topic = convertTopic(dynamic.topic);
        item.praises = convertPraiseList(dynamic.praise);
        item.replies = convertReplyList(dynamic.reply);
        return item;
    }

    // 转化点赞实体
    public DynamicPraiseItem convertPraise(DynamicPraise dynamicPraise) {
        DynamicPraiseItem item = obtainPraise();
        // copyTo is called on the pooled item with the domain praise as its argument.
        item.copyTo(dynamicPraise);
        return item;
    }

    // 转换评论实体
    public DynamicReplyItem convertReply(DynamicReply dynamicReply) {
        DynamicReplyItem item = obtainReply();
        item.copyTo(dynamicReply);
        return item;
    }

    // 转化帖子动态
    public CircleTopicData convertTopic(DynamicTopic topic) {
        CircleTopicData topicData = obtainTopic();
        // bindTopic is called on the pooled or new topic data to take in the domain topic.
        topicData.bindTopic(topic);
        return topicData;
    }

    /**
     * Final, so subclasses cannot change which factory the obtain methods fall back to.
     */
    public final ModelFactory getModelFactory() {
        return defaultFactory;
    }

    public CircleTopicItem obtainDynamic() {
        // Tries the pool first; a null result means the pool is empty and a new object is made.
        CircleTopicItem result = dynamicPool.acquire();
        if (result == null) {
            result = getModelFactory().newDynamic();
        }
        return result;
    }

    public DynamicPraiseItem obtainPraise() {
        DynamicPraiseItem result = praisePool.acquire();
        if (result == null) {
            result = getModelFactory().newPraise();
        }
        return result;
    }

    public DynamicReplyItem obtainReply() {
        DynamicReplyItem result = replyPool.acquire();
        if (result == null) {
            result = getModelFactory().newReply();
        }
        return result;
    }

    public CircleTopicData obtainTopic() {
        CircleTopicData result = topicPool.acquire();
        if (result == null) {
            result = getModelFactory().newTopic();
        }
        return result;
    }
}
