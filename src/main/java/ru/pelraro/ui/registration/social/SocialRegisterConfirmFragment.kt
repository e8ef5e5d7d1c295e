/*
 * Runs one step of social (VK) registration that has no screen of its own: when the view is
 * created, it builds the interactor and presenter and starts submission right away. It then passes
 * each presenter callback on. Success goes to confirmationReceiver, with the VK access token
 * stored as the password. Failures and the phone-required case go to regChooserResultReceiver.
 */
package ru.pelraro.ui.registration.social

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.vk.auth.main.VkClientAuthLib

import ru.pelraro.auth.Authenticator
import ru.pelraro.auth.AuthenticatorConfig
import ru.pelraro.march.interactor.InteractorObtainers
import ru.pelraro.registration.RegFlowAnalytics
import ru.pelraro.registration.ui.BaseAccountDataFragment
import ru.pelraro.registration.ui.ErrorStatus
import ru.pelraro.registration.ui.ErrorValue
import ru.pelraro.registration.ui.SignupConfirmDelegate

class SocialRegisterConfirmFragment : BaseAccountDataFragment(), SocialRegisterContract.View {

    val viewCache: MutableMap<Int, View> = mutableMapOf()

    private lateinit var presenter: SocialRegisterConfirmationPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The factory lambda passes in the fragment's context, the base class's accountData and
        // the migrate-to-post config from the AuthenticatorConfig singleton.
        val interactor = InteractorObtainers.forFragment(this).obtain(SocialRegisterConfirmationInteractor::class.java) {
            SocialRegisterConfirmationInteractor(
                context = requireContext(),
                accountData = accountData,
                migrateToPostConfig = AuthenticatorConfig.getInstance().migrateToPostConfig
            )
        }
        presenter = SocialRegisterConfirmationPresenter(interactor, this)
        // Each view creation starts a new registration; returning null means no layout is
        // inflated.
        presenter.onViewShown()
        return null
    }

    override fun onAccountRegistered(registrationResult: SignupConfirmDelegate.RegistrationResult?) {
        // Puts the current VK access token, or null if the library holds none, into the password
        // before handing the data on.
        accountData.password = VkClientAuthLib.getAccessToken()?.accessToken
        confirmationReceiver.onAccountRegistered(
            registrationResult,
            accountData,
            Authenticator.Type.VK_CONNECT.toString(),
            RegFlowAnalytics.VKCONNECT
        )
    }

    override fun onRegistrationFail(errors: MutableList<ErrorValue>?) {
        regChooserResultReceiver.onChooseQuestionError(errors, accountData, CHOOSE_ACTION_NAME)
    }

    /**
     * Wraps the string resource in a one-item SERVERERROR list so both failure overloads reach the
     * same receiver call.
     */
    override fun onRegistrationFail(errorMsg: Int) {
        regChooserResultReceiver.onChooseQuestionError(
            listOf(
                ErrorValue(ErrorStatus.SERVERERROR, getString(errorMsg))
            ),
            accountData,
            CHOOSE_ACTION_NAME
        )
    }

    override fun switchToSmsCode() {
        regChooserResultReceiver.onSwitchToSmsCodeFragment()
    }

    override fun hideProgress() {
        stopProgress()
    }

    override fun showProgress() {
        startProgress()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops cached views together with the view hierarchy.
        clearViews()
    }

    private fun clearViews() {
        viewCache.clear()
    }

    companion object {
        private const val CHOOSE_ACTION_NAME = "social_register_action"
    }

}
