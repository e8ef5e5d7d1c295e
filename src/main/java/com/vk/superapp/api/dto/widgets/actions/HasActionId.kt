/*
 * Declares an action id together with a flag for whether it is set.
 */
package com.vk.superapp.api.dto.widgets.actions

interface HasActionId {

    val hasActionId: Boolean

    val actionId: Long
}
