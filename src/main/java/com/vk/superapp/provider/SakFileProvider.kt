package com.vk.superapp.provider

import android.content.Context
import androidx.core.content.FileProvider

/** The platform's file provider: files are shared under the authority the app registers, "<package>.fileprovider". */
class SakFileProvider : FileProvider() {
    companion object {
        fun getAuthorities(context: Context): String = "${context.packageName}.fileprovider"
    }
}
