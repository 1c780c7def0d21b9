/*
 * Declares a background publishing service for local circle posts that exposes the pending posts
 * and their count as streams, and lets callers cancel one post or reset all running work.
 */
package com.lordavo.mobile.modules.cycle.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lordavo.mobile.domain.model.circle.LocalDynamic;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

/**
 * 异步推送
 */
public interface AsyncPushMessageService extends IProvider {

  /**
   * 重新加载待发布列表
   */
  void reload();

  Observable<List<LocalDynamic>> getPendingDynamics();

  Completable cancelPush(LocalDynamic dynamic);

  /**
   * 全部取消
   */
  void reset();

  /**
   * 发布动态
   * @param dynamic 动态
   * @return 异步通知状态
   */
  Completable pushDynamic(LocalDynamic dynamic);

  /**
   * Emits the number of pending posts for the current user and community.
   */
  Observable<Integer> observePendingCount();
  boolean isActive();
  void setUserNo(String userNo);
  void setCommunityNo(String communityNo);
  /**
   * 发布失败时，是否重新加载待发布列表
   * @param retryOnError 是否在错误时重新加载待发布列表
   */
  void setRetryOnError(boolean retryOnError);
}
