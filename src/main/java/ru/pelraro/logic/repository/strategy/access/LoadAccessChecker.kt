package ru.pelraro.logic.repository.strategy.access

import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.AccessibilityException

/**
 * Checks, before anything is loaded, that the account may read a container; a refusal is thrown
 * and reported through the holder by the caller's accessor.
 */
interface LoadAccessChecker<ID> {

    @Throws(AccessibilityException::class)
    fun checkAccess(accessHolder: AccessCallBackHolder, profile: MailboxProfile?)

    @Throws(AccessibilityException::class)
    fun checkContainerAccess(accessHolder: AccessCallBackHolder, profile: MailboxProfile?, containerId: ID) =
        checkAccess(accessHolder, profile)
}
