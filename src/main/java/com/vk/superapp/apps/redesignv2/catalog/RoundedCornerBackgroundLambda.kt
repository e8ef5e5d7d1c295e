/*
 * Reports whether rounded-corner backgrounds are enabled, answering false when no catalog bridge
 * is set.
 */
package com.vk.superapp.apps.redesignv2.catalog

import com.vk.superapp.superAppCatalogBridge

internal object RoundedCornerBackgroundLambda : () -> Boolean {

    override fun invoke(): Boolean {
        return superAppCatalogBridge?.isRoundedCornerBackgroundEnabled() ?: false
    }
}
