package com.vk.superapp.api.dto.auth

/** A passed access check: [token] is handed to the client callbacks. */
data class CheckAccessResponse(val token: String)
