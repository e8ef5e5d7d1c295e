/*
 * No-argument callback that returns the given country's id as a string each time it is invoked.
 */
package com.vk.auth.enterphone

import com.vk.auth.enterphone.choosecountry.Country
import kotlin.jvm.internal.Lambda

private class CountryIdProvider(
    private val country: Country
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        return country.id.toString()
    }
}
