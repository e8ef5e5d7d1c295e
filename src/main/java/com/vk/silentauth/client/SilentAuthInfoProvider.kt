package com.vk.silentauth.client

import androidx.annotation.WorkerThread
import com.vk.silentauth.SilentAuthInfo
import java.util.concurrent.TimeUnit

/**
 * Interface for providing information about users
 */
interface SilentAuthInfoProvider : AccessTokenExtender {
    /**
     * Method for getting users from client apps
     */
    var servicesProvider: VkSilentAuthServicesProvider

    /**
     * Returns if it is possible for users to exist
     */
    fun canUsersExist(): Boolean = true

    /**
     * Returns list of [SilentAuthInfo]
     * @param timeout timeout for the method
     */
    @WorkerThread
    fun getSilentAuthInfos(timeout: Long = getDefaultTimeout()): List<SilentAuthInfo>

    /**
     * Do some synchronous processing when silent auth cancelled
     */
    fun onCancelSilentAuth() {
    }

    /**
     * Sets app id from caller
     */
    fun setAppId(appId: Int)

    /**
     * Sets api version from caller
     */
    fun setApiVersion(apiVersion: String)

    /**
     * Returns default timeout for [getSilentAuthInfos] method
     */
    fun getDefaultTimeout(): Long = TimeUnit.SECONDS.toMillis(30)
}
