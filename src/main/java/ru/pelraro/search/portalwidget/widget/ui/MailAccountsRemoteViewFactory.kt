package ru.pelraro.search.portalwidget.widget.ui

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import ru.pelraro.search.portalwidget.PortalWidgetMailAccountData
import ru.pelraro.search.portalwidget.R
import ru.pelraro.search.portalwidget.util.getWidgetRepository
import ru.pelraro.search.portalwidget.widget.PortalWidgetActionsReceiver

/**
 * The rows of the widget's account list: one per signed-in account, read again on every data
 * change. A tap fills the list's click template with the account's extras.
 */
class MailAccountsRemoteViewFactory(private val context: Context) : RemoteViewsService.RemoteViewsFactory {

    private var accounts: List<PortalWidgetMailAccountData> = emptyList()

    override fun onCreate() = Unit

    override fun onDataSetChanged() {
        accounts = getWidgetRepository(context).getAccounts().filterNot { it.isRemoved }
    }

    override fun onDestroy() {
        accounts = emptyList()
    }

    override fun getCount(): Int = accounts.size

    override fun getViewAt(position: Int): RemoteViews {
        val rowViews = RemoteViews(context.packageName, R.layout.portal_widget_account_item)
        val account = accounts.getOrNull(position) ?: return rowViews
        bindAccountView(rowViews, context, account, position, MailAccountView.LIST_ITEM, accounts.size)
        val fillInIntent = PortalWidgetActionsReceiver.putAccountExtras(
            Intent(), account.login, accounts.size, account.unreadCount, position
        )
        rowViews.setOnClickFillInIntent(R.id.widget_account_item, fillInIntent)
        return rowViews
    }

    override fun getLoadingView(): RemoteViews? = null

    override fun getViewTypeCount(): Int = 1

    override fun getItemId(position: Int): Long = accounts.getOrNull(position)?.login?.hashCode()?.toLong() ?: position.toLong()

    override fun hasStableIds(): Boolean = true

    companion object {

        /** Shows the account's name (its login when it has none) and its unread count. */
        fun bindAccountView(
            remoteViews: RemoteViews,
            context: Context,
            data: PortalWidgetMailAccountData,
            position: Int,
            view: MailAccountView,
            accountsCount: Int
        ) {
            remoteViews.setTextViewText(R.id.widget_account_name, data.fullName?.takeIf { it.isNotBlank() } ?: data.login)
            remoteViews.setTextViewText(
                R.id.widget_account_unread,
                if (data.unreadCount > 0) data.unreadCount.toString() else ""
            )
            remoteViews.setContentDescription(
                R.id.widget_account_name,
                if (view == MailAccountView.LIST_ITEM) "${position + 1}/$accountsCount ${data.login}" else data.login
            )
        }
    }
}
