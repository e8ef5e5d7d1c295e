/*
 * Opens links from a shown message through the accessor's navigator event. It adds the message id
 * and, when config enables it and the message is flagged, an external-link warning parameter. The
 * query-params processor rewrites the URL using the config rules and the location.
 */
package ru.pelraro.ui.fragments.mailbox.mailview

import ru.pelraro.config.Configuration
import ru.pelraro.logic.navigation.NavigatorOpenUrlEvent
import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragmentCore
import ru.pelraro.ui.fragments.mailbox.AppendingQueryParamsProcessor
import ru.pelraro.ui.fragments.mailbox.newmail.MessageContentEntity

class UrlAccessEventOpener(
    config: Configuration,
    private val content: MessageContentEntity?,
    location: AppendingQueryParamsProcessor.LocationContext,
) {

    private val externalLinksWarningEnabled = config.externalLinksConfig.externalLinksWarning
    private val queryParamsProcessor = AppendingQueryParamsProcessor(config.appendingQueryParamsRules, location)

    fun openUrl(
        fragment: AbstractAccessFragmentCore,
        url: String,
    ) {
        // Without content or its id, nothing is opened.
        val content = content ?: return
        val id = content.id ?: return
        val params: MutableMap<String, String> = HashMap()
        params["uidl"] = id
        if (externalLinksWarningEnabled && content.hasExternalLinkWarning()) {
            params["external_links_warning"] = "true"
        }
        fragment.getAccessorComponent().dispatchEvent(NavigatorOpenUrlEvent(fragment, queryParamsProcessor.process(url, content), params))
    }
}
