/*
 * Builds request objects for the identity API methods: adding, editing and deleting addresses,
 * emails and phones, and fetching the card and the label list. Each public method creates an
 * InternalApiMethodCall from a method name and a reference to one of the private parse functions,
 * adds its parameters, and returns the call without running it. When a reply is read, the matching
 * parse function uses the shared GsonHolder.gson to decode the JsonReader as a RootResponseDto
 * wrapper and returns only its response field. The Restrictions objects hold lower bounds as
 * constants, and nothing in this interface reads them.
 */
package com.vk.superapp.api.generated.identity

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.base.dto.BaseCreateResponseDto
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.api.generated.identity.dto.IdentityAddAddressLabelIdDto
import com.vk.api.generated.identity.dto.IdentityAddEmailLabelIdDto
import com.vk.api.generated.identity.dto.IdentityAddPhoneLabelIdDto
import com.vk.api.generated.identity.dto.IdentityAddressResponseDto
import com.vk.api.generated.identity.dto.IdentityEditAddressLabelIdDto
import com.vk.api.generated.identity.dto.IdentityEditEmailLabelIdDto
import com.vk.api.generated.identity.dto.IdentityEditPhoneLabelIdDto
import com.vk.api.generated.identity.dto.IdentityGetCardResponseDto
import com.vk.api.generated.identity.dto.IdentityGetLabelsTypeDto
import com.vk.api.generated.identity.dto.IdentityLabelDto
import com.vk.api.generated.identity.dto.IdentityPhoneResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

/**
 * Every method here has a body, so an implementing object needs no overrides to use the full set
 * of calls. The interface holds no state of its own; the only shared object it touches is
 * GsonHolder.gson.
 */
interface IdentityService {
    /**
     * Required values are always added, and the three trailing optional values are added only when
     * non-null. The reply is decoded by parseAddAddressResponse into IdentityAddressResponseDto.
     */
    fun identityAddAddress(
        countryId: Int,
        cityId: Int,
        specifiedAddress: String,
        postalCode: String? = null,
        labelId: IdentityAddAddressLabelIdDto? = null,
        labelName: String? = null,
    ): ApiMethodCall<IdentityAddressResponseDto> {
        val call = InternalApiMethodCall<IdentityAddressResponseDto>(
            "identity.addAddress",
            ::parseAddAddressResponse,
        )
        // The trailing 0 passed with country_id, city_id and id equals the matching *_MIN constant
        // in the Restrictions objects below. The two are separate literals, so changing one does
        // not change the other.
        call.addParam("country_id", countryId, 0)
        call.addParam("city_id", cityId, 0)
        call.addParam("specified_address", specifiedAddress)
        // Null optionals are left out entirely rather than sent as empty strings, so the request
        // then has no postal_code key at all.
        if (postalCode != null) {
            call.addParam("postal_code", postalCode)
        }
        // The DTO's value is sent, not the DTO itself. The code allows label_id and label_name to
        // be sent together; it does not make them exclusive.
        if (labelId != null) {
            call.addParam("label_id", labelId.value)
        }
        if (labelName != null) {
            call.addParam("label_name", labelName)
        }
        return call
    }

    /**
     * Follows the same pattern as identityAddAddress. The reply type differs: it is
     * BaseCreateResponseDto instead of an identity-specific DTO.
     */
    fun identityAddEmail(
        email: String,
        labelId: IdentityAddEmailLabelIdDto? = null,
        labelName: String? = null,
    ): ApiMethodCall<BaseCreateResponseDto> {
        val call = InternalApiMethodCall<BaseCreateResponseDto>(
            "identity.addEmail",
            ::parseAddEmailResponse,
        )
        call.addParam("email", email)
        if (labelId != null) {
            call.addParam("label_id", labelId.value)
        }
        if (labelName != null) {
            call.addParam("label_name", labelName)
        }
        return call
    }

    /**
     * Same label handling as the other add methods, with a single required phone_number. The reply
     * is decoded as IdentityPhoneResponseDto.
     */
    fun identityAddPhone(
        phoneNumber: String,
        labelId: IdentityAddPhoneLabelIdDto? = null,
        labelName: String? = null,
    ): ApiMethodCall<IdentityPhoneResponseDto> {
        val call = InternalApiMethodCall<IdentityPhoneResponseDto>(
            "identity.addPhone",
            ::parseAddPhoneResponse,
        )
        call.addParam("phone_number", phoneNumber)
        if (labelId != null) {
            call.addParam("label_id", labelId.value)
        }
        if (labelName != null) {
            call.addParam("label_name", labelName)
        }
        return call
    }

    /**
     * The three delete methods differ only in the method name and parser. Each sends a single id
     * and expects BaseOkResponseDto.
     */
    fun identityDeleteAddress(id: Int): ApiMethodCall<BaseOkResponseDto> {
        val call = InternalApiMethodCall<BaseOkResponseDto>(
            "identity.deleteAddress",
            ::parseDeleteAddressResponse,
        )
        call.addParam("id", id, 0)
        return call
    }

    fun identityDeleteEmail(id: Int): ApiMethodCall<BaseOkResponseDto> {
        val call = InternalApiMethodCall<BaseOkResponseDto>(
            "identity.deleteEmail",
            ::parseDeleteEmailResponse,
        )
        call.addParam("id", id, 0)
        return call
    }

    fun identityDeletePhone(id: Int): ApiMethodCall<BaseOkResponseDto> {
        val call = InternalApiMethodCall<BaseOkResponseDto>(
            "identity.deletePhone",
            ::parseDeletePhoneResponse,
        )
        call.addParam("id", id, 0)
        return call
    }

    /**
     * Takes the same parameters as identityAddAddress plus a leading id. The parameters are added
     * in that order, and the reply type is the same IdentityAddressResponseDto.
     */
    fun identityEditAddress(
        id: Int,
        countryId: Int,
        cityId: Int,
        specifiedAddress: String,
        postalCode: String? = null,
        labelId: IdentityEditAddressLabelIdDto? = null,
        labelName: String? = null,
    ): ApiMethodCall<IdentityAddressResponseDto> {
        val call = InternalApiMethodCall<IdentityAddressResponseDto>(
            "identity.editAddress",
            ::parseEditAddressResponse,
        )
        call.addParam("id", id, 0)
        call.addParam("country_id", countryId, 0)
        call.addParam("city_id", cityId, 0)
        call.addParam("specified_address", specifiedAddress)
        if (postalCode != null) {
            call.addParam("postal_code", postalCode)
        }
        if (labelId != null) {
            call.addParam("label_id", labelId.value)
        }
        if (labelName != null) {
            call.addParam("label_name", labelName)
        }
        return call
    }

    /**
     * Unlike identityEditPhone, which returns IdentityPhoneResponseDto, this call's reply is
     * decoded only as BaseOkResponseDto.
     */
    fun identityEditEmail(
        id: Int,
        email: String,
        labelId: IdentityEditEmailLabelIdDto? = null,
        labelName: String? = null,
    ): ApiMethodCall<BaseOkResponseDto> {
        val call = InternalApiMethodCall<BaseOkResponseDto>(
            "identity.editEmail",
            ::parseEditEmailResponse,
        )
        call.addParam("id", id, 0)
        call.addParam("email", email)
        if (labelId != null) {
            call.addParam("label_id", labelId.value)
        }
        if (labelName != null) {
            call.addParam("label_name", labelName)
        }
        return call
    }

    fun identityEditPhone(
        id: Int,
        phoneNumber: String,
        labelId: IdentityEditPhoneLabelIdDto? = null,
        labelName: String? = null,
    ): ApiMethodCall<IdentityPhoneResponseDto> {
        val call = InternalApiMethodCall<IdentityPhoneResponseDto>(
            "identity.editPhone",
            ::parseEditPhoneResponse,
        )
        call.addParam("id", id, 0)
        call.addParam("phone_number", phoneNumber)
        if (labelId != null) {
            call.addParam("label_id", labelId.value)
        }
        if (labelName != null) {
            call.addParam("label_name", labelName)
        }
        return call
    }

    /**
     * Takes no parameters, so the call is returned exactly as constructed.
     */
    fun identityGetCard(): ApiMethodCall<IdentityGetCardResponseDto> {
        val call = InternalApiMethodCall<IdentityGetCardResponseDto>(
            "identity.getCard",
            ::parseCardResponse,
        )
        return call
    }

    /**
     * When type is null, no type parameter is sent. The reply is a list, decoded by
     * parseGetLabelsResponse.
     */
    fun identityGetLabels(type: IdentityGetLabelsTypeDto? = null):
            ApiMethodCall<List<IdentityLabelDto>> {
        val call = InternalApiMethodCall<List<IdentityLabelDto>>(
            "identity.getLabels",
            ::parseGetLabelsResponse,
        )
        if (type != null) {
            call.addParam("type", type.value)
        }
        return call
    }

    /**
     * Each object groups the lower bounds for one method's numeric parameters, and every one of
     * them is 0L. They are declared as Long even though the matching method parameters are Int.
     */
    object IdentityAddAddressRestrictions {
        const val LABEL_ID_MIN: Long = 0L

        const val COUNTRY_ID_MIN: Long = 0L

        const val CITY_ID_MIN: Long = 0L
    }

    object IdentityAddEmailRestrictions {
        const val LABEL_ID_MIN: Long = 0L
    }

    object IdentityAddPhoneRestrictions {
        const val LABEL_ID_MIN: Long = 0L
    }

    object IdentityDeleteAddressRestrictions {
        const val ID_MIN: Long = 0L
    }

    object IdentityDeleteEmailRestrictions {
        const val ID_MIN: Long = 0L
    }

    object IdentityDeletePhoneRestrictions {
        const val ID_MIN: Long = 0L
    }

    object IdentityEditAddressRestrictions {
        const val ID_MIN: Long = 0L

        const val LABEL_ID_MIN: Long = 0L

        const val COUNTRY_ID_MIN: Long = 0L

        const val CITY_ID_MIN: Long = 0L
    }

    object IdentityEditEmailRestrictions {
        const val ID_MIN: Long = 0L

        const val LABEL_ID_MIN: Long = 0L
    }

    object IdentityEditPhoneRestrictions {
        const val ID_MIN: Long = 0L

        const val LABEL_ID_MIN: Long = 0L
    }

    /**
     * All parse functions share this shape. They build a runtime parameterized Type, because a
     * generic class literal alone loses its type argument, then decode the whole wrapper from the
     * reader and return its response field.
     */
    private fun parseAddAddressResponse(parser: JsonReader): IdentityAddressResponseDto {
        val type = TypeToken.getParameterized(RootResponseDto::class.java,
                IdentityAddressResponseDto::class.java).type
        val parsedResponse = GsonHolder.gson.fromJson<RootResponseDto<IdentityAddressResponseDto>>(parser,
                type)
        return parsedResponse.response
    }

    private fun parseAddEmailResponse(parser: JsonReader): BaseCreateResponseDto {
        val type = TypeToken.getParameterized(RootResponseDto::class.java,
                BaseCreateResponseDto::class.java).type
        val parsedResponse = GsonHolder.gson.fromJson<RootResponseDto<BaseCreateResponseDto>>(parser,
                type)
        return parsedResponse.response
    }

    private fun parseAddPhoneResponse(parser: JsonReader): IdentityPhoneResponseDto {
        val type = TypeToken.getParameterized(RootResponseDto::class.java,
                IdentityPhoneResponseDto::class.java).type
        val parsedResponse = GsonHolder.gson.fromJson<RootResponseDto<IdentityPhoneResponseDto>>(parser,
                type)
        return parsedResponse.response
    }

    private fun parseDeleteAddressResponse(parser: JsonReader): BaseOkResponseDto {
        val type = TypeToken.getParameterized(RootResponseDto::class.java,
                BaseOkResponseDto::class.java).type
        val parsedResponse = GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(parser,
                type)
        return parsedResponse.response
    }

    private fun parseDeleteEmailResponse(parser: JsonReader): BaseOkResponseDto {
        val type = TypeToken.getParameterized(RootResponseDto::class.java,
                BaseOkResponseDto::class.java).type
        val parsedResponse = GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(parser,
                type)
        return parsedResponse.response
    }

    private fun parseDeletePhoneResponse(parser: JsonReader): BaseOkResponseDto {
        val type = TypeToken.getParameterized(RootResponseDto::class.java,
                BaseOkResponseDto::class.java).type
        val parsedResponse = GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(parser,
                type)
        return parsedResponse.response
    }

    private fun parseEditAddressResponse(parser: JsonReader): IdentityAddressResponseDto {
        val type = TypeToken.getParameterized(RootResponseDto::class.java,
                IdentityAddressResponseDto::class.java).type
        val parsedResponse = GsonHolder.gson.fromJson<RootResponseDto<IdentityAddressResponseDto>>(parser,
                type)
        return parsedResponse.response
    }

    private fun parseEditEmailResponse(parser: JsonReader): BaseOkResponseDto {
        val type = TypeToken.getParameterized(RootResponseDto::class.java,
                BaseOkResponseDto::class.java).type
        val parsedResponse = GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(parser,
                type)
        return parsedResponse.response
    }

    private fun parseEditPhoneResponse(parser: JsonReader): IdentityPhoneResponseDto {
        val type = TypeToken.getParameterized(RootResponseDto::class.java,
                IdentityPhoneResponseDto::class.java).type
        val parsedResponse = GsonHolder.gson.fromJson<RootResponseDto<IdentityPhoneResponseDto>>(parser,
                type)
        return parsedResponse.response
    }

    private fun parseCardResponse(parser: JsonReader): IdentityGetCardResponseDto {
        val type = TypeToken.getParameterized(RootResponseDto::class.java,
                IdentityGetCardResponseDto::class.java).type
        val parsedResponse = GsonHolder.gson.fromJson<RootResponseDto<IdentityGetCardResponseDto>>(parser,
                type)
        return parsedResponse.response
    }

    /**
     * Here the type argument is itself generic, so the List type is built first and then nested
     * inside RootResponseDto. With a raw List, Gson would not know to decode the elements as
     * IdentityLabelDto.
     */
    private fun parseGetLabelsResponse(parser: JsonReader): List<IdentityLabelDto> {
        val type = TypeToken.getParameterized(RootResponseDto::class.java,
                TypeToken.getParameterized(List::class.java, IdentityLabelDto::class.java).type).type
        val parsedResponse = GsonHolder.gson.fromJson<RootResponseDto<List<IdentityLabelDto>>>(parser,
                type)
        return parsedResponse.response
    }
}
