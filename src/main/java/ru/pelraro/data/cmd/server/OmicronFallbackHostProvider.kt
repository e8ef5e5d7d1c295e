/*
 * Gives the base host provider the caller's preference key and the fallback scheme and API host
 * string resources.
 */
package ru.pelraro.data.cmd.server

import android.content.Context
import com.fly.app.mail.R

class OmicronFallbackHostProvider (applicationContext: Context, prefKey: String): OmicronHostProvider(
        applicationContext,
        prefKey,
        R.string.omicron_fallback_scheme,
        R.string.omicron_fallback_api_host)
