package ru.pelraro.logic.navigation.restoreauth

import ru.pelraro.auth.Authenticator
import ru.pelraro.auth.EmailServiceResources

/**
 *The most simple. Just login and there is not any special logic.
 */
class LoginParams(login: String, emailResources: EmailServiceResources.MailServiceResources, accountType: Authenticator.Type,
                  hasActiveAccounts: Boolean) : BaseLoginReturnParams(login, emailResources, accountType, hasActiveAccounts)
