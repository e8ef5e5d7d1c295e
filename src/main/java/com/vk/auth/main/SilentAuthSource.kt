package com.vk.auth.main

/** Where a sign-in came from; reported with the finished sign-in. */
enum class SilentAuthSource {
    SILENT_LOGIN, FAST_LOGIN, BY_OAUTH, BY_LOGIN, BY_PHONE, REGISTRATION, BUTTON, INTERNAL
}
