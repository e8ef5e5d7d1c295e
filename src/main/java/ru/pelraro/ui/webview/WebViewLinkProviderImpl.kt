/*
 * Provides the web view update help link, read from a string resource each time getLink is called.
 */
package ru.pelraro.ui.webview

import android.content.Context
import com.fly.app.mail.R
import ru.pelraro.webcomponent.utils.WebViewLinkProvider

class WebViewLinkProviderImpl(private val context: Context)
    : WebViewLinkProvider {
    override fun getLink(): String =
        context.getString(R.string.webview_update_help_link)
}
