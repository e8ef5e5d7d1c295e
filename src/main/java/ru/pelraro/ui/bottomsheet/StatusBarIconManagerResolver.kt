package ru.pelraro.ui.bottomsheet

/** An activity that owns a [StatusBarIconManager]. */
interface StatusBarIconManagerResolver {
    fun getStatusBarIconManager(): StatusBarIconManager
}
