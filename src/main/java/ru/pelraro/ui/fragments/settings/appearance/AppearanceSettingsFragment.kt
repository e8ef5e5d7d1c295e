/*
 * Hosts the appearance settings screen. Each time its view is created, it reads the dark theme
 * config, inflates a generic settings layout and sets the toolbar title. It then hands the content
 * container to SettingsScreen along with an AppearanceSettingsCreator that shares this fragment's
 * dialog provider. Dialog results come back through the DialogProvider.Listener callback and go to
 * that same provider, so the creator and the listener must use one instance.
 */
package ru.pelraro.ui.fragments.settings.appearance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fly.app.mail.R

import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.march.interactor.InteractorObtainers
import ru.pelraro.settings.items.DialogProvider
import ru.pelraro.settings.items.DialogProviderImpl
import ru.pelraro.settings.screen.SettingsScreen
import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragment
import ru.pelraro.ui.fragments.settings.SettingsToolbar

class AppearanceSettingsFragment : AbstractAccessFragment(), DialogProvider.Listener {

    /**
     * Built when the fragment is constructed, with this fragment as owner, before any view exists.
     */
    private val dialogProvider: DialogProviderImpl = DialogProviderImpl(this)
    private lateinit var darkThemeConfig: Configuration.DarkThemeConfig
    @JvmField
    val viewsById: MutableMap<Int, View> = mutableMapOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        darkThemeConfig = ConfigurationRepository.from(context).configuration.getDarkThemeConfig()
        // Inflated with no parent, so the root comes back unattached and its XML layout params are
        // not resolved against container.
        val view = inflater.inflate(R.layout.settings_fragment, null)
        SettingsToolbar.setup(requireActivity(), view, R.string.prefs_appearance_title)
        val content = view.findViewById(R.id.container) as ViewGroup
        val interactorObtainer = InteractorObtainers.forFragment(this)
        SettingsScreen.apply(interactorObtainer, content, AppearanceSettingsCreator(this, dialogProvider))
        return view
    }

    fun clearViews() {
        viewsById.clear()
    }

    override fun onDialogResult(requestKey: DialogProvider.Key, data: Bundle) {
        dialogProvider.onDialogResult(requestKey, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
