/*
 * Forwards a state to onStateChanged only when it differs from the last one seen, so repeated
 * states are ignored.
 */
package ru.pelraro.auth.consumer

class AuthConsumer(
    private var onStateChanged: (RestoreAuthState) -> Unit,
    private var currentState: RestoreAuthState
) : AuthConsumerDelegate {

    override fun consume(state: RestoreAuthState) {
        if (currentState != state) {
            currentState = state
            onStateChanged(state)
        }
    }

}
