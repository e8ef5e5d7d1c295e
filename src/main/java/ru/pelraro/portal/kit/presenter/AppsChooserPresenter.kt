/*
 * Contract between the app chooser screen and its presenter: the presenter handles toggles and
 * moves, and the View redraws the whole list or single apps.
 */
package ru.pelraro.portal.kit.presenter

import ru.pelraro.portal.kit.model.ChoosableApp

interface AppsChooserPresenter {

    fun create()

    fun toggleApp(appId: String)

    fun moveApp(fromPosition: Int, toPosition: Int)

    fun pause()

    interface View {
        fun showApps(apps: List<ChoosableApp>)

        fun updateApp(app: ChoosableApp)

        fun showAppEnabled(appId: String)

        fun showAppDisabled(appId: String)
    }
}
