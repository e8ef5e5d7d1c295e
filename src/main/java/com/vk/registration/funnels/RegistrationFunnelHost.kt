package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

/** A screen of the registration funnel: [getEventScreen] names it in the funnel's reports. */
interface RegistrationFunnelHost {

    fun getEventScreen(): SchemeStatSak.EventScreen

    @get:JvmName("eventScreenProperty")
    val eventScreen: SchemeStatSak.EventScreen
        get() = getEventScreen()
}
