package ru.pelraro.portal.app.adapter.ui

/**
 * Rule whose isSatisfied is false on every read.
 */
class WebViewRule : Rule {

    override val isSatisfied: Boolean
        get() = false

}
