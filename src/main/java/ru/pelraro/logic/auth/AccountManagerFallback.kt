package ru.pelraro.logic.auth

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Binder
import android.os.UserHandle
import java.util.ArrayList
import java.util.HashMap
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.android_utils.SdkUtils
import ru.pelraro.auth.Authenticator
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.cmd.imap.ResolveDelegates
import ru.pelraro.util.asserter.Asserter
import ru.pelraro.util.asserter.Assertions
import ru.pelraro.util.asserter.CompositeDescription
import ru.pelraro.util.asserter.Descriptions
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.safeutils.PackageManagerUtil

@LogConfig(logTag = "AccountManagerFallback")
object AccountManagerFallback {

    private val log = Log.getLog(AccountManagerFallback::class)

    @JvmStatic
    fun handleAuthError(context: Context, account: Account, throwable: Throwable, notifyAuthFailure: Boolean) {
        val featureManager = ConfigurationRepository.from(context).configuration
        // With the fallback off, nothing is rethrown; the error is only recorded with process and
        // account details.
        if (featureManager.isAccountManagerFallbackEnabled()) {
            handleSecurityException(context, throwable, account, notifyAuthFailure)
        } else {
            reportAccountManagerCrash(context, throwable)
        }
    }

    @JvmStatic
    fun handleSecurityException(context: Context, throwable: Throwable, account: Account, notifyAuthFailure: Boolean) {
        // Only a SecurityException is handled; anything else is reported and then rethrown to the
        // caller.
        if (throwable !is SecurityException) {
            MailAppDependencies.analytics(context).sendBadStateExceptionAccountManager()
            throw throwable
        }

        // When the caller asks for it, the account is treated as failed auth and logged out;
        // otherwise the error is only logged.
        if (notifyAuthFailure) {
            MailAppDependencies.analytics(context).sendLogoutUserOnAccountManagerBadState()
            // Marks the account unauthorized, so the app asks the user to sign in again.
            ResolveDelegates.forAccountManager(context).resetAuth(account)
        } else {
            log.e("SecurityException when accessing account manager", throwable)
        }
    }

    @JvmStatic
    fun reportAccountManagerCrash(context: Context, throwable: Throwable) {
        val accountManager = AccountManager.get(context)
        val packageName = context.packageName
        val assertions = ArrayList<Asserter.Description>()
        val ai = PackageManagerUtil.createInitiator(context)
            .getApplicationInfo(packageName, 0)
            .onError2(this::resolveApplicationInfo)
            .execute()
        // Without application info there is no uid to report, so nothing is recorded at all.
        if (ai == null) {
            return
        }
        val uid = ai.uid
        val processName = ai.processName
        // UserHandle.getUserHandleForUid needs API 24.
        val userHandle = if (SdkUtils.hasNougat()) {
            UserHandle.getUserHandleForUid(uid).toString()
        } else {
            "unknown"
        }
        assertions.add(Descriptions.constant("""
            Process info:
                processName=$processName
                packageName=$packageName
                uid=$uid
                myUid=${android.os.Process.myUid()}
                userHandle=$userHandle
                callingUid=${Binder.getCallingUid()}
        """))

        // Account visibility exists only on API 26 and later, so older devices report process info
        // alone.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val accounts = HashMap<String, ArrayList<Int>>()
            Authenticator.getAccountManager(context.applicationContext)
                // Every account visible to the app, grouped below by type.
                .getAccounts()
                .forEach { account: android.accounts.Account ->
                    try {
                        val type = account.type
                        val visibility = accountManager.getAccountVisibility(account, packageName)
                        if ((type in accounts)) {
                            accounts[type]?.add(visibility)
                        } else {
                            accounts[type] = arrayListOf(visibility)
                        }
                    } catch (e: Exception) {
                        // ignore
                    }
                }
            assertions.add(Descriptions.constant(accounts.toString()))
        }

        Assertions.forTag(context, "AccountManagerSecurityCrash")
            .recordError(
                "uid cannot get user data for accounts",
                throwable, CompositeDescription(*assertions.toTypedArray())
            )
    }

    @JvmStatic
    fun handleAuthFailure(context: Context, account: Account, throwable: Throwable) {
        // Always notifies auth failure, so a SecurityException logs the account out when the
        // fallback is enabled.
        handleAuthError(context, account, throwable, true)
    }

    /**
     * Any lookup error is mapped to null, which makes the report be skipped.
     */
    private fun resolveApplicationInfo(e: Throwable): ApplicationInfo? {
        return null
    }
}
