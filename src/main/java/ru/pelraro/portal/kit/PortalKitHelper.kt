/*
 * Starts a registered app by name in its own SingleMailAppActivity, and does nothing if the name
 * has no adapter in the repository. FLAG_ACTIVITY_NEW_TASK lets the start work from a non-Activity
 * Context.
 */
package ru.pelraro.portal.kit

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import ru.pelraro.portal.kit.single.SingleMailAppActivity

object PortalKitHelper {

    @JvmStatic
    @JvmOverloads
    fun startApp(
        context: Context,
        appName: String,
        params: Parcelable? = null
    ) {
        val adapter = PortalKit
            .appsRepository
            .getAdapters()[appName] ?: return
        val intent = SingleMailAppActivity
            .newIntent(context, adapter.appId, params)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
