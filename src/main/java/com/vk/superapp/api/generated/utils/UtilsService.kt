package com.vk.superapp.api.generated.utils

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.api.generated.utils.dto.UtilsGuessUserSexResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

/**
 * Every method builds a call object and sends nothing itself; implementations get all behaviour
 * from these default bodies.
 */
interface UtilsService {

    /**
     * Checks a user's name
     *
     * @param firstName New user's first name
     * @param lastName New user's last name
     * @param fullName New user's full name
     */
    fun utilsCheckUserName(
        firstName: String? = null,
        lastName: String? = null,
        fullName: String? = null,
    ): ApiMethodCall<BaseOkResponseDto> = InternalApiMethodCall<BaseOkResponseDto>("utils.checkUserName", { json -> parseBaseOkResponse(json) }).apply {
        // A null name is left out of the request entirely rather than sent empty, so the server
        // sees only the names the caller gave.
        firstName?.let {
            addParam("first_name", it)
        }
        lastName?.let {
            addParam("last_name", it)
        }
        fullName?.let {
            addParam("full_name", it)
        }
    }

    /**
     * Returns user's sex based on his or her name
     *
     * @param firstName User first name
     * @param lastName User last name
     * @param fullName User full name
     */
    fun utilsGuessUserSex(
        firstName: String? = null,
        lastName: String? = null,
        fullName: String? = null,
    ): ApiMethodCall<UtilsGuessUserSexResponseDto> = InternalApiMethodCall<UtilsGuessUserSexResponseDto>("utils.guessUserSex", { json -> parseUtilsGuessUserSexResponse(json) }).apply {
        firstName?.let {
            addParam("first_name", it)
        }
        lastName?.let {
            addParam("last_name", it)
        }
        fullName?.let {
            addParam("full_name", it)
        }
    }

    /**
     * The reply arrives wrapped in RootResponseDto, so the generic type is built at runtime and
     * only the inner response is returned.
     */
    private fun parseBaseOkResponse(json: JsonReader): BaseOkResponseDto {
        val type = TypeToken.getParameterized(RootResponseDto::class.java, BaseOkResponseDto::class.java).type
        return GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(json, type).response
    }

    /**
     * Same unwrapping as the BaseOk parser; a change to the wrapper shape must be made in both.
     */
    private fun parseUtilsGuessUserSexResponse(json: JsonReader): UtilsGuessUserSexResponseDto {
        val type = TypeToken.getParameterized(RootResponseDto::class.java, UtilsGuessUserSexResponseDto::class.java).type
        return GsonHolder.gson.fromJson<RootResponseDto<UtilsGuessUserSexResponseDto>>(json, type).response
    }
}
