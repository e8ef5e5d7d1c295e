/*
 * Persists a light, dark or auto theme choice in the default SharedPreferences and applies it
 * either globally through AppCompatDelegate's default night mode or by rewriting the night bits of
 * uiMode in Resources configurations. getSetting is the single read path: a stored choice counts
 * only once the approval flag is set, and otherwise the dark theme config from
 * ConfigurationRepository decides. The static helpers compare that choice with UiModeManager's
 * system night mode. Two process-wide flags limit applyThemeOnStart and the WebView step to one
 * successful run each. All instances read the same preferences, so the short-lived
 * DarkThemeUtils(context) objects built inside the helpers agree.
 */
package ru.pelraro.util

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.preference.PreferenceManager
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import ru.pelraro.android_utils.SdkUtils
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.Locator
import ru.pelraro.utils.safeutils.WebViewUpdateDialogCreator

@LogConfig(logLevel = Level.D, logTag = "DarkThemeUtils")
class DarkThemeUtils(private val context: Context) {

    companion object {

        private val log = Log.getLog(DarkThemeUtils::class.java)

        /**
         * Holds the chosen DarkThemeSetting.prefName, which getSetting ignores until
         * KEY_PREF_DARK_THEME_USER_APPROVED is true.
         */
        private const val KEY_PREF_DARK_THEME = "key_pref_dark_theme"
        /**
         * Holds a prefName waiting to be copied into KEY_PREF_DARK_THEME by applyAfterRestart,
         * which then removes it.
         */
        private const val KEY_PREF_DARK_THEME_AFTER_ENABLE = "key_pref_dark_theme_after_enable"
        /**
         * Boolean approval flag; a missing value counts as false, and only markUserApproved sets
         * it to true.
         */
        private const val KEY_PREF_DARK_THEME_USER_APPROVED = "key_pref_dark_theme_user_approved"
        /**
         * Holds a DarkThemeEnabledDesign.prefVal written by saveEnabledDesign.
         */
        private const val KEY_PREF_DARK_THEME_ENABLED_FROM = "key_pref_dark_theme_enabled_from"

        /**
         * Static, so it lasts for the process. It is set only after the WebView constructor
         * returns, so a failed attempt is tried again on the next initWebViewIfNeeded call.
         */
        private var isWebViewInitialized = false

        /**
         * Позволяет применить тему в [applyThemeOnStart] только один раз.
         */
        private var isDarkThemeApplied = false

        /**
         * Возвращает true, если режим был изменён.
         */
        private fun setNightMode(nightMode: Int): Boolean {
            // Logged on every call, including when the mode is unchanged.
            log.i("AppCompatDelegate.setDefaultNightMode($nightMode)")

            // Setting the mode only when it differs lets callers such as applyCurrentSetting
            // report whether anything changed; for example, DARK.apply() while the default is
            // already MODE_NIGHT_YES returns false.
            return if (AppCompatDelegate.getDefaultNightMode() != nightMode) {
                AppCompatDelegate.setDefaultNightMode(nightMode)
                true
            } else {
                false
            }
        }

        /**
         * Aligns an activity's resources with the system night mode. An activity with no night
         * bits set counts as LIGHT, and nothing happens while the system is AUTO. On a mismatch,
         * both the activity's and the application's Resources get the system flag. Example: an
         * activity in night mode while UiModeManager reports MODE_NIGHT_NO, so both get
         * UI_MODE_NIGHT_NO.
         */
        private fun applyThemeForActivity(activity: Activity) {
            val newThemeSetting: DarkThemeSetting = if (isActivityDarkMode(activity)) {
                DarkThemeSetting.DARK
            } else {
                DarkThemeSetting.LIGHT
            }
            val currentSystemSetting = getCurrentSystemSetting(activity)
            if (currentSystemSetting == DarkThemeSetting.AUTO) return
            if (currentSystemSetting != newThemeSetting) {
                updateResourcesUiMode(activity.resources, currentSystemSetting)
                updateResourcesUiMode(activity.applicationContext.resources, currentSystemSetting)
            }
        }

        /**
         * Works on a copy of the configuration, clears every DarkThemeSetting flag from uiMode and
         * then ORs in the requested one. UI_MODE_NIGHT_UNDEFINED is 0, so AUTO leaves the night
         * bits cleared. Example: uiMode 0x21 (normal type, night yes) with LIGHT becomes 0x01 or
         * 0x10, which is 0x11.
         */
        private fun updateResourcesUiMode(res: Resources, state: DarkThemeSetting) {
            val configuration = Configuration(res.configuration)
            val masksList = DarkThemeSetting.values().map { it.flag }
            val uiMode = masksList.fold(res.configuration.uiMode) { acc, mask -> acc and mask.inv() }
            configuration.uiMode = state.flag or uiMode
            res.updateConfiguration(configuration, res.displayMetrics)
        }

        /**
         * Maps UiModeManager.nightMode onto DarkThemeSetting; any value other than AUTO, NO and
         * YES is treated as LIGHT.
         */
        private fun getCurrentSystemSetting(context: Context): DarkThemeSetting {
            val uiManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            return when (uiManager.nightMode) {
                UiModeManager.MODE_NIGHT_AUTO -> DarkThemeSetting.AUTO
                UiModeManager.MODE_NIGHT_NO -> DarkThemeSetting.LIGHT
                UiModeManager.MODE_NIGHT_YES -> DarkThemeSetting.DARK
                else -> DarkThemeSetting.LIGHT
            }
        }

        @JvmStatic
        /**
         * Если выбрана автоматическая тема, приводит ресурсы активити к системной теме.
         */
        fun applyAutoThemeIfNeeded(activity: Activity) {
            // Only AUTO is handled here; an explicit LIGHT or DARK leaves the activity's resources
            // as they are.
            val currentSetting = DarkThemeUtils(activity).getSetting()
            if (currentSetting == DarkThemeSetting.AUTO) {
                applyThemeForActivity(activity)
            }
        }

        @JvmStatic
        /**
         * Один раз создаёт WebView и применяет настройку, если она отличается от системной.
         * При ошибке создания WebView показывает диалог обновления WebView.
         */
        fun initWebViewIfNeeded(context: Context) {
            // Runs only when the stored setting differs from the system one, the config enables
            // this step and no earlier attempt in this process succeeded.
            val locator = Locator.from(context)
            val config = locator.locate(ConfigurationRepository::class.java).configuration
            val differentSetting = DarkThemeUtils(context).getSetting() != getCurrentSystemSetting(context)
            if (!isWebViewInitialized && differentSetting && config.isDarkThemeWebViewInitEnabled()) {
                try {
                    // The instance is discarded; only its construction matters, after which the
                    // stored setting is applied again through AppCompatDelegate.
                    WebView(context)
                    isWebViewInitialized = true
                    DarkThemeUtils(context).applyCurrentSetting()
                } catch (throwable: Throwable) {
                    initWebViewTooOld(context, throwable)
                }
            }
        }

        /**
         * Logs the failure and shows the dialog from the WebViewUpdateDialogCreator found through
         * the Locator for this context.
         */
        private fun initWebViewTooOld(context: Context, throwable: Throwable) {
            log.w("WebView creating error", throwable)
            Locator.from(context)
                .locate(WebViewUpdateDialogCreator::class.java)
                .showDialog(context)
        }

        @JvmStatic
        /**
         * Один раз обновляет ресурсы контекста и приложения, если сохранённая настройка
         * отличается от системной.
         */
        fun applyThemeOnStart(context: Context) {
            val currentSetting = DarkThemeUtils(context).getSetting()
            // AUTO never reaches updateResourcesUiMode here. isDarkThemeApplied is set only when
            // resources were rewritten, so a call that finds the settings equal leaves later calls
            // free to apply.
            if (currentSetting != DarkThemeSetting.AUTO && currentSetting != getCurrentSystemSetting(context) && !isDarkThemeApplied) {
                updateResourcesUiMode(context.resources, currentSetting)
                updateResourcesUiMode(context.applicationContext.resources, currentSetting)
                isDarkThemeApplied = true
            }
        }

        /**
         * When the dark theme config is enabled, the answer follows getSetting, with AUTO resolved
         * through UiModeManager and a system AUTO counted as light. Otherwise it reads the night
         * bits of this context's resources, and undefined counts as light. Example: getSetting
         * returns AUTO and UiModeManager reports MODE_NIGHT_YES, so the result is true.
         */
        @JvmStatic
        fun isDarkThemeActive(context: Context) : Boolean {
            val config = Locator.from(context).locate(ConfigurationRepository::class.java).configuration
            return if (config.getDarkThemeConfig().isEnabled()) {
                when (DarkThemeUtils(context).getSetting()) {
                    DarkThemeSetting.LIGHT -> false
                    DarkThemeSetting.DARK -> true
                    DarkThemeSetting.AUTO -> {
                        when (getCurrentSystemSetting(context)) {
                            DarkThemeSetting.LIGHT -> false
                            DarkThemeSetting.DARK -> true
                            DarkThemeSetting.AUTO -> false
                        }
                    }
                }
            } else {
                val currentNightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                when (currentNightMode) {
                    Configuration.UI_MODE_NIGHT_NO -> false
                    Configuration.UI_MODE_NIGHT_YES -> true
                    else -> false
                }
            }
        }

        /**
         * Whether the device itself is in night mode, read from the system resources so the
         * app's own night-mode override does not affect it.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun isSystemDarkModeEnabled(context: Context): Boolean =
            android.content.res.Resources.getSystem().configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

        /** Whether the context's own configuration is in night mode. */
        @JvmStatic
        fun isContextDarkThemeActive(context: Context) : Boolean {
            // The infix and binds tighter than ==, so the night bits are masked first and then
            // compared.
            return context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        }

        @JvmStatic
        fun isActivityDarkMode(activity: Activity) : Boolean {
            // applyThemeForActivity relies on this check, so UI_MODE_NIGHT_UNDEFINED counts as not
            // dark.
            val nightMode = activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            return when (nightMode) {
                Configuration.UI_MODE_NIGHT_NO -> false
                Configuration.UI_MODE_NIGHT_YES -> true
                else -> false
            }
        }
    }

    /**
     * Default SharedPreferences of the context's package, shared by every instance.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * Looked up once per instance, on first use. The JvmName renames keep this property's JVM
     * getter from clashing with the getDarkThemeConfig function below.
     */
    @get:JvmName("darkThemeConfigValue") val darkThemeConfig: ru.pelraro.config.Configuration.DarkThemeConfig by lazy {
        Locator.from(context).locate(ConfigurationRepository::class.java)
            .configuration.getDarkThemeConfig()
    }

    /**
     * Kotlin callers use getDarkThemeConfig; from Java this function is getDarkThemeConfigValue.
     */
    @JvmName("getDarkThemeConfigValue")
    fun getDarkThemeConfig() = darkThemeConfig

    /**
     * Сбрасывает подтверждение пользователем включения темной темы
     */
    private fun clearUserApproval() {
        prefs.edit {
            putBoolean(KEY_PREF_DARK_THEME_USER_APPROVED, false)
        }
    }

    /**
     * Removing the key makes the next applyAfterRestart return early.
     */
    private fun clearAfterEnableFlag() {
        prefs.edit {
            remove(KEY_PREF_DARK_THEME_AFTER_ENABLE)
        }
        log.i("Reset flag KEY_PREF_DARK_THEME_AFTER_ENABLED")
    }

    /**
     * Records LEELOO only when DARK is approved and no recognised design is stored yet. An
     * existing LEELOO is never overwritten, while an unrecognised stored value reads as NONE and
     * is replaced.
     */
    private fun saveEnabledDesign(newDarkThemeMode: DarkThemeSetting) {
        val notSavedYet = getEnabledDesign() == DarkThemeEnabledDesign.NONE
        val isDarkThemeEnabled = newDarkThemeMode == DarkThemeSetting.DARK

        log.i("NeedSaveActual design notSavedYet = $notSavedYet isDarkThemeEnabled = $isDarkThemeEnabled")
        if (notSavedYet && isDarkThemeEnabled) {
            val designValue = DarkThemeEnabledDesign.LEELOO
            log.i("Saving KEY_PREF_DARK_THEME_ENABLED_FROM: $designValue")
            prefs.edit {
                putString(KEY_PREF_DARK_THEME_ENABLED_FROM, designValue.prefVal)
            }
        }
    }

    private fun markUserApproved(state: DarkThemeSetting) {
        log.i("User approved")
        saveEnabledDesign(state)
        prefs.edit {
            putBoolean(KEY_PREF_DARK_THEME_USER_APPROVED, true)
        }
    }

    /**
     * Returns true only when AppCompatDelegate's default night mode actually changed.
     */
    fun applyCurrentSetting(): Boolean {
        val setting = getSetting()
        log.i("Applying ${setting.prefName}")
        return setting.apply()
    }

    /**
     * Помечает текущую настройку как подтверждённую пользователем и применяет её.
     */
    fun approveAndApply(): Boolean {
        // getSetting is read before the flag is set, so markUserApproved receives the pre-approval
        // value, which is the config default when the user has not yet approved.
        // applyCurrentSetting reads again and gets the stored choice.
        markUserApproved(getSetting())
        return applyCurrentSetting()
    }

    /**
     * Вернёт значение, откуда было включено
     */
    fun getEnabledDesign(): DarkThemeEnabledDesign {
        // A missing key and a string matching no prefVal both give NONE.
        val designString = prefs.getString(KEY_PREF_DARK_THEME_ENABLED_FROM, null)
            ?: return DarkThemeEnabledDesign.NONE

        return DarkThemeEnabledDesign.findByPrefVal(designString)
            ?: return DarkThemeEnabledDesign.NONE
    }

    /**
     * Вернёт сохранённую настройку мода, то есть вернёт явно выбранное
     * пользователем значение
     */
    fun getSetting(): DarkThemeSetting {
        // A missing key reads as LIGHT, and a string matching no prefName gives null, which takes
        // the config branch below. Example: a stored DARK with approval returns DARK; the same
        // value without approval returns the config default when the config enables dark theme.
        val themeString = prefs.getString(KEY_PREF_DARK_THEME, "LIGHT")
        val setting = DarkThemeSetting.findByPrefName(themeString!!)
        // A stored value is used only after user approval; otherwise the config default wins,
        // or LIGHT while the config disables dark theme.
        return if (setting == null || !isUserApproved()) {
            return if (darkThemeConfig.isDarkThemeEnabled) darkThemeConfig.getDefaultSetting() else DarkThemeSetting.LIGHT
        } else {
            return setting
        }
    }

    /**
     * Отключает темную тему и сохраняет в настройках [DarkThemeSetting.LIGHT]
     */
    fun disableDarkTheme() {
        // Only stores LIGHT and clears approval; nothing is applied here. Because approval is
        // gone, getSetting now takes the config branch rather than returning this stored LIGHT.
        log.i("Disable dark theme")
        clearUserApproval()
        prefs.edit {
            putString(KEY_PREF_DARK_THEME, DarkThemeSetting.LIGHT.prefName)
        }
    }

    /**
     * Включает темную тему и сохраняет в настройках [DarkThemeSetting.DARK]
     */
    fun enableDarkTheme() {
        val setting = DarkThemeSetting.DARK
        // Approval comes first so that saveEnabledDesign sees DARK. Unlike disableDarkTheme, this
        // applies the setting at once through AppCompatDelegate.
        markUserApproved(setting)
        prefs.edit {
            putString(KEY_PREF_DARK_THEME, setting.prefName)
        }
        setting.apply()
    }

    /**
     * Сохраняет настройку, отложенную до перезапуска, и сбрасывает флаг отложенной настройки.
     */
    fun applyAfterRestart() {
        log.i("Start apply after restart")
        // With no pending value there is nothing to do, and an unknown pending name falls back to
        // the config default. The value is stored and the pending key removed, while approval and
        // AppCompatDelegate are left as they are.
        val settingPrefName = prefs.getString(KEY_PREF_DARK_THEME_AFTER_ENABLE, null) ?: return
        val setting = DarkThemeSetting.findByPrefName(settingPrefName) ?: darkThemeConfig.getDefaultSetting()
        if (setting != null) {
            prefs.edit {
                putString(KEY_PREF_DARK_THEME, setting.prefName)
            }
            clearAfterEnableFlag()
        }
    }

    /**
     * Восстанавливает настройку к значению по умолчанию из конфигурации
     * и сбрасывает подтверждение пользователя.
     */
    fun restoreDefault() {
        // Because approval is cleared, getSetting goes straight to the config branch rather than
        // reading this stored value; nothing is applied here.
        val configThemeValue = darkThemeConfig.getDefaultSetting()
        val defaultThemeValue = configThemeValue.prefName

        log.i("Restore to default. Default = $defaultThemeValue")

        clearUserApproval()
        prefs.edit {
            putString(KEY_PREF_DARK_THEME, defaultThemeValue)
        }
    }

    /**
     * Метод для явного применения темы к _существующей_ активити. Если тема определена как auto,
     * то она будет привязана к системной теме на момент выполнения.
     * В противном случае будет применено выбранное значение.
     */
    fun applyToActivity(activity: Activity) {
        // For LIGHT or DARK, only the activity's Resources are rewritten, unlike
        // applyThemeOnStart, which also updates the application's.
        val setting = getSetting()
        val res = activity.resources
        if (setting == DarkThemeSetting.AUTO) {
            applyThemeForActivity(activity)
        } else {
            updateResourcesUiMode(res, setting)
        }
    }

    /**
     * A missing key counts as not approved.
     */
    fun isUserApproved(): Boolean {
        log.i("Set approved by user")
        return prefs.getBoolean(KEY_PREF_DARK_THEME_USER_APPROVED, false)
    }

    /**
     * Значения темы, которые привязаны к соответствующим битовым маскам и обеспечивают
     * необходимое изменение UI_MODE для dark или light значений.
     *
     * @property prefName значение, которое сохраняется в настройках
     * @property flag соответствующая битовая маска для изменения настроек приложения
     */
    enum class DarkThemeSetting(val prefName: String, val flag: Int) {
        /**
         * Each prefName equals its constant's name, and flag is the uiMode night value that
         * updateResourcesUiMode writes. apply sets the matching AppCompatDelegate default night
         * mode and returns whether it changed.
         */
        LIGHT("LIGHT", Configuration.UI_MODE_NIGHT_NO) {
            override fun apply() = setNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        },
        DARK("DARK", Configuration.UI_MODE_NIGHT_YES) {
            override fun apply() = setNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        },
        AUTO("AUTO", Configuration.UI_MODE_NIGHT_UNDEFINED) {
            // Follows the system when SdkUtils reports system dark theme support; otherwise it
            // uses AppCompat's time-based mode.
            override fun apply() = when {
                SdkUtils.isSystemDarkThemeSupported() -> setNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                else -> setNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_TIME)
            }
        };

        /**
         * Применить значение
         */
        abstract fun apply(): Boolean

        companion object {
            /**
             * Exact, case-sensitive match; an unknown name yields null.
             */
            fun findByPrefName(prefName: String): DarkThemeSetting? =
                values().find { it.prefName == prefName }
        }
    }

    /**
     * Values stored under KEY_PREF_DARK_THEME_ENABLED_FROM; NONE is also what getEnabledDesign
     * returns for missing or unknown values.
     */
    enum class DarkThemeEnabledDesign(val prefVal: String) {
        LEELOO("leeloo"),
        NONE("none");

        companion object {
            fun findByPrefVal(prefVal: String): DarkThemeEnabledDesign? =
                values().find { it.prefVal == prefVal }
        }
    }
}
