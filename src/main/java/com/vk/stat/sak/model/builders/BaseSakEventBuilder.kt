package com.vk.stat.sak.model.builders

import com.vk.stat.builder.BaseEventBuilder
import com.vk.stat.sak.model.SakStatEvent
import com.vk.stat.sak.scheme.SchemeStatSak

/** Wraps one action payload in a SAK event on the given screen. */
abstract class BaseSakEventBuilder(
    private val screen: SchemeStatSak.EventScreen = SchemeStatSak.EventScreen.NOWHERE
) : BaseEventBuilder<SakStatEvent>() {

    protected abstract fun payload(): SchemeStatSak.TypeAction.Payload

    override fun build(): SakStatEvent = SakStatEvent(screen, SchemeStatSak.TypeAction.create(payload()))
}
