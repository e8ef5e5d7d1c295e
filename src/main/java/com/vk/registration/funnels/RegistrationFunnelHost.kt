package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

/** A screen that reports itself to the registration funnel. */
interface RegistrationFunnelHost {
    val eventScreen: SchemeStatSak.EventScreen?
}
