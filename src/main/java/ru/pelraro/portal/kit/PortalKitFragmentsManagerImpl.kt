/*
 * Keeps one container in a FragmentManager showing one tab app at a time, using each app ID as its
 * fragment's tag. showTabApp either brings back an existing tagged fragment or adds a new one.
 * Either way it hides the app in front with a capped lifecycle, lets the app attach host UI, then
 * trims the least recently shown apps over the limit. currentAppId tracks the fragment in front,
 * while shownAppId stops repeated shown or hidden notifications from switches and onStart/onStop.
 * activeAppIds keeps show order and, with currentAppId, is saved to and restored from a Bundle.
 */
package ru.pelraro.portal.kit

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import ru.pelraro.portal.app.adapter.HostUiProvider
import ru.pelraro.portal.app.adapter.Priority
import ru.pelraro.portal.app.adapter.TabAppAdapter
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.portal.kit.apphost.InternalAppHost
import ru.pelraro.portal.kit.prefetch.AppPrefetcher
import ru.pelraro.portal.kit.repository.AppsRepository
import ru.pelraro.portal.kit.utils.PortalTrackerImpl

class PortalKitFragmentsManagerImpl(
    private val maxFragmentsCount: Int,
    @IdRes
    private val containerId: Int,
    private val fragmentManager: FragmentManager,
    private val repository: AppsRepository,
    private val appHost: InternalAppHost,
    private val hostUiProvider: HostUiProvider,
    private val tracker: PortalTrackerImpl,
    private val appPrefetcher: AppPrefetcher,
    logger: Logger
) : PortalKitFragmentsManager {

    /**
     * ID whose fragment is in front, or null before any app opens and after restoreFragments.
     * Wherever it is set, PortalKit.currentAppId is set to the same value.
     */
    private var currentAppId: String? = null
    /**
     * ID last passed through notifyAppShown, cleared only by notifyAppHidden for that same ID, so
     * repeated shown or hidden calls for one app act once.
     */
    private var shownAppId: String? = null

    /**
     * IDs of apps whose fragment was added, ordered by last showing. switchAppFragment moves an ID
     * to the end, so the first entry is the least recently shown, which trimFragments removes
     * first.
     */
    private val activeAppIds = LinkedHashSet<String>()

    private val logger = logger.createLogger("PortalKitFragmentsManager")

    //region App Fragments

    private fun addFragment(fragment: Fragment, tag: String) {
        logger.debug("Adding fragment ${fragment.describe()}")
        // The add is committed asynchronously and still runs after state is saved; trimFragments
        // flushes pending transactions before it looks fragments up by tag.
        fragmentManager
            .beginTransaction()
            .add(containerId, fragment, tag)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .commitAllowingStateLoss()
    }

    private fun TabAppAdapter?.describe(): String {
        return this?.appId ?: "null"
    }

    //region open app

    private fun openApp(app: TabAppAdapter, activeApp: TabAppAdapter?) {
        logger.debug("Adding new fragment for ${app.describe()}, active app = ${activeApp.describe()}")
        // The host is prepared before the fragment is created. Adding to the LinkedHashSet appends
        // a new ID, while an ID already present keeps its old position.
        appHost.prepareApp(app, app.appId)
        val fragment = app.getFragment()
        val appId = app.appId
        activeAppIds.add(appId)
        val activeFragment = getActiveAppFragment()
        if (activeFragment != null) {
            logger.debug("Active fragment: ${activeFragment.describe()}")
            // The previous app's hidden state caps its fragment's lifecycle; CREATED is used when
            // no adapter is known for the previous app.
            val renderState =
                activeApp?.hiddenLifecycleState?.getMaxFragmentLifecycleState()
            logger.debug("Hiding active fragment with tag ${activeFragment.tag}")
            hideFragment(activeFragment, renderState ?: Lifecycle.State.CREATED)
            activeApp?.let { item ->
                appHost.hideAppHost(item, activeFragment)
            }
            activeApp?.onActivated()
        } else {
            logger.debug("Active fragment is not found")
        }

        // The front ID is set before the add transaction, so a later getActiveAppFragment looks up
        // the new tag.
        currentAppId = appId
        PortalKit.currentAppId = appId
        tracker.startAppLoading(appId)
        addFragment(fragment, appId)
        // A screen view is tracked here only when this app replaced another one and no prefetch is
        // scheduled for this ID.
        if (activeFragment != null && !appPrefetcher.isScheduled(appId)) {
            tracker.trackCurrentScreenView()
        }
        appHost.showAppHost(app, fragment)
        notifyAppShown(appId)
    }

    //endregion open app

    //region Getting fragments

    private fun findAppFragment(appId: String): Fragment? {
        // Tags equal app IDs, as set in addFragment, so this finds an app's fragment while it is
        // still in the manager.
        return fragmentManager.findFragmentByTag(appId).also {
            logger.debug("Searching app fragment for appId = $appId, result = ${it.describe()}")
        }
    }

    private fun getActiveAppFragment(): Fragment? {
        return currentAppId?.let {
            findAppFragment(it)
        }.also {
            logger.debug("Getting active app fragment with currentAppId = $currentAppId, result = ${it.describe()}")
        }
    }

    /**
     * Only enabled apps resolve; a disabled or unknown ID gives null, which trimFragments drops
     * through mapNotNull.
     */
    private fun getAdapter(appId: String): TabAppAdapter? {
        return repository.getEnabledTabApps()[appId].also {
            logger.debug("Getting adapter for app $appId, result = ${it.describe()}")
        }
    }

    //endregion Getting fragments

    //region Hiding, showing, removing fragments

    private fun hideAppFragment(app: TabAppAdapter, appFragment: Fragment) {
        hideFragment(appFragment, app.hiddenLifecycleState.getMaxFragmentLifecycleState())
        appHost.hideAppHost(app, appFragment)
        notifyAppHidden(app.appId)
    }

    private fun Fragment?.describe(): String {
        return this?.let { "${this::class.java.simpleName} (tag: ${this.tag})" } ?: "null"
    }

    /**
     * Hiding keeps the fragment in the manager, and the maximum lifecycle keeps it from staying
     * resumed; for example, STARTED leaves it started but paused.
     */
    private fun hideFragment(
        fragment: Fragment,
        fragmentsMaxLifecycle: Lifecycle.State
    ) {
        logger.debug("Hiding fragment ${fragment.describe()}, max lifecycle state: $fragmentsMaxLifecycle")
        fragmentManager
            .beginTransaction()
            .hide(fragment)
            .setMaxLifecycle(fragment, fragmentsMaxLifecycle)
            .commitAllowingStateLoss()
    }

    private fun snapshotFragments(fragments: List<Fragment>) {
        if (fragments.isEmpty()) {
            logger.debug("Fragment manager does not contain any fragments")
            return
        }
        val builder = StringBuilder()
        fragments
            .forEach {
                val text = "Fragment ${it.describe()} with visibility: ${it.isVisible} "
                builder.append(text)
                builder.append("\n")
            }
        logger.debug("Snapshot fragment manager:\n$builder")
    }

    private fun notifyAppHidden(appId: String) {
        if (shownAppId == appId) {
            shownAppId = null
            repository.getEnabledTabApps()[appId]?.onActivated()
            logger.debug("Notifying app hidden: $appId")
        } else {
            logger.debug("Notifying app hidden cancelled because shownAppId != appId")
            logger.debug("shownAppId = $shownAppId, target app ID = $appId")
        }
    }

    private fun notifyAppShown(appId: String) {
        if (shownAppId != appId) {
            shownAppId = appId
            repository.getEnabledTabApps()[appId]?.release()
            logger.debug("Notifying app shown: $appId")
        } else {
            logger.debug("Notifying app shown cancelled because shownAppId != appId")
            logger.debug("shownAppId = $shownAppId, target app ID = $appId")
        }
    }

    private fun removeFragment(fragment: Fragment) {
        logger.debug("Removing fragment ${fragment.describe()}")
        fragmentManager
            .beginTransaction()
            .remove(fragment)
            .commitAllowingStateLoss()
    }

    /**
     * Raising the maximum lifecycle to RESUMED undoes the cap set by hideFragment before the
     * fragment is shown.
     */
    private fun showFragment(fragment: Fragment) {
        logger.debug("Showing fragment ${fragment.describe()}")
        fragmentManager.beginTransaction()
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .show(fragment)
            .commitAllowingStateLoss()
    }

    private fun switchAppFragment(
        app: TabAppAdapter,
        activeApp: TabAppAdapter?,
        activeAppFragment: Fragment?,
        foundedFragment: Fragment
    ) {
        logger.debug(
            "Switching app fragment, target app: ${app.describe()}, "
                    + "active app: ${activeApp.describe()}, "
                    + "active app fragment: ${activeAppFragment.describe()}, "
                    + "founded fragment: ${foundedFragment.describe()}"
        )
        val appId = app.appId
        // Removing and re-adding moves the ID to the end of the set; add alone would leave an
        // existing ID where it was.
        activeAppIds.apply {
            remove(appId)
            add(appId)
        }
        currentAppId = appId
        // The old fragment is hidden only when both it and its enabled adapter were found.
        if (activeAppFragment != null && activeApp != null) {
            hideAppFragment(activeApp, activeAppFragment)
        }
        PortalKit.currentAppId = appId
        showFragment(foundedFragment)
        tracker.trackCurrentScreenView()
        appHost.showAppHost(app, foundedFragment)
        notifyAppShown(appId)
    }

    private fun trimFragments() {
        logger.debug("Trimming fragments requested")

        // Flushing first makes fragments added or removed by this call's own transactions visible
        // to findAppFragment.
        fragmentManager.executePendingTransactions()

        val fragmentApps = activeAppIds.mapNotNull { appId ->
            getAdapter(appId)
        }
        // HIGH priority apps are never removed and do not count toward the limit.
        val activeApps = fragmentApps.filter {
            it.priority != Priority.HIGH
        }

        logger.debug("Active adapters size: ${activeApps.size}")

        // Only one app is removed per call. For example, with maxFragmentsCount 3 and four
        // non-HIGH apps, the first (least recently shown) is removed and three remain. A limit of
        // 1 or less disables trimming.
        if (activeApps.size > maxFragmentsCount && maxFragmentsCount > 1) {
            activeApps.firstOrNull()?.let { toRemove ->
                val fragmentToRemove = findAppFragment(toRemove.appId)
                fragmentToRemove?.let { item ->
                    removeFragment(item)
                    appHost.removeAppHost(toRemove, item)
                } ?: logger.debug("Fragment to remove not found for app ${toRemove.describe()}")
                // The ID is dropped even when its fragment is gone, so stale IDs do not keep
                // counting toward the limit.
                activeAppIds.remove(toRemove.appId)
            }
            logger.debug("Trimming has finished, current active apps: ${activeAppIds.joinToString()}")
        } else {
            logger.debug("Trimming not required")
        }
    }

    //endregion Hiding, showing, removing fragments

    private fun updateAppFragment(
        app: TabAppAdapter,
        foundedFragment: Fragment
    ) {
        val activeFragment = getActiveAppFragment()
        // If the found fragment is already in front, nothing changes and no notifications are
        // sent.
        val isActiveAppChanged = activeFragment != foundedFragment
        if (isActiveAppChanged) {
            val activeApp = this.currentAppId?.let {
                repository.getEnabledTabApps()[it]
            }
            appHost.prepareApp(app, app.appId)
            switchAppFragment(
                activeApp = activeApp,
                activeAppFragment = activeFragment,
                foundedFragment = foundedFragment,
                app = app
            )
        } else {
            logger.debug("Active app fragment equals to founded fragment")
        }
    }

    //endregion App Fragments

    //region Interface

    override fun showTabApp(app: TabAppAdapter) {
        val appId = app.appId
        logger.debug("Replace service requested, target app ID: $appId")
        fragmentManager.fragments.also {
            snapshotFragments(it)
        }

        val fragmentWithTag = findAppFragment(appId)
        logger.debug("Founded fragment: $fragmentWithTag")

        // An existing tagged fragment is switched to; otherwise a new one is added, with the
        // adapter of the current front app passed in so it can be hidden.
        fragmentWithTag
            ?.let { foundedFragment ->
                updateAppFragment(app, foundedFragment)
            } ?: openApp(app, currentAppId?.let { repository.getEnabledTabApps()[it] })
        // Host UI attachment and trimming run on both paths, after the fragment transactions are
        // queued.
        app.attachHostUi(hostUiProvider, fragmentManager)
        trimFragments()
    }

    override fun restoreFragments() {
        logger.debug("Hiding current service requested, current app id: $currentAppId")
        // Hides the front app and clears the current ID, so the next showTabApp finds no active
        // fragment to hide.
        val activeAppFragment = getActiveAppFragment()
        logger.debug("Active app fragment: ${activeAppFragment.describe()}")
        if (activeAppFragment != null) {
            currentAppId?.let { appId ->
                val app = repository.getEnabledTabApps()[appId] ?: return
                hideAppFragment(app, activeAppFragment)
            }
        }
        currentAppId = null
        PortalKit.currentAppId = null
        logger.debug("Hiding current service has finished")
    }

    override fun restoreState(state: Bundle) {
        logger.info("Restoring saved instance state")
        state.getStringArray(ACTIVE_FRAGMENTS_KEY)?.let {
            // addAll keeps the saved array order, which is the show order trimFragments relies on.
            activeAppIds.addAll(it.toList())
            logger.debug("Active apps have been restored, current value: ${activeAppIds.joinToString()}")
        }
        currentAppId = state.getString(CURRENT_ACTIVE_FRAGMENT_KEY)
        // isShown is true only when the ID, its enabled adapter and its tagged fragment are all
        // found. The host is shown again without any fragment transaction.
        val isShown = currentAppId?.let { appId ->
            logger.debug("Setting current app ID: $appId")
            PortalKit.currentAppId = appId
            getAdapter(appId)?.let { app ->
                getActiveAppFragment()?.let {
                    appHost.showAppHost(app, it)
                    true
                }
            }
        } ?: false
        if (!isShown) {
            logger.info("Current app ID is null")
        }
    }

    override fun onSaveInstanceState(state: Bundle) {
        logger.info(
            "Save instance state, currentAppId: $currentAppId, active apps: ${activeAppIds.joinToString()}"
        )
        // The set becomes an array in iteration order, so restoreState rebuilds the same show
        // order.
        state.putStringArray(
            ACTIVE_FRAGMENTS_KEY, activeAppIds.toTypedArray()
        )
        state.putString(CURRENT_ACTIVE_FRAGMENT_KEY, currentAppId)
    }

    override fun onStart() {
        logger.debug("onStart, current app ID = $currentAppId")
        // Re-sends the shown notification for the front app; shownAppId makes it a no-op if the
        // app is already marked shown.
        currentAppId?.let {
            notifyAppShown(it)
        }
    }

    override fun onStop() {
        logger.debug("onStop, current app ID = $currentAppId")
        // Sends the hidden notification for the front app, clearing shownAppId so the next onStart
        // notifies again.
        currentAppId?.let {
            notifyAppHidden(it)
        }
    }

    //endregion Interface

    private companion object {

        /**
         * Bundle keys shared by onSaveInstanceState and restoreState.
         */
        const val CURRENT_ACTIVE_FRAGMENT_KEY = "current_active_fragment_key"
        const val ACTIVE_FRAGMENTS_KEY = "active_fragments_key"
    }

}
