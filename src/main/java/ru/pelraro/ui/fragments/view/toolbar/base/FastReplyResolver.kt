/*
 * Extends SmartReplyInterface with access to the proxy for the fast reply view.
 */
package ru.pelraro.ui.fragments.view.toolbar.base

import ru.pelraro.ui.fragments.mailbox.SmartReplyInterface
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyViewProxy

interface FastReplyResolver : SmartReplyInterface {
    fun getFastReplyViewProxy(): FastReplyViewProxy
}
