/*
 * Runs auth dialogs on whichever activity is available, and waits for one when none is. attach
 * records each activity and removes it again when it is destroyed. awaitActivity resumes at once
 * with the first recorded activity; otherwise it stores a single continuation, which resumePending
 * completes when a later attach supplies an activity. updateCredentials and addAccount both get
 * their activity this way before handing off to AuthDialog.
 */
package ru.pelraro.logic.processors.auth

import android.accounts.Account
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class ManualAuthResolverImpl(
    private val authDialog: AuthDialog
) : ManualAuthResolver {

    // Waits for an activity when none was attached at request time
    private var pendingContinuation: CancellableContinuation<FragmentActivity>? = null
    /**
     * Kept in attach order; dialogs always use the first entry still alive.
     */
    private val activities = mutableListOf<FragmentActivity>()

    override suspend fun updateCredentials(
        account: Account,
        authTokenType: String,
        options: Bundle
    ): AuthResult {
        val activity = awaitActivity()
        // A dialog closed without an answer counts as a failed authorization.
        return authDialog.addAccount(activity, account, options) ?: AuthResult.ERROR
    }

    override suspend fun addAccount(): AuthResult {
        val activity = awaitActivity()
        return authDialog.showAccountDialog(activity)
    }

    fun attach(activity: FragmentActivity) {
        activities.add(activity)
        activity.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                activity.lifecycle.removeObserver(this)
                activities.remove(activity)
            }
        })
        resumePending()
    }

    /**
     * Does nothing unless a continuation is waiting and an activity exists; the field is cleared
     * before resuming so the same continuation is never resumed twice.
     */
    fun resumePending() {
        pendingContinuation?.let { continuation ->
            activities.firstOrNull()?.let { activity ->
                pendingContinuation = null
                continuation.resume(activity)
            }
        }
    }

    suspend fun awaitActivity(): FragmentActivity {
        return suspendCancellableCoroutine { continuation ->
            val activity = activities.firstOrNull()
            if (activity != null) {
                continuation.resume(activity)
            } else {
                pendingContinuation = continuation
            }
        }
    }
}
