/*
 * Wraps the migration layout and keeps its fast_login_view so setVkUserIsLinked can call
 * setNoNeedData on it. The context handed to the superclass is first passed through styledSak, and
 * each construction calls RegistrationFunnel.onProceedToMigration before inflating.
 */
package com.vk.auth.ui.migration

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.vk.auth.client.R
import com.vk.auth.ui.fastlogin.VkFastLoginView
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.utils.styledSak

class VkMigrationView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    ctx.styledSak(),
    attrs,
    defStyleAttr
) {

    private val fastLoginView: VkFastLoginView

    init {
        RegistrationFunnel.onProceedToMigration()
        LayoutInflater.from(context).inflate(R.layout.vk_migration_layout, this, true)
        fastLoginView = findViewById(R.id.fast_login_view)
    }

    fun setVkUserIsLinked() {
        fastLoginView.setNoNeedData()
    }
}
