/*
 * Serves circle data from a remote CircleApi and keeps a DalvoTra cache in step with each
 * successful write. Each call builds an RxJava chain: the API Observable, then applySchedulers to
 * subscribe on the io scheduler and observe on the main one, then RxUtils response handling for
 * calls that return bodies, then a doOnNext that adds to or removes from the cache. Single and
 * Completable results come from singleOrError, so the API stream must emit exactly one item.
 * getDynamicList and getCachedDynamics share the per-orgSeq page cache.
 */
package app.circle.data;

import android.content.Context;
import android.text.TextUtils;

import com.lordavo.mobile.domain.model.api.PageList;
import com.lordavo.mobile.domain.model.circle.CircleData;
import com.lordavo.mobile.domain.model.circle.CircleDynamic;
import com.lordavo.mobile.domain.model.circle.CircleUserInfo;
import com.lordavo.mobile.domain.model.circle.DynamicPraise;
import com.lordavo.mobile.domain.model.circle.DynamicReply;
import com.lordavo.mobile.domain.model.circle.DynamicTopic;
import com.lordavo.mobile.domain.model.circle.NewMessageBean;
import com.lordavo.mobile.exception.BshCustomException;
import com.lordavo.mobile.model.BshHttpResponse;
import com.lordavo.mobile.utils.RxUtils;

import app.domain.CircleDataSource;
import app.data.ServiceLocator;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.session2.UserManager;

import dalvotra.CacheManager;
import dalvotra.DalvoTra;
import dalvotra.CircleModelFactory;

/**
 * Circle data source that calls the network API and mirrors successful changes into the local
 * DalvoTra.
 */
public class CircleRepository implements CircleDataSource {
    static {
        // Installs CircleModelFactory as the source of the four model types when the class
        // initializes; dynamics dropped by the audit filter below are handed back through
        // recycleDynamic.
        DynamicTopic.sModelFactory = CircleModelFactory::obtainTopic;
        DynamicReply.sModelFactory = CircleModelFactory::obtainReply;
        DynamicPraise.sModelFactory = CircleModelFactory::obtainPraise;
        CircleDynamic.sModelFactory = CircleModelFactory::obtainDynamic;
    }

    public Scheduler ioScheduler;
    public Scheduler mainScheduler;

    public app.circle.api.CircleApi api;
    public DalvoTra cache;

    public CircleRepository(Context context, ServiceLocator serviceLocator, Scheduler ioScheduler, Scheduler mainScheduler) {
        api = serviceLocator.getService(app.circle.api.CircleApi.class);
        this.cache = CacheManager.getInstance(context);
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    private void cacheReply(String topicId, DynamicReply reply) {
        cache.addReply(topicId, reply);
    }

    /**
     * Throws when the server reports failure, so the error travels down the chain from doOnNext
     * and the cached reply stays; removePraiseFromCache and removeDynamicFromCache follow the same
     * pattern.
     */
    private void removeReplyFromCache(String topicId, int replyId, BshHttpResponse response) {
        if (!response.isSuccessful()) {
            throw new BshCustomException(new Exception(response.getMessage()), response);
        }
        cache.removeReply(topicId, replyId);
    }

    private void cachePraise(String topicId, DynamicPraise praise) {
        cache.addPraise(topicId, praise);
    }

    private void removePraiseFromCache(String topicId, int praiseId, BshHttpResponse response) {
        if (!response.isSuccessful()) {
            throw new BshCustomException(new Exception(response.getMessage()), response);
        }
        cache.removePraise(topicId, praiseId);
    }

    private void cachePage(String topicId, PageList list) {
        cache.saveCache(topicId, list.list);
    }

    private void removeDynamicFromCache(String topicId, BshHttpResponse response) {
        if (!response.isSuccessful()) {
            throw new BshCustomException(new Exception(response.getMessage()), response);
        }
        cache.deleteDynamic(topicId);
    }

    @Override
    public Single<DynamicReply> addComment(String topicId, String text, DynamicReply reply) {
        // Both values stay null for a top-level comment; when reply is given, the new comment
        // targets that reply's author number and nickname.
        String replyUserNo = null, replyUserNick = null;
        if (null != reply) {
            replyUserNo = reply.createUserNo;
            replyUserNick = reply.createUserNick;
        }
        // The cache write comes after response handling, so only a successful reply is cached, and
        // after applySchedulers, so it runs on the main scheduler.
        return api.addComment(topicId, 2, text, replyUserNo, replyUserNick)

                .compose(applySchedulers())
                .compose(RxUtils.handleObservableResponse())
                .doOnNext(r -> cacheReply(topicId, r))

                .singleOrError();
    }

    @Override
    public Observable<CircleDynamic> publishDynamic(String province, String orgNo, String content, String imageUrl, String location) {
        // Unlike the other calls, the cache write sits before observeOn, so addDynamic runs on the
        // io scheduler and only the delivered dynamic moves to the main scheduler.
        return api.publishDynamic(province, orgNo, content, imageUrl, location)

                .subscribeOn(ioScheduler)
                .compose(RxUtils.handleObservableResponse())
                .doOnNext(new Consumer<CircleDynamic>() {
                    @Override
                    public void accept(CircleDynamic dynamic) {
                        getCache(CircleRepository.this).addDynamic(dynamic);
                    }
                })
                .observeOn(mainScheduler);
    }

    /**
     * Static accessor that the anonymous classes below use to reach the cache field.
     */
    public static DalvoTra getCache(CircleRepository repository) {
        return repository.cache;
    }

    @Override
    public Single<PageList<CircleDynamic>> getDynamicList(String orgSeq, int position, int pageSize) {
        Observable<PageList<CircleDynamic>> observable =
                api.getDynamicList(orgSeq, position, pageSize)
                        .compose(applySchedulers())
                        .compose(RxUtils.handleObservableResponse())
                        .map(new Function<List<CircleDynamic>, PageList<CircleDynamic>>() {
                            @Override
                            public PageList<CircleDynamic> apply(List<CircleDynamic> list) {
                                // An item is kept when auditState is empty or "0", or when the
                                // current user wrote it. Example: auditState "1" with authorNo "A"
                                // is kept for user "A" but recycled for user "B".
                                List<CircleDynamic> filterList = new ArrayList<>(list.size());
                                // UserManager must already hold a user, since getUser() is
                                // dereferenced for every page.
                                String userNo = UserManager.getInstance().getUser().getUserNo();
                                for (CircleDynamic dynamic: list) {
                                    // entries still under audit are shown only to their author
                                    if (TextUtils.isEmpty(dynamic.topic.auditState) ||
                                            "0".equals(dynamic.topic.auditState) ||
                                            TextUtils.equals(dynamic.topic.authorNo, userNo) ) {
                                        filterList.add(dynamic);
                                    } else {
                                        CircleModelFactory.recycleDynamic(dynamic);
                                    }
                                }
                                // The PageList gets the unfiltered size, so a page of 20 with 3
                                // hidden entries holds 17 items but reports 20.
                                return new PageList<>(filterList, list.size(), position, pageSize);
                            }
                        });
        // The first page replaces the cached list for orgSeq; a later page is saved only when
        // nothing is cached yet, so it never overwrites page one.
        if (position == 1) {
            observable = observable.doOnNext(list -> cachePage(orgSeq, list));
        } else {
            observable = observable.doOnNext(new Consumer<PageList<CircleDynamic>>() {
                @Override
                public void accept(PageList<CircleDynamic> list) {
                    if (!getCache(CircleRepository.this).isCachedFor(orgSeq)) {
                        getCache(CircleRepository.this).saveCache(orgSeq, list.list);
                    }
                }
            });
        }
        // singleOrError fails with NoSuchElementException on an empty stream and
        // IllegalArgumentException on more than one item.
        return observable.singleOrError();
    }

    @Override
    public Observable<List<NewMessageBean>> getNewMessageList(String orgSeq, int orgType, String userNo) {
        return api.getCycleNewMessageList(orgSeq, orgType, userNo)
                .compose(applySchedulers())
                .compose(RxUtils.handleObservableResponse());
    }

    @Override
    public Completable deleteDynamic(String topicId) {
        // This chain skips RxUtils.handleObservableResponse. Success is checked in
        // removeDynamicFromCache, and ignoreElement turns the response into either completion or
        // the thrown error.
        return api.deleteDynamic(topicId)
                .compose(applySchedulers())
                .doOnNext(r -> removeDynamicFromCache(topicId, r))
                .singleOrError()
                .ignoreElement();
    }

    @Override
    public Completable deleteComment(String dynamicId, int commentId) {
        // Passes type 1 to the shared delete endpoint and, on success, removes commentId from the
        // cached replies of dynamicId.
        return api.deleteCommentAndPraise(dynamicId, 1, commentId)
                .compose(applySchedulers())
                .doOnNext(r -> removeReplyFromCache(dynamicId, commentId, r))
                .singleOrError()
                .ignoreElement();
    }

    @Override
    public Single<CircleData> getCircleData(String orgNo, String provinceNo, String orgSeq, String content) {
        return api.getCircleIndex(orgNo, provinceNo, orgSeq, content)
                .compose(applySchedulers())
                .compose(RxUtils.handleObservableResponse())
                .singleOrError();
    }

    @Override
    public Observable<CircleUserInfo> getFriendInfo(String userNo) {
        return api.friendInfo(userNo)
                .compose(applySchedulers())
                .compose(RxUtils.handleObservableResponse());
    }

    @Override
    public Observable<CircleDynamic> getDynamicDetail(String dynamicId) {
        return api.getDynamicDetail(dynamicId)
                .compose(applySchedulers())
                .compose(RxUtils.handleObservableResponse());
    }

    @Override
    public Single<List<CircleDynamic>> getCachedDynamics(String orgSeq) {
        // When the cache already holds orgSeq, the list is loaded at once on the calling thread.
        // Otherwise loadCache runs on the io scheduler and the result is delivered on the main
        // scheduler.
        if (cache.isCachedFor(orgSeq)) {
            return Single.just(cache.loadCache(orgSeq));
        } else {
            return Single.fromCallable(new Callable<List<CircleDynamic>>() {
                @Override
                public List<CircleDynamic> call() throws Exception {
                    return getCache(CircleRepository.this).loadCache(orgSeq);
                }
            }).subscribeOn(ioScheduler).observeOn(mainScheduler);
        }
    }

    @Override
    public Completable deleteReply(String dynamicId, int commentId) {
        // Same endpoint as deleteComment but with type 2, and the id is removed from the praise
        // cache rather than the reply cache.
        return api.deleteCommentAndPraise(dynamicId, 2, commentId)
                .compose(applySchedulers())
                .doOnNext(r -> removePraiseFromCache(dynamicId, commentId, r))
                .singleOrError()
                .ignoreElement();
    }

    @Override
    public Single<DynamicPraise> addPraise(String topicId) {
        return api.addPraise(topicId, 1)
                .compose(applySchedulers())
                .compose(RxUtils.handleObservableResponse())
                .doOnNext(p -> cachePraise(topicId, p))
                .singleOrError();
    }

    /**
     * unsubscribeOn keeps disposal of the upstream on the io scheduler as well. Each call site
     * gets its own transformer instance, typed to its stream.
     */
    public <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream
                        .subscribeOn(CircleRepository.getIoScheduler(CircleRepository.this))
                        .unsubscribeOn(CircleRepository.getIoScheduler(CircleRepository.this))
                        .observeOn(CircleRepository.getMainScheduler(CircleRepository.this));
            }
        };
    }

    public static Scheduler getIoScheduler(CircleRepository repository) {
        return repository.ioScheduler;
    }

    public static Scheduler getMainScheduler(CircleRepository repository) {
        return repository.mainScheduler;
    }

}
