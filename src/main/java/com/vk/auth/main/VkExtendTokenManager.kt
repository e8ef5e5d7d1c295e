/*
 * Runs the password confirmation that turns a partial or silent token into an extended one: it
 * opens VkAskPasswordActivity and takes the first event the activity posts on askPasswordBus. Two
 * callback entry points and one blocking entry point share a single ready flag, so only one
 * confirmation is meant to run at a time. A call made while the flag is false gets an immediate
 * cancel or null. The callback paths clear the flag in their dispatch helpers once the event or
 * error arrives, and the blocking path clears it in a finally block. After a silent extension
 * succeeds, the returned hashes are matched to the provider entries and passed to the silent auth
 * info provider in the background.
 */
package com.vk.auth.main

import android.content.Context
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.auth.extendtoken.PartialTokenValidator
import com.vk.auth.ui.password.askpassword.AskPasswordEvent
import com.vk.auth.ui.password.askpassword.ValidationCancelled
import com.vk.auth.ui.password.askpassword.ValidationDone
import com.vk.auth.ui.password.askpassword.ValidationNewSilent
import com.vk.auth.ui.password.askpassword.ValidationNewUser
import com.vk.auth.ui.password.askpassword.VkAskPasswordActivity
import com.vk.auth.ui.password.askpassword.VkExtendPartialTokenData
import com.vk.auth.ui.password.askpassword.VkExtendSilentTokenData
import com.vk.auth.ui.password.askpassword.askPasswordBus
import com.vk.silentauth.SilentAuthInfo
import com.vk.silentauth.SilentTokenProviderInfo
import com.vk.silentauth.client.VkExtendAccessTokenData
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.auth.VkAuthExtendedSilentToken
import com.vk.superapp.core.utils.VKCLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object VkExtendTokenManager {

    /**
     * Volatile so that the check made before taking the lock sees a value written by another
     * thread; true means no confirmation is pending.
     */
    @Volatile
    private var ready: Boolean = true
    /**
     * Serialises the flag update, the activity start and the subscription for concurrent callers;
     * on the callback paths the lock is released before the event arrives, so the flag, not the
     * lock, keeps later calls out.
     */
    private val lock = ReentrantLock()

    /**
     * The callback receives onTokenExtendSuccess for ValidationDone and onNewUserAuthSuccess for
     * ValidationNewUser; it receives onTokenExtendCancel for a cancel, a silent event, a stream
     * error or a call made while busy.
     */
    fun extendToken(
        context: Context,
        token: String,
        hash: String,
        callback: Callback,
        appId: Int = SuperappApiCore.apiAppId
    ) {
        // A busy manager cancels the new request instead of queueing it, and leaves the flag
        // untouched so the running request still finishes normally.
        if (!ready) {
            callback.onTokenExtendCancel()
            return
        }
        lock.withLock {
            ready = false
            val partialTokenData = VkExtendPartialTokenData(token, hash, appId)
            VkAskPasswordActivity.start(context, partialTokenData)
            // firstOrError takes exactly one event; if the bus ends without emitting, the error
            // branch reports a cancel, so the flag is reset in both cases.
            askPasswordBus.events
                .firstOrError()
                .subscribe({ event: AskPasswordEvent ->
                    dispatchEvent(callback, event)
                }, { e: Throwable ->
                    dispatchError(callback, e)
                })
        }
    }

    /**
     * Validates the token first: success means no password is needed; a server demand for password
     * confirmation sends the extension hash from the error into extendToken; any other failure
     * goes to onError.
     */
    fun manualExtendToken(
        context: Context,
        token: String,
        appId: Int,
        callback: ManualExtendCallback,
    ) {
        PartialTokenValidator()
            .getValidateTokenSingle(token)
            .subscribe({
                callback.tokenAlreadyExtended()
            }, { e ->
                if (e is VKApiExecutionException && e.isPasswordConfirmRequired) {
                    // ManualExtendCallback extends Callback, so the same object receives the
                    // outcome of the password step.
                    extendToken(context, token, e.extensionHash, callback, appId)
                } else {
                    callback.onError(e)
                }
            })
    }

    /**
     * Synchronous variant that blocks the calling thread until the activity posts its first event.
     * It returns null when busy, cancelled, failed or given any other event type, and it always
     * uses the core app id.
     */
    fun extendToken(
        context: Context,
        token: String,
        hash: String,
    ): VkExtendResult? {
        if (!ready) {
            return null
        }
        return lock.withLock {
            ready = false
            try {
                val partialTokenData = VkExtendPartialTokenData(token, hash, SuperappApiCore.apiAppId)
                VkAskPasswordActivity.start(context, partialTokenData)
                // runCatching turns a failing or empty bus into null instead of an exception.
                val event = runCatching { askPasswordBus.events.blockingFirst() }.getOrNull()
                when (event) {
                    is ValidationDone -> {
                        VkExtendResult.SuccessExtend(
                            event.newToken,
                            event.expiresInSec,
                            event.createdMs
                        )
                    }
                    is ValidationNewUser -> {
                        VkExtendResult.SuccessAuth(
                            event.userId.value,
                            event.newToken,
                            event.expiresInSec,
                            event.createdMs
                        )
                    }
                    else -> null
                }
            } finally {
                // Reset in finally so that an exception while starting the activity cannot leave
                // the manager stuck in the busy state.
                ready = true
            }
        }
    }

    /**
     * Same flow as the callback extendToken but for a silent token; the built data is kept so its
     * provider entries can later be paired with the returned hashes.
     */
    internal fun extendSilentToken(
        context: Context,
        silentAuthInfo: SilentAuthInfo,
        callback: SilentTokenCallback
    ) {
        if (!ready) {
            callback.onTokenExtendCancel()
            return
        }
        lock.withLock {
            ready = false
            val partialTokenData = VkExtendSilentTokenData(
                silentAuthInfo.token,
                silentAuthInfo.uuid,
                silentAuthInfo.providerInfoItems
            )
            VkAskPasswordActivity.start(context, partialTokenData)
            askPasswordBus.events
                .firstOrError()
                .subscribe({ event: AskPasswordEvent ->
                    dispatchSilentEvent(callback, partialTokenData, event)
                }, { e: Throwable ->
                    dispatchSilentError(callback, e)
                })
        }
    }

    /**
     * Events not handled here are dropped without any callback, but ready is still restored.
     */
    private fun dispatchEvent(callback: Callback, event: AskPasswordEvent) {
        when (event) {
            is ValidationNewUser -> callback.onNewUserAuthSuccess(event.userId.value, event.newToken)
            is ValidationDone -> callback.onTokenExtendSuccess(event.newToken)
            is ValidationNewSilent,
            is ValidationCancelled -> callback.onTokenExtendCancel()
            else -> Unit
        }
        ready = true
    }

    private fun dispatchError(callback: Callback, e: Throwable) {
        callback.onTokenExtendCancel()
        ready = true
    }

    private fun dispatchSilentEvent(
        callback: SilentTokenCallback,
        extendTokenPasswordData: VkExtendSilentTokenData,
        event: AskPasswordEvent
    ) {
        when (event) {
            is ValidationNewSilent -> {
                val token = event.authExtendedSilentToken
                callback.onTokenExtendSuccess(token)
                // Success is reported before the hashes are sent, so the caller never waits on
                // this upload.
                sendExtendedHash(token, extendTokenPasswordData)
            }
            else -> callback.onTokenExtendCancel()
        }
        ready = true
    }

    private fun dispatchSilentError(callback: SilentTokenCallback, e: Throwable) {
        callback.onTokenExtendCancel()
        ready = true
    }

    private fun sendExtendedHash(
        token: VkAuthExtendedSilentToken,
        data: VkExtendSilentTokenData
    ) {
        val items = data.silentTokenProviderInfoItems
        VKCLogger.d("[VkExtendTokenManager] start send extended hash")
        // Builds and sends on the io scheduler; only the log callbacks run on the main thread, and
        // a failure is logged, not reported to the callback.
        Completable.fromCallable {
            buildAndSendExtendedHash(token, items)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ logHashSent() }, ::logHashError)
    }

    private fun buildAndSendExtendedHash(
        extendedSilentToken: VkAuthExtendedSilentToken,
        providerInfoItems: List<SilentTokenProviderInfo>
    ) {
        val hashes = extendedSilentToken.providedHashes
        val uuids = extendedSilentToken.providedUuids
        // Hashes and uuids are paired by position, so lists of different lengths yield no pairs
        // and an empty list is still sent; for example, 2 hashes with 3 uuids send an empty list.
        val items = if (hashes.size != uuids.size) {
            emptyList()
        } else {
            hashes.mapIndexedNotNull { index, hash ->
                val uuid = uuids.getOrNull(index)
                // Each uuid takes the first provider entry with the same uuid, and hashes with no
                // match are skipped; for example, hashes [h1, h2], uuids [u1, u2] and a provider
                // only for u2 give one item built from h2 and that u2 entry.
                val silentInfo = uuid?.let {
                    providerInfoItems.find { info ->
                        info.uuid == uuid
                    }
                }
                silentInfo?.let { silent ->
                    VkExtendAccessTokenData(
                        hash,
                        silent.uuid,
                        silent.applicationProviderPackage,
                        silent.userId
                    )
                }
            }
        }
        VkClientAuthLib.vkSilentAuthInfoProvider.sendExtendedHash(items)
    }

    private fun logHashSent() {
        VKCLogger.d("[VkExtendTokenManager] sending extended hash completed successfully")
    }

    private fun logHashError(e: Throwable) {
        VKCLogger.e("[VkExtendTokenManager] sending extended hash failed", e)
    }

    /**
     * Reads the volatile flag without locking, so the answer can change right after it returns.
     */
    fun isReady(): Boolean = ready

    interface Callback {
        fun onTokenExtendSuccess(newToken: String)
        fun onNewUserAuthSuccess(userId: Long, newToken: String)
        fun onTokenExtendCancel()
    }

    interface SilentTokenCallback {
        fun onTokenExtendSuccess(authExtendedSilentToken: VkAuthExtendedSilentToken)
        fun onTokenExtendCancel()
    }

    interface ManualExtendCallback : Callback {
        fun tokenAlreadyExtended()
        fun onError(throwable: Throwable)
    }

    /**
     * Token fields shared by the blocking results; SuccessAuth adds the user id taken from
     * ValidationNewUser.
     */
    sealed class VkExtendResult(
        val accessToken: String, val expiresInSec: Int, val createdMs: Long
    ) {

        class SuccessExtend(
            accessToken: String,
            expiresInSec: Int,
            createdMs: Long
        ) : VkExtendResult(accessToken, expiresInSec, createdMs)

        class SuccessAuth(
            val userId: Long,
            accessToken: String,
            expiresInSec: Int,
            createdMs: Long,
        ) : VkExtendResult(accessToken, expiresInSec, createdMs)

    }

}
