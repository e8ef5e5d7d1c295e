/*
 * Features.IFeature that builds an Intent from a Context and reads a nullable path back out of a
 * nullable result Intent; its companion object is empty.
 */
package ru.pelraro.portal.features

import android.content.Context
import android.content.Intent
import ru.pelraro.portal.Features

interface CloudFolderChooserFeature : Features.IFeature {

    fun createFolderChooserIntent(context: Context): Intent
    fun getChosenFolderPath(data: Intent?): String?

    companion object
}
