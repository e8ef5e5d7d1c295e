/*
 * Wraps another SilentAuthInfoProvider with a one-shot in-memory cache of users. updateCache runs
 * the wrapped provider's lookup on the given executor and stores the result in a volatile field,
 * or null if the lookup throws. It then reports on the Android main thread whether that list is
 * non-empty. While the cache is non-null, getSilentAuthInfos serves it; otherwise it makes a live
 * call, and clearCache resets the cache to that state. The default timeout and cancellation pass
 * straight through.
 */
package com.vk.silentauth.client

import android.os.Handler
import android.os.Looper
import com.vk.silentauth.SilentAuthInfo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Executor

/**
 * [SilentAuthInfoProvider] для SÐK с возможностью задать кэш отдельным запросом.
 * Кэш заполняется вызовом [updateCache], после чего пользователи отдаются из него.
 *
 * @property original — оригинальный SilentAuthInfoProvider.
 */
class VkOneTimeCacheSilentAuthInfoProvider(override val original: SilentAuthInfoProvider)
    : CachedSilentAuthInfoProvider {

    init {
        Handler(Looper.getMainLooper())
    }

    /** @return true, если получен непустой список пользователей, иначе false. */
    private fun fetchUsers(timeout: Long): Boolean {
        // Any exception from the wrapped provider becomes null, so a failed fetch also wipes a
        // previously cached list.
        val result = try {
            original.getSilentAuthInfos(timeout)
        } catch (t: Throwable) {
            null
        }
        users = result
        // An empty list is still cached but reported as false.
        return !result.isNullOrEmpty()
    }

    private fun dispatchResult(callback: ((Boolean) -> Unit)?, result: Boolean) {
        callback?.invoke(result)
    }

    override fun updateCache(timeout: Long, executor: Executor, callback: ((Boolean) -> Unit)?): Disposable =
            Observable.fromCallable { fetchUsers(timeout) }
                    .subscribeOn(Schedulers.from(executor))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { result -> dispatchResult(callback = callback, result = result) }

    /**
     * True when the cache holds at least one user; otherwise defers to the inherited check.
     */
    override fun canUsersExist(): Boolean = !users.isNullOrEmpty() || super.canUsersExist()

    override fun clearCache() {
        users = null
    }

    override val cachedUsers: List<SilentAuthInfo>?
        get() = users

    /** Локальный кеш пользователей для авторизации. */
    @Volatile
    private var users: List<SilentAuthInfo>? = null

    override fun getDefaultTimeout(): Long = original.getDefaultTimeout()

    /**
     * An empty cached list is returned as is; only null triggers a live call.
     */
    override fun getSilentAuthInfos(timeout: Long): List<SilentAuthInfo> =
            users ?: original.getSilentAuthInfos(timeout)

    override fun onCancelSilentAuth() {
        original.onCancelSilentAuth()
    }
}
