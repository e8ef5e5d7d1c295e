package com.vk.silentauth.client

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.vk.silentauth.ISilentAuthInfoProvider
import com.vk.silentauth.SilentAuthInfo
import com.vk.silentauth.SilentAuthInfoUtils
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Asks each provider service on the device (see [VkSilentAuthServicesProvider]) for its signed-in
 * users, binding to one service at a time within the timeout.
 */
class VkSilentAuthInfoProvider(
    private val appContext: Context,
    override var servicesProvider: VkSilentAuthServicesProvider = VkSilentAuthServicesProvider.Default(appContext)
) : SilentAuthInfoProvider {

    /** What one provider service answered: its users, or the exception that ended the query. */
    data class SilentAuthResult(val infoItems: List<SilentAuthInfo>, val exception: Throwable? = null)

    private var appId: Int = 0
    private var apiVersion: String = ""

    override fun setAppId(appId: Int) {
        this.appId = appId
    }

    override fun setApiVersion(apiVersion: String) {
        this.apiVersion = apiVersion
    }

    override fun canUsersExist(): Boolean = servicesProvider.getSilentAuthServices().isNotEmpty()

    override fun getSilentAuthInfos(timeout: Long): List<SilentAuthInfo> {
        val deadline = System.currentTimeMillis() + timeout
        return servicesProvider.getSilentAuthServices().flatMap { component ->
            val left = deadline - System.currentTimeMillis()
            if (left <= 0) emptyList() else query(component, left)
        }
    }

    private fun query(component: ComponentName, timeout: Long): List<SilentAuthInfo> {
        val latch = CountDownLatch(1)
        var binder: IBinder? = null
        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                binder = service
                latch.countDown()
            }

            override fun onServiceDisconnected(name: ComponentName?) = Unit
        }
        return try {
            if (!appContext.bindService(Intent().setComponent(component), connection, Context.BIND_AUTO_CREATE)) {
                return emptyList()
            }
            if (!latch.await(timeout, TimeUnit.MILLISECONDS)) return emptyList()
            val provider = ISilentAuthInfoProvider.Stub.asInterface(binder) ?: return emptyList()
            provider.getSilentAuthInfos(
                appId,
                apiVersion,
                appContext.packageName,
                SilentAuthInfoUtils.calculateDigest(appContext).orEmpty(),
                UUID.randomUUID().toString(),
                "",
                ""
            ).orEmpty().map { it.copy(applicationProviderPackage = it.applicationProviderPackage ?: component.packageName) }
        } catch (e: Exception) {
            emptyList()
        } finally {
            runCatching { appContext.unbindService(connection) }
        }
    }
}
