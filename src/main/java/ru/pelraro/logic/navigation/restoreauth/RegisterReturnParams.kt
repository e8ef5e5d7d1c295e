/*
 * Base for restore-auth params of an interrupted registration. Starting the login screen adds a
 * flag to move to registration, and appendRegisterParams puts the serialized params into an intent
 * under the same key the base class uses.
 */
package ru.pelraro.logic.navigation.restoreauth

import android.content.Intent
import android.os.Bundle
import ru.pelraro.utils.serialization.SerializationUtils

sealed class RegisterReturnParams(name: String,
                                    notificationTitleId: Int,
                                    notificationTextId: Int,
                                    hasActiveAccounts: Boolean) : ReturnParams(name, notificationTitleId, notificationTextId, hasActiveAccounts) {
    override fun appendParamsToStartLoginActivity(bundle: Bundle) {
        super.appendParamsToStartLoginActivity(bundle)
        bundle.putBoolean("move_to_reg_params", true)
    }

    open fun appendRegisterParams(intent: Intent) {
        // Serializes the runtime object, so subclass fields such as the MyComRegisterParams token
        // are included.
        intent.putExtra("proxy_auth_restore_params", SerializationUtils.serialize(this))
    }

}
