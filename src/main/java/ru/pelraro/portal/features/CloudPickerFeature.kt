/*
 * Features.IFeature that builds an Intent from a Context and a nullable tag, and reads a nullable
 * path back from a result Intent.
 */
package ru.pelraro.portal.features

import android.content.Context
import android.content.Intent
import ru.pelraro.portal.Features

interface CloudPickerFeature : Features.IFeature {

    fun createPickerIntent(context: Context, tag: String?): Intent
    fun getPickedPath(data: Intent?): String?
}
