/*
 * Requests messages from the repository, shows them in the view, and keeps the result both in this
 * presenter and in the shared memory cache. When a request fails, it keeps any list already held,
 * otherwise falls back to the cached list, and shows the error view only when neither exists. A
 * network error message follows every failure.
 */
package com.lordavo.mobile.modules.mine.mvp;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.domain.model.bshmessage.BshMsgContentData;
import com.lordavo.mobile.mvp.BasePresenter;
import com.lordavo.mobile.services.door.MemoryCacheService;
import com.lordavo.mobile.utils.ListUtils;

import java.util.List;

import contract.MessageRepository;
import contract.BshManagerView;

public class MineBshManagerPresenter extends BasePresenter<MessageRepository, BshManagerView> {
    public MemoryCacheService memoryCache;
    public List<BshMsgContentData> messages;

    public MineBshManagerPresenter() {
        super();
        // The cache service is looked up through ARouter once, at construction.
        memoryCache = ARouter.getInstance().navigation(MemoryCacheService.class);
    }

    public void loadMessages() {
        // The arguments 0 and 15 are fixed, so every call asks the repository for the same range.
        model.getMessages(0, 15)
                .subscribe(this::onMessagesLoaded);
    }

    /**
     * Nothing runs when the view is gone, so results arriving after the view detaches are dropped,
     * including the cache write.
     */
    private void onMessagesLoaded(List<BshMsgContentData> messages, Throwable e) {
        if (view != null) {
            view.finishRefresh();//结束更新数据
            if (e == null) {
                //加载数据成功
                this.messages = messages;
                // The same key string is read back in the failure branch; both literals must match
                // or the fallback finds nothing.
                String cacheKey = "bsh_manager_data_cache";
                memoryCache.cacheValue(cacheKey, messages);
                if (view != null) {
                    if (ListUtils.isListEmpty(messages)) {
                        view.showEmptyView();
                    } else {
                        view.hideAbnormalView();
                        view.showBshMessages(messages);
                    }
                }
            } else {
                // A list loaded earlier in this presenter stays on screen as is; the cache is
                // consulted only when none is held yet.
                if (this.messages == null) {
                    // 请求失败时回退到内存缓存
                    this.messages = (List<BshMsgContentData>) memoryCache.getValue("bsh_manager_data_cache");
                    if (this.messages == null) {
                        view.showErrorView();//显示异常视图
                    } else {
                        if (ListUtils.isListEmpty(this.messages)) {
                            view.showEmptyView();
                        } else {
                            view.showBshMessages(this.messages);
                        }
                    }
                }

                if (view != null) {
                    view.showError("手机网络异常，请重试");
                }
            }
        }
    }
}
