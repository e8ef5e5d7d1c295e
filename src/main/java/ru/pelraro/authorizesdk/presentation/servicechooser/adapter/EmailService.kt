/*
 * Parcelable value for one email service entry, shown as an icon when iconDrawable is set and
 * otherwise as title text.
 */
package ru.pelraro.authorizesdk.presentation.servicechooser.adapter

import android.os.Parcelable

import androidx.annotation.DrawableRes

import kotlinx.parcelize.Parcelize

@Parcelize
data class EmailService(
    val id: String,
    @DrawableRes val iconDrawable: Int? = null,
    val title: String? = null
) : Parcelable
