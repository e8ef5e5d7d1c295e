/*
 * Wraps another AuthDebugRouter and throttles its go calls with a counter kept across calls, so
 * only every fifth call reaches the wrapped router.
 */
package com.vk.auth.debug

import android.content.Context
import com.vk.auth.AuthDebugRouter

internal class AuthDebugRouterDecorator(authDebugRouter: AuthDebugRouter) : AuthDebugRouter {

    private val delegate: AuthDebugRouter = authDebugRouter

    private var callCount = 0

    override fun go(context: Context) {
        // Only every fifth call is forwarded to the delegate
        callCount++
        if (callCount >= 5) {
            delegate.go(context)
            // Resetting after forwarding means the next forward again needs five more calls.
            callCount = 0
        }
    }

    companion object
}
