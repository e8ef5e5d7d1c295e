package ru.pelraro.ui.auth.universal

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.ui.auth.universal.esia.UserCancelEsiaAuthDelegate
import ru.pelraro.util.shared_prefs.SharedPreferencesProvider

/**
 * The universal login screen in the window design; social sign-in shows only where the
 * configuration allows it.
 */
@AndroidEntryPoint
class LeelooUniversalLoginScreenFragment : Hilt_LeelooUniversalLoginScreenFragment() {

    @Inject
    lateinit var sharedPreferencesProvider: SharedPreferencesProvider

    @Inject
    lateinit var analytics: MailAppAnalytics

    @Inject
    lateinit var configurationRepository: ConfigurationRepository

    @Inject
    lateinit var userCancelEsiaAuthDelegate: UserCancelEsiaAuthDelegate

    val config: Configuration
        get() = configurationRepository.configuration

    /** Set by the caller when only the other sign-in ways may be offered. */
    val isLoginDisabled: Boolean
        get() = arguments?.getBoolean(ARG_LOGIN_DISABLED) ?: false

    fun isSocialLoginEnabled(): Boolean =
        LeelooUniversalLoginScreenFragmentLeelooUniversalLoginScreenIsSocialLoginEnabledClosure2(this).invoke()

    companion object {
        const val ARG_LOGIN_DISABLED = "login_disabled"
    }
}
