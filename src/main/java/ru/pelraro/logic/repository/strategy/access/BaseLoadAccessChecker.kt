package ru.pelraro.logic.repository.strategy.access

import android.content.Context
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.impl.BaseMailboxContext
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.content.impl.MailboxAccessChecker

/**
 * The data manager must be ready and the account signed in.
 */
open class BaseLoadAccessChecker<ID>(
    protected val context: Context,
    protected val dataManager: CommonDataManager,
) : LoadAccessChecker<ID> {

    protected fun checker(profile: MailboxProfile?) =
        MailboxAccessChecker(context, BaseMailboxContext(profile), dataManager)

    override fun checkAccess(accessHolder: AccessCallBackHolder, profile: MailboxProfile?) {
        checker(profile).checkDataManager().checkAuth()
    }
}
