/*
 * Converts a resolved PendingAction into a PendingIntent by double dispatch. The action's accept
 * picks the matching visit overload. A wrapper that already holds a PendingIntent goes through
 * DefaultMapper, and a single routing result goes through PortalMapper.
 */
package ru.pelraro.util.push.router.navigation

import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import ru.pelraro.portal.app.adapter.routing.PendingActionVisitor
import ru.pelraro.portal.app.adapter.routing.PendingIntentWrapper
import ru.pelraro.portal.app.adapter.routing.SinglePendingAction
import ru.pelraro.util.push.router.RedirectLogger
import ru.pelraro.util.push.router.mapper.DefaultMapper
import ru.pelraro.util.push.router.mapper.PortalMapper
import ru.pelraro.util.push.router.navigation.data.BaseParams

class PendingIntentVisitor(
        val context: Context,
        val params: BaseParams,
        val outerExtra: Bundle,
        val logger: RedirectLogger
) : PendingActionVisitor {
    /**
     * Both mappers are built eagerly from the same params and outer extras, even though each visit
     * uses only one of them.
     */
    val portalMapper = PortalMapper(context, params, outerExtra)
    val defaultMapper = DefaultMapper(context, params, outerExtra)

    override fun visit(action: PendingIntentWrapper): PendingIntent? {
        logger.log("visit PendingIntentWrapper")
        return defaultMapper.map(action.getPendingIntent())
    }

    override fun visit(action: SinglePendingAction): PendingIntent? {
        logger.log("visit SinglePendingAction")
        return portalMapper.map(action.routingResult)
    }

}
