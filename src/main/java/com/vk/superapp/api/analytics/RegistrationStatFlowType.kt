package com.vk.superapp.api.analytics

/** Which sign-in flow the user is in, sent with sign-in requests for statistics. */
enum class RegistrationStatFlowType {
    AUTH_OLD,
    AUTH_WITHOUT_PASSWORD,
    AUTH_SUB_APP,
    AUTH_LK;

    val value: String
        get() = name.lowercase()
}
