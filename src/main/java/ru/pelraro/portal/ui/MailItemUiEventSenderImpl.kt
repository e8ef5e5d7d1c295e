/*
 * Logs each mail item reported as shown, then passes it to every listener held in its set.
 */
package ru.pelraro.portal.ui

import androidx.annotation.MainThread
import ru.pelraro.portal.app.adapter.logger.EmptyLogger
import ru.pelraro.portal.app.adapter.logger.Logger

internal class MailItemUiEventSenderImpl(logger: Logger = EmptyLogger()) : MailItemUiEventSender {

    /**
     * Child logger named after this class; it falls back to EmptyLogger when no logger is given.
     */
    private val logger = logger.createLogger("MailItemUiEventSenderImpl")

    private val listeners: MutableSet<MailItemUiListener> = mutableSetOf()

    @MainThread
    override fun sendItemShown(itemInfo: HeaderInfoState) {
        logger.verbose("On mail item showed with item = $itemInfo")
        listeners.forEach { listener ->
            listener.onItemShown(itemInfo)
        }
    }
}
