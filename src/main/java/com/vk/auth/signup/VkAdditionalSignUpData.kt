package com.vk.auth.signup

import android.os.Parcelable
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.superapp.core.api.models.SignUpField
import com.vk.superapp.core.api.models.SignUpIncompleteFieldsModel
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/** A sign-in the server let through only after the user fills in [signUpFields]. */
@Parcelize
class VkAdditionalSignUpData(
    val signUpFields: @RawValue List<SignUpField>,
    val sid: String,
    val signUpIncompleteFieldsModel: @RawValue SignUpIncompleteFieldsModel?,
    val authMetaInfo: VkAuthMetaInfo,
    val isForceSignUp: Boolean
) : Parcelable
