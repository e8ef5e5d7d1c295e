/*
 * Click handler that forwards its VK Pay dashboard to the delegate's presenter, doing nothing when
 * none is set.
 */
package com.vk.auth.passport

import android.view.View

internal class VkPayClickListener(
    private val delegate: NewPassportDelegate,
    private val dashboard: VkPassportContract.VkPayDashboard
) : (View) -> Unit {
    override fun invoke(view: View) {
        delegate.presenter?.onVkPayClick(dashboard)
    }
}
