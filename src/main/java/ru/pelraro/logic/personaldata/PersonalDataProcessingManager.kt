/*
 * Contract for changing a user's newsletter consent and personal-data-processing setting. The two
 * suspending calls work on a mailbox profile and report success as a Boolean. The third call works
 * on an account name and reports through a callback.
 */
package ru.pelraro.logic.personaldata

import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.error_resolver.AccessErrorExceptionHandler
import ru.pelraro.error_resolver.AccessNetworkErrorHandler
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.AuthAccess
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.DataManagerAccess

interface PersonalDataProcessingManager {
    /**
     * Returns true when the change succeeded, and the two handlers receive access and network
     * failures.
     */
    suspend fun setAgreeReceiveNewsletters(
        profile: MailboxProfile,
        agree: Boolean,
        accessExceptionHandler: AccessErrorExceptionHandler,
        networkErrorHandler: AccessNetworkErrorHandler) : Boolean

    suspend fun setDenyPersonalDataProcessing(
        profile: MailboxProfile,
        shouldProcess: Boolean,
        accessExceptionHandler: AccessErrorExceptionHandler,
        networkErrorHandler: AccessNetworkErrorHandler) : Boolean

    /**
     * Callers must handle both declared exceptions, and callback may be null.
     */
    @Throws(DataManagerAccess.DataManagerNotReadyException::class, AuthAccess.AuthAccessException::class)
    fun setAgreeReceiveNewslettersForAccount(
        holder: AccessCallBackHolder,
        account: String,
        accepted: Boolean,
        callback: DataManager.Callback<DataManager.AgreeReceiveNewslettersListener>?)
}
