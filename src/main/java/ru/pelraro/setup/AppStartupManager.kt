/*
 * Calls perform on each AppStartup in list order, one after another; an empty list does nothing.
 */
package ru.pelraro.setup

import ru.pelraro.setup.action.AppStartup

class AppStartupManager(private val appStartups: List<AppStartup>) {

    fun startAll() {
        for (startUp in appStartups) startUp.perform()
    }
}
