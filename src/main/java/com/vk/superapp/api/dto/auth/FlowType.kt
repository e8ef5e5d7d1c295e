package com.vk.superapp.api.dto.auth

/** How a migrating account goes on: by its password, or by the phone already verified. */
enum class FlowType {
    PASSWORD,
    VERIFIED_PHONE
}
