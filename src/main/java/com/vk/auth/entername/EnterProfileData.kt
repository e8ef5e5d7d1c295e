package com.vk.auth.entername

import android.net.Uri
import com.vk.superapp.core.api.models.VkGender

/** What the user entered on the profile step of a sign-up. */
internal data class EnterProfileData(
    val fullName: String?,
    val firstName: String?,
    val lastName: String?,
    val avatarUri: Uri?,
    val gender: VkGender,
    val birthday: SimpleDate
)
