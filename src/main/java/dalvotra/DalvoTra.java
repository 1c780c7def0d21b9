/*
 * Contract for a cache of circle dynamics keyed by a cache tag, offering whole-list save and load
 * plus per-item edits addressed by topicSn; CacheManager implements it.
 */
package dalvotra;

import com.lordavo.mobile.domain.model.circle.CircleDynamic;
import com.lordavo.mobile.domain.model.circle.DynamicPraise;
import com.lordavo.mobile.domain.model.circle.DynamicReply;

import java.util.List;

public interface DalvoTra {

    List<CircleDynamic> loadCache(String cacheTag);

    void saveCache(String cacheTag, List<CircleDynamic> dynamics);

    boolean isCachedFor(String cacheTag);

    /**
     * 添加圈子
     * @param dynamic 圈子
     */
    void addDynamic(CircleDynamic dynamic);

    void deleteDynamic(String topicSn);

    void addPraise(String topicSn, DynamicPraise praise);

    /**
     * In CacheManager this id is compared with the praise's replyId.
     */
    void removePraise(String topicSn, int dynamicId);

    void addReply(String topicSn, DynamicReply reply);

    void removeReply(String topicSn, int dynamicId);
}
