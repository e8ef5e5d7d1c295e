package ru.pelraro.webcomponent.configurator

import ru.pelraro.webcomponent.client.ObservableWebViewClient

interface UserAgentConfigurator {

    /**
     * Sets [userAgent] to webView instance.
     */
    fun setUserAgent(userAgent: String)

    /**
     * Saves [client] and, if webView instance exists, sets it to webView.
     * Previously configured instance will be replaced by [client].
     */
    fun setWebViewClient(client: ObservableWebViewClient?)

    /**
     * Clears configured state; implementations may treat this as a no-op.
     */
    fun reset()
}
