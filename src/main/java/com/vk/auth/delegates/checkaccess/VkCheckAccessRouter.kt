/*
 * Opens the access-check screen by starting the activity class that AuthLibBridge supplies, with
 * phone entry disabled and validate-access data built from the satToken attached.
 */
package com.vk.auth.delegates.checkaccess

import android.content.Context
import android.content.Intent
import com.vk.auth.DefaultAuthActivity
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.verification.checkaccess.VkCheckAccessRequiredData

internal class VkCheckAccessRouter(private val context: Context) : VkCheckAccessContract.Router {

    override fun openCheckAccessScreen(satToken: String?) {
        val intent = Intent(context, AuthLibBridge.authActivityClass)
            .putExtra("disableEnterPhone", true)
        // The intent that addValidateAccess returns is the one started, not the original intent.
        val validateIntent = DefaultAuthActivity.addValidateAccess(intent, VkCheckAccessRequiredData(satToken))
        context.startActivity(validateIntent)
    }
}
