/*
 * Collects the data for an exchange login: the current user's profile and exchange token, plus
 * those of the other returned profiles. onExecute installs the given credentials on the manager,
 * runs three API requests together and blocks until all finish. combineItems then pairs each
 * profile with its common token. The profile matching userId becomes the main account and the rest
 * become additional personalities. A VKApiExecutionException with parsable ban info is rethrown as
 * BannedUserException.
 */
package com.vk.superapp.api.internal.oauthrequests

import com.vk.api.generated.account.dto.AccountGetInfoFieldsDto
import com.vk.api.generated.account.dto.AccountGetMultiResponseDto
import com.vk.api.generated.account.dto.AccountInfoDto
import com.vk.api.generated.auth.dto.AuthGetExchangeTokenResponseDto
import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.auth.AccountProfileType
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.api.sdk.internal.ApiCommand
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.auth.VkAuthExchangeLoginData
import com.vk.superapp.api.exceptions.AuthExceptions
import com.vk.superapp.api.generated.account.AccountService
import com.vk.superapp.api.generated.auth.AuthService
import com.vk.superapp.api.internal.extensions.toUiObservable
import com.vk.superapp.api.internal.extensions.toWebApiRequest
import com.vk.superapp.core.api.models.BanInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class AuthGetExchangeItemsCommand(
    private val userId: UserId,
    private val accessToken: String,
    private val secret: String?,
    private val expiresInSec: Int,
    private val createdMs: Long
) : ApiCommand<VkAuthExchangeLoginData>() {

    /**
     * The three requests are built once, when the command is created, and are only executed in
     * onExecute.
     */
    private val accountMultiCall = AccountService()
        .accountGetMulti(listOf("first_name", "last_name", "photo_100", "profile_type"))
    private val authTokenCall = AuthService().authGetExchangeToken()
    private val accountInfoCall = AccountService().accountGetInfo(listOf(AccountGetInfoFieldsDto.COUNTRY))

    /**
     * Profiles with no matching exchange token are dropped. Example: profiles 1, 2 and 3 with
     * tokens for 1 and 2 give two items, and profile 3 is skipped. A null usersExchangeTokens
     * drops every profile.
     */
    private fun combineItems(
        accountMulti: AccountGetMultiResponseDto,
        authToken: AuthGetExchangeTokenResponseDto,
        accountInfo: AccountInfoDto
    ) = accountMulti.items
        .mapNotNull { profile ->
            val commonToken = authToken.usersExchangeTokens?.find {
                it.userId == profile.id
            }?.commonToken ?: return@mapNotNull null
            // Unknown or missing profile type codes fall back to NORMAL, and the full name joins
            // the first and last names with a space.
            VkAuthExchangeLoginInfo(
                profile.id,
                AccountProfileType.findByCode(profile.profileType?.value) ?: AccountProfileType.NORMAL,
                profile.photo100,
                profile.firstName.toString(),
                "${profile.firstName} ${profile.lastName}",
                commonToken
            )
        }

    override fun onExecute(manager: VKApiManager): VkAuthExchangeLoginData {
        // Set before any request is executed, so the three calls below run with this token and
        // secret.
        manager.setCredentials(accessToken, secret, expiresInSec, createdMs)

        return try {
            // blockingGet waits for all three responses, and if any of them fails, its error is
            // thrown here and reaches the catch below.
            val loginInfoItems = Single.zip(
                accountMultiCall.toWebApiRequest().toUiSingle(),
                authTokenCall.toWebApiRequest().toUiSingle(),
                accountInfoCall.toWebApiRequest().toUiSingle(),
                ::combineItems
            ).blockingGet()
            // Continuing the example, with userId 1, profile 1 is the main account and profile 2
            // is the only additional entry.
            val mainAccount = loginInfoItems.find {
                it.userId == userId
            }
            val exchangeTokens = loginInfoItems.filter {
                it.userId != userId
            }.map {
                VkAuthExchangeLoginData.AdditionalPersonalityData(
                    it.userId,
                    it.firstName,
                    it.avatarUrl,
                    it.exchangeToken,
                    it.profileType
                )
            }

            // A missing main account, for example when its token was absent, ends the command with
            // EmptyDataException.
            if (mainAccount == null) {
                throw EmptyDataException("AuthGetExchangeItemsCommand: main account is null")
            }

            VkAuthExchangeLoginData(
                mainAccount.firstName,
                mainAccount.avatarUrl,
                mainAccount.exchangeToken,
                mainAccount.profileType,
                exchangeTokens,
                mainAccount.fullName
            )
        } catch (ex: Throwable) {
            // Only API errors are checked for ban info, and every other error, including
            // EmptyDataException, is rethrown unchanged.
            if (ex is VKApiExecutionException) {
                ex.userBanInfo?.let { banInfo ->
                    // an unparsable ban info falls through to the original error
                    runCatching { BanInfo.parse(banInfo) }.getOrNull()?.let {
                        throw AuthExceptions.BannedUserException(it)
                    }
                }
            }
            throw ex
        }
    }

    fun toUiObservable(): Observable<VkAuthExchangeLoginData> =
        toUiObservable(SuperappApiCore.apiManager, null, "AuthGetExchangeLoginData")

    private data class VkAuthExchangeLoginInfo(
        val userId: UserId,
        val profileType: AccountProfileType,
        val avatarUrl: String?,
        val firstName: String,
        val fullName: String,
        val exchangeToken: String
    )
}
