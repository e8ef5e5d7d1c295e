/*
 * Builds the call for money.getAuthData, which sends no parameters. Its parser asks Gson for a
 * RootResponseDto parameterized with MoneyGetAuthDataResponseDto, since erasure would otherwise
 * hide the argument, and returns only the envelope's response field.
 */
package com.vk.superapp.api.generated.money

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.money.dto.MoneyGetAuthDataResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

public interface MoneyService {
    /**
     * No apply block follows, so the call carries only the method name and the parser.
     */
    public fun moneyGetAuthData(): ApiMethodCall<MoneyGetAuthDataResponseDto> =
        InternalApiMethodCall<MoneyGetAuthDataResponseDto>("money.getAuthData") {
            it.parseMoneyGetAuthDataResponse()
        }

    private fun JsonReader.parseMoneyGetAuthDataResponse(): MoneyGetAuthDataResponseDto {
        val wrapperType = TypeToken.getParameterized(
            RootResponseDto::class.java,
            MoneyGetAuthDataResponseDto::class.java
        ).type
        val wrapper =
            GsonHolder.gson.fromJson<RootResponseDto<MoneyGetAuthDataResponseDto>>(this, wrapperType)
        return wrapper.response
    }
}
