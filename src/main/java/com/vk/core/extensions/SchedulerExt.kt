/*
 * Gives RxJava Observable, Single and Completable one call choosing where upstream work runs and
 * where results arrive, by default the io pool and Android main thread.
 */
package com.vk.core.extensions

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * subscribeOn picks the upstream thread; observeOn moves every downstream callback to the observer
 * scheduler.
 */
fun <T> Observable<T>.applyDefaultSchedulers(
    subscriber: Scheduler = Schedulers.io(),
    observer: Scheduler = AndroidSchedulers.mainThread()
): Observable<T> = this.subscribeOn(subscriber).observeOn(observer)

fun <T> Single<T>.applyDefaultSchedulers(
    subscriber: Scheduler = Schedulers.io(),
    observer: Scheduler = AndroidSchedulers.mainThread()
): Single<T> = this.subscribeOn(subscriber).observeOn(observer)

/**
 * Only completion or an error is moved, as Completable carries no value.
 */
fun Completable.applyDefaultSchedulers(
    subscriber: Scheduler = Schedulers.io(),
    observer: Scheduler = AndroidSchedulers.mainThread()
): Completable = this.subscribeOn(subscriber).observeOn(observer)
