/*
 * Stores the user's right-swipe QuickActionOption in the default SharedPreferences as its enum
 * name under one fixed key. When nothing is stored, it falls back to the option parsed from the
 * configuration's right-swipe default. Both the preferences and that default are resolved on first
 * use.
 */
package ru.pelraro.ui.quickactions

import android.content.Context
import androidx.preference.PreferenceManager
import ru.pelraro.config.ConfigurationRepository
import kotlin.LazyThreadSafetyMode

class QuickActionOptionProvider(
    context: Context
) {
    /**
     * Any configured name other than READ, DELETE or ARCHIVE becomes NONE, so this option and its
     * name are always one of the four enum values.
     */
    private val defaultAction by unsafeLazy {
        ConfigurationRepository.from(context).getConfiguration().getQuickActionSwipeRight().getDefaultAction()
            .name
            .parseOption()
    }
    private val prefs by unsafeLazy { PreferenceManager.getDefaultSharedPreferences(context) }

    private fun String.parseOption() = when (this) {
        "READ" -> QuickActionOption.READ
        "DELETE" -> QuickActionOption.DELETE
        "ARCHIVE" -> QuickActionOption.ARCHIVE
        else -> QuickActionOption.NONE
    }

    fun loadOption(): QuickActionOption {
        // The fallback is an enum name, so on a fresh install parsing it returns defaultAction
        // unchanged.
        return prefs.getString(KEY_QUICK_ACTION_OPTION, defaultAction.name)!!.parseOption()
    }

    fun saveOption(option: QuickActionOption) {
        prefs.edit().putString(KEY_QUICK_ACTION_OPTION, option.name).apply()
    }

    /**
     * LazyThreadSafetyMode.NONE does no locking, so first access is only defined from a single
     * thread.
     */
    private fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

    fun getDefaultOptionName(): String = defaultAction.name

    companion object {
        private const val KEY_QUICK_ACTION_OPTION = "quick_action_settings"
    }
}
