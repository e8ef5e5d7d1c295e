package com.vk.superapp.api.dto.auth

import android.os.Parcelable

/** Data a caller attaches to a sign-in; it comes back unchanged with the sign-in's result. */
abstract class AuthPayload : Parcelable
