/*
 * Keeps the app's push topic list in one shared instance and syncs it in two directions: to
 * persistent storage through UserInfoSettingManager, and to the MQTT side through a
 * PushControlCenter. The in-memory list is loaded lazily by getTopics, which every mutating method
 * calls first, so the list is never null when it is changed. addNewTopic, removeTopic and
 * setTopics compute what changed, save the new list and then send only the subscribe and
 * unsubscribe deltas. A control center must be set with setPushControlCenter before changes reach
 * MQTT; until then they are only stored.
 */
package com.jalnelix.sdk;

import push.PushControlCenter;

import java.util.ArrayList;
import java.util.List;

public class TopicManager {
    /**
     * Cached topic list; null or empty means it will be reloaded from storage on the next
     * getTopics call.
     */
    private List<String> topics;
    private PushControlCenter mPushControlCenter;

    /**
     * Holder-class idiom: INSTANCE is built when Holder is first touched, which happens in
     * instance().
     */
    public static final class Holder {
        public static final TopicManager INSTANCE = new TopicManager();
    }

    private TopicManager() {

    }

    /**
     * Resets the shared instance rather than replacing it, so the next getTopics reloads from
     * storage and MQTT updates stop until a new control center is set.
     */
    public static void clear() {
        instance().topics = null;
        instance().mPushControlCenter = null;
    }

    public static TopicManager instance() {
        return Holder.INSTANCE;
    }

    /**
     *  取两个集合的差集
     * @param list1
     * @param list2
     */
    public String[] calculateDiff(List<String> list1, List<String> list2) {
        // Returns the elements of list1 that are absent from list2 as a new array, e.g. [a, b, c]
        // minus [b] gives [a, c]; a null list2 gives a copy of list1 and a null list1 gives null.
        if (list1 == null) return null;
        List<String> left = new ArrayList<>(list1);
        if (list2 != null) {
            // removeAll drops every occurrence of each matching value, so duplicates in list1 are
            // all removed too.
            left.removeAll(list2);
        }
        String[] diff = new String[left.size()];
        return left.toArray(diff);
    }

    private boolean isSame(List<String> oldTopic, List<String> newTopic) {
        if (oldTopic == newTopic) {
            return true; // 是同一个集合
        }
        // After the size check, each element of newTopic is looked up in oldTopic, so [a, b] and
        // [b, a] count as the same.
        if (oldTopic == null ||  newTopic == null || oldTopic.size() != newTopic.size()) {
            return false;
        } else {
            for (String s : newTopic) {
                if (!oldTopic.contains(s)) {
                    return false;
                }
            }
            return true;
        }
    }

    public TopicManager setPushControlCenter(PushControlCenter pushControlCenter) {
        this.mPushControlCenter = pushControlCenter;
        return this;
    }

    /**
     * Returns a fresh array copy, so callers can't change the cached list through it.
     */
    public String[] getTopics() {

        // An empty list is also reloaded, so when storage holds no topics this reads storage again
        // on every call.
        if (this.topics == null || this.topics.isEmpty()) {
            this.topics = UserInfoSettingManager.getInstance().getTopics();
        }
        return topics.toArray(new String[topics.size()]);
    }

    /**
     * Either array may be null, meaning nothing to subscribe or nothing to unsubscribe; without a
     * control center the call does nothing.
     */
    public void executeMqttTopic(String[] subs, String[] uns) {
        if (mPushControlCenter != null) {
            mPushControlCenter.updateTopics(subs, uns);
        }
    }

    public synchronized void addNewTopic(String newTopic) {
        // Loads the cache first so topics is non-null; the stored list is a new ArrayList, so add
        // and remove work on it.
        getTopics();
        // Duplicates are ignored: nothing is saved or sent if the topic is already present.
        if (!this.topics.contains(newTopic)) {
            this.topics.add(newTopic);
            // 持久化存储
            UserInfoSettingManager.getInstance().saveTopics(topics);
            // 执行mqtt注册topic
            executeMqttTopic(new String[] {newTopic}, null);
        }
    }

    public synchronized void removeTopic(String topic) {
        getTopics();
        // Only when the topic was actually present are storage and MQTT updated.
        boolean res = this.topics.remove(topic);
        if (res) {
            // 持久化存储
            UserInfoSettingManager.getInstance().saveTopics(topics);
            // 取消mqtt注册Topic
            executeMqttTopic(null, new String[] {topic});
        }
    }

    public boolean isTopicEmpty() {
        String[] thisTopics = getTopics();
        // getTopics always returns an array, so in practice only the length check decides.
        return thisTopics == null || thisTopics.length == 0;
    }

    /**
     * @param newTopic
     */
    public synchronized void setTopics(List<String> newTopic) {
        getTopics();
        // An unchanged set skips both the save and the MQTT call.
        if (isSame(topics, newTopic)) {
            return;
        }
        // 计算差集，并执行
        List<String> unSubs = this.topics;
        // Topics in the old list but not the new one are unsubscribed; e.g. old [a, b], new [b, c]
        // gives remove [a] and subscribe [c].
        String[] removeArray = calculateDiff(unSubs, newTopic);
        List<String> flist = newTopic;
        List<String> fstlist = unSubs;
        String[] subList = calculateDiff(flist, fstlist);
        // The caller's list object itself becomes the cache, so later addNewTopic or removeTopic
        // calls change that same list.
        this.executeMqttTopic(subList, removeArray);
        UserInfoSettingManager.getInstance().saveTopics(newTopic);
        // 最后只存储最新的topic
        this.topics = newTopic;
    }
}
