/*
 * Reuses circle feed objects through four bounded stack pools, one each for dynamics, topics,
 * replies and praises. The obtain methods pop a pooled instance or fall back to the factory. The
 * copy methods build pooled copies of a dynamic's topic, praise and reply children. The recycle
 * methods call release on objects and push them back, and pool arrays are accessed without
 * locking.
 */
package com.lordavo.mobile.data.circle.cache;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import com.lordavo.mobile.domain.model.circle.CircleDynamic;
import com.lordavo.mobile.domain.model.circle.DynamicPraise;
import com.lordavo.mobile.domain.model.circle.DynamicReply;
import com.lordavo.mobile.domain.model.circle.DynamicTopic;
import com.lordavo.mobile.utils.ListUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 对象池
 */
public class ObjectPool {

    /**
     * Array-backed LIFO stack capped at maxSize: release pushes at index size, and acquire pops
     * the last one pushed. With maxSize 2, releasing a and then b fills it, releasing c returns
     * false and drops c, and acquire then returns b.
     */
    public static class SimplePool<T> implements Pools.Pool<T> {
        public final Object[] items;
        public int size;

        public SimplePool(int maxSize) {
            if (maxSize <= 0) {
                throw new IllegalArgumentException("The max pool size must be > 0");
            }
            items = new Object[maxSize];
        }

        @Override
        public T acquire() {
            // 从对象池中获取一个对象
            if (size > 0) {
                final int lastPooledIndex = size - 1;
                @SuppressWarnings("unchecked")
                T instance = (T) items[lastPooledIndex];
                // Clearing the slot stops the pool from keeping a reference to an object it has
                // handed out.
                items[lastPooledIndex] = null;
                size--;
                return instance;
            }
            return null;
        }

        @Override
        public boolean release(@NonNull T instance) {
            // 回收对象到对象池中去
            if (size < items.length) {
                items[size] = instance;
                size++;
                return true;
            }
            return false;
        }
    }

    /**
     * Creates fresh instances when a pool is empty; assigning factory replaces DEFAULT_FACTORY for
     * all four types.
     */
    public interface ObjectFactory {

        public DynamicPraise newPraise();

        public DynamicTopic newTopic();

        public DynamicReply newReply();

        public CircleDynamic newDynamic();
    }

    public final SimplePool<CircleDynamic> dynamicPool;
    public final SimplePool<DynamicTopic> topicPool;
    public final SimplePool<DynamicReply> replyPool;
    public final SimplePool<DynamicPraise> praisePool;
    
    
    public ObjectPool() {
        // Default capacities are 15 dynamics, 15 topics, 30 replies and 30 praises; each count
        // must be above zero, or SimplePool throws.
        this(15, 15, 30, 30);
    }

    public ObjectPool(int dynamicCount, int topicCount, int replyCount, int praiseCount) {
        dynamicPool = new SimplePool<>(dynamicCount);
        topicPool = new SimplePool<>(topicCount);
        replyPool = new SimplePool<>(replyCount);
        praisePool = new SimplePool<>(praiseCount);
    }


    public ObjectFactory factory;

    /**
     * Returns null rather than an empty list for null or empty input; otherwise it returns a
     * LinkedList with one pooled copy per dynamic, in the same order. The cast to T is unchecked,
     * so the elements are whatever obtainDynamic produced.
     */
    public <T extends CircleDynamic> List<T> copyDynamics(List<CircleDynamic> list) {
        if (ListUtils.isListEmpty(list)) {
            return null;
        }
        int count = list.size();
        List<T> result = new LinkedList<>();
        for (int i = 0; i < count; i++) {
            result.add((T) copyDynamic(list.get(i)));
        }
        return result;
    }

    public <T extends DynamicPraise> List<T> copyPraises(List<DynamicPraise> list) {
        if (ListUtils.isListEmpty(list)) {
            return null;
        }
        int count = list.size();
        List<T> result = new LinkedList<>();
        for (int i = 0; i < count; i++) {
            T p = (T) list.get(i);
            T t = (T) obtainPraise();
            // Each element gets a pooled praise, on which copyTo is called with the source item.
            t.copyTo(p);
            result.add(t);
        }
        return result;
    }

    /**
     * Same scheme as copyPraises, drawing from the reply pool.
     */
    public <T extends DynamicReply> List<T> copyReplies(List<DynamicReply> list) {
        if (ListUtils.isListEmpty(list)) {
            return null;
        }
        int count = list.size();
        List<T> result = new LinkedList<>();

        for (int i = 0; i < count; i++) {
            T p = (T) list.get(i);
            T t = (T) obtainReply();
            t.copyTo(p);
            result.add(t);
        }
        return result;
    }

    /**
     * Only the topic, praise and reply children are filled from the source, and an empty source
     * list leaves the matching field null.
     */
    public CircleDynamic copyDynamic(CircleDynamic dynamic) {
        CircleDynamic t = obtainDynamic();
        t.topic = copyTopic(dynamic.topic);
        t.praise = copyPraises(dynamic.praise);
        t.reply = copyReplies(dynamic.reply);
        return t;
    }

    public DynamicPraise copyPraise(DynamicPraise dynamic) {
        DynamicPraise t = obtainPraise();
        t.copyTo(dynamic);
        return t;
    }

    public DynamicReply copyReply(DynamicReply dynamic) {
        DynamicReply t = obtainReply();
        t.copyTo(dynamic);
        return t;
    }

    public DynamicTopic copyTopic(DynamicTopic dynamic) {
        DynamicTopic t = obtainTopic();
        t.copyTo(dynamic);
        return t;
    }


    public static final ObjectFactory DEFAULT_FACTORY = new ObjectFactory() {
        @Override
        public DynamicPraise newPraise() {
            return new DynamicPraise();
        }

        @Override
        public DynamicTopic newTopic() {
            return new DynamicTopic();
        }

        @Override
        public DynamicReply newReply() {
            return new DynamicReply();
        }

        @Override
        public CircleDynamic newDynamic() {
            return new CircleDynamic();
        }
    };

    public final ObjectFactory getFactory() {
        // A null factory means the built-in one, which calls each class's no-arg constructor.
        return factory == null ? DEFAULT_FACTORY : factory;
    }

    public CircleDynamic obtainDynamic() {
        CircleDynamic object = dynamicPool.acquire();
        // An empty pool makes acquire return null, which triggers a fresh allocation.
        return object == null ? getFactory().newDynamic() : object;
    }

    public DynamicPraise obtainPraise() {
        DynamicPraise object = praisePool.acquire();
        return object == null ? getFactory().newPraise() : object;
    }

    public DynamicReply obtainReply() {
        DynamicReply object = replyPool.acquire();
        return object == null ? getFactory().newReply() : object;
    }

    public DynamicTopic obtainTopic() {
        DynamicTopic object = topicPool.acquire();
        return object == null ? getFactory().newTopic() : object;
    }

    /**
     * 节点内的子节点全部回收
     */
    public void recycleDynamic(final CircleDynamic dynamic) {
        recycleDynamicNode(dynamic, true);
    }

    /**
     * With self true, every reply and praise is released and returned to its pool first; with self
     * false those lists are only detached and left to the caller. In both cases the topic is
     * recycled, the three fields are nulled so the pooled dynamic holds no children, and the
     * dynamic is pushed to its pool, where a full pool silently drops it.
     */
    public void recycleDynamicNode(final CircleDynamic dynamic, boolean self) {
        if (dynamic == null) {
            return;
        }
        if (self) {
            int count = ListUtils.getListSize(dynamic.reply);
            for (int i = 0; i < count; i++) {
                recycleReply(dynamic.reply.get(i));
            }
            count = ListUtils.getListSize(dynamic.praise);
            for (int i = 0; i < count; i++) {
                recyclePraise(dynamic.praise.get(i));
            }
        }
        recycleTopic(dynamic.topic);
        dynamic.topic = null;
        dynamic.praise = null;
        dynamic.reply = null;
        dynamicPool.release(dynamic);
    }

    public void recycleDynamics(List<CircleDynamic> list) {
        int count = ListUtils.getListSize(list);
        for (int i =0; i< count; i++) {
            recycleDynamic(list.get(i));
        }
    }

    public void recyclePraise(final DynamicPraise object) {
        if (object == null) {
            return;
        }
        // release runs before the object re-enters the pool, so it finishes before any later
        // obtainPraise can return it; the pool's boolean result is ignored, so objects that
        // overflow the pool are left for garbage collection.
        object.release();
        praisePool.release(object);
    }

    public void recycleReply(final DynamicReply object) {
        if (object == null) {
            return;
        }
        object.release();
        replyPool.release(object);
    }

    public void recycleTopic(final DynamicTopic object) {
        if (object == null) {
            return;
        }
        object.release();
        topicPool.release(object);
    }


}
