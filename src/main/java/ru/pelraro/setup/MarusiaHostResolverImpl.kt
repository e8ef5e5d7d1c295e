/*
 * Implements the portal kit's MarusiaHostResolver, keeping an Android context, a PortalManager and
 * the app Configuration as private properties.
 */
package ru.pelraro.setup

import android.content.Context

import ru.pelraro.config.Configuration
import ru.pelraro.portal.PortalManager
import ru.pelraro.portal.kit.config.MarusiaHostResolver

class MarusiaHostResolverImpl(
    private val context: Context,
    private val portalManager: PortalManager,
    private val configuration: Configuration
) : MarusiaHostResolver {

}
