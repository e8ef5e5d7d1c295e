/*
 * MailApiHostResolver implementation built with a MailItemUiEventSender, which it keeps privately.
 */
package ru.pelraro.portal.api

import ru.pelraro.portal.kit.config.MailApiHostResolver
import ru.pelraro.portal.ui.MailItemUiEventSender

class MailApiHostResolverImpl(
    private val mailItemUiEventSender: MailItemUiEventSender
) : MailApiHostResolver
