/*
 * Hands out the shop's pay status as one RxJava value.
 */
package app.repository;

import app.config4.PayStatus;

import io.reactivex.Single;

/**
 * The shop's current activity.
 */
public interface ShopCache {

    Single<PayStatus> getPayStatus();
}
