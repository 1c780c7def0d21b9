/*
 * Implements the background publisher for local circle posts. pushDynamic saves a post in push
 * state 1, then uploadAndPublish uploads its local images to OSS, reusing keys already recorded,
 * and calls the remote publish API. On success it deletes the stored row and image files and posts
 * a DynamicPublishedEvent; on failure it sets the state back to 0. Running tasks are tracked in
 * pendingTasks and activeCount, and cancelPush and reset stop them through flags checked between
 * steps. Two lazily created BehaviorSubjects cache the pending list and count for the current user
 * and community numbers.
 */
package com.lordavo.mobile.modules.cycle.service;

import android.app.Application;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import circle.CircleTopicItem;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.business.alioss.OssConfig;
import com.lordavo.mobile.domain.model.circle.CircleDynamic;
import com.lordavo.mobile.domain.model.circle.LocalDynamic;
import com.lordavo.mobile.modules.cycle.model.CircleModelConverter;
import com.lordavo.mobile.services.cycle.CycleService;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.FileUtils;
import com.lordavo.mobile.utils.ListUtils;
import com.lordavo.mobile.utils.RxUtils;
import com.lordavo.mobile.utils.ThreadUtils;
import com.google.gson.JsonArray;

import event.DynamicPublishedEvent;

import app.domain.CircleDataSource;
import app.domain.CircleLocalRepositoryContract;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.session2.UserManager;

import alioss.upload.OssClient;

import service.factory.ServiceFactory;

import business.EventTracker;

import app.db.ThreadPoolManager;

@Route(path = "/discover/cycle/asyncPushService")
public class AsyncPushServiceImpl implements AsyncPushMessageService {
  /**
   * Shared monitor held by each OSS upload and by the file deletion in cancelPush, so deleting a
   * post's images never overlaps an upload.
   */
  public static final Object LOCK = new Object();

  /**
   * Service-wide stop flag checked by throwIfStopped, by onSubscribe and by pushDynamic's save
   * callback; volatile because computation and worker threads read it.
   */
  public volatile boolean stopped;
  public boolean retryOnError;
  /**
   * Incremented in onSubscribe, decremented in onNext or onError, and read by isActive.
   */
  public AtomicInteger activeCount = new AtomicInteger();
  /**
   * Running tasks keyed by LocalDynamic id, so cancelPush and reset can stop them.
   */
  public HashMap<Long, PushTask> pendingTasks = new HashMap<>();

  /**
   * Created lazily by observePendingCount; reloadCount does nothing until it exists.
   */
  public BehaviorSubject<Integer> countSubject = null;
  /**
   * Created lazily by getPendingDynamics.
   */
  public BehaviorSubject<List<LocalDynamic>> dynamicsSubject = null;
  public String userNo;
  public String communityNo;
  public CircleLocalRepositoryContract localStore;
  public CircleDataSource remoteApi;
  public CircleModelConverter modelConverter;
  public Scheduler workerScheduler;
  public Scheduler mainScheduler;

  private void emitCount(Integer integer) {
    countSubject.onNext(integer);
  }

  private void emitList(List<LocalDynamic> data) {
    dynamicsSubject.onNext(data);
  }

  /**
   * Sets the state on the object itself before saving, so the emitted dynamic and the stored row
   * carry the same state.
   */
  private ObservableSource pushWithState(byte state, LocalDynamic dynamic) {
    dynamic.pushState = state;
    return localStore.save(dynamic);
  }

  /**
   * Casts a plain Exception to the type parameter, so RxJava functions that declare no checked
   * exceptions can still fail the chain; the service flag is checked before the task flag.
   */
  public final <T extends Throwable> void throwIfStopped(PushTask task) throws T {
    if (stopped) {
      throw (T) new Exception("service is stop");
    }
    if (task != null && task.stopped) {
      throw (T) new Exception("this Task is Stop");
    }
  }

  public Application getApplication() {
    return BaseApplication.getInstance();
  }

  /**
   * On first use, takes the token from CycleService and caches it; setCommunityNo replaces the
   * cached value.
   */
  public String getCommunityNo(){
    if (communityNo == null)
        communityNo = ARouter.getInstance().navigation(CycleService.class).getToken();
    return communityNo;
  }

  /**
   * Reads the user number from UserManager on first use and caches it; setUserNo replaces it.
   */
  public final String getUserNo() {
    if (userNo == null)
      userNo = UserManager.getInstance().getUser().getUserNo();
    return userNo;
  }

  @Override
  public void reload() {
    reloadList();
  }

  /**
   * Returns the shared subject without loading when the user or community number is empty;
   * otherwise it loads only when nothing has been emitted yet, so later callers receive the cached
   * list.
   */
  @Override
  public Observable<List<LocalDynamic>> getPendingDynamics() {
    if (dynamicsSubject == null) {
      dynamicsSubject = BehaviorSubject.create();
    }
    if (TextUtils.isEmpty(getUserNo())) {
      return dynamicsSubject;
    }
    if (TextUtils.isEmpty(getCommunityNo())) {
      return dynamicsSubject;
    }
    if (dynamicsSubject.getValue() == null) {
      reloadList();
    }
    return dynamicsSubject;
  }

  public final Scheduler getComputationScheduler() {
    return Schedulers.computation();
  }

  public final Scheduler getMainScheduler() {
    if (mainScheduler == null)
      mainScheduler = AndroidSchedulers.from(ThreadUtils.getLooper());
    return mainScheduler;
  }

  /**
   * Stops any running task for this post first, then deletes the row. Once the delete succeeds on
   * the computation scheduler, it removes the image files under LOCK and refreshes the count, and
   * on completion it reloads the list. A null dynamic gives a Completable that never finishes.
   */
  @Override
  public Completable cancelPush(final LocalDynamic dynamic) {
    if (dynamic == null)
      return Completable.never();
    PushTask task = pendingTasks.get(dynamic.id);
    if (task != null) {
      task.stopped = true;
      RxUtils.dispose(task.disposable);
    }
    // singleOrError fails the chain if the delete emits no item or more than one.
    return localStore.delete(dynamic.id)
        .singleOrError()
        .observeOn(Schedulers.computation())
        .doOnSuccess(new Consumer<Boolean>() {
          @Override
          public void accept(Boolean aBoolean) throws Exception {
            synchronized (LOCK) {
              try {
                String[] paths = dynamic.localImageFiles;
                if (paths != null) {
                  for (String path : paths) {
                    FileUtils.deleteFile(path);
                  }
                }
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
            reloadCount();
          }
        })
        .ignoreElement()
        .doOnComplete(this::reload);
  }

  /**
   * Builds a scheduler over ThreadPoolManager's executor once and reuses it.
   */
  public final Scheduler getWorkerScheduler() {
    if (workerScheduler == null) {
      workerScheduler = Schedulers.from(ThreadPoolManager.getExecutor());
    }
    return workerScheduler;
  }

  /**
   * Disposing cuts the chain off downstream, while the stopped flag lets throwIfStopped end an
   * upload loop that is already running.
   */
  public void cancelTask(PushTask task) {
    if (task != null) {
      RxUtils.dispose(task.disposable);
      task.stopped = true;
    }
  }

  /**
   * Asks the store to reset push states and ignores both the result and any error; it runs at init
   * and after reset.
   */
  public final void syncPendingDynamics() {
    localStore.resetStates().subscribe(RxUtils.getEmptyConsumer(), RxUtils.getEmptyConsumer());
  }

  /**
   * Links a dynamic to its subscription; disposable stays null until onSubscribe sets it.
   */
  public static class PushTask {
    public Disposable disposable;
    public LocalDynamic dynamic;
    public volatile boolean stopped;

    public PushTask(Disposable disposable, LocalDynamic dynamic) {
      this.disposable = disposable;
      this.dynamic = dynamic;
    }
  }

  /**
   * Emits the stored count for the current user and community. It is skipped when no count subject
   * exists or either number is empty, and query errors are swallowed.
   */
  public void reloadCount() {
    if (countSubject == null)
      return;
    String userNo = getUserNo();
    if (TextUtils.isEmpty(userNo)) {
      return;
    }
    String communityNo = getCommunityNo();
    if (TextUtils.isEmpty(communityNo)) {
      return;
    }
    localStore.count(userNo, communityNo).subscribe(this::emitCount, RxUtils.getEmptyConsumer());
  }

  /**
   * Emits the stored pending list for the current user and community, skipped when either number
   * is empty; errors are swallowed.
   */
  public void reloadList() {
    String userNo = getUserNo();
    if (TextUtils.isEmpty(userNo)) {
      return;
    }
    String communityNo = getCommunityNo();
    if (TextUtils.isEmpty(communityNo)) {
      return;
    }
    localStore.query(userNo, communityNo).subscribe(this::emitList, RxUtils.getEmptyConsumer());
  }

  /**
   * Adapts pushWithState for flatMap: for example, pushWithStateFunction((byte) 1) sets pushState
   * to 1 and emits whatever localStore.save returns.
   */
  public final Function<LocalDynamic, ObservableSource<LocalDynamic>> pushWithStateFunction(byte state) {
    return dynamic -> pushWithState(state, dynamic);
  }

  /**
   * Under the class monitor it cancels every tracked task, clears the map, clears the stop flag
   * and zeroes the active count, then resets the stored states.
   */
  @Override
  public void reset() {
    synchronized (AsyncPushMessageService.class) {
      for (Map.Entry<Long, PushTask> entry : pendingTasks.entrySet()) {
        cancelTask(entry.getValue());
      }
      pendingTasks.clear();
      stopped = false;
      activeCount.set(0);
    }
    syncPendingDynamics();
  }

  /**
   * Only a post in state 0 is started; any other state returns an already completed Completable.
   * The returned Completable ends when the state-1 save finishes, not when publishing ends,
   * because uploadAndPublish runs its own subscription.
   */
  @Override
  public Completable pushDynamic(LocalDynamic dynamic) {
    if (dynamic == null) {
      return Completable.error(new Exception("动态为空"));
    }
    // A null id or -1 means the post has no stored row yet; only posts that already have a row
    // refresh the count below.
    final boolean isNew = dynamic.id == null || dynamic.id.longValue() == -1;
    if (dynamic.pushState == 0) {
      synchronized (AsyncPushMessageService.class) {
        if (stopped) {
          stopped = false;
        }
      }
      // The save runs on the main looper scheduler, and its result is checked under the class
      // monitor. If the service stopped in the meantime, the state returns to 0; otherwise the
      // list (and the count for existing posts) is reloaded and the upload starts.
      return Observable.just(dynamic)
          .subscribeOn(getMainScheduler())
          .flatMap(pushWithStateFunction((byte) 1))
          .doOnNext(new Consumer<LocalDynamic>() {
            @Override
            public void accept(LocalDynamic localDynamic) throws Exception {
              synchronized (AsyncPushMessageService.class) {
                if (stopped) {
                  localDynamic.pushState = 0;
                  localStore.update(localDynamic);
                } else {
                  if (!isNew)
                    reloadCount();
                  reloadList();
                  uploadAndPublish(localDynamic);
                }
              }
            }
          })
          .singleOrError()
          .ignoreElement();
    }
    return Completable.complete();
  }

  @Override
  public Observable<Integer> observePendingCount() {
    if (countSubject == null) {
      countSubject = BehaviorSubject.create();
    }
    if (TextUtils.isEmpty(getUserNo())) {
      return countSubject;
    }
    if (TextUtils.isEmpty(getCommunityNo())) {
      return countSubject;
    }
    if (countSubject.getValue() == null) {
      reloadCount();
    }
    return countSubject;
  }

  /**
   * Stage one uploads images on the computation scheduler. Stage two builds the request and calls
   * publishDynamic on the main scheduler. On the worker scheduler, a failure restores state 0 and
   * a success deletes the row and files. The main-thread observer registers and unregisters the
   * task.
   */
  public final void uploadAndPublish(final LocalDynamic localDynamic) {
    if (localDynamic == null)
      return;
    final PushTask task = new PushTask(null, localDynamic);
    Observable.just(localDynamic)
        .subscribeOn(getComputationScheduler())
        .flatMap(new Function<LocalDynamic, ObservableSource<LocalDynamic>>() {
          @Override
          public ObservableSource<LocalDynamic> apply(final LocalDynamic dynamic) {
            String[] images = dynamic.localImageFiles;
            // Upload is skipped when there are no images or the recorded key count already equals
            // the image count; for example, 3 files with 3 keys go straight to publishing.
            if (images == null || images.length == 0 || images.length == ListUtils.getListSize(dynamic.ossImageUrls)) {
              return Observable.just(dynamic);
            }
            // 检查是否上传过这一组图片
            List<String> uploadedImages;
            // Recorded keys are reused only if they belong to the current bucket; otherwise the
            // list starts empty and every image is uploaded.
            if (!TextUtils.equals(OssConfig.getBucketName(), dynamic.bucket) || ListUtils.isListEmpty(dynamic.ossImageUrls)) {
              uploadedImages = new ArrayList<>(images.length);
            } else {
              uploadedImages = new ArrayList<>(dynamic.ossImageUrls);
            }
            // Assigned before the loop, so each new key lands on the dynamic as soon as it is
            // added.
            dynamic.ossImageUrls = uploadedImages;
            for (int index = 0; index < images.length; index++) {
              // Checked before each image, so a cancel takes effect between uploads.
              throwIfStopped(task);
              final String path = images[index];
              String imageUrl = null;
              if (index < uploadedImages.size()) { // 说明之前已经上传过，检查文件
                imageUrl = uploadedImages.get(index);
              }
              // An image is uploaded when it has no recorded key or OSS reports the object
              // missing. Example: 3 files with keys [a, b] means a and b are checked on OSS, and
              // the third file is uploaded and appended.
              if (TextUtils.isEmpty(imageUrl) || !OssClient.getInstance().fileExists(imageUrl)) {
                // 上传图片
                String name = OssConfig.getCircleDirectory() + "/" + AppUtils.generateImagePath(null);
                PutObjectResult result = null;
                String errorMessage = null;
                synchronized (LOCK) {
                  try {
                    result = OssClient.getInstance().putObject(name, path);
                  } catch (ClientException e) {
                    e.printStackTrace();
                  } catch (ServiceException e) {
                    errorMessage = e.getRawMessage();
                    e.printStackTrace();
                  }
                }
                // The first failed image ends the stage. Keys uploaded before it stay on this same
                // object, which the error handler then saves with updateSync, so a later push can
                // reuse them.
                if (result == null) {
                  return Observable.error(new Exception(errorMessage != null ? errorMessage : getApplication().getString(R.string.common_error_upload_error)));
                }
                // When index equals size this appends in position; when a reused entry was missing
                // remotely it is replaced in place, so later indices stay put.
                if (index < uploadedImages.size()) {
                  uploadedImages.set(index, name);
                } else {
                  uploadedImages.add(name);
                }
              }
            }
            // Saves the filled-in key list before publishing.
            return localStore.update(dynamic);
          }
        })
        .observeOn(getMainScheduler())
        .flatMap(new Function<LocalDynamic, ObservableSource<CircleDynamic>>() {
          @Override
          public ObservableSource<CircleDynamic> apply(LocalDynamic dynamic) {
            throwIfStopped(task);
            String content = dynamic.content;
            String imageUrl = null;
            String bucket = null;
            String imagesSize = null;
            JsonArray imageUrls = new JsonArray();
            JsonArray imageSize = new JsonArray();

            String[] localImageFiles = dynamic.localImageFiles;
            // Assumes ossImageUrls has one entry per local file, as the upload stage builds it.
            if (localImageFiles != null && localImageFiles.length != 0) {
              final BitmapFactory.Options options = new BitmapFactory.Options();
              // inJustDecodeBounds reads only the dimensions without decoding pixels; each size is
              // sent as width-height, for example "1080-1920".
              options.inJustDecodeBounds = true;
              for (int index = 0; index < localImageFiles.length; index++) {
                String path = localImageFiles[index];
                imageUrls.add(dynamic.ossImageUrls.get(index));
                BitmapFactory.decodeFile(path, options);
                imageSize.add(options.outWidth + "-" + options.outHeight);
              }
            }
            if (imageUrls.size() != 0) {
              imageUrl = imageUrls.toString();
            }
            // The bucket is sent only when there are image keys.
            bucket = TextUtils.isEmpty(imageUrl) ? null : OssConfig.getBucketName();
            if (imageSize.size() != 0) {
              imagesSize = imageSize.toString();
            }
            // Checked again just before the network call.
            throwIfStopped(task);
            return remoteApi.publishDynamic(dynamic.circleNo, content, imageUrl, bucket, imagesSize);
          }
        })
        .observeOn(getWorkerScheduler())
        .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends CircleDynamic>>() {
          @Override
          public ObservableSource<? extends CircleDynamic> apply(Throwable throwable) throws Exception {
            localDynamic.pushState = 0;
            localStore.updateSync(localDynamic);
            return Observable.error(throwable);
          }
        })
        .doOnNext(new Consumer<CircleDynamic>() {
          @Override
          public void accept(CircleDynamic stringApiResult) throws Exception {
            localStore.deleteSync(localDynamic.id);
            String[] paths = localDynamic.localImageFiles;
            if (paths != null) {
              for (String path : paths) {
                try {
                  FileUtils.deleteFile(path);
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }
            }
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<CircleDynamic>() {
          // Registers the task so cancelPush can dispose it. If the service is stopped, it
          // disposes and returns without tracking or counting the task.
          @Override
          public void onSubscribe(Disposable d) {
            synchronized (AsyncPushMessageService.class) {
              if (stopped) {
                d.dispose();
                return;
              }
              task.disposable = d;
              pendingTasks.put(localDynamic.id, task);
            }
            activeCount.addAndGet(1);
          }

          // Untracks the task, converts the result and broadcasts it, then reloads the list; the
          // count is not reloaded here.
          @Override
          public void onNext(CircleDynamic topic) {
            EventTracker.onEvent("circle_publishDynamic_success");
            pendingTasks.remove(localDynamic.id);
            activeCount.addAndGet(-1);
            CircleTopicItem topicItem = modelConverter.convertDynamic(topic);
            EventBus.getDefault().post(new DynamicPublishedEvent(topicItem));
            reloadList();
          }

          // The count is always reloaded, and the list only when retryOnError is set.
          @Override
          public void onError(Throwable e) {
            pendingTasks.remove(localDynamic.id);
            activeCount.addAndGet(-1);
            reloadCount();
            if (retryOnError)
              reloadList();
            e.printStackTrace();
          }

          @Override
          public void onComplete() {
          }
        });
  }

  /**
   * Wires the converter, the remote API with both schedulers on the main looper, and the local
   * store, then resets the stored states; the other methods depend on localStore being set here.
   */
  @Override
  public void init(Context context) {
    modelConverter = CircleModelConverter.getInstance();
    remoteApi = ServiceFactory.getInstance().createCircleApi(getMainScheduler(), getMainScheduler());
    localStore = ServiceFactory.getInstance().getCircleLocalRepository();
    syncPendingDynamics();
  }

  /**
   * True while any publish chain is subscribed and not yet finished.
   */
  @Override
  public boolean isActive() {
    return activeCount.get() != 0;
  }

  /**
   * On a change, it pushes 0 and an empty list at once so observers drop the previous user's data,
   * then reloads both from the store.
   */
  @Override
  public void setUserNo(String userNo) {
    if (!TextUtils.equals(userNo, this.userNo)) {
      this.userNo = userNo;
      if (countSubject != null)
        countSubject.onNext(0);
      if (dynamicsSubject != null)
        dynamicsSubject.onNext(Collections.emptyList());
      reloadCount();
      reloadList();
    }
  }

  /**
   * Same pattern as setUserNo, applied to the community number.
   */
  @Override
  public void setCommunityNo(String communityNo) {
    if (!TextUtils.equals(communityNo, this.communityNo)) {
      this.communityNo = communityNo;
      if (countSubject != null)
        countSubject.onNext(0);
      if (dynamicsSubject != null)
        dynamicsSubject.onNext(Collections.emptyList());
      reloadCount();
      reloadList();
    }
  }

  @Override
  public void setRetryOnError(boolean retryOnError) {
    this.retryOnError = retryOnError;
  }
}
