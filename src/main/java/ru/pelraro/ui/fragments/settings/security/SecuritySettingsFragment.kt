package ru.pelraro.ui.fragments.settings.security

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fly.app.mail.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.kaspersky.KasperskyInteractor
import ru.pelraro.march.interactor.InteractorObtainer
import ru.pelraro.march.interactor.InteractorObtainers
import ru.pelraro.march.internal.navigation.Navigation
import ru.pelraro.settings.items.SettingsItems
import ru.pelraro.settings.screen.SettingsInteractor
import ru.pelraro.settings.screen.SettingsScreen
import ru.pelraro.ui.fragments.settings.SettingsToolbar
import ru.pelraro.ui.fragments.settings.navigation.SettingsNavigator

/**
 * Login and security settings: one navigation row per security feature enabled for the current
 * account (the list comes from SecuritySettingsInteractor).
 */
@AndroidEntryPoint
class SecuritySettingsFragment : Hilt_SecuritySettingsFragment() {

    @Inject
    lateinit var kasperskyInteractor: KasperskyInteractor

    @Inject
    lateinit var analytics: MailAppAnalytics

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.settings_fragment, container, false)
        SettingsToolbar.setup(requireActivity(), view, R.string.login_and_security)
        val content = view.findViewById<ViewGroup>(R.id.container)
        SettingsScreen.apply(InteractorObtainers.forFragment(this), content, Creator())
        return view
    }

    private inner class Creator : SettingsScreen.Creator<SecuritySettingsItems> {

        override fun createInteractor(interactorObtainer: InteractorObtainer): SettingsInteractor<SecuritySettingsItems> {
            val context = requireContext().applicationContext
            return interactorObtainer.obtain(SecuritySettingsInteractor::class.java) {
                SecuritySettingsInteractor(context)
            }
        }

        override fun createView(item: SecuritySettingsItems): View {
            val activity = requireActivity()
            return when (item) {
                SecuritySettingsItems.RECOVERY ->
                    textItem(SettingsNavigator.openRecoverySettings(activity), R.string.settings_recovery_title)
                SecuritySettingsItems.GARAGE ->
                    textItem(SettingsNavigator.openGarage(activity), R.string.settings_garage_title)
                SecuritySettingsItems.OAUTH ->
                    textItem(SettingsNavigator.openOauth(activity), R.string.settings_oauth_title)
                SecuritySettingsItems.AUTH_TYPE ->
                    textItem(SettingsNavigator.openAuthType(activity), R.string.settings_auth_type_title)
                SecuritySettingsItems.CHANGE_PASSWORD ->
                    textItem(SettingsNavigator.openChangePassword(activity), R.string.settings_change_password_title)
                SecuritySettingsItems.ANTIVIRUS_KASPERSKY ->
                    textItem(openUrl(getString(R.string.kaspersky_link)), R.string.settings_antivirus_title)
            }
        }

        private fun textItem(navigation: Navigation, title: Int): View =
            SettingsItems.createTextItemView(this@SecuritySettingsFragment, navigation, layoutInflater, title)

        private fun openUrl(url: String): Navigation = object : Navigation {
            override fun navigate() {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
    }
}
