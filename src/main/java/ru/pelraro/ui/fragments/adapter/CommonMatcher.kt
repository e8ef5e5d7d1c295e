/*
 * Adapts a header-matching visitor built from one HeaderInfo to the adapter's Matcher interface.
 * Each item dispatches to that visitor through acceptVisitor, and the visitor's answer is
 * returned.
 */
package ru.pelraro.ui.fragments.adapter

import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.MailListItemHeaderMatcherVisitor
import ru.pelraro.logic.header.HeaderInfo

class CommonMatcher(headerInfo: HeaderInfo) : BaseMailMessagesAdapter.Matcher<MailListItem<*>> {
    /**
     * One visitor is built per matcher and reused for every item.
     */
    private val matcherVisitor: MailListItemHeaderMatcherVisitor =
        MailListItemHeaderMatcherVisitor(headerInfo)

    override fun matches(item: MailListItem<*>): Boolean {
        return item.acceptVisitor(matcherVisitor)
    }
}
