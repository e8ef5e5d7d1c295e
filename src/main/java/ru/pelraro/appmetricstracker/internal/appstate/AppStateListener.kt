/*
 * Events an app state source fires on launch and on foreground or background moves.
 */
package ru.pelraro.appmetricstracker.internal.appstate

public interface AppStateListener {

    public fun onEnterForeground()

    public fun onEnterBackground()

    public fun onAppLaunched()
}
