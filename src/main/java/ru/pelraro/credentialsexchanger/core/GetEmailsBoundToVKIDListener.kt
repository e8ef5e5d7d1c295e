package ru.pelraro.credentialsexchanger.core

import ru.pelraro.credentialsexchanger.data.entity.EmailBoundVKID

/**
 * Callbacks for loading emails bound to a VK ID. An empty binding arrives through onNoBoundEmails,
 * a separate method from onEmailsLoaded.
 */
interface GetEmailsBoundToVKIDListener {
    /**
     * Вызывается в случае ошибки
     */
    fun onFail()

    /**
     * вызывается, если к аккаунту VK ID не привязано ни одного аккаунта емейл
     */
    fun onNoBoundEmails()

    /**
     * вызывается, если к аккаунту VK ID привязаны аккаунты емейл
     * @param listOfEmails - список email-аккаунтов, привязанных к этому аккаунту ВКИД
     * @param preflightToken - токен, пришедший вместе со списком
     * @param expiresPeriod - срок жизни preflightToken
     */
    fun onEmailsLoaded(listOfEmails: List<EmailBoundVKID>, preflightToken: String, expiresPeriod: Int)
}
