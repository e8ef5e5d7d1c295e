/*
 * Contract for producing EmptyStateDelegate instances. init takes the Activity, and the create
 * methods build delegates for the common case and for search. They also cover a bare folder, a
 * folder with pulse and pull settings, and a folder with a filter and text resource ids.
 */
package ru.pelraro.ui.fragments.mailbox.emptystate

import android.app.Activity
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.ui.fragments.mailbox.filter.Filter
import ru.pelraro.ui.fragments.mailbox.pull.PullForActionDispatcher

interface EmptyStateDelegateFactory {

    fun init(activity: Activity)

    fun createCommonDelegate(): EmptyStateDelegate

    fun create(folder: MailBoxFolder, isPulseOnEmptyStateEnabled: Boolean, pullForActionDispatcher: PullForActionDispatcher?): EmptyStateDelegate

    fun createSearchDelegate(): EmptyStateDelegate

    fun createWithText(folder: MailBoxFolder, filter: Filter, primaryTextResId: Int, secondaryTextResId: Int): EmptyStateDelegate

    fun createForFolder(folder: MailBoxFolder): EmptyStateDelegate
}
