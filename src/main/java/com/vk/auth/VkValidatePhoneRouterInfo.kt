package com.vk.auth

import android.os.Parcelable
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.screendata.VerificationScreenData
import kotlinx.parcelize.Parcelize

/** Opens a phone check: by SMS ([verificationScreenData]) or, when given, by the verification library. */
@Parcelize
class VkValidatePhoneRouterInfo(
    val isAuth: Boolean,
    val verificationScreenData: VerificationScreenData,
    val sid: String,
    val libverifyScreenData: LibverifyScreenData?,
    val authMetaInfo: VkAuthMetaInfo,
    val forcedPassword: String? = null
) : Parcelable
