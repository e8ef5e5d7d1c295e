package ru.pelraro.ui.auth.qr

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.fly.app.mail.R
import ru.pelraro.auth.Authenticator
import ru.pelraro.auth.AuthenticatorConfig
import ru.pelraro.ui.SlideStackActivity
import ru.pelraro.ui.auth.qr.popup.QrNoAccountsPopup
import ru.pelraro.ui.auth.qr.popup.QrWebLoginSuccessPopup
import ru.pelraro.ui.portal.MailPortalActivity
import ru.pelraro.ui.settings.ChooseAccountActivity

/**
 * Opens a web page's sign-in QR code link (the scanner hands it over): the presenter reads the code at
 * the server, the user picks the account in the account chooser and confirms it there, and the server
 * lets the page in.
 */
class QrWebLoginActivity : AppCompatActivity(), QrWebLoginPresenter.View {

    private lateinit var presenter: QrWebLoginPresenter
    private lateinit var progress: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progress = ProgressBar(this)
        setContentView(progress)
        presenter = QrWebLoginPresenterImpl(applicationContext, AuthenticatorConfig.getInstance().migrateToPostConfig, this)
        if (savedInstanceState == null) {
            presenter.onIntentReceived(intent)
        }
    }

    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    override fun openScreen(screen: QrWebLoginPresenter.View.Screen) {
        startActivity(
            when (screen) {
                is QrWebLoginPresenter.View.Screen.Login -> Authenticator.createLoginIntent(packageName)
                is QrWebLoginPresenter.View.Screen.MailPortal -> Intent(this, MailPortalActivity::class.java)
                is QrWebLoginPresenter.View.Screen.SlideStack -> Intent(this, SlideStackActivity::class.java)
            }
        )
        finish()
    }

    override fun refreshScreen(screen: QrWebLoginPresenter.View.Screen) = openScreen(screen)

    override fun openAccountChooser(page: String, step: String) {
        startActivityForResult(
            Intent(this, ChooseAccountActivity::class.java)
                .putExtra(getString(R.string.extra_action), ChooseAccountActivity.Action.QR.name)
                .putExtra("allow_single_choose", true)
                .putExtra("extra_page", page)
                .putExtra("step", step),
            REQUEST_ACCOUNT
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_ACCOUNT) {
            return
        }
        val login = data?.getStringExtra("account_login")
        if (resultCode == Activity.RESULT_OK && login != null) {
            presenter.onAccountSelected(login)
        } else {
            presenter.onAccountChooserClosed()
            finish()
        }
    }

    override fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun showNoAccountsPopup() = LeelooPopupDialog.showPopup(this, QrNoAccountsPopup.create())

    override fun showLoginSuccess(login: String) = LeelooPopupDialog.showPopup(this, QrWebLoginSuccessPopup.newInstance(login))

    override fun dismiss() = finish()

    private companion object {
        const val REQUEST_ACCOUNT = 1
    }
}
