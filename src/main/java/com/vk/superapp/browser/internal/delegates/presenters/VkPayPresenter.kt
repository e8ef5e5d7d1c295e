/*
 * Presenter for the VK Pay view that forwards a pay token to the view and opens contacts behind a
 * permission request.
 */
package com.vk.superapp.browser.internal.delegates.presenters

import com.vk.superapp.browser.internal.delegates.VkUiVkPayView

internal class VkPayPresenter(
    private val view: VkUiVkPayView,
    dataProvider: VkUiDataProvider
) : VkUiPresenter(view, dataProvider), VkUiVkPayView.Presenter {

    companion object {
        const val VKPAY_RESULT = "vk_pay_result"
    }

    override fun getView() = view

    override fun openContacts() {
        // Contacts open only inside the callback given to the permission request.
        view.requestContactsPermission {
            this.view.openContacts()
        }
    }

    override fun setPayToken(token: String) {
        this.view.setPayToken(token)
    }

}
