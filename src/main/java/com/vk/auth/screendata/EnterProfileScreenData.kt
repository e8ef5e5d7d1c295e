package com.vk.auth.screendata

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The name/gender/birthday step of a sign-up; [isAdditionalSignUp]: asked after sign-in for a missing field. */
@Parcelize
class EnterProfileScreenData(
    val isAdditionalSignUp: Boolean,
    val needGender: Boolean = true,
    val needBirthday: Boolean = true
) : Parcelable
