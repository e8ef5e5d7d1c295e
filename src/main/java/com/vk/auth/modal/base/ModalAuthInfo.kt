package com.vk.auth.modal.base

import com.vk.auth.ui.consent.ConsentScreenInfo

/** What the confirm-sign-in sheet shows: the service asking, the device and place, the user. */
class ModalAuthInfo(
    val authCode: String?,
    val authId: String?,
    val serviceName: String,
    val serviceDomain: String?,
    val deviceName: String,
    val locationAuthName: String,
    val locationAuthMapSrc: String,
    val locationAuthAddress: String,
    val userName: String?,
    val userAvatar: String?,
    val browserName: String?,
    val isOfficialApp: Boolean,
    val userPhone: String,
    val scopeScreenInfo: ConsentScreenInfo?,
    val isExternalAuth: Boolean
)
