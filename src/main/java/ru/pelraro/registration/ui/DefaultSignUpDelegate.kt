/*
 * Starts a code-based sign-up by running RegCodeCmd off the main thread and handing OK results to
 * processOkResult on the main thread. The constructor stores context, receiver and account data in
 * the base class, and performCodeSignup reads them back.
 */
package ru.pelraro.registration.ui

import android.content.Context
import ru.pelraro.auth.request.MigrateToPostConfig
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelectors
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.registration.request.RegCodeCmd
import java.lang.ref.WeakReference

class DefaultSignUpDelegate(context: Context, resultReceiver: SignUpDelegate.SignupResultReceiver, accountData: AccountData, private val migrateToPostConfig: MigrateToPostConfig)
    : SignUpDelegate(migrateToPostConfig) {
    init {
        // Storing the application context keeps the delegate from retaining an Activity.
        setContext(context.applicationContext)
        // The receiver is held weakly so a running command does not keep it alive.
        setResultReceiver(WeakReference<SignupResultReceiver>(resultReceiver))
        setAccountData(accountData)
    }

    override fun performCodeSignup(sendSms: Boolean) {
        val future = RegCodeCmd(context, accountData, migrateToPostConfig.isPostEnabled)
                .execute(ExecutorSelectors.getSelector())
        future.observe(Schedulers.mainThread(),
                object : SignupObserver(resultReceiver) {
                    override fun handleOkResult(signupResultReceiver: SignupResultReceiver?, ok: CommandStatus.OK<*>?) {
                        // The sendSms flag from the call is forwarded along with the OK status.
                        processOkResult(sendSms, signupResultReceiver, ok)
                    }
                })
    }
}
