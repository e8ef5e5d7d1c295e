/*
 * Hosts the application settings screen: creating the view binds the toolbar and hands the
 * container to SettingsScreen with an ApplicationSettingsCreator, which gets this fragment, the
 * dialog provider and the access invoker. Permission results are passed on to a PermissionHost,
 * and dialog results to the DialogProviderImpl. On start, a deep-link extra on the activity intent
 * can open PIN settings directly.
 */
package ru.pelraro.ui.fragments.settings.application

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fly.app.mail.R
import ru.pelraro.march.interactor.InteractorObtainers
import ru.pelraro.permissions.PermissionHost
import ru.pelraro.settings.items.DialogProvider
import ru.pelraro.settings.items.DialogProviderImpl
import ru.pelraro.settings.screen.SettingsScreen
import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragment
import ru.pelraro.ui.fragments.settings.SettingsToolbar
import ru.pelraro.ui.fragments.settings.navigation.SettingsNavigator

class ApplicationSettingsFragment : AbstractAccessFragment(), DialogProvider.Listener {

    /**
     * Takes this fragment as its listener host; the same instance goes to the settings creator and
     * later gets results through onDialogResult.
     */
    private val dialogProvider = DialogProviderImpl(this)
    /**
     * Assigned in onCreateView; onRequestPermissionsResult needs that to have run first.
     */
    private lateinit var permissionHost: PermissionHost

    /**
     * The lint check is suppressed because the layout is inflated with no parent, so layout params
     * on its root are not applied.
     */
    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.settings_fragment, null).also { view ->
            SettingsToolbar.bind(requireActivity(), view, R.string.app_settings_title)
            val containerView = view.findViewById<ViewGroup>(R.id.container)
            SettingsScreen.apply(
                    InteractorObtainers.forFragment(this),
                    containerView,
                    ApplicationSettingsCreator(this, dialogProvider, interactorAccessInvoker))

            permissionHost = PermissionHost(this)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        permissionHost.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onStart() {
        super.onStart()
        // Only the exact value settings/pin matches; a missing extra (null) or any other value
        // leaves the screen as it is.
        val isSettingsPin = requireActivity().intent.getStringExtra("deepling_settings_pin") == "settings/pin"
        if (isSettingsPin) {
            SettingsNavigator.openPinSettings(requireActivity()).navigate()
            // Removing the extra after navigating stops later onStart calls, such as on return
            // from the PIN screen, from opening it again.
            requireActivity().intent.removeExtra("deepling_settings_pin")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDialogResult(requestKey: DialogProvider.Key, data: Bundle) {
        dialogProvider.onDialogResult(requestKey, data)
    }

    companion object
}
