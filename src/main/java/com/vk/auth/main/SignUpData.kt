package com.vk.auth.main

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What a finished sign-up registered: the phone and name of the new account. */
@Parcelize
data class SignUpData(
    val phone: String?,
    val firstName: String?,
    val lastName: String?
) : Parcelable
