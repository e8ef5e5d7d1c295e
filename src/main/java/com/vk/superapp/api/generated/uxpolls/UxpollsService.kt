package com.vk.superapp.api.generated.uxpolls

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.api.generated.uxpolls.dto.UxpollsAnswerDto
import com.vk.api.generated.uxpolls.dto.UxpollsGetResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

/**
 * Methods only assemble requests; required parameters are always sent, optional ones only when not
 * null.
 */
interface UxpollsService {

    /**
     * @param EXT_USER_ID_MIN Минимальное значение для параметра ext_user_id
     */
    object UxpollsAnswerRestrictions {
        /**
         * Lower bound the server expects for ext_user_id; these calls do not check it themselves.
         */
        const val EXT_USER_ID_MIN: Long = 0L
    }

    /**
     * @param EXT_USER_ID_MIN Минимальное значение для параметра ext_user_id
     */
    object UxpollsGetRestrictions {
        /**
         * Same bound as for answer, kept separately per method.
         */
        const val EXT_USER_ID_MIN: Long = 0L
    }

    /**
     * @param EXT_USER_ID_MIN Минимальное значение для параметра ext_user_id
     */
    object UxpollsHideRestrictions {
        /**
         * Same bound as for answer, kept separately per method.
         */
        const val EXT_USER_ID_MIN: Long = 0L
    }

    /**
     * @param EXT_USER_ID_MIN Минимальное значение для параметра ext_user_id
     */
    object UxpollsViewRestrictions {
        /**
         * Same bound as for answer, kept separately per method.
         */
        const val EXT_USER_ID_MIN: Long = 0L
    }

    /**
     * Дает ответ на опрос
     *
     * @param extUserId Внешний користник
     * @param pollId Идентификатор опроса
     * @param trigger Trigger
     * @param answers Параметры ответов
     * @param userPlatform Платформа
     * @param userAge Возраст пользователя
     * @param userSex Пол пользователя
     * @param userRegistrationDate Дата регистрации
     * @param userCountryIso2 Страна
     */
    fun uxpollsAnswer(
        extUserId: Long,
        pollId: Int,
        trigger: String,
        answers: List<UxpollsAnswerDto>,
        userPlatform: String? = null,
        userAge: Int? = null,
        userSex: Int? = null,
        userRegistrationDate: Int? = null,
        userCountryIso2: String? = null,
    ): ApiMethodCall<BaseBoolIntDto> = InternalApiMethodCall<BaseBoolIntDto>("uxpolls.answer", { json -> parseBaseBoolIntResponse(json) }).apply {
        // The third argument passes 0L, the same value as EXT_USER_ID_MIN, to addParam alongside
        // the id.
        addParam("ext_user_id", extUserId, 0L)
        addParam("poll_id", pollId)
        addParam("trigger", trigger)
        // Answers go as one JSON string built by the shared Gson instance, so their field names
        // follow its serialization of UxpollsAnswerDto.
        addParam("answers", GsonHolder.gson.toJson(answers))
        // Each optional user attribute below is omitted when null; zero or an empty string is
        // still sent.
        userPlatform?.let {
            addParam("user_platform", it)
        }
        userAge?.let {
            addParam("user_age", it)
        }
        userSex?.let {
            addParam("user_sex", it)
        }
        userRegistrationDate?.let {
            addParam("user_registration_date", it)
        }
        userCountryIso2?.let {
            addParam("user_country_iso2", it)
        }
    }

    /**
     * Получить список опросов.
     *
     * @param extUserId Внешний користник
     * @param project Проект
     * @param triggers Триггеры
     * @param userPlatform Платформа
     * @param userLocale Локаль пользователя
     * @param userAge Возраст пользователя
     * @param userSex Пол пользователя
     * @param userRegistrationDate Дата регистрации
     * @param userCountryIso2 Страна
     */
    fun uxpollsGet(
        extUserId: Long,
        project: String,
        triggers: List<String>,
        userPlatform: String? = null,
        userLocale: String? = null,
        userAge: Int? = null,
        userSex: Int? = null,
        userRegistrationDate: Int? = null,
        userCountryIso2: String? = null,
    ): ApiMethodCall<UxpollsGetResponseDto> = InternalApiMethodCall<UxpollsGetResponseDto>("uxpolls.get", { json -> parseUxpollsGetResponse(json) }).apply {
        // Passes 0L as the third argument, as the other uxpolls calls do.
        addParam("ext_user_id", extUserId, 0L)
        addParam("project", project)
        // Unlike answers, the trigger list is handed to addParam as a list, not converted to JSON
        // here.
        addParam("triggers", triggers)
        userPlatform?.let {
            addParam("user_platform", it)
        }
        userLocale?.let {
            addParam("user_locale", it)
        }
        userAge?.let {
            addParam("user_age", it)
        }
        userSex?.let {
            addParam("user_sex", it)
        }
        userRegistrationDate?.let {
            addParam("user_registration_date", it)
        }
        userCountryIso2?.let {
            addParam("user_country_iso2", it)
        }
    }

    /**
     * Скрывает опрос
     *
     * @param extUserId Внешний користник
     * @param pollId Идентификатор опроса
     * @param trigger Trigger
     * @param userPlatform Платформа
     * @param userAge Возраст пользователя
     * @param userSex Пол пользователя
     * @param userRegistrationDate Дата регистрации
     * @param userCountryIso2 Страна
     */
    fun uxpollsHide(
        extUserId: Long,
        pollId: Int,
        trigger: String,
        userPlatform: String? = null,
        userAge: Int? = null,
        userSex: Int? = null,
        userRegistrationDate: Int? = null,
        userCountryIso2: String? = null,
    ): ApiMethodCall<BaseOkResponseDto> = InternalApiMethodCall<BaseOkResponseDto>("uxpolls.hide", { json -> parseUxpollsHideResponse(json) }).apply {
        // Passes 0L as the third argument, as the other uxpolls calls do.
        addParam("ext_user_id", extUserId, 0L)
        addParam("poll_id", pollId)
        addParam("trigger", trigger)
        userPlatform?.let {
            addParam("user_platform", it)
        }
        userAge?.let {
            addParam("user_age", it)
        }
        userSex?.let {
            addParam("user_sex", it)
        }
        userRegistrationDate?.let {
            addParam("user_registration_date", it)
        }
        userCountryIso2?.let {
            addParam("user_country_iso2", it)
        }
    }

    /**
     * Отмечает опрос, как показанный пользователю
     *
     * @param extUserId Внешний користник
     * @param pollId Идентификатор опроса
     * @param trigger Trigger
     * @param userPlatform Платформа
     * @param userAge Возраст пользователя
     * @param userSex Пол пользователя
     * @param userRegistrationDate Дата регистрации
     * @param userCountryIso2 Страна
     */
    fun uxpollsView(
        extUserId: Long,
        pollId: Int,
        trigger: String,
        userPlatform: String? = null,
        userAge: Int? = null,
        userSex: Int? = null,
        userRegistrationDate: Int? = null,
        userCountryIso2: String? = null,
    ): ApiMethodCall<BaseOkResponseDto> = InternalApiMethodCall<BaseOkResponseDto>("uxpolls.view", { json -> parseUxpollsViewResponse(json) }).apply {
        // Passes 0L as the third argument, as the other uxpolls calls do.
        addParam("ext_user_id", extUserId, 0L)
        addParam("poll_id", pollId)
        addParam("trigger", trigger)
        userPlatform?.let {
            addParam("user_platform", it)
        }
        userAge?.let {
            addParam("user_age", it)
        }
        userSex?.let {
            addParam("user_sex", it)
        }
        userRegistrationDate?.let {
            addParam("user_registration_date", it)
        }
        userCountryIso2?.let {
            addParam("user_country_iso2", it)
        }
    }

    /**
     * Unwraps RootResponseDto and returns only its response as a BaseBoolIntDto.
     */
    private fun parseBaseBoolIntResponse(json: JsonReader): BaseBoolIntDto {
        val type = TypeToken.getParameterized(RootResponseDto::class.java, BaseBoolIntDto::class.java).type
        return GsonHolder.gson.fromJson<RootResponseDto<BaseBoolIntDto>>(json, type).response
    }

    private fun parseUxpollsGetResponse(json: JsonReader): UxpollsGetResponseDto {
        val type = TypeToken.getParameterized(RootResponseDto::class.java, UxpollsGetResponseDto::class.java).type
        return GsonHolder.gson.fromJson<RootResponseDto<UxpollsGetResponseDto>>(json, type).response
    }

    /**
     * Hide and view have separate parsers with identical bodies, so either can change its result
     * type on its own.
     */
    private fun parseUxpollsHideResponse(json: JsonReader): BaseOkResponseDto {
        val type = TypeToken.getParameterized(RootResponseDto::class.java, BaseOkResponseDto::class.java).type
        return GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(json, type).response
    }

    private fun parseUxpollsViewResponse(json: JsonReader): BaseOkResponseDto {
        val type = TypeToken.getParameterized(RootResponseDto::class.java, BaseOkResponseDto::class.java).type
        return GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(json, type).response
    }
}
