/*
 * Keeps the user's list of choosable apps, meaning which tab apps are chosen and in what order,
 * and persists it through ChoosableAppsStorage. At construction it reconciles the stored list with
 * the tab apps that appsRepository currently reports, decides whether the user's own order or the
 * default order wins, and applies configured forced positions. It then builds the chosen tab
 * adapters that getTabApps serves. saveChoosableApps replaces the list, rebuilds those adapters,
 * persists the list and the order flag, and notifies the registered listeners. Calls that only
 * read or list adapters are passed straight through to appsRepository.
 */
package ru.pelraro.portal.kit.repository

import ru.pelraro.portal.app.adapter.AppAdapter
import ru.pelraro.portal.app.adapter.TabAppAdapter
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.portal.kit.model.ChoosableApp

/**
 * appForcedPositions maps an app id to the index that app should be moved to once; it is only read
 * during construction.
 */
internal class ChoosableAppsRepositoryImpl(
    private val appsRepository: AppsRepository,
    private val permanentApps: List<String>,
    private val baseAppId: String,
    private val storage: ChoosableAppsStorage,
    private val logger: Logger,
    appForcedPositions: Map<String, Int>,
) : ChoosableAppsRepository {

    /**
     * Chosen tab adapters keyed by app id; insertion order follows the ordered app list, so tab
     * order matches the chooser order.
     */
    private val tabAdapters = LinkedHashMap<String, TabAppAdapter>()
    private val apps: MutableList<ChoosableApp>
    /**
     * In-memory copy of the order flag; it is written to storage only on the first run, in the
     * migration branch, and by saveChoosableApps.
     */
    private var userDefinedOrder = false
    /**
     * A set, so adding the same listener twice registers it only once.
     */
    private val listeners = mutableSetOf<AppsRepository.AppsListener>()

    init {
        // First run: every tab app starts chosen in default order, and the flag is written as
        // false so that the migration branch below is skipped on later runs.
        if (!storage.isInitialized()) {
            logger.log("Initialize apps storage")
            apps = createDefaultApps()
            storage.saveApps(apps.toStoreDtos())
            storage.setUserDefinedOrder(false)
        } else {
            // restoreApps drops stored entries whose id is no longer among the tab apps, so
            // storedApps holds only known apps.
            val storedApps = storage.load().restoreApps()
            val defaultApps = createDefaultApps()

            // The flag was never written, yet the saved list differs from the defaults, so the
            // saved list is treated as the user's own order and kept.
            if (!storage.hasUserDefinedOrder() && storedApps != defaultApps) {
                logger.log("Keep user defined order")
                setChosen(true)
                storage.setUserDefinedOrder(true)
            }

            setChosen(storage.isUserDefinedOrder())

            apps = when {
                // An unchanged list takes the defaults and only records the forced positions as
                // already applied, so they are not replayed on it later.
                storedApps == defaultApps -> {
                    logger.log("Apps list was not changed")
                    saveForcedPositions(appForcedPositions)
                    defaultApps
                }
                isUserDefinedOrder() -> {
                    logger.log("Use user defined apps list")
                    val syncedApps = syncStoredApps(storedApps)
                    applyForcedPositions(syncedApps, appForcedPositions)
                }
                else -> {
                    logger.log("Use default apps list")
                    saveForcedPositions(appForcedPositions)
                    defaultApps
                }
            }
        }

        updateVisibleTabs(apps)
    }

    /**
     * Appends newly reported apps, drops unknown ones and re-sorts, writing to storage only when
     * something changed.
     */
    private fun syncStoredApps(storedApps: List<ChoosableApp>): MutableList<ChoosableApp> {
        var newApps = storedApps
        val addedApps = findAddedApps(storedApps)
        val removedApps = findGoneApps(storedApps)
        logger.log("Apps loaded: ${addedApps.size} added, ${removedApps.size} gone")
        if (addedApps.isNotEmpty() || removedApps.isNotEmpty()) {
            newApps = withoutGoneApps(storedApps, removedApps)
                .plusApps(addedApps)
                .sortApps()
            storage.saveApps(newApps.toStoreDtos())
        }
        return newApps.toMutableList()
    }

    private fun List<ChoosableApp>.plusApps(newApps: List<ChoosableApp>) =
        toMutableList().apply {
            if (newApps.isNotEmpty()) {
                addAll(newApps)
            }
        }

    /**
     * Each (appId, position) pair is applied at most once: a pair that is already stored is
     * skipped, so changing the configured position for an app forces it again.
     */
    private fun applyForcedPositions(
        apps: MutableList<ChoosableApp>,
        forcedPositions: Map<String, Int>
    ): MutableList<ChoosableApp> {
        if (forcedPositions.isEmpty()) {
            return apps
        }

        val forcedAppPositions = storage.getForcedPositions().toMutableSet()
        for ((appId, position) in forcedPositions) {
            val appliedPosition = AppliedPositionDto(
                appId = appId,
                position = position,
            )
            if (appliedPosition in forcedAppPositions) {
                continue
            }
            val app = apps.firstOrNull { it.appId == appId }
            if (app != null) {
                if (app.isChosen) {
                    // The index is clamped so that forced apps never move above the permanent
                    // block. For example, with 2 permanent ids and 6 apps, position 0 becomes 2
                    // and position 10 becomes 5.
                    val index = appliedPosition.position
                        .coerceIn(permanentApps.size, apps.size - 1)
                    logger.log("Force position $index for ${appliedPosition.appId}")
                    apps.remove(app)
                    apps.add(index, app)
                } else {
                    // A disabled app is not moved, but the pair is still recorded below, so it
                    // will not be forced later if the app is enabled.
                    logger.log("Position for ${appliedPosition.appId} will not be forced, app is disabled")
                }
                // Replacing any older pair for this app keeps at most one stored position per app
                // id.
                forcedAppPositions.removeAll { it.appId == appId }
                forcedAppPositions += appliedPosition
            } else {
                // An app that is not found is not recorded, so its position is tried again on the
                // next construction.
                logger.log("Position for ${appliedPosition.appId} was not forced, app not found")
            }
        }
        storage.saveForcedPositions(forcedAppPositions)
        storage.saveApps(apps.toStoreDtos())
        return apps
    }

    /**
     * Defaults are every tab app, each chosen, put through sortApps.
     */
    private fun createDefaultApps(): MutableList<ChoosableApp> {
        return appsRepository.getTabApps().values
            .map { it.toChoosableApp() }
            .toMutableList()
            .sortApps()
    }

    private fun findGoneApps(storedApps: List<ChoosableApp>): List<ChoosableApp> {
        return storedApps.filterNot {
            appsRepository.getTabApps().containsKey(it.appId)
        }
    }

    private fun findAddedApps(storedApps: List<ChoosableApp>): List<ChoosableApp> {
        val appIds = storedApps.map { it.appId }.toSet()
        return appsRepository.getTabApps()
            .filterKeys { !appIds.contains(it) }
            .map { it.value.toChoosableApp() }
    }

    private fun withoutGoneApps(
        apps: List<ChoosableApp>,
        goneApps: List<ChoosableApp>
    ): List<ChoosableApp> {
        if (goneApps.isEmpty()) {
            return apps
        }
        val goneAppIds = goneApps.map { it.appId }.toSet()
        return apps.filterNot { goneAppIds.contains(it.appId) }
    }

    /**
     * Merges the configured positions over the stored ones; a newer position for the same app id
     * replaces the older one.
     */
    private fun saveForcedPositions(forcedPositions: Map<String, Int>) {
        val oldForcedPositions = storage.getForcedPositions()
            .associate { Pair(it.appId, it.position) }
            .toMutableMap()
        oldForcedPositions.putAll(forcedPositions)
        storage.saveForcedPositions(oldForcedPositions.map { AppliedPositionDto.fromEntry(it) }.toSet())
    }

    private fun TabAppAdapter.toChoosableApp() = ChoosableApp(
        appId = appId,
        appNameRes = tabWeight,
        chooserIconRes = tabIndex,
        isPermanent = permanentApps.contains(appId),
        isChosen = true,
    )

    private fun ChoosableAppStoreDto.restoreApp(): ChoosableApp? {
        return appsRepository.getTabApps()[appId]?.let {
            ChoosableApp(
                appId = appId,
                appNameRes = it.tabWeight,
                chooserIconRes = it.tabIndex,
                isPermanent = appId in permanentApps,
                isChosen = isChosen,
            )
        }
    }

    private fun List<ChoosableAppStoreDto>.restoreApps(): MutableList<ChoosableApp> {
        return mapNotNull { it.restoreApp() }.toMutableList()
    }

    /**
     * Only the id and the chosen flag are stored; order is kept by list position, and names and
     * icons are rebuilt from the tab adapters on load.
     */
    private fun List<ChoosableApp>.toStoreDtos(): List<ChoosableAppStoreDto> {
        return map { ChoosableAppStoreDto(appId = it.appId, isChosen = it.isChosen) }
    }

    private fun updateVisibleTabs(choosableApps: List<ChoosableApp>) {
        val appIds = choosableApps.filter { it.isChosen }.map { it.appId }
        val tabApps = appsRepository.getTabApps()
        // Every chosen id must exist among the tab apps, otherwise the !! throws.
        val chosenTabAdapters = appIds.associateWith { tabApps[it]!! }
        tabAdapters.clear()
        tabAdapters.putAll(chosenTabAdapters)
    }

    /**
     * Stable partition into four groups: the base app, permanent apps, chosen apps, then the rest,
     * each group keeping its incoming order. For example, [x(off), base, y(on)] becomes [base, y,
     * x].
     */
    private fun List<ChoosableApp>.sortApps(): MutableList<ChoosableApp> {
        val mainApp = mutableListOf<ChoosableApp>()
        val permanentChoosableApps = mutableListOf<ChoosableApp>()
        val chosenApps = mutableListOf<ChoosableApp>()
        val avalaibleApps = mutableListOf<ChoosableApp>()
        forEach {
            when {
                it.appId == baseAppId -> mainApp.add(it)
                permanentApps.contains(it.appId) -> permanentChoosableApps.add(it)
                it.isChosen -> chosenApps.add(it)
                else -> avalaibleApps.add(it)
            }
        }
        return mainApp
            .plus(permanentChoosableApps)
            .plus(chosenApps)
            .plus(avalaibleApps)
            .toMutableList()
    }

    override fun getApps(): LinkedHashMap<String, AppAdapter> {
        return appsRepository.getApps()
    }

    override fun getTabApps(): LinkedHashMap<String, TabAppAdapter> {
        // Returns the same instance that updateVisibleTabs clears and refills.
        return tabAdapters
    }

    override fun saveChoosableApps(apps: List<ChoosableApp>) {
        this.apps.clear()
        this.apps.addAll(apps.sortApps())

        // обновляем список адаптеров для табов
        updateVisibleTabs(this.apps)
        storage.saveApps(apps.toStoreDtos())
        // The flag currently set through setChosen is written out with the list.
        storage.setUserDefinedOrder(isUserDefinedOrder())

        // Listeners run after the in-memory list, the adapters and the storage writes are all
        // updated.
        listeners.forEach { it.onAppsChanged() }
    }

    override fun getChoosableApps(): List<ChoosableApp> {
        // A copy, so callers cannot change the internal list.
        return ArrayList(this.apps)
    }

    override fun getTabAdapters(): LinkedHashMap<String, TabAppAdapter> {
        return appsRepository.getTabAdapters()
    }

    override fun getAdapters(): LinkedHashMap<String, AppAdapter> {
        return appsRepository.getAdapters()
    }

    override fun setChosen(chosen: Boolean) {
        // Changes only the in-memory flag; it reaches storage on the next saveChoosableApps.
        userDefinedOrder = chosen
    }

    fun isUserDefinedOrder(): Boolean {
        return userDefinedOrder
    }

    override fun addListener(listener: AppsRepository.AppsListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: AppsRepository.AppsListener) {
        listeners.remove(listener)
    }
}
