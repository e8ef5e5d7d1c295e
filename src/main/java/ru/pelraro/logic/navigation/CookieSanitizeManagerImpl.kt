/*
 * Keeps sanitized cookies per account in account user data and copies them into the WebView cookie
 * store. refreshCookies sends the stored cookies and a page to the server command, then on the
 * main thread saves the returned cookie strings, or logs the page when none came back, and finally
 * runs the callback. syncCookies later replaces the WebView cookies with what getStoredCookies
 * parses back from the joined string.
 */
package ru.pelraro.logic.navigation

import android.accounts.Account
import android.content.Context
import android.net.Uri
import android.webkit.CookieManager

import java.net.HttpCookie

import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.auth.Authenticator
import ru.pelraro.data.cmd.server.GetSanitizedCookiesCommand
import ru.pelraro.logic.content.impl.BaseMailboxContext
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ObservableFuture
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.network.NetworkCommand
import ru.pelraro.serverapi.CookieSanitizeManager
import ru.pelraro.serverapi.MailCookie
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Locator

@LogConfig(logTag = "CookieSanitizeManager", logLevel = Level.D)
internal class CookieSanitizeManagerImpl(private val context: Context) : CookieSanitizeManager {

    /**
     * Both lazies defer creating the WebView cookie manager and the account manager until first
     * use.
     */
    private val cookieManagerLazy = lazy { CookieManager.getInstance() }
    private val accountManagerLazy = lazy { Authenticator.getAccountManagerWrapper(context) }

    override fun syncCookies(accountName: String) {
        val storedCookies = getStoredCookies(accountName)
        // With nothing stored, existing WebView cookies are left untouched; otherwise all are
        // cleared before each stored cookie is set under its domain over https.
        if (storedCookies.isNotEmpty()) {
            cookieManager.removeAllCookie()
            storedCookies.forEach {
                cookieManager.setCookie("https://${it.domain!!}", it.toCookieString())
            }
        }
    }

    override fun refreshCookies(accountName: String, initPage: String, callback: () -> Unit) {
        refreshCookiesFor(accountName, initPage, callback)
    }

    fun getStoredCookies(accountName: String): List<MailCookie> {
        // Uses the same account type as saveSafeCookies and requestSanitizedCookies.
        val account = Account(accountName, "com.fly.app.mail")
        val cookiesString = accountManager.getUserData(account, "safe_cookies")
        if (cookiesString != null) {
            val allCookies = mutableListOf<MailCookie>()
            // Splits on the same separator storeCookies joins with; each chunk may parse to
            // several cookies.
            for (str in cookiesString.split("|0xc4f3b3|")) {
                val cookies = HttpCookie.parse(str)
                // The http-only flag comes from a case-insensitive search of the raw chunk, so
                // every cookie parsed from a chunk containing "HttpOnly" is marked http-only.
                allCookies.addAll(cookies.map { it -> MailCookie(it.name, it.value, it.domain, it.secure, str.contains("httponly", true)) })
            }
            return allCookies
        }
        return emptyList()
    }

    private val accountManager: AccountManagerWrapper
        get() {
            return accountManagerLazy.value
        }

    private val cookieManager: CookieManager
        get() {
            return cookieManagerLazy.value
        }

    private fun refreshCookiesFor(login: String, page: String, callback: () -> Unit) {
        Log.getLog(CookieSanitizeManagerImpl::class).d("refresh cookies for $login")
        // The callback runs after storing, whether or not any cookies came back.
        requestSanitizedCookies(login, page) { cookies ->
            storeCookies(cookies, login, page)
            callback()
        }
    }

    private fun extractCookies(result: Any?): List<String> {
        val empty = emptyList<String>()
        // Any non-OK status yields an empty list, which storeCookies treats as a failure.
        return if (NetworkCommand.statusOK(result)) {
            (result as CommandStatus.OK<*>).data.let {
                (it as GetSanitizedCookiesCommand.Result).getCookies()
            }
        } else {
            empty
        }
    }

    private fun requestSanitizedCookies(login: String,
                                        page: String,
                                        callBack: (List<String>) -> Unit) {
        val account = Account(login, "com.fly.app.mail")
        val mailboxContext = BaseMailboxContext.fromAccount(account, context)
        // The currently stored cookies are sent with the request, so each refresh starts from the
        // last saved set.
        val cookies = getStoredCookies(login)
        val command = GetSanitizedCookiesCommand(context, mailboxContext, page, cookies)
        command
                .execute(Locator.locate(context, RequestArbiter::class.java))
                .observe(Schedulers.mainThread(), object : ObservableFuture.Observer<CommandStatus<*>> {
                    override fun onCancelled() {
                        callBack(emptyList())
                    }

                    override fun onError(error: Exception?) {
                        callBack(emptyList())
                    }

                    override fun onDone(result: CommandStatus<*>?) {
                        callBack(extractCookies(result))
                    }
                })
    }

    private fun storeCookies(cookies: List<String>, login: String, page: String) {
        // An empty result keeps the previously saved cookies; otherwise ["a=1", "b=2"] is joined
        // into "a=1|0xc4f3b3|b=2" and overwrites the stored value.
        if (cookies.isEmpty()) {
            logFailedSanitizeUrl2(page)
        } else {
            saveSafeCookies(login, cookies.joinToString("|0xc4f3b3|"))
        }
    }

    private fun logFailedSanitizeUrl2(page: String) {
        // The query is dropped before logging, so a page ending in "?x=1" is reported with its
        // scheme, host and path only.
        val uri = Uri.parse(page)
        val builder = uri.buildUpon()
        builder.clearQuery()
        val urlWithoutQuery = builder.build().toString()
        MailAppDependencies.analytics(context).logFailedSanitizeUrl(
                urlWithoutQuery)
    }

    private fun saveSafeCookies(login: String, cookie: String?) {
        // A null string leaves the stored value unchanged.
        if (cookie != null) {
            val account = Account(login, "com.fly.app.mail")
            accountManager.setUserData(account, "safe_cookies", cookie)
        }
    }

    companion object {

        fun getSanitizeManager(context: Context): CookieSanitizeManager =
                Locator.from(context).locate(CookieSanitizeManager::class.java)
    }
}
