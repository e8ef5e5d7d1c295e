/*
 * Contract for starting a call to a contact and checking whether a call is available.
 */
package ru.pelraro.search

import android.content.Context

interface CallsFacilityProvider {

    fun startCall(context: Context, contactInfo: ContactInfo, fromScreen: String)

    fun isCallAvailable(contactInfo: ContactInfo): Boolean
}
