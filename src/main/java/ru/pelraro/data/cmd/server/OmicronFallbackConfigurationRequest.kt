/*
 * Builds an Omicron configuration request whose host comes from a fallback provider under the
 * preference key config_fallback_content.
 */
package ru.pelraro.data.cmd.server

import android.content.Context

class OmicronFallbackConfigurationRequest(
        context: Context,
        params: OmicronParams) : OmicronConfigurationRequest(context, params,
        OmicronFallbackHostProvider(context, "config_fallback_content"))
