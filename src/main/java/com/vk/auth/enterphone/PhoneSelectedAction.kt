/*
 * No-argument callback that passes a fixed phone string to the supplied onPhoneSelected handler
 * when invoked.
 */
package com.vk.auth.enterphone

import kotlin.jvm.internal.Lambda

private class PhoneSelectedAction(
    private val onPhoneSelected: (String) -> Unit,
    private val phone: String
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onPhoneSelected(phone)
    }
}
