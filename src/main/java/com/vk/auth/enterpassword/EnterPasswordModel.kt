/*
 * Rates a candidate password by sending it to the account checkPassword API, together with the
 * name, birthday and phone collected earlier in sign-up; the birthday goes as SimpleDate.toString
 * text or null.
 */
package com.vk.auth.enterpassword

import com.vk.auth.main.SignUpDataHolder
import com.vk.superapp.api.dto.account.AccountCheckPasswordResponse
import com.vk.superapp.bridges.getSuperappApi
import io.reactivex.rxjava3.core.Single

internal class EnterPasswordModel(
    private val signUpData: SignUpDataHolder
) : EnterPasswordContract.Model {

    override fun checkPassword(password: String): Single<AccountCheckPasswordResponse> {
        return getSuperappApi().account.checkPassword(
            password = password,
            firstName = signUpData.firstName,
            lastName = signUpData.lastName,
            birthDate = signUpData.birthday?.toString(),
            phone = signUpData.phone
        )
    }
}
