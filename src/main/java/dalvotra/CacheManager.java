/*
 * Keeps one in-memory list of circle dynamics, tagged with a cache number, and mirrors it to a
 * key-value store as gzip-compressed JSON. saveCache and loadCache replace the whole list, while
 * the add, delete, praise and reply methods edit entries in place under the instance lock. Each
 * edit calls notifyChanged, which posts message 0 to a handler on the worker looper; the handler
 * drops queued duplicates and writes the current list, so a burst of edits becomes one write off
 * the caller's thread. Entries in the list are copies made by CircleModelFactory and are recycled
 * when replaced or removed.
 */
package dalvotra;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lordavo.mobile.domain.model.circle.CircleDynamic;
import com.lordavo.mobile.domain.model.circle.DynamicPraise;
import com.lordavo.mobile.domain.model.circle.DynamicReply;
import com.lordavo.mobile.utils.JsonUtils;
import com.lordavo.mobile.utils.KeyValueStore;
import com.lordavo.mobile.utils.ListUtils;
import com.lordavo.mobile.utils.ThreadUtils;
import app.cache.SpCache;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 缓存管理
 *
 */
public class CacheManager implements DalvoTra {

    /**
     * The store keeps the tag under this key and the compressed list under KEY_CACHE_PAGE plus
     * "_1".
     */
    final private static String KEY_CACHE_NO = "circle_cache_no";
    final private static String KEY_CACHE_PAGE = "circle_cache_page_byte";
    public static CacheManager instance;
    public SpCache spCache;
    public Handler handler;
    public TypeAdapter<List<CircleDynamic>> listAdapter;
    /**
     * A copy-on-write list lets deleteDynamic remove an entry while looping and lets readers
     * iterate without holding the lock.
     */
    public final List<CircleDynamic> dynamics = new CopyOnWriteArrayList<>();
    /**
     * Tag the in-memory list belongs to; isCachedFor compares against it.
     */
    public String cacheNo;

    public CacheManager(Context context) {
        spCache = new SpCache(context, "bsh_circle_cache_sp");
        TypeToken<List<CircleDynamic>> listType = new TypeToken<List<CircleDynamic>>() {};
        Gson gson = JsonUtils.getGson();
        listAdapter = gson.getAdapter(listType);
        handler = new Handler(ThreadUtils.getWorkerLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Takes the same lock as the edit methods, so a write never sees a half-applied
                // edit; removeMessages discards any write queued meanwhile, since this one already
                // covers it.
                synchronized (CacheManager.this) {
                    removeMessages(0);
                    writeDynamics(CacheManager.this.dynamics);
                }
            }
        };
    }

    /**
     * Lazily creates the single shared instance; only the context given on the first call is used,
     * and later calls ignore theirs.
     */
    public static CacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * True only when the list has entries and the tag equals cacheNo; after saveCache("a",
     * emptyList) it is false for "a".
     */
    public boolean isCachedFor(String cacheTag) {
        return !dynamics.isEmpty() && cacheTag != null && cacheTag.equals(cacheNo);
    }

    /**
     * Stores a pooled copy, so the caller keeps its own praise object; nothing happens if no
     * dynamic has that topicSn.
     */
    public synchronized void addPraise(String topicSn, DynamicPraise praise) {
        CircleDynamic dynamic = findDynamic(dynamics, topicSn);
        if (dynamic != null) {
            DynamicPraise realPraise = CircleModelFactory.copyPraise(praise);
            if (dynamic.praise == null) {
                dynamic.praise = new LinkedList<>();
            }
            dynamic.praise.add(realPraise);
            notifyChanged();
        }
    }

    /**
     * Persists only when removePraiseById returns true, which also covers the case where no praise
     * matched.
     */
    public synchronized void removePraise(String topicSn, int dynamicId) {
        CircleDynamic dynamic = findDynamic(dynamics, topicSn);
        if (removePraiseById(dynamic, dynamicId)) {
            notifyChanged();
        }
    }

    /**
     * Same pattern as addPraise: a copy of the reply is appended, and the reply list is created on
     * first use.
     */
    public synchronized void addReply(String topicSn, DynamicReply reply) {
        CircleDynamic dynamic = findDynamic(dynamics, topicSn);
        if (dynamic != null) {
            DynamicReply realReply = CircleModelFactory.copyReply(reply);
            if (dynamic.reply == null) {
                dynamic.reply = new LinkedList<>();
            }
            dynamic.reply.add(realReply);
            notifyChanged();
        }
    }

    public synchronized void removeReply(String topicSn, int replyId) {
        CircleDynamic dynamic = findDynamic(dynamics, topicSn);
        if (removeReplyById(dynamic, replyId)) {
            notifyChanged();
        }
    }

    /**
     * Returns data only when cacheTag equals the tag in the store. If memory already holds
     * entries, it returns a copy of them; otherwise it reads, decompresses and parses the stored
     * bytes, replaces memory with copies, and returns the parsed list. It returns null on a tag
     * mismatch, on missing bytes, on empty text or on a parse error.
     */
    public List<CircleDynamic> loadCache(final String cacheTag) {
        String ca = getCacheStore().getString(KEY_CACHE_NO);
        if (TextUtils.equals(cacheTag, ca)) {
            synchronized (this) {
                if (!ListUtils.isListEmpty(dynamics)) {
                    return CircleModelFactory.copyDynamics(dynamics);
                }
            }
            // Set before reading, so once the list fills, isCachedFor reports true for this tag.
            cacheNo = cacheTag;
            byte[] bytes = this.getCacheStore().getBytes(KEY_CACHE_PAGE + "_1");
            if (bytes != null && bytes.length > 0) {
                byte[] bytesOfDecompressed = decompress(bytes);
                try {
                    // Android's default charset is UTF-8, matching the encoding writeDynamics
                    // uses.
                    String json = new String(bytesOfDecompressed);
                    if (TextUtils.isEmpty(json)) {
                        return null;
                    }
                    List<CircleDynamic> result = listAdapter.fromJson(json);
                    synchronized (this) {
                        // Old entries go back to the pool before the list is cleared, because
                        // after clear they can no longer be reached.
                        CircleModelFactory.recycleDynamics(dynamics);
                        dynamics.clear();
                        if (result != null) {
                            dynamics.addAll(CircleModelFactory.copyDynamics(result));
                        }
                    }
                    return result;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Ignores a dynamic without a topicSn or one already present; new entries go to index 0, so
     * the latest is first.
     */
    public synchronized void addDynamic(CircleDynamic dynamic) {
        if (dynamic != null && dynamic.topic != null && dynamic.topic.topicSn != null) {
            CircleDynamic inner_dynamic = findDynamic(dynamics, dynamic.topic.topicSn);
            if (inner_dynamic == null) {
                dynamics.add(0, CircleModelFactory.copyDynamic(dynamic));
                notifyChanged();
            }
        }
    }

    /**
     * Removes only the first entry whose topicSn matches, recycles it and returns; a tag with no
     * match leaves the list and the store untouched.
     */
    public synchronized void deleteDynamic(String topicSn) {
        for(CircleDynamic dynamic: dynamics) {
            if (dynamic != null && dynamic.topic != null && dynamic.topic.topicSn.equals(topicSn)) {
                dynamics.remove(dynamic);
                CircleModelFactory.recycleDynamic(dynamic);
                notifyChanged();
                return;
            }
        }
    }

    /**
     * Saves the tag and drops the stored bytes at once with commit, then swaps the in-memory list;
     * the bytes reappear only when the handler's queued write runs.
     */
    public void saveCache(String cacheTag, List<CircleDynamic> dynamics) {
        cacheNo = cacheTag;
        getCacheStore().getEditor()
                .putString(KEY_CACHE_NO, cacheTag)
                .remove(KEY_CACHE_PAGE + "_1")
                .commit();
        synchronized (this) {
            CircleModelFactory.recycleDynamics(this.dynamics);
            this.dynamics.clear();
            if (!ListUtils.isListEmpty(dynamics)) {
                this.dynamics.addAll(CircleModelFactory.copyDynamics(dynamics));
            }
        }
        notifyChanged();
    }
    /**
     * An empty list clears the stored page; otherwise the list goes list to JSON to gzip bytes
     * under the page key.
     */
    public final void writeDynamics(List<CircleDynamic> dynamics) {
        KeyValueStore store = getCacheStore();
        if (ListUtils.isListEmpty(dynamics)) {
            if (store.contains(KEY_CACHE_PAGE + "_1")) {
                store.remove(KEY_CACHE_PAGE + "_1");
            }
        } else {
            String json = listAdapter.toJson(dynamics);
            byte[] bytes = compress(json, "utf-8");
            store.putBytes(KEY_CACHE_PAGE + "_1", bytes);
        }
    }

    public final SpCache getCacheStore() {
        return spCache;
    }

    /**
     * Returns null for null or empty text. If gzip writing throws, it returns the plain encoded
     * bytes, and decompress later passes those through unchanged because they are not gzip.
     */
    public static byte[] compress(String string, String charsetName) {
        SystemClock.elapsedRealtime();
        if (string == null || string.length() == 0) {
            return null;
        } else {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                GZIPOutputStream gos = new GZIPOutputStream(bos);
                gos.write(string.getBytes(charsetName));
                gos.close();
            } catch (IOException e) {
                try {
                    return string.getBytes(charsetName);
                } catch (UnsupportedEncodingException unSupported) {
                    unSupported.printStackTrace();
                }

            }
            return bos.toByteArray();
        }
    }

    /**
     * Reads in 256-byte chunks until read returns -1; input that is not valid gzip comes back as
     * the same array.
     */
    public static byte[] decompress(byte[] source) {
        if (source == null || source.length == 0) {
            return null;
        }
        SystemClock.elapsedRealtime();
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        ByteArrayInputStream in = new ByteArrayInputStream(source);
        byte[] buffer = new byte[256];
        int n;
        try {
            GZIPInputStream gin = new GZIPInputStream(in);
            while ((n = gin.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
            gin.close();
        } catch (IOException e) {
            // not gzip data: hand back the raw bytes
            return source;
        }
        return out.toByteArray();
    }

    /**
     * Returns the first entry whose topic.topicSn equals the argument; a null topicSn argument
     * matches nothing, because equals(null) is false.
     */
    public final CircleDynamic findDynamic(List<CircleDynamic> dynamics, String topicSn) {
        for (CircleDynamic dynamic : dynamics) {
            if (dynamic != null && dynamic.topic != null && dynamic.topic.topicSn.equals(topicSn)) {
                return dynamic;
            }
        }
        return null;
    }


    /**
     * Compares dynamicId with each praise's replyId and removes only the first match. It returns
     * false only for a null dynamic or a null removed element, so an empty list or no match still
     * gives true. Example: replyIds [3, 5] with dynamicId 5 removes index 1, recycles it and
     * returns true.
     */
    public final boolean removePraiseById(CircleDynamic dynamic, int dynamicId) {
        if (dynamic == null) {
            return false;
        } else {
            boolean res = true;
            if (!ListUtils.isListEmpty(dynamic.praise)) {
                for (int i = 0; i < dynamic.praise.size(); ++i) {
                    DynamicPraise info = dynamic.praise.get(i);
                    if (dynamicId == info.replyId) {
                        info = dynamic.praise.remove(i);
                        if (info != null) {
                            CircleModelFactory.recyclePraise(info);
                        } else {
                            res = false;
                        }
                        break;
                    }
                }
            }
            return res;
        }
    }

    /**
     * Same rules as removePraiseById, applied to the reply list.
     */
    public final boolean removeReplyById(CircleDynamic dynamic, int dynamicId) {
        if (dynamic == null) {
            return false;
        } else {
            boolean res = true;
            if (!ListUtils.isListEmpty(dynamic.reply)) {
                for (int i = 0; i < dynamic.reply.size(); ++i) {
                    DynamicReply info = dynamic.reply.get(i);
                    if (dynamicId == info.replyId) {
                        info = dynamic.reply.remove(i);
                        if (info != null) {
                            CircleModelFactory.recycleReply(info);
                        } else {
                            res = false;
                        }
                        break;
                    }
                }
            }
            return res;
        }
    }

    /**
     * Clearing the pending message before sending keeps at most one write queued.
     */
    public final void notifyChanged() {
        Handler h = handler;
        h.removeMessages(0);
        h.sendEmptyMessage(0);
    }

}
