/*
 * Turns the users kept in a UsersStore into SilentAuthInfo entries for exchange-token silent auth.
 * Each call reads the store synchronously and maps every stored user in order. The app id and API
 * version setters accept their values and do nothing with them.
 */
package com.vk.auth.internal

import android.content.Context
import com.vk.auth.main.UsersStore
import com.vk.silentauth.SilentAuthInfo
import com.vk.silentauth.client.SilentAuthInfoProvider
import com.vk.silentauth.client.VkSilentAuthServicesProvider

class VkExchangeUsersProvider(context: Context, private val usersStore: UsersStore) : SilentAuthInfoProvider {

    /**
     * Holds the application context so that an Activity passed in is not kept alive by this
     * provider.
     */
    private val appContext = context.applicationContext

    override var servicesProvider: VkSilentAuthServicesProvider = VkSilentAuthServicesProvider.DUMMY

    override fun getSilentAuthInfos(timeout: Long): List<SilentAuthInfo> {
        val users = usersStore.loadUsersSync(appContext)
        val result = ArrayList<SilentAuthInfo>()
        users.forEach { user ->
            result.add(
                SilentAuthInfo.createForExchangeUser(
                    user.userId,
                    user.exchangeToken,
                    user.name,
                    user.avatar
                )
            )
        }
        return result
    }

    override fun setAppId(appId: Int) = Unit

    override fun setApiVersion(apiVersion: String) = Unit
}
