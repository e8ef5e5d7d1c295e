/*
 * Base for bridge commands. It holds the JS bridge and permissions handler, set by initialize, and
 * the analytics, set by setAnalytics. Subclasses implement execute(String?) and may override the
 * typed execute and the activity and permission result hooks. disposables is read through the
 * bridge's presenter view on every access, so it is null while no bridge is attached.
 */
package com.vk.superapp.browser.internal.commands

import android.annotation.SuppressLint
import android.content.Intent
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.utils.VkUiPermissionsHandler
import com.vk.superapp.browser.internal.utils.analytics.VkAppsAnalytics
import com.vk.superapp.core.utils.WebLogger
import com.vk.superapp.js.bridge.events.BaseEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable

@SuppressLint("CheckResult")
abstract class VkUiBaseCommand {

    internal var bridge: JsVkBrowserCoreBridge? = null
    internal var permissionsHandler: VkUiPermissionsHandler? = null
    internal var analytics: VkAppsAnalytics? = null

    /**
     * The JVM name keeps this method from clashing with the setter generated for the analytics
     * property.
     */
    @JvmName("attachAnalytics")
    internal fun setAnalytics(analytics: VkAppsAnalytics) {
        this.analytics = analytics
    }

    /**
     * Проверка на доступность разрешения. [onResult] будет вызван, когда выполнится проверка.
     * @property permission Разрешение на проверку.
     * @property onResult Действие когда получен результат проверки.
     */
    @SuppressLint("CheckResult")
    internal fun checkPermissionAsync(
        permission: VkUiPermissionsHandler.Permissions,
        onResult: (isAllowed: Boolean) -> Unit,
        onCancel: () -> Unit
    ) {
        // Without a permissions handler, the check reports false at once and onCancel is not
        // called.
        val permissionHandler = permissionsHandler
        if (permissionHandler == null) {
            onResult(false)
        } else {
            // first(false) takes the first emission, or false if the stream completes empty.
            // Errors are logged and turned into false. The subscription is added to disposables,
            // so disposing it calls onCancel; if disposables is null, the subscription is not
            // tracked.
            permissionHandler
                .hasPermissionAsync(permission)
                .first(false)
                .doOnError(WebLogger::e)
                .onErrorReturnItem(false)
                .doOnSubscribe { disposable ->
                    disposables?.add(disposable)
                }
                .doOnDispose { onCancel() }
                .subscribe({ isAllowed -> onResult(isAllowed) }, WebLogger::e)
        }
    }

    open fun execute(data: BaseEvent.Parameters) = Unit

    abstract fun execute(data: String? = null)

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit

    open fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) = Unit

    /**
     * NB: Должно быть выставлено сразу после создания команды через [initialize].
     */
    fun initialize(
        bridge: JsVkBrowserCoreBridge,
        permissionsHandler: VkUiPermissionsHandler
    ) {
        // Must run before execute. Until then, bridge calls in subclasses do nothing and
        // permission checks report false.
        this.bridge = bridge
        this.permissionsHandler = permissionsHandler
    }

    val disposables: CompositeDisposable?
        get() = bridge?.presenter?.view?.disposables
}
