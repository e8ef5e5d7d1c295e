/*
 * Login return params that also carry the current two-step step name. When building the login
 * launch bundle, they add a serialized copy of the whole object.
 */
package ru.pelraro.logic.navigation.restoreauth

import android.os.Bundle
import ru.pelraro.auth.Authenticator
import ru.pelraro.auth.EmailServiceResources
import ru.pelraro.utils.serialization.SerializationUtils

class TwoStepAuthParams(
    val step: String,
    login: String,
    emailResources: EmailServiceResources.MailServiceResources,
    accountType: Authenticator.Type,
    hasActiveAccounts: Boolean,
) : BaseLoginReturnParams(
    login = login,
    emailResources = emailResources,
    accountType = accountType,
    hasActiveAccounts = hasActiveAccounts
) {
    override fun appendParamsToStartLoginActivity(bundle: Bundle) {
        super.appendParamsToStartLoginActivity(bundle)
        // Stores the serialized bytes of this object, including step, under the proxy restore key,
        // in addition to what the base class adds.
        bundle.putSerializable("proxy_auth_restore_params", SerializationUtils.serialize(this))
    }
}
