package com.vk.auth.base

/** The base of the screens a sign-in flow starts on (choice of method, saved accounts, password). */
abstract class LandingFragment<P : AuthPresenter<*>> : BaseAuthFragment<P>()
