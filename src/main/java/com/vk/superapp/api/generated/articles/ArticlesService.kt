/*
 * Builds ApiMethodCall requests for the articles.getByLink method in two forms that differ only in
 * the extended flag and the response DTO. Each builder creates an InternalApiMethodCall holding a
 * parser lambda, adds parameters, and returns the call. The parser runs later, unwrapping the JSON
 * root envelope into the DTO.
 */
package com.vk.superapp.api.generated.articles

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.articles.dto.ArticlesGetByLinkExtendedResponseDto
import com.vk.api.generated.articles.dto.ArticlesGetByLinkResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

interface ArticlesService {

    /**
     * articles.getByLink
     */
    fun articlesGetByLink(
        links: List<String>,
        fields: List<String>? = null,
        editMode: Boolean? = null,
        extended: Boolean? = null
    ): ApiMethodCall<ArticlesGetByLinkResponseDto> {
        // The parser lambda is only stored here and runs when the call's response is read, not
        // during construction.
        val call = InternalApiMethodCall(
            methodName = "articles.getByLink",
            parser = { reader ->
                parseArticlesGetByLinkResponse(reader)
            }
        )

        // Only links is always sent; each optional argument left null is skipped rather than
        // added, so no key for it reaches the call.
        call.addParam("links", links)
        fields?.let { call.addParam("fields", it) }
        editMode?.let { call.addParam("edit_mode", it) }
        extended?.let { call.addParam("extended", it) }

        return call
    }

    /**
     * articles.getByLink with extended set to true
     */
    fun articlesGetByLinkExtended(
        links: List<String>,
        fields: List<String>? = null,
        editMode: Boolean? = null
    ): ApiMethodCall<ArticlesGetByLinkExtendedResponseDto> {
        val call = InternalApiMethodCall(
            methodName = "articles.getByLink",
            parser = { reader ->
                parseArticlesGetByLinkExtendedResponse(reader)
            }
        )

        call.addParam("links", links)
        fields?.let { call.addParam("fields", it) }
        editMode?.let { call.addParam("edit_mode", it) }
        // extended is forced to true so the response shape matches the extended DTO parsed below.
        call.addParam("extended", true)

        return call
    }

    private fun parseArticlesGetByLinkResponse(reader: JsonReader): ArticlesGetByLinkResponseDto {
        // A parameterized type is needed because generic arguments are erased at runtime, so Gson
        // would otherwise not know the type of the nested response field.
        val type = TypeToken.getParameterized(
            RootResponseDto::class.java,
            ArticlesGetByLinkResponseDto::class.java
        ).type
        val rootResponse = GsonHolder.gson.fromJson<RootResponseDto<ArticlesGetByLinkResponseDto>>(reader, type)
        // A missing or null response field makes this cast throw rather than return null.
        return rootResponse.response as ArticlesGetByLinkResponseDto
    }

    private fun parseArticlesGetByLinkExtendedResponse(reader: JsonReader): ArticlesGetByLinkExtendedResponseDto {
        val type = TypeToken.getParameterized(
            RootResponseDto::class.java,
            ArticlesGetByLinkExtendedResponseDto::class.java
        ).type
        val rootResponse = GsonHolder.gson.fromJson<RootResponseDto<ArticlesGetByLinkExtendedResponseDto>>(reader, type)
        return rootResponse.response as ArticlesGetByLinkExtendedResponseDto
    }
}
