/*
 * Converts identity API responses into the web identity model: a full card of phones, emails,
 * addresses, countries, cities and limits; a list of labels; or one phone paired with a label the
 * caller supplies. Each section of the card is mapped on its own, and an absent section becomes an
 * empty mutable list rather than null.
 */
package com.vk.superapp.api.contract.mappers

import com.vk.api.generated.identity.dto.IdentityGetCardResponseDto
import com.vk.api.generated.identity.dto.IdentityPhoneResponseDto
import com.vk.superapp.api.dto.identity.WebCity
import com.vk.superapp.api.dto.identity.WebCountry
import com.vk.superapp.api.dto.identity.WebIdentityAddress
import com.vk.superapp.api.dto.identity.WebIdentityCardData
import com.vk.superapp.api.dto.identity.WebIdentityEmail
import com.vk.superapp.api.dto.identity.WebIdentityLabel
import com.vk.superapp.api.dto.identity.WebIdentityLimit
import com.vk.superapp.api.dto.identity.WebIdentityPhone
import com.vk.api.generated.identity.dto.IdentityLabelDto

internal class IdentityMapper {

    /**
     * requireNotNull throws IllegalArgumentException when any phone, email or address has a null
     * id, so one bad entry fails the whole card instead of being skipped.
     */
    @Throws(IllegalArgumentException::class)
    fun mapToWebIdentityCardData(response: IdentityGetCardResponseDto): WebIdentityCardData {
        // A null label id maps to 0, while the label name and number are copied unchanged.
        val phones = response.phones
            ?.map { item ->
                WebIdentityPhone(
                    label = WebIdentityLabel(
                        id = item.label.id ?: 0,
                        name = item.label.name
                    ),
                    number = item.number,
                    id = requireNotNull(item.id)
                )
            }.orEmpty().toMutableList()
        val emails = response.emails
            ?.map { item ->
                WebIdentityEmail(
                    label = WebIdentityLabel(
                        id = item.label.id ?: 0,
                        name = item.label.name
                    ),
                    email = item.email,
                    id = requireNotNull(item.id)
                )
            }.orEmpty().toMutableList()
        val addresses = response.addresses
            ?.map { item ->
                WebIdentityAddress(
                    label = WebIdentityLabel(
                        id = item.label.id ?: 0,
                        name = item.label.name
                    ),
                    fullAddress = item.fullAddress,
                    postalCode = item.postalCode,
                    specifiedAddress = item.specifiedAddress,
                    id = requireNotNull(item.id),
                    cityId = item.cityId,
                    countryId = item.countryId
                )
            }.orEmpty().toMutableList()
        // The country title is stored as name, and each object is filled through apply after it is
        // constructed.
        val countries = response.countries?.map { country ->
            WebCountry().apply {
                id = country.id
                name = country.title
            }
        }.orEmpty().toMutableList()
        val cities = response.cities
            ?.map { city ->
                WebCity().apply {
                    id = city.id
                    title = city.title
                    // Area, region and importance are not read from the response, so every city
                    // gets empty strings and false for them.
                    area = ""
                    region = ""
                    important = false
                }
            }.orEmpty().toMutableList()
        val limits = response.limits?.map {
            // Each limit is built by position from its type and maxCount.
            WebIdentityLimit(it.type, it.maxCount)
        }.orEmpty().toMutableList()

        return WebIdentityCardData(phones, emails, addresses, countries, cities, limits)
    }

    /**
     * As with the card labels, a null id becomes 0, and the output keeps the input's order and
     * count.
     */
    fun mapToWebIdentityLabels(response: List<IdentityLabelDto>): List<WebIdentityLabel> {
        return response.map {
            WebIdentityLabel(
                id = it.id ?: 0,
                name = it.name
            )
        }
    }

    /**
     * The label comes from the caller rather than the response, and phone and id are copied as
     * given.
     */
    fun mapToWebIdentityPhone(response: IdentityPhoneResponseDto, label: WebIdentityLabel): WebIdentityPhone {
        return WebIdentityPhone(
            label = label,
            number = response.phone,
            id = response.id
        )
    }
}
