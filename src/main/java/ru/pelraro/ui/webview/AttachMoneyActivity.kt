/*
 * Hosts an authorized web view whose AttachMoneyPresenter drives money attachment and calls back
 * through the View methods. Choosing a phone is a round trip: openPhoneSelection launches
 * SelectPhoneActivity under SELECT_PHONE, and an OK result is handed to presenter.selectPhone. The
 * chosen money survives recreation through a State that the presenter fills and that is stored in
 * the saved bundle. The key ARG_MONEY_DATA names the incoming intent extra, the returned result
 * extra and the saved-state entry.
 */
package ru.pelraro.ui.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.webkit.WebView

import com.fly.app.mail.R

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import ru.pelraro.data.entities.AttachMoney
import ru.pelraro.domain.Phone
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.logic.navigation.PendingActionObserver
import ru.pelraro.logic.navigation.executor.ActivityContextExecutor
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.portal.app.adapter.web.configurator.cookie.CookieKitFactory
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.SelectPhoneActivity
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Locator

@AndroidEntryPoint
@LogConfig(logTag = "AttachMoneyActivity", logLevel = Level.D)
class AttachMoneyActivity :
    Hilt_AttachMoneyActivity<AttachMoneyWebViewPresenter, WebViewInteractor>(),
    AttachMoneyWebViewPresenter.View {

    companion object {
        private const val ARG_MONEY_DATA = "money_result"
    }

    @Inject
    lateinit var cookieKitFactory: CookieKitFactory

    override fun returnMoney(money: Parcelable) {
        val data = Intent().apply {
            putExtra(ARG_MONEY_DATA, money)
        }
        // Only records the result; the activity is not finished here, so the caller receives it
        // when the activity ends.
        setResult(Activity.RESULT_OK, data)
    }

    override fun onRequestResult(reqCode: RequestCode, resultCode: Int, intent: Intent) {
        // Only an OK result for SELECT_PHONE reaches the presenter; every other request code or
        // result code goes to the base class.
        if (resultCode == Activity.RESULT_OK) {
            when (reqCode) {
                RequestCode.SELECT_PHONE -> {
                    presenter.selectPhone(intent.getSerializableExtra("extra_phone") as Phone)
                }
                else -> { super.onRequestResult(reqCode, resultCode, intent) }
            }
        } else {
            super.onRequestResult(reqCode, resultCode, intent)
        }
    }

    override fun openUrl(url: String) {
        // The Navigator resolves the url into a pending action, which is observed on the main
        // thread and run with this activity as its context.
        Locator.from(this).locate(Navigator::class.java)
            .navigate(url)
            .observe(Schedulers.mainThread(), PendingActionObserver(ActivityContextExecutor(this)))
    }

    override fun createPresenter(
        context: Context,
        webViewInteractor: WebViewInteractor,
        login: String
    ): AttachMoneyWebViewPresenter = AttachMoneyPresenter(
        context,
        webViewInteractor,
        this,
        login,
        intent.getStringExtra(ARG_MONEY_DATA),
        getString(R.string.money_send_link),
        universalLinkManager
    )

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // restoreMoney is called only when a money entry was saved, and onSaveInstanceState saves
        // one only for non-null money.
        savedInstanceState.getParcelable<AttachMoney>(ARG_MONEY_DATA)
            ?.also(presenter::restoreMoney)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The presenter fills a fresh State, and its money is copied into outState before super
        // saves the rest.
        AttachMoneyWebViewPresenter.State().also {
            presenter.saveState(it)
            if (it.money != null) {
                outState.putParcelable(ARG_MONEY_DATA, it.money)
            }
        }
        super.onSaveInstanceState(outState)
    }

    override fun openPhoneSelection() {
        startActivityForRequest(Intent(this, SelectPhoneActivity::class.java), RequestCode.SELECT_PHONE)
    }

    override fun setResultCode(resultCode: Int) {
        setResult(resultCode)
    }

    override fun createInteractor(webView: WebView): WebViewInteractor {
        return WebViewInteractorImpl(webView, cookieKitFactory)
    }
}
