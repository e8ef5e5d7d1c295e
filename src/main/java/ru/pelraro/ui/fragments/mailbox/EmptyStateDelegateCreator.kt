/*
 * A single-method functional interface, so a lambda can build an EmptyStateDelegate from the
 * factory, with the folder and pull dispatcher each allowed to be null.
 */
package ru.pelraro.ui.fragments.mailbox

import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.ui.fragments.mailbox.emptystate.EmptyStateDelegate
import ru.pelraro.ui.fragments.mailbox.emptystate.EmptyStateDelegateFactory
import ru.pelraro.ui.fragments.mailbox.pull.PullForActionDispatcher

fun interface EmptyStateDelegateCreator {

    fun createDelegate(
        emptyStateDelegateFactory: EmptyStateDelegateFactory,
        folder: MailBoxFolder?,
        pullForActionDispatcher: PullForActionDispatcher?
    ): EmptyStateDelegate
}
