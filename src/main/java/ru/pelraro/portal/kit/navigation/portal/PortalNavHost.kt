/*
 * Host that exposes a navigation controller for tab apps.
 */
package ru.pelraro.portal.kit.navigation.portal

import ru.pelraro.portal.app.adapter.TabAppAdapter
import ru.pelraro.portal.kit.navigation.core.NavHost

interface PortalNavHost : NavHost<TabAppAdapter> {
    val navController: PortalNavController
}
