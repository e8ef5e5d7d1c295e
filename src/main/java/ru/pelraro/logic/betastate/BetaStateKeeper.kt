/*
 * Contract for checking beta status and being told when it resolves.
 */
package ru.pelraro.logic.betastate

import android.content.Context

interface BetaStateKeeper {
    fun observeBetaState(action: (Boolean) -> Unit)
    fun isBetaVersion(context: Context): Boolean
}
