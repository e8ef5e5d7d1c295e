/*
 * Serializable record of an interrupted auth or registration flow, holding a name, notification
 * text ids and whether other accounts remain. It is stored as a byte array under a single key,
 * either in a notification intent for SplashScreenActivity or in a login-screen bundle, and is
 * read back by fromBundle or fromIntent. The resolve helpers turn possibly null params into
 * strings.
 */
package ru.pelraro.logic.navigation.restoreauth

import android.content.Intent
import android.content.Context
import android.os.Bundle
import java.io.Serializable
import ru.pelraro.mailapp.SplashScreenActivity
import ru.pelraro.utils.serialization.SerializationUtils

sealed class ReturnParams(val name: String,
               val notificationTitleId: Int,
               val notificationTextId: Int,
               /** Are there remained accounts in user's system.
               */
              val hasActiveAccounts: Boolean) : Serializable {

    fun createIntentFromNotification(context: Context) = Intent(context, SplashScreenActivity::class.java)
            .apply {
                // this@ReturnParams is needed because inside apply, this refers to the Intent.
                putExtra("proxy_auth_restore_params", SerializationUtils.serialize(this@ReturnParams))
            }

    open fun appendParamsToStartLoginActivity(bundle: Bundle) {
        bundle.putByteArray("proxy_auth_restore_params", SerializationUtils.serialize(this@ReturnParams))
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle?): ReturnParams? {
            // A null bundle or a missing key gives a null byte array, which is handed to
            // deserialize as is.
            return SerializationUtils.deserialize(
                    bundle?.getByteArray("proxy_auth_restore_params")) as ReturnParams?
        }

        @JvmStatic
        fun fromIntent(intent: Intent?): ReturnParams? {
            return SerializationUtils.deserialize(
                    intent?.getByteArrayExtra("proxy_auth_restore_params")) as ReturnParams?
        }

        @JvmStatic
        fun resolveName(returnParams: ReturnParams?): String = returnParams?.name ?: "NotRestore"

        @JvmStatic
        fun resolveHasAccounts(returnParams: ReturnParams?): String = returnParams?.hasActiveAccounts?.toString() ?: "NotRestore"

        @JvmStatic
        fun resolveIsRestore(returnParams: ReturnParams?): String = if (returnParams != null) "true" else "false"
    }

}
