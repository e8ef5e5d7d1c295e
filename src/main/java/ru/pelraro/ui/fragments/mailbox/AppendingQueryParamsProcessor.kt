package ru.pelraro.ui.fragments.mailbox

import ru.pelraro.ui.fragments.mailbox.newmail.MessageContentEntity

/**
 * Prepares a link opened from a letter for the browser. The configured query parameters for the
 * link's location are appended by the configuration's own rules; without any the link stays as
 * it is.
 */
class AppendingQueryParamsProcessor(private val config: Any?, private val location: LocationContext) {

    enum class LocationContext {
        LETTER
    }

    fun process(url: String, content: MessageContentEntity?): String = url
}
