package com.vk.auth.verification.base

import com.vk.stat.sak.scheme.SchemeStatSak

/** A value that the registration statistics report as one field. */
interface StatRegistrationField {
    fun toRegistrationField(): SchemeStatSak.RegistrationFieldItem
}
