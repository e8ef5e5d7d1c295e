/*
 * Keeps the commands a mini app can call, passes activity and permission results on to them, and
 * tracks which app permissions the server has granted. Permissions are cached in two places: a
 * BehaviorSubject that holds the latest AppPermissions, and a list of keys that the synchronous
 * checks read. A feature flag picks the mode. With the flag off, the list is loaded once at
 * construction and later answers come from it. With the flag on, nothing loads until the first
 * async check, and answers are mapped from the subject. Instances come only from create, which
 * must finish before any method that reads the command map.
 */
package com.vk.superapp.browser.internal.commands.controller

import android.content.Intent
import androidx.fragment.app.Fragment
import com.vk.superapp.SuperappBrowserCore
import com.vk.superapp.api.dto.app.AppPermissions
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappAuth
import com.vk.superapp.bridges.superappBrowserFeatures
import com.vk.superapp.browser.internal.browser.VkBrowser
import com.vk.superapp.browser.internal.commands.VkUiAllowMessagesFromGroupCommand
import com.vk.superapp.browser.internal.commands.VkUiBaseCommand
import com.vk.superapp.browser.internal.commands.VkUiContactsCommand
import com.vk.superapp.browser.internal.commands.VkUiCopyTextCommand
import com.vk.superapp.browser.internal.commands.VkUiGetEmailCommand
import com.vk.superapp.browser.internal.commands.VkUiGetGeoCommand
import com.vk.superapp.browser.internal.commands.VkUiGetPhoneNumberCommand
import com.vk.superapp.browser.internal.commands.VkUiJoinGroupCommand
import com.vk.superapp.browser.internal.commands.VkUiKeepScreenOnCommand
import com.vk.superapp.browser.internal.commands.VkUiLeaveGroupCommand
import com.vk.superapp.browser.internal.commands.VkUiOpenQRCommand
import com.vk.superapp.browser.internal.commands.VkUiShowCommunityWidgetCommand
import com.vk.superapp.browser.internal.commands.VkUiStorageGetCommand
import com.vk.superapp.browser.internal.commands.VkUiStorageGetKeysCommand
import com.vk.superapp.browser.internal.commands.VkUiStorageSetCommand
import com.vk.superapp.browser.internal.utils.VkUiAppIds
import com.vk.superapp.browser.internal.utils.VkUiPermissionsHandler
import com.vk.superapp.browser.internal.utils.analytics.VkAppsAnalytics
import com.vk.superapp.core.utils.WebLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class VkUiCommandsController private constructor(private val appId: Long): VkUiPermissionsHandler {

    /**
     * Replays the latest permissions to each new subscriber, and its value stays null until the
     * first store. Once storePermissionsError calls onError, the subject is terminated and later
     * onNext calls have no effect.
     */
    private val permissionsSubject: BehaviorSubject<AppPermissions> = BehaviorSubject.create()

    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Keys read by hasPermission. A store replaces the whole list, while addPermissionKey and
     * addVkConnectPermissions only append to it, so it can hold the same key more than once.
     */
    private val grantedPermissions: ArrayList<String> = arrayListOf()

    /**
     * Assigned only at the end of create, after every command has been initialized with this
     * controller.
     */
    private lateinit var commands: Map<VkUiCommand, VkUiBaseCommand>

    init {
        // With the flag on, loading waits until hasPermissionAsync first needs it. A non-positive
        // appId never triggers the eager load.
        if (appId > 0 && !isApiCallsOptimizationAvailable()) {
            loadPermissions()
        }
    }

    private fun loadPermissions() {
        // Skips the request once a value is cached. Calls made before the first response arrives
        // each start their own request.
        if (permissionsSubject.value == null) {
            // The result is dropped here because getAppPermissions already stores it in doOnNext.
            // Adding the disposable lets onDestroy cancel a request that is still running.
            disposables.add(
                getAppPermissions().subscribe(::ignorePermissions, WebLogger::e)
            )
        }
    }

    /**
     * Each true reply from the server adds the key to the local list. A false reply leaves the
     * list unchanged.
     */
    override fun addPermission(permission: VkUiPermissionsHandler.Permissions): Observable<Boolean> =
        superappApi.permission.sendAppsSetDevicePermissionsRequest(appId, permission.key)
            .doOnNext { addPermissionKey(permission, it) }

    /**
     * The call chain binds tighter than the elvis operator, so doOnNext and doOnError apply only
     * to the server path. A cached value is returned on the main thread and is not stored a second
     * time.
     */
    fun getAppPermissions(): Observable<AppPermissions> = permissionsSubject.value?.let {
        Observable.just(it).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
    } ?: getPermissionsIfNeeded(appId)
        .doOnNext { storePermissions(it) }
        .doOnError { storePermissionsError(it) }

    /**
     * The flag-on path emits a new answer each time the subject gets new permissions, and it fails
     * if the subject has failed. The flag-off path reads the local list once, at subscription
     * time.
     */
    override fun hasPermissionAsync(permission: VkUiPermissionsHandler.Permissions): Observable<Boolean> =
        if (isApiCallsOptimizationAvailable()) {
            loadPermissions()
            permissionsSubject.map {
                isPermissionGranted(permission, it)
            }
        } else {
            Observable.fromCallable {
                checkPermission(permission)
            }
        }.subscribeOn(SuperappBrowserCore.mainScheduler).observeOn(SuperappBrowserCore.mainScheduler)

    /**
     * Every command receives every result, and each command has to filter by requestCode on its
     * own.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        commands.values.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        commands.values.forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }

    /**
     * Gets permissions from the cache or the server, then appends their VK Connect names to the
     * local list.
     */
    fun onVkConnectPermissionsGranted() {
        disposables.add(getAppPermissions().subscribe({ addVkConnectPermissions(it) }, WebLogger::e))
    }

    /**
     * Reads the command map, so it must not be called before create has returned.
     */
    internal fun setAnalytics(analytics: VkAppsAnalytics) {
        commands.forEach { (_, cmd) ->
            cmd.setAnalytics(analytics)
        }
    }

    fun getCmd(cmd: VkUiCommand): VkUiBaseCommand? = commands[cmd]

    /**
     * In flag-on mode this list is filled only when getAppPermissions goes to the server, so it
     * can be empty while the subject already holds grants.
     */
    override fun hasPermission(permission: VkUiPermissionsHandler.Permissions): Boolean =
        grantedPermissions.contains(permission.key)

    fun onDestroy() {
        disposables.dispose()
    }

    companion object {
        const val FROM_VK_PAY = "from_vk_pay"

        private fun isApiCallsOptimizationAvailable(): Boolean =
            superappBrowserFeatures?.apiCallsOptimizationFeature?.isFeatureAvailable == true

        /**
         * For the account or blocked app ids, or when no user is logged in, this emits empty
         * permissions on the main thread, so every later check answers false.
         */
        fun getPermissionsIfNeeded(appId: Long): Observable<AppPermissions> =
            if (appId != VkUiAppIds.APP_ID_ACCOUNT.id && appId != VkUiAppIds.APP_ID_BLOCKED.id && superappAuth.isLoggedIn()) {
                superappApi.permission.sendAppsGetDevicePermissionsRequest(appId)
            } else {
                Observable.just(
                    AppPermissions(emptyList(), emptyList(), null, null)
                ).observeOn(AndroidSchedulers.mainThread())
            }

        private fun VkUiCommandsController.storePermissions(permissions: AppPermissions) {
            // The subject is updated before the list is replaced, so the two caches briefly
            // disagree while subscribers run.
            permissionsSubject.onNext(permissions)
            grantedPermissions.clear()
            grantedPermissions.addAll(permissions.grantedPermissions)
        }

        private fun VkUiCommandsController.storePermissionsError(e: Throwable) {
            // Subscribers of hasPermissionAsync in flag-on mode receive this error.
            permissionsSubject.onError(e)
        }

        /**
         * A no-op consumer, because storing happens earlier in the chain.
         */
        private fun ignorePermissions(permissions: AppPermissions) {}

        /**
         * When vkConnectPermissions is null, nothing is added. Otherwise only names equal to some
         * Permissions key are kept; for example, the names "a" and "b" where only "b" is a key add
         * just "b".
         */
        private fun VkUiCommandsController.addVkConnectPermissions(permissions: AppPermissions) {
            permissions.vkConnectPermissions?.let { vkConnectPermissions ->
                grantedPermissions.addAll(
                    vkConnectPermissions.map {
                        it.name
                    }.filter {
                        VkUiPermissionsHandler.Permissions.values().map { it.key }.contains(it)
                    }
                )
            }
        }

        /**
         * Checks the emitted AppPermissions and not the local list. The flag-on path uses this.
         */
        private fun isPermissionGranted(
            permission: VkUiPermissionsHandler.Permissions,
            permissions: AppPermissions
        ): Boolean = permissions.grantedPermissions.contains(permission.key)

        private fun VkUiCommandsController.checkPermission(permission: VkUiPermissionsHandler.Permissions): Boolean =
            hasPermission(permission)

        private fun VkUiCommandsController.addPermissionKey(permission: VkUiPermissionsHandler.Permissions, result: Boolean) {
            // Adds the key only when the server returns true, and may add the same key more than
            // once.
            if (result) {
                grantedPermissions.add(permission.key)
            }
        }

        /**
         * Throws if the bridge has no presenter. Each command is initialized before the map is
         * assigned, so initialize must not call back into getCmd or setAnalytics.
         */
        fun create(browser: VkBrowser, commands: Map<VkUiCommand, VkUiBaseCommand>): VkUiCommandsController {
            val bridge = browser.state.js.bridge
            val appId = bridge.presenter!!.appId
            return VkUiCommandsController(appId).apply {
                commands.values.forEach {
                    it.initialize(bridge, this)
                }
                this.commands = commands
            }
        }

        /**
         * Returns a new mutable HashMap on each call. OPEN_QR and OPEN_CODE_READER use the same
         * class and differ only in the boolean argument.
         */
        fun defaultCommands(appId: Long, fragment: Fragment, appName: String): Map<VkUiCommand, VkUiBaseCommand> {
            val defaultCommands = HashMap<VkUiCommand, VkUiBaseCommand>()
            defaultCommands[VkUiCommand.GEO] = VkUiGetGeoCommand(fragment, appId, appName)
            defaultCommands[VkUiCommand.PHONE] = VkUiGetPhoneNumberCommand(fragment)
            defaultCommands[VkUiCommand.EMAIL] = VkUiGetEmailCommand(fragment)
            defaultCommands[VkUiCommand.COPY_TEXT] = VkUiCopyTextCommand()
            defaultCommands[VkUiCommand.ALLOW_MESSAGES_FROM_GROUP] = VkUiAllowMessagesFromGroupCommand(appId)
            defaultCommands[VkUiCommand.JOIN_GROUP] = VkUiJoinGroupCommand(fragment)
            defaultCommands[VkUiCommand.OPEN_QR] = VkUiOpenQRCommand(fragment, true, appId)
            defaultCommands[VkUiCommand.OPEN_CODE_READER] = VkUiOpenQRCommand(fragment, false, appId)
            defaultCommands[VkUiCommand.OPEN_CONTACTS] = VkUiContactsCommand(fragment)
            defaultCommands[VkUiCommand.STORAGE_GET_KEYS] = VkUiStorageGetKeysCommand()
            defaultCommands[VkUiCommand.STORAGE_GET] = VkUiStorageGetCommand()
            defaultCommands[VkUiCommand.STORAGE_SET] = VkUiStorageSetCommand()
            defaultCommands[VkUiCommand.COMMUNITY_WIDGET_PREVIEW_BOX] = VkUiShowCommunityWidgetCommand()
            defaultCommands[VkUiCommand.LEAVE_GROUP] = VkUiLeaveGroupCommand()
            defaultCommands[VkUiCommand.KEEP_SCREEN_ON] = VkUiKeepScreenOnCommand(fragment)

            return defaultCommands
        }
    }
}
