/*
 * Fills each card kind with fixed title, image and background resources from the given context and
 * passes the caller's click action through unchanged. Strings are resolved when an item is
 * created, so items built before a locale change keep the old text.
 */
package ru.pelraro.ui.moretab

import android.content.Context
import com.fly.app.mail.R

class MoreTabListItemsFactoryImpl(
    private val context: Context,
) : MoreTabListItemsFactory {

    override fun createCleanmasterItem(clickAction: () -> Unit) = MoreTabListItem(
        title = context.getString(R.string.mapp_set_manage_subscriptions),
        description = context.getString(R.string.more_tab_cleanmaster_description),
        imageRes = R.drawable.more_tab_cleanmaster,
        background = R.drawable.more_tab_cleanmaster_background,
        clickAction = clickAction
    )

    override fun createMiniAppsItem(clickAction: () -> Unit) = MoreTabListItem(
        title = context.getString(R.string.more_tab_miniapps_catalog_title),
        description = context.getString(R.string.more_tab_miniapps_catalog_description),
        imageRes = R.drawable.more_tab_miniapps,
        background = R.drawable.more_tab_miniapps_background,
        clickAction = clickAction
    )

    /**
     * Unlike the other kinds, the payments description comes from the caller and may be null or
     * blank; the adapter then hides the description line.
     */
    override fun createPaymentsItem(
        description: String?,
        clickAction: () -> Unit
    ) = MoreTabListItem(
        title = context.getString(R.string.payments),
        description = description,
        imageRes = R.drawable.more_tab_payments,
        background = R.drawable.more_tab_payments_background,
        clickAction = clickAction
    )

    override fun createCallsItem(clickAction: () -> Unit) = MoreTabListItem(
        title = context.getString(R.string.calls_title),
        description = context.getString(R.string.more_tab_calls_description),
        imageRes = R.drawable.more_tab_calls,
        background = R.drawable.more_tab_calls_background,
        clickAction = clickAction
    )

    /** The calls row shown as a promo plate above the contacts list. */
    fun createCallsPromoItem(clickAction: () -> Unit) = createCallsItem(clickAction)
}
