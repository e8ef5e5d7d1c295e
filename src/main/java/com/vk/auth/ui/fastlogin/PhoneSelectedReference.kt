/*
 * Forwards each selected phone string to the wrapped presenter's onPhoneSelected method.
 */
package com.vk.auth.ui.fastlogin

private class PhoneSelectedReference(
    private val receiver: VkFastLoginPresenter
) : (String) -> Unit {

    override fun invoke(phone: String) {
        receiver.onPhoneSelected(phone)
    }
}
