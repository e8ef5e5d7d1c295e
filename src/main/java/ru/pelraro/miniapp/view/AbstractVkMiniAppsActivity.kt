package ru.pelraro.miniapp.view

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import ru.pelraro.miniapp.presentation.VkMiniappsAuthView

/**
 * The base of the mini app screens: auth outcomes are reported as short messages and a refused or
 * cancelled auth closes the screen.
 */
abstract class AbstractVkMiniAppsActivity : AppCompatActivity(), VkMiniappsAuthView {

    override fun showUnauthorized() = showMessage(ru.pelraro.miniapp.R.string.miniapp_auth_denied)

    override fun showMessage(@StringRes id: Int) {
        Toast.makeText(this, id, Toast.LENGTH_SHORT).show()
    }

    override fun close() = finish()

    override fun hideProgress() = Unit

    companion object {
        const val ACCOUNT_LOGIN_KEY = "account_login"
    }
}
