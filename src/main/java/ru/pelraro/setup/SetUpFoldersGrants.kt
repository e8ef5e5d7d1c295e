/*
 * Initialises FolderGrantsManager with the grant repository and the current account login. It then
 * points the manager at the login of each new mailbox context.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.glasha.data.repositories.GrantRepository
import ru.pelraro.glasha.utils.FolderGrantsManager
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.utils.Locator

class SetUpFoldersGrants : SetUp {

    override fun setUp(app: MailApplication) {
        FolderGrantsManager.initialize(
                grantRepository = Locator.locate(app, GrantRepository::class.java),
                account = CommonDataManager.getCurrentAccountLogin(app),
        )
        // Added after initialize, so context changes reach observeAccount only after the manager
        // has its repository and first account.
        CommonDataManager.getInstance(app).addContextListener(::syncFolderGrants)
    }

    private fun syncFolderGrants(context: MailboxContext) {
        FolderGrantsManager.observeAccount(context.profile.login)
    }

}
