package com.vk.stat.sak.model.builders

import com.vk.stat.sak.scheme.SchemeStatSak

/** Sends a navigation dashboard event on the given screen. */
class SakNavigationDashboardEventBuilder(
    eventScreen: SchemeStatSak.EventScreen,
    private val typeSakNavigationDashboard: SchemeStatSak.TypeVkConnectNavigationItem
) : BaseSakEventBuilder(eventScreen) {

    override fun payload(): SchemeStatSak.TypeAction.Payload = typeSakNavigationDashboard
}
