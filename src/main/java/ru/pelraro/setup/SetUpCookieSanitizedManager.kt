package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.logic.navigation.CookieSanitizeManagerImpl
import ru.pelraro.serverapi.CookieSanitizeManager

/**
 * Lazy step: the cookie sanitizer is made when cookies are first cleaned.
 */
class SetUpCookieSanitizedManager : SetUpServiceLazy<CookieSanitizeManager>(CookieSanitizeManager::class.java) {
    override fun createService(application: MailApplication): CookieSanitizeManager = CookieSanitizeManagerImpl(application)
}
