package com.vk.auth.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import com.vk.auth.oauth.VkOAuthService

/** A row of buttons, one for each outside sign-in service; a tap reports the button's service. */
class VkOAuthContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var serviceClickListener: ((VkOAuthService) -> Unit)? = null

    fun setOAuthServiceClickListener(listener: (VkOAuthService) -> Unit) {
        serviceClickListener = listener
    }

    /** Shows a button for each of [services]; the row hides when there are none. */
    fun setOAuthServices(services: List<VkOAuthService>) {
        removeAllViews()
        services.forEach { service ->
            val button = VkExternalServiceLoginButton(context).apply {
                setText(VkOAuthServiceInfo.fromOAuthService(service)?.alias ?: service.name)
                setOnClickListener { serviceClickListener?.invoke(service) }
                isEnabled = this@VkOAuthContainerView.isEnabled
            }
            addView(button, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        isVisible = services.isNotEmpty()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        children.forEach { it.isEnabled = enabled }
    }
}
