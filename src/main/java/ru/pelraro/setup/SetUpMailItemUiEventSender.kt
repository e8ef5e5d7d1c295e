/*
 * Lazily provides MailItemUiEventSender, implemented by MailItemUiEventSenderImpl with a logger
 * from PortalLoggerCreator. No application state is used.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.portal.ui.MailItemUiEventSender
import ru.pelraro.portal.ui.MailItemUiEventSenderImpl
import ru.pelraro.util.PortalLoggerCreator

class SetUpMailItemUiEventSender : SetUpServiceLazy<MailItemUiEventSender>(MailItemUiEventSender::class.java) {
    override fun createService(application: MailApplication): MailItemUiEventSender =
        MailItemUiEventSenderImpl(PortalLoggerCreator.createLogger())
}
