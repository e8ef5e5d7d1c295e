/*
 * Click handler that passes its possibly null VK Combo dashboard to the delegate's presenter, if
 * one is set.
 */
package com.vk.auth.passport

import android.view.View

internal class VkComboClickListener(
    private val delegate: NewPassportDelegate,
    private val dashboard: VkPassportContract.VkComboDashboard?
) : (View) -> Unit {
    override fun invoke(view: View) {
        delegate.presenter?.onVkComboClick(dashboard)
    }
}
