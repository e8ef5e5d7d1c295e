/*
 * Adapts an AuthConsumerDelegate into a suspend function that passes each emitted state to
 * consume.
 */
package ru.pelraro.auth.consumer

internal class AuthConsumerExtensionsConsumeAuthorizationClosure(
    private val authConsumer: AuthConsumerDelegate
) : suspend (RestoreAuthState) -> Unit {

    override suspend fun invoke(state: RestoreAuthState) {
        authConsumer.consume(state)
    }
}
