package ru.pelraro.utils

import android.content.Context
import androidx.annotation.StringRes

/** A legal page link: scheme and host from string resources, then the path (with any query) as given. */
fun buildLegalUrl(context: Context, @StringRes schemeRes: Int, @StringRes hostRes: Int, path: String): String =
    context.getString(schemeRes) + "://" + context.getString(hostRes) + path
