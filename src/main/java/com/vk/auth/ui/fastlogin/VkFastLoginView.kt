package com.vk.auth.ui.fastlogin

import android.app.AlertDialog
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.fly.app.mail.R
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.ui.tertiarybutton.TertiaryButtonConfig
import com.vk.core.extensions.textChangeEvents
import com.vk.rx.TextViewTextChangeEvent
import com.vk.stat.sak.scheme.SchemeStatSak
import io.reactivex.rxjava3.core.Observable

/**
 * The SDK's fast sign-in screen: found users or a phone field, a continue button and "another way
 * to sign in". Its presenter decides what is shown.
 */
class VkFastLoginView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), VkFastLoginContract.View {

    /** What the host app hears from the screen. */
    interface FastLoginViewCallback {
        fun onAnotherWayToLogin()
        fun onContinueWithNoDataClick() = Unit
    }

    private val countryView = TextView(context)
    private val phoneView = EditText(context).apply { inputType = InputType.TYPE_CLASS_PHONE }
    private val loginView = EditText(context).apply { visibility = View.GONE }
    private val errorView = TextView(context).apply { visibility = View.GONE }
    private val usersView = TextView(context).apply { visibility = View.GONE }
    private val continueButton = Button(context)
    private val anotherWayButton = Button(context).apply { visibility = View.GONE }
    private val secondaryAuthButton = Button(context).apply { visibility = View.GONE }

    private val presenter: VkFastLoginContract.Presenter = VkFastLoginPresenter(this)

    init {
        orientation = VERTICAL
        listOf(usersView, countryView, phoneView, loginView, errorView, continueButton, secondaryAuthButton, anotherWayButton)
            .forEach { addView(it) }
        continueButton.setText(android.R.string.ok)
        countryView.setOnClickListener { presenter.onSelectCountryClick() }
        phoneView.setOnFocusChangeListener { _, hasFocus -> presenter.onPhoneFocusChange(hasFocus) }
        continueButton.setOnClickListener { presenter.onContinueClick() }
        anotherWayButton.setOnClickListener { presenter.onAnotherWayAuthClick() }
        secondaryAuthButton.setOnClickListener { presenter.onSecondaryAuthClick() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.onAttach()
    }

    override fun onDetachedFromWindow() {
        presenter.onDetach()
        super.onDetachedFromWindow()
    }

    fun setCallback(callback: FastLoginViewCallback) = presenter.setCallback(callback)

    fun setNoNeedData(userInfo: VkFastLoginNoNeedDataUserInfo? = null) = presenter.setNoNeedData(userInfo)

    /** Shows the "another way to sign in" button. */
    fun setAnotherWayAuth(enabled: Boolean) {
        anotherWayButton.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    override fun showUsers(users: List<VkSilentAuthUiInfo>, removePhotos: Boolean, hideAlternativeAuth: Boolean) {
        usersView.text = users.joinToString("\n") { it.fullName }
        usersView.visibility = if (users.isEmpty()) View.GONE else View.VISIBLE
        phoneView.visibility = View.GONE
        countryView.visibility = View.GONE
        if (hideAlternativeAuth) anotherWayButton.visibility = View.GONE
    }

    override fun showOnlyContinueButton(userInfo: VkFastLoginNoNeedDataUserInfo?) {
        usersView.text = userInfo?.fullName.orEmpty()
        phoneView.visibility = View.GONE
        countryView.visibility = View.GONE
    }

    override fun selectCountry(country: Country) {
        countryView.text = "+${country.phoneCode}"
    }

    override fun showCountryChooser(countries: List<Country>) {
        AlertDialog.Builder(context)
            .setItems(countries.map { "${it.name} +${it.phoneCode}" }.toTypedArray()) { _, which ->
                presenter.onCountrySelected(countries[which])
            }
            .show()
    }

    override fun showIncorrectPhoneError() {
        errorView.setText(R.string.vk_auth_incorrect_phone)
        errorView.visibility = View.VISIBLE
    }

    override fun hideIncorrectPhoneError() {
        errorView.visibility = View.GONE
    }

    override fun showIncorrectLoginError() = showIncorrectPhoneError()
    override fun hideIncorrectLoginError() = hideIncorrectPhoneError()

    override fun setContinueButtonEnabled(enabled: Boolean) {
        continueButton.isEnabled = enabled
    }

    override fun applyTertiaryButtonState(config: TertiaryButtonConfig) = Unit
    override fun scrollToPosition(position: Int) = Unit
    override fun selectUser(index: Int) = Unit

    override fun showPhoneKeyboard() = showKeyboard(phoneView)
    override fun showLoginKeyboard() = showKeyboard(loginView)

    override fun hideKeyboard() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(windowToken, 0)
    }

    private fun showKeyboard(view: View) {
        view.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun showErrorToast(error: String) = Toast.makeText(context, error, Toast.LENGTH_SHORT).show()

    override fun showErrorDialog(error: String) {
        AlertDialog.Builder(context).setMessage(error).setPositiveButton(android.R.string.ok, null).show()
    }

    override fun showNoUsersExistProgress(loadingUiInfo: VkFastLoginContract.LoadingUiInfo) = showContinueButtonProgress(true)
    override fun showUsersExistProgress(loadingUiInfo: VkFastLoginContract.LoadingUiInfo) = showContinueButtonProgress(true)
    override fun hideProgress() = showContinueButtonProgress(false)

    override fun showExternalServices(services: List<VkOAuthService>) = Unit
    override fun hideExternalServices() = Unit

    override fun showSecondaryAuth(secondaryAuth: VkOAuthService) {
        secondaryAuthButton.text = secondaryAuth.name
        secondaryAuthButton.visibility = View.VISIBLE
    }

    override fun hideSecondaryAuth() {
        secondaryAuthButton.visibility = View.GONE
    }

    override fun showEnterPhone(uiInfo: VkFastLoginContract.InputUiInfo) {
        usersView.visibility = View.GONE
        loginView.visibility = View.GONE
        countryView.visibility = View.VISIBLE
        phoneView.visibility = View.VISIBLE
    }

    override fun showEnterLogin(uiInfo: VkFastLoginContract.InputUiInfo) {
        usersView.visibility = View.GONE
        countryView.visibility = View.GONE
        phoneView.visibility = View.GONE
        loginView.visibility = View.VISIBLE
    }

    override fun showProvidedUser(phone: String, name: String?, phoneMask: String?) {
        usersView.text = name.orEmpty()
        usersView.visibility = if (name.isNullOrEmpty()) View.GONE else View.VISIBLE
        phoneView.setText(phoneMask ?: phone)
    }

    override fun setPhoneWithoutCode(phoneWithoutCode: String) = phoneView.setText(phoneWithoutCode)

    override fun setAlternativeAuthButtonText(text: String) {
        anotherWayButton.text = text
    }

    override fun setChooseCountryEnable(isEnabled: Boolean) {
        countryView.isEnabled = isEnabled
    }

    override fun setLogin(login: String) = loginView.setText(login)

    override fun showContinueButtonProgress(loading: Boolean) {
        continueButton.isEnabled = !loading
    }

    override fun showConsentScreen(avatarUrl: String?) = Unit

    override fun loginChangeEvents(): Observable<TextViewTextChangeEvent> = loginView.textChangeEvents()
    override fun phoneChangeEvents(): Observable<TextViewTextChangeEvent> = phoneView.textChangeEvents()

    override fun onResume() = Unit
    override fun onPause() = Unit

    override fun getTrackedScreen(): SchemeStatSak.EventScreen? = null
}
