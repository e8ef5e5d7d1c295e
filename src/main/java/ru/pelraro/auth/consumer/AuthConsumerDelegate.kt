/*
 * Single entry point through which restore-auth states reach a consumer.
 */
package ru.pelraro.auth.consumer

interface AuthConsumerDelegate {

    fun consume(state: RestoreAuthState)

}
