package com.vk.superapp.bridges

/** Whom a sign-in is asked for: the platform in general or one mini app. */
sealed class SuperappContext {
    object General : SuperappContext()

    data class MiniApp(val appId: Long) : SuperappContext()
}
