/*
 * Wraps up to three optional lambdas behind one fixed AppStateListener object. Each setter stores
 * a lambda in a field, and that object reads the fields only when an event arrives, so a lambda
 * set after the object has been handed out still runs. Each event keeps a single lambda, so a
 * later setter for the same event replaces the earlier one. The alias setters below forward to the
 * three base setters.
 */
package ru.pelraro.appmetricstracker.internal.appstate

public open class AppStateListenerAdapter {

    private var onForegroundListener: (() -> Unit)? = null
    private var onBackgroundListener: (() -> Unit)? = null
    private var onLaunchListener: (() -> Unit)? = null

    /**
     * An event whose lambda was never set does nothing, because of the safe call.
     */
    public val appStateListener: AppStateListener = object : AppStateListener {
        override fun onAppLaunched() {
            onLaunchListener?.invoke()
        }

        override fun onEnterBackground() {
            onBackgroundListener?.invoke()
        }

        override fun onEnterForeground() {
            onForegroundListener?.invoke()
        }
    }

    /**
     * apply returns this adapter, so calls can be chained, for example setOnLaunchListener {
     * }.setOnBackgroundListener { }.
     */
    public fun setOnLaunchListener(listener: () -> Unit): AppStateListenerAdapter = apply {
        onLaunchListener = listener
    }

    public fun setOnBackgroundListener(listener: () -> Unit): AppStateListenerAdapter = apply {
        onBackgroundListener = listener
    }

    public fun setOnForegroundListener(listener: () -> Unit): AppStateListenerAdapter = apply {
        onForegroundListener = listener
    }

    // Names the monitors call: start-of-app callbacks run on launch, the rest on the matching move.
    public fun setOnAppInitStartCallback(listener: () -> Unit): AppStateListenerAdapter = setOnLaunchListener(listener)

    /**
     * Like the other launch aliases, this overwrites any launch lambda set before it, so only the
     * last one set runs.
     */
    public fun addInitCallback(listener: () -> Unit): AppStateListenerAdapter = setOnLaunchListener(listener)

    public fun addCallback(listener: () -> Unit): AppStateListenerAdapter = setOnLaunchListener(listener)

    public fun execute(listener: () -> Unit): AppStateListenerAdapter = setOnLaunchListener(listener)

    public fun onForeground(listener: () -> Unit): AppStateListenerAdapter = setOnForegroundListener(listener)

    public fun onBackground(listener: () -> Unit): AppStateListenerAdapter = setOnBackgroundListener(listener)

    public fun onStop(listener: () -> Unit): AppStateListenerAdapter = setOnBackgroundListener(listener)
}
