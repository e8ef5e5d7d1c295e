/*
 * Supplies a ChildAccountsAuthManager built from the application to the SetUpServiceLazy base
 * through createService.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.logic.sync.ChildAccountsAuthManager

class SetUpChildAccountsAuthManager : SetUpServiceLazy<ChildAccountsAuthManager>(ChildAccountsAuthManager::class.java) {

    override fun createService(application: MailApplication) = ChildAccountsAuthManager(application)

}
