/*
 * Holds the process-wide providers that other code reads directly, each normally set once through
 * its init method. Reading a property before its init call throws
 * UninitializedPropertyAccessException. Of the four properties, only authProvider keeps a public
 * setter, so assigning it directly replaces it regardless of initAuthProvider's guard.
 */
package ru.pelraro.authorizesdk.external

import ru.pelraro.authorizesdk.auth.providers.AccountManagerProvider
import ru.pelraro.authorizesdk.auth.providers.AuthProvider
import ru.pelraro.authorizesdk.data.request.deviceinfo.DeviceInfoProvider
import ru.pelraro.authorizesdk.data.request.resources.HostSchemeResProvider

object BadExternalSingleton {
    lateinit var authProvider : AuthProvider

    lateinit var accountManagerProvider: AccountManagerProvider
        private set

    lateinit var deviceInfoProvider : DeviceInfoProvider
        private set

    lateinit var hostSchemeResProvider : HostSchemeResProvider
        private set

    fun initAuthProvider(authProvider : AuthProvider){
        // The isInitialized check makes the first provider win, and a later call with a different
        // instance is silently ignored; the other three init methods use the same pattern.
        if(::authProvider.isInitialized) return
        this.authProvider = authProvider
    }

    fun initAccountManagerProvider(accountManagerProvider: AccountManagerProvider){
        if(::accountManagerProvider.isInitialized) return
        this.accountManagerProvider = accountManagerProvider
    }

    fun initDeviceInfoProvider(devInfoProv: DeviceInfoProvider){
        if(::deviceInfoProvider.isInitialized) return
        this.deviceInfoProvider = devInfoProv
    }

    fun initHostSchemeResProvider(hostSchemeResProv: HostSchemeResProvider){
        if(::hostSchemeResProvider.isInitialized) return
        this.hostSchemeResProvider = hostSchemeResProv
    }

}
