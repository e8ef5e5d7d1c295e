/*
 * Action given a fragment that starts the browser activity for a web app at its embedded view URL,
 * then reports success.
 */
package com.vk.superapp.browser.ui.router

import androidx.fragment.app.Fragment
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebAppEmbeddedUrl
import com.vk.superapp.bridges.SuperappUiRouterBridge
import com.vk.superapp.browser.ui.VkBrowserActivity

internal class OpenAppLambda(
    private val application: WebApiApplication,
    private val url: WebAppEmbeddedUrl,
    private val requestCode: Int?,
    private val callback: SuperappUiRouterBridge.OpenCallback
) : (Fragment) -> Unit {

    override fun invoke(fragment: Fragment) {
        val context = fragment.context ?: return
        VkBrowserActivity.getIntentWithApp(context, application, url.viewUrl).also {
            // A non-null request code starts for result, so the result comes back to the fragment;
            // a null code falls through to a plain start.
            requestCode?.let { code ->
                fragment.startActivityForResult(it, code)
            } ?: fragment.startActivity(it)
            // Not reached when the fragment has no context.
            callback.onSuccess()
        }
    }
}
