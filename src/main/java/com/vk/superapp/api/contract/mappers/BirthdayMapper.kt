/*
 * Maps the generated birthday response into the superapp birthday model. Images are delegated to
 * ImageMapper and the mini app to CommonMapper, and every optional block stays null when it is
 * absent from the response.
 */
package com.vk.superapp.api.contract.mappers

import com.vk.api.generated.superApp.dto.SuperAppGetBirthdayResponseDto
import com.vk.superapp.api.dto.birthday.SuperAppBirthdayButton
import com.vk.superapp.api.dto.birthday.SuperAppBirthdayItem
import com.vk.superapp.api.dto.birthday.SuperAppBirthdayResponse
import com.vk.superapp.api.dto.widgets.actions.WebActionVkInternal

internal class BirthdayMapper(
    private val commonMapper: CommonMapper,
    private val imageMapper: ImageMapper
) {

    fun map(generated: SuperAppGetBirthdayResponseDto): SuperAppBirthdayResponse {
        // The button keeps only its title text. Its action is always the same WebActionVkInternal
        // with a ShareMe payload and no request or permission id, whatever the response holds.
        // Each coupon has its appId converted with toLong and gets a null action.
        return SuperAppBirthdayResponse(
            title = generated.title,
            image = generated.image?.let(imageMapper::map),
            subtitle = generated.subtitle,
            backgroundLottieUrl = generated.backgroungLottieUrl,
            miniapp = generated.miniapp?.let { commonMapper.mapToWebApiApplication(it) },
            button = generated.button?.let { button ->
                SuperAppBirthdayButton(
                    title = button.title?.value,
                    action = WebActionVkInternal(
                        payload = WebActionVkInternal.Payload.ShareMe(""),
                        requestId = null,
                        permissionId = null,
                        type = ""
                    )
                )
            },
            coupons = generated.coupons?.map { birthday ->
                SuperAppBirthdayItem(
                    id = birthday.id,
                    text = birthday.text,
                    subtitle = birthday.subtitle,
                    appId = birthday.appId?.toLong(),
                    image = birthday.image?.let { photo -> imageMapper.map(photo) },
                    action = null
                )
            }
        )
    }
}
