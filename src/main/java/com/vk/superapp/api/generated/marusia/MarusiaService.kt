/*
 * Builds request objects for the marusia.* API methods and turns their JSON replies into DTOs.
 * Each public default method creates an InternalApiMethodCall with a method name and a parser
 * lambda. Inside apply, it attaches any request parameters before returning the call. The parser
 * lambda gets a JsonReader and passes it to a private helper. The helper deserializes a
 * RootResponseDto envelope with the shared GsonHolder.gson and returns its response field.
 * Parameters are attached during construction, so the returned call already holds them.
 */
package com.vk.superapp.api.generated.marusia

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.marusia.dto.MarusiaGetBackendCommandsResponseDto
import com.vk.api.generated.marusia.dto.MarusiaGetCapabilitiesResponseDto
import com.vk.api.generated.marusia.dto.MarusiaGetCapabilitiesTtsTypeDto
import com.vk.api.generated.marusia.dto.MarusiaGetOnboardingResponseDto
import com.vk.api.generated.marusia.dto.MarusiaGetSuggestsResponseDto
import com.vk.api.generated.marusia.dto.MarusiaPlaylistDto
import com.vk.api.generated.marusia.dto.MarusiaProcessCommandsResponseDto
import com.vk.api.generated.marusia.dto.MarusiaServerTypeDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

/**
 * Every member has a body, so an implementation needs no overrides, as the empty object in
 * MarusiaService() shows.
 */
public interface MarusiaService {
    /**
     * Возвращает список команд, которые будут обработаны бэкендом.
     */
    public fun marusiaGetBackendCommands(): ApiMethodCall<MarusiaGetBackendCommandsResponseDto> =
            InternalApiMethodCall<MarusiaGetBackendCommandsResponseDto>("marusia.getBackendCommands") {
        // The lambda hands the response reader to the matching private parser; this method
        // attaches no parameters.
        parseBackendCommandsResponse(it)
    }

    /**
     * Возвращает список поддерживаемых возможностей ассистента Маруся.
     * 
     * @param ttsType Тип запрашиваемого текста
     */
    public fun marusiaGetCapabilities(ttsType: MarusiaGetCapabilitiesTtsTypeDto? = null): ApiMethodCall<MarusiaGetCapabilitiesResponseDto> =
            InternalApiMethodCall<MarusiaGetCapabilitiesResponseDto>("marusia.getCapabilities") {
        parseCapabilitiesResponse(it)
    }.apply {
        // A null ttsType leaves tts_type out of the request; otherwise the DTO's value property,
        // not the object itself, is sent.
        ttsType?.let {
            addParam("tts_type", it.value)
        }
    }

    /**
     * Возвращает данные, необходимые для отображения онбординга.
     */
    public fun marusiaGetOnboarding(): ApiMethodCall<MarusiaGetOnboardingResponseDto> =
            InternalApiMethodCall<MarusiaGetOnboardingResponseDto>("marusia.getOnboarding") {
        parseOnboardingResponse(it)
    }

    /**
     * Возвращает плейлист по его идентификатору.
     * 
     * @param playlistId Идентификатор плейлиста
     */
    public fun marusiaGetPlaylistById(playlistId: String): ApiMethodCall<MarusiaPlaylistDto> =
            InternalApiMethodCall<MarusiaPlaylistDto>("marusia.getPlaylistById") {
        parsePlaylistResponse(it)
    }.apply {
        // playlist_id is attached unconditionally with the given string as is, even an empty one.
        addParam("playlist_id", playlistId)
    }

    /**
     * Возвращает информацию о типе сервера.
     */
    public fun marusiaGetServerType(): ApiMethodCall<MarusiaServerTypeDto> =
            InternalApiMethodCall<MarusiaServerTypeDto>("marusia.getServerType") {
        parseServerTypeResponse(it)
    }

    /**
     * Возвращает список кнопок-подсказок.
     * 
     * @param hasUnreadMessages Есть ли непрочитанные сообщения.
     */
    public fun marusiaGetSuggests(hasUnreadMessages: Boolean? = null): ApiMethodCall<MarusiaGetSuggestsResponseDto> =
            InternalApiMethodCall<MarusiaGetSuggestsResponseDto>("marusia.getSuggests") {
        parseSuggestsResponse(it)
    }.apply {
        // The nullable Boolean gives three cases: null omits has_unread_messages, while true or
        // false is passed on as a Boolean.
        hasUnreadMessages?.let {
            addParam("has_unread_messages", it)
        }
    }

    /**
     * Запускает обработку команд.
     * 
     * @param phraseId Идентификатор запроса
     * @param commandIds Идентификаторы команд
     */
    public fun marusiaProcessCommands(phraseId: String, commandIds: String):
            ApiMethodCall<MarusiaProcessCommandsResponseDto> =
            InternalApiMethodCall<MarusiaProcessCommandsResponseDto>("marusia.processCommands") {
        parseProcessCommandsResponse(it)
    }.apply {
        // Both parameters are always sent; commandIds is one String, so several identifiers must
        // be combined by the caller first.
        addParam("phrase_id", phraseId)
        addParam("command_ids", commandIds)
    }

    private fun parseBackendCommandsResponse(it: JsonReader): MarusiaGetBackendCommandsResponseDto {
        // getParameterized builds the runtime type
        // RootResponseDto<MarusiaGetBackendCommandsResponseDto>. Passing the raw class would lose
        // the type argument to erasure, and Gson would not know which class to build for response.
        val typeToken = TypeToken.getParameterized(
                RootResponseDto::class.java,
                MarusiaGetBackendCommandsResponseDto::class.java
        )
        // Gson reads the envelope from the reader, and only its response field is handed back as
        // the call's result.
        return GsonHolder.gson.fromJson<RootResponseDto<MarusiaGetBackendCommandsResponseDto>>(it,
                typeToken.type).response
    }

    /**
     * Same envelope unwrapping as parseBackendCommandsResponse, with the capabilities DTO as the
     * type argument.
     */
    private fun parseCapabilitiesResponse(it: JsonReader): MarusiaGetCapabilitiesResponseDto {
        val typeToken = TypeToken.getParameterized(
                RootResponseDto::class.java,
                MarusiaGetCapabilitiesResponseDto::class.java
        )
        return GsonHolder.gson.fromJson<RootResponseDto<MarusiaGetCapabilitiesResponseDto>>(it,
                typeToken.type).response
    }

    /**
     * Same unwrapping, parameterized with the onboarding DTO.
     */
    private fun parseOnboardingResponse(it: JsonReader): MarusiaGetOnboardingResponseDto {
        val typeToken = TypeToken.getParameterized(
                RootResponseDto::class.java,
                MarusiaGetOnboardingResponseDto::class.java
        )
        return GsonHolder.gson.fromJson<RootResponseDto<MarusiaGetOnboardingResponseDto>>(it,
                typeToken.type).response
    }

    /**
     * The envelope's response here is a MarusiaPlaylistDto, not a dedicated response DTO.
     */
    private fun parsePlaylistResponse(it: JsonReader): MarusiaPlaylistDto {
        val typeToken = TypeToken.getParameterized(
                RootResponseDto::class.java,
                MarusiaPlaylistDto::class.java
        )
        return GsonHolder.gson.fromJson<RootResponseDto<MarusiaPlaylistDto>>(it, typeToken.type).response
    }

    /**
     * Likewise unwraps a plain MarusiaServerTypeDto as the response.
     */
    private fun parseServerTypeResponse(it: JsonReader): MarusiaServerTypeDto {
        val typeToken = TypeToken.getParameterized(
                RootResponseDto::class.java,
                MarusiaServerTypeDto::class.java
        )
        return GsonHolder.gson.fromJson<RootResponseDto<MarusiaServerTypeDto>>(it, typeToken.type).response
    }

    /**
     * Same unwrapping, parameterized with the suggests DTO.
     */
    private fun parseSuggestsResponse(it: JsonReader): MarusiaGetSuggestsResponseDto {
        val typeToken = TypeToken.getParameterized(
                RootResponseDto::class.java,
                MarusiaGetSuggestsResponseDto::class.java
        )
        return GsonHolder.gson.fromJson<RootResponseDto<MarusiaGetSuggestsResponseDto>>(it, typeToken.type).response
    }

    /**
     * Unwraps the reply to marusia.processCommands with the process-commands DTO as the type
     * argument.
     */
    private fun parseProcessCommandsResponse(it: JsonReader): MarusiaProcessCommandsResponseDto {
        val typeToken = TypeToken.getParameterized(
                RootResponseDto::class.java,
                MarusiaProcessCommandsResponseDto::class.java
        )
        return GsonHolder.gson.fromJson<RootResponseDto<MarusiaProcessCommandsResponseDto>>(it,
                typeToken.type).response
    }
}
