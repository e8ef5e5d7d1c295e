/*
 * Holds tablet card sizes in pixels, converted from dp when Tablet is first accessed.
 */
package com.vk.superapp.apps.redesignv2.adapter.holder.catalog

import com.vk.core.util.Screen

object Const {

    object Tablet {

        val APP_CARD_CONTENT_WIDTH = Screen.dp(376)

        val APP_CARD_CONTENT_MAX_HEIGHT = Screen.dp(516)
    }
}
