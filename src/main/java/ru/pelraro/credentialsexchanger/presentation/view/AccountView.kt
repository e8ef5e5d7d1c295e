package ru.pelraro.credentialsexchanger.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger
import ru.pelraro.credentialsexchanger.data.entity.Account

/**
 * One account of the choice screen: its name and login, and a button to its social settings.
 */
class AccountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface AccountCallback {
        fun onAccountClicked(mailAccount: Account)

        fun onSettingsClicked()

        fun onUnblockClicked(url: String)
    }

    private val nameView = TextView(context)
    private val loginView = TextView(context)
    private val settingsButton = ImageButton(context)

    init {
        orientation = HORIZONTAL
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        texts.addView(nameView)
        texts.addView(loginView)
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        settingsButton.setImageResource(android.R.drawable.ic_menu_manage)
        addView(settingsButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun bind(socialBindType: CredentialsExchanger.SocialBindType, account: Account, callback: AccountCallback) {
        nameView.text = account.name.ifEmpty { "${account.firstName} ${account.lastName}".trim() }
        loginView.text = account.login
        isActivated = account.isAuthorized
        setOnClickListener {
            // A blocked account opens its unblock page instead of signing in.
            if (account.failUrl.isNotEmpty()) callback.onUnblockClicked(account.failUrl) else callback.onAccountClicked(account)
        }
        settingsButton.setOnClickListener { callback.onSettingsClicked() }
        contentDescription = "${socialBindType.name}: ${account.login}"
    }
}
