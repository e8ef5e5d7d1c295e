/*
 * Maps each hidden-app state to the highest fragment Lifecycle.State it allows. Each constant
 * returns the Lifecycle state of the same name.
 */
package ru.pelraro.portal.app.adapter

import androidx.lifecycle.Lifecycle.State

enum class HiddenAppLifecycleState {
    CREATED {
        override fun getMaxFragmentLifecycleState(): State {
            return State.CREATED
        }
    },
    STARTED {
        override fun getMaxFragmentLifecycleState(): State {
            return State.STARTED
        }
    };

    abstract fun getMaxFragmentLifecycleState(): State
}
