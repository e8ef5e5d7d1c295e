/*
 * Navigation contract over tab apps that can also open an apps chooser.
 */
package ru.pelraro.portal.kit.navigation.portal

import ru.pelraro.portal.app.adapter.TabAppAdapter
import ru.pelraro.portal.kit.navigation.core.NavController

interface PortalNavController : NavController<TabAppAdapter> {
    fun openAppsChooser()
}
