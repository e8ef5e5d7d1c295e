/*
 * Models the auth flow: getFlow maps code 1 to MvkAuthFlow and every other code, such as 0, to
 * QrAuthFlow.
 */
package com.vk.superapp.api.dto.qr

sealed class ModalAuthFlowType {

    object QrAuthFlow : ModalAuthFlowType()

    object MvkAuthFlow : ModalAuthFlowType()

    companion object {
        fun getFlow(type: Int): ModalAuthFlowType = if (type == 1) MvkAuthFlow else QrAuthFlow
    }
}
