package ru.pelraro.portal.kit.repository

import ru.pelraro.portal.kit.model.ChoosableApp

/**
 * Apps the user may choose and order as tabs; saving a choice changes the enabled tab apps.
 */
interface ChoosableAppsRepository : AppsRepository {

    fun saveChoosableApps(apps: List<ChoosableApp>)

    fun getChoosableApps(): List<ChoosableApp>

    fun setChosen(chosen: Boolean)
}
