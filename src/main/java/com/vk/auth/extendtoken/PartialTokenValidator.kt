/*
 * Checks a token by calling the account counters method with that token and reporting true once a
 * response arrives. The request goes through a new ExternalApiManager built from a copy of the
 * shared config. In that copy only the validation handler differs: the existing handler is wrapped
 * in SkipPasswordConfirmValidationHandler.
 */
package com.vk.auth.extendtoken

import com.vk.api.external.ExternalApiManager
import com.vk.api.generated.account.dto.AccountAccountCountersDto
import com.vk.api.sdk.VKApiConfig
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.generated.account.AccountService
import com.vk.superapp.api.internal.extensions.toUiObservable
import com.vk.superapp.api.internal.extensions.toWebApiRequest
import io.reactivex.rxjava3.core.Single

class PartialTokenValidator {

    fun getValidateTokenSingle(token: String): Single<Boolean> {
        // overrideAuth applies the token to this request alone, and config.copy leaves the shared
        // manager's config object as it was.
        val accountCountersRequest = AccountService().accountGetCounters().toWebApiRequest().overrideAuth(token)
        return accountCountersRequest
            .toUiObservable(
                apiManager = SuperappApiCore.apiManager.config.let { config ->
                    ExternalApiManager(
                        config.copy(
                            validationHandler = SkipPasswordConfirmValidationHandler(config.validationHandler)
                        )
                    )
                }
            )
            .map { it.toSuccess() }
            .singleOrError()
    }

    /**
     * Any parsed counters object counts as valid, so a failed request reaches the subscriber as an
     * error, never as false.
     */
    private fun AccountAccountCountersDto.toSuccess(): Boolean {
        return true
    }

}
