/*
 * Runs a web app's request to sign in with an exchange token and reports the outcome back to the
 * JavaScript bridge. The auth observable from AuthHelper is subscribed in runAuth, and its
 * subscription is tied to the bridge view's lifetime. While it runs, superappApi is told to ignore
 * the access token read just before subscribing. Every exit path calls ignoreAccessToken(null):
 * dispose, success, user denial and unhandled errors. Errors first go to VkInternalErrorHandler,
 * which can restart the flow through runAuth.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import androidx.annotation.UiThread
import androidx.fragment.app.FragmentActivity
import com.vk.auth.AuthHelper
import com.vk.auth.api.models.AuthResult
import com.vk.auth.handlers.VkInternalErrorHandler
import com.vk.auth.main.AuthLib
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.exceptions.AuthExceptions
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappAuth
import com.vk.superapp.browser.internal.bridges.BaseWebBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.utils.disposeOnDestroyOf
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.core.utils.VKCLogger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

@SuppressLint("CheckResult")
class JsAuthByExchangeDelegate(context: Context, private val credentials: VkAuthCredentials?,
	val bridge: JsVkBrowserCoreBridge,
val authSuccessListener: (AuthResult) -> Unit) {

private val appContext = context.applicationContext

@UiThread
fun authByExchangeToken(exchangeToken: String) {
	// Falls back to VkAuthMetaInfo.EMPTY if reading AuthLib.authConfig throws or any link in the
	// chain is null.
	val metaInfo = runCatching { AuthLib.authConfig }
		.getOrNull()?.dataHolder?.authMetaInfo ?: VkAuthMetaInfo.EMPTY

	val totalObservable = AuthHelper.auth(appContext, exchangeToken, UserId.DEFAULT, metaInfo)
	runAuth(totalObservable)
}

private fun runAuth(observable: Observable<AuthResult>) {
	// The token is read when runAuth is called, not when the observable emits. A retry started by
	// VkInternalErrorHandler reads it again.
	val token = superappAuth.getAuth().accessToken
	disposeOnDestroyOf(
		disposable = observable
			.doOnSubscribe { onAuthSubscribe(token, it) }
			.doOnDispose { onAuthDispose() }
			.subscribe({ onSuccess(it) }, { handleAuthError(it) }),
		view = bridge.presenter?.view
	)
}

private fun onAuthSubscribe(token: String?, disposable: Disposable) =
	superappApi.ignoreAccessToken(token)

private fun onAuthDispose() = superappApi.ignoreAccessToken(null)

private fun handleAuthError(error: Throwable) {
	var activity: FragmentActivity? = null
	// The context is unwrapped one layer at a time. A ContextWrapper around a FragmentActivity
	// resolves on the second pass. A context that is neither type stops the loop with activity
	// still null.
	var context: Context? = bridge.presenter?.view?.activity()
	// Unwrap the context until the hosting FragmentActivity is found
	while (context != null) {
		if (context is FragmentActivity) {
			activity = context
			break
		}
		if (context is ContextWrapper) {
			context = context.baseContext
		} else {
			break
		}
	}
	// Without a host activity the internal handler cannot run, so the error goes straight to
	// JavaScript as a failure.
	val hostActivity = activity ?: run {
		VKCLogger.e("Activity is null, wtf?")
		superappApi.ignoreAccessToken(null)
		bridge.sendEventFailed(JsApiMethodType.AUTH_BY_EXCHANGE_TOKEN, error)
		return
	}

	// runAuth is passed so the handler can resubscribe with a new observable. A false result means
	// the handler did not take the error.
	val hasInternalErrorHandled = VkInternalErrorHandler(hostActivity, ::runAuth).handleInternalError(
		error = if (error is AuthExceptions.DeactivatedUserException) {
			AuthExceptions.DeactivatedUserException(error.accessToken, credentials)
		} else {
			error
		},
		authMetaInfo = runCatching { AuthLib.authConfig }
			.getOrNull()?.dataHolder?.authMetaInfo ?: VkAuthMetaInfo.EMPTY,
		onSuccess = ::onSuccess,
		onError = ::onUserDenied
	)
	if (!hasInternalErrorHandled) {
		superappApi.ignoreAccessToken(null)
		bridge.sendEventFailed(JsApiMethodType.AUTH_BY_EXCHANGE_TOKEN, error)
	}
}

private fun onUserDenied() {
	superappApi.ignoreAccessToken(null)
	bridge.sendEventFailed(JsApiMethodType.AUTH_BY_EXCHANGE_TOKEN, VkAppsErrors.Client.USER_DENIED)
}

/**
 * The ignore is reset first, then JavaScript gets the success event, and only after that does
 * authSuccessListener receive the result.
 */
private fun onSuccess(result: AuthResult) {
	superappApi.ignoreAccessToken(null)
	bridge.sendEventSuccess(JsApiMethodType.AUTH_BY_EXCHANGE_TOKEN, BaseWebBridge.createSuccessData())
	authSuccessListener(result)
}
}
