package com.vk.auth.main

import android.content.Context

/** The sign-in flow of the current auth screen: where it routes, what it decides, what it holds. */
class AuthConfig(
    val appContext: Context,
    val router: SignUpRouter,
    val strategy: SignUpStrategy,
    val dataHolder: SignUpDataHolder
)
