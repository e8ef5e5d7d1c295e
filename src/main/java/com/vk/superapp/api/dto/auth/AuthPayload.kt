package com.vk.superapp.api.dto.auth

/** Data a caller attaches to a sign-in; it comes back unchanged with the sign-in's result. */
open class AuthPayload
