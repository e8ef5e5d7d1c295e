/*
 * Wires the app's implementations into the authorization SDK by handing one provider of each kind
 * to BadExternalSingleton; the given account manager backs account lookups.
 */
package ru.pelraro.auth.authorizesdkinit

import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.authorizesdk.external.BadExternalSingleton

object AuthorizeSdkInit {

    fun init(accountManager: AccountManagerWrapper) {
        val external = BadExternalSingleton
        external.initDeviceInfoProvider(DeviceInfoProviderImpl)
        external.initHostSchemeResProvider(HostSchemeProviderImpl)
        external.initAccountManagerProvider(AccountManagerProviderImpl(accountManager))
        external.initAuthProvider(AuthProviderImpl)
    }
}
