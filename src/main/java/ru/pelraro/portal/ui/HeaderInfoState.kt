/*
 * Parcelable record of a mail item id and a mutable shown flag.
 */
package ru.pelraro.portal.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class HeaderInfoState(
    val messageId: String, var isShown: Boolean = false
) : Parcelable
