package com.vk.stat.sak.model

import com.vk.stat.model.StatEvent
import com.vk.stat.sak.scheme.SchemeStatSak

/** A SAK event: the screen it happened on and what happened. */
data class SakStatEvent(
    val screen: SchemeStatSak.EventScreen,
    val event: SchemeStatSak.EventProductMain.Payload,
    override val storeImmediately: Boolean = false
) : StatEvent {
    override val isProductStatEvent: Boolean get() = true
}
