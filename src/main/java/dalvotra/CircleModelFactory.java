/*
 * A static front over one shared ObjectPool, through which every obtain, copy and recycle of
 * dynamics, praises, replies and topics passes. CacheManager stores only copies made here and
 * hands entries back through the recycle methods when it drops them, keeping callers' objects
 * apart from cached ones. Being abstract with only static members, it is not meant to be
 * instantiated.
 */
package dalvotra;

import com.lordavo.mobile.data.circle.cache.ObjectPool;
import com.lordavo.mobile.domain.model.circle.CircleDynamic;
import com.lordavo.mobile.domain.model.circle.DynamicPraise;
import com.lordavo.mobile.domain.model.circle.DynamicReply;
import com.lordavo.mobile.domain.model.circle.DynamicTopic;

import java.util.List;

/**
 * CircleModel创建工厂类
 */
public abstract class CircleModelFactory {

    /**
     * One pool for the whole process, shared by every caller of these methods.
     */
    public static final ObjectPool pool = new ObjectPool();

    public static CircleDynamic obtainDynamic() {
        return pool.obtainDynamic();
    }

    public static void recycleDynamic(CircleDynamic dynamic) {
        pool.recycleDynamic(dynamic);
    }

    public static void recycleDynamics(List<CircleDynamic> dynamics) {
        pool.recycleDynamics(dynamics);
    }

    /**
     * CacheManager stores these copies, so later edits to the caller's list do not reach the
     * cache.
     */
    public static List<CircleDynamic> copyDynamics(List<CircleDynamic> dynamics) {
        return pool.copyDynamics(dynamics);
    }

    public static CircleDynamic copyDynamic(CircleDynamic dynamic) {
        return pool.copyDynamic(dynamic);
    }

    public static DynamicPraise obtainPraise() {
        return pool.obtainPraise();
    }

    public static DynamicPraise copyPraise(DynamicPraise praise) {
        return pool.copyPraise(praise);
    }

    public static void recyclePraise(DynamicPraise praise) {
        pool.recyclePraise(praise);
    }

    public static DynamicReply obtainReply() {
        return pool.obtainReply();
    }

    public static DynamicReply copyReply(DynamicReply reply) {
        return pool.copyReply(reply);
    }

    public static void recycleReply(DynamicReply reply) {
        pool.recycleReply(reply);
    }

    public static DynamicTopic obtainTopic() {
        return pool.obtainTopic();
    }
}
