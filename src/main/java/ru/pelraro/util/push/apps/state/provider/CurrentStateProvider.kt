/*
 * Supplies the current State of which apps have push notifications on and which have them off.
 */
package ru.pelraro.util.push.apps.state.provider

import ru.pelraro.util.push.apps.state.State

interface CurrentStateProvider {
    fun getCurrentState(): State
}
