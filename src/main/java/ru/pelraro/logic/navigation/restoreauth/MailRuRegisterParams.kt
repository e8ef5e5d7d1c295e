package ru.pelraro.logic.navigation.restoreauth

import com.fly.app.mail.R
import ru.pelraro.registration.ui.AccountData

/**
 * Special params for register new mail.ru account. [account] - there is information about new account.
 */
class MailRuRegisterParams(val account: AccountData, hasActiveAccounts: Boolean) : RegisterReturnParams("MailRuRegister",
        R.string.register_interrupted_title, R.string.register_interrupted_text, hasActiveAccounts)
