/*
 * Sets up dark mode and the theme manager when it is constructed, then reacts to each
 * configuration update. On every update from InitConfigurationRepoManager, it hands the new user
 * theme data to ThemeManagerImpl and re-checks the dark theme setting against the DarkThemeUtils
 * config. The dark theme checks run in a fixed priority order. The stored setting is re-applied
 * only when one of those checks changed it.
 */
package ru.pelraro.logic.design

import android.content.Context
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.config.InitConfigurationRepoManager
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.theme.DefaultThemeProvider
import ru.pelraro.util.DarkThemeUtils
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.I, logTag = "DesignManagerImpl")
class DesignManagerImpl(private val context: Context) : DesignManager {

    private val configurationRepository = ConfigurationRepository.from(context)
    private val darkThemeUtils = DarkThemeUtils(context)

    override val themeManager: ThemeManagerImpl

    init {
        darkThemeUtils.applyAfterRestart()
        darkThemeUtils.applyCurrentSetting()

        // themeManager is assigned before the listener is added, so applyConfiguration has a
        // manager whenever the listener fires.
        themeManager = ThemeManagerImpl(configurationRepository, context, CommonDataManager.from(context), DefaultThemeProvider(context))
        val manager = InitConfigurationRepoManager.getInstance(context)
        manager.addListener { applyConfiguration() }
    }

    /**
     * Read from the current configuration on each access, not cached.
     */
    override val isEnabled: Boolean
        get() = configurationRepository.configuration.leelooDesign.isAccountsChooserCycleEnabled

    private fun applyConfiguration() {
        themeManager.setUserThemeData(configurationRepository.configuration.userThemeData)
        updateDarkTheme()
    }

    /**
     * Resets to the default setting when AUTO is selected but the config disallows auto, and
     * returns true if it reset.
     */
    private fun handleAutoDarkTheme(): Boolean {
        val isAutoNow = darkThemeUtils.getSetting() == DarkThemeUtils.DarkThemeSetting.AUTO
        val isAuthForbidden = !darkThemeUtils.darkThemeConfig.isAutoAllowed
        if (isAutoNow && isAuthForbidden) {
            log.i("handleAutoDarkTheme isAutoNow = $isAutoNow isAuthForbidden = $isAuthForbidden")
            darkThemeUtils.restoreDefault()
            return true
        }
        return false
    }

    private fun handleDarkThemeEnableState(): Boolean {
        val lightThemeOnly = darkThemeUtils.darkThemeConfig.isDarkThemeEnabled.not()
        if (lightThemeOnly) {
            log.i("handleDarkThemeEnableState lightThemeOnly = $lightThemeOnly")
            applyLightTheme()
            return true
        }
        return false
    }

    /**
     * Resets to the configured default when the user has not approved their choice and it differs
     * from that default.
     */
    private fun handleDefaultDarkTheme(): Boolean {
        val userNotApproved = darkThemeUtils.isUserApproved().not()
        val actualDiffDefault = darkThemeUtils.getSetting() != darkThemeUtils.darkThemeConfig.defaultSetting

        if (userNotApproved && actualDiffDefault) {
            log.i("handleDefaultDarkTheme userNotApproved = $userNotApproved actualDiffDefault = $actualDiffDefault")
            darkThemeUtils.restoreDefault()
            return true
        }
        return false
    }

    /**
     * The || short-circuits in priority order: if dark theme is disabled, the auto and default
     * checks are skipped. The setting is re-applied only when a handler returned true.
     */
    private fun updateDarkTheme() {
        if (handleDarkThemeEnableState() || handleAutoDarkTheme() || handleDefaultDarkTheme()) {
            darkThemeUtils.applyCurrentSetting()
        }
    }

    private fun applyLightTheme() {
        darkThemeUtils.disableDarkTheme()
    }

    companion object {

        private val log = Log.getLog(DesignManagerImpl::class.java)
    }

}
