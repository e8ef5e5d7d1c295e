package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

/** An input of the registration screens whose use is timed for the funnel. */
interface TrackingElement {

    val statName: SchemeStatSak.RegistrationFieldItem.Name

    /** Saved by ordinal: add new entries at the end only. */
    enum class Registration(override val statName: SchemeStatSak.RegistrationFieldItem.Name) : TrackingElement {
        PHONE_NUMBER(SchemeStatSak.RegistrationFieldItem.Name.PHONE_NUMBER),
        SELECT_COUNTRY_NAME(SchemeStatSak.RegistrationFieldItem.Name.SELECT_COUNTRY_NAME),
        PASSWORD(SchemeStatSak.RegistrationFieldItem.Name.PASSWORD),
        PASSWORD_VERIFY(SchemeStatSak.RegistrationFieldItem.Name.PASSWORD_VERIFY),
        CAPTCHA(SchemeStatSak.RegistrationFieldItem.Name.CAPTCHA)
    }
}
