/*
 * Runs the social registration command on the default executor and publishes its outcome on the
 * main thread through one channel that the interactor owns. Every outcome becomes a Result: a null
 * result or an exception both become a failure carrying a bare CommandStatus.ERROR with no data.
 */
package ru.pelraro.ui.registration.social

import android.content.Context

import ru.pelraro.auth.request.AuthorizeResult
import ru.pelraro.auth.request.MigrateToPostConfig
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelectors
import ru.pelraro.mailbox.cmd.ObservableFuture
import ru.pelraro.mailbox.cmd.Result
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.registration.request.SocialRegistrationCmd
import ru.pelraro.registration.ui.AccountData

class SocialRegisterConfirmationInteractor(
    private val context: Context,
    private val accountData: AccountData,
    private val migrateToPostConfig: MigrateToPostConfig
) : Interactor() {

    /**
     * Every submitRegistration call returns this same channel, so observers from an earlier call
     * also see values from later submissions.
     */
    private val resultChannel = dataChannel<Result<AuthorizeResult, CommandStatus<*>>>()

    fun submitRegistration(): DataChannel<Result<AuthorizeResult, CommandStatus<*>>> {
        SocialRegistrationCmd(context, accountData, migrateToPostConfig)
            .execute(ExecutorSelectors.defaultSelector())
            .observe(Schedulers.mainThread(), object : ObservableFuture.Observer<Result<AuthorizeResult, CommandStatus<*>>> {
                override fun onDone(result: Result<AuthorizeResult, CommandStatus<*>>?) {
                    resultChannel.setValue(result ?: Result.failure(CommandStatus.ERROR<Any>()))
                }

                override fun onError(exception: Exception?) {
                    resultChannel.setValue(
                        Result.failure(CommandStatus.ERROR<Any>())
                    )
                }

                // A cancelled command sets no value, so observers receive nothing for it and see
                // no outcome.
                override fun onCancelled() {
                    // empty
                }
            })
        return resultChannel
    }

}
