/*
 * Keeps an editable, ordered list of choosable apps and writes it back to the repository. The list
 * is read once at construction and, when every account is a child account, cut down to the
 * configured child apps. create() shows it, toggleApp() and moveApp() change it in place and call
 * setChosen(true) on the repository, and pause() saves it with filtered-out apps restored.
 */
package ru.pelraro.portal.kit.presenter

import java.util.Collections
import ru.pelraro.portal.app.adapter.auth.AuthManager
import ru.pelraro.portal.kit.configuration.PortalKitConfiguration
import ru.pelraro.portal.kit.model.ChoosableApp
import ru.pelraro.portal.kit.repository.ChoosableAppsRepository
import ru.pelraro.portal.kit.utils.PortalTrackerImpl

class AppsChooserPresenterImpl(
        private val view: AppsChooserPresenter.View,
        private val repository: ChoosableAppsRepository,
        private val portalTracker: PortalTrackerImpl,
        private val configuration: PortalKitConfiguration,
        private val authManager: AuthManager
) : AppsChooserPresenter {

    private val allApps = repository.getChoosableApps()

    private var orderedApps: MutableList<ChoosableApp>

    init {

        // all() is true on an empty account list, so with no accounts the child-app filter also
        // applies.
        val choosableApps = if (areAllAccountsValid()) allApps.filter { configuration.supportChildApps.contains(it.appId) } else allApps
        orderedApps = choosableApps.toMutableList()
    }

    // True when every account is a child account
    private fun areAllAccountsValid(): Boolean = authManager.getAccounts().all { it.isChild }

    /**
     * Equal sizes mean nothing was filtered out, so the edited list is saved as is; otherwise
     * missing permanent apps go before it and the other missing apps after it, e.g. all
     * [A(permanent), B, C] with ordered [C] gives [A, C, B].
     */
    private fun collectOrderedApps(): List<ChoosableApp> {
        return if (allApps.size == orderedApps.size) {
            orderedApps
        } else {
            val onTopApps = allApps.filter { it.isPermanent && orderedApps.none { app -> app.appId == it.appId } }
            val onBottomApps = allApps.filter { !it.isPermanent && orderedApps.none { app -> app.appId == it.appId } }
            onTopApps + orderedApps + onBottomApps
        }
    }

    private fun notifyRepositoryChanged() {
        repository.setChosen(true)
    }

    override fun create() {
        view.showApps(orderedApps)
    }

    override fun pause() {
        repository.saveChoosableApps(collectOrderedApps())
    }

    /**
     * Shifts the item by adjacent swaps, e.g. [a,b,c,d] from 1 to 3 swaps (1,2) then (2,3), giving
     * [a,c,d,b]; equal positions swap nothing but still notify.
     */
    override fun moveApp(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(orderedApps, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(orderedApps, i, i - 1)
            }
        }
        notifyRepositoryChanged()
    }

    override fun toggleApp(appId: String) {
        // Unknown ids and permanent apps return here, with no tracking, view update or repository
        // call.
        val app = (orderedApps.find { it.appId == appId }) ?: return
        if (app.isPermanent) {
            return
        }

        app.isChosen = !app.isChosen

        portalTracker.trackAppEnabledStateSwitched(app.appId, app.isChosen)

        if (app.isChosen) {
            view.showAppEnabled(appId)
        } else {
            view.showAppDisabled(appId)
        }

        view.updateApp(app)
        notifyRepositoryChanged()
    }
}
