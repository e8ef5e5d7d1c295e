/*
 * Runs the two network steps of social registration and reports outcomes on two data channels
 * instead of return values. bindSocialAccount runs a VK Connect registration chain and posts a
 * RegResult to regResultChannel. authorizeAccount sends an OAuth2 agent request for an Account and
 * posts an AuthResult to authResultChannel. Every failure collapses into a single Error object, so
 * observers cannot tell causes apart.
 */
package ru.pelraro.ui.fragments

import android.content.Context
import android.os.Bundle
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.arbiter.SuccessObserver
import ru.pelraro.auth.AuthStrategy
import ru.pelraro.auth.request.AuthorizeResult
import ru.pelraro.auth.request.MigrateToPostConfig
import ru.pelraro.auth.request.VKOauth2SendAgentRequest
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger
import ru.pelraro.credentialsexchanger.data.entity.Account
import ru.pelraro.mailbox.cmd.CommandStatus
import ru.pelraro.mailbox.cmd.ExecutorSelectors
import ru.pelraro.mailbox.cmd.Result
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.march.interactor.Interactor
import ru.pelraro.registration.request.RegisterWithVKConnectChain
import ru.pelraro.registration.request.SignupPrepareRequest
import ru.pelraro.utils.Locator

class SocialRegistrationInteractor(
    private val context: Context,
    private val migrateToPostConfig: MigrateToPostConfig
) : Interactor() {
    val regResultChannel = dataChannel<RegResult>()
    val authResultChannel = dataChannel<AuthResult>()

    private fun registerWithVkConnect(bindType: CredentialsExchanger.SocialBindType) {
        // The chain is observed with Schedulers.immediate(), while authorizeAccount observes with
        // Schedulers.mainThread().
        RegisterWithVKConnectChain(context, bindType).execute(ExecutorSelectors.defaultSelector()).observe(Schedulers.immediate(), object : SuccessObserver<Result<Any, Unit>>() {

            override fun onDone(result: Result<Any, Unit>?) {
                when (result) {
                    is Result.Success<*, *> -> {
                        val resp = result.value
                        // A success whose value is not a SignupPrepareRequest.Response goes
                        // through onError(null) and ends as RegResult.Error.
                        if (resp is SignupPrepareRequest.Response) {
                            regResultChannel.setValue(RegResult.SuccessSignUp(resp, bindType))
                        } else {
                            onError(null)
                        }
                    }
                    is Result.Failure<*, *> -> onError(null)
                    // A null result posts nothing, so observers receive no value for that call.
                    null -> {}
                }
            }

            override fun onError(exception: Exception?) {
                regResultChannel.setValue(RegResult.Error)
            }
        })
    }

    fun authorizeAccount(eAccount: Account) {
        // The host provider is built with an empty Bundle.
        val auth = AuthStrategy.SwaHostProvider(context, Bundle.EMPTY)
        VKOauth2SendAgentRequest(context, auth, eAccount.authUrl, migrateToPostConfig = migrateToPostConfig.config)
                .execute(Locator.locate(context, RequestArbiter::class.java)).observe(Schedulers.mainThread(), object : SuccessObserver<CommandStatus<*>>() {
                    override fun onDone(result: CommandStatus<*>?) {
                        // Only CommandStatus.OK counts as success, and its data is cast to
                        // AuthorizeResult. Any other status or null, plus onError and onCancelled,
                        // all post AuthResult.Error.
                        when (result) {
                            is CommandStatus.OK<*> -> authResultChannel.setValue(AuthResult.Success(eAccount, result.data as AuthorizeResult))
                            else -> authResultChannel.setValue(AuthResult.Error)
                        }
                    }

                    override fun onError(exception: Exception?) {
                        authResultChannel.setValue(AuthResult.Error)
                    }

                    override fun onCancelled() {
                        authResultChannel.setValue(AuthResult.Error)
                    }
                })
    }


    /**
     * This only delegates to registerWithVkConnect, so the outcome arrives on regResultChannel.
     */
    fun bindSocialAccount(type: CredentialsExchanger.SocialBindType) {
        registerWithVkConnect(type)
    }


    /**
     * Success carries the Account alongside the response, so the observer can pair them without
     * keeping its own copy.
     */
    sealed class AuthResult {
        class Success(val eAccount: Account, val resp: AuthorizeResult) : AuthResult()
        object Error : AuthResult()
    }

    /**
     * SuccessSignUp keeps the bind type, so the consumer knows which social binding the signup
     * response belongs to.
     */
    sealed class RegResult {
        class SuccessSignUp(val resp: SignupPrepareRequest.Response, val type: CredentialsExchanger.SocialBindType) : RegResult()
        object Error : RegResult()
    }

}
