/*
 * Chooses how links open from the user's settings. It returns browser mode when the settings say
 * links open in the browser, and otherwise a custom tab, logging the choice.
 */
package ru.pelraro.logic.chrometabs

import android.content.Context

import ru.pelraro.ui.fragments.settings.BaseSettingsActivity
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.webcomponent.chrometabs.OpenMode
import ru.pelraro.webcomponent.chrometabs.OpenModeProvider

@LogConfig(logLevel = Level.D, logTag = "SettingsOpenModeProvider")
class SettingsCustomTabOpenModeProvider(private val appContext: Context) : OpenModeProvider {

    companion object {
        private val log = Log.getLog(SettingsCustomTabOpenModeProvider::class.java)
    }

    override fun getOpenMode(): OpenMode {
        // The setting is read on each call, so a change takes effect on the next link without
        // recreating the provider.
        val mode = if (BaseSettingsActivity.shouldOpenLinksInBrowser(appContext)) {
            OpenMode.BROWSER
        } else {
            OpenMode.CUSTOM_TAB
        }
        log.d("Open url with mode $mode")
        return mode
    }
}
